/*
 * Shows the students of the teacher's class in two sections, those with attendance and those
 * without, and pushes a remaining-day count to the host activity. onCreateView binds the views,
 * gives each RecyclerView an adapter over its own list, and starts the request; pulling to refresh
 * clears both lists and requests again. Each "ok" response sorts students into the two lists by
 * getCardDays(). Each section then shows its count and becomes visible, or is hidden when its list
 * is empty. The host must be an AttendanceStatisticalActivity, since getActivity() is cast to it.
 */
package com.zl.mapschoolteacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zl.mapschoolteacher.adapter.AttendanceStatisAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AttendanceClassBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计考勤  已考勤Fragment
 */
public class JoinAttendanceFragment extends Fragment {

    @BindView(R.id.todayStatis_joinNumTv)
    TextView mJoinNumTv;
    @BindView(R.id.todayStatis_joinRecyclerView)
    RecyclerView mJoinRecyclerView;
    @BindView(R.id.todayStatis_joinLl)
    LinearLayout mJoinLl;
    @BindView(R.id.todayStatis_noJoinNumTv)
    TextView mNoJoinNumTv;
    @BindView(R.id.todayStatis_noJoinRecyclerView)
    RecyclerView mNoJoinRecyclerView;
    @BindView(R.id.todayStatis_noJoinLl)
    LinearLayout mNoJoinLl;
    @BindView(R.id.attendStatis_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView; after unbind the bound view
     * fields are null.
     */
    Unbinder unbinder;
    private Context mContext;
    private View mView;
    private AttendanceStatisAdapter mJoinAdapter;
    private AttendanceStatisAdapter mNoJoinAdapter;
    private AttendanceStatisticalActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_join_attendance, null);
        mContext = getActivity();
        // Throws ClassCastException if the host is any other activity; the cast is needed for
        // setRemainDayTv.
        mActivity = (AttendanceStatisticalActivity) getActivity();
        // Binding must come before initView and initData, which use the bound views.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        // Each adapter starts over its own list; the same lists are passed again through setData
        // after each response.
        mJoinAdapter = new AttendanceStatisAdapter(mContext, mJoinData);
        mJoinRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mJoinRecyclerView.setAdapter(mJoinAdapter);

        mNoJoinAdapter = new AttendanceStatisAdapter(mContext, mNoJoinData);
        mNoJoinRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mNoJoinRecyclerView.setAdapter(mNoJoinAdapter);

        // 刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first is needed because initData only appends; without it a refresh
                // would list each student twice.
                mJoinData.clear();
                mNoJoinData.clear();
                initData();
            }
        });
    }

    private List<AttendanceClassBean.DataBean.StuBean> mJoinData = new ArrayList<>();   //已考勤学生数据
    private List<AttendanceClassBean.DataBean.StuBean> mNoJoinData = new ArrayList<>();   //未考勤学生数据

    private void initData() {
        // Shows the spinner for both the first load and refreshes; both response paths turn it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);

        Map<String, String> map = new HashMap<>();
        // The class id is read from MyApplication.getMasterClass() on every call.
        map.put("class_id", MyApplication.getMasterClass().getClassId());
        HttpUtils.getInstance().getClassAttendaceInfo(map, new MyObserver<AttendanceClassBean>(getActivity()) {
            @Override
            public void onNext(AttendanceClassBean bean) {
                super.onNext(bean);
                // The view may be destroyed before the response arrives, and unbind sets this
                // field to null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if ("ok".equals(bean.getStatus())) {
                    // Negative day counts are clamped, so -3 shows as 0 while 5 shows as 5.
                    if(bean.getData().getDays() >= 0){
                        mActivity.setRemainDayTv(bean.getData().getDays());
                    }else{
                        mActivity.setRemainDayTv(0);
                    }

                    List<AttendanceClassBean.DataBean.StuBean> stuList = bean.getData().getList();
                    // A null or empty list adds no students; both sections are still updated
                    // from the current lists below.
                    if (stuList != null && stuList.size() > 0) {
                        for (int i = 0; i < stuList.size(); i++) {
                            // A student with zero card days counts as not attended; any other
                            // value, negatives included, counts as attended.
                            if (stuList.get(i).getCardDays() == 0) {
                                mNoJoinData.add(stuList.get(i));
                            } else {
                                mJoinData.add(stuList.get(i));
                            }
                        }
                    }

                    // mJoinLl is null once the view is unbound, so the view updates below are
                    // skipped after onDestroyView.
                    if (mJoinLl == null) {
                        return;
                    }

                        // 已考勤
                        if (mJoinData != null && mJoinData.size() > 0) {
                            // With three attended students the label reads "共3人".
                            mJoinNumTv.setText("共" + mJoinData.size() + "人");
                            mJoinLl.setVisibility(View.VISIBLE);
                            mJoinAdapter.setData(mJoinData);
                        } else {
                            mJoinLl.setVisibility(View.GONE);
                        }

                        // 未考勤
                        if (mNoJoinData != null && mNoJoinData.size() > 0) {
                            mNoJoinNumTv.setText("共" + mNoJoinData.size() + "人");
                            mNoJoinLl.setVisibility(View.VISIBLE);
                            mNoJoinAdapter.setData(mNoJoinData);
                        } else {
                            mNoJoinLl.setVisibility(View.GONE);
                        }
                } else {
                    ToastUtil.showToast(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A failed request leaves both lists and both sections as they were.
                ToastUtil.showToast(getActivity(), "请求失败！");
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; calling it a second time throws IllegalStateException from the
        // binding.
        unbinder.unbind();
    }
}
