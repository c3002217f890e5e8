/*
 * Weex component that shows an HTML string in a WebView and reports the page's height-to-width
 * ratio back to Weex. Setting the "htmlStr" prop rewrites "/mapedu" image sources to
 * HttpUrlConfig.BASE_URL, loads the page and attaches the client; when loading finishes the client
 * stretches images to full width, measures the view and, if the ratio changed, broadcasts it as a
 * "webContentHeightChanged" global event. The webView, scale, height and width fields are shared
 * between the prop setter and the client callbacks.
 */
package com.zl.mapschoolteacher.mapstore;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;

import java.util.HashMap;
import java.util.Map;

public class webviewComponet extends WXComponent<WebView> {
    private WebView webView;
    /**
     * Last ratio sent; it starts at 0 and every computed ratio adds 0.05, so the first measurement
     * is always sent.
     */
    private double scale;
    private double height;
    private double width;
    public webviewComponet(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int type) {
        super(instance, dom, parent, type);
        Log.w("urldata","web");
    }

    public webviewComponet(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
        Log.w("urldata","web");
    }

    @Override
    protected WebView initComponentHostView(@NonNull Context context) {

        webView = new WebView(context);
        this.context = context;

        return webView;
    }

    Context context;

    @WXComponentProp(name = "htmlStr")
    public void loadWebview(String htmlStr) {
        Log.w("urldata",htmlStr);
        WebView webView = getHostView();
        if(webView != null){
            // Turns relative sources such as src="/mapedu/a.png" into absolute ones under
            // BASE_URL, since a page loaded with loadData has no base address to resolve them
            // against.
            htmlStr = htmlStr.replace("src=\"/mapedu","src=\"" + HttpUrlConfig.BASE_URL);
            Log.w("urldata_after",htmlStr);

            WebSettings settings = webView.getSettings();
            // JavaScript must be on for the javascript: URL sent by imgReset to run.
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存模式,这里是从本地获取,若无就从网络获取
            settings.setAppCacheEnabled(false);    //关闭 Application Caches 功能
            settings.setLoadWithOverviewMode(true);//设置webView中加载的页面自适应手机屏幕
            settings.setUseWideViewPort(true);     //把图片调整到适合WebView的大小(同上)
            settings.setDomStorageEnabled(true);   //开启了本地存储功能,是否开启 DOM storage API 功能
            settings.setBlockNetworkImage(false);  //刚打开页面时设置网络资源阻塞禁止

            if (Build.VERSION.SDK_INT >= 21) {
                //解决Android 5.0上WebView默认不允许加载Http与Https混合内容
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // loadData reads the page as a data: URL body: '%' and '#' are escaped, so the page is
            // neither cut at the first '#' nor has its "%xx" sequences decoded.
            webView.loadData(htmlStr.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);

            //WebView加载成功回调
            webView.setWebViewClient(client);
        }else{
            Log.w("urldata","fail");
        }
    }

    WebViewClient client = new WebViewClient(){

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
            // Measuring is posted to run on a later pass of the UI thread rather than inside the
            // callback.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural
                    // size; for example height 1620 and width 1080 give 1620/1080 + 0.05 = 1.55.
                    webView.measure(0, 0);
                    height = view.getMeasuredHeight();
                    width = view.getMeasuredWidth();
                    // The event fires only when the ratio differs from the last one sent.
                    if(scale != height/width + 0.05){

                    scale = height/width + 0.05;
                    sendScale(scale,"finish");
                           }
                }
            });

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.w("res_source",url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);


                webView.measure(0, 0);
                height = view.getMeasuredHeight();
                width = view.getMeasuredWidth();

            // Same measurement as in onPageFinished, done directly in the callback and tagged
            // "change" instead of "finish".
            if(scale != height/width + 0.05){

                scale = height/width + 0.05;
                sendScale(scale,"change");
            }

        }
    };
    private void imgReset() {
        // Sets every img to full width with automatic height, which changes the page height
        // measured afterwards.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];   " +
                "    img.style.width = '100%';   " +
                "    img.style.height = 'auto';   " +
                "}" +
                "})()");
    }


    public void sendScale(double scale,String type) {
        // Every live Weex instance gets the event, not only the one owning this component; the
        // "height" key carries the ratio, not pixels.
        for (WXSDKInstance instance : WXSDKManager.getInstance().getWXRenderManager().getAllInstances()) {
            Map<String, Object> params = new HashMap<>();
            params.put("height",scale);
            Log.w("res_height",type+scale);
            instance.fireGlobalEventCallback("webContentHeightChanged", params);
        }
    }
}
