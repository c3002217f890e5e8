package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * The older notice-inbox reply (message class list): the notices under "messages". A notice is the
 * same message that MessageDetailsActivity shows, with the inbox's id and tick.
 */
public class MessageSystemBean {

    public List<MessagesBean> messages;

    public static class MessagesBean extends MsgListBean.DataBean.ListDataBean {

        private long id;
        /** when the inbox got it; the next page is asked for with it as endTime */
        private String addDateTime;
        /** ticked for deletion in the inbox's edit mode */
        public boolean isCheck;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAddDateTime() {
            return addDateTime;
        }

        public void setAddDateTime(String addDateTime) {
            this.addDateTime = addDateTime;
        }
    }
}
