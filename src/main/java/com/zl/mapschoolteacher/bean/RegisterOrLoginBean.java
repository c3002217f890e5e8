package com.zl.mapschoolteacher.bean;

import com.zl.mapschoolteacher.entity.User;

/**
 * Reply of sys_user/register: data is the newly created user.
 */
public class RegisterOrLoginBean extends BaseNewBean {

    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
