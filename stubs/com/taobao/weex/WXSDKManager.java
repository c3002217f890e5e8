// Stand-in for Weex's WXSDKManager (weex_sdk is not served here): the live page instances and the app's image loader.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.ui.WXRenderManager;

public class WXSDKManager {
    private static final WXSDKManager instance = new WXSDKManager();
    private final WXRenderManager renderManager = new WXRenderManager();
    private InitConfig config = new InitConfig.Builder().build();

    public static WXSDKManager getInstance() {
        return instance;
    }

    public WXRenderManager getWXRenderManager() {
        return renderManager;
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return config.getImgAdapter();
    }

    void setInitConfig(InitConfig config) {
        this.config = config;
    }
}
