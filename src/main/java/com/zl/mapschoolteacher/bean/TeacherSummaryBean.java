/*
 * Holds one teacher summary record made of counters, percentages and text blocks named for logins,
 * growth, notices and attendance, plus a score breakdown. It extends BaseBean from a different
 * package than the BaseNewBean used by the sibling beans, and keeps its payload under
 * teacherSummary rather than data. Every member is a plain getter or setter; no figure is computed
 * or checked here.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.javabean.BaseBean;

public class TeacherSummaryBean extends BaseBean {

    /**
     * Null until setTeacherSummary is called; the nested fields carry explicit zero defaults, but
     * this reference does not.
     */
    private SummaryBean teacherSummary;

    public SummaryBean getTeacherSummary() {
        return teacherSummary;
    }

    public void setTeacherSummary(SummaryBean teacherSummary) {
        this.teacherSummary = teacherSummary;
    }

    /**
     * All numeric fields start at zero explicitly, the same value Java would give them, so an
     * unset summary reads as all zeros rather than failing.
     */
    public static class SummaryBean {

        private int loginDays = 0;
        private int growCounts = 0;
        /**
         * Percent fields are doubles with no range check, so the class does not fix whether 0.5 or
         * 50 means half; readers must match the sender.
         */
        private double growPercent = 0;
        private int classCounts = 0;
        private int workCounts = 0;
        private double noticePercent = 0;
        private int attendCounts = 0;
        private double attendPercent = 0;
        /**
         * all, eva, notice, attend, score and other are independent ints; nothing here makes the
         * parts add up to all, so for example all 10 with eva 3 and notice 4 is stored exactly as
         * given.
         */
        private int all = 0;
        private int eva = 0;
        private int notice = 0;
        private int attend = 0;
        private int score = 0;
        private int other = 0;
        /**
         * Text fields have no default and stay null until set, unlike the numeric ones.
         */
        private String loginContent;
        private String growContent;
        private String noticeContent;
        private String attendContent;
        /**
         * keyWord is a single string; any splitting into several words is left to the code that
         * reads it.
         */
        private String keyWord;
        private String sumContent;

        public int getLoginDays() {
            return loginDays;
        }

        public void setLoginDays(int loginDays) {
            this.loginDays = loginDays;
        }

        public int getGrowCounts() {
            return growCounts;
        }

        public void setGrowCounts(int growCounts) {
            this.growCounts = growCounts;
        }

        public String getLoginContent() {
            return loginContent;
        }

        public void setLoginContent(String loginContent) {
            this.loginContent = loginContent;
        }

        public double getGrowPercent() {
            return growPercent;
        }

        public void setGrowPercent(double growPercent) {
            this.growPercent = growPercent;
        }

        public String getGrowContent() {
            return growContent;
        }

        public void setGrowContent(String growContent) {
            this.growContent = growContent;
        }

        public int getClassCounts() {
            return classCounts;
        }

        public void setClassCounts(int classCounts) {
            this.classCounts = classCounts;
        }

        public int getWorkCounts() {
            return workCounts;
        }

        public void setWorkCounts(int workCounts) {
            this.workCounts = workCounts;
        }

        public double getNoticePercent() {
            return noticePercent;
        }

        public void setNoticePercent(double noticePercent) {
            this.noticePercent = noticePercent;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public int getAttendCounts() {
            return attendCounts;
        }

        public void setAttendCounts(int attendCounts) {
            this.attendCounts = attendCounts;
        }

        public double getAttendPercent() {
            return attendPercent;
        }

        public void setAttendPercent(double attendPercent) {
            this.attendPercent = attendPercent;
        }

        public String getAttendContent() {
            return attendContent;
        }

        public void setAttendContent(String attendContent) {
            this.attendContent = attendContent;
        }

        /**
         * Returns the stored all field; it does not sum the other five counters.
         */
        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getEva() {
            return eva;
        }

        public void setEva(int eva) {
            this.eva = eva;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public int getAttend() {
            return attend;
        }

        public void setAttend(int attend) {
            this.attend = attend;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getOther() {
            return other;
        }

        public void setOther(int other) {
            this.other = other;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getSumContent() {
            return sumContent;
        }

        public void setSumContent(String sumContent) {
            this.sumContent = sumContent;
        }
    }
}
