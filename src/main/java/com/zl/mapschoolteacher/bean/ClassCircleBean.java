/*
 * Models the paged post list that the circle and evaluation screens read: status and msg come from
 * BaseNewBean, and data carries one page of posts plus the page count. Each post (EvaluatesBean)
 * nests its evaluated student groups (ContentBean) and its likes and comments (RepliesBean). Every
 * member is a plain getter or setter with no checks. A list left out of a reply therefore stays
 * null, and a number left out stays 0.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of evaluate/listEvas, circle/listClassEvas, circle/listEvasByUid, circle/listMailiInfo:
 * data.list holds the posts (evaluations and class-circle posts) with their pictures and replies.
 */
public class ClassCircleBean extends BaseNewBean {

    /**
     * Stays null unless set, so callers need a null check before reaching into getList or
     * getTotalPage.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * One page of posts in the order the reply gives them; null until set.
         */
        private List<EvaluatesBean> list;
        /**
         * A primitive that defaults to 0 when the reply omits it, so a missing page count cannot
         * be told from a real 0.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<EvaluatesBean> getList() {
            return list;
        }

        public void setList(List<EvaluatesBean> list) {
            this.list = list;
        }

        /** One post. dataType: 1 a teacher's evaluation, 2 another evaluation, 3 a class-circle post. */
        public static class EvaluatesBean {
            private String evaluateId;
            /**
             * Compared with the values 1, 2 and 3 from the class comment. It is an int, so a post
             * without the value reads as 0, which matches none of them.
             */
            private int dataType;
            private String name;
            private String avatar;
            private String className;
            private String course;
            private int master;
            private String title;
            private String labelCode;
            private String labelName;
            private int transactionCode;
            private String evaCourse;
            /**
             * Held as a long. The class does no conversion, so its unit is whatever the reply
             * sends, and it is 0 when absent.
             */
            private long addTime;
            private String studentName;

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }
            /** 1 when this teacher has already liked the post. */
            private int state;
            /** Comma-separated picture URLs: thumbnails and the full-size originals, in the same order. */
            private String thumbPics;
            /**
             * Pairs with thumbPics by position: the n-th comma-separated entry of each string is
             * the same picture. For example, thumbPics "a_s,b_s" and pics "a,b" split to two
             * entries each, and index 1 gives "b_s" for the thumbnail and "b" for the original.
             * Stays null until set.
             */
            private String pics;
            /**
             * One ContentBean per evaluated group of students; null until set.
             */
            private List<ContentBean> contents;
            /**
             * Likes and comments together in one list, told apart by RepliesBean.type.
             * ClassCircleReplyBean returns the post's whole list after an action with this same
             * element type, so that list can be handed straight to setReplies.
             */
            private List<RepliesBean> replies;

            public String getEvaluateId() {
                return evaluateId;
            }

            public void setEvaluateId(String evaluateId) {
                this.evaluateId = evaluateId;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public int getMaster() {
                return master;
            }

            public void setMaster(int master) {
                this.master = master;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLabelCode() {
                return labelCode;
            }

            public void setLabelCode(String labelCode) {
                this.labelCode = labelCode;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public int getTransactionCode() {
                return transactionCode;
            }

            public void setTransactionCode(int transactionCode) {
                this.transactionCode = transactionCode;
            }

            public String getEvaCourse() {
                return evaCourse;
            }

            public void setEvaCourse(String evaCourse) {
                this.evaCourse = evaCourse;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getThumbPics() {
                return thumbPics;
            }

            public void setThumbPics(String thumbPics) {
                this.thumbPics = thumbPics;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public List<ContentBean> getContents() {
                return contents;
            }

            public void setContents(List<ContentBean> contents) {
                this.contents = contents;
            }

            public List<RepliesBean> getReplies() {
                return replies;
            }

            public void setReplies(List<RepliesBean> replies) {
                this.replies = replies;
            }

            /** One evaluated group of students: a star award with a comment, or a pass level. */
            public static class ContentBean {
                private String studentNames;
                private String content;
                /**
                 * Kept as a String here, while EvaluateHomeworkBean holds its pass level as an
                 * int, so comparing the two needs a conversion.
                 */
                private String passLevel;
                /**
                 * A float, so a fractional award such as 2.5 stars survives. The class does no
                 * rounding.
                 */
                private float star;

                public String getStudentNames() {
                    return studentNames;
                }

                public void setStudentNames(String studentNames) {
                    this.studentNames = studentNames;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPassLevel() {
                    return passLevel;
                }

                public void setPassLevel(String passLevel) {
                    this.passLevel = passLevel;
                }

                public float getStar() {
                    return star;
                }

                public void setStar(float star) {
                    this.star = star;
                }
            }

            /** A like (type 1) or a comment (type 2) on the post. */
            public static class RepliesBean {
                /**
                 * 1 is a like and 2 a comment, per the class comment. It is an int that defaults
                 * to 0, which is neither.
                 */
                private int type;
                private String name;
                private String content;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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
            }
        }
    }
}
