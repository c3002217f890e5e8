package com.zl.mapschoolteacher.mapstore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store page's image loader, QR-code and HTML components, built by a page through the Weex stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreComponentsTest {
    @ClassRule
    public static final StandInServer server = new StandInServer("src/test/resources/mapstore/store.json");

    @Test
    public void pageShowsLocalImagesStateAndQrCodeAndRewritesHtmlImagePaths() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Initialising the engine with the adapter before any render means image loads on the page
        // go through ImageAdapter.
        WXSDKEngine.initialize(activity.getApplication(), new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build());
        WXSDKEngine.registerComponent("codeImage", WxCodeActivity.class);
        WXSDKEngine.registerComponent("htmlWebview", webviewComponet.class);
        final ViewGroup[] page = new ViewGroup[1];
        WXSDKInstance instance = new WXSDKInstance(activity);
        instance.registerRenderListener(new IWXRenderListener() {
            public void onViewCreated(WXSDKInstance i, View view) { page[0] = (ViewGroup) view; }
            // A render error fails the test at once with Weex's message, rather than leaving
            // page[0] null until the wait runs out.
            public void onException(WXSDKInstance i, String code, String msg) { throw new AssertionError(msg); }
        });
        // The script comes from HttpUrlConfig.BASE_URL, the same base the HTML check expects in
        // rewritten image paths.
        instance.renderByUrl("parts", HttpUrlConfig.BASE_URL + "weex/parts.js", null, null, WXRenderStrategy.APPEND_ASYNC);
        // At most 100 rounds of 50 ms, about 5 seconds; each round idles the main looper so work
        // Weex posted there can run.
        for (int i = 0; i < 100 && page[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("page not built", page[0]);

        // Children are read by index, so every check depends on the order in which the page places
        // its four views.
        assertEquals(R.drawable.store_unuse, shadowOf(((ImageView) page[0].getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.store_use, shadowOf(((ImageView) page[0].getChildAt(1)).getDrawable()).getCreatedFromResId());
        Bitmap qr = ((BitmapDrawable) ((ImageView) page[0].getChildAt(2)).getDrawable()).getBitmap();
        assertEquals(360, qr.getWidth());
        // getPixels fills the array row by row with ARGB ints (stride 360), the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[360 * 360];
        qr.getPixels(pixels, 0, 360, 0, 0, 360, 360);
        BinaryBitmap scanned = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(360, 360, pixels)));
        // Decoding the drawn bitmap proves the code is scannable and carries the right text, not
        // only that an image is present.
        assertEquals("EXCHANGE-001", new QRCodeReader().decode(scanned).getText());
        String html = shadowOf((WebView) page[0].getChildAt(3)).getLastLoadData().data;
        // The HTML's relative image path must come out prefixed with BASE_URL, with a slash
        // between the base and upload.
        assertTrue(html, html.contains("src=\"" + HttpUrlConfig.BASE_URL + "/upload/a.png\""));
    }
}
