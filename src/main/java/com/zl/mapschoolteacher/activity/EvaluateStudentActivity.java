/*
 * Lets a teacher evaluate one or more students by collecting the students, an evaluation tag, a
 * star value, a remark of at most 50 characters and optional photos, then posting them to the
 * server. onCreate runs initView, initText, initdata and Init in that order. Students and tags
 * then arrive from other screens through onActivityResult, keyed by request code. Submit validates
 * the form and either posts at once through intitupdater, or first uploads each photo through
 * inituploadfile and upLoadFile, whose replies fill originPath and thumbPath and raise tru until
 * the post starts. Remark history per tag is kept in the private "config" preferences under
 * "remark_record_" plus the tag id as "|"-separated text; initRemark reads it, the popup list
 * shows it, long-press deletion trims it and a successful post extends it.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
import com.photopicker.adapter.PhotoAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ChatDetailItemDecoration;
import com.zl.mapschoolteacher.adapter.StudentGridViewAdapter;
import com.zl.mapschoolteacher.app.IUpdateSoundLength;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ReturnUpdatePathBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.LineBreakLayout;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.scan.CaptureActivity;
import com.zl.mapschoolteacher.settinghead.ImageTools;
import com.zl.mapschoolteacher.utils.BitmapUtils;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class EvaluateStudentActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener, IUpdateSoundLength {
    /**
     * Set during submit from add_score_et, or forced to "0" for the "批评提醒" tag, and sent as the
     * "point" parameter by intitupdater.
     */
    private String point; //评价的分数
    private Dialog loadingDialog;
    private LinearLayout right_image;
    LinearLayout soundaa;
    private int stu_id;
    private EditText remark_et;
    private EditText label_et;
    private EditText add_score_et;
    private GridView student_gridView;
    private StudentGridViewAdapter studentGridViewAdapter;
    private LinearLayout backLayout;
    private LinearLayout add_score_ll;
    private TextView count;
    RecyclerView image_recycler;
    Handler mHandler = new Handler();
    /**
     * Students to be evaluated, shared by reference with studentGridViewAdapter, so changes here
     * show after notifyDataSetChanged. Its size drives the submit label "提交(n)" and is joined into
     * the "sids" parameter.
     */
    ArrayList<StudentsBean> list = new ArrayList<>();
    private String TAG = "sxx";
    private List<SortModel> all_checkList = new ArrayList<>();
    private LinearLayout scroll_layout;
    /**
     * Height threshold for onLayoutChange; with 0, any change in the root layout's bottom edge
     * counts as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Counts photo uploads whose reply carried result "100"; inituploadfile resets it and
     * upLoadFile starts the final post when it equals the number of selected photos.
     */
    AtomicInteger tru = new AtomicInteger();
    private PhotoAdapter photoAdapter;
    /**
     * Local paths of the chosen images, shared with photoAdapter and handed to the picker and
     * preview; a non-empty list sends submit through the upload path instead of posting directly.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private static final int TAKE_PICTURE = 1;
    /**
     * Synchronized because each upload reply appends to these lists from its own callback;
     * intitupdater later joins them with "|" into the "pic" and "thumb" parameters.
     */
    List<String> originPath = Collections.synchronizedList(new ArrayList<String>());
    List<String> thumbPath = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read from the "evaOrClassRoomEvaIn" extra and forwarded to StudentChoiseActivity as a
     * boolean extra when it equals "evaluate" or "classRoomEvaluate".
     */
    private String mEvaOrClassRoomEvaIn;
    /**
     * Both stay -1 unless the "classNo" extra is present; classNo other than -1 adds the "classNo"
     * parameter and skips saving quick tags and continue-evaluation values in showDialog.
     */
    private int classNo = -1;
    private int classId = -1;
    RecyclerView recyclerView;
    private LinearLayout label_score_et;
    private LinearLayout mStarValueLl;
    GalleryAdapter recyclerAdapter;
    /**
     * Set from the "goon" extra and cleared in showDialog after the first successful post, so its
     * analytics event is sent once per screen.
     */
    private boolean goon = false;
    ImageView remove;
    ImageView camera;
    TextView remove_txt;
    TextView camera_txt;

    /**
     * Suffix for the "init_" and "remark_record_" preference keys; it stays 0 until a tag arrives
     * from the intent or the tag picker.
     */
    long tag_id;
    private TextView submit;
    ImageView search;
    TextView search_txt;
    /**
     * Current evaluation tag; submit refuses to continue while it is null, and intitupdater and
     * showDialog read its id, name, type, position and subtype.
     */
    QuotaTags tag;
    private ImageView add;

    LineBreakLayout lineBreakLayout;

    private SharedPreferences config;
    /**
     * Raw history string last read by initRemark; the long-press delete handler rebuilds the
     * stored value from it.
     */
    private String remark_record;
    private BaseAdapter tagAdapter;

    String edit;
    int id;
    InputMethodManager imm;
    /**
     * Mirrors remark_et focus so onLayoutChange can hand focus back to the remark field when the
     * keyboard appears.
     */
    public boolean remarkFocus;
    Button sound_show;
    ImageView sound_delete;
    ImageView sound_recording;
    RelativeLayout sound_delete_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window for the soft keyboard instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        config = getSharedPreferences("config", MODE_PRIVATE);
        // Created before the views; submit shows it and every failure path, the success path and
        // finish dismiss it.
        loadingDialog = LoadingDialog.getLoadingDialog(this, "评价提交中");
        setContentView(R.layout.activity_common_total);
        setStatusColor();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // initText must run before initdata, because initdata can call initRemark, which notifies
        // tagAdapter created in initText; initdata also needs recyclerAdapter from initView.
        initView();
        initText();
        // Layout changes of the root view drive the keyboard detection in onLayoutChange.
        findViewById(R.id.root_layout).addOnLayoutChangeListener(this);
        initdata();
        Init();
    }
    private RelativeLayout rl_pop;
    private PopupWindow popupWindow;
    private void initView() {
        rl_pop = findViewById(R.id.rl_pop);
        // The bar opens the remark history popup only when it is not already open; it hides itself
        // and dims the window to 0.3 until the dismiss listener set in initText restores both.
        findViewById(R.id.rl_pop).setOnClickListener(view -> {
            if(!isShow){
                popupWindow.showAtLocation(scroll_layout, Gravity.BOTTOM, 0, 0);
                rl_pop.setVisibility(View.GONE);
                setAlpha(0.3f);
                isShow = true;
            }
        });
        findViewById(R.id.fanhui).setOnClickListener(this);
        findViewById(R.id.camera_layout).setOnClickListener(this);
        findViewById(R.id.search_layout).setOnClickListener(this);
        findViewById(R.id.add_layout).setOnClickListener(this);
        findViewById(R.id.remove_layout).setOnClickListener(this);
        camera = findViewById(R.id.camera);
        search = findViewById(R.id.search);
        remove = findViewById(R.id.remove);
        add = findViewById(R.id.iv_add);
        camera_txt = findViewById(R.id.camera_txt);
        search_txt = findViewById(R.id.search_txt);
        remove_txt = findViewById(R.id.remove_txt);

        scroll_layout = findViewById(R.id.scroll_layout);
        label_et = findViewById(R.id.label_et);
        // The tag name field is read-only until a tag with subType 99 is picked in
        // onActivityResult.
        label_et.setFocusable(false);
        label_et.setFocusableInTouchMode(false);

        right_image = findViewById(R.id.right_image);
        right_image.setOnClickListener(this);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);
        remark_et = findViewById(R.id.remark_et);

        sound_show = findViewById(R.id.sound_show);
        sound_delete = findViewById(R.id.sound_delete);
        soundaa = findViewById(R.id.soundaa);
        sound_recording = findViewById(R.id.sound_recording);
        sound_delete_layout = findViewById(R.id.sound_delete_layout);
        label_score_et = findViewById(R.id.label_score_et);
        add_score_et = findViewById(R.id.add_score_et);
        backLayout = findViewById(R.id.back_ll);
        add_score_ll = findViewById(R.id.add_score_ll);
        count = findViewById(R.id.count);
        mStarValueLl = findViewById(R.id.starValueLl);
        backLayout.setOnClickListener(this);
        student_gridView = findViewById(R.id.student_gridView);
        // The adapter holds the same list object, so later additions and removals only need
        // notifyDataSetChanged.
        studentGridViewAdapter = new StudentGridViewAdapter(getBaseContext(), list);
        student_gridView.setAdapter(studentGridViewAdapter);
        recyclerView = findViewById(R.id.point_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // tag is still null here, so the star row starts empty; initdata or the tag picker fills
        // it through updatePoints.
        recyclerAdapter = new GalleryAdapter(this, tag);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setCallback(new PointClickCallback() {
            @Override
            public void clickPoint(int pos, String point) {
                recyclerAdapter.setSelectPos(pos);
                if ("0".equals(point)) {
                    add_score_et.setFocusable(true);
                    add_score_et.setFocusableInTouchMode(true);
                    add_score_et.setText("");
                    add_score_et.setHint("请输入分数");
                } else {
                    add_score_et.setFocusable(false);
                    add_score_et.setFocusableInTouchMode(false);
                    add_score_et.setText(point);
                    add_score_et.setHint("请选择星值");
                }
            }
        });

        lineBreakLayout = findViewById(R.id.lineBreakLayout);
        lineBreakLayout.setLableClickListener(new LineBreakLayout.LableClickListener() {
            @Override
            public void onLableClick(TextView btn, String name, boolean isCheck) {
                Editable edit = remark_et.getText();
                if (isCheck) {
                    SpannableString str = new SpannableString(name);
                    if (TextUtils.isEmpty(edit.toString())) {
                        remark_et.append(str);
                        // The appended text is replaced right away by the filtered, colored
                        // version, so labels are highlighted from the first one onward.
                        remark_et.setText(filterString(str.toString()));
                        remark_et.setSelection(remark_et.getText().toString().length());
                    } else {
                        remark_et.setText(filterString(edit + "  " + str));
                        remark_et.setSelection(remark_et.getText().toString().length());
                    }
                } else {
                    int index = edit.toString().indexOf(name);
                    String tt = edit.toString().replace(name, "").replaceAll("    ", "  ").trim();
                    remark_et.setText(filterString(tt));
                    // An index of 0 fails this check, so removing a label at the very start moves
                    // the caret to the end.
                    if (index > 0 && index < tt.length()) {
                        remark_et.setSelection(index);
                    } else {
                        remark_et.setSelection(remark_et.getText().toString().length());
                    }
                }
            }
        });
        remark_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                remarkFocus = hasFocus;
            }
        });
        remark_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edit = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                int num = string.length();
                EvaluateStudentActivity.this.count.setText(num + "/50");
                if (num <= 50) {
                    EvaluateStudentActivity.this.count.setTextColor(getResources().getColor(R.color.black));
                } else {
                    EvaluateStudentActivity.this.count.setTextColor(getResources().getColor(R.color.red));
                }
                if (num > 0 && num <= 50) {
                    submit.setEnabled(true);
                    submit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    submit.setEnabled(false);
                    submit.setTextColor(Color.parseColor("#E0E0E0"));
                }
            }
        });
        // Quick tag buttons copy their text into the tag name field and put the caret at its end.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Button btt = (Button) v;
                label_et.setText(btt.getText());
                label_et.setSelection(label_et.getText().toString().length());
            }
        };
        // "lastTag" holds up to three comma-separated custom tag names, newest first, written by
        // showDialog after a successful post.
        String lastTag = SPUtils.getString(this, "lastTag", "");
        if (!TextUtils.isEmpty(lastTag)) {
            String labels[] = lastTag.split(",");
            // Each stored quick tag fills the Button child of soundaa at the same index; tags
            // beyond soundaa's Button children (a custom tag name with commas adds some) are skipped.
            LinearLayout lastTagZone = findViewById(R.id.soundaa);
            for (int i = 0; i < labels.length && i < lastTagZone.getChildCount(); i++) {
                Button btt = (Button) lastTagZone.getChildAt(i);
                btt.setText(labels[i]);
                btt.setOnClickListener(listener);
            }
        }
    }

    private void initText() {

        // Builds the popup that lists the remark history of the current tag; it is only shown from
        // the rl_pop click.
        View inflate = View.inflate(this, R.layout.poup_content, null);

        ListView listView = inflate.findViewById(R.id.listview);

       ImageView iv_tag = inflate.findViewById(R.id.iv_tag);
        // The hint image appears on the first popup build only; the flag is saved at once, and
        // tapping the image hides it.
        boolean tagShow = config.getBoolean("quick_tag_show", false);
        if (!tagShow) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setOnClickListener(v -> iv_tag.setVisibility(View.GONE));
            config.edit().putBoolean("quick_tag_show", true).apply();
        } else {

            iv_tag.setVisibility(View.GONE);
        }
        // The down arrow closes the popup, which runs the dismiss listener below.
        inflate.findViewById(R.id.rl_down).setOnClickListener(v ->popupWindow.dismiss());

        tagAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Shows at most 18 entries; since initRemark lists the newest first, older entries
                // beyond 18 are not reachable here.
                return remarkList.size()>18?18:remarkList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated for every call and convertView is not reused.
                View content = View.inflate(EvaluateStudentActivity.this, R.layout.item_content, null);
                TextView tv_content = content.findViewById(R.id.tv_content);
                String s = remarkList.get(position);
                // Empty or "null" entries keep their row but hide its text; initRemark already
                // drops such entries when loading.
                if (TextUtils.isEmpty(s) || s.equals("null")) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setVisibility(View.VISIBLE);
                }
                // Rows are numbered from 1 in front of the remark text.
                tv_content.setText((position+1)+"  "+remarkList.get(position));

                // A long press asks for confirmation, rewrites the stored history without this
                // text and reloads the list.
                tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ConfirmDialog.newInstance("", "是否删除本条评语?").setOklistener(view -> {
                            // Deletion drops every stored entry equal to this text and keeps the
                            // other entries, each ending in "|".
                            StringBuilder kept = new StringBuilder();
                            for (String r : remark_record.split("\\|")) {
                                if (!TextUtils.isEmpty(r) && !r.equals(remarkList.get(position))) {
                                    kept.append(r).append("|");
                                }
                            }
                            String n = kept.toString();
                            // Example: a record of "a|b|a|" with "a" deleted becomes "b|";
                            // initRemark then re-reads it so the list and count shrink.
                            config.edit().putString("remark_record_" + tag_id, n).apply();
                            initRemark();
                            tagAdapter.notifyDataSetChanged();
                        }).show(getSupportFragmentManager(), "");
                        return true;
                    }
                });
                // Tapping an entry replaces the whole remark with it, which also re-runs the
                // character counter, and closes the popup.
                tv_content.setOnClickListener(v->{
                    remark_et.setText(remarkList.get(position));
                    popupWindow.dismiss();
                });
                return content;
            }
        };
        listView.setAdapter(tagAdapter);

         // The popup spans the full width and wraps its height around the list.
         popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置外部可点击
        popupWindow.setOutsideTouchable(true);
        //获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        //设置消失监听
        popupWindow.setOnDismissListener(() -> {
            rl_pop.setVisibility(View.VISIBLE);
            popupWindow.dismiss();
            isShow = false;
            setAlpha(1f);
        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     */
    public void setAlpha(float alpha) {
        // Changes the alpha of the whole activity window; 0.3 dims it behind the popup and 1
        // restores it.
        WindowManager.LayoutParams wlBackground = getWindow().getAttributes();
        wlBackground.alpha = alpha;
        getWindow().setAttributes(wlBackground);
    }

    /**
     * True while the remark popup is open; it stops the bar from opening a second one.
     */
    boolean isShow = false;
    /**
     * Collapses four spaces to two, colors the first occurrence of each selected label, and drops
     * from the selection any label no longer in the text, refreshing the label layout so chips
     * match the remark. Example: selected {"A","B"} with text "A" leaves only "A" selected.
     */
    private SpannableString filterString(String str) {
        str = str.replaceAll("    ", "  ");
        SpannableString spStr = new SpannableString(str);
        Set<String> remove = new HashSet<>();
        for (String item : lineBreakLayout.getLableSelected()) {
            // Only the first occurrence of a label is colored when it appears more than once.
            int index = str.indexOf(item);

            if (index != -1) {
                spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_text_color)), index, index + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                remove.add(item);
            }
        }
        if (remove.size() > 0) {
            lineBreakLayout.getLableSelected().removeAll(remove);
            lineBreakLayout.refreshLable();
        }

        return spStr;
    }

    /**
     * Waits 300 ms so the views have been measured, then scrolls by the inner view's top minus the
     * scroll view's height. Example: top 1200 and height 800 scroll to y 400.
     */
    public void scrollToBottom(final View scroll, final View inner) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int offset = inner.getTop() - scroll.getMeasuredHeight();
                scroll.scrollTo(0, offset);
            }
        }, 300);
    }

    private void initdata() {
        // Extras are applied in order, so later keys such as "score", "tagName" and "content"
        // override values set from "tag" or "classNo".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tag")) {
                // A passed tag fills the tag name, the star row when it has points, and the remark
                // labels split on "|" with empty pieces dropped.
                tag = (QuotaTags) extras.getSerializable("tag");
                if (tag != null) {
                    label_et.setText(tag.getTagName());
                    if (!TextUtils.isEmpty(tag.getPoint())) {
                        // updatePoints also writes the first star value into the score field and
                        // locks it.
                        recyclerAdapter.updatePoints(tag.getPoint());
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    ArrayList<String> lables = new ArrayList<>();
                    if (!TextUtils.isEmpty(tag.getRemark())) {
                        String[] split = tag.getRemark().split("\\|");

                        for (String l : split) {
                            if (!TextUtils.isEmpty(l))
                                lables.add(l);
                        }
                    }
                    tag_id = tag.getId();
                    // The "init_" flag lets the tag's own remarks be added to the local history
                    // once per tag id. Example: an empty record and a tag remark of "x|y" store
                    // "x|y|", which initRemark shows as "y" then "x".
                    boolean isInit = config.getBoolean("init_" + tag_id, false);
                    if (!isInit) {
                        String remark_record = config.getString("remark_record_" + tag_id, "");
                        config.edit().putString("remark_record_" + tag_id, remark_record + tag.getRemark() + "|")
                                .putBoolean("init_" + tag_id, true).apply();
                    }

                    lineBreakLayout.setLables(lables, false);
                    initRemark();
                }
            }
            // Class mode fixes the tag name to the class name plus "课堂" and the score to "1",
            // hides the tag picker, and disables and greys out scan and search.
            if (extras.containsKey("classNo")) {
                MobclickAgent.onEvent(this, "ClassEvaluatePage");
                classNo = extras.getInt("classNo");
                classId = extras.getInt("classId");
                label_et.setText(extras.getString("cName") + "课堂");
                label_et.setFocusable(false);
                right_image.setVisibility(View.GONE);
                add_score_et.setText("1");
                add_score_et.setFocusable(false);
                add_score_et.setFocusableInTouchMode(false);
                this.findViewById(R.id.camera_layout).setEnabled(false);
                this.findViewById(R.id.search_layout).setEnabled(false);
                camera.setBackgroundResource(R.drawable.ic_scangray_icon);
                search.setBackgroundResource(R.drawable.ic_searchgray_icon);
                camera_txt.setTextColor(Color.parseColor("#333333"));
                search_txt.setTextColor(Color.parseColor("#333333"));
            } else {
                MobclickAgent.onEvent(this, "EvaluatePageWithoutClass");
            }
            // These prefill values come after the tag handling, so they win over the tag name and
            // first star value set above.
            if (extras.containsKey("score")) {
                String score = extras.getString("score");
                add_score_et.setText(score);
            }
            if (extras.containsKey("tagName")) {
                String score = extras.getString("tagName");
                label_et.setText(score);
            }
            if (extras.containsKey("content")) {
                String score = extras.getString("content");
                remark_et.setText(score);
            }
            if (extras.containsKey("goon")) {
                goon = extras.getBoolean("goon", false);
            }
        }
        // An optional starting student list; it is added as given, without the mId check used by
        // later merges.
        Serializable serializable = getIntent().getSerializableExtra("all");
        mEvaOrClassRoomEvaIn = getIntent().getStringExtra("evaOrClassRoomEvaIn");
        if (serializable != null) {
            List<StudentsBean> all = (List<StudentsBean>) serializable;
            if (all != null && all.size() > 0)
                list.addAll(all);
        }
        submit.setText("提交(" + list.size() + ")");
        studentGridViewAdapter.notifyDataSetChanged();
        // A scan result passed in is looked up only when it is exactly 10 characters long;
        // anything else shows an invalid attendance number toast.
        String result = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            if (result.length() == 10) {
                //具体化学生
                getStudentByAttNum(result);
            } else {
                ToastUtil.showToast(EvaluateStudentActivity.this, "不是合法的考勤号！");
            }

        }
        // The remove button is usable only when there is at least one student to remove.
        if (list.size() > 0) {
            this.findViewById(R.id.remove_layout).setEnabled(true);
            remove.setBackgroundResource(R.drawable.ic_deletegreen_icon);
            remove_txt.setTextColor(getResources().getColor(R.color.title_bg));
        } else {
            this.findViewById(R.id.remove_layout).setEnabled(false);
            remove.setBackgroundResource(R.drawable.ic_deletegray_icon);
            remove_txt.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Looks up a student by attendance number within the user's school; on result "100" the
     * student is appended unless a student with the same getmId is already listed, and any other
     * result shows a not-found toast.
     */
    private void getStudentByAttNum(String attNum) {
        RequestParams params = new RequestParams();
        params.put("atnum", attNum);
        params.put("accessId", MyApplication.getUser_2().getSchoolId() + "");
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.CAPTURE, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
                JSONObject jsonObject = JSON.parseObject(arg1);
                Object result = jsonObject.get("result");
                if ("100".equals(result)) {
                    StudentsBean student = JSON.parseObject(jsonObject.getString("student"), StudentsBean.class);
                    boolean isNotAdd = true;
                    for (StudentsBean studentsBean : list) {
                        // The loop scans the whole list without breaking; any match keeps the
                        // student out.
                        if (studentsBean.getmId().equals(student.getmId())) {
                            isNotAdd = false;
                        }
                    }
                    if (isNotAdd) {
                        MobclickAgent.onEvent(EvaluateStudentActivity.this, "HomeQRScanSuccess");
                        list.add(student);
                        studentGridViewAdapter.notifyDataSetChanged();
                        submit.setText("提交(" + list.size() + ")");
                    }

                } else {
                    ToastUtil.showToast(EvaluateStudentActivity.this, " 用户数据不存在!");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                // 搜索
                MobclickAgent.onEvent(EvaluateStudentActivity.this, "HomeSearchClick2");
                // Search results come back under request code 100, the same branch as the student
                // picker.
                Intent intent0 = new Intent(EvaluateStudentActivity.this, PingjiaSearchActivity.class);
                intent0.putExtra("result", true);
                startActivityForResult(intent0, 100);
                break;
            case R.id.camera_layout:
                // 扫码
                MobclickAgent.onEvent(EvaluateStudentActivity.this, "HomeQRScanClick2");
                // Scan results come back under request code 101 with the scanned text in "result".
                Intent intent = new Intent(EvaluateStudentActivity.this, CaptureActivity.class);
                intent.putExtra("result", true);
                startActivityForResult(intent, 101);
                break;
            case R.id.add_layout:
                // 添加
                Intent intent2 = new Intent(EvaluateStudentActivity.this, StudentChoiseActivity.class);
                intent2.putExtra("addStu", true);
                if ("evaluate".equals(mEvaOrClassRoomEvaIn)) {
                    intent2.putExtra("evaluate", true);
                }

                if ("classRoomEvaluate".equals(mEvaOrClassRoomEvaIn)) {
                    intent2.putExtra("classRoomEvaluate", true);
                }
                intent2.putExtra("list", list);
                intent2.putExtra("classId", classId);
                startActivityForResult(intent2, 100);
                break;
            case R.id.right_image:
                // 选择评价标签
                Intent tagIntent = new Intent(getBaseContext(), AddScoreKindActivity.class);
                tagIntent.putExtra("tag", tag);
                startActivityForResult(tagIntent, 10);
                break;
            case R.id.remove_layout:
                // 删除
                Intent intent1 = new Intent(EvaluateStudentActivity.this, ClassListEditActivity.class);
                intent1.putExtra("list", list);
                startActivityForResult(intent1, 11);
                break;
            case R.id.fanhui:
                //退回主页面
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.submit:
                // Disabled at once so repeated taps cannot start two posts; every failed check
                // re-enables it. Checks run in order: students, tag, custom tag name for "自定义",
                // star value, remark.
                submit.setEnabled(false);
                if (list == null || list.size() == 0) {
                    ToastUtil.showToast(EvaluateStudentActivity.this, "请先选择要评价的学生!");
                    submit.setEnabled(true);
                    break;
                }
                if (tag == null) {
                    ToastUtil.showToast(this, "请选择评价标签!");
                    submit.setEnabled(true);
                    break;
                }
                if (TextUtils.isEmpty(label_et.getText().toString()) && "自定义".equals(tag.getTagName())) {
                    ToastUtil.showToast(this, "请输入自定义标签!");
                    submit.setEnabled(true);
                    break;
                }
                point = add_score_et.getText().toString();
                // The "批评提醒" tag has no star value, so its point is sent as "0" and the
                // empty-score check is skipped.
                if ("批评提醒".equals(tag.getTagName())) {
                    point = "0";
                } else {
                    if (TextUtils.isEmpty(point)) {
                        ToastUtil.showToast(this, "请输入星值!");
                        submit.setEnabled(true);
                        break;
                    }
                }
                if (TextUtils.isEmpty(remark_et.getText().toString())) {
                    ToastUtil.showToast(this, "请输入评语!");
                    submit.setEnabled(true);
                    break;
                }
                // Without photos the post starts right after confirmation; with photos the uploads
                // run first and the post follows the last reply. Cancelling re-enables submit.
                if (selectedPhotos.size() == 0) {
                    ConfirmDialog.newInstance("", "确定发布本次评价？").setOklistener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The loading dialog is shown here for the direct path; inituploadfile
                            // shows it itself on the photo path.
                            loadingDialog.show();
                            intitupdater();

                        }
                    }).setCancellistener(v1 -> submit.setEnabled(true)).show(getSupportFragmentManager(), "");
                } else {
                    ConfirmDialog.newInstance("", "确定发布本次评价？").setOklistener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            inituploadfile();

                        }
                    }).setCancellistener(v1 -> submit.setEnabled(true)).show(getSupportFragmentManager(), "");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds remarkList from the stored record, skipping empty and "null" pieces, then reverses
     * it so the latest appended entry comes first. Example: "a|b|c|" gives c, b, a. It needs
     * tagAdapter, so it must not run before initText.
     */
    private void initRemark() {
        remarkList.clear();
        remark_record = config.getString("remark_record_" + tag_id, "");
        Log.w("ress_tag_refre",remark_record);
        if (!TextUtils.isEmpty(remark_record)) {
            String[] split = remark_record.split("\\|");
            Log.w("res_tag",remark_record+"="+split.length);
            for (int i = 0; i < split.length; i++) {
                if(TextUtils.isEmpty(split[i])||split[i].equals("null")){
                    continue;
                }
                remarkList.add(split[i]);
            }
        }
        Collections.reverse(remarkList);
        tagAdapter.notifyDataSetChanged();
    }

    ArrayList<String> remarkList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies change data; the button refresh at the end runs for every reply.
        if (resultCode == Activity.RESULT_OK) {
            // Merges students from the picker or search, adding each one whose getmId is not
            // already listed.
            if (requestCode == 100) {
                //选择学生返回
                List<StudentsBean> getList = (List<StudentsBean>) data.getSerializableExtra("all");
                for (StudentsBean studentsBean : getList) {
                    boolean isAdd = true;
                    for (StudentsBean dd : list) {
                        if (studentsBean.getmId().equals(dd.getmId())) {
                            isAdd = false;
                        }
                    }
                    if (isAdd) {
                        list.add(studentsBean);
                    }
                }
                studentGridViewAdapter.notifyDataSetChanged();
                submit.setText("提交(" + list.size() + ")");
            } else if (requestCode == 101) {
                // A scanned code is treated like the "result" extra in initdata: 10 characters are
                // looked up, others rejected.
                if (data.getExtras().containsKey("result")) {
                    String result = data.getStringExtra("result");
                    if (result.length() == 10) {
                        //具体化学生
                        getStudentByAttNum(result);
                    } else {
                        ToastUtil.showToast(EvaluateStudentActivity.this, "不是合法的考勤号！");
                    }
                }
            } else if (requestCode == TAKE_PICTURE) {
                // Keeps the camera's returned bitmap from the "data" extra as a randomly named jpg
                // in the cache folder "Photo_LJ", up to 9 photos.
                if (selectedPhotos.size() < 9 && resultCode == Activity.RESULT_OK) {

                    Bitmap photo = (Bitmap) data.getExtras().get("data"); //获取相机返回的数据，并转换成bitmap
                    File appDir = new File(this.getCacheDir().getAbsolutePath(), "Photo_LJ");

                    if (!appDir.exists()) {
                        appDir.mkdirs();

                    }
                    File fileName = new File(appDir, UUID.randomUUID().toString() + ".jpg");
                    ImageTools.savePhotoToSDCard(photo, fileName.getAbsolutePath());
                    selectedPhotos.add(fileName.getAbsolutePath());
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 233 || requestCode == 666) {
                // 相册选择或预览返回
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                selectedPhotos.clear();
                photoAdapter.notifyDataSetChanged();
                if (photos != null) {
                    selectedPhotos.addAll(photos);
                }
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 10) {
                if (null != data && data.getExtras().containsKey("tag")) {
                    tag = (QuotaTags) data.getSerializableExtra("tag");
                    if (null != tag) {
                        recyclerAdapter.updatePoints(tag.getPoint());
                        // Set after updatePoints, which itself makes the row visible, so a tag
                        // without points ends with the row hidden.
                        recyclerView.setVisibility(TextUtils.isEmpty(tag.getPoint()) ? View.GONE : View.VISIBLE);
                        if (tag.getSubType() == 99) {
                            if ("自定义".equals(tag.getTagName())) {
                                label_et.setText("");
                            } else {
                                label_et.setText(tag.getTagName());
                            }
                            label_et.setHint("请输入自定义标签");
                            label_et.setFocusable(true);
                            label_et.setFocusableInTouchMode(true);
                            label_et.requestFocus();
                            label_et.findFocus();
                            label_et.setSelection(label_et.getText().length());
                        } else {
                            if ("批评提醒".equals(tag.getTagName())) {
                                mStarValueLl.setVisibility(View.GONE);
                            } else {
                                mStarValueLl.setVisibility(View.VISIBLE);
                            }
                            label_et.setHint("请选择评价标签");
                            label_et.setText(tag.getTagName());
                            label_et.setFocusable(false);
                            label_et.setFocusableInTouchMode(false);
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("tag", "" + tag.getTag());
                        MobclickAgent.onEvent(EvaluateStudentActivity.this, "HomeQuickTagClick", map);
                        // Switches the history key to the new tag, seeds it once through the
                        // "init_" flag, and reloads the popup list.
                        tag_id = tag.getId();

                        boolean isInit = config.getBoolean("init_" + tag_id, false);
                        if (!isInit) {
                            String temp = config.getString("remark_record_" + tag_id, "");
                            config.edit().putString("remark_record_" + tag_id, temp + tag.getRemark() + "|")
                                    .putBoolean("init_" + tag_id, true).apply();
                            Log.w("ress_tag_init", temp + tag.getRemark());
                        }
                        initRemark();
                    } else {
                        // With no tag, the stars are cleared and the score field switches to
                        // free entry.
                        recyclerAdapter.updatePoints("");
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == 11) {
                if (data != null && data.getExtras().containsKey("delete")) {
                    // Drops every listed student whose mId is in the returned set; the count and
                    // buttons are refreshed below.
                    HashSet<String> delM = (HashSet<String>) data.getExtras().getSerializable("delete");
                    if (delM != null && delM.size() > 0) {
                        Iterator<StudentsBean> it = list.iterator();
                        while (it.hasNext()) {
                            StudentsBean next = it.next();
                            if (delM.contains(next.getmId())) {
                                it.remove();
                            }
                        }
                        studentGridViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // When at least one student is chosen and the remark fits in 50 characters, submit is
        // turned back on here. The remove button is enabled only when a student is chosen.
        submit.setText("提交(" + list.size() + ")");
        if (list.size() > 0) {
            this.findViewById(R.id.remove_layout).setEnabled(true);
            remove.setBackgroundResource(R.drawable.ic_deletegreen_icon);
            remove_txt.setTextColor(getResources().getColor(R.color.title_bg));
            boolean fits = remark_et.getText().length() <= 50;
            submit.setEnabled(fits);
            submit.setTextColor(Color.parseColor(fits ? "#ffffff" : "#E0E0E0"));
        } else {
            this.findViewById(R.id.remove_layout).setEnabled(false);
            remove.setBackgroundResource(R.drawable.ic_deletegray_icon);
            remove_txt.setTextColor(Color.parseColor("#c9caca"));
            submit.setEnabled(false);
            submit.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Reads one upload reply and appends its server path and thumbnail path when present; entries
     * follow the order in which replies arrive.
     */
    private void commitToServer(String result) {
        // 解析客户端上传图片的返回值
        ReturnUpdatePathBean returnUpdatePathBean = JSON.parseObject(result, ReturnUpdatePathBean.class);
        if (returnUpdatePathBean != null && !TextUtils.isEmpty(returnUpdatePathBean.getPath())) {
            originPath.add(returnUpdatePathBean.getPath());
        }
        if (returnUpdatePathBean != null && !TextUtils.isEmpty(returnUpdatePathBean.getThumb())) {
            thumbPath.add(returnUpdatePathBean.getThumb());

        }
    }

    /**
     * Builds and posts the evaluation. Paths are joined by prefixing each with "|" and dropping
     * the first character: ["p1","p2"] gives "p1|p2". Student ids are joined with commas: 3, 5, 8
     * give "3,5,8".
     */
    private void intitupdater() {

        String mUrl = HttpUrlConfig.EVALUA_SAVE;
        StringBuffer buffer = new StringBuffer();
        StringBuffer bufferThumb = new StringBuffer();
        for (String string : originPath) {
            buffer.append("|");
            buffer.append(string);
        }
        for (String string : thumbPath) {
            bufferThumb.append("|");
            bufferThumb.append(string);

        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(0);
        }
        if (bufferThumb.length() > 0) {
            bufferThumb.deleteCharAt(0);
        }
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                ids = ids + list.get(i).getmId() + ",";
            } else {
                ids = ids + list.get(i).getmId();
            }
        }
        RequestParams params = new RequestParams();
        params.put("uid", "" + MyApplication.getUser_2().getMId());
        params.put("sids", ids);
        params.put("tag", "" + tag.getId());
        // The sent tag name is the field text, which can differ from tag.getTagName() for custom
        // tags.
        String tag_name = label_et.getText().toString();

        params.put("tagName", tag_name);
        if (classNo != -1) params.put("classNo", "" + classNo);
        // A fresh UUID and the current time in milliseconds go with every post.
        params.put("UUID", UUID.randomUUID().toString());

        long l = System.currentTimeMillis();
        params.put("submitTime", String.valueOf(l));
        params.put("point", point);
        String remark = remark_et.getText() + "";
        params.put("remark", remark);
        // "pic" and "thumb" are sent only when at least one upload path exists.
        if (buffer.length() > 0) {
            params.put("pic", buffer.toString());
        }
        if (bufferThumb.length() > 0) {
            params.put("thumb", bufferThumb.toString());
        }
        // The timeout is set on the shared static client, so it stays at three minutes for later
        // requests through that client too.
        DbUtils.asyncHttpClient.setTimeout(3 * 60 * 1000);
        Log.e("123456789", "评价开始");
        DbUtils.asyncHttpClient.post(this, mUrl, params, new MyResponseHandler() {
            @Override
            public void onFailure(Throwable error, String response) {
                loadingDialog.dismiss();
                // 提交失败回来页面
                Toast.makeText(EvaluateStudentActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                submit.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                try {Log.e("123456789", "评价结束");
                    org.json.JSONObject jo = new org.json.JSONObject(response);
                    // On result "100", a custom subType 99 tag writes its new name into the stored
                    // JSON list "tag_diy_" plus the tag type at index tag.getPos(). Example:
                    // ["a","b","c"], pos 1 and name "x" store ["a","x","c"].
                    if ("100".equals(jo.get("result"))) {
                        if(tag.getSubType()==99){
                            String key = "tag_diy_" + tag.getType();
                            String lables = config.getString(key, "");

                            List<String> strings = JSON.parseArray(lables, String.class);
                            JSONArray arr = new JSONArray();
                            for (int i = 0; i < strings.size(); i++) {
                                if(i==tag.getPos()){
                                    arr.add(tag_name);
                                }else{
                                    arr.add(strings.get(i));
                                }
                            }
                            String l = arr.toJSONString();
                            Log.w("res_rep",key+"="+l);
                            config.edit().putString(key,l).apply();
                        }


                        // The sent remark is appended to this tag's history unless the stored text
                        // already contains it; an empty history starts with just this remark.
                        String remark_record = config.getString("remark_record_"+tag.getId(), "");
                        if(!TextUtils.isEmpty(remark_record)){
                            if(!remark_record.contains(remark)){
                                remark_record +=remark+"|";
                            }
                        }else{
                            remark_record =remark+"|";
                        }
                        config.edit().putString("remark_record_"+tag.getId(), remark_record).apply();

                        // The loading dialog closes before the success dialog opens.
                        loadingDialog.dismiss();
                        showDialog();

                    } else if ("102".equals(jo.get("result"))) {
                        // Result "102" closes the loading dialog, re-enables submit and shows a
                        // network failure toast.
                        loadingDialog.dismiss();
                        // 提交失败回来页面
                        submit.setEnabled(true);
                        Toast.makeText(EvaluateStudentActivity.this, "发送失败，请检查您的网络是否正常", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed also closes the loading dialog and re-enables
                    // submit.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    submit.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        loadingDialog.dismiss();
    }


    /**
     * Sets up the photo grid with 4 staggered columns and 12 spacing. Tapping the add cell offers
     * the camera, which returns under TAKE_PICTURE, or the picker limited to PhotoAdapter.MAX with
     * the current selection preselected; tapping a photo opens the preview at that position.
     */
    public void Init() {
        image_recycler = findViewById(R.id.image_recycler);
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        image_recycler.addItemDecoration(new ChatDetailItemDecoration(12));
        StaggeredGridLayoutManager chat_detail_layout_manager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        image_recycler.setLayoutManager(chat_detail_layout_manager);
        image_recycler.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListner((view, position) -> {
            if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                SelectImageTypeDialog.newInstance().setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
                    @Override
                    public void camera() {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, TAKE_PICTURE);
                    }

                    @Override
                    public void photo() {
                        PhotoPicker.builder()
                                .setPhotoCount(PhotoAdapter.MAX)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setGridColumnCount(4)
                                .setSelected(selectedPhotos)
                                .start(EvaluateStudentActivity.this);
                    }
                }).show(getSupportFragmentManager(),"");
            } else {

                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .start(EvaluateStudentActivity.this);
            }
        });
    }

    /**
     * Runs after a successful post and saves state for next time before showing the success
     * dialog.
     */
    private void showDialog() {
        String tagName = label_et.getText().toString();

        // Outside class mode, a "自定义" tag puts its name at the front of "lastTag" and keeps at
        // most two older names; a name already stored leaves it unchanged. Example: "b,c,d" plus
        // "a" stores "a,b,c".
        if (classNo == -1 && tag.getTagName().equals("自定义")) {

                // 快速标签保存
                String lastTag = SPUtils.getString(this, "lastTag", "");
                String[] split = null;
                boolean isSame = false;
                if (!TextUtils.isEmpty(lastTag)) {

                    split = lastTag.split(",");
                    for (String s : split) {
                        if (s.equals(tagName)) {
                            isSame = true;
                        }

                    }

                }
                if (!isSame) {
                    StringBuffer buffer = new StringBuffer(tagName);
                    if (split != null && split.length > 0) {

                        int min = Math.min(2, split.length);
                        for (int j = 0; j < min; j++) {
                            buffer.append(",");
                            buffer.append(split[j]);
                        }
                    }
                    SPUtils.setString(EvaluateStudentActivity.this, "lastTag", buffer.toString());
            }

        }
        if (goon) {
            goon = false;
            MobclickAgent.onEvent(this, "ContinueToEvaluateSuccess");
        }

        // Outside class mode the tag, score, tag name and remark are stored per user id under
        // "goon_" keys.
        if (classNo == -1) {
            SPUtils.setString(this, "goon_evl_" + MyApplication.getUser_2().getMId(), JSON.toJSONString(tag));
            SPUtils.setString(this, "goon_score_" + MyApplication.getUser_2().getMId(), add_score_et.getText().toString());
            SPUtils.setString(this, "goon_tagName_" + MyApplication.getUser_2().getMId(), tagName);
            SPUtils.setString(this, "goon_content_" + MyApplication.getUser_2().getMId(), remark_et.getText().toString());
        }
        // 添加提交成功dialog
        SendSuccessDailog successDailog = SendSuccessDailog.newInstance()
                .setConfirmListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        selectedPhotos.clear();
                        photoAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(EvaluateStudentActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        EvaluateStudentActivity.this.startActivity(intent);
                    }
                });
        // The success dialog cannot be cancelled; its confirm clears the photos and returns to the
        // main screen with CLEAR_TOP.
        successDailog.setCancelable(false);
        successDailog.show(getSupportFragmentManager(), "");

    }

    /**
     * Opens the camera with the same request code as the grid's camera choice, so the result goes
     * through the TAKE_PICTURE branch.
     */
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero values are skipped because they come from a first layout. A drop of the bottom edge
        // larger than keyHeight counts as the keyboard opening: the quick tag row appears while
        // the tag name field has focus, and the remark field gets focus back if it had it.
        // Example: bottom going from 1800 to 1000 counts as opening.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyHeight) {
            //键盘的显示状态 这是为显示时
            if (label_et.hasFocus()) {
                soundaa.setVisibility(View.VISIBLE);
            }
            if (remarkFocus) {
                remark_et.findFocus();
                remark_et.requestFocus();
            }
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > keyHeight) {
            //键盘的隐藏状态 这时为隐藏时
            soundaa.setVisibility(View.GONE);
        }
    }

    private boolean checkSdCardExist() {
        // Reports whether external storage is in the mounted state.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Clears the counter and both path lists first, so a second attempt does not reuse paths from
     * an earlier one. Each photo is saved as a compressed original and a 250 by 250 thumbnail in
     * the cache folder, and each pair is uploaded in its own request.
     */
    private void inituploadfile() {
        loadingDialog.show();
        tru.set(0);
        originPath.clear();
        thumbPath.clear();
        File appDir = new File(this.getCacheDir().getAbsolutePath(), "Photo_LJ");
        if (!appDir.exists()) {
            appDir.mkdirs();

        }
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Long l = System.currentTimeMillis();
            // The index in the file name keeps names apart when two loop passes run in the same
            // millisecond; the count and user id follow it.
            File fileName = new File(appDir, l + "_" + i + "_" + selectedPhotos.size() + "_" + MyApplication.getUser_2().getMId() + "_origin.jpg");

            ImageTools.savePhotoToSDCard(BitmapUtils.getimage(selectedPhotos.get(i)), fileName.getAbsolutePath());
            File fileNameThumb = new File(appDir, l + "_" + i + "_" + selectedPhotos.size() + "_" + MyApplication.getUser_2().getMId() + "_thumb.jpg");

            ImageTools.savePhotoToSDCard(BitmapUtils.getImageThumbnail(selectedPhotos.get(i), 250, 250), fileNameThumb.getAbsolutePath());
            upLoadFile(fileName, fileNameThumb);

        }


    }

    /**
     * Sends the original and thumbnail as file fields "path" and "thumb" when they exist. Result
     * "102" stops with an error toast, "100" counts the upload and records its paths, and any
     * other result returns without counting.
     */
    private void upLoadFile(File path, File pathThumb) {
        String mUrl = HttpUrlConfig.MESAGEPUBLISHUPLOADFILE;
        //后台接收上传图片的路径
        try {
            RequestParams params = new RequestParams();
            if (path != null && path.exists()) {
                params.put("path", path);
            }
            if (pathThumb != null && pathThumb.exists()) {
                params.put("thumb", pathThumb);
            }
            DbUtils.asyncHttpClient.post(this, mUrl, params,
                    new MyResponseHandler() {

                        @Override
                        public void onFailure(Throwable error, String response) {
                            loadingDialog.dismiss();
                            ToastUtil.showToast(EvaluateStudentActivity.this, "请求失败");
                            submit.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(int statusCode, String response) {
                            try {
                                org.json.JSONObject jo = new org.json.JSONObject(response);
                                if ("102".equals(jo.get("result"))) {
                                    loadingDialog.dismiss();


                                    ToastUtil.showToast(EvaluateStudentActivity.this, "请求102失败");
                                    submit.setEnabled(true);
                                    return;

                                } else if ("100".equals(jo.get("result"))) {
                                    tru.incrementAndGet();
                                } else {
                                    return;
                                }
                                commitToServer(response);
                                // Compared with the current photo count, so with 3 photos the
                                // third "100" reply starts intitupdater.
                                if (tru.get() == selectedPhotos.size()) {
                                    intitupdater();

                                }
                            } catch (JSONException e) {
                                // An unparseable reply closes the loading dialog, shows a failure
                                // toast and re-enables submit.
                                e.printStackTrace();
                                loadingDialog.dismiss();
                                ToastUtil.showToast(EvaluateStudentActivity.this, "请求失败");
                                submit.setEnabled(true);
                            }


                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Required by IUpdateSoundLength; the method body is empty.
     */
    @Override
    public void updateSoundLength(int length, MediaPlayer mediaPlayer, String path) {

    }

    /**
     * Shows the tag's star values as a horizontal row, highlights selectPos, and reports taps
     * through PointClickCallback; a value of "0" is shown as a free-entry choice.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private final Context context;
        /**
         * Star values split from the tag's comma-separated point string; empty until a tag with
         * points arrives.
         */
        String[] points = new String[0];
        /**
         * Starts at 0, matching updatePoints writing points[0] into the score field.
         */
        int selectPos = 0;
        PointClickCallback callback;
        LayoutInflater mInflater;

        public GalleryAdapter(Context context, QuotaTags tag) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            if (null != tag && !TextUtils.isEmpty(tag.getPoint())) {
                points = tag.getPoint().split(",");
            }
        }

        public void setSelectPos(int pos) {
            this.selectPos = pos;
            notifyDataSetChanged();

        }

        public void setCallback(PointClickCallback callback) {
            this.callback = callback;
        }

        /**
         * A non-empty string is split on commas and its first value locks the score field: "1,2,3"
         * shows three choices and sets the field to "1". An empty string clears the choices and
         * makes the field editable.
         */
        public void updatePoints(String p) {
            if (!TextUtils.isEmpty(p)) {
                points = p.split(",");
                add_score_et.setFocusable(false);
                add_score_et.setFocusableInTouchMode(false);
                add_score_et.setText(points[0]);
                add_score_et.setHint("请选择星值");
            } else {
                points = new String[0];
                add_score_et.setFocusable(true);
                add_score_et.setFocusableInTouchMode(true);
                add_score_et.setText("");
                add_score_et.setHint("请输入分数");
            }
            // This always makes the row visible; callers that want it hidden set visibility after
            // calling.
            recyclerView.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = mInflater.inflate(R.layout.item_points, parent, false);
            ViewHolder holder = new ViewHolder(inflate);
            holder.mTxt = inflate.findViewById(R.id.score);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            String s = points[position];
            Drawable icon = null;
            if (selectPos == position) {
                holder.mTxt.setTextColor(Color.parseColor("#ffffff"));
                holder.mTxt.setBackgroundResource(R.drawable.radis_rectangle_check);
                icon = getResources().getDrawable(R.drawable.ic_starwhite_icon);
            } else {
                holder.mTxt.setBackgroundResource(R.drawable.radis_rectangle_uncheck);
                holder.mTxt.setTextColor(getResources().getColor(R.color.new_text_color));
                icon = getResources().getDrawable(R.drawable.ic_stargreen_icon);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so a 32 by 32 box is set
            // before use.
            icon.setBounds(0, 0, 32, 32);
            // "0" is shown as "自定义" without a star; other values are shown as "+n" with the star
            // on the right.
            if ("0".equals(s)) {
                holder.mTxt.setText("自定义");
                holder.mTxt.setCompoundDrawables(null, null, null, null);
            } else {
                holder.mTxt.setText("+" + s);


                holder.mTxt.setCompoundDrawables(null, null, icon, null);
            }
            // Taps are wired only after a callback is set and report the cell position and its raw
            // value.
            if (callback != null) {
                holder.mTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 赋值
                        callback.clickPoint(position, points[position]);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return points.length;
        }

        @Override
        public long getItemId(int pos) {
            // Item ids are the positions themselves.
            return pos;
        }

        /**
         * mTxt is filled in onCreateViewHolder instead of in this constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTxt;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Reports a tapped star cell with its position and its value string from the tag's point list.
     */
    public interface PointClickCallback {
        void clickPoint(int pos, String point);
    }
}
