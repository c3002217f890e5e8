/*
 * Shows the logged-in user's quality-report entries, as returned by the server, in a RecyclerView.
 * initView attaches an adapter over mList, a list the activity keeps and refills. onResume calls
 * initData, so the list is reloaded each time the screen comes back to the front. initData clears
 * the list, sends the request with the user id and fills the list from the reply, ignoring replies
 * to older requests.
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
import com.zl.mapschoolteacher.adapter.QualityReportStaffAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.QualityReportStaffBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * .教师端 .学生综合素质报告 简要列表  索引页面
 */

public class QualityReportStaffActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.quaRepSta_recyclerView)
    RecyclerView mRecyclerView;

    private List<QualityReportStaffBean.DataBean> mList = new ArrayList<>();
    private QualityReportStaffAdapter mAdapter;
    private String mUID;
    /**
     * Incremented for each request. A reply is used only if its captured number still matches,
     * meaning it belongs to the latest request.
     */
    private int mRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_report_staff);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initView() {
        tvTitle.setText("综合素质报告单");

        // The user id is read once here and reused for every reload.
        mUID = String.valueOf(MyApplication.getUser_2().getMId());
        mAdapter = new QualityReportStaffAdapter(QualityReportStaffActivity.this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void initData() {

        // Clearing before the request makes the old rows vanish while loading. It also lets the
        // reply addAll without duplicating earlier rows.
        mList.clear();
        mAdapter.setData(mList);
        mAdapter.notifyDataSetChanged();

        showProgress("加载中...");
        Map<String, String> mMap = new HashMap<>();
        mMap.put("uid", mUID);
        // Example: two quick resumes send requests 1 and 2. If reply 1 arrives after request 2 was
        // sent, 1 != 2 and it is dropped; without this check both replies would be appended to
        // mList.
        final int seq = ++mRequestSeq;

        HttpUtils.getInstance().getStudentIsSend(mMap, new MyObserver<QualityReportStaffBean>(this) {
            @Override
            public void onNext(QualityReportStaffBean mData) {
                super.onNext(mData);
                if (seq != mRequestSeq) {
                    return;
                }
                cancelProgress();
                // A status other than ok shows the server's message. An ok status with null or
                // empty data shows a no-data toast and leaves the list empty.
                if ("ok".equals(mData.getStatus())) {
                    if (mData.getData() != null && mData.getData().size() > 0) {
                        mList.addAll(mData.getData());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(QualityReportStaffActivity.this, "没有数据！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtil.showToast(QualityReportStaffActivity.this, mData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(QualityReportStaffActivity.this, "请求失败!");
            }
        });

    }

}
