// Stand-in for Weex's WXComponent (weex_sdk is not served here): a page element backed by a host view; attributes go to its @WXComponentProp setters.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private final WXDomObject dom;
    private T host;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int type) {
        this(instance, dom, parent);
    }

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        this.instance = instance;
        this.dom = dom;
    }

    protected T initComponentHostView(Context context) {
        return null;
    }

    public T getHostView() {
        return host;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    /** Builds the host view, then hands each attribute to the setter named for it. */
    public T createView() throws Exception {
        host = initComponentHostView(instance.getContext());
        for (Map.Entry<String, Object> attr : dom.getAttrs().entrySet()) {
            for (Method m : getClass().getMethods()) {
                WXComponentProp prop = m.getAnnotation(WXComponentProp.class);
                if (prop != null && prop.name().equals(attr.getKey())) {
                    m.invoke(this, String.valueOf(attr.getValue()));
                }
            }
        }
        return host;
    }
}
