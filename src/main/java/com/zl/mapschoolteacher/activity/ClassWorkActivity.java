/*
 * Shows the teacher's list of class-affairs items and reloads it with pull-to-refresh. initView
 * sets up the RecyclerView and refresh layout, then starts an automatic refresh. Each refresh
 * clears mList and calls initData, which requests getClassWorkList for the current user and fills
 * the list. The activity is registered with EventBus from onCreate until onDestroy, so a
 * "refreshClassWork" event with message 0 starts the same refresh while it is open.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassWorkAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassWorkBean;
import com.zl.mapschoolteacher.utils.MessageEvent;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassWorkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dataStateIv)
    ImageView mDataStateIv;
    @BindView(R.id.dataStateTv)
    TextView mDataStateTv;
    @BindView(R.id.classWork_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.classWork_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ClassWorkAdapter mAdapter;
    /**
     * The adapter is built around this list, and setData receives the same instance, so clearing
     * it on refresh and appending to it on response both change what the adapter shows.
     */
    List<ClassWorkBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_work);
        ButterKnife.bind(this);
        // Registered here and released in onDestroy, so onMessageEvent only receives events while
        // this activity exists.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("班级事务");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassWorkAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Every pull or autoRefresh empties the list before reloading, so a response replaces the
        // earlier items instead of being appended after them.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mList.clear();
                initData();
            }
        });
        // Only pull-to-refresh is used; autoRefresh triggers onRefresh at once, which performs the
        // first load without user action.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The request is scoped to the logged-in user's id taken from MyApplication.
        params.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getClassWorkList(params, new MyObserver<ClassWorkBean>(this) {
            @Override
            public void onNext(ClassWorkBean classWorkBean) {
                // Called before any branch, so success, empty data and a server-side error all end
                // the refresh animation.
                finishLoading();
                if ("ok".equals(classWorkBean.getStatus())){
                    // An "ok" status with null or empty data leaves the list empty and only shows
                    // a toast.
                    if (classWorkBean.getData() != null && classWorkBean.getData().size() > 0){
                        mList.addAll(classWorkBean.getData());
                        mAdapter.setData(mList);
                    } else {
                        ToastUtil.showToast(ClassWorkActivity.this, "您还没有班级事务！");
                    }
                } else {
                    ToastUtil.showToast(ClassWorkActivity.this, classWorkBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport failures also stop the refresh indicator; otherwise the layout would
                // stay in its refreshing state.
                finishLoading();
                ToastUtil.showToast(ClassWorkActivity.this, "请求失败！");
            }
        });
    }

    private void finishLoading() {
        mRefreshLayout.finishRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it drives the refresh layout. CompleteClassWorkActivity
     * posts ("refreshClassWork", 0) after a successful submit, which reloads this list; other
     * types or messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if ("refreshClassWork".equals(messageEvent.type)) {
            if (messageEvent.message == 0) {
                mRefreshLayout.autoRefresh();
            }
        }
    }
}
