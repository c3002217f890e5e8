// Stand-in for Weex's WXImageStrategy (weex_sdk is not served here): how an image is to be loaded; no options are used.
package com.taobao.weex.common;

public class WXImageStrategy {
}
