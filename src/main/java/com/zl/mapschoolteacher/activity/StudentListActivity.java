/*
 * Lets a teacher pick students from one of their classes and passes the picks on to an evaluation
 * screen, or back to the caller in add mode. onCreate runs initView, which reads the intent extras
 * and loads the teacher's classes from the local database. It then builds the class dropdown in
 * iniPopupWindow, which picks a default class and simulates a tap on it. That tap loads the
 * class's students through initData or newRequest, and filledData turns them into sorted SortModel
 * rows in mSortStuList for StudentListAdapter. Checked students are merged into mSaveStuList each
 * time the class changes and again on submit.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.EditText;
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

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.StudentListAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassStudentBean;
import com.zl.mapschoolteacher.bean.ClassStudentVo;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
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

public class StudentListActivity extends BaseActivity {


    @BindView(R.id.stuList_backIv)
    ImageView mBackIv;
    @BindView(R.id.stuList_titleTv)
    TextView mTitleTv;
    @BindView(R.id.stuList_stuRecyclerView)
    RecyclerView mStuRecyclerView;
    @BindView(R.id.stuList_searchEt)
    EditText mSearchEt;
    @BindView(R.id.stuList_cancelSearchTv)
    TextView mCancelSearchTv;
    @BindView(R.id.stuList_submitTv)
    TextView mSubmitTv;

    @BindView(R.id.stuList_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.stuList_selectAllTv)
    TextView mSelectAllTv;

    /**
     * Compared against the HttpUrlConfig evaluation constants to choose the request, which
     * controls are visible and which screen opens on submit.
     */
    private String mEvaluateType;
    // 是否添加学生
    private boolean mAddStu = false;
    /**
     * Empty means no class has been chosen yet; iniPopupWindow then fills in a default before the
     * first load.
     */
    private String mCurrClassId = "";
    private String mTagCode = null;
    private String mCourseName;
    private String mCourseId;
    private int mWeek;
    /**
     * In add mode this is replaced by the "list" extra. filledData uses its ids to show those
     * students as checked but disabled.
     */
    private List<StudentsBean> mSelectedStuList = new ArrayList<>();// 已选学生
    /**
     * Students picked so far across every class viewed, kept unique by id; this is the list that
     * submit sends.
     */
    private List<StudentsBean> mSaveStuList = new ArrayList<>();
    private List<TeacherCourse> mCourseList = new ArrayList<>();
    /**
     * Replaced on every load; the adapter, filterData, getList and getSelectStuCount all read it.
     */
    private List<SortModel> mSortStuList = new ArrayList<>();
    private PopupWindow mClassPopWindow;
    private ListView mPopupList;
    private StudentListAdapter mAdapter;
    /**
     * Index of the last tapped class; ClassAdapter uses it to colour that row as current.
     */
    int pos;
    private int mClassNo;

    /**
     * The action the next select-all tap performs: true selects all, false clears all.
     */
    private boolean mIsSelectAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list);
        ButterKnife.bind(this);
        // initView must come first, because iniPopupWindow reads mCourseList and mCurrClassId and
        // triggers the first student load.
        initView();
        initListener();
        iniPopupWindow();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mEvaluateType = bundle.getString("evaluateType");
            mAddStu = bundle.getBoolean("addStu", false);
        }
        // Classroom evaluation reads its class and course extras, hides select-all, and drops the
        // title's dropdown arrow, since onViewClicked ignores title taps in this mode.
        if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {// 课堂评价
            mSelectAllTv.setVisibility(View.GONE);
            mCurrClassId = bundle.getString("classId");
            mClassNo = bundle.getInt("classNo", -1);
            mTagCode = bundle.getString("tag");
            mCourseName = bundle.getString("courseName", "");
            mCourseId = bundle.getString("courseId", "");
            mWeek = bundle.getInt("week", -1);
            mTitleTv.setCompoundDrawables(null, null, null, null);
        }
        // Add mode takes the class from the extras, which skips the default-class logic, and
        // restores the students already chosen.
        if (mAddStu) {
            mSelectedStuList = (ArrayList<StudentsBean>) bundle.get("list");
            mCurrClassId = bundle.getString("classId");
            mSelectAllTv.setVisibility(View.GONE);
        }

        // The same list feeds the dropdown adapter and the default-class choice. When it is empty
        // the user only sees a toast and no students are loaded.
        mCourseList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        if (mCourseList == null || mCourseList.size() == 0) {
            Toast.makeText(getBaseContext(), "您没有教任何班级，暂时无法评价", Toast.LENGTH_SHORT).show();
        }
        mAdapter = new StudentListAdapter(this, mSortStuList, mEvaluateType);
        // Four-column vertical grid of student cells.
        mStuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, OrientationHelper.VERTICAL, false));
        mStuRecyclerView.setAdapter(mAdapter);


    }

    private void initListener() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit; empty text restores the full list. While text is
                // present, the cancel button replaces the search hint layout.
                mAdapter.setListData(filterData(mSearchEt.getText().toString()));
                if (s.toString().length() > 0) {
                    mCancelSearchTv.setVisibility(View.VISIBLE);
                    mSearchLl.setVisibility(View.GONE);
                } else {
                    mCancelSearchTv.setVisibility(View.GONE);
                    mCancelSearchTv.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                }
            }
        });

        mCancelSearchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which restores the full list and hides
                // this button again.
                mSearchEt.setText("");
                InputMethodManager inputmanger = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (inputmanger.isActive()) {
                    //输入法开着
                    inputmanger.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0); //隐藏键盘
                    inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //隐藏键盘
                }
            }
        });

    }

    // 班级弹窗
    private void iniPopupWindow() {
        // 引入窗口配置文件
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.task_detail_popupwindow, null);
        // 创建PopupWindow对象
        mPopupList = view.findViewById(R.id.lv_popup_list);
        // Width is replaced after measuring the list, below.
        mClassPopWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 设置点击窗口外边窗口消失
        mClassPopWindow.setFocusable(true);

        // ListView
        final ClassAdapter adapter = new ClassAdapter(this);
        mPopupList.setAdapter(adapter);
        mPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current class's checks are saved before initData replaces mSortStuList;
                // otherwise picks from the previous class would be lost. The class id is stored so
                // the next visit starts on it.
                pos = position;
                TeacherCourse item = adapter.getItem(position);
                mTitleTv.setText(item.getClassName());
                mCurrClassId = item.getClassId();
                saveCheckedStudents();
                initData();
                SPUtils.setString(StudentListActivity.this, "lastSelectClass", item.getClassId() + "");
                mClassPopWindow.dismiss();
            }
        });
        // Measuring with unspecified specs gives the list's natural width, which becomes the popup
        // width.
        mPopupList.measure(0, 0);
        mClassPopWindow.setWidth(mPopupList.getMeasuredWidth());
        mClassPopWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 当PopupWindow消失变换屏幕背景
        mClassPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.3 dimming applied when the popup is shown.
                setAlpha(1f);
            }
        });
        // 自定义背景
        mClassPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        // 设置点击外部位置窗口关闭
        mClassPopWindow.setOutsideTouchable(true);
        //选中默认班级：上次所选班级，否则班主任所在班级，否则第一个班级
        if (TextUtils.isEmpty(mCurrClassId)){
            // The default follows the Chinese comment's order: last saved class, else a class with
            // getMaster() == 1, else the first. Example: no saved id and courses [A(master 0),
            // B(master 1)] gives B.
            String lastClassId = SPUtils.getString(this,"lastSelectClass","");
            if (!TextUtils.isEmpty(lastClassId)){
                mCurrClassId = lastClassId;
            }else if (mCourseList != null && mCourseList.size() > 0) {
                mCurrClassId = mCourseList.get(0).getClassId();
                for (TeacherCourse teacherCourse : mCourseList) {
                    if (teacherCourse.getMaster() == 1) {
                        mCurrClassId = teacherCourse.getClassId();
                        break;
                    }
                }
            }
        }
        // Stays 0 when the id is not in mCourseList, for example a saved class no longer taught,
        // so the first class is loaded.
        int position = 0;
        if (!TextUtils.isEmpty(mCurrClassId)){
            for (int i = 0; i < mCourseList.size(); i++) {
                if (mCourseList.get(i).getClassId().equals(mCurrClassId)) {
                    position = i;
                    break;
                }
            }
        }
        if (mCourseList.size() > 0) {
            // Runs the item listener as if the row were tapped: it sets the title, saves checks,
            // loads students and dismisses the popup.
            mPopupList.performItemClick(null, position, 0);
        }
    }


    private void initData() {
        // Every response and error path of both requests stops this dialog.
        CustomProgressDialog.showLoading(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("class_id", mCurrClassId);
        //课堂评价
        if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {
            // Classroom evaluation uses the newer endpoint with flag "1". Its response also
            // carries the maximum number of students that may be picked.
            map.put("flag", "1");
            newRequest(map);
            return;
        }
        //综合评价 事件评价模板评价
        HttpUtils.getInstance().getClassStuds(map, new MyObserver<ClassStudentBean>(this) {
            @Override
            public void onNext(ClassStudentBean classStudentBean) {
                super.onNext(classStudentBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(classStudentBean.getStatus())) {
                    List<StudentsBean> stuList = classStudentBean.getData();
                    // A new list replaces the old one, so earlier checks survive only through
                    // mSaveStuList.
                    mSortStuList = filledData(stuList);
                    // For this endpoint the selection limit is the whole class size.
                    mAdapter.setLimitCount(mSortStuList.size());
                    if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {
                        int limitCount = Math.round(mSortStuList.size() * 0.2f);
                        setStuCountInClaEva(String.valueOf(getSelectStuCount()), String.valueOf(limitCount));
                    }
                    mAdapter.setListData(mSortStuList);
                } else {
                    ToastUtil.showToast(StudentListActivity.this, classStudentBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                CustomProgressDialog.stopLoading();

                ToastUtil.showToast(StudentListActivity.this, "请求失败!");
            }
        });
    }


    private void newRequest(Map<String, String> map) {
        HttpUtils.getInstance().getClassStudsNew(map, new MyObserver<ClassStudentVo>(this) {
            @Override
            public void onNext(ClassStudentVo classStudentBean) {
                super.onNext(classStudentBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(classStudentBean.getStatus())) {
                    // Missing data is treated as an empty class with a limit of 0.
                    List<StudentsBean> stuList = classStudentBean.getData() != null ? classStudentBean.getData().getListData() : new ArrayList<>();
                    int limitCount = classStudentBean.getData() != null ? classStudentBean.getData().getMaxCount() : 0;
                    mSortStuList = filledData(stuList);
                    mAdapter.setLimitCount(limitCount);
                    if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {
                        // Shows picked/limit on the submit button, e.g. 0 picked of a maximum of 5
                        // gives "确定(0/5)".
                        setStuCountInClaEva(String.valueOf(getSelectStuCount()), String.valueOf(limitCount));
                    }
                    mAdapter.setListData(mSortStuList);
                } else {
                    ToastUtil.showToast(StudentListActivity.this, classStudentBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(StudentListActivity.this, "请求失败!");

            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    private List<SortModel> filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // An empty filter returns mSortStuList itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mSortStuList;
        } else {
            for (SortModel sortModel : mSortStuList) {
                String name = sortModel.getName();
                // A case-sensitive substring match on the displayed name, so typing any part of a
                // name matches it.
                if (name.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        return filterDateList;
    }

    private List<SortModel> filledData(List<StudentsBean> date) {
        // Ids of students passed in beforehand, used to mark matching rows.
        Set<String> selectedStuId = new HashSet<>();
        if (mSelectedStuList != null && mSelectedStuList.size() > 0) {
            for (StudentsBean stu : mSelectedStuList) {
                selectedStuId.add(stu.getmId());
            }
        }

        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date.get(i).getStudentName());
            // The over flag is off only in add mode.
            sortModel.setOver(!mAddStu);
            sortModel.setNumber(date.get(i).getStudentNum());
            sortModel.setClassName(date.get(i).getClassName());
            sortModel.setAvatar(date.get(i).getHeadImg());
            sortModel.setSid(date.get(i).getmId());
            sortModel.setCheck(false);
            // 汉字转换成拼音
            String pinyin = TextPinyinUtil.getInstance().getPinyin(date.get(i).getStudentName());
            // The first pinyin letter, uppercased, becomes the section letter. A name whose pinyin
            // starts with "zhang" gets "Z", and anything not A–Z falls into "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            // Pre-selected students appear checked but disabled, so they cannot be unchecked and
            // getList leaves them out.
            if (selectedStuId.contains(date.get(i).getmId())) {
                sortModel.setEnabled(false);
                sortModel.setCheck(true);
            } else {
                sortModel.setEnabled(true);
                sortModel.setCheck(false);
            }
            mSortList.add(sortModel);
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortList, new PinyinComparator());
        return mSortList;
    }

    @OnClick({R.id.stuList_backIv, R.id.stuList_titleTv, R.id.stuList_submitTv, R.id.stuList_selectAllTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stuList_backIv:
                finish();
                break;
            case R.id.stuList_titleTv:
                // Switching class is not allowed in classroom evaluation.
                if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {
                    return;
                }
                if (mClassPopWindow.isShowing()) {
                    mClassPopWindow.dismiss();
                } else {
                    // Dims the screen to 30% before showing the popup just below the title, offset
                    // 30px left and 20px up.
                    setAlpha(0.3f);
                    mClassPopWindow.showAsDropDown(mTitleTv, -30, -20);
                }

                break;
            case R.id.stuList_submitTv:
                goToEvaluateActivity();
                break;
            case R.id.stuList_selectAllTv:
                // The label shows the opposite of what was just done. When mIsSelectAll is true,
                // everything is selected, the label becomes "全不选" and the flag flips to false.
                if (mIsSelectAll) {
                    mSelectAllTv.setText("全不选");
                } else {
                    mSelectAllTv.setText("全选");
                }
                mAdapter.setSelectAll(mIsSelectAll);
                mIsSelectAll = !mIsSelectAll;
                break;
        }
    }

    private void goToEvaluateActivity() {
        // Merges the current class's checks so students picked in earlier classes are sent along
        // with them.
        saveCheckedStudents();
        Intent intent = null;
        // The target screen depends on the evaluation type; only classroom evaluation forwards the
        // course and schedule extras.
        if (HttpUrlConfig.SYNTHE_EVALUATE.equals(mEvaluateType)) {
            intent = new Intent(getBaseContext(), SyntheticalEvaluateActivity.class);
        }
        if (HttpUrlConfig.CLASS_ROOM_EVALUATE.equals(mEvaluateType)) {
            intent = new Intent(getBaseContext(), ClassRoomEvaluateActivity.class);
            intent.putExtra("tag", mTagCode);
            intent.putExtra("classNo", mClassNo);
            intent.putExtra("courseName", mCourseName);
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("week", mWeek);
        }
        if (HttpUrlConfig.MODEL_EVENT_EVALUATE.equals(mEvaluateType)) {
            intent = new Intent(getBaseContext(), ModelEventActivity.class);
        }

        // Add mode returns the picks to the caller even when nothing new was checked. Normal mode
        // refuses an empty selection and stays on screen.
        if (mAddStu) {
            intent.putExtra("all", (Serializable) mSaveStuList);
            intent.putExtra("evaluateType", mEvaluateType);
            setResult(RESULT_OK, intent);
        } else {
            if (mSaveStuList.size() == 0){
                ToastUtil.showToast(this,"请选择学生！");
                return;
            }
            intent.putExtra("all", (Serializable) mSaveStuList);
            intent.putExtra("evaluateType", mEvaluateType);
            intent.putExtra("classId", mCurrClassId);
            startActivity(intent);
        }

        // Reached in both modes, so this screen never stays in the back stack after a submit.
        finish();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Holds the row's text view so a recycled row skips findViewById.
     */
    class ViewHodler {
        TextView tvName;
    }

    /**
     * popupwindow ListView Adapter
     **/
    private class ClassAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;
        private ViewHodler viewHodler;

        public ClassAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Reads the activity's mCourseList directly, so the dropdown always reflects that
            // field.
            if (mCourseList == null || mCourseList.size() == 0) {
                return 0;
            }
            return mCourseList.size();
        }

        @Override
        public TeacherCourse getItem(int position) {
            return mCourseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = mInflater.inflate(R.layout.list_item_popupwindow, null);
                viewHodler.tvName = convertView.findViewById(R.id.tv_list_item);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            viewHodler.tvName.setText(mCourseList.get(position).getClassName());
            // Highlights the row of the currently loaded class.
            if (position == pos) {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.new_text_color));
            } else {
                viewHodler.tvName.setTextColor(getResources().getColor(R.color.text_6));
            }
            return convertView;
        }
    }

    /**
     * Copies only rows that are checked and enabled, so pre-selected students are excluded. It
     * copies the id, name, avatar, class name and check flag.
     */
    public List<StudentsBean> getList() {
        List<StudentsBean> list = new ArrayList<StudentsBean>();
        if (mSortStuList != null && mSortStuList.size() > 0) {
            for (int i = 0; i < mSortStuList.size(); i++) {
                if (mSortStuList.get(i).isCheck() && mSortStuList.get(i).isEnabled()) {
                    SortModel sortModel = mSortStuList.get(i);
                    StudentsBean studentsBean = new StudentsBean();
                    studentsBean.setmId(sortModel.getSid());
                    studentsBean.setStudentName(sortModel.getName());
                    studentsBean.setHeadImg(sortModel.getAvatar());
                    studentsBean.setClassName(sortModel.getClassName());
                    studentsBean.setCheck(sortModel.isCheck());
                    list.add(studentsBean);
                }
            }
        }
        return list;
    }

    /**
     * A HashSet add returns false for an id already present, so each student is kept once and the
     * order is preserved. Example: saved {1,2} plus checked {2,3} appends only 3.
     */
    private void saveCheckedStudents() {
        Set<String> savedIds = new HashSet<>();
        for (StudentsBean stu : mSaveStuList) {
            savedIds.add(stu.getmId());
        }
        for (StudentsBean stu : getList()) {
            if (savedIds.add(stu.getmId())) {
                mSaveStuList.add(stu);
            }
        }
    }

    /**
     * Unlike getList, this also counts disabled pre-selected rows, since they are checked.
     */
    public int getSelectStuCount() {
        int count = 0;
        if (mSortStuList != null && mSortStuList.size() > 0) {
            for (int i = 0; i < mSortStuList.size(); i++) {
                if (mSortStuList.get(i).isCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setStuCountInClaEva(String selectCount, String limitCount) {
        // Example: ("3", "5") shows "确定(3/5)".
        String submit = "确定(" + selectCount + "/" + limitCount + ")";
        mSubmitTv.setText(submit);
    }

}
