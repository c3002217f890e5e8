/*
 * Callback pair that keeps network-connection failures apart from other load failures.
 */
package com.zl.mapschoolteacher.interfaces;

public interface IConnectState {
    /**
     * 网络异常回调
     */
    void onConnectError();

    /**
     * 加载异常回调
     */
    void onLoadError();
}
