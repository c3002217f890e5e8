/*
 * Shows a ranking of the students in one of the teacher's classes for one of six categories. The
 * first three students fill fixed podium views, and the whole result goes to a RecyclerView
 * adapter when it has more than three entries. onCreate binds views and builds the adapter, then
 * loads the teacher's classes from the local database into a popup picker and selects a default
 * class by simulating an item click, which sends the first request. Category tabs set mType,
 * restyle the tab icons and request again; a response that is still the latest replaces mList and
 * redraws through setData. Tapping a podium slot opens that student's report page.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.RotateTextView;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.StudentRankingAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.StudentsRankingBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentRankingActivity extends BaseActivity {

    @BindView(R.id.stuRanking_backUpIv)
    ImageView mBackUpIv;
    @BindView(R.id.stuRanking_classTv)
    TextView mClassTv;
    @BindView(R.id.stuRanking_classLl)
    LinearLayout mClassLl;
    @BindView(R.id.stuRanking_titleRl)
    RelativeLayout mTitleRl;
    @BindView(R.id.stuRanking_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.stuRanking_totalImg)
    ImageView mTotalImg;
    @BindView(R.id.stuRanking_totalTv)
    TextView mTotalTv;
    @BindView(R.id.stuRanking_totalLl)
    LinearLayout mTotalLl;
    @BindView(R.id.stuRanking_virtueImg)
    ImageView mVirtueImg;
    @BindView(R.id.stuRanking_virtueTv)
    TextView mVirtueTv;
    @BindView(R.id.stuRanking_virtueLl)
    LinearLayout mVirtueLl;
    @BindView(R.id.stuRanking_wisdomImg)
    ImageView mWisdomImg;
    @BindView(R.id.stuRanking_wisdomTv)
    TextView mWisdomTv;
    @BindView(R.id.stuRanking_wisdomLl)
    LinearLayout mWisdomLl;
    @BindView(R.id.stuRanking_physicalImg)
    ImageView mPhysicalImg;
    @BindView(R.id.stuRanking_physicalTv)
    TextView mPhysicalTv;
    @BindView(R.id.stuRanking_physicalLl)
    LinearLayout mPhysicalLl;
    @BindView(R.id.stuRanking_recreationImg)
    ImageView mRecreationImg;
    @BindView(R.id.stuRanking_recreationTv)
    TextView mRecreationTv;
    @BindView(R.id.stuRanking_recreationLl)
    LinearLayout mRecreationLl;
    @BindView(R.id.stuRanking_diligentImg)
    ImageView mDiligentImg;
    @BindView(R.id.stuRanking_diligentTv)
    TextView mDiligentTv;
    @BindView(R.id.stuRanking_diligentLl)
    LinearLayout mDiligentLl;
    @BindView(R.id.stuRanking_firstHeadIv)
    ImageView mFirstHeadIv;
    @BindView(R.id.stuRanking_firstTitleRtv)
    RotateTextView mFirstTitleRtv;
    @BindView(R.id.stuRanking_firstNameTv)
    TextView mFirstNameTv;
    @BindView(R.id.stuRanking_firstScoreTv)
    TextView mFirstScoreTv;
    @BindView(R.id.stuRanking_firstRl)
    RelativeLayout mFirstRl;
    @BindView(R.id.stuRanking_secondTitleRtv)
    RotateTextView mSecondTitleRtv;
    @BindView(R.id.stuRanking_secondHeadIV)
    ImageView mSecondHeadIV;
    @BindView(R.id.stuRanking_secondNameTv)
    TextView mSecondNameTv;
    @BindView(R.id.stuRanking_secondScoreTv)
    TextView mSecondScoreTv;
    @BindView(R.id.stuRanking_secondRl)
    RelativeLayout mSecondRl;
    @BindView(R.id.stuRanking_thirdTitleRtv)
    RotateTextView mThirdTitleRtv;
    @BindView(R.id.stuRanking_thirdHeadIv)
    ImageView mThirdHeadIv;
    @BindView(R.id.stuRanking_thirdNameTv)
    TextView mThirdNameTv;
    @BindView(R.id.stuRanking_thirdScoreTv)
    TextView mThirdScoreTv;
    @BindView(R.id.stuRanking_thirdRl)
    RelativeLayout mThirdRl;
    @BindView(R.id.stuRanking_bgIv)
    ImageView stuRankingBgIv;
    /**
     * The class picker popup stays null when the teacher has no classes, which is why the class
     * row click checks it before use.
     */
    private PopupWindow mClassWindow;
    private ClassAdapter mClassAadapter;
    /**
     * Holds the current user's classes read through DbUtils, and is replaced by a fresh empty list
     * when the lookup returns null or nothing. Row positions in the popup index into this list.
     */
    private List<TeacherCourse> mClassList = new ArrayList<>();
    private StudentRankingAdapter mAdapter;
    /**
     * Holds the ranking rows of the last accepted response, in the order the server returned them.
     * Indexes 0 to 2 feed the podium views and the podium click handlers.
     */
    private  List<StudentsRankingBean.DataBean> mList= new ArrayList<>();

    /**
     * Selected category, 1 to 6. initData maps it to the request's type value: 1 star, 2 moral, 3
     * intel, 4 physic, 5 culture, 6 labour. It starts at 1 to match the total tab.
     */
    private int mType = 1;

    /**
     * Incremented by each ranking request. Only the response to the latest request updates the views.
     */
    private int mRequestSeq;

    /**
     * Sent as class_id with each ranking request. It is null until a class is chosen, which only
     * happens when the class list is non-empty.
     */
    private String mCurrClassId;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_ranking);
        // Views must be bound before initView and initClasswindow touch them. initView must also
        // run first, because the default selection in initClasswindow starts a request whose
        // response calls mAdapter.setData.
        ButterKnife.bind(this);
        initView();
        initClasswindow();
    }

    private void initView() {
        // The adapter starts with the initial empty mList; ranking results reach it later through
        // mAdapter.setData in setData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new StudentRankingAdapter(this,mList);

        mRecyclerView.setAdapter(mAdapter);
    }



    private void initClasswindow() {
        // Looks up classes by the logged-in user's id. The popup, its adapter and the default
        // selection are created only when this returns at least one class.
        mClassList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        if(mClassList  !=null && mClassList.size() > 0 ){
            View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.task_detail_popupwindow,
                    null);
            ListView listView1 = contentView.findViewById(R.id.lv_popup_list);
            mClassWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //设置点击窗口外边窗口消失
            mClassWindow.setFocusable(true);
            //生成班级适配器
            mClassAadapter =new ClassAdapter(this,mClassList);

            //为ListView绑定适配器
            listView1.setAdapter(mClassAadapter);
            //为ListView的各个选项设置点击响应
            listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mClassAadapter.setPos(position);//保存点击位置

                    mClassTv.setText(mClassAadapter.getCurTeacherCourse().getClassName());

                    // mCurrClassId and the title change whether or not the network is up.
                    mCurrClassId=mClassList.get(position).getClassId();
                    // Offline, only a toast is shown, so the podium and list keep whatever the
                    // previous request drew.
                    if (NetUtils.isNetworkConnected(getBaseContext())) {
                        initData();
                    } else {
                        Toast.makeText(getBaseContext(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528", Toast.LENGTH_SHORT).show();
                    }


                    // The popup may not be showing here, because the default selection below calls
                    // this listener through performItemClick before the window has ever been
                    // shown.
                    if (mClassWindow.isShowing()) {
                        mClassWindow.dismiss();
                    }


                }

            });
            // measure(0, 0) passes an UNSPECIFIED spec for both axes, so the measured width is the
            // list's natural content width, which then sizes the popup.
            listView1.measure(0, 0);
            mClassWindow.setWidth(listView1.getMeasuredWidth());
            //设置弹出窗口的高
            mClassWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            //监听窗口消失事件
            mClassWindow.setOnDismissListener( ()-> setAlpha(1.0f));
            //如果不设置背景的话，点击其他地方弹框不消失
            mClassWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
            // Together with the background drawable and the focusable flag, this makes a touch
            // outside the popup close it; the dismiss listener then restores the window alpha to
            // 1.
            mClassWindow.setOutsideTouchable(true);


            //默认选中担任班主任的班级
            int index=0;
            // Picks the class where the teacher is master (getMaster() == 1). The loop does not
            // stop at a match, so with several such classes the last one wins, and with none the
            // index stays 0. Example: masters at positions 1 and 3 of five classes give index 3.
            for(int i=0;i<mClassList.size();i++){
                TeacherCourse item=mClassList.get(i);
                if(item.getMaster()==1){
                    index=i;
                }
            }
            mCurrClassId=mClassList.get(index).getClassId();

            mClassAadapter.setPos(index);
            // Simulates a tap on the default row. The listener sets the title and mCurrClassId
            // and, when online, runs initData, so this is what loads the first ranking. The
            // listener never reads the view argument, so passing null is accepted.
            listView1.performItemClick (null, index, 0);


        }else {
            mClassList =new ArrayList<>();
        }
        // When no class list was loaded, the adapter is null, so the course is null and the toast
        // is shown.
        TeacherCourse currentClass = mClassAadapter != null ? mClassAadapter.getCurTeacherCourse() : null;
        if(currentClass!=null){
            mClassTv.setText(currentClass.getClassName());

        }else {
           mClassTv.setText("排行榜");
            ToastUtil.showToast(this,"您没有教授班级，如有问题请联系学校管理员！");
        }

    }



    @OnClick({R.id.stuRanking_backUpIv, R.id.stuRanking_classLl, R.id.stuRanking_totalLl, R.id.stuRanking_wisdomLl, R.id.stuRanking_virtueLl, R.id.stuRanking_physicalLl, R.id.stuRanking_recreationLl, R.id.stuRanking_firstRl, R.id.stuRanking_secondRl, R.id.stuRanking_thirdRl, R.id.stuRanking_diligentLl})
    public void onViewClicked(View view) {
        // When selected, the total tab uses the new_text_color resource and each other tab uses
        // its own literal colour; every unselected tab uses text_9.
        int selectColor =getResources().getColor(R.color.new_text_color) ;
        int unSelectColor =getResources().getColor(R.color.text_9) ;
        switch (view.getId()) {
            case R.id.stuRanking_backUpIv:
                finish();
                break;
            case R.id.stuRanking_classLl:
                // Toggles the popup. A tap while it shows closes it; otherwise the screen is
                // dimmed to 0.3 and the popup drops below the class title, shifted 60 px left and
                // 10 px down. Nothing happens when the teacher has no classes.
                if(mClassWindow!=null){
                    if (mClassWindow.isShowing()) {
                        if (mClassWindow.isShowing())
                            mClassWindow.dismiss();
                }else {
                    setAlpha(0.3f);
                    mClassWindow.showAsDropDown(mClassTv, -60, 10);
                }
                }

               break;
            // Every category case follows the same pattern: set mType, give the tapped tab its
            // hover icon and colour, reset the other five tabs to grey, then request data for the
            // same class. Tapping the tab that is already selected still sends a new request.
            case R.id.stuRanking_totalLl:
                mType = 1;
                mTotalImg.setBackgroundResource(R.drawable.ic_listhover_icon);
                mTotalTv.setTextColor(selectColor);


                mVirtueImg.setBackgroundResource(R.drawable.ic_meidegray_icon);
                mVirtueTv.setTextColor(unSelectColor);

                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                mWisdomTv.setTextColor(unSelectColor);

                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                mPhysicalTv.setTextColor(unSelectColor);

                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                mRecreationTv.setTextColor(unSelectColor);

                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                mDiligentTv.setTextColor(unSelectColor);

                initData();
                break;
            case R.id.stuRanking_wisdomLl:
                mType = 3;
                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuihover_icon);
                mWisdomTv.setTextColor(Color.parseColor("#f2a339"));


                mVirtueImg.setBackgroundResource(R.drawable.ic_meidegray_icon);
                mVirtueTv.setTextColor(unSelectColor);

                mTotalImg.setBackgroundResource(R.drawable.ic_generalllist_icon);
                mTotalTv.setTextColor(unSelectColor);

                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                mPhysicalTv.setTextColor(unSelectColor);

                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                mRecreationTv.setTextColor(unSelectColor);

                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                mDiligentTv.setTextColor(unSelectColor);

                initData();
                break;
            case R.id.stuRanking_virtueLl:
                mType = 2;
                mVirtueImg.setBackgroundResource(R.drawable.ic_meidehover_icon);
                mVirtueTv.setTextColor(Color.parseColor("#e76956"));

                mTotalImg.setBackgroundResource(R.drawable.ic_generalllist_icon);
                mTotalTv.setTextColor(unSelectColor);

                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                mWisdomTv.setTextColor(unSelectColor);

                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                mPhysicalTv.setTextColor(unSelectColor);

                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                mRecreationTv.setTextColor(unSelectColor);

                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                mDiligentTv.setTextColor(unSelectColor);

                initData();
                break;
            case R.id.stuRanking_physicalLl:
                mType = 4;
                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijianhover_icon);
                mPhysicalTv.setTextColor(Color.parseColor("#48bcbe"));

                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                mWisdomTv.setTextColor(unSelectColor);

                mVirtueImg.setBackgroundResource(R.drawable.ic_meidegray_icon);
                mVirtueTv.setTextColor(unSelectColor);

                mTotalImg.setBackgroundResource(R.drawable.ic_generalllist_icon);
                mTotalTv.setTextColor(unSelectColor);

                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                mRecreationTv.setTextColor(unSelectColor);

                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                mDiligentTv.setTextColor(unSelectColor);

                initData();
                break;
            case R.id.stuRanking_recreationLl:
                mType = 5;
                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyuhover_icon);
                mRecreationTv.setTextColor(Color.parseColor("#f080a4"));

                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                mPhysicalTv.setTextColor(unSelectColor);

                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                mWisdomTv.setTextColor(unSelectColor);

                mVirtueImg.setBackgroundResource(R.drawable.ic_meidegray_icon);
                mVirtueTv.setTextColor(unSelectColor);

                mTotalImg.setBackgroundResource(R.drawable.ic_generalllist_icon);
                mTotalTv.setTextColor(unSelectColor);

                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                mDiligentTv.setTextColor(unSelectColor);

                initData();
                break;
            case R.id.stuRanking_diligentLl:
                mType = 6;
                mDiligentImg.setBackgroundResource(R.drawable.ic_qinlaohover_icon);
                mDiligentTv.setTextColor(Color.parseColor("#48aefc"));

                mRecreationImg.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                mRecreationTv.setTextColor(unSelectColor);

                mPhysicalImg.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                mPhysicalTv.setTextColor(unSelectColor);

                mWisdomImg.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                mWisdomTv.setTextColor(unSelectColor);

                mVirtueImg.setBackgroundResource(R.drawable.ic_meidegray_icon);
                mVirtueTv.setTextColor(unSelectColor);

                mTotalImg.setBackgroundResource(R.drawable.ic_generalllist_icon);
                mTotalTv.setTextColor(unSelectColor);

                initData();
                break;
            // A podium tap opens WebActivity on the report page for the student in that slot. It
            // passes the student's sid as a query parameter, a fixed title and isShow false. A
            // slot with no student ignores the tap, for example the third slot when only two
            // students were returned.
            case R.id.stuRanking_firstRl:
                if(mList.size()>=1){
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://reports.schoolapp.example/t_report.html?sid="+mList.get(0).getSid());
                    intent.putExtra("title", "综合素质报告单");
                    intent.putExtra("isShow",false);
                    startActivity(intent);
                }


                break;
            case R.id.stuRanking_secondRl:
                if(mList.size()>=2){
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://reports.schoolapp.example/t_report.html?sid="+mList.get(1).getSid());
                    intent.putExtra("title", "综合素质报告单");
                    intent.putExtra("isShow",false);
                    startActivity(intent);
                }

                break;
            case R.id.stuRanking_thirdRl:
                if(mList.size()>=3){
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://reports.schoolapp.example/t_report.html?sid="+mList.get(2).getSid());
                    intent.putExtra("title", "综合素质报告单");
                    intent.putExtra("isShow",false);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Changes the alpha of the whole activity window. A value of 0.3 dims it behind the class
     * popup, and the popup's dismiss listener sets it back to 1.
     */
    public void setAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    private void initData() {
        // The list is emptied at once, so podium taps do nothing until an accepted response fills
        // it again.
        mList.clear();
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("class_id", mCurrClassId);
        // Any mType outside 1 to 6 leaves type out of the request; every tab sets a value inside
        // that range.
        switch (mType){
            case 1:
                stringMap.put("type","star");
                break;
            case 2:
                stringMap.put("type","moral");
                break;
            case 3:
                stringMap.put("type","intel");
                break;
            case 4:
                stringMap.put("type","physic");
                break;
            case 5:
                stringMap.put("type","culture");
                break;
            case 6:
                stringMap.put("type","labour");
                break;
        }
        // The sequence number is captured before the call, and onNext compares it with
        // mRequestSeq, so an earlier reply that arrives late after a quick tab or class switch is
        // dropped. Example: requests 4 and 5 are in flight, and reply 4 arrives after request 5
        // was sent, so it is ignored.
        final int requestSeq = ++mRequestSeq;
        HttpUtils.getInstance().getStudentRanking(stringMap, new MyObserver<StudentsRankingBean>(this) {

            @Override
            public void onNext(StudentsRankingBean ranking) {
                super.onNext(ranking);
                if (requestSeq != mRequestSeq) {
                    return;
                }
                if ("ok".equals(ranking.getStatus())) {
                    // A null data field becomes an empty list, which sends setData down its branch
                    // that blanks the podium and restores the default heads.
                    mList = ranking.getData() != null ? ranking.getData() : new ArrayList<>();
                    setData();
                } else {
                    // For any status other than "ok", the server's message is shown and the podium
                    // and list stay as they were drawn.
                    ToastUtil.showToast(StudentRankingActivity.this, ranking.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure toast is shown whether or not this request is still the latest one.
                super.onError(e);
                ToastUtil.showToast(StudentRankingActivity.this,"请求失败!");
            }
        });

    }

    private void setData() {
        // With at least one row, every slot is first reset to placeholder text and default heads,
        // and then the slots that have a student are overwritten. Example: with two rows, first
        // and second are filled, and third keeps the placeholder name and a score of 0.
        if(mList!=null && mList.size()>0){
            resetWiget();
            int i =mList.size();
            if(i>=1){
                mFirstNameTv.setText(mList.get(0).getStudentName());
                mFirstTitleRtv.setText(mList.get(0).getAchieveName());
                mFirstScoreTv.setText(mList.get(0).getPoint()+"");
                Glide.with(getBaseContext()).load(mList.get(0).getHeadImg()).into(mFirstHeadIv);
            }
            if(i>=2){
                mSecondNameTv.setText(mList.get(1).getStudentName());
                mSecondTitleRtv.setText(mList.get(1).getAchieveName());
                mSecondScoreTv.setText(mList.get(1).getPoint()+"");
                Glide.with(getBaseContext()).load(mList.get(1).getHeadImg()).into(mSecondHeadIV);
            }
            if(i>=3){
                mThirdNameTv.setText(mList.get(2).getStudentName());
                mThirdTitleRtv.setText(mList.get(2).getAchieveName());
                mThirdScoreTv.setText(mList.get(2).getPoint()+"");
                Glide.with(getBaseContext()).load(mList.get(2).getHeadImg()).into(mThirdHeadIv);
            }

            // The adapter gets the full list, including the three podium students, only when there
            // are more than three rows. With one to three rows it is given an empty list.
            if(i>3){
                mAdapter.setData(mList);
            }else {
                mAdapter.setData(new ArrayList<>());
            }

        }else {
            // With no rows, names, titles and scores are blanked rather than set to the
            // placeholders, and the default heads are loaded straight from drawables.
            mFirstNameTv.setText("");
            mFirstTitleRtv.setText("");
            mFirstScoreTv.setText("");
            Glide.with(getBaseContext()).load(R.drawable.ic_student1).into(mFirstHeadIv);

            mSecondNameTv.setText("");
            mSecondTitleRtv.setText("");
            mSecondScoreTv.setText("");
            Glide.with(getBaseContext()).load(R.drawable.ic_student2).into(mSecondHeadIV);

            mThirdNameTv.setText("");
            mThirdTitleRtv.setText("");
            mThirdScoreTv.setText("");
            Glide.with(getBaseContext()).load(R.drawable.ic_student3).into(mThirdHeadIv);
            mAdapter.setData(new ArrayList<>());
        }
    }

    /**
     * Puts each podium slot back into its empty state before setData fills the slots that have
     * data.
     */
    private void resetWiget() {
        mFirstNameTv.setText("无");
        mFirstTitleRtv.setText("");
        mFirstScoreTv.setText("0");

        mSecondNameTv.setText("无");
        mSecondTitleRtv.setText("");
        mSecondScoreTv.setText("0");

        mThirdNameTv.setText("无");
        mThirdTitleRtv.setText("");
        mThirdScoreTv.setText("0");

        // Each default head is decoded to a Bitmap and re-encoded as PNG into a byte array, which
        // Glide then loads into the head view. PNG is lossless, so the quality argument of 100 has
        // no effect.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student3);

        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, baos1);
        byte[] b1 = baos1.toByteArray();
        Glide.with(getBaseContext()).load(b1).into(mFirstHeadIv);

        ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
        bitmap2.compress(Bitmap.CompressFormat.PNG, 100, baos2);
        byte[] b2 = baos2.toByteArray();
        Glide.with(getBaseContext()).load(b2).into(mSecondHeadIV);

        ByteArrayOutputStream baos3 = new ByteArrayOutputStream();
        bitmap3.compress(Bitmap.CompressFormat.PNG, 100, baos3);
        byte[] b3 = baos3.toByteArray();
        Glide.with(getBaseContext()).load(b3).into(mThirdHeadIv);

    }

}
