package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of student/getBindInfoByClass: the master class's students and whether a parent has bound
 * each (relation "false" when none has).
 */
public class UnbindStudents extends BaseNewBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Comparable<DataBean> {
        private String studentName;
        private String relation;
        /** Full pinyin and its first letter ("#" when not A-Z), set by the screen for sorting. */
        private String allSpell;
        private String spell;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getAllSpell() {
            return allSpell;
        }

        public void setAllSpell(String allSpell) {
            this.allSpell = allSpell;
        }

        public String getSpell() {
            return spell;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }

        /** By first letter, "#" last, then by full pinyin. */
        @Override
        public int compareTo(DataBean o) {
            if (!spell.equals(o.spell)) {
                if ("#".equals(spell)) return 1;
                if ("#".equals(o.spell)) return -1;
                return spell.compareTo(o.spell);
            }
            return allSpell.compareTo(o.allSpell);
        }
    }
}
