/*
 * Exposes native data, navigation and analytics to Weex JavaScript: each @JSMethod reads app
 * state, starts an activity or records an Umeng event. The methods use the application instance as
 * context rather than an activity, which is why started activities need FLAG_ACTIVITY_NEW_TASK.
 * With uiThread = false the methods are not run on the main thread, and the String results go back
 * to the calling script.
 */
package com.zl.mapschoolteacher.mapstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.WindowManager;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.activity.EveryDayTaskActivity;
import com.zl.mapschoolteacher.activity.HallHonorActivity;
import com.zl.mapschoolteacher.activity.KaoqinActivity;
import com.zl.mapschoolteacher.activity.StudentChoiseActivity;
import com.zl.mapschoolteacher.activity.StudentSortActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class WXdataModule extends WXModule {

    /**
     * Application context used by the analytics methods below; the other methods fetch it again
     * locally.
     */
    MyApplication context = MyApplication.getInstance();

    @JSMethod(uiThread = false)
    public String coinCount(){
        SharedPreferences   sp = MyApplication.getInstance().getSharedPreferences("config", Activity.MODE_PRIVATE);
        // Returns an empty string, not null, when the "teacher_golf" key has never been written to
        // the "config" preferences.
        return sp.getString("teacher_golf","");
    }

    @JSMethod(uiThread = false)
    public String teacherUid(){
        return MyApplication.getUser_2().getMId();
    }

    @JSMethod(uiThread = false)
    public String navBarRatio(){
        MyApplication context = MyApplication.getInstance();

        double screenWidth = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();

        double navBarHeight = DensityUtils.dip2px(context,50);

        // Nav bar height over screen width, both in pixels: if dip2px gives 150 for 50 dp on a
        // 1080-pixel-wide screen, the ratio is 150/1080 ≈ 0.139.
        double ratio = navBarHeight/screenWidth;

        Log.w("ratio_aa",screenWidth + "=" + navBarHeight + "=" + ratio);
        return String.valueOf(ratio);
    }

    @JSMethod(uiThread = false)
    public void linkTo(String type,String url,String page,String call_back){
        Log.w("receive_msg",type + "=" +url + "=" +page + "=" +call_back);
        Intent intent = null;
        MyApplication context = MyApplication.getInstance();
        // Type "1" opens Mywebview with url and call_back passed as the "url" and "name" extras;
        // type "2" opens a native page chosen by page; any other type does nothing.
        if("1".equals(type)) {//type 为网页 ，url有效

            intent = new Intent(context,Mywebview.class);

            // Required because the context is the application, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url",url);
            intent.putExtra("name",call_back);

            context.startActivity(intent);

        }else if("2".equals(type)){//page 为本地页面 ，page有效
            // Only page codes 1, 2, 3, 4 and 6 map to activities; any other code leaves intent
            // null, so nothing is started.
            switch (page){
                case "1":
                    intent = new Intent(context,StudentChoiseActivity.class);
                    break;
                case "2":
                    intent = new Intent(context,EveryDayTaskActivity.class);
                    break;
                case "3":
                    intent = new Intent(context,HallHonorActivity.class);
                    break;
                case "4":
                    intent = new Intent(context,KaoqinActivity.class);
                    break;
                case "6":
                    intent = new Intent(context,StudentSortActivity.class);
                    break;
            }

            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }

    @JSMethod(uiThread = false)//商店banner点击
    public void storeBannerClick(String bannerID){
        Log.w("res_click","banner");
        // Each click handler sends a fixed Umeng event id, with its argument, when there is one,
        // as a single-entry attribute map.
        Map<String,String> map = new HashMap<String,String>();
        map.put("bannerId",bannerID);
        MobclickAgent.onEvent(context,"StoreBannerClick",map);
    }

    @JSMethod(uiThread = false)//商品item点击
    public void commodityClick(String commodityName){
        Log.w("res_click","StoreCommodityClick");
        Map<String,String> map = new HashMap<String,String>();
        map.put("commodityName",commodityName);
        MobclickAgent.onEvent(context,"StoreCommodityClick",map);
    }

    @JSMethod(uiThread = false)//兑换记录按钮点击
    public void exchangeRecordListClick(){
        Log.w("res_click","ExchangeRecordListClick");
        // No attribute map here, so the event is counted without parameters.
        MobclickAgent.onEvent(context,"ExchangeRecordListClick");
    }

    @JSMethod(uiThread = false)//兑换记录item点击
    public void exchangeRecordClick(String commodityID){
        Log.w("res_click","StoreExchangeRecordClick");
        Map<String,String> map = new HashMap<String,String>();
        // The ID goes under the key "commodityName", the same key commodityClick uses for a name.
        map.put("commodityName",commodityID);
        MobclickAgent.onEvent(context,"StoreExchangeRecordClick",map);
    }

    @JSMethod(uiThread = false)//兑换按钮点击
    public void exchangeClick(){
        Log.w("res_click","ExchangeClick");
        MobclickAgent.onEvent(context,"ExchangeClick");
    }

    @JSMethod(uiThread = false)//兑换确认按钮点击
    public void exchangeConfirmClick(){
        Log.w("res_click","ExchangeConfirmClick");
        MobclickAgent.onEvent(context,"ExchangeConfirmClick");
    }

    @JSMethod(uiThread = false)//兑换失败
    public void exchangeFailed(String reason){
        Log.w("res_click","ExchangeFailed");
        Map<String,String> map = new HashMap<String,String>();
        map.put("reason",reason);
        MobclickAgent.onEvent(context,"ExchangeFailed",map);
    }

    @JSMethod(uiThread = false)//兑换成功
    public void exchangeSuccess(){
        Log.w("res_click","ExchangeSuccess");
        MobclickAgent.onEvent(context,"ExchangeSuccess");
    }
}
