/*
 * Holds the tribute board reply. It does not extend BaseNewBean; success is judged from its own
 * result string, and the rows in data are already in board order.
 */
package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of gift/teacherBoardList: a class's tribute board, best first; result "100" is success.
 */
public class TributeBoardListBean {

    /**
     * A String, so compare it with "100".equals(result); null means the reply had no result.
     */
    private String result;
    /**
     * Show the rows in the order received; no sort is applied here.
     */
    private List<TributeBoardBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<TributeBoardBean> getData() {
        return data;
    }

    public void setData(List<TributeBoardBean> data) {
        this.data = data;
    }

    /**
     * One giver on the board: place, head image, name, maili value and flowers given.
     */
    public static class TributeBoardBean {

        /**
         * The place is text, so sorting on it as text would put "10" before "2".
         */
        private String sort;
        private String imgUrl;
        private String userName;
        /**
         * Value and amount are strings; parse them before adding or comparing, and expect null
         * when a field is absent.
         */
        private String value;
        private String amount;

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
