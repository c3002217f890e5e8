// Stand-in for Weex's WXRenderManager (weex_sdk is not served here): the page instances now rendered.
package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.List;

public class WXRenderManager {
    private final List<WXSDKInstance> instances = new ArrayList<>();

    public List<WXSDKInstance> getAllInstances() {
        return new ArrayList<>(instances);
    }

    public void add(WXSDKInstance instance) {
        instances.add(instance);
    }

    public void remove(WXSDKInstance instance) {
        instances.remove(instance);
    }
}
