/*
 * Loads the current teacher's honor badges from the server and splits them into two grids, earned
 * and not yet earned, with a count of earned over total. onCreate builds the grids with adapters
 * bound to two shared lists before initData starts the request, so the response handler only has
 * to fill those lists and notify the adapters. A progress dialog is shown for the request and
 * closed on both success and error; a non-ok status shows the server's message instead.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.HallHonorAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TeacherHonorsBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallHonorActivity extends BaseActivity {


    /**
     * Earned badges; this exact list object is held by getAdapter, so it is filled in place rather
     * than replaced.
     */
    List<TeacherHonorsBean.DataBean> list_has = new ArrayList<>();
    /**
     * Badges not yet earned, held by unGetAdapter in the same way.
     */
    List<TeacherHonorsBean.DataBean> list_no = new ArrayList<>();
    private HallHonorAdapter getAdapter;
    private HallHonorAdapter unGetAdapter;
    private TextView tv_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_honor);
        setStatus(this);
        initView();
        initData();
    }

    private void initData() {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String,String> map = new HashMap<>();
        map.put("uid",MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getTeacherHonors(map, new MyObserver<TeacherHonorsBean>(this) {
            @Override
            public void onNext(TeacherHonorsBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus())) {
                    List<TeacherHonorsBean.DataBean> datas = bean.getData();
                    // A missing or empty data list leaves both grids and the count label
                    // untouched.
                    if (datas != null && datas.size() > 0) {
                        int num_has = 0;
                        for (TeacherHonorsBean.DataBean dataBean : datas) {
                            // A badge counts as earned if isCustom returns 1 or its progress has
                            // reached its target; percent 5 with total 5 goes to list_has, percent
                            // 3 with total 5 goes to list_no.
                            if (dataBean.isCustom()==1||dataBean.getPercent()>=dataBean.getTotal()) {
                                //自定义的或者达到指标的勋章显示在已获得里
                                num_has++;
                                list_has.add(dataBean);
                            } else {
                                list_no.add(dataBean);
                            }
                        }
                        // After this single load num_has equals list_has.size(), since both grow
                        // together in the loop; 3 earned out of 8 badges gives the label 已获得3/8.
                        tv_num.setText("已获得" + num_has + "/" + datas.size());
                        getAdapter.notifyDataSetChanged();
                        unGetAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtil.showToast(HallHonorActivity.this, bean.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(HallHonorActivity.this, "请求失败!");
            }
        });

    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        tv_num = findViewById(R.id.tv_num);
        GridView gv_has = findViewById(R.id.gv_has);
        GridView gv_no = findViewById(R.id.gv_no);
        // The third argument differs between the two adapters, 1 for the earned grid and 0 for the
        // other.
        getAdapter = new HallHonorAdapter(this, list_has, 1);
        gv_has.setAdapter(getAdapter);
        unGetAdapter = new HallHonorAdapter(this, list_no, 0);
        gv_no.setAdapter(unGetAdapter);
    }

    /**
     * Gives the status bar a solid white background: the translucent flag is cleared and system
     * bar background drawing is enabled, while the color itself is set only on Lollipop and later.
     */
    public void setStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.white));
        }
    }
}
