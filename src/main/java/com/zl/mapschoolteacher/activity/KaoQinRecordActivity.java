/*
 * Lists a student's attendance records for a date range, keeping only days that have entries. The
 * student id and the start and end dates come from the intent extras in initView, which also sets
 * up the RecyclerView and adapter. initData then sends these values to the server, so initView
 * must run first. On an ok status the filtered list goes to the adapter; an empty result shows a
 * toast, and a failed request closes the progress dialog and shows an error.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.KaoQinRecordAdapter;
import com.zl.mapschoolteacher.bean.KaoQinRecordListBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaoQinRecordActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.kaoqinRecord_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with mAdapter; cleared and refilled in place when data arrives.
     */
    private List<KaoQinRecordListBean.DataBean> mList = new ArrayList<>();
    private KaoQinRecordAdapter mAdapter;
    private String mEndDate;
    private String mStartDate;
    private String mSID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kao_qin_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("考勤记录");
        Bundle bundle = getIntent().getExtras();
        // Without extras the three fields stay null, and initData puts those nulls into the
        // request map.
        if (bundle != null) {
            mSID = bundle.getString("sid");
            mStartDate = bundle.getString("startDate");
            mEndDate = bundle.getString("endDate");
        }
        mAdapter = new KaoQinRecordAdapter(KaoQinRecordActivity.this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(KaoQinRecordActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("sid", mSID);
        map.put("start_date", mStartDate);
        map.put("end_date", mEndDate);
        HttpUtils.getInstance().getExcepRemark(map, new MyObserver<KaoQinRecordListBean>(KaoQinRecordActivity.this) {
            @Override
            public void onNext(KaoQinRecordListBean kaoQinRecordBean) {
                super.onNext(kaoQinRecordBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(kaoQinRecordBean.getStatus())) {
                    List<KaoQinRecordListBean.DataBean> data = kaoQinRecordBean.getData();
                    // A missing or empty data list shows a toast and leaves mList unchanged.
                    if (data != null && kaoQinRecordBean.getData().size() > 0) {
                        mList.clear();
                        for (int i = 0; i < kaoQinRecordBean.getData().size(); i++) {
                            // Only records whose getDayRecord() list is non-empty are kept; five
                            // entries with two empty day lists leave three rows.
                            if (kaoQinRecordBean.getData().get(i).getDayRecord().size() > 0) {
                                mList.add(kaoQinRecordBean.getData().get(i));
                            }
                        }
                        // mList is the same object the adapter was built with, so setData hands it
                        // the same list before the refresh.
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(KaoQinRecordActivity.this, "该学生本周内没有考勤异常！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(KaoQinRecordActivity.this, kaoQinRecordBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(KaoQinRecordActivity.this, "加载历史考勤数据失败！");
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
