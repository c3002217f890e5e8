/*
 * Holds the sign-in reply once it is read: the outer bean carries data, and its DataBean pairs the
 * User object with the token string issued for it. Nothing here checks either value, so both stay
 * null when the reply lacks them.
 */
package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.User;

/**
 * Reply of sys_user/tlogin: the signed-in user and the token issued for it.
 */
public class LoginUserBean extends BaseNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private User user;
        private String token;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
