/*
 * Builds the teacher's evaluation home screen. It has a banner carousel, a four-tile main grid, a
 * larger secondary grid and a summary of a saved unfinished evaluation. onCreateView fills both
 * tile lists, wires the grid handlers and shows one local image in the carousel. It then requests
 * banners from the server and swaps them in when a non-empty list comes back. onResume reapplies
 * the two customizable tiles from preferences, redraws the continue-evaluation summary and asks
 * the server which classes still need evaluating, to set the red marker on the class-evaluation
 * tile. The grid handlers dispatch purely by position, so the order in which tiles are added must
 * match the switch cases.
 */
package com.zl.mapschoolteacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.ClassEvaluationActivity;
import com.zl.mapschoolteacher.activity.ClassListActivity;
import com.zl.mapschoolteacher.activity.ClassSortActivity;
import com.zl.mapschoolteacher.activity.CommonTotalActivity;
import com.zl.mapschoolteacher.activity.EvaluateActivity;
import com.zl.mapschoolteacher.activity.EveryDayTaskActivity;
import com.zl.mapschoolteacher.activity.HallHonorActivity;
import com.zl.mapschoolteacher.activity.KaoqinActivity;
import com.zl.mapschoolteacher.activity.MyEvaluateRecordActivity;
import com.zl.mapschoolteacher.activity.PingjiaSearchActivity;
import com.zl.mapschoolteacher.activity.ScheduleActivity;
import com.zl.mapschoolteacher.activity.SchoolKaoqinActivity;
import com.zl.mapschoolteacher.activity.StudentSortActivity;
import com.zl.mapschoolteacher.activity.TestScoreActivity;
import com.zl.mapschoolteacher.activity.WebActivity;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.custom.ImageCycleView;
import com.zl.mapschoolteacher.dialog.AlertDialog;
import com.zl.mapschoolteacher.dialog.SelectCustomTagDialog;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.dto.Banner;
import com.zl.mapschoolteacher.entity.dto.ClassEvaluateVo;
import com.zl.mapschoolteacher.scan.CaptureActivity;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.utils.JsonHandler;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The View.OnClickListener half of this class serves the camera, search and continue buttons
 * registered in onCreateView.
 */
public class PingjiaFragment extends Fragment implements View.OnClickListener {
    GridView gridView;
    GridView gridViewMore;
    public FragmentTransaction transaction;
    private View view;
    /**
     * Main grid tiles. Positions 0 to 3 map to the cases of the gridView click switch, and tile 2
     * carries the red flag that onResume recomputes.
     */
    List<HomeItem> list = new ArrayList<>();
    /**
     * Secondary grid tiles. Indexes 2 and 3 are the two customizable tiles, and onResume,
     * selectCustomTag and the long-click handler reach them by those fixed indexes.
     */
    List<HomeItem> listMore = new ArrayList<>();
    ImageCycleView ad_view;

    /**
     * One grid tile. iconId is the bundled drawable, shown directly or used as Glide placeholder
     * and error image. icon is a server-relative path that getView prefixes with BASE_URL. warn
     * shows modify_icon and red shows the red marker.
     */
    class HomeItem {
        String name;
        int iconId;
        boolean warn = false;
        boolean red = false;
        String icon;

        public HomeItem(String name, int iconId) {
            super();
            this.name = name;
            this.iconId = iconId;
        }

    }

