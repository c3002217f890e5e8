/*
 * Models a paged message reply: data holds the page count and that page's messages, each a
 * Serializable ListDataBean that may list the classes it concerns. ListDataBean is also the parent
 * of the inbox notice type in MessageSystemBean, so adding, renaming or retyping a field here
 * changes that notice too. Every field is plain data with a getter and setter; nothing is computed
 * or checked.
 */
package com.zl.mapschoolteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of sys_user/mymsg: one page of the teacher's messages of one type (0 system, 2 school,
 * 3 class, 4 homework) and the number of pages.
 */
public class MsgListBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the reply omits it; page 1 compared against 0 already counts
         * as past the last page.
         */
        private int totalPage;
        /**
         * Null when the key is missing, so check it before reading its size.
         */
        private List<ListDataBean> listdata;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListDataBean> getListdata() {
            return listdata;
        }

        public void setListdata(List<ListDataBean> listdata) {
            this.listdata = listdata;
        }

        /**
         * One message; passed to the detail screens as an Intent extra.
         */
        public static class ListDataBean implements Serializable {

            /**
             * Kept as text; the inbox subclass adds its own long id as a separate field beside it.
             */
            private String messageId;
            private String title;
            private String content;
            private String senderName;
            /** epoch milliseconds */
            private long addTime;
            /**
             * Primitive, so a missing key reads as false, that is, unread; its getter takes the
             * isRead form used for boolean properties.
             */
            private boolean read;
            /** comma-separated file URLs, or null */
            private String fileUrls;
            /** "0" pictures, "1" a voice note */
            private String fileType;
            /**
             * The element type is Serializable as well, because Java serialization of a message
             * fails if any object reachable through this list is not; a field added to
             * ClassListBean must be serializable or transient for the same reason.
             */
            private List<ClassListBean> classes;

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
            }

            public String getFileUrls() {
                return fileUrls;
            }

            public void setFileUrls(String fileUrls) {
                this.fileUrls = fileUrls;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public List<ClassListBean> getClasses() {
                return classes;
            }

            public void setClasses(List<ClassListBean> classes) {
                this.classes = classes;
            }

            /**
             * One class the message concerns, with id and name kept as text.
             */
            public static class ClassListBean implements Serializable {

                private String classId;
                private String className;

                public String getClassId() {
                    return classId;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }
            }
        }
    }
}
