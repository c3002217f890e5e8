/*
 * Callback that receives the parsed LoginUserBean of a successful login request.
 */
package com.zl.mapschoolteacher.core;

import com.zl.mapschoolteacher.bean.LoginUserBean;

public interface HttpLoginCallBack {
    //	请求成功后的返回
    void responseHandler(LoginUserBean userBean);
}
