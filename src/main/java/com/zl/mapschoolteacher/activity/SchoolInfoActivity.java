/*
 * Shows a paged list of messages for the current user, requested with type "2" at 20 items per
 * page. mList is shared with SystemInfoAdapter. Pull-to-refresh empties it and requests page 1,
 * load-more asks for the next page until mTotalPage is passed, and each "ok" response appends its
 * rows. onResume starts a refresh, so the list reloads from page 1 each time the screen comes
 * back.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.SystemInfoAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 校园公告
 */
public class SchoolInfoActivity extends BaseActivity {
    private ImageView mPreloadImageView;
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    private SystemInfoAdapter mAdapter;
    /**
     * Page to request, starting at 1. After a failed request past page 1 it steps back, so the
     * next load-more asks for the same page again.
     */
    private int mPageNumber = 1;
    /**
     * Page count from the last "ok" response; load-more stops sending requests once mPageNumber
     * passes it.
     */
    private int mTotalPage = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);
        StatusBarUtil.setStatus(this);
        initview();
        initListener();
    }

    private void initview() {
        mPreloadImageView = findViewById(R.id.prelod_iv);
        mRecyclerView = findViewById(R.id.schInfo_recyclerView);
        mRefreshLayout = findViewById(R.id.schInfo_refreshLayout);
        findViewById(R.id.btn_bcak).setOnClickListener(v -> finish());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemInfoAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener, so each resume clears the list and starts over
        // at page 1.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                // Re-enables load-more after an earlier pass reached the last page.
                mRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNumber++;
                // Example: with mTotalPage 3, a load-more after page 3 makes mPageNumber 4, so no
                // request is sent and load-more is marked as done; the next refresh resets the
                // counter to 1.
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Ends both indicators, because a response may belong to either a refresh or a load-more.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("type", "2");
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean bean) {
                super.onNext(bean);
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> listdata = bean.getData().getListdata();
                    // Updated on each "ok" response, so a change in the server's page count
                    // applies from the next load-more.
                    mTotalPage = bean.getData().getTotalPage();
                    if (listdata != null && listdata.size() > 0) {
                        mList.addAll(listdata);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        mPreloadImageView.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast(SchoolInfoActivity.this, "您目前还没有校园通知哦！");
                    }
                } else {
                    // Page 1 is never stepped below, so a refresh that fails still retries page 1.
                    if (mPageNumber > 1) {
                        mPageNumber--;
                    }
                    ToastUtil.showToast(SchoolInfoActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                ToastUtil.showToast(SchoolInfoActivity.this, "请求失败!");
            }
        });
    }

}
