/*
 * Shows a popup-styled screen that greets the teacher and reports how many new flowers arrived,
 * with the count read from the intent's "total" extra and placed into an HTML message. Tapping the
 * message opens TributeRecordActivity and closes the popup, while the close icon only closes it.
 * The status bar is made transparent before the layout is set.
 */
package com.zl.mapschoolteacher.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.app.MyApplication;

/**
 * 献礼弹窗
 */

public class TributeRecordDialogActivity extends BaseActivity {
    /**
     * Flower count from the "total" extra; it stays null without extras, and the concatenation
     * then writes "null" into the message.
     */
    private String mTotal;
    @BindView(R.id.tributeDia_contentLl)
    RelativeLayout mContentLl;
    @BindView(R.id.tributeDia_closeIv)
    ImageView mCloseIv;
    @BindView(R.id.tributeDia_teacherNameTv)
    TextView mTeacherNameTv;
    @BindView(R.id.tributeDia_tipContentTv)
    TextView mTipContentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置顶部状态栏
        setStatusBarColor();
        setContentView(R.layout.activity_tribute_record_dialog);
        ButterKnife.bind(this);
        initView();
    }

    //设置半透明状态栏,状态栏颜色设为透明
    public void setStatusBarColor() {
        // Applied only on API 21 and above, where Window.setStatusBarColor exists; older devices
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // requested, and the colour is then set to transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The content still lies under the status bar, as with the translucent flag, so the
            // popup's dim background shows through the transparent bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        // getExtras returns null when the intent carries no extras, hence the check.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mTotal = mBundle.getString("total");
        }
        // The greeting uses the signed-in user's name from MyApplication.getUser_2().
        String mTeacherName = "尊敬的" + MyApplication.getUser_2().getUserName() + "老师";
        mTeacherNameTv.setText(mTeacherName);
        // The leading spaces indent the first line, and the count is wrapped in a green span so it
        // stands out.
        String mTipContent = "          您好！您新收到的"
                + "<span " + "style='color:#4bc975'>" + mTotal + "</span>"
                + "个鲜花，麦小励马不停蹄的送到您的手中，点击即可查看！";
        mTipContentTv.setText(Html.fromHtml(mTipContent));
    }

    @OnClick({R.id.tributeDia_contentLl, R.id.tributeDia_closeIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tributeDia_contentLl:
                // finish runs after the records screen is started, so the popup is not left behind
                // it.
                startActivity(new Intent(this, TributeRecordActivity.class));
                finish();
                break;
            case R.id.tributeDia_closeIv:
                finish();
                break;
        }
    }
}
