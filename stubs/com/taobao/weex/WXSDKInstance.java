// Stand-in for Weex's WXSDKInstance (weex_sdk is not served here): a page built from a JSON description instead of a script.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.dom.WXImageQuality;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * It runs no JavaScript: a page is a JSON description {"body": [element...]} fetched from the URL, and each
 * element is built as a page's script would build it. An element is {"type": "text" | "button" | "image" | a
 * registered component type, "text", "src" (image), "attrs" (component attributes), "call" (a module call whose
 * String result follows the text), "onclick" (a module call on a tap)}; a call is {"module", "method",
 * "args": [...]} and runs the module's @JSMethod of that name. Global events fired to the page are logged and
 * kept by name.
 */
public class WXSDKInstance {
    private final Context context;
    private IWXRenderListener listener;
    private final Map<String, WXModule> modules = new HashMap<>();
    private final Map<String, Map<String, Object>> globalEvents = new HashMap<>();

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.listener = listener;
    }

    /** Fetches the page off the main thread, then builds its view on the main thread. */
    public void renderByUrl(String pageName, final String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        // pageName, options, jsonInitData and flag are all ignored in this stub, whereas Weex
        // hands the options and initial data to the page's script and follows the render strategy.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    in.close();
                    final String page = out.toString("UTF-8");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            render(page);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(WXSDKInstance.this, "-1", String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }

    private void render(String page) {
        try {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            JSONArray body = JSON.parseObject(page).getJSONArray("body");
            for (int i = 0; i < body.size(); i++) {
                root.addView(element(body.getJSONObject(i)));
            }
            WXSDKManager.getInstance().getWXRenderManager().add(this);
            listener.onViewCreated(this, root);
        } catch (Exception e) {
            listener.onException(this, "-2", String.valueOf(e));
        }
    }

    private View element(final JSONObject e) throws Exception {
        String type = e.getString("type");
        String text = e.containsKey("text") ? e.getString("text") : "";
        if (e.containsKey("call")) {
            text = text + callModule(e.getJSONObject("call"));
        }
        View view;
        if ("text".equals(type)) {
            view = new TextView(context);
            ((TextView) view).setText(text);
        } else if ("button".equals(type)) {
            view = new Button(context);
            ((Button) view).setText(text);
        } else if ("image".equals(type)) {
            view = new ImageView(context);
            WXSDKManager.getInstance().getIWXImgLoaderAdapter().setImage(e.getString("src"), (ImageView) view, WXImageQuality.NORMAL, new WXImageStrategy());
        } else {
            Class<? extends WXComponent> c = WXSDKEngine.components.get(type);
            if (c == null) throw new IllegalArgumentException("no component " + type);
            Map<String, Object> attrs = e.containsKey("attrs") ? e.getJSONObject("attrs") : new HashMap<String, Object>();
            WXComponent component = c.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class)
                    .newInstance(this, new WXDomObject(type, attrs), null);
            view = component.createView();
        }
        if (e.containsKey("onclick")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        callModule(e.getJSONObject("onclick"));
                    } catch (Exception ex) {
                        Log.e("weex", "call failed", ex);
                    }
                }
            });
        }
        return view;
    }

    private Object callModule(JSONObject call) throws Exception {
        JSONArray args = call.containsKey("args") ? call.getJSONArray("args") : new JSONArray();
        return callModule(call.getString("module"), call.getString("method"), args.toArray());
    }

    /** Runs a registered module's @JSMethod as a page's script calls it; one module object per page. */
    public Object callModule(String module, String method, Object... args) throws Exception {
        WXModule m = modules.get(module);
        if (m == null) {
            Class<? extends WXModule> c = WXSDKEngine.modules.get(module);
            if (c == null) throw new IllegalArgumentException("no module " + module);
            m = c.newInstance();
            m.mWXSDKInstance = this;
            modules.put(module, m);
        }
        for (Method candidate : m.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getAnnotation(JSMethod.class) != null
                    && candidate.getParameterTypes().length == args.length) {
                Object[] values = new Object[args.length];
                // Each argument is passed as its String form, so a @JSMethod with a non-String
                // parameter fails in invoke; Weex instead converts each argument to the
                // parameter's declared type.
                for (int i = 0; i < args.length; i++) values[i] = args[i] == null ? null : String.valueOf(args[i]);
                return candidate.invoke(m, values);
            }
        }
        throw new IllegalArgumentException("no method " + module + "." + method);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        Log.i("weex", "global event " + eventName + " " + params);
        globalEvents.put(eventName, params);
    }

    public Map<String, Object> getGlobalEvent(String eventName) {
        return globalEvents.get(eventName);
    }

    public void onActivityDestroy() {
        // This stub only drops the page from the render manager's list, whereas Weex also tells
        // the page's modules of the destroy and tears the instance down.
        WXSDKManager.getInstance().getWXRenderManager().remove(this);
    }
}
