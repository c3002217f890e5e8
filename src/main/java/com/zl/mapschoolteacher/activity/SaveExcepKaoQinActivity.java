/*
 * Submits one student's attendance state for today's morning or afternoon session. The student
 * bean, state string and ap flag arrive as intent extras in initView. The submit button posts sid,
 * sign, givenDate and state to the attendance URL, while the cancel button and the mRootRl view
 * just finish. Only a result of "102" is reported, as a failure toast.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveExcepKaoQinActivity extends BaseActivity {

    @BindView(R.id.saveExcepKQ_twTv)
    EditText mTwTv;
    @BindView(R.id.saveExcepKQ_rootRl)
    EditText mRootRl;
    @BindView(R.id.saveExcepKQ_sjTv)
    RadioButton mSjTv;
    @BindView(R.id.saveExcepKQ_bjTv)
    RadioButton mBjTv;
    @BindView(R.id.saveExcepKQ_reasonEt)
    EditText mReasonEt;
    @BindView(R.id.saveExcepKQ_limitTextTv)
    TextView mLimitTextTv;
    @BindView(R.id.saveExcepKQ_cancleBtn)
    Button mCancleBtn;
    @BindView(R.id.saveExcepKQ_submitBtn)
    Button mSubmitBtn;
    @BindView(R.id.saveExcepKQ_headIv)
    ImageView mHeadIv;
    @BindView(R.id.saveExcepKQ_stuNameIv)
    TextView mStuNameIv;
    /**
     * Deserialized from the "bean" extra; only its sid is sent.
     */
    private SchoolKaoqinBean mBean;
    /**
     * A value of 1 selects "am" and anything else "pm". getInt gives 0 when the "ap" extra is
     * absent, so a missing flag selects "pm".
     */
    private int ap;
    /**
     * Forwarded unchanged as the "state" parameter.
     */
    private String mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_excep_kao_qin);
        // Binding must follow setContentView, because the views are looked up from the window's
        // content.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mBean =(SchoolKaoqinBean) extras.getSerializable("bean");
            mState = extras.getString("state");
            ap = extras.getInt("ap");
        }
    }


    @OnClick({R.id.saveExcepKQ_rootRl, R.id.saveExcepKQ_cancleBtn, R.id.saveExcepKQ_submitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the root view falls through to the same finish as the cancel button.
            case R.id.saveExcepKQ_rootRl:
            case R.id.saveExcepKQ_cancleBtn:
                finish();
                break;
            case R.id.saveExcepKQ_submitBtn:
                save();
                break;
        }
    }

    private void save() {
        String url = HttpUrlConfig.SAVE_SCHOOL_KAOQIN;
        String sign = "am";
        // Worked example: ap 1 gives sign "am", while ap 0 or 2 gives "pm".
        if (ap == 1) {
            sign ="am";
        }else {
            sign ="pm";
        }
        RequestParams params = new RequestParams();
        // The sid is concatenated with "" so it is sent as a string parameter.
        params.put("sid", mBean.getSid()+"");
        params.put("sign", sign);
        // givenDate is year-month-day in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (ap == 1) {
            params.put("givenDate", sdf.format(new Date()));
        }else {
            params.put("givenDate", sdf.format(new Date()));
        }
        params.put("state", mState);
        Log.w("res_kaoqin",params.toString());
        DbUtils.asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The parsed "result" must be the JSON string "102" to match. Any other response
                // shows nothing, and the screen stays open after submitting.
                if ("102".equals(JSON.parseObject(content).get("result"))) {
                    Toast.makeText(SaveExcepKaoQinActivity.this, "考勤失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
