package com.zl.mapschoolteacher.bean;

import java.util.List;

/**
 * Reply of evaluate/reply (report, like or comment): data.list is the post's whole reply list
 * after the action, data.hint an optional message for the teacher.
 */
public class ClassCircleReplyBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String hint;
        private List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list;

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> getList() {
            return list;
        }

        public void setList(List<ClassCircleBean.DataBean.EvaluatesBean.RepliesBean> list) {
            this.list = list;
        }
    }
}
