/*
 * Shows a RecyclerView of strings beside a SideBar index. In onCreate, ButterKnife.bind fills the
 * @BindView fields. It must run before initView, which uses those fields. The adapter is given
 * mList, which starts empty and which nothing in this class adds to.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.DealWithTransactionAdapter;
import com.zl.mapschoolteacher.custom.SideBar;

import java.util.ArrayList;
import java.util.List;

public class DealWithTransactionActivity extends BaseActivity {

    @BindView(R.id.dealWithTrans_backIv)
    ImageView mBackIv;
    @BindView(R.id.dealWithTrans_classTv)
    TextView mClassTv;
    @BindView(R.id.dealWithTrans_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.dealWithTrans_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dealWithTrans_sidebar)
    SideBar mSidebar;
    @BindView(R.id.dealWithTrans_emptyIv)
    ImageView mEmptyIv;

    private DealWithTransactionAdapter mAdapter;
    @BindView(R.id.dealWithTrans_sideTitleTv)
    TextView mSideTitleTv;

    /**
     * Handed to DealWithTransactionAdapter in initView; this class never adds to it, so it stays
     * empty here.
     */
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_with_transaction);

        // Must precede initView, because every @BindView field is null until bind runs.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mSidebar.setTextView(mSideTitleTv);

        mAdapter = new DealWithTransactionAdapter(this, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

    }
}
