/*
 * Shows a paged list of homework notifications (message type 4) in a pull-to-refresh RecyclerView.
 * A refresh clears the shared list and restarts at page 1, while load-more advances mPageNumber.
 * Both paths fetch through initData, whose callback appends the page to mList, updates mTotalPage
 * and stops the refresh and load animations. mList is the same list handed to BooksMsgAdapter, so
 * every change to it is followed by a notify call. The settings button replaces this screen with
 * BooksMessageActivity.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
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
import com.zl.mapschoolteacher.adapter.BooksMsgAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作业消息Activity
 */
public class BooksActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView  mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with mAdapter; pages are appended in fetch order and only a refresh
     * clears it.
     */
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    private BooksMsgAdapter mAdapter;
    /**
     * 1-based page that initData puts in the next request.
     */
    private int mPageNumber = 1;
    /**
     * Last page reported by the server; it starts at 1, so load-more stops until a response sets
     * it.
     */
    private int mTotalPage = 1;
    private ImageView mPreloadImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);
        setStatusColor();
        initView();
        initListener();
    }

    private void initView() {
        mPreloadImageView = findViewById(R.id.prelod_iv);
        mRecyclerView = findViewById(R.id.bookMsg_recyclerView);
        mRefreshLayout = findViewById(R.id.bookMsg_refreshLayout);
        findViewById(R.id.btn_back_home).setOnClickListener(view -> finish());
        findViewById(R.id.btn_setting).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BooksMsgAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh state from code, so the first page loads through the same refresh
        // path as a pull.
        mRefreshLayout.autoRefresh();
    }

    private void initListener(){
        // 刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared and notified before the request, so old rows vanish at once and page 1
                // is not appended after them.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                // Re-enables load-more, which an earlier run may have switched off after passing
                // the last page.
                mRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
                }
        });
        // 加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the check. With mTotalPage 3, load-more fetches
                // pages 2 and 3, and the next attempt (page 4) stops the footer and sets
                // no-more-data without a request. A failed request steps the counter back; only a
                // refresh resets it.
                mPageNumber ++;
                if(mPageNumber > mTotalPage){
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                initData();
            }
        });
    }

    /**
     * Both animations are ended because initData serves refresh and load-more alike and does not
     * know which one started it.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Requests page mPageNumber, 20 items per page, for the current user's id.
     */
    private void initData(){
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("type","4"); // 消息类型
        map.put("pageNumber", String.valueOf(mPageNumber)); // 页码
        map.put("pageSize", "20"); // 一页数据量
        map.put("version", 1 + ""); // 接口版本号
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(BooksActivity.this){
            @Override
            public void onNext(MsgListBean bean) {
                super.onNext(bean);
                // Runs before the status check, so the spinner stops on success and on a
                // server-side rejection.
                finishLoading();
                if("ok".equals(bean.getStatus())){
                    List<MsgListBean.DataBean.ListDataBean> listdata = bean.getData().getListdata();
                    // Updated even when the page comes back empty, so the next load-more compares
                    // against the latest count.
                    mTotalPage = bean.getData().getTotalPage();
                    if(listdata != null && listdata.size() > 0){
                        mList.addAll(listdata);
                        // setData receives the same mList, so the adapter keeps referring to the
                        // shared list.
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        // Hides the placeholder image once any row exists; nothing here shows it
                        // again.
                        mPreloadImageView.setVisibility(View.GONE);
                    }else {
                        ToastUtil.showToast(BooksActivity.this, "您目前还没有作业通知哦！");
                    }
                }else {
                    // Steps back the page that load-more advanced, so a retry asks for the same
                    // page; page 1 is never lowered.
                    if (mPageNumber > 1) mPageNumber--;
                    ToastUtil.showToast(BooksActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
                if (mPageNumber > 1) mPageNumber--;
                ToastUtil.showToast(BooksActivity.this, "请求失败!");
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_setting: // 设置信息
                // finish follows, so the settings screen replaces this one instead of stacking on
                // it.
                startActivity(new Intent(getApplicationContext(), BooksMessageActivity.class));
                finish();
                break;
        }
    }
}
