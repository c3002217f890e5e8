// Stand-in for Weex's WXRenderStrategy (weex_sdk is not served here): the stand-in builds every page at once.
package com.taobao.weex.common;

public enum WXRenderStrategy {
    APPEND_ASYNC, APPEND_ONCE
}
