/*
 * Shows a teacher's end-of-term summary report and lets the teacher share it as a web link.
 * onCreate styles the status bar and binds views. It then sets mIsMaster in initView before
 * initData sends it, so the request and the text choices in setTeacherData use the same flag. The
 * server response fills every text view and caches mKeyWords and mSumContent, which showShare
 * later reads. Sharing runs sharePic, then (after a permission request on API 23+) shareBitmap,
 * upLoadShareImg and showShare; the share listener's start callback posts a record through
 * shareRecord.
 */
package com.zl.mapschoolteacher.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.ObservableScrollView;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherSummaryBean;
import com.zl.mapschoolteacher.interfaces.MyAsyncHttpResponseHandler;
import com.zl.mapschoolteacher.utils.BitmapUtil;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.SizeLabel;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one request is made per onCreate, so the report reflects the data at the moment the screen
 * opened; rotating or recreating the activity fetches it again.
 */
public class EndOfSummarizeActivity extends BaseActivity {
    @BindView(R.id.summarize_valueLl)
    LinearLayout mValueLl;
    //学期结束的总共评语
    @BindView(R.id.summarize_togetherContentTv)
    TextView mTogetherContentTv;
    //老师共陪总结
    @BindView(R.id.summarize_togetherSumTv)
    TextView mTogetherSumTv;
    //在逻辑上是指共陪、成长
    @BindView(R.id.summarize_togetherLl)
    LinearLayout mTogetherLl;

    //成长评语内容
    @BindView(R.id.summarize_grouthContentTv)
    TextView mGrouthContentTv;
    @BindView(R.id.summarize_grouthSumTv)
    TextView mGrouthSumTv;
    @BindView(R.id.summarize_growLl)
    LinearLayout mGrowLl;

    //通知评语内容
    @BindView(R.id.summarize_TzContentTv)
    TextView mTzContentTv;
    @BindView(R.id.summarize_TzSumTv)
    TextView mTzSumTv;
    @BindView(R.id.summarize_TzLl)
    LinearLayout mTzLl;

    //考勤：班主任
    @BindView(R.id.summarize_kQXQTv)
    TextView mKQXQTv;
    //考勤评语内容
    @BindView(R.id.summarize_kQContentTv)
    TextView mKQContentTv;
    @BindView(R.id.summarize_kQSumTv)
    TextView mKQSumTv;
    @BindView(R.id.summarize_kQLl)
    LinearLayout mKQLl;


    //关键词+总结语
    @BindView(R.id.summarize_keyWordsTv)
    TextView mKeyWordsTv;
    @BindView(R.id.summarize_keyContentTv)
    TextView mKeyContentTv;
    @BindView(R.id.summarize_keyWordsLl)
    LinearLayout mKeyWordsLl;

    //总积分价值:本学期下面的老师
    @BindView(R.id.summarize_totalValTv)
    TextView mTotalValTv;
    //评语积分值
    @BindView(R.id.summarize_pjValTv)
    TextView mPjValTv;
    //考勤积分值：班主任
    @BindView(R.id.summarize_kqValTv)
    TextView mKqValTv;
    //成绩积分值
    @BindView(R.id.summarize_cjValTv)
    TextView mCjValTv;
    //通知积分值
    @BindView(R.id.summarize_tzValTv)
    TextView mTzValTv;
    //其它积分值
    @BindView(R.id.summarize_otherValTv)
    TextView mOtherValTv;

    //滚到顶部
    @BindView(R.id.summarize_scroolTopBtn)
    Button mScroolTopBtn;
    //分享
    @BindView(R.id.summarize_shareBtn)
    Button mShareBtn;
    //阅读免责声明
    @BindView(R.id.summarize_readLiabilityIv)
    TextView mReadLiabilityIv;

    //返回按钮
    @BindView(R.id.backIv)
    ImageView mBackIv;

