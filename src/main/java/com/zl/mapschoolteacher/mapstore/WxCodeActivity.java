/*
 * Weex component that renders an image view whose picture is set by two props: "state" picks a
 * fixed status drawable and "code" draws a QR code from the given text. Both write the same host
 * view, so whichever prop is applied last decides what is shown.
 */
package com.zl.mapschoolteacher.mapstore;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXImageView;
import com.zl.mapschoolteacher.R;

public class WxCodeActivity extends WXComponent<ImageView> {

    Context context ;

    public WxCodeActivity(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, int type) {
        super(instance, dom, parent, type);
    }

    public WxCodeActivity(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected ImageView initComponentHostView(@NonNull Context context) {
        WXImageView imageView = new WXImageView(context);
        // FIT_XY stretches the picture to the view bounds; cropping to padding needs API 16, hence
        // the version check.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setCropToPadding(true);
        }
        this.context = context;
        return imageView;
    }

    @WXComponentProp(name = "state")
    public void loadState(String state) {

        Log.w("res_code",state+"=state");
        // Only "3" and "5" change the picture; any other state leaves the current image in place.
        switch (state) {
            case "3" :
                getHostView().setImageResource(R.drawable.store_use);
                break;
            case "5":
                getHostView().setImageResource(R.drawable.store_unuse);
                break;
        }
    }

    @WXComponentProp(name = "code")
    public void loadCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Empty or null code is skipped; otherwise a 360 by 360 bitmap is built and shown.
            Bitmap codeImg = ZXingUtils.createQRImage(code,360,360);
            getHostView().setImageBitmap(codeImg);
            Log.w("res_code","show");
        }
    }
}
