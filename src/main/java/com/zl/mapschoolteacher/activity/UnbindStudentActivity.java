/*
 * Shows the bind status of students in the teacher's master class, with three exclusive tabs for
 * all, unbound and bound students. initData requests the class's bind info and gives each student
 * a pinyin spelling and first letter. It then sorts the students, splits them by their relation
 * flag into the unbound and bound lists, and shows the list of whichever tab is checked.
 * Pull-to-refresh clears all three lists and runs initData again. Tab clicks switch between the
 * stored lists without a new request.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.UnbindStudentAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.UnbindStudents;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看班级中学生的绑定情况
 */
public class UnbindStudentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private SwipeRefreshLayout swipe_refresh;
    private ListView list_view;
    private RelativeLayout mNullDataRl;
    private TextView mNullDataTv;
    private UnbindStudentAdapter adapter;
    private CheckedTextView allBindCTV;
    private CheckedTextView unbindCTV;
    private CheckedTextView bindCTV;
    /**
     * HTML text shown when the unbound list is empty, meaning every student is bound. The <br/>
     * becomes a line break through Html.fromHtml.
     */
    private String mUnbindStr = "恭喜您，<br/>本班学生已全部绑定完成！";
    /**
     * Shown when the bound list is empty.
     */
    private String mBindStr = "暂时没有学生被绑定，<br/>快督促家长绑定学生吧！";
    /**
     * After a load, each student appears in mAllData and in exactly one of the other two lists.
     * The refresh listener clears all three together.
     */
    private List<UnbindStudents.DataBean> mAllData = new ArrayList<>();
    private List<UnbindStudents.DataBean> mUnbindData = new ArrayList<>();
    private List<UnbindStudents.DataBean> mBindData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_student);

        initView();
        // initView must run first because initData sets the adapter on list_view, and its callback
        // touches the tab and empty-state views.
        initData();
        initListener();

    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        allBindCTV.setOnClickListener(this);
        unbindCTV.setOnClickListener(this);
        bindCTV.setOnClickListener(this);
    }

    private void initData() {
        showProgress("正在加载...");
        MyApplication.getMasterClass().getClassId();

        Map<String, String> map = new HashMap<>();
        map.put("class_id", MyApplication.getMasterClass().getClassId());
        // Uses the master class's id. The callback runs later, after the adapter below has already
        // been set on the list.
        HttpUtils.getInstance().getBindInfoByClass(map, new MyObserver<UnbindStudents>(this) {
            @Override
            public void onNext(UnbindStudents unbindStudents) {
                super.onNext(unbindStudents);
                // Both success and error stop the progress dialog and the refresh spinner.
                cancelProgress();
                if (swipe_refresh != null) {
                    swipe_refresh.setRefreshing(false);
                }
                if ("ok".equals(unbindStudents.getStatus())) {
                    List<UnbindStudents.DataBean> data = unbindStudents.getData();
                    if (data != null && data.size() > 0) {
                        for (UnbindStudents.DataBean dataBean : data) {
                            String studentName = dataBean.getStudentName();
                            String pinyin = TextPinyinUtil.getInstance().getPinyin(studentName);
                            dataBean.setAllSpell(pinyin);
                            // Spell is the uppercased first pinyin letter, or "#" if that letter
                            // is not A to Z. With pinyin "lisi" the spell is "L", and the full
                            // pinyin is kept in allSpell.
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                dataBean.setSpell(sortString.toUpperCase());
                            } else {
                                dataBean.setSpell("#");
                            }
                            mAllData.add(dataBean);

                        }

                        // Sorting by DataBean's natural ordering before the split keeps both
                        // sub-lists in the same relative order as mAllData.
                        Collections.sort(mAllData);

                        for (int i = 0; i < mAllData.size(); i++) {
                            // A relation of exactly "false" marks an unbound student; any other
                            // value counts as bound.
                            if (mAllData.get(i).getRelation().equals("false")) {
                                mUnbindData.add(mAllData.get(i));
                            } else {
                                mBindData.add(mAllData.get(i));
                            }

                        }

                        // Only the checked tab's list is pushed to the adapter, so a refresh keeps
                        // the current tab.
                        if (allBindCTV.isChecked()) setDataToAdapter(mAllData, "all");
                        if (unbindCTV.isChecked()) setDataToAdapter(mUnbindData, "unbind");
                        if (bindCTV.isChecked()) setDataToAdapter(mBindData, "bind");
                    }
                } else {
                    ToastUtil.showToast(UnbindStudentActivity.this, unbindStudents.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                if (swipe_refresh != null) {
                    swipe_refresh.setRefreshing(false);
                }
                ToastUtil.showToast(UnbindStudentActivity.this, "请求失败!");
            }
        });

        // A new adapter is created on every initData call, including each refresh, and it replaces
        // the previous one on the list.
        adapter = new UnbindStudentAdapter(context);
        list_view.setAdapter(adapter);


    }

    /**
     * type tells the adapter and the empty-state text which tab is shown. An empty list hides the
     * list and shows the message: blank for "all", the all-bound text for "unbind", and the
     * none-bound text for any other type.
     */
    private void setDataToAdapter(List<UnbindStudents.DataBean> data, String type) {
        if (data.size() > 0) {
            swipe_refresh.setVisibility(View.VISIBLE);
            mNullDataRl.setVisibility(View.GONE);
            adapter.addAll(data, type);
        } else {
            swipe_refresh.setVisibility(View.GONE);
            mNullDataRl.setVisibility(View.VISIBLE);
            if ("all".equals(type)) {
                mNullDataTv.setText("");
            } else if ("unbind".equals(type)) {
                mNullDataTv.setText(Html.fromHtml(mUnbindStr));
            } else {
                mNullDataTv.setText(Html.fromHtml(mBindStr));
            }
        }
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        allBindCTV = findViewById(R.id.allBindCTv);
        unbindCTV = findViewById(R.id.unbindCTv);
        bindCTV = findViewById(R.id.bindCTv);

        mNullDataTv = findViewById(R.id.bindInfo_nullDataTv);
        mNullDataRl = findViewById(R.id.bindInfo_nullDataRl);

        list_view = findViewById(R.id.list_view);
        swipe_refresh = findViewById(R.id.swipe_refresh);

        // 刷新 列表属性
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first stops the reload from appending duplicates, since onNext adds to
                // these lists rather than replacing them.
                mAllData.clear();
                mUnbindData.clear();
                mBindData.clear();
                initData();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tab case checks its own view in white, unchecks the other two in new_bg, and
            // then shows its stored list; no request is made.
            case R.id.allBindCTv:
                allBindCTV.setChecked(true);
                allBindCTV.setTextColor(getResources().getColor(R.color.white));
                bindCTV.setChecked(false);
                bindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                unbindCTV.setChecked(false);
                unbindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                setDataToAdapter(mAllData, "all");
                break;
            case R.id.unbindCTv:
                unbindCTV.setChecked(true);
                unbindCTV.setTextColor(getResources().getColor(R.color.white));
                allBindCTV.setChecked(false);
                allBindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                bindCTV.setChecked(false);
                bindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                setDataToAdapter(mUnbindData, "unbind");
                break;
            case R.id.bindCTv:
                bindCTV.setChecked(true);
                bindCTV.setTextColor(getResources().getColor(R.color.white));
                allBindCTV.setChecked(false);
                allBindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                unbindCTV.setChecked(false);
                unbindCTV.setTextColor(getResources().getColor(R.color.new_bg));
                setDataToAdapter(mBindData, "bind");
                break;
            default:
                break;
        }
    }
}
