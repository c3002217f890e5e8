package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of circle/queryUnReadReply: the class-circle replies the teacher has not read yet.
 * CircleMessage gets it as the "data" extra.
 */
public class UnReadBean extends BaseNewBean {

    private List<UnreadData> data;

    public List<UnreadData> getData() {
        return data;
    }

    public void setData(List<UnreadData> data) {
        this.data = data;
    }

    public static class UnreadData implements Serializable {

        /** the reply's id, sent back to circle/readReply */
        private String shareId;
        private String name;
        private String content;
        /** epoch milliseconds */
        private long addTime;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }
    }
}
