// Stand-in for Weex's IWXRenderListener (weex_sdk is not served here): told when a page's view is built or fails.
package com.taobao.weex;

import android.view.View;

public interface IWXRenderListener {
    void onViewCreated(WXSDKInstance instance, View view);

    void onException(WXSDKInstance instance, String errCode, String msg);
}
