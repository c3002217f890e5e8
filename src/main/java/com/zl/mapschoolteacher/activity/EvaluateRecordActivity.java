/*
 * Shows the signed-in teacher's evaluation records as a paged list with pull-to-refresh and
 * load-more. mList is shared with the adapter. A refresh clears it and requests page 1, and each
 * load-more requests the next page until mTotalPage is passed. initData sends the request, appends
 * the returned rows, updates mTotalPage from the reply and, on failure, steps the page number back
 * so the same page can be requested again. Every outcome calls finishLoading, which stops both
 * spinners.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.MyEvaluateRecordAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassCircleBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateRecordActivity extends BaseActivity {
    private Button btn_back_home;
    private MyEvaluateRecordAdapter mAdapter;
    private ImageView mPrelaodIv;
    private RecyclerView mRecyclerView;
    /**
     * The same list instance goes to the adapter, so the rows are changed in place and not
     * replaced.
     */
    List<ClassCircleBean.DataBean.EvaluatesBean> mList = new ArrayList<>();
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * mPageNumber is the 1-based page last requested. mTotalPage starts at 1 until a reply sets
     * it, so a load-more before any reply stops at page 2.
     */
    private int mPageNumber = 1;
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_record);
        initView();
        initListener();
    }

    private void initView() {
        btn_back_home = findViewById(R.id.btn_back_home);
        btn_back_home.setOnClickListener(v -> finish());
        mPrelaodIv = findViewById(R.id.evaRecord_preloadIv);
        mRecyclerView = findViewById(R.id.evaRecord_recyclerView);
        mSmartRefreshLayout = findViewById(R.id.evaRecord_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyEvaluateRecordAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        //进入数据加载
        mSmartRefreshLayout.autoRefresh();
    }

    private void initListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request, so the new page 1 replaces the old rows
                // instead of being appended to them.
                mList.clear();
                mPageNumber = 1;
                // Turns off the no-more-data state left by an earlier load-more that ran past the
                // last page.
                mSmartRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check. Example: with mTotalPage 3 and pages 1 to
                // 3 loaded, mPageNumber becomes 4, which is greater than 3, so no request is sent.
                mPageNumber = mPageNumber + 1;
                if (mPageNumber > mTotalPage) {
                    // No request is made on this path, so the load-more spinner has to be stopped
                    // here.
                    finishLoading();
                    mSmartRefreshLayout.setNoMoreData(true);
                    return;
                }
                initData();
            }
        });
    }

    private void initData() {

        // The server takes the user id and the 1-based page number, both as strings.
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getUser_2().getMId());
        map.put("pageNo", String.valueOf(mPageNumber));
        HttpUtils.getInstance().getTeacherEvas(map, new MyObserver<ClassCircleBean>(this) {
            @Override
            public void onNext(ClassCircleBean bean) {
                super.onNext(bean);
                // Both indicators are stopped before the status check, so every reply ends the
                // spinner, whether it is ok or not.
                finishLoading();
                if ("ok".equals(bean.getStatus())) {
                    List<ClassCircleBean.DataBean.EvaluatesBean> list = bean.getData().getList();
                    // The total page count is taken from every ok reply, even an empty one, before
                    // the list is checked.
                    mTotalPage = bean.getData().getTotalPage();
                    // An empty page shows a toast and keeps the existing rows. The page number is
                    // not stepped back here.
                    if (list == null || list.size() <= 0) {
                        ToastUtil.showToast(EvaluateRecordActivity.this, "您目前还没有评价记录哦！");
                        return;
                    }
                    mList.addAll(list);
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The page is stepped back so the next load-more asks for the failed page
                    // again. Page 1 is never lowered, because a refresh always requests page 1.
                    if (mPageNumber > 1) mPageNumber--;
                    ToastUtil.showToast(EvaluateRecordActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
                if (mPageNumber > 1) mPageNumber--;
                ToastUtil.showToast(EvaluateRecordActivity.this, "请求失败!");
            }
        });


    }

    /**
     * The same request path serves both refresh and load-more, so both indicators are finished
     * together.
     */
    private void finishLoading() {
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }
}
