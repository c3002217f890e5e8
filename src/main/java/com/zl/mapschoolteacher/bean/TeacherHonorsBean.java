package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of honor/teacherHonors: every honour with the teacher's progress towards it.
 */
public class TeacherHonorsBean extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One honour: its name and icons (small, and smallGray while not earned), progress percent of
     * total, and isCustom 1 for an honour the school gave by hand.
     */
    public static class DataBean {
        private String name;
        private String small;
        private String smallGray;
        private int percent;
        private int total;
        private int isCustom;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSmall() {
            return small;
        }

        public void setSmall(String small) {
            this.small = small;
        }

        public String getSmallGray() {
            return smallGray;
        }

        public void setSmallGray(String smallGray) {
            this.smallGray = smallGray;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int isCustom() {
            return isCustom;
        }

        public void setIsCustom(int isCustom) {
            this.isCustom = isCustom;
        }
    }
}
