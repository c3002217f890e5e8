/*
 * Shows the signed-in teacher's gift records in a paged list with pull-to-refresh and load-more.
 * initData asks the server for page mPageNumber, 20 rows at a time, and a successful reply appends
 * its rows to mList, refreshes the adapter and stores the total page count that later caps
 * load-more. A pull-to-refresh, onReloadData and a successful delData each reset mList, the page
 * number, the page count and the no-more flag back to page 1 before calling initData again. A
 * screen started with REQUESTCODE that returns RESULT_OK marks one adapter row as read.
 */
package com.zl.mapschoolteacher.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.adapter.GiftRecordAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.javabean.TributeRecordListBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 献礼记录列表
 */

public class TributeRecordActivity extends BaseActivity {
    //请求码
    public static final int REQUESTCODE = 100;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_tributeList)
    ImageView ivTributeList;
    @BindView(R.id.tributeRecord_recyclerView)
    RecyclerView mRecyclerView;
    private GiftRecordAdapter mAdapter;
    /**
     * One-based page sent with the next request; load-more raises it and a failed load-more steps
     * it back.
     */
    private int mPageNumber = 1;
    @BindView(R.id.tributeRecord_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Total pages from the last "ok" reply; starts at 1, so a load-more before any reply stops at
     * page 2.
     */
    private int mPageCount = 1;
    /**
     * The same list object is handed to the adapter, so clearing it here also empties the
     * adapter's data.
     */
    List<TributeRecordListBean.DataBean.ListDataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in the
        // window.
        setContentView(R.layout.activity_tribute_record);
        initStateView();
        ButterKnife.bind(this);
        // The adapter and listeners are installed before the first request so the reply has
        // somewhere to go.
        initView();
        initData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GiftRecordAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                mList.clear();
                // Resets paging the same way as onReloadData and a successful delete, so the list
                // is rebuilt from page 1.
                mPageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                mPageCount = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mPageCount 3 and page 3 shown, a load-more makes mPageNumber 4,
                // which exceeds 3, so no request is sent and the no-more flag is set. The number
                // stays at 4 until a refresh resets it.
                mPageNumber++;
                if (mPageNumber > mPageCount) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }

    private void initData() {
        // The dialog is closed by finishLoading on each reply or error path handled below.
        CustomProgressDialog.showLoading(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("page_number", String.valueOf(mPageNumber));
        // Page size is fixed at 20 and must match what the server uses to compute getTotalPage.
        map.put("page_size", "20");
        HttpUtils.getInstance().getTeacherGifts(map, new MyObserver<TributeRecordListBean>(this) {
            @Override
            public void onNext(TributeRecordListBean bean) {
                super.onNext(bean);
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    // The page count is refreshed on every "ok" reply, so a change on the server
                    // takes effect at the next load-more.
                    mPageCount = bean.getData().getTotalPage();
                    if (bean.getData().getListdata() != null && bean.getData().getListdata().size() > 0) {
                        // Rows are appended rather than replaced, which is why every reset path
                        // clears mList first.
                        mList.addAll(bean.getData().getListdata());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else if (mList.isEmpty()) {
                        // A page that comes back with no rows switches to the empty state only
                        // when no records have been loaded yet.
                        setErrorState(R.drawable.empty_box_bg,"记录空空\n您目前还没有献礼记录哦！");
                    }
                } else {
                    // Stepping back lets the next load-more request the same page again; page 1 is
                    // never lowered below 1.
                    if (mPageNumber > 1) {
                        mPageNumber--;
                    }
                    dataInitError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On this path the indicators are closed and a load-more page number is stepped
                // back. Load and connect failures switch to their state views below.
                finishLoading();
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
            }

            @Override
            public void onLoadError() {
                super.onLoadError();
                dataInitError();
            }

            @Override
            public void onConnectError() {
                super.onConnectError();
                connectError();
            }
        });
    }

    /**
     * Both indicators are finished because the request may have started from either a refresh or a
     * load-more.
     */
    private void finishLoading() {
        CustomProgressDialog.stopLoading();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        mList.clear();
        mPageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        mPageCount = 1;
        initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_tributeList})
    public void onViewClicked(View view) {
        // The back icon closes the screen, and the list icon opens TributeListActivity on top of
        // it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tributeList:
                Intent intent = new Intent(this, TributeListActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 删除献礼
     *
     * @param mId 献礼记录的 id
     */
    public void delData(String mId) {
        CustomProgressDialog.showLoading(this);
        Map<String, String> map = new HashMap<>();
        // The request names both the teacher and the record id taken from the caller.
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("m_id", mId);
        HttpUtils.getInstance().delGiftById(map, new MyObserver<BaseNewBean>(this){
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if("ok".equals(bean.getStatus())){
                    Toast.makeText(TributeRecordActivity.this,"已删除！",Toast.LENGTH_SHORT).show();
                    // After a delete the whole list is reloaded from page 1 instead of removing a
                    // single row.
                    mList.clear();
                    mPageNumber = 1;
                    mRefreshLayout.setNoMoreData(false);
                    mPageCount = 1;
                    initData();
                }else{
                    ToastUtil.showToast(TributeRecordActivity.this,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(TributeRecordActivity.this,"请求失败！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to REQUESTCODE with RESULT_OK mark a row; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE) {
            //将返回的位置标记为已读
            String position = data.getStringExtra("position");
            // The position extra arrives as a String and is converted with Integer.parseInt, so it
            // must hold digits only.
            mAdapter.setAlreadyRead(Integer.parseInt(position));
        }
    }
}
