/*
 * Holds a page of evaluation records under evas with no status envelope, since the class extends
 * nothing. Each EvasBean is flat text except type. The time comes twice, as addDate and
 * addDateTime, and the class keeps the two independent, so a screen picks whichever form it shows.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * 老师自己的评价记录（evalua/getTeacherEvas.action 的回复）：evas 是一页记录，按时间倒序
 */
public class MyEvaluateRecordBean {

    /**
     * Public and also behind getEvas and setEvas; both reach the same list, which stays null until
     * it is set or read from a reply that has it.
     */
    public List<EvasBean> evas;

    public List<EvasBean> getEvas() {
        return evas;
    }

    public void setEvas(List<EvasBean> evas) {
        this.evas = evas;
    }

    public static class EvasBean {
        private String remark;
        private String avatar;
        private String pic;
        private String tag;
        private String addDate;
        private String addDateTime;
        private String subTypeName;
        private String studs;
        /**
         * The only primitive here, so a missing value reads 0 and cannot be told apart from a 0
         * that was sent.
         */
        private int type;
        private String thumb;
        /**
         * Kept as text, so numeric use needs parsing, and a null or non-numeric value must be
         * handled first.
         */
        private String point;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(String addDateTime) {
            this.addDateTime = addDateTime;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public String getStuds() {
            return studs;
        }

        public void setStuds(String studs) {
            this.studs = studs;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
