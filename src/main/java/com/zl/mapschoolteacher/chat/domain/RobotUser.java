/*
 * Account type for a robot chat user; its constructor lowercases the username before passing it to
 * EaseUser.
 */
package com.zl.mapschoolteacher.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人账号, 理论上这个类和 EaseUser是父子类的关系.
 * 为了避免复杂化，就简单地继承了.
 */
public class RobotUser extends EaseUser{

    /**
     * 构造方法
     */
    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
