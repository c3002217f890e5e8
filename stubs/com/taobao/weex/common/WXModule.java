// Stand-in for Weex's WXModule (weex_sdk is not served here): a module made for one page instance.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
