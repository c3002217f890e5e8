/*
 * Callback that receives the raw response string of a successful HTTP request.
 */
package com.zl.mapschoolteacher.core;

public interface HttpCallBack {
    //	请求成功后的返回
    void responseHandler(String response);
}
