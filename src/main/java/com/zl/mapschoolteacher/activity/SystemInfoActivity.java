/*
 * Shows the teacher's system notices as a paged list with pull-to-refresh and pull-up load-more.
 * Each return to the screen starts a refresh, which empties mList, resets paging to page 1 and
 * calls initData. Load-more moves mPageNumber forward and sends a request only while it stays
 * within mTotalPage. initData asks for 20 rows per page, appends each reply to mList and stores
 * the server's total page count for the next load-more check.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

public class SystemInfoActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SystemInfoAdapter mAdapter;
    /**
     * Holds every loaded page in order; the adapter is built on this same list, so clearing or
     * appending here changes what it shows once notified.
     */
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    /**
     * One-based number of the page last asked for; load-more raises it before requesting.
     */
    private int mPageNumber = 1;
    /**
     * Total pages from the last successful reply; it is 1 until then, so a load-more before any
     * reply stops at once.
     */
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_msg);
        StatusBarUtil.setStatus(this);
        initview();
        initListener();
    }

    private void initview() {
        mRecyclerView = findViewById(R.id.sysInfo_recyclerView);
        mRefreshLayout = findViewById(R.id.sysInfo_refreshLayout);
        findViewById(R.id.btn_bcak).setOnClickListener(this);

         mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SystemInfoAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fires the refresh listener, so every return to this screen reloads from page 1 and drops
        // earlier pages.
        mRefreshLayout.autoRefresh();
    }

    private void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first stops the adapter showing old rows while page 1
                // loads; setNoMoreData(false) turns load-more back on after an earlier end of
                // list.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPageNumber++;
                // Example: with mTotalPage 3, pulling up on page 3 makes mPageNumber 4, so no
                // request is sent and the footer shows no more data until the next refresh resets
                // both counters.
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }

            }
        });

    }

    private void finishLoading(){
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("type", "0");
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean msgListBean) {
                super.onNext(msgListBean);
                // Runs before the status check, so the refresh or load-more indicator stops on
                // every reply.
                finishLoading();
                if ("ok".equals(msgListBean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> list = msgListBean.getData().getListdata();
                    mTotalPage = msgListBean.getData().getTotalPage();
                    // An empty page shows the no-notices toast whatever its number and leaves
                    // mList as it was.
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(SystemInfoActivity.this, "您目前还没有系统通知哦！");
                    }
                } else {
                    // Stepping back makes the next load-more ask for the same page again. For
                    // example, a rejected page 2 sets mPageNumber to 1, so the next pull asks for
                    // page 2. Page 1 is never lowered to 0.
                    if (mPageNumber > 1) {
                        mPageNumber--;
                    }
                    ToastUtil.showToast(SystemInfoActivity.this, msgListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                finishLoading();
                ToastUtil.showToast(SystemInfoActivity.this, "请求失败!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button only closes the screen and sets no result.
        if (v.getId() == R.id.btn_bcak) {
            finish();

        }
    }
}