    /**
     * The same scroll view is scrolled back to the top by the top button and captured as one
     * bitmap when sharing, so everything inside it ends up in the shared image.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;

    /**
     * Kept as the strings "1" or "0" rather than a boolean because the value is sent unchanged as
     * the isMaster query parameter and compared with equals in setTeacherData.
     */
    private String mIsMaster="0";
    /**
     * Empty until a successful response arrives; showShare only runs after an upload that follows
     * a loaded report, so by then these hold the server's keyword and summary text.
     */
    private String mKeyWords="";
    private String mSumContent="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the window flags and status bar colour are set before the
        // layout is inflated.
        setStatusBar();
        setContentView(R.layout.activity_end_of_summarize);
        // Binding has to follow setContentView, because ButterKnife looks the annotated ids up in
        // the inflated layout.
        ButterKnife.bind(this);
        // Must come before initData, which puts mIsMaster into the request parameters.
        initView();
        initData();
    }

    private void initView() {
        // A teacher counts as a class master only when a master class exists and it has a non-null
        // class id; either null gives "0".
        if(MyApplication.getMasterClass()!=null&&MyApplication.getMasterClass().getClassId()!=null){
            mIsMaster = "1";
        }else{
            mIsMaster = "0";
        }
    }

    private void initData(){
        // The progress dialog is dismissed in both the success and failure callbacks, so it never
        // stays up after the request ends.
        showProgress("正在生成您的报告...");
        RequestParams params = new RequestParams();
        params.put("tid", String.valueOf(MyApplication.getUser_2().getMId()));
        params.put("schoolId",String.valueOf(MyApplication.getUser_2().getSchoolId()));
        params.put("isMaster",mIsMaster);
        AsyncHttpClient client = HttpClient.getInstance();
        // The request carries the teacher id, school id and master flag, and the response is
        // expected as JSON text.
        client.get(HttpUrlConfig.TEACHER_SUMMARY,params,new MyAsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                cancelProgress();
                // The try also wraps setTeacherData, so any exception thrown while parsing or
                // filling the views ends in the same failure toast as a bad result code.
                try {
                    final TeacherSummaryBean teacherSummaryBean = JSON.parseObject(content, TeacherSummaryBean.class);
                    // Only a non-null bean whose result equals "100" is shown; any other result
                    // takes the toast branch and leaves the views as laid out.
                    if(teacherSummaryBean!=null&&"100".equals(teacherSummaryBean.getResult())){
                        final TeacherSummaryBean.SummaryBean summaryBean = teacherSummaryBean.getTeacherSummary();
                        setTeacherData(summaryBean);
                    }else{
                        ToastUtil.showToast(EndOfSummarizeActivity.this,"数据获取失败");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(EndOfSummarizeActivity.this,"数据获取失败");
                }
            }
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                super.onFailure(arg0, arg1);
                cancelProgress();
                ToastUtil.showToast(EndOfSummarizeActivity.this,"数据获取失败");
            }
        });
    }

    private void setTeacherData(final TeacherSummaryBean.SummaryBean summaryBean){
        // Passed as the TagHandler to every Html.fromHtml call below, so it receives the
        // non-standard <size> tags that wrap each highlighted number; the span styles the colour.
        SizeLabel labelSpan = new SizeLabel(EndOfSummarizeActivity.this, 17);
        String a = "麦励教师共陪您走过<span style='color:#e9a967'><size>"+summaryBean.getLoginDays()+"</size></span>天，" +
                "您共记录学生的<span style='color:#e9a967'><size>"+summaryBean.getGrowCounts()+"</size></span>" +
                "个成长瞬间;";
        mTogetherContentTv.setText(Html.fromHtml(a,null,labelSpan));
        mTogetherSumTv.setText(summaryBean.getLoginContent());

        String b = "您共记录学生<span style='color:#e9a967'><size>"+summaryBean.getGrowCounts()+"</size></span>" +
                "个成长瞬间，超过了<span style='color:#e9a967'><size>"+Math.round(summaryBean.getGrowPercent())+"</size></span>%" +
                "的老师;";
        mGrouthContentTv.setText(Html.fromHtml(b,null,labelSpan));
        mGrouthSumTv.setText(summaryBean.getGrowContent());

        // Class masters see class-notice and homework-notice counts compared against other
        // masters; other teachers see only the homework count compared against all teachers.
        if(mIsMaster.equals("1")){
            String c = "您共发布<span style='color:#e9a967'><size>"+summaryBean.getClassCounts()+"</size></span>次班级通知，" +
                    "<span style='color:#e9a967'><size>"+summaryBean.getWorkCounts()+"</size></span>次作业通知，" +
                    "超过了<span style='color:#e9a967'><size>"+Math.round(summaryBean.getNoticePercent())+"</size></span>%的班主任";
            mTzContentTv.setText(Html.fromHtml(c,null,labelSpan));
        }else{
            String c = "您共发布<span style='color:#e9a967'><size>"+summaryBean.getWorkCounts()+"</size></span>次" +
                    "作业通知，超过了<span style='color:#e9a967'><size>"+Math.round(summaryBean.getNoticePercent())+"</size></span>%的老师";
            mTzContentTv.setText(Html.fromHtml(c,null,labelSpan));
        }
        mTzSumTv.setText(summaryBean.getNoticeContent());

        // The attendance section depends on the same flag. Both views are set explicitly in each
        // branch, so their visibility never relies on the layout default. Non-masters get a fixed
        // sentence, and the server's attendance numbers are not used.
        if(mIsMaster.equals("1")){
            mKQXQTv.setVisibility(View.VISIBLE);
            mKQSumTv.setVisibility(View.VISIBLE);
            String d ="您共发送了<span style='color:#e9a967'><size>"+summaryBean.getAttendCounts()+"</size></span>次考勤情况，" +
                    "超过了<span style='color:#e9a967'><size>"+Math.round(summaryBean.getAttendPercent())+"</size></span>%的班主任;";
            mKQContentTv.setText(Html.fromHtml(d,null,labelSpan));
            mKQSumTv.setText(summaryBean.getAttendContent());
        }else{
            mKQXQTv.setVisibility(View.GONE);
            mKQSumTv.setVisibility(View.GONE);
            String d = "简单的事情坚持做就将变得不简单，为坚持用心做好考勤这件小事的老师点个赞;";
            mKQContentTv.setText(Html.fromHtml(d,null,labelSpan));
        }

        // Only the total is rendered as styled HTML; the five category scores are plain numbers
        // converted with String.valueOf.
        String valTotal = "本学期积分总值：<span style='color:#e9a967'><size>"+summaryBean.getAll()+"</size></span>";
        mTotalValTv.setText(Html.fromHtml(valTotal,null,labelSpan));
        mPjValTv.setText(String.valueOf(summaryBean.getEva()));
        mTzValTv.setText(String.valueOf(summaryBean.getNotice()));
        mKqValTv.setText(String.valueOf(summaryBean.getAttend()));
        mCjValTv.setText(String.valueOf(summaryBean.getScore()));
        mOtherValTv.setText(String.valueOf(summaryBean.getOther()));

        mKeyWordsTv.setText(summaryBean.getKeyWord());
        mKeyContentTv.setText(summaryBean.getSumContent());
        // Cached so showShare can build the share title and description after the asynchronous
        // upload, without reading back from the views.
        mKeyWords = summaryBean.getKeyWord();
        mSumContent = summaryBean.getSumContent();
    }

    /**
     * ButterKnife routes clicks from the four bound ids to this one method, which switches on the
     * clicked view's id.
     */
    @OnClick({R.id.backIv, R.id.summarize_readLiabilityIv, R.id.summarize_scroolTopBtn, R.id.summarize_shareBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.summarize_readLiabilityIv:
                startActivity(new Intent(EndOfSummarizeActivity.this,ReadLiabilityActivity.class));
                break;
            case R.id.summarize_scroolTopBtn:
                  mScrollView.smoothScrollTo(0,0);
                break;
            case R.id.summarize_shareBtn:
                sharePic();
                break;
        }
    }

    private void sharePic(){
        // On API 23 and above, shareBitmap is not called here. It runs from
        // onRequestPermissionsResult once the request with code 123 returns.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(EndOfSummarizeActivity.this, mPermissionList, 123);
        }else{
            shareBitmap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Matches the request code passed in sharePic, so results for other request codes do not
        // start a share.
        if(requestCode == 123){
            shareBitmap();
        }
    }

    private void shareBitmap(){
        // 截图前隐藏按钮，截图后恢复
        mReadLiabilityIv.setVisibility(View.GONE);
        mShareBtn.setVisibility(View.GONE);
        mScroolTopBtn.setVisibility(View.GONE);
        // Captures the whole scroll view content, not just the visible part, and saves it to a
        // file; the returned path is used to create the upload file.
        Bitmap bitmap = BitmapUtil.getScrollViewBitmap(mScrollView);
        String picPath = BitmapUtil.saveBitmap(EndOfSummarizeActivity.this,bitmap);
        mReadLiabilityIv.setVisibility(View.VISIBLE);
        mShareBtn.setVisibility(View.VISIBLE);
        mScroolTopBtn.setVisibility(View.VISIBLE);
        File iconFile = new File(picPath);
        upLoadShareImg(iconFile,picPath);
    }

    private void upLoadShareImg(File iconFile,String picPath) {
        showProgress("正在生成分享链接...");
        String upAvaturl = HttpUrlConfig.UPLOADAVATAR;
        try {
            RequestParams params = new RequestParams();
            // In the loopj library, putting a File can throw FileNotFoundException. The outer
            // catch handles that by dismissing the progress dialog and showing the failure toast.
            params.put("profile", iconFile);
            DbUtils.asyncHttpClient.post(EndOfSummarizeActivity.this, upAvaturl, params, new MyResponseHandler() {

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    cancelProgress();
                    ToastUtil.showToast(EndOfSummarizeActivity.this,"分享链接生成失败！");
                }

                @Override
                public void onSuccess(int arg0, final String arg1) {
                    cancelProgress();
                    JSONObject obj;
                    try {
                        obj = new JSONObject(arg1);
                        // The share URL is the base URL joined directly to the returned path, with
                        // no separator added. For example, a path of "upload/a.png" is appended
                        // as-is to BASE_URL.
                        if ("100".equals(obj.get("result"))) {
                            String sharePicUrl = HttpUrlConfig.BASE_URL + obj.get("path");
                            showShare(sharePicUrl,picPath);
                        } else {
                            ToastUtil.showToast(EndOfSummarizeActivity.this,"分享链接生成失败！");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            cancelProgress();
            ToastUtil.showToast(EndOfSummarizeActivity.this,"分享链接生成失败！");
        }
    }


    /**
     * Only onStart and onError act. Recording happens when sharing starts, whether or not it later
     * succeeds or is cancelled.
     */
    private UMShareListener shareListener =new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(final SHARE_MEDIA platform) {
            // shareRecord is called on a new thread; it only starts an asynchronous post, whose
            // callbacks are handled by the HTTP client.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    shareRecord(platform);
                }
            }).start();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(EndOfSummarizeActivity.this,"分享失败",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void shareRecord(SHARE_MEDIA platform) {
        String url = HttpUrlConfig.SUMMARY_RECORD;
        try {
            String platformCode = "";
            // WEIXIN, WEIXIN_CIRCLE, QQ and QZONE map to "0" to "3", the same four platforms
            // offered in showShare. Any other platform leaves platformCode at its initial value.
            if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                platformCode = "0";
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                platformCode = "1";
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                platformCode = "2";
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                platformCode = "3";
            }

            RequestParams params = new RequestParams();
            params.put("uid", String.valueOf(MyApplication.getUser_2().getMId()));
            // The record is sent with type "0" and an empty sid alongside the user id and platform
            // code.
            params.put("type", "0");
            params.put("platform", platformCode);
            params.put("sid", "");
            DbUtils.asyncHttpClient.post(EndOfSummarizeActivity.this, url, params, new MyResponseHandler() {

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    cancelProgress();
                }

                @Override
                public void onSuccess(int arg0, String content) {
                    cancelProgress();
                    JSONObject obj;
                    try {
                        obj = new JSONObject(content);
                        if ("100".equals(obj.get("result"))) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShare(String url,String picPath) {
        // The thumbnail always comes from a bundled drawable, not from the captured report image;
        // the report is reached through the uploaded link.
        UMImage image =new UMImage(EndOfSummarizeActivity.this,R.drawable.share_suolueimg1);//资源文件
        UMWeb web = new UMWeb(url);
        // The title is the user name followed by the teacher suffix and the cached keywords. For
        // example, user "Li" with keywords "Patient" gives "Li老师-Patient".
        web.setTitle(MyApplication.getUser_2().getUserName()+"老师-"+mKeyWords);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(mSumContent);//描述
        // The share panel lists only the four platforms that shareRecord maps to codes;
        // shareListener receives the start, result, error and cancel callbacks.
        new ShareAction(EndOfSummarizeActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    private void setStatusBar() {
        // From API 21, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for setStatusBarColor to
        // take effect. The bar is made white here.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0以上版本可以修改状态栏文字颜色
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the status bar icons to dark, so they stay
            // visible on the white bar set above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
