/*
 * Shows today's attendance for the application's master class as two four-column grids: the
 * students from getCardStu and those from getNoCardStu. onCreateView binds the views with
 * ButterKnife, builds both adapters over empty lists, and starts the request. When the response
 * arrives, it stops the refresh spinner, passes the remaining-days count to the hosting
 * AttendanceStatisticalActivity, and then fills or hides each section. Pulling to refresh clears
 * the lists and repeats the request. onDestroyView unbinds the views, which sets them to null, so
 * the callback checks for null before touching them.
 */
package com.zl.mapschoolteacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.AttendanceStatisticalActivity;
import com.zl.mapschoolteacher.adapter.TodayStatisListItemAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.FindTodayCardInfoBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤统计-今日统计
 */
public class TodayStatisticalFragment extends Fragment {
    @BindView(R.id.todayStatis_noAttendNumTv)
    TextView mNoAttendNumTv;
    @BindView(R.id.todayStatis_noAttendRecyclerView)
    RecyclerView mNoAttendRecyclerView;
    @BindView(R.id.todayStatis_noAttendLl)
    LinearLayout mNoAttendLl;
    @BindView(R.id.todayStatis_attendNumTv)
    TextView mAttendNumTv;
    @BindView(R.id.todayStatis_attendRecyclerView)
    RecyclerView mAttendRecyclerView;
    @BindView(R.id.todayStatis_attendLl)
    LinearLayout mAttendLl;
    @BindView(R.id.attendStatis_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the bound fields.
     */
    Unbinder unbinder;

    private View mView;
    private Context mContext;
    private AttendanceStatisticalActivity mActivity;
    private List<FindTodayCardInfoBean.DataBean.StuBean> mCardStuList = new ArrayList<>();
    private List<FindTodayCardInfoBean.DataBean.StuBean> mNoCardStuList = new ArrayList<>();
    private TodayStatisListItemAdapter mCardAdapter;
    private TodayStatisListItemAdapter mNoCardAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root layout's own layout_ attributes are not applied when the
        // view is inflated.
        mView = inflater.inflate(R.layout.fragment_today_statistical, null);
        mContext = getActivity();
        // The hosting activity must be an AttendanceStatisticalActivity, or this cast throws
        // ClassCastException.
        mActivity = (AttendanceStatisticalActivity) mContext;
        // Binding must run before initView and initData, since they use the @BindView fields that
        // this call assigns.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mCardAdapter = new TodayStatisListItemAdapter(mContext, mCardStuList);
        // Lays out the student cells in a vertical grid four cells wide.
        mAttendRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4,LinearLayoutManager.VERTICAL,false));
        mAttendRecyclerView.setAdapter(mCardAdapter);

        mNoCardAdapter = new TodayStatisListItemAdapter(mContext, mNoCardStuList);
        mNoAttendRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4,LinearLayoutManager.VERTICAL,false));
        mNoAttendRecyclerView.setAdapter(mNoCardAdapter);
        //设置刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears whichever lists the fields hold now; after a response these are the lists
                // from that response.
                if (mCardStuList != null) {
                    mCardStuList.clear();
                }
                if (mNoCardStuList != null) {
                    mNoCardStuList.clear();
                }
                initData();
            }
        });
    }

    private void initData() {
        // The spinner shows on every request, including the first one started from onCreateView.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String,String> map = new HashMap<>();
        // Requires MyApplication.getMasterClass() to be non-null when the request is built.
        map.put("class_id",MyApplication.getMasterClass().getClassId());
        HttpUtils.getInstance().getTodayCardInfo(map, new MyObserver<FindTodayCardInfoBean>(getActivity()){
            @Override
            public void onNext(FindTodayCardInfoBean findTodayCardInfoBean) {
                super.onNext(findTodayCardInfoBean);
                // The layout is null once onDestroyView has unbound the views, for example when
                // the response arrives after the view is gone.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if ("ok".equals(findTodayCardInfoBean.getStatus())) {
                    // A negative count is shown as 0, so -3 becomes 0 while 5 stays 5.
                    if (findTodayCardInfoBean.getData().getDays() >= 0) {
                        mActivity.setRemainDayTv(findTodayCardInfoBean.getData().getDays());
                    } else {
                        mActivity.setRemainDayTv(0);
                    }
                    // A null view means the bindings have been cleared. The activity's day count
                    // is still updated, but the lists and sections are left alone.
                    if (mAttendNumTv == null) {
                        return;
                    }
                    // The field now points at the response's list. A null or empty list hides the
                    // whole section, while three students show "共3人" and go to the adapter.
                    mCardStuList = findTodayCardInfoBean.getData().getCardStu();
                    if (mCardStuList != null && mCardStuList.size() > 0) {
                        mAttendNumTv.setText("共" + mCardStuList.size() + "人");
                        mAttendLl.setVisibility(View.VISIBLE);
                        mCardAdapter.setListData(mCardStuList);
                    } else {
                        mAttendLl.setVisibility(View.GONE);
                    }
                    mNoCardStuList = findTodayCardInfoBean.getData().getNoCardStu();
                    if (mNoCardStuList != null && mNoCardStuList.size() > 0) {
                        mNoAttendNumTv.setText("共" + mNoCardStuList.size() + "人");
                        mNoAttendLl.setVisibility(View.VISIBLE);
                        mNoCardAdapter.setListData(mNoCardStuList);
                    } else {
                        mNoAttendLl.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-"ok" status only the server's message is shown, and the lists and
                    // visibility stay as they were.
                    ToastUtil.showToast(getActivity(), findTodayCardInfoBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtil.showToast(getActivity(), "请求失败！");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null. Calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
