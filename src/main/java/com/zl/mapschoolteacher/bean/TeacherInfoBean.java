/*
 * Holds the teacher's account reply: uid, head image, gold, school and area, the module switches
 * as ModuleControll entities, and the taught courses as TeacherCourse entities. The same shape is
 * written out and parsed back, so any field added here is also kept in the stored copy. A field
 * removed or renamed here loses its value when older stored JSON is read back.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.ModuleControll;
import com.zl.mapschoolteacher.entity.TeacherCourse;

import java.util.List;

/**
 * Reply of account/getTeacher. DbUtils.getTeacher keeps it as JSON under "teacherInfoBean"
 * and DbUtils.getTeacherInfo reads it back.
 */
public class TeacherInfoBean extends BaseNewBean {

    /**
     * Null when the reply carries no data; callers must check it before reading the fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String uid;
        private String headImg;
        /**
         * Gold arrives and is kept as a String; parse it before comparing or adding.
         */
        private String gold;
        private String schoolId;
        private String schoolName;
        private String areaName;
        /**
         * Entity list, set to null when absent rather than empty, so check for null before
         * iterating.
         */
        private List<ModuleControll> moduleControl;
        /**
         * Same TeacherCourse type as TeaMessageBean.lectures, so course rows from either reply can
         * feed the same code.
         */
        private List<TeacherCourse> course;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<ModuleControll> getModuleControl() {
            return moduleControl;
        }

        public void setModuleControl(List<ModuleControll> moduleControl) {
            this.moduleControl = moduleControl;
        }

        public List<TeacherCourse> getCourse() {
            return course;
        }

        public void setCourse(List<TeacherCourse> course) {
            this.course = course;
        }
    }
}
