/*
 * Lets a teacher pick students from one of their classes, then either opens the evaluation screen
 * with them or returns them as an activity result when adding students. onCreate reads the intent
 * flags and loads the teacher's courses from the local database, then builds the class popup,
 * whose setup picks a starting class and clicks it in code; that click fetches the class's
 * students over the network. Each fetched student becomes a SortModel with a pinyin initial, and
 * the models are sorted and grouped into letter sections for the RecyclerView adapter. Search
 * regroups a name-filtered subset of the same models, and submit collects the checked ones.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.StudentChoiseListAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassStudentBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.SortStuListBean;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mode flags read in initView decide three things: which class is loaded first, whether the
 * title can switch classes, and what submit does with the checked students.
 */
public class StudentChoiseActivity extends BaseActivity {


    @BindView(R.id.stuChoise_backIv)
    ImageView mBackIv;
    @BindView(R.id.stuChoise_titleTv)
    TextView mTitleTv;
    @BindView(R.id.stuChoise_emptyIv)
    ImageView mEmptyIv;
    @BindView(R.id.stuChoise_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.stuChoise_searchEt)
    EditText mSearchEt;
    @BindView(R.id.stuChoise_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.stuChoise_SideBar)
    SideBar mSideBar;
    @BindView(R.id.stuChoise_stuRecyclerView)
    RecyclerView mStuRecyclerView;
    @BindView(R.id.stuChoise_tipSideBarTv)
    TextView mTipSideBarTv;
    @BindView(R.id.stuChoise_selectAllTv)
    TextView mSelectAllTv;
    @BindView(R.id.stuChoise_scrollTopBtn)
    Button mScrollTopBtn;
    @BindView(R.id.cancel_search)
    TextView mCancelSearch;

