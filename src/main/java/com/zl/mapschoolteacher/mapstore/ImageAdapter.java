/*
 * Loads images for Weex pages by URL form: strings starting "http" go to Glide, strings starting
 * "/mapedu" are only logged, and any other string names a drawable resource found by reflection on
 * R.drawable, falling back to kernel3x when no such field exists.
 */
package com.zl.mapschoolteacher.mapstore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;

import java.lang.reflect.Field;

public class ImageAdapter implements IWXImgLoaderAdapter {
    private Context context;
    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        if (TextUtils.isEmpty(url))
            return;
        Log.w("imageView","url=" + url +",view=" +view.getId());
        context = MyApplication.getInstance();


        if(url.startsWith("http")) {
            Glide.with(context).load(url).into(view);
        }else if(url.startsWith("/mapedu")){
                Log.w("res_pic","url="+url);
        }else{
            // Drops the first three and last four characters, so a 12-character url keeps the five
            // characters at indexes 3 to 7 as the resource name.
            String img_name = url.substring(3,url.length()-4);
            int img_id;
            try {
                Field field = R.drawable.class.getField(img_name);
                // The fields of R.drawable are static, so getInt ignores its argument and returns
                // the resource id.
                img_id = field.getInt(field.getName());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ERROR", img_name + "PICTURE NOT　FOUND！");
                img_id = R.drawable.kernel3x;
            }
            Log.w("local",img_id + "==" + img_name);
            view.setImageDrawable(context.getResources().getDrawable(img_id));
        }

    }

}