    HomeAdapter adapter;
    HomeAdapter adapterMore;
    /**
     * banners and icons run in parallel after a successful fetch: icons[i] is the path of
     * banners[i], so a carousel position also indexes banners. Before that, icons holds one local
     * entry while banners is empty.
     */
    List<Banner> banners = new ArrayList<>();
    ArrayList<String> icons = new ArrayList<>();
    /**
     * Passed to ad_view for both the click and image-loading callbacks, so every carousel image
     * goes through displayImage below.
     */
    ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        /**
         * 单击图片事件
         */
        public void onImageClick(int position, View imageView) {
            // The initial local image has no Banner behind it, so clicks are ignored until the
            // server list has filled banners.
            if (banners == null || banners.size() <= 0)
                return;
            Banner b = banners.get(position);
            // Each banner click is logged as an analytics event keyed by the banner id, whatever
            // its action.
            HashMap<String, String> stat = new HashMap<String, String>();
            stat.put("bannerId", "" + b.getId());
            MobclickAgent.onEvent(getActivity(), "HomeBannerClick", stat);

            // Action 1 opens a web page with the banner's name as title and its url. Action 2
            // opens an in-app screen chosen by getAppActivity. Any other action only logs the
            // event.
            if (b.getAction() == 1) {
                Intent i = new Intent(getActivity(), WebActivity.class);

                i.putExtra("title", banners.get(position).getName());
                i.putExtra("url", banners.get(position).getUrl());
                startActivity(i);
            } else if (b.getAction() == 2) {
                // act is an Integer that the switch unboxes, so getAppActivity must be non-null
                // whenever action is 2.
                Integer act = b.getAppActivity();
                Calendar c;
                int i;
                // Codes 1, 2, 3, 4 and 6 each open a screen. Code 1 passes classId -1, the same
                // extra used by the grid's class list and custom tags. Every other code falls to
                // the default and does nothing.
                switch (act) {
                    case 1:
                        startActivity(new Intent(getActivity(),
                                CommonTotalActivity.class).putExtra("classId",
                                -1));
                        break;
                    case 2:
                        c = Calendar.getInstance();
                        // Calendar numbers the week from SUNDAY = 1 to SATURDAY = 7. A Wednesday
                        // gives 4 and passes the test below, while a Saturday gives 7 and is
                        // skipped.
                        i = c.get(Calendar.DAY_OF_WEEK);
                        // no daily task on Sunday or Saturday
                        if (i != 1 && i != 7)
                            startActivity(new Intent(getActivity(), EveryDayTaskActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(),
                                HallHonorActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(),
                                KaoqinActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(getActivity(), ClassSortActivity.class));
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 加载图片
         */
        public void displayImage(String imageURL, ImageView imageView) {
            // A "local:" prefix marks a drawable resource id. The prefix is stripped and the rest
            // parsed as an int, so "local:123" loads resource 123. Any other string is a
            // server-relative path prefixed with BASE_URL, with the source image cached on disk.
            if (imageURL.startsWith("local:")) {
                int i = Integer.parseInt(imageURL.replace("local:", ""));
                Glide.with(getActivity()).load(i).centerCrop().crossFade().into(imageView);
            } else
                Glide.with(getActivity()).load(HttpUrlConfig.BASE_URL + imageURL).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().crossFade().into(imageView);

        }
    };

    /**
     * Rebuilds the whole view and both tile lists on every call, and needs getActivity to be
     * attached since it reads preferences and the window size.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pingjia, null);
        gridView = view.findViewById(R.id.gridView);
        gridView.setBackgroundColor(getResources().getColor(R.color.title_bg));
        gridViewMore = view.findViewById(R.id.gridViewMore);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        view.findViewById(R.id.goon).setOnClickListener(this);

        ad_view = view.findViewById(R.id.ad_view);
        WindowManager wm = getActivity().getWindowManager();
        // The carousel is sized to full screen width and 3/7 of it in height, using integer math.
        // A 1080 px wide screen gives 1080*3/7 = 3240/7 = 462 px.
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                width, width * 3 / 7);
        ad_view.setLayoutParams(layoutparams);

        score = view.findViewById(R.id.score);
        tag = view.findViewById(R.id.tag);
        content = view.findViewById(R.id.content);

        // The lists are fields, so they outlive a recreated view. Clearing them keeps a second
        // onCreateView on the same instance from appending duplicate tiles.
        list.clear();
        listMore.clear();
        // The positions must stay 0 = evaluation, 1 = attendance, 2 = class evaluation, 3 = class
        // ranking to match the gridView click switch and the red-flag index in onResume.
        list.add(new HomeItem("评价", R.drawable.zhupingjia));
        list.add(new HomeItem("考勤", R.drawable.zhukaoqin));
        list.add(new HomeItem("课堂评价", R.drawable.zhuketangpingjia));
        list.add(new HomeItem("班级榜", R.drawable.zhubanjibang));


        // The listMore order is 0 student ranking, 1 test scores, 2 and 3 custom tiles, 4
        // schedule, 5 evaluation search, 6 attendance search, 7 daily task. All three secondary
        // handlers depend on these 8 positions.
        listMore.add(new HomeItem("学生榜", R.drawable.xueshengbang));
        listMore.add(new HomeItem("考试分数", R.drawable.kaoshifenshu));

        // "custom1" holds the QuotaTags JSON chosen for the first custom tile. When it is empty,
        // the tile keeps its default label with warn off. When it is set, warn follows the
        // "discust1" flag, which defaults to true until a long press stores false.
        String cust1 = SPUtils.getString(getActivity(), "custom1", "");
        if (TextUtils.isEmpty(cust1)) {
            HomeItem e = new HomeItem("自定义评价", R.drawable.zidingyui1);
            e.warn = false;
            listMore.add(e);
        } else {
            QuotaTags qua = JSON.parseObject(cust1, QuotaTags.class);
            HomeItem e = new HomeItem("自定义评价", R.drawable.zidingyui1);
            if (!TextUtils.isEmpty(e.icon)) e.icon = HttpUrlConfig.BASE_URL + e.icon;
            if (SPUtils.getBoolean(getActivity(), "discust1", true)) e.warn = true;
            listMore.add(e);
        }
        // The second custom tile follows the same rules, using "custom2" and "discust2".
        String cust2 = SPUtils.getString(getActivity(), "custom2", "");
        if (TextUtils.isEmpty(cust2)) {
            HomeItem e = new HomeItem("自定义评价", R.drawable.zidingyui2);
            e.warn = false;
            listMore.add(e);
        } else {
            QuotaTags qua = JSON.parseObject(cust2, QuotaTags.class);
            HomeItem e = new HomeItem("自定义评价", R.drawable.zidingyui2);
            if (!TextUtils.isEmpty(e.icon)) e.icon = HttpUrlConfig.BASE_URL + e.icon;
            if (SPUtils.getBoolean(getActivity(), "discust2", true)) e.warn = true;
            listMore.add(e);
        }

        listMore.add(new HomeItem("课程表", R.drawable.kechengbiao));
        listMore.add(new HomeItem("评价查询", R.drawable.pingjiachaxun));
        listMore.add(new HomeItem("考勤查询", R.drawable.kaoqinchaxun));

        // week is read once here and also captured by the secondary click handler's case 7. Both
        // the icon choice and the later click test use the day the view was built, not the day of
        // the click. On Sunday (1) or Saturday (7) the alternate daily-task icon is shown.
        int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (week != 1 && week != 7)
            listMore.add(new HomeItem("每日任务", R.drawable.renwu));
        else
            listMore.add(new HomeItem("每日任务", R.drawable.renwu2));

        adapter = new HomeAdapter(getActivity(), list);
        adapterMore = new HomeAdapter(getActivity(), listMore);

        gridView.setAdapter(adapter);
        gridViewMore.setAdapter(adapterMore);
        gridViewMore.setHorizontalSpacing(1);
        gridViewMore.setVerticalSpacing(1);
        gridViewMore.setPadding(1, 1, 1, 1);
        // ColorDrawable(0) is fully transparent, so pressing a tile draws no selector highlight in
        // either grid.
        gridView.setSelector(new ColorDrawable(0));
        gridViewMore.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        // Evaluation needs at least one row in teacherCourseDao. With zero rows
                        // the teacher gets a toast and no screen opens.
                        if (DbUtils.teacherCourseDao.count() == 0) {
                            ToastUtil.showToast(getActivity(), "您没有教授任何班级！");
                            return;
                        }
                        startActivity(new Intent(getActivity(),
                                ClassListActivity.class).putExtra("classId",
                                -1));
                        break;
                    case 1:
                        // Attendance needs a master class with a non-null class id. Otherwise a
                        // dialog explains that only class teachers can take attendance, and
                        // nothing opens.
                        if (MyApplication.getMasterClass() == null || MyApplication.getMasterClass().getClassId() == null) {
                            AlertDialog.newInstance("提示", "只有班主任才能做考勤,\n如有疑问请联络学校管理员！").show(getFragmentManager(), "");
                            return;
                        }
                        Intent intent = new Intent(getActivity(),
                                SchoolKaoqinActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(),
                                ClassEvaluationActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(),
                                ClassSortActivity.class));
                        break;
                    default:
                        break;

                }

            }

        });
        // Only the custom tiles at positions 2 and 3 handle a long press. Returning true consumes
        // it, and returning false for the other tiles leaves the event unconsumed.
        gridViewMore.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                HomeItem item = listMore.get(position);
                switch (position) {
                    case 2:
                        // If a tag is already saved, the "discust1" flag is stored as false and
                        // the tile's warn marker is cleared first. In every case the picker then
                        // opens for slot 1.
                        String cust1 = SPUtils.getString(getActivity(), "custom1", "");
                        if (!TextUtils.isEmpty(cust1)) {
                            SPUtils.setBoolean(getActivity(), "discust1", false);
                            item.warn = false;
                            adapterMore.notifyDataSetChanged();
                        }
                        selectCustomTag(true, 1);
                        break;
                    case 3:
                        // Reuses the cust1 variable declared in case 2, which Java scopes to the
                        // whole switch, and applies the same steps to slot 2 with "custom2" and
                        // "discust2".
                        cust1 = SPUtils.getString(getActivity(), "custom2", "");
                        if (!TextUtils.isEmpty(cust1)) {
                            SPUtils.setBoolean(getActivity(), "discust2", false);
                            item.warn = false;
                            adapterMore.notifyDataSetChanged();
                        }
                        selectCustomTag(true, 2);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        gridViewMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(),
                                StudentSortActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(),
                                TestScoreActivity.class));
                        break;
                    case 2:
                        // A tap with no saved tag opens the picker instead. Otherwise the saved
                        // QuotaTags is parsed and logged with slot position "1".
                        // CommonTotalActivity then opens with classId -1 and that tag object.
                        String cust1 = SPUtils.getString(getActivity(), "custom1", "");
                        if (TextUtils.isEmpty(cust1)) {
                            selectCustomTag(false, 1);
                            return;
                        }
                        QuotaTags qua = JSON.parseObject(cust1, QuotaTags.class);

                        HashMap<String, String> stat = new HashMap<String, String>();
                        stat.put("tag", qua.getTag() + "");
                        stat.put("position", "1");
                        MobclickAgent.onEvent(getActivity(), "HomeQuickTagClick", stat);

                        startActivity(new Intent(getActivity(),
                                CommonTotalActivity.class).putExtra("classId",
                                -1).putExtra("tag", qua));
                        break;
                    case 3:
                        // Same flow as case 2 for slot 2, reassigning the cust1, qua and stat
                        // variables declared there and logging position "2".
                        cust1 = SPUtils.getString(getActivity(), "custom2", "");
                        if (TextUtils.isEmpty(cust1)) {
                            selectCustomTag(false, 2);
                            return;
                        }
                        qua = JSON.parseObject(cust1, QuotaTags.class);

                        stat = new HashMap<String, String>();
                        stat.put("tag", qua.getTag() + "");
                        stat.put("position", "2");
                        MobclickAgent.onEvent(getActivity(), "HomeQuickTagClick", stat);

                        startActivity(new Intent(getActivity(),
                                CommonTotalActivity.class).putExtra("classId",
                                -1).putExtra("tag", qua));
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(),
                                ScheduleActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), EvaluateActivity.class));
                        break;
                    case 6:
                        startActivity(new Intent(getActivity(),
                                KaoqinActivity.class));
                        break;
                    case 7:
                        // Uses the week value captured when the view was built, so on a view
                        // created on a weekend this tile does nothing.
                        if (week != 1 && week != 7)
                            startActivity(new Intent(getActivity(), EveryDayTaskActivity.class));
                        break;
                    default:
                        break;

                }

            }

        });

        // The carousel starts with one local image and an empty banners list, so the screen has
        // something to show while the request runs.
        banners.clear();
        icons.clear();
        icons.add("local:2130837615");
        ad_view.setImageResources(icons, imageCycleViewListener);

        // Requests type 1 banners for the current user's uid, posting with the application
        // context.
        RequestParams params = new RequestParams();
        params.put("type", 1);
        params.put("uid", MyApplication.getUser_2().getUid());

        DbUtils.asyncHttpClient.post(MyApplication.getInstance(), HttpUrlConfig.getBanner, params, new JsonHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                // A result of "100" counts as success, with the banners in "datas". Only a
                // non-empty list replaces the carousel, so an empty, failed or non-"100" response
                // leaves the local image in place.
                if ("100".equals(res.getString("result"))) {
                    // This local list shadows the list field of the fragment.
                    List<Banner> list = JSON.parseArray(res.getString("datas"), Banner.class);
                    if (list != null && list.size() > 0) {
                        banners.clear();
                        banners.addAll(list);
                        // icons is rebuilt in the same order as banners, keeping carousel
                        // positions aligned with banner indexes for onImageClick.
                        icons.clear();
                        for (Banner bb : banners) {
                            icons.add(bb.getPath());
                        }
                        ad_view.setImageResources(icons, imageCycleViewListener);
                        ad_view.startImageCycle();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Opens SelectCustomTagDialog for slot 1 or 2. On close, the chosen tag's name and icon go
     * onto listMore tile 2 (index 1) or tile 3 (any other index). warn is reread from the matching
     * discust flag, with true as default. Only the in-memory tiles change here.
     */
    private void selectCustomTag(boolean longClick, final int index) {
        SelectCustomTagDialog.newInstance(index).setCloseListener(new SelectCustomTagDialog.onCloseListener() {
            @Override
            public void onCloseListener(int index, QuotaTags tag) {
                HomeItem item;
                if (index == 1) {
                    item = listMore.get(2);
                    item.warn = SPUtils.getBoolean(getActivity(), "discust1", true);
                } else {
                    item = listMore.get(3);
                    item.warn = SPUtils.getBoolean(getActivity(), "discust2", true);
                    adapterMore.notifyDataSetChanged();
                }

                // tag must be non-null when the dialog closes, since its name and icon are read
                // directly.
                item.name = tag.getTagName();
                item.icon = tag.getIcon();
                adapterMore.notifyDataSetChanged();
            }
        }).show(getActivity().getSupportFragmentManager(), "12");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the startImageCycle calls in onResume and in the banner callback.
        ad_view.pushImageCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel is restarted on every resume, not only once in onCreateView.
        ad_view.startImageCycle();
        MobclickAgent.onPageStart(this.getClass().getName());

        DbUtils.getTeacher(getActivity(), MyApplication.getUser_2().getUid(), null);

        // Both custom tiles take the current stored tag name and icon on each resume. Unlike
        // onCreateView, warn is left unchanged here.
        String cust1 = SPUtils.getString(getActivity(), "custom1", "");
        if (!TextUtils.isEmpty(cust1)) {
            QuotaTags qua = JSON.parseObject(cust1, QuotaTags.class);
            listMore.get(2).name = qua.getTagName();
            listMore.get(2).icon = qua.getIcon();
        }
        cust1 = SPUtils.getString(getActivity(), "custom2", "");
        if (!TextUtils.isEmpty(cust1)) {
            QuotaTags qua = JSON.parseObject(cust1, QuotaTags.class);
            listMore.get(3).name = qua.getTagName();
            listMore.get(3).icon = qua.getIcon();
        }

        adapterMore.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

        // "goon_evl_<user id>" holds the last unfinished evaluation as QuotaTags JSON. When it is empty the
        // summary shows "无" and the continue button does nothing.
        String tags = SPUtils.getString(getActivity(), "goon_evl_" + MyApplication.getUser_2().getMId(), "");
        if (!TextUtils.isEmpty(tags)) {
            // The score, tag name and content keys share the "goon_" prefix and the user's mId
            // suffix. A missing key shows as an empty value after the label.
            score.setText("评价分数：" + SPUtils.getString(getActivity(), "goon_score_" + MyApplication.getUser_2().getMId(), ""));
            this.tag.setText("评价标签：" + SPUtils.getString(getActivity(), "goon_tagName_" + MyApplication.getUser_2().getMId(), ""));
            content.setText("评价内容：" + SPUtils.getString(getActivity(), "goon_content_" + MyApplication.getUser_2().getMId(), ""));
        } else {
            score.setText("");
            this.tag.setText("无");
            content.setText("");
        }
        // Class evaluation status is requested with the uid. The other preference keys in this
        // method use mId instead.
        RequestParams params = new RequestParams();
        params.put("uid", MyApplication.getUser_2().getUid());
        DbUtils.asyncHttpClient.post(getActivity(), HttpUrlConfig.getClassEvaluaInfo, params, new JsonHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject res) {
                if ("100".equals(res.getString("result"))) {
                    List<ClassEvaluateVo> list = JSON.parseArray(res.getString("datas"), ClassEvaluateVo.class);

                    // The red dot is recomputed from each successful response. The loop stops at
                    // the first class not yet evaluated.
                    PingjiaFragment.this.list.get(2).red = false;
                    adapter.notifyDataSetChanged();
                    if (list != null && list.size() > 0) {
                        // mark class evaluation when any class is still unevaluated
                        for (ClassEvaluateVo c : list) {
                            if (!c.isEvaluate()) {
                                PingjiaFragment.this.list.get(2).red = true;
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, both keyed by the class name.
        MobclickAgent.onPageEnd(this.getClass().getName());

    }

    /**
     * One adapter serves both grids, and its sizing depends on list size. More than 4 items gives
     * compact tiles: 80 dp rows, 30 dp icons and 12 dp text. The 8-tile secondary grid gets these,
     * while the 4-tile main grid gets 88 dp rows, 37 dp icons and 14 dp text.
     */
    class HomeAdapter extends BaseAdapter {
        private final List<HomeItem> list;
        private final LayoutInflater mInflater;
        private final Context context;

        public HomeAdapter(Context context, List<HomeItem> list) {
            this.context = context;
            this.list = list;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // The position doubles as the id, which is enough here because the handlers switch on
            // position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated once and their lookups cached in a ViewHolder stored as the tag.
            // A recycled view may still carry another tile's markers, icon and sizes, so every one
            // of them is reset below.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.fragment_pingjia_item,
                        null);
                holder.image = convertView.findViewById(R.id.image);
                holder.name = convertView.findViewById(R.id.name);
                holder.layout = (LinearLayout) convertView
                        .findViewById(R.id.layout);
                holder.modify_icon = convertView.findViewById(R.id.modify_icon);
                holder.red = convertView.findViewById(R.id.red);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HomeItem home = getItem(position);

            if (home.warn) {
                holder.modify_icon.setVisibility(View.VISIBLE);
            } else {
                holder.modify_icon.setVisibility(View.GONE);
            }
            if (home.red) {
                holder.red.setVisibility(View.VISIBLE);
            } else {
                holder.red.setVisibility(View.GONE);
            }
            // The row height defaults to 88 dp and is lowered to 80 dp in the compact branch
            // before it is applied.
            int h = DensityUtils.dp2px(getActivity(), 88);
            // A server icon loads through Glide with the bundled iconId as placeholder and error
            // image. Without one, the bundled drawable is set directly.
            if (!TextUtils.isEmpty(home.icon)) {
                String iconpath = HttpUrlConfig.BASE_URL + home.icon;
                Glide.with(getActivity()).load(iconpath).error(home.iconId)
                        .placeholder(home.iconId).into(holder.image);
            } else
                holder.image.setImageResource(home.iconId);
            holder.name.setText(home.name);
            if (list.size() > 4) {
                h = DensityUtils.dp2px(getActivity(), 80);
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 30), DensityUtils.dp2px(getActivity(), 30));
                holder.image.setLayoutParams(layoutparams);
            } else {
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 37), DensityUtils.dp2px(getActivity(), 37));
                holder.image.setLayoutParams(layoutparams);
            }
            // The tile layout gets full width and the row height h chosen above.
            AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, h);
            holder.layout.setLayoutParams(layoutparams);
            return convertView;
        }

    }

    /**
     * Caches the five child views of a tile so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        LinearLayout layout;
        ImageView modify_icon;
        ImageView red;
    }

    /**
     * Continue-evaluation summary fields, looked up in onCreateView before onResume writes to
     * them.
     */
    TextView score;
    TextView tag;
    TextView content;

    /**
     * Dispatches by view id. The camera opens the scanner with an analytics event, and search
     * opens the search screen with "search" set to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                MobclickAgent.onEvent(getActivity(), "HomeQRScanClick");
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.linearLayout1:
                Intent cre = new Intent(getActivity(), MyEvaluateRecordActivity.class);
                startActivity(cre);
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), PingjiaSearchActivity.class).putExtra("search", true));
                break;
            // Opens search with "result" false and a custom enter/exit animation, logging a search
            // event first.
            case R.id.pop_searches:
                MobclickAgent.onEvent(getActivity(), "HomeSearchClick");
                Intent intentSearch = new Intent(getActivity(),
                        PingjiaSearchActivity.class);
                intentSearch.putExtra("result", false);
                startActivity(intentSearch);
                getActivity().overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.goon:
                // Continue restores the saved unfinished evaluation: its tag object, tag name,
                // score and content, all read under the user's mId. They are passed to
                // CommonTotalActivity with classId -1 and "goon" true. Nothing happens when no
                // evaluation is saved.
                String goon = SPUtils.getString(getActivity(), "goon_evl_" + MyApplication.getUser_2().getMId(), "");
                if (!TextUtils.isEmpty(goon)) {
                    QuotaTags tag = JSON.parseObject(goon, QuotaTags.class);
                    String content = SPUtils.getString(getActivity(), "goon_content_" + MyApplication.getUser_2().getMId(), "");
                    String score = SPUtils.getString(getActivity(), "goon_score_" + MyApplication.getUser_2().getMId(), "");
                    MobclickAgent.onEvent(getActivity(), "ContinueToEvaluateClick");
                    startActivity(new Intent(getActivity(),
                            CommonTotalActivity.class).putExtra("classId",
                            -1).putExtra("tag", tag).putExtra("tagName", SPUtils.getString(getActivity(), "goon_tagName_" + MyApplication.getUser_2().getMId(), "")).putExtra("score", score).putExtra("content", content)
                            .putExtra("goon", true));
                }
                break;
            default:
                break;
        }
    }

}
