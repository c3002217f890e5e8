/*
 * Builds the teacher home screen: a banner carousel, a fixed grid of four main tiles and a second
 * grid of feature tiles, each opening its own activity. onCreateView reads module switches from
 * the "config" preferences before initList builds the tiles, because the eighth feature tile
 * depends on the quality-summary state. Three server calls then update shared state after the
 * layout exists. initBanner replaces the carousel and may take over tile 7, getAcceptGift may open
 * a gift dialog, and requestEvalueStatus sets the red dot on the class-evaluation tile. Custom
 * quick tags chosen in a dialog are saved in SPUtils preferences and read back by initList and the
 * tile-7 click handler.
 */
package com.zl.mapschoolteacher.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.MyGridview;
import com.zl.mapschoolteacher.activity.AttendanceActivity;
import com.zl.mapschoolteacher.activity.AttendanceSpecialActivity;
import com.zl.mapschoolteacher.activity.BooksMessageActivity;
import com.zl.mapschoolteacher.activity.ClassEvaluationActivity;
import com.zl.mapschoolteacher.activity.ClassSortActivity;
import com.zl.mapschoolteacher.activity.ClassWorkActivity;
import com.zl.mapschoolteacher.activity.EndOfSummarizeActivity;
import com.zl.mapschoolteacher.activity.EvaluateStudentActivity;
import com.zl.mapschoolteacher.activity.ExamGradeActivity;
import com.zl.mapschoolteacher.activity.HallHonorActivity;
import com.zl.mapschoolteacher.activity.KaoqinActivity;
import com.zl.mapschoolteacher.activity.PingjiaSearchActivity;
import com.zl.mapschoolteacher.activity.QualityReportStaffActivity;
import com.zl.mapschoolteacher.activity.ScheduleActivity;
import com.zl.mapschoolteacher.activity.StudentListActivity;
import com.zl.mapschoolteacher.activity.StudentRankingActivity;
import com.zl.mapschoolteacher.activity.WebActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.AcceptGiftBean;
import com.zl.mapschoolteacher.custom.ImageCycleView;
import com.zl.mapschoolteacher.dialog.AlertDialog;
import com.zl.mapschoolteacher.dialog.NoMoreTipDialog;
import com.zl.mapschoolteacher.dialog.SelectCustomTagDialog;
import com.zl.mapschoolteacher.dialog.interfaces.NoMoreTipDialogCancleClickListener;
import com.zl.mapschoolteacher.dialog.interfaces.NoMoreTipDialogConfirmClickListener;
import com.zl.mapschoolteacher.entity.ModuleControll;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.dto.Banner;
import com.zl.mapschoolteacher.entity.dto.ClassEvaluateVo;
import com.zl.mapschoolteacher.mall.TributeRecordDialogActivity;
import com.zl.mapschoolteacher.mapstore.MapStoreActivity;
import com.zl.mapschoolteacher.scan.CaptureActivity;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the scan icon and the search views registered in
 * onCreateView.
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    public FragmentTransaction transaction;
    ImageCycleView ad_view;
    HomeAdapter adapter;
    List<HomeItem> list = new ArrayList<>();
    List<HomeItem> listMore = new ArrayList<>();
    HomeAdapter adapterMore;
    GridView gridView;
    MyGridview gridViewMore;
    ImageView mSummarize;
    private View view;
    public SharedPreferences sp;
    /**
     * Width of one tile: a quarter of the screen width after a 52dp margin, set by getWidth.
     */
    private int item_width;
    /**
     * Calendar.DAY_OF_WEEK value, where 1 is Sunday and 7 is Saturday. Set in onCreateView and
     * again by switchPage case 2; onHiddenChanged reads it without refreshing it.
     */
    private int week;
    /**
     * Module switch values parsed from the "moduleControlls" preference; they stay 0 when that
     * list is absent or empty.
     */
    private int mTermSumState;
    private int mQualitySumState;
    private List<ModuleControll> mModuleControlls;
    private LinearLayout ll_root;
    /**
     * Banner entries from the last successful response, kept in the same order as icons so a
     * carousel position maps to its entry.
     */
    List<Banner.DataBean.BannerBean> banners = new ArrayList<>();
    /**
     * Image sources for the carousel: either a URL or a "local:" string holding a resource id.
     */
    ArrayList<String> icons = new ArrayList<>();
    /**
     * Server-supplied activity that, when present, replaces the label and icon of feature tile 7
     * and can make that tile open a web page.
     */
    Banner.DataBean.HomeActivityBean homeActivity;
    /**
     * Loads and handles clicks for the carousel images, using the banners list filled by
     * initBanner.
     */
    ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {


        //在该方法中加载轮播图片
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // A "local:" prefix marks a resource id rather than a URL; "local:123", for example,
            // loads resource 123. Remote images also keep their source in Glide's disk cache.
            if (imageURL.startsWith("local:")) {
                int id = Integer.parseInt(imageURL.replace("local:", ""));
                Glide.with(getActivity()).load(id)
                        .centerCrop().crossFade().into(imageView);

            } else

                Glide.with(getActivity()).load(imageURL).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop().crossFade().into(imageView);

        }

        //轮播图点击事件监听
        @Override
        public void onImageClick(int position, View imageView) {
            // Before the first banner response, banners is empty and clicks on the placeholder
            // image do nothing.
            if (banners != null && banners.size() > 0) {
                Banner.DataBean.BannerBean bannerBean = banners.get(position);
                HashMap map = new HashMap<String, String>();
                map.put("bannerId", bannerBean.getmId() + "");
                MobclickAgent.onEvent(getActivity(), "HomeBannerClick", map);
                // Action 1 opens the banner's URL in WebActivity, and action 2 routes to a native
                // screen through switchPage. The click is logged to analytics under the banner id
                // in both cases.
                if (bannerBean.getAction() == 1) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", banners.get(position).getName());
                    intent.putExtra("url", banners.get(position).getUrl());
                    startActivity(intent);
                } else if (bannerBean.getAction() == 2) {
                    Integer appActivity = bannerBean.getAppActivity();
                    switchPage(appActivity);
                }
            }

        }
    };

    /**
     * Maps a banner's appActivity code, 1 to 6, to a screen. Codes without a case do nothing.
     */
    private void switchPage(Integer page) {
        Intent intent;
        switch (page) {
            //综合评价
            case 1:
                // An empty teacher-course table means the teacher has no classes, so a toast
                // appears instead of the student list.
                if (DbUtils.teacherCourseDao.count() == 0) {
                    ToastUtil.showToast(getActivity(), "您没有教授任何班级！");
                    return;
                }
                intent = new Intent(getActivity(), StudentListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("evaluateType", HttpUrlConfig.SYNTHE_EVALUATE);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //作业评价
            case 2:
                // Re-reads the weekday at click time. On Saturday or Sunday nothing opens, and no
                // toast is shown, unlike the feature-grid tile.
                week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                if (week != 1 && week != 7) {
                    startActivity(new Intent(getActivity(), ClassWorkActivity.class));
                }
                break;
            //厅堂荣誉
            case 3:
                startActivity(new Intent(getActivity(), HallHonorActivity.class));
                break;
            //班级考勤
            case 4:
                // Attendance needs a head-teacher class with a class id; otherwise an alert dialog
                // explains this and no screen opens.
                if (MyApplication.getMasterClass() == null ||
                        MyApplication.getMasterClass().getClassId() == null) {
                    android.support.v4.app.FragmentManager fm = getFragmentManager();
                    AlertDialog newInstance = AlertDialog.newInstance("提示", "只有班主任才能做考勤,\n如有疑问请联络学校管理员！", false);
                    newInstance.show(fm, "");
                    return;
                }

                String schoolId = MyApplication.getMasterClass().getSchoolId();
                // Schools with these ids use the alternate attendance screen; every other school
                // id, including null, uses the default one.
                if ("2".equals(schoolId) || "16".equals(schoolId) || "11".equals(schoolId) ||
                        "21".equals(schoolId) || "6".equals(schoolId)) {
                    startActivity(new Intent(getActivity(), AttendanceSpecialActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), AttendanceActivity.class));
                }
                break;
            //地图商城
            case 5:
                startActivity(new Intent(getActivity(), MapStoreActivity.class));
                break;
            //班级排行
            case 6:
                startActivity(new Intent(getActivity(), ClassSortActivity.class));
                break;

        }
    }

    /**
     * The order of steps matters. setModuleControlls must run before initList, which reads
     * mQualitySumState, and both lists are filled before the adapters wrap them. The banner, gift
     * and evaluation requests start last and change the lists later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pingjia, null);
        sp = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        view.findViewById(R.id.ed_search).setOnClickListener(this);
        ll_root = view.findViewById(R.id.ll_root);
        gridView = view.findViewById(R.id.gridView);
        gridViewMore = view.findViewById(R.id.gridViewMore);
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        view.findViewById(R.id.iv_scan).setOnClickListener(this);
        ad_view = view.findViewById(R.id.ad_view);
        mSummarize = view.findViewById(R.id.summarize);
        week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        getWidth();
        setModuleControlls();
        initList();
        initBanner();

        // Type 1 and type 2 select different item layouts and row heights in HomeAdapter.
        adapter = new HomeAdapter(getActivity(), list, 1);
        adapterMore = new HomeAdapter(getActivity(), listMore, 2);
        gridView.setAdapter(adapter);
        gridViewMore.setAdapter(adapterMore);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewMore.setSelector(new ColorDrawable(0));
        // The main grid positions follow initList's order: 0 free evaluation, 1 homework, 2 class
        // evaluation, 3 attendance.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                switch (position) {
                    //评价
                    case 0:
                        if (DbUtils.teacherCourseDao.count() == 0) {
                            ToastUtil.showToast(getActivity(), "您没有教授任何班级！");
                            return;
                        }
                        intent = new Intent(getActivity(), StudentListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("evaluateType", HttpUrlConfig.SYNTHE_EVALUATE);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    //作业
                    case 1:
                        intent = new Intent(getActivity(), BooksMessageActivity.class);
                        startActivity(intent);
                        break;
                    //课堂评价
                    case 2:
                        intent = new Intent(getActivity(), ClassEvaluationActivity.class);
                        startActivity(intent);
                        break;
                    //考勤
                    case 3:
                        // The same head-teacher check and school-id routing as switchPage case 4.
                        if (MyApplication.getMasterClass() == null ||
                                MyApplication.getMasterClass().getClassId() == null) {
                            android.support.v4.app.FragmentManager fm = getFragmentManager();
                            AlertDialog newInstance = AlertDialog.newInstance("提示", "只有班主任才能做考勤,\n如有疑问请联络学校管理员！", false);
                            newInstance.show(fm, "");
                            return;
                        }

                        String schoolId = MyApplication.getMasterClass().getSchoolId();
                        if ("2".equals(schoolId) || "16".equals(schoolId) || "11".equals(schoolId)
                                || "21".equals(schoolId) || "6".equals(schoolId)) {
                            intent = new Intent(getActivity(), AttendanceSpecialActivity.class);
                        } else {
                            intent = new Intent(getActivity(), AttendanceActivity.class);
                        }
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Only the eighth tile handles a long press; every other position returns false, so the
        // press is not consumed.
        gridViewMore.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                HomeItem item = listMore.get(position);
                switch (position) {
                    // When the quality report occupies tile 7 for a head teacher, the long press
                    // does nothing. Otherwise it clears the tile's hint badge if a tag was already
                    // chosen, then opens the tag picker.
                    case 7:
                        //如果有期末总结  并且是班主任，直接跳过自定义标签  报告单、
                        if (mQualitySumState == 1 && MyApplication.getMasterClass() != null
                                && MyApplication.getMasterClass().getClassId() != null) {

                        } else {
                            // A stored keymap2 means a custom tag exists. Setting "discust2" to
                            // false keeps the badge hidden across restarts, because initList shows
                            // it only while that flag is true.
                            if (!TextUtils.isEmpty(SPUtils.getString(getActivity(), "keymap2", ""))) {
                                SPUtils.setBoolean(getActivity(), "discust2", false);
                                item.warn = false;
                                adapterMore.notifyDataSetChanged();
                            }
                            selectCustomTag(true, position);
                        }
                        break;
                    default:
                        return false;

                }
                return true;
            }
        });
        // Positions 0 to 7 follow listMore's order in initList. An extra tile appended by
        // initBanner at position 8 has no case and does nothing.
        gridViewMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), StudentRankingActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), ExamGradeActivity.class));
                        break;
                    case 2:
                        // Weekend check uses the weekday saved when the view was created, not the
                        // day of the click.
                        if (week == 1 || week == 7) {
                            ToastUtil.showToast(getActivity(), "老师，您好，星期天要注意休息哦！");
                        } else {
                            startActivity(new Intent(getActivity(), ClassWorkActivity.class));
                        }
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), KaoqinActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), ScheduleActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), ClassSortActivity.class));
                        break;
                    case 6:
                        intent = new Intent(getActivity(), StudentListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("evaluateType", HttpUrlConfig.MODEL_EVENT_EVALUATE);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // Tile 7 has three exclusive meanings: the home activity's page when its
                    // action is 1, the quality report for a head teacher with that module on, or
                    // the stored quick tag.
                    case 7:

                        if (homeActivity != null && homeActivity.getAction() == 1) {
                            // The tile shows the home activity, so only its web page opens below.
                        } else if (mQualitySumState == 1 && MyApplication.getMasterClass() != null
                                && MyApplication.getMasterClass().getClassId() != null) {
                            startActivity(new Intent(getActivity(), QualityReportStaffActivity.class));
                        } else {
                            // "key2" holds the chosen tag serialised by selectCustomTag. With no
                            // tag saved, the click does nothing; otherwise the tag is parsed and
                            // passed with classId -1.
                            String key2 = SPUtils.getString(getActivity(), "key2", "");
                            if (!TextUtils.isEmpty(key2)) {
                                QuotaTags quotaTags = JSON.parseObject(key2, QuotaTags.class);
                                HashMap<String, String> paraMap = new HashMap<>();
                                paraMap.put("tag", key2);
                                paraMap.put("position", "2");
                                MobclickAgent.onEvent(getActivity(), "HomeQuickTagClick", paraMap);
                                startActivity(new Intent(getActivity(), EvaluateStudentActivity.class)
                                        .putExtra("classId", -1).putExtra("tag", quotaTags));
                            }
                        }
                        // A home activity with action 1 has taken this tile over: its web page
                        // opens instead of the screens above.
                        if (homeActivity != null) {
                            String title = homeActivity.getName();
                            String url = homeActivity.getUrl();
                            if (homeActivity.getAction() == 1) {
                                //打开网页
                                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                                intent2.putExtra("title", title);
                                intent2.putExtra("url", url);
                                intent2.putExtra("isShow", false);
                                startActivity(intent2);
                            }
                        }
                        break;


                }
            }
        });
        // Shows a bundled image until initBanner replaces icons with server paths.
        icons.add("local:2131230850");
        ad_view.setImageResources(icons, imageCycleViewListener);
        getAcceptGift();
        mSummarize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EndOfSummarizeActivity.class));
            }
        });
        // Skips the evaluation-status request on Saturday and Sunday and shows a rest reminder
        // instead.
        if (week == 1 || week == 7) {
            ToastUtil.showToast(getActivity(), "老师，您好，星期天要注意休息哦！");
        } else {
            requestEvalueStatus();
        }
        return view;
    }

    /**
     * 首页轮播图
     */
    private void initBanner() {
        // Requests type-1 banners for the stored user id, empty when none is saved.
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("uid", SPUtils.getString(getActivity(), "userid", ""));
        HttpUtils.getInstance().getBanner(data, new MyObserver<Banner>(getActivity()) {
            @Override
            public void onNext(Banner o) {
                super.onNext(o);
                if ("ok".equals(o.getStatus())) {
                    List<Banner.DataBean.BannerBean> banner = o.getData().getBanner();
                    // An empty or missing banner list keeps the current images, including the
                    // bundled placeholder.
                    if (banner != null && banner.size() > 0) {
                        banners.clear();
                        banners.addAll(banner);
                        icons.clear();
                        for (Banner.DataBean.BannerBean b : banners) {
                            icons.add(b.getPath());
                        }
                        ad_view.setImageResources(icons, imageCycleViewListener);
                        ad_view.startImageCycle();
                    }
                    //获取活动数据
                    homeActivity = o.getData().getHomeActivity();
                    // Tile 7 takes the activity's name and remote icon, with the tag icon as Glide
                    // placeholder and fallback. Without an activity, an extra placeholder tile is
                    // appended after the existing ones, giving listMore nine entries.
                    if (homeActivity != null) {
                        HomeItem item = listMore.get(7);
                        item.iconId = R.drawable.ic_home_labela_icon;
                        item.name = homeActivity.getName();
                        item.icon = homeActivity.getPath();
                        adapterMore.notifyDataSetChanged();
                    } else {
                        listMore.add(new HomeItem("敬请期待", R.drawable.ic_home_labela_icon));
                    }
                } else {
                    // For a non-"ok" status the server's message is shown as is, while this page is.
                    if (isAdded()) {
                        ToastUtil.showToast(getActivity(), o.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAdded()) {
                    ToastUtil.showToast(getActivity(), "轮播图请求失败!");
                }
            }
        });
    }

    /**
     * A missing or empty module list skips everything below, so both states stay 0 and the
     * term-summary view keeps its layout visibility. A non-numeric state makes Integer.parseInt
     * throw.
     */
    private void setModuleControlls() {

        mModuleControlls = JSONArray.parseArray(sp.getString("moduleControlls", ""),
                ModuleControll.class);
        if (mModuleControlls != null && mModuleControlls.size() > 0) {
            for (ModuleControll module : mModuleControlls) {
                if (module.getName().equals("termSum")) {
                    mTermSumState = Integer.parseInt(module.getState());
                }
                if (module.getName().equals("qualitySum")) {
                    mQualitySumState = Integer.parseInt(module.getState());
                }
            }
            LinearLayout termSummarize = view.findViewById(R.id.termSum);
            if (mTermSumState == 1) {
                // The reminder appears only if the user has not chosen "no more tips" and has not
                // dismissed it today. Both keys are suffixed with the user id, so each account
                // keeps its own flags. A cancel stores today's yyyyMMdd, which suppresses the
                // reminder until the date string changes.
                if (!sp.getBoolean("isNoMoreTip"
                        + MyApplication.getUser_2().getMId(), false) &&
                        !sp.getString("isNoMoreTip_Date"
                                + MyApplication.getUser_2().getMId(), "")
                                .equals(new SimpleDateFormat("yyyyMMdd").format
                                        (new Date(System.currentTimeMillis())))) {
                    showEndOfSummarize();
                }
                termSummarize.setVisibility(View.VISIBLE);
            } else {
                termSummarize.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The dialog body is HTML with non-breaking spaces for indentation and a coloured span.
     */
    private void showEndOfSummarize() {
        NoMoreTipDialog.Builder endOfSummarizeDialog = new NoMoreTipDialog.Builder();
        endOfSummarizeDialog.setContentStr("&nbsp;&nbsp;&nbsp;&nbsp;" +
                "&nbsp;&nbsp;&nbsp;&nbsp;期末将至，您的工作盘点已经生成，快去教师" +
                "<span style='color:#ef9f2f'>学期盘点</span>看看吧！")
                .setClickCancleListener(new NoMoreTipDialogCancleClickListener() {
                    @Override
                    public void onDialogCancleClickListener(Dialog dialog, boolean isNoMoreTip) {
                        // Cancel saves the checkbox choice and today's date, so without the
                        // checkbox the tip returns on a later day.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        Date date = new Date(System.currentTimeMillis());
                        sp.edit().putBoolean("isNoMoreTip" +
                                MyApplication.getUser_2().getMId(), isNoMoreTip)
                                .putString("isNoMoreTip_Date"
                                        + MyApplication.getUser_2().getMId(), formatter.format(date))
                                .apply();
                        dialog.dismiss();
                    }
                }).setClickConfirmListener(new NoMoreTipDialogConfirmClickListener() {
            @Override
            public void onDialogConfirmClickListener(Dialog dialog, boolean isNoMoreTip) {
                // Confirm always sets the no-more-tip flag, whatever the checkbox shows, so the
                // reminder never returns for this user.
                startActivity(new Intent(getActivity(), EndOfSummarizeActivity.class));
                sp.edit().putBoolean("isNoMoreTip" + MyApplication.getUser_2()
                        .getMId(), true).apply();
                dialog.dismiss();
            }
        });
        endOfSummarizeDialog.Build(getActivity()).show();
    }


    /**
     * Asks for this teacher's unread gift count. The record screen opens only when the count is
     * above zero and this page is still shown, and the count is passed as the string extra "total".
     * Errors are dropped silently.
     */
    private void getAcceptGift() {
        Map<String, String> params = new HashMap<>();
        params.put("tid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().teacherNoRead(params, new MyObserver<AcceptGiftBean>() {
            @Override
            public void onNext(AcceptGiftBean dataBeanArrayList) {
                super.onNext(dataBeanArrayList);
                if ("ok".equals(dataBeanArrayList.getStatus())) {
                    //有未读消息的时候 才进行打开Activity
                    if (dataBeanArrayList.getData() > 0 && isAdded()) {
                        Intent intent = new Intent(getActivity(), TributeRecordDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("total",String.valueOf(dataBeanArrayList.getData()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getWidth() {
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // For example, a 1080 px wide screen where 52dp is 156 px gives (1080 - 156) / 4 = 231 px.
        item_width = (width - DensityUtils.dp2px(getActivity(), 52)) / 4;
    }

    /**
     * Clearing first keeps repeated calls from duplicating tiles. The main grid gets four tiles
     * and the feature grid seven fixed tiles plus one chosen tile at index 7.
     */
    private void initList() {
        list.clear();
        listMore.clear();
        list.add(new HomeItem("自由评价", R.drawable.ic_home_eval_icon));
        list.add(new HomeItem("作业", R.drawable.ic_home_work_icon));
        list.add(new HomeItem("课堂评价", R.drawable.ic_home_evalclass_icon));
        list.add(new HomeItem("考勤", R.drawable.ic_home_attend_icon));
        listMore.add(new HomeItem("学生榜", R.drawable.ic_home_studentlist_icon));
        listMore.add(new HomeItem("考试分数", R.drawable.ic_home_mark_icon));
        listMore.add(new HomeItem("班级事务", R.drawable.ic_home_task_icon));
        listMore.add(new HomeItem("考勤查询", R.drawable.ic_home_querya_icon));
        listMore.add(new HomeItem("课程表", R.drawable.ic_home_kebiao_icon));
        listMore.add(new HomeItem("班级榜", R.drawable.ic_home_classlist_icon));
        listMore.add(new HomeItem("获奖事件", R.drawable.win_award_event));
        // A head teacher with the quality-summary module on gets the report tile. Everyone else
        // gets the custom-tag tile, which shows a placeholder label until a tag is chosen.
        if (mQualitySumState == 1 && MyApplication.getMasterClass() != null
                && MyApplication.getMasterClass().getClassId() != null) {
            listMore.add(new HomeItem("综合素质报告单", R.drawable.ic_home_labelb_icon));
        } else {
            String keymap2 = SPUtils.getString(getActivity(), "keymap2", "");
            int keymap2_icon = SPUtils.getInteger(getActivity(), "keymap2_icon", 0);
            if (TextUtils.isEmpty(keymap2)) {
                HomeItem item = new HomeItem("敬请期待", R.drawable.ic_home_labela_icon);
                item.warn = false;
                listMore.add(item);
            } else {
                HomeItem item = new HomeItem("敬请期待", R.drawable.ic_home_labela_icon);
                item.name = keymap2;
                // A stored icon of 0 means none was saved, so the default drawable stays.
                if (keymap2_icon != 0) {
                    item.iconId = keymap2_icon;
                }
                // The hint badge shows until the long-press handler sets "discust2" to false; the
                // flag defaults to true.
                if (SPUtils.getBoolean(getActivity(), "discust2", true)) {
                    item.warn = true;
                }
                listMore.add(item);
            }
        }

    }

    /**
     * One grid tile. When icon holds a URL, iconId serves as Glide's placeholder and error image;
     * otherwise iconId alone is shown. warn shows the modify badge and red shows the red dot.
     */
    public class HomeItem {
        public HomeItem(String name, int resId) {
            this.name = name;
            this.iconId = resId;
        }

        public HomeItem(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }

        public String name;
        public int iconId;
        public boolean warn = false;
        public String icon;
        public boolean red = false;
    }

    /**
     * Opens the tag picker for the given tile. On close, the chosen tag is written into that tile
     * and persisted under the numbered keys that initList and the tile-7 click handler read back.
     */
    private void selectCustomTag(boolean st, final int position) {
        SelectCustomTagDialog.newInstance(position).setCloseListener(new SelectCustomTagDialog.onCloseListener() {
            @Override
            public void onCloseListener(int position, QuotaTags tag) {
                // Position 6 writes to the keymap1 and key1 keys and position 7 to the keymap2 and
                // key2 keys. Any other position changes nothing except triggering a grid refresh.
                if (position == 6) {
                    HomeItem item = listMore.get(6);
                    item.name = tag.getTagName();
                    item.iconId = tag.getLocalIcon();
                    item.warn = SPUtils.getBoolean(getActivity(), "discust1", true);
                    SPUtils.setString(getContext(), "keymap1_id", tag.getId() + "");
                    SPUtils.setString(getContext(), "keymap1", item.name);
                    SPUtils.setInteger(getContext(), "keymap1_icon", item.iconId);
                    SPUtils.setString(getContext(), "key1", JSON.toJSONString(tag));
                }
                if (position == 7) {
                    HomeItem item = listMore.get(7);
                    item.name = tag.getTagName();
                    item.iconId = tag.getLocalIcon();
                    item.warn = SPUtils.getBoolean(getActivity(), "discust2", true);
                    SPUtils.setString(getContext(), "keymap2_id", tag.getId() + "");
                    SPUtils.setString(getContext(), "keymap2", item.name);
                    SPUtils.setInteger(getContext(), "keymap2_icon", item.iconId);
                    SPUtils.setString(getContext(), "key2", JSON.toJSONString(tag));
                }
                adapterMore.notifyDataSetChanged();
            }
        }).show(getActivity().getSupportFragmentManager(), "12");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls pushImageCycle on the carousel once the fragment is destroyed, the counterpart of
        // the startImageCycle in onResume.
        ad_view.pushImageCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel and starts page analytics, paired with onPageEnd in onPause. Both
        // grids are then redrawn from the current tile fields.
        ad_view.startImageCycle();
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
        adapterMore.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps one of the outer tile lists by reference, so changes to HomeItem fields or list size
     * appear after notifyDataSetChanged.
     */
    class HomeAdapter extends BaseAdapter {
        private final Context context;
        private final List<HomeItem> list;
        int type = 1;

        public HomeAdapter(Context context, List<HomeItem> list, int type) {
            this.context = context;
            this.list = list;
            this.type = type;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public HomeItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row view through its ViewHolder tag; only new rows are inflated, with the
         * layout chosen by type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                if (type == 1) {
                    view = View.inflate(context, R.layout.fragment_pingjia_item, null);
                } else {
                    view = View.inflate(context, R.layout.fragment_pingjia_item_2, null);
                }
                holder.image = view.findViewById(R.id.image);
                holder.name = view.findViewById(R.id.name);
                holder.ll_item = view.findViewById(R.id.ll_item);
                holder.modify_icon = view.findViewById(R.id.modify_icon);
                holder.red = view.findViewById(R.id.red);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            HomeItem item = getItem(position);
            if (item.warn) {
                holder.modify_icon.setVisibility(View.VISIBLE);
            } else {
                holder.modify_icon.setVisibility(View.GONE);
            }
            if (item.red) {
                holder.red.setVisibility(View.VISIBLE);
            } else {
                holder.red.setVisibility(View.GONE);
            }
            // A non-empty icon URL is loaded by Glide with iconId as placeholder and fallback;
            // otherwise the local drawable is set directly.
            if (!TextUtils.isEmpty(item.icon)) {
                String url = item.icon;
                Glide.with(getActivity()).load(url).error(item.iconId).placeholder(item.iconId).into(holder.image);
            } else {
                holder.image.setImageResource(item.iconId);
            }
            holder.name.setText(item.name);
            // Feature rows are 90dp with a rounded background and main rows are 96dp. The height
            // is applied only on API 21 and above.
            int height = 0;
            if (type == 2) {
                height = DensityUtils.dp2px(getActivity(), 90);
                holder.ll_item.setBackgroundResource(R.drawable.radis_rectangle_home_1);
            } else {
                height = DensityUtils.dp2px(getActivity(), 96);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                holder.ll_item.setLayoutParams(params);
            }
            return view;
        }
    }

    /**
     * Caches the row's child views so getView does not search for them again on reuse.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        LinearLayout ll_item;
        ImageView modify_icon;
        ImageView red;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                MobclickAgent.onEvent(getActivity(), "HomeQRScanClick");
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.iv_search:
            // Both search views log one analytics event and open the search screen with a slide-up
            // transition.
            case R.id.ed_search:
                MobclickAgent.onEvent(getActivity(), "HomeSearchClick");
                Intent intent = new Intent(getActivity(), PingjiaSearchActivity.class);
                intent.putExtra("result", false);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), PingjiaSearchActivity.class).putExtra("search", true));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * Sets the red dot on main tile 2. For example, with three classes where the second is not
     * evaluated, the loop stops at the second and the dot shows. A null or empty list, a non-"ok"
     * status or an error leaves the dot unchanged.
     */
    private void requestEvalueStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getClassEvaluaInfo(params, new MyObserver<ClassEvaluateVo>(getActivity()) {
            @Override
            public void onNext(ClassEvaluateVo dataBeanArrayList) {
                super.onNext(dataBeanArrayList);
                if ("ok".equals(dataBeanArrayList.getStatus())) {
                    List<ClassEvaluateVo.DataBean> beanList = dataBeanArrayList.getData();
                    if (beanList != null && beanList.size() > 0) {
                        boolean unFinish = false;
                        for (ClassEvaluateVo.DataBean bean : beanList) {
                            if (!bean.isEvaluate()) {
                                unFinish = true;
                                break;
                            }
                        }
                        if (unFinish) {
                            list.get(2).red = true;
                        } else {
                            list.get(2).red = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the evaluation status is refreshed on weekdays
            // only, using the stored week value.
            if (week != 1 && week != 7) {
                requestEvalueStatus();
            }
        }
    }
}
