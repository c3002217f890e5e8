// Stand-in for Weex's WXImageQuality (weex_sdk is not served here).
package com.taobao.weex.dom;

public enum WXImageQuality {
    LOW, NORMAL, HIGH, ORIGINAL, AUTO
}