    /**
     * Running sum of every vertical scroll delta since the last jump to the top, in pixels; it is
     * not reset when a new class is loaded.
     */
    private int mTotalDy = 0;
    private StudentChoiseListAdapter mAdapter;
    /**
     * Students already chosen by the caller in add mode; filledData disables these ids in the
     * list.
     */
    private List<StudentsBean> mSelectedStuList = new ArrayList<>();
    /**
     * Flat, sorted models for the current class. filterData searches this list, and mSortStuList
     * holds the same objects grouped into sections.
     */
    private List<SortModel> mSortModelList = new ArrayList<>();
    private List<SortStuListBean> mSortStuList = new ArrayList<>();
    private List<TeacherCourse> mCourseList = new ArrayList<>();
    /**
     * 是否品德评价跳转  //品德评价跳到学生选择界面
     */
    private boolean mEvaluate = false;
    /**
     * 是否课堂评价跳转  //课堂评价跳到学生选择界面
     */
    private boolean mClassRoomEvaluate = false;
    /**
     * Stays null unless one of the two evaluation flags is set; it is passed on to the next screen
     * under "evaOrClassRoomEvaIn".
     */
    private String mEvaOrClassRoomEvaIn;//品德评价or课堂评价in
    private PopupWindow mClassPopWindow;
    /**
     * Empty means no class chosen yet, in which case iniPopupWindow falls back to the saved class
     * or a course from mCourseList.
     */
    private String mCurrClassId = "";
    /**
     * -1 marks a class number missing from the intent, and submit then leaves it out of the
     * extras.
     */
    private int mClassNo;
    private String mCName;
    /**
     * Tag passed in for classroom evaluation and forwarded unchanged on submit when not null.
     */
    private QuotaTags mTag = null;
    private ListView mPopupList;
    private boolean mAddStu = false;//是否为添加学生

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_choise);
        ButterKnife.bind(this);
        // initView must run before iniPopupWindow, because the popup setup reads mCourseList and
        // triggers initData, whose callback writes to mAdapter.
        initView();
        initListener();
        iniPopupWindow();
    }

    private void initListener() {
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar reports a letter string; its first character is used as the section
                // key to look up the first row of that letter.
                char index = s.charAt(0);
                int position = mAdapter.getPositionForSection(index);
                // -1 means no section for that letter in the current data, so the list stays where
                // it is.
                if (position != -1) {
                    mStuRecyclerView.scrollToPosition(position);
                }
            }
        });


        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 根据输入框输入值的改变来过滤搜索
                String s = mSearchEt.getText().toString();
                // Every edit rebuilds the sections from mSortModelList, so deleting characters
                // brings back rows that an earlier, longer query hid.
                mAdapter.setListData(filterData(s));

                // While there is query text, the cancel button replaces the search hint layout; an
                // empty box swaps them back.
                if (editable.toString().length() > 0) {
                    mCancelSearch.setVisibility(View.VISIBLE);
                    mSearchLl.setVisibility(View.GONE);
                } else {
                    mCancelSearch.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });

        mCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消搜索
                mSearchEt.setText("");
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard for the search box and then for whichever view has focus.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        //滚动监听
        mStuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: three scrolls of 200 px give 600, which is over 500, so the back-to-top
                // button appears; scrolling back up subtracts and hides it again below the
                // threshold.
                mTotalDy = mTotalDy + dy;
                if (mTotalDy > 500) {
                    mScrollTopBtn.setVisibility(View.VISIBLE);
                } else {
                    mScrollTopBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Case-sensitive substring match on the student name. Because mSortModelList is already
     * sorted, the filtered subset keeps that order, which parseListBean relies on to group
     * letters.
     */
    private List<SortStuListBean> filterData(String filterStr) {
        List<SortModel> mFilterDateList = new ArrayList<>();
        // An empty query returns every student; parseListBean only reads the list, so passing the
        // shared list does not change it.
        if (TextUtils.isEmpty(filterStr)) {
            mFilterDateList = mSortModelList;
        } else {
            mFilterDateList.clear();
            for (SortModel sortModel : mSortModelList) {
                String name = sortModel.getName();
                if (name.contains(filterStr)) {
                    mFilterDateList.add(sortModel);
                }
            }
        }
        return parseListBean(mFilterDateList);
    }

    /**
     * Intent extras are read only when a bundle exists, so with no extras all three modes stay
     * false and the class is chosen from saved or course data.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEvaluate = bundle.getBoolean("evaluate", false);
            mClassRoomEvaluate = bundle.getBoolean("classRoomEvaluate", false);
            mAddStu = bundle.getBoolean("addStu", false);
        }


        // If both evaluation flags are set, the classroom branch runs second and its value wins.
        if (mEvaluate) {
            mEvaOrClassRoomEvaIn = "evaluate";
        }
        // Classroom evaluation fixes the class from the intent; removing the title's drawables
        // goes with onViewClicked ignoring title taps in this mode.
        if (mClassRoomEvaluate) {
            mEvaOrClassRoomEvaIn = "classRoomEvaluate";
            mCurrClassId = bundle.getString("classId");
            mClassNo = bundle.getInt("classNo", -1);
            mTag = (QuotaTags) bundle.getSerializable("tag");
            mCName = bundle.getString("cName", "");
            mTitleTv.setCompoundDrawables(null, null, null, null);
        }
        if (mAddStu) {
            // Caller's existing selection; filledData disables these ids so they cannot be picked
            // a second time.
            mSelectedStuList = (ArrayList<StudentsBean>) bundle.get("list");
            mCurrClassId = bundle.getString("classId");
        }
        // Courses come from the local database by the logged-in teacher's id; ClassAdapter and the
        // initial class choice both read this list.
        mCourseList = DbUtils.getClassByTid( MyApplication.getUser_2().getMId());
        if (mCourseList == null || mCourseList.size() == 0) {
            // With no courses the screen stays open but nothing is loaded, because iniPopupWindow
            // only clicks a class when the list is non-empty.
            Toast.makeText(getBaseContext(), "您没有教任何班级，暂时无法评价", Toast.LENGTH_SHORT).show();
        }
        mSideBar.setTextView(mTipSideBarTv);

        // The adapter starts with the empty section list; initData replaces its data once the
        // students arrive.
        mAdapter = new StudentChoiseListAdapter(StudentChoiseActivity.this, mSortStuList);
        mStuRecyclerView.setLayoutManager(new LinearLayoutManager(StudentChoiseActivity.this));
        mStuRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 请求班级学生数据
     */
    private void initData() {
        // The loading dialog is closed in both onNext and onError, so a failed request does not
        // leave it on screen.
        CustomProgressDialog.showLoading(StudentChoiseActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("class_id", mCurrClassId);
        HttpUtils.getInstance().getClassStuds(params, new MyObserver<ClassStudentBean>(StudentChoiseActivity.this) {
            @Override
            public void onNext(ClassStudentBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();

                // Only status "ok" replaces the list; any other status keeps the previous class's
                // rows and shows the server message.
                if ("ok".equals(bean.getStatus())) {
                    List<StudentsBean> data = bean.getData();
                    // Replaces mSortStuList, the list that getList reads on submit.
                    mSortStuList = filledData(data);
                    mAdapter.setListData(mSortStuList);
                } else {
                    ToastUtil.showToast(StudentChoiseActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(StudentChoiseActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Builds a new mSortModelList for the fetched class, sorted by PinyinComparator, and returns
     * it grouped into sections.
     */
    private List<SortStuListBean> filledData(List<StudentsBean> list) {
        Set<String> set = new HashSet<>();
        // Collects the ids of preselected students into a set so each row can test membership
        // without scanning the list again.
        if (mSelectedStuList != null && mSelectedStuList.size() > 0) {
            for (StudentsBean s : mSelectedStuList) {
                set.add(s.getmId());
            }
        }

        mSortModelList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(list.get(i).getStudentName());
            // Over is true except in add mode, and every row starts unchecked.
            sortModel.setOver(!mAddStu);//当添加学生时设置不可占用
            sortModel.setNumber(list.get(i).getStudentNum());
            sortModel.setClassName(list.get(i).getClassName());
            sortModel.setAvatar(list.get(i).getHeadImg());
            sortModel.setSid(list.get(i).getmId());
            sortModel.setCheck(false);
            // 汉字转换成拼音
            String pinyin = TextPinyinUtil.getInstance().getPinyin(list.get(i).getStudentName());
            // Example: a pinyin of "zhangsan" gives "Z"; a first character outside A to Z, such as
            // a digit, is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            // Students the caller already has are shown disabled, and all others are enabled.
            if (set.contains(list.get(i).getmId())) {
                sortModel.setEnabled(false);
            } else {
                sortModel.setEnabled(true);
            }
            mSortModelList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortModelList, new PinyinComparator());
        // Sorting before grouping is needed because parseListBean only merges adjacent models that
        // share a letter.
        return parseListBean(mSortModelList);
    }

    /**
     * Splits a list into runs of consecutive equal sort letters. Example: letters A, A, B, # give
     * sections A with two models, B with one and # with one. A letter that appears in two separate
     * runs would produce two sections. Null or empty input returns an empty list.
     */
    private List<SortStuListBean> parseListBean(List<SortModel> data) {
        List<SortStuListBean> objListBeans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            // The first model's letter opens the first section.
            String title = data.get(0).getSortLetters();
            List<SortModel> TempList = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {

                // A change of letter closes the current section and starts a new one with the
                // current model.
                if (title.equals(data.get(i).getSortLetters())) {
                    TempList.add(data.get(i));
                } else {
                    SortStuListBean listBean = new SortStuListBean();
                    listBean.setSortLetters(title);
                    listBean.setList(TempList);
                    objListBeans.add(listBean);
                    //更换title的名字
                    TempList = new ArrayList<>();
                    title = data.get(i).getSortLetters();
                    TempList.add(data.get(i));
                }
                //最后一个要单独处理
                if (i == data.size() - 1) {
                    // Nothing follows the last model to close its section, so it is added here
                    // when the loop reaches the final index.
                    SortStuListBean listBean = new SortStuListBean();
                    listBean.setSortLetters(title);
                    listBean.setList(TempList);
                    objListBeans.add(listBean);
                }
            }
        }
        return objListBeans;
    }

    /**
     * 班级选择点击框弹出菜单
     */
    private void iniPopupWindow() {


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.task_detail_popupwindow, null);
        mPopupList = popupView.findViewById(R.id.lv_popup_list);
        // Width is set again below from the measured list, so the row text decides the popup
        // width.
        mClassPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches, so together with the background and outside-touch
        // settings below, a tap outside dismisses it.
        mClassPopWindow.setFocusable(true);
        final ClassAdapter adapter = new ClassAdapter(this);
        mPopupList.setAdapter(adapter);
        mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Stores the chosen index so ClassAdapter highlights that row the next time it
                // draws.
                StudentChoiseActivity.this.pos = pos;
                TeacherCourse tc = adapter.getItem(pos);
                mTitleTv.setText(tc.getClassName());
                mCurrClassId = tc.getClassId();
                initData();//重新加载数据
                // Saved so that a later visit with no class in the intent starts on this class.
                SPUtils.setString(StudentChoiseActivity.this, "lastSelectClass", tc.getClassId() + "");
                mClassPopWindow.dismiss();
            }
        });
        mPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mClassPopWindow.setWidth(mPopupList.getMeasuredWidth());
        mClassPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Undoes the 0.3 dimming that onViewClicked applies when the popup is shown.
        mClassPopWindow.setOnDismissListener(() -> setAlpha(1f));
        mClassPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        //这行代码和上一行配合是为了点击到外面能够关闭popupwindow
        mClassPopWindow.setOutsideTouchable(true);
        // Starting class, in order: the intent's classId, then the saved last class, then the
        // first course whose master value is 1, then the first course.
        if (TextUtils.isEmpty(mCurrClassId)) {
            String lastClassId = SPUtils.getString(this, "lastSelectClass", "");
            if (!TextUtils.isEmpty(lastClassId)) {
                mCurrClassId = lastClassId;
            } else {
                if (mCourseList != null && mCourseList.size() > 0) {
                    mCurrClassId = mCourseList.get(0).getClassId();
                    for (TeacherCourse course : mCourseList) {
                        if (course.getMaster() == 1) {//班主任
                            mCurrClassId = course.getClassId();
                            break;
                        }
                    }
                }
            }
        }

        // If the chosen id is not in mCourseList, the index stays 0, and the click below replaces
        // mCurrClassId with the first course's id.
        int position = 0;
        if (!TextUtils.isEmpty(mCurrClassId)) {
            for (int i = 0; i < mCourseList.size(); i++) {
                if (TextUtils.equals(mCourseList.get(i).getClassId(), mCurrClassId)) {
                    position = i;
                    break;
                }
            }
        }

        if (mCourseList.size() > 0) {
            // A code click runs the item listener, so it sets the title, saves the class and
            // starts the first load. With no courses no request is made and the list stays empty.
            mPopupList.performItemClick(null, position, 0);
        }
    }


    /**
     * Sets the alpha of the whole activity window: 0.3 while the class popup is open and 1 after
     * it closes.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = StudentChoiseActivity.this.getWindow().getAttributes();
        lp.alpha = alpha;
        StudentChoiseActivity.this.getWindow().setAttributes(lp);
    }

    /**
     * Index of the highlighted class in the popup, 0 by default; only the item click listener
     * changes it.
     */
    int pos;

    /**
     * Reads the activity's mCourseList directly, so the rows always reflect that list.
     */
    private class ClassAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * Holds whichever row holder was used most recently; each row view keeps its own holder as
         * its tag.
         */
        private ViewHodler viewHodler;

        public ClassAdapter(Context paramContext) {
            this.mContext = paramContext;
            this.mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            // A null course list counts as empty, so the popup shows no rows.
            if (mCourseList == null || mCourseList.size() == 0) {
                return 0;
            }
            return mCourseList.size();
        }

        @Override
        public TeacherCourse getItem(int paramInt) {
            return mCourseList.get(paramInt);
        }

        @Override
        public long getItemId(int paramInt) {
            return paramInt;
        }

        @Override
        public View getView(int paramInt, View convertView, ViewGroup parent) {
            // New row views get a holder stored as their tag, and recycled views fetch it back
            // instead of calling findViewById again.
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = this.mInflater.inflate(R.layout.list_item_popupwindow, null);
                viewHodler.tvName = convertView.findViewById(R.id.tv_list_item);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            viewHodler.tvName.setText(mCourseList.get(paramInt).getClassName());

            // Only the selected class row uses the highlight color; all others use the normal text
            // color.
            if (paramInt == pos) {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.new_text_color));
            } else {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.text_6));
            }
            return convertView;
        }
    }

    class ViewHodler {
        TextView tvName;
    }

    @OnClick({R.id.stuChoise_backIv, R.id.stuChoise_selectAllTv, R.id.stuChoise_submitTv, R.id.stuChoise_titleTv, R.id.stuChoise_scrollTopBtn})
    public void onViewClicked(View view) {
        List<StudentsBean> studentsBeans;
        switch (view.getId()) {
            case R.id.stuChoise_backIv:
                finish();
                break;

            case R.id.stuChoise_scrollTopBtn:
                // scrollToPosition jumps without reporting the distance as a negative dy, so the
                // running total is zeroed here or the button would stay visible.
                mTotalDy = 0;
                mStuRecyclerView.scrollToPosition(0);
                break;

            case R.id.stuChoise_titleTv:
                // In classroom evaluation the class comes from the intent and cannot be switched.
                if (mClassRoomEvaluate)
                    break;
                if (mClassPopWindow.isShowing()) {
                    mClassPopWindow.dismiss();
                } else {
                    //设置popupwindow背景变暗
                    setAlpha(0.3f);
                    // The offsets of -30 and -20 pixels shift the popup left and up from the
                    // title's bottom-left corner.
                    mClassPopWindow.showAsDropDown(mTitleTv, -30, -20);
                }
                break;

            case R.id.stuChoise_selectAllTv://全选
                mAdapter.setSelectAll();
                break;
            case R.id.stuChoise_submitTv://确定选择
                // Includes checked students that the current search hides, because getList reads
                // the unfiltered sections.
                studentsBeans = getList();
                // In add mode the selection, which may be empty, goes back to the caller as the
                // result; no new screen is started.
                if (mAddStu) {
                    Intent intent = new Intent(getBaseContext(), EvaluateStudentActivity.class);
                    intent.putExtra("all", (Serializable) studentsBeans);
                    intent.putExtra("evaOrClassRoomEvaIn", mEvaOrClassRoomEvaIn);
                    setResult(RESULT_OK, intent);
                } else {
                    // Outside add mode an empty selection shows a message and returns before
                    // finish, so the user stays on this screen.
                    if (studentsBeans.size() == 0) {
                        ToastUtil.showToast(this, "请选择学生！");
                        return;
                    }
                    Intent intent = new Intent(getBaseContext(), EvaluateStudentActivity.class);
                    intent.putExtra("all", (Serializable) studentsBeans);
                    intent.putExtra("evaOrClassRoomEvaIn", mEvaOrClassRoomEvaIn);
                    // Classroom extras are added only when they hold real values: a non-null tag,
                    // a class number other than -1, and a non-empty class id and name.
                    if (mClassRoomEvaluate) {
                        if (mTag != null)
                            intent.putExtra("tag", mTag);
                        if (mClassNo != -1)
                            intent.putExtra("classNo", mClassNo);
                        if (!TextUtils.isEmpty(mCurrClassId))
                            intent.putExtra("classId", mCurrClassId);
                        if (!TextUtils.isEmpty(mCName))
                            intent.putExtra("cName", mCName);
                    }
                    startActivity(intent);
                }

                // Runs after both branches, closing this screen once the result is set or the
                // evaluation screen is started.
                finish();
                break;
        }
    }

    /**
     * Walks every section of mSortStuList in order and copies each checked model into a new
     * StudentsBean with its id, name, avatar, class name and check flag.
     */
    public List<StudentsBean> getList() {
        List<StudentsBean> saveList = new ArrayList<>();
        for (int i = 0; i < mSortStuList.size(); i++) {
            List<SortModel> list = mSortStuList.get(i).getList();
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    // The check flags live on the SortModel objects; filterData regroups those
                    // same objects, so a check set on a row in a filtered view is seen here too.
                    if (list.get(j).isCheck()) {
                        SortModel listBean = list.get(j);

                        StudentsBean studentsBean = new StudentsBean();
                        studentsBean.setmId(listBean.getSid());
                        studentsBean.setStudentName(listBean.getName());
                        studentsBean.setHeadImg(listBean.getAvatar());
                        studentsBean.setClassName(listBean.getClassName());
                        studentsBean.setCheck(listBean.isCheck());

                        saveList.add(studentsBean);
                    }
                }
            }
        }
        return saveList;
    }

}
