/*
 * Shows one tribute record in a dialog-styled screen: the receiving teacher, a shortened message,
 * the sender as student with relation, and the send time. onCreate makes the status bar
 * transparent, inflates the layout, binds the views and then fills them from the record in the
 * launching intent's extras. Closing by the close view or by back hands RESULT_OK back to the
 * caller, with the position string that came in the extras.
 */
package com.zl.mapschoolteacher.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.javabean.TributeRecordListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftRecordDialogActivity extends BaseActivity {

    @BindView(R.id.giftRecordDia_toNameTv)
    TextView mToNameTv;
    @BindView(R.id.giftRecordDia_contentTv)
    TextView mContentTv;
    @BindView(R.id.giftRecordDia_fromNameTv)
    TextView mFromNameTv;
    @BindView(R.id.giftRecordDia_dateTv)
    TextView mDateTv;
    @BindView(R.id.giftRecordDia_closeV)
    View mCloseV;

    /**
     * Position string copied from the extras and returned unchanged in the result intent.
     */
    private String mPosition;
    private TributeRecordListBean.DataBean.ListDataBean mBean;


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setStatusBarColor();

        setContentView(R.layout.activity_gift_record_dialog);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // window content.
        ButterKnife.bind(this);

        initView();

    }

    //设置状态栏

    public void setStatusBarColor(){

        // Below Lollipop nothing is changed and the theme's status bar stays as it is.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){

            Window window=getWindow();



            //清除系统栏背景绘制

            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置透明状态栏

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置状态栏颜色

            window.setStatusBarColor(Color.TRANSPARENT);

        }

    }


    private void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mBean = (TributeRecordListBean.DataBean.ListDataBean) bundle.getSerializable("bean");
            mPosition = bundle.getString("position");
        }


        mToNameTv.setText(mBean.getTeacherName());
        // A message longer than 50 characters is cut to its first 50 plus an ellipsis, so 80
        // characters become 53; the leading spaces act as a first-line indent.
        mContentTv.setText("         " + (mBean.getContent().length() > 50 ? (mBean.getContent().substring(0, 50) + "...") : mBean.getContent()));
        mFromNameTv.setText(mBean.getStudentName() + "(" + mBean.getRelateName() + ")");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // createTime is parsed as epoch milliseconds and shown in the device's default time zone;
        // a value that is not numeric throws NumberFormatException.
        mDateTv.setText(sdf.format(new Date(Long.parseLong(mBean.getCreateTime()))));
    }

    @OnClick(R.id.giftRecordDia_closeV)
    public void onViewClicked() {

        // Close and back build the same result, so the caller gets the position either way.
        Intent data = new Intent();
        data.putExtra("position", mPosition);
        setResult(RESULT_OK, data);
        finish();
    }


    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("position", mPosition);
        setResult(RESULT_OK, data);
        super.onBackPressed();
        finish();
    }
}
