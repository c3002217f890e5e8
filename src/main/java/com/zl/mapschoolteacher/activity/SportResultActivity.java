/*
 * Shows a class's sport-score list for the teacher, sorted by the pinyin initial of each student's
 * name, with a letter sidebar for jumping through it. onCreate loads the teacher's classes from
 * the local database, builds the class popup and then simulates a click on the current class's
 * row. That click's listener starts the request in initHttp. A successful response is rendered by
 * inintshare and written to a cache file; a failed request falls back to that file. The popup dims
 * the whole window while it is shown, and its dismiss listener restores full opacity.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.SportResultAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.WenyuClassBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SportResultActivity extends Activity implements View.OnClickListener {
    /**
     * Sent as the request's "type" parameter, converted to the string "3300".
     */
    public static Integer TYPE_SPORT_SCORE = 3300;
    /**
     * Help entries handed to HelpPopActivity as a serializable extra.
     */
    List<HelpPopBean> list = new ArrayList<>();
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SportResultAdapter adapter;
    private LinearLayout ll_popup;
    private LinearLayout backLayout;
    private ImageView iv_popu;
    //班级弹窗
    private ListView lvPopupList;
    // 弹窗
    private PopupWindow pwMyPopWindow;
    private LinearLayout fl_ll;
    private ImageView preload_iv;
    /**
     * Class whose response was last cached in this session; null until the first success.
     * onFailure uses it to tell whether the cache file belongs to the requested class.
     */
    private String loadedClassId;
    /**
     * Rebuilt from the parsed marks on every render, then sorted in place.
     */
    private List<SortModel> SourceDateList;
    private PinyinComparator pinyinComparator;
    WenyuClassBean wenyuclassbean;
    //帮助
    private ImageView help_iv;
    ClassAdapter classAadapter;
    private List<TeacherCourse> classList = new ArrayList<>();
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;

    private List<NineGridTestModel> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_result);
        setStatusColor();
        initView();

        // Classes taught by the logged-in user, read from the local database.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());
        if (classList != null && classList.size() > 0) {
            String classId = getIntent().getStringExtra("classId");
            // Must run before the loop below, because it creates lvPopupList and classAadapter,
            // which are used right after it.
            iniPopupWindow();  //弹窗
            //默认选中当前班级，找不到则选中第一个item项
            int pos = 0;
            // Picks the row whose class id equals the app's current class id. If that id is null
            // or no row matches, pos stays 0. For example, a match on the third class gives pos 2.
            for (int i = 0; i < classList.size(); i++) {
                TeacherCourse teacherCourse = classList.get(i);
                if (MyApplication.getCurClassId() != null) {
                    if (teacherCourse.getClassId().compareTo(MyApplication.getCurClassId()) == 0) {
                        pos = i;
                        break;
                    }
                }
            }

            classAadapter.setPos(pos);
            // Calls the item listener directly (with a null view), which highlights the row and
            // requests that class; this is how the first load starts.
            lvPopupList.performItemClick(null, pos, 0);
        } else {
            // No popup is built on this path, so pwMyPopWindow stays null and the class button
            // does nothing.
            classList = new ArrayList<>();
        }


    }

    private void setStatusColor() {
        //状态栏：取消透明模式，5.0之后修改通知栏颜色
        Window window = this.getWindow();
        // Clears translucency and lets the window draw the status bar background, so the colour
        // set below (API 21 and up only) is visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }


    /**
     * On result "100" the response is rendered and then cached. On "102" a toast is shown. On
     * network failure the cached text is rendered instead. The cache file is shared by all
     * classes, so if this session cached another class, the placeholder is shown instead.
     */
    private void initHttp(String classId) {
        String markUrl = HttpUrlConfig.MARK_QUERY;
        try {
            RequestParams params = new RequestParams();
            params.put("type", "" + TYPE_SPORT_SCORE);
            params.put("classId", classId);
            DbUtils.asyncHttpClient.post(this, markUrl, params, new MyResponseHandler() {
                @Override
                public void onSuccess(int arg0, String arg1) {
                    Log.d("wzhcontent", "-----------" + arg1);
                    try {
                        JSONObject jsonObject = new JSONObject(arg1);
                        // A missing "result" key throws JSONException, which is caught below. Only
                        // a string value can equal "102" or "100"; any other value does nothing.
                        if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(SportResultActivity.this, "数据异常");
                        } else if ("100".equals(jsonObject.get("result"))) {
                            // Rendering comes before caching, and loadedClassId is set only after
                            // both succeed.
                            inintshare(arg1);
                            FileUtils.save(getBaseContext(), arg1, "SportResult.txt");
                            loadedClassId = classId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable arg0, String arg1) {
                    // When loadedClassId is null, nothing was cached in this session, so this
                    // falls through to whatever file an earlier run left.
                    if (loadedClassId != null && !loadedClassId.equals(classId)) {
                        preload_iv.setVisibility(View.VISIBLE);
                        fl_ll.setVisibility(View.GONE);
                        return;
                    }
                    try {
                        // A missing or unreadable file is caught and leaves the screen as it was.
                        String res = FileUtils.read(getBaseContext(), "SportResult.txt");
                        inintshare(res);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void inintshare(String arg1) {
        // A null parse result returns early and leaves the current list untouched.
        wenyuclassbean = JSON.parseObject(arg1, WenyuClassBean.class);
        if (wenyuclassbean == null) {
            return;
        }
        // Shows the placeholder image for an empty marks list and the list otherwise. The adapter
        // is still replaced, with an empty list.
        if (wenyuclassbean.marks.size() == 0) {
            preload_iv.setVisibility(View.VISIBLE);
            fl_ll.setVisibility(View.GONE);
        } else {
            preload_iv.setVisibility(View.GONE);
            fl_ll.setVisibility(View.VISIBLE);
        }
        SourceDateList = filledData(wenyuclassbean.marks);

        // 根据a-z进行排序源数据
        Collections.sort(SourceDateList, pinyinComparator);
        // A new adapter is built for each response rather than updating the old one.
        adapter = new SportResultAdapter(getBaseContext(), SourceDateList);
        sortListView.setAdapter(adapter);

    }


    private void initView() {
        fl_ll = findViewById(R.id.fl_ll);
        preload_iv = findViewById(R.id.prelod_iv);
        //帮助
        help_iv = findViewById(R.id.help_iv);
        iv_popu = findViewById(R.id.iv_popu);
        iv_popu.setOnClickListener(this);
        help_iv.setOnClickListener(this);
        backLayout = findViewById(R.id.wenyu_class_back);
        ll_popup = findViewById(R.id.ll_popup);
        backLayout.setOnClickListener(this);
        pinyinComparator = new PinyinComparator();
        sideBar = findViewById(R.id.sidrbar);
        dialog = findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Before the first response there is no adapter, so touches on the sidebar are
                // ignored.
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        sortListView = findViewById(R.id.country_lvcountry);
    }

    private void iniPopupWindow() {
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.task_detail_popupwindow, null);
        lvPopupList = contentView.findViewById(R.id.lv_popup_list);
        // The width of 80 is provisional; it is replaced by the list's measured width below.
        pwMyPopWindow = new PopupWindow(contentView, 80, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable and outside-touchable setting, focus lets touches
        // outside the popup and the back key dismiss it.
        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新UI界面
                classAadapter.setPos(position);
                //判断网络是否可用
                if (NetUtils.isNetworkConnected(getBaseContext()))
                    initHttp(classList.get(position).getClassId() + "");
                else
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();

                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();// 关闭
                }

            }
        });
        // measure(0, 0) passes UNSPECIFIED specs, so the list reports its natural width, which
        // then sizes the popup.
        lvPopupList.measure(0, 0);
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 dimming that onClick applies when it shows the popup.
                setAlpha(1f);
            }
        });
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_popupwindow));
        pwMyPopWindow.setOutsideTouchable(true);
    }

    /**
     * Copies each mark's fields into a SortModel and adds a sort letter. The letter is the
     * upper-cased first pinyin character of the user name, for example "Z" for a name whose pinyin
     * starts "zhang". A first character outside A–Z becomes "#".
     */
    private List<SortModel> filledData(List<WenyuClassBean.MarksBean> date) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getUserName());
            sortModel.setPoint(date.get(i).getPoint());
            sortModel.setNumber(date.get(i).getNumber());
            sortModel.setAvatar(date.get(i).getAvatar());
            sortModel.setScore(date.get(i).getScore());
            sortModel.setRate(date.get(i).getRate());
            // 汉字转换成拼音
            String pinyin = Cn2Spell.getPinYin(date.get(i).getUserName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_popu:
                if (pwMyPopWindow == null) {
                    break;
                }
                // Toggles the popup: dismiss it if it is showing, otherwise dim the window and
                // drop the popup 20 px up over ll_popup.
                if (pwMyPopWindow.isShowing()) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    setAlpha(0.3f);
                    pwMyPopWindow.showAsDropDown(ll_popup, 0, -20);
                }
                break;
            case R.id.help_iv:
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean bean = new HelpPopBean();
                bean.setFirstTitle("体育老师学期末将学生的各项测评成绩统一后台导入。");
                bean.setSecondTitle("根据体育测评成绩等级，学生即可获得相应加星奖励。");
                list.add(bean);
                // Passed under the key "date"; the ArrayList is cast to Serializable.
                intent.putExtra("date",(Serializable) list);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;
            case R.id.wenyu_class_back:
                this.finish();
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window through its layout params; 0.3 dims it and 1
     * restores it.
     */
    public void setAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
}
