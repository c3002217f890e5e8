/*
 * Models the reply that lists the teacher's tasks for today, inheriting its envelope from
 * BaseNewBean. data holds one DataBean per task, in reply order. Each task has display strings, a
 * progress pair of percent and total, a bonus text and a completion flag. There is no logic here,
 * only fields with accessors.
 */
package com.zl.mapschoolteacher.entity.dto;

import com.zl.mapschoolteacher.bean.BaseNewBean;

import java.util.List;

/**
 * Reply of teacher_task/getTodayTeacherTask: the teacher's tasks of the day, told apart by title.
 */
public class TeacherTaskBean extends BaseNewBean {

    /**
     * No default list is assigned, so this stays null when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task. Tasks are told apart by their title, and the other strings are kept exactly as
     * received.
     */
    public static class DataBean {
        private String title;
        private String scoreDesc;
        private String content;
        private String remark;
        /** Done so far, shown as percent/total. */
        private int percent;
        /**
         * The target that percent counts toward. For example, percent 3 and total 5 show as 3/5.
         */
        private int total;
        /**
         * The reward is kept as text, not as a number.
         */
        private String bonus;
        /**
         * Defaults to false when the reply does not set it. The accessors isComplate and
         * setComplate follow this spelling.
         */
        private boolean complate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScoreDesc() {
            return scoreDesc;
        }

        public void setScoreDesc(String scoreDesc) {
            this.scoreDesc = scoreDesc;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public boolean isComplate() {
            return complate;
        }

        public void setComplate(boolean complate) {
            this.complate = complate;
        }
    }
}
