/*
 * Pairs a teacher's small profile with the teacher's lectures, typed as the TeacherCourse entity.
 * It does not extend BaseNewBean, so it has no status or message fields.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.TeacherCourse;

import java.util.List;

/**
 * 老师信息与任课（getTeacher.action）
 */
public class TeaMessageBean {
    private TeacherBean teacher;
    /**
     * Uses the same TeacherCourse entity type as TeacherInfoBean.DataBean.course.
     */
    private List<TeacherCourse> lectures;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<TeacherCourse> getLectures() {
        return lectures;
    }

    public void setLectures(List<TeacherCourse> lectures) {
        this.lectures = lectures;
    }

    public static class TeacherBean {
        /**
         * Gold is kept as text; parse it before doing arithmetic.
         */
        private String gold;
        private String uid;

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
