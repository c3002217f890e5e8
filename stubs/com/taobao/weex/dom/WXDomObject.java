// Stand-in for Weex's WXDomObject (weex_sdk is not served here): a page element's type and attributes.
package com.taobao.weex.dom;

import java.util.Map;

public class WXDomObject {
    private final String type;
    private final Map<String, Object> attrs;

    public WXDomObject(String type, Map<String, Object> attrs) {
        this.type = type;
        this.attrs = attrs;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }
}
