/*
 * Shows the user's points records in a paged list with pull-to-refresh, load-more and a type
 * filter. initView calls autoRefresh, whose refresh listener from initListener clears the list and
 * loads page 1. Load-more advances mPageNumber until it passes mTotalPage, which each reply
 * updates. The filter popup sets eavType, resets paging and reloads. initData sends eavType,
 * mPageNumber and a page size of 20, and appends each reply to mList, the list the adapter
 * displays. The window is dimmed while the popup is open.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.MyCreditsAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MyCreditsBean;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditsActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    private MyCreditsAdapter mAdapter;

    private PopupWindow typeWindow;
    private ListView typeListView;
    private RecordAdapter mFilterAdapter;
    /**
     * Natural width of the popup content, measured once and used to place the popup left of the
     * filter button.
     */
    private int measuredWidth;

    /**
     * Type code sent to the server; empty means no filter, which is what the first entry maps to.
     */
    private String eavType = "";
    /**
     * Each entry is a display label, an underscore and a one-digit type code; the click handler
     * sends the part after the underscore and getView shows the part before it.
     */
    private String[] recordTypeName = {"全部_0", "自由评价_2", "考勤_3", "课堂评价_4", "家校互动_1", "获奖事件_5", "信息录入_6", "其他_7"};

    /**
     * Shared with MyCreditsAdapter, so clearing or appending here changes what the list shows
     * after the next notify.
     */
    List<MyCreditsBean.DataBean.ListDataBean> mList = new ArrayList<>();
    private int mPageNumber = 1;
    private int mTotalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);

        setStatusColor();
        initView();
        initListener();
        initFilterWinodow();


    }

    private void initView() {

        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the activity behind the popup; the popup's dismiss listener restores full
                // opacity.
                setAlpha(0.3f);
                // Shifting left by the popup's own width makes it open leftward from the filter
                // button, with small fixed pixel offsets.
                typeWindow.showAsDropDown(findViewById(R.id.filter), -measuredWidth + 70, -25);
            }
        });

        mRecyclerView = findViewById(R.id.credits_recyclerView);
        mRefreshLayout = findViewById(R.id.credits_refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MyCreditsAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        // Starts the first load through the refresh listener set in initListener.
        mRefreshLayout.autoRefresh();

    }


    private void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Earlier pages are dropped before the request, so a refresh shows only the new
                // first page.
                mList.clear();
                mPageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mTotalPage 3, pulling up on page 3 makes mPageNumber 4, which
                // exceeds the total, so no request is sent and the footer switches to
                // no-more-data.
                mPageNumber += 1;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });

    }


    private void initFilterWinodow() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        typeListView = view.findViewById(R.id.lv_popup_list);

        // Measuring with unspecified width and height yields the content's natural size before it
        // is ever shown.
        view.measure(0, 0);
        measuredWidth = view.getMeasuredWidth();
        typeWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        typeWindow.setOnDismissListener(() -> setAlpha(1.0f));

        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which then runs the alpha-restoring listener.
        typeWindow.setFocusable(true);
        mFilterAdapter = new RecordAdapter(this);
        typeListView.setAdapter(mFilterAdapter);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFilterAdapter.setPos(position);
                typeWindow.dismiss();
                // Example: position 3, "课堂评价_4", yields type "4"; position 0 yields "0", which is
                // sent as an empty type.
                String type = recordTypeName[position].split("_")[1];
                if ("0".equals(type)) {
                    eavType = "";
                } else {
                    eavType = type;
                }

                // The old type's rows are cleared and redrawn before the new request returns; the
                // new type starts at its first page.
                mList.clear();
                mPageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });

        typeListView.measure(0, 0);
        typeWindow.setWidth(typeListView.getMeasuredWidth());
        typeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typeWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropright));
        typeWindow.setOutsideTouchable(true);
    }

    public void setAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApplication.getUser_2().getMId());
        params.put("type", eavType + "");
        params.put("page_number", mPageNumber + "");
        params.put("page_size", "20");
        HttpUtils.getInstance().getIntegralRecords(params, new MyObserver<MyCreditsBean>(this) {
            @Override
            public void onNext(MyCreditsBean data) {
                // Stops both the refresh and load-more indicators whatever the reply holds.
                finishLoading();
                if ("ok".equals(data.getStatus())) {
                    List<MyCreditsBean.DataBean.ListDataBean> listdata = data.getData().getListdata();
                    // Updated on every reply so load-more stops at the server's current page
                    // count.
                    mTotalPage = data.getData().getTotalPage();
                    if (listdata != null && listdata.size() > 0) {
                        mList.addAll(listdata);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(CreditsActivity.this, "您目前还没有积分记录哦！");
                    }
                } else {
                    ToastUtil.showToast(CreditsActivity.this, data.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
                ToastUtil.showToast(CreditsActivity.this, "请求失败!");
            }
        });
    }

    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Filter list adapter over recordTypeName that highlights the row at pos, the last chosen
     * filter.
     */
    public class RecordAdapter extends BaseAdapter {

        Context context;
        private int pos = 0;

        public RecordAdapter(CreditsActivity context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return recordTypeName.length;
        }

        @Override
        public String getItem(int i) {
            return recordTypeName[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain centered TextViews of 120 by 40 dp built in code and reused through
            // convertView.
            if (convertView == null) {
                TextView textView = new TextView(context);
                convertView = textView;
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(DensityUtils.dp2px(context, 120f));
                textView.setHeight(DensityUtils.dp2px(context, 40f));
            }
            TextView textview = (TextView) convertView;
            String item = getItem(position);
            // The regex removes an underscore followed by one digit, so "考勤_3" shows as "考勤".
            textview.setText(item.replaceAll("\\_\\d", ""));
            if (position == pos) {
                textview.setTextColor(getResources().getColor(R.color.title_bg));
            } else {
                textview.setTextColor(getResources().getColor(R.color.text_3));
            }
            return convertView;
        }

        /**
         * Redraws the list so the highlight moves to the chosen row.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }
    }
}
