/*
 * Shows one class's exam scores for a chosen exam type and course, using three selections that run
 * in a chain. Classes come from the local database by the logged-in teacher's id. Choosing a class
 * requests the exam types, choosing an exam type requests the courses for that class and exam, and
 * choosing a course requests the students' scores. Each step selects a first entry by itself when
 * its list is not empty, so opening the screen runs the whole chain. The selected ids sit in
 * shared fields that later requests read, and each step first empties the score list.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.ExamGradeCourseAdapter;
import com.zl.mapschoolteacher.adapter.ExamGradeScoreAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ExamTypeBean;
import com.zl.mapschoolteacher.bean.ImportCourseBean;
import com.zl.mapschoolteacher.bean.StudentsScoreBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamGradeActivity extends BaseActivity {


    @BindView(R.id.examGra_backUpIv)
    ImageView mBackUpIv;
    @BindView(R.id.examGra_classTv)
    TextView mClassTv;
    @BindView(R.id.examGra_examTypeIv)
    ImageView mExamTypeIv;
    @BindView(R.id.examGra_courseRecyclerView)
    RecyclerView mCourseRecyclerView;
    @BindView(R.id.examGra_gradeListRecyclerView)
    RecyclerView mGradeListRecyclerView;

    /**
     * Built once in iniPopupWindow, and only when the teacher has at least one class;
     * onViewClicked checks mClassList before touching it, so a null window is never shown.
     */
    private PopupWindow mClassWindow;
    /**
     * Stays null until the first exam-type response arrives, and setExamData replaces it with a
     * new window on every response.
     */
    private PopupWindow mExamTypeWindow;
    private ArrayList<ImportCourseBean.DataBean> mCourseList = new ArrayList<>();
    private List<TeacherCourse> mClassList = new ArrayList<>();
    private ClassAdapter mClassAdapter;
    private ExamGradeCourseAdapter mCourseAdapter;

    /**
     * Shared with mScoreAdapter; initData replaces this reference with the list from the server,
     * so a later clear() empties whichever list was stored last.
     */
    private List<StudentsScoreBean.DataBean> mScoreList = new ArrayList<>();
    /**
     * Ids of the current class, exam type and course; item click handlers set them and
     * initImportCourse and initData send them as parameters, so each must be set before the step
     * that reads it.
     */
    private String mCurrentClassId;
    private String mSelectedExamId;
    private String mSelectedCourseId;
    /**
     * Row index highlighted in the exam-type popup; a class change does not reset it directly, but
     * the automatic click on row 0 in setExamData sets it back to 0.
     */
    private int mCheckedExamTypePos;
    private ExamGradeScoreAdapter mScoreAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_grade);
        ButterKnife.bind(this);
        // initView must run before initClass, because the automatic class selection in initClass
        // reaches initExamType, which calls mScoreAdapter.setData.
        initView();
        initClass();
    }

    private void initView() {
        mGradeListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mScoreAdapter = new ExamGradeScoreAdapter(this, mScoreList);
        mGradeListRecyclerView.setAdapter(mScoreAdapter);
    }

    private void initExamType() {
        mScoreList.clear();
        mScoreAdapter.setData(mScoreList);

        // 获取考试类型
        Map<String, String> map = new HashMap<>();
        map.put("type", "score");
        HttpUtils.getInstance().getExamTypeList(map,new MyObserver<ExamTypeBean>(this) {
            @Override
            public void onNext(ExamTypeBean examTypeBean) {
                super.onNext(examTypeBean);
                cancelProgress();
                // Constant-first equals sends a null status to the else branch, so only an
                // explicit ok builds the popup.
                if ("ok".equals(examTypeBean.getStatus())){
                    setExamData(examTypeBean.getData());
                }else{
                    ToastUtil.showToast(ExamGradeActivity.this, examTypeBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(ExamGradeActivity.this, "考试类型获取失败!");
            }
        });
    }

    /**
     * Builds a new exam-type popup from the response; a null list counts as empty, which gives a
     * popup with no rows, selects nothing and sends no course request.
     */
    private void setExamData(List<ExamTypeBean.DataBean> data) {
        List<ExamTypeBean.DataBean> list = data != null ? data : new ArrayList<>();

        // popupwindow view
        //加载弹出框的布局
        View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.task_detail_popupwindow, null);
        // 找到弹出框的listview，并绑定数据
        ListView lstView = popupView.findViewById(R.id.lv_popup_list);
        //申明弹出框对象
        mExamTypeWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出框获取焦点，如果不设置为true，弹出框中的listview就不能被点击
        mExamTypeWindow.setFocusable(true);

        // Row count comes from the captured list; getView colors the row at mCheckedExamTypePos
        // with new_text_color and every other row with text_3.
        lstView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return list.size();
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
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHodler vh;
                View view;
                // A recycled row reuses the holder stored in its tag, so findViewById runs only
                // when a row view is first inflated.
                if (convertView == null) {
                    vh = new ViewHodler();
                    view = View.inflate(context, R.layout.list_item_popupwindow, null);
                    vh.tvName = view.findViewById(R.id.tv_list_item);
                    view.setTag(vh);
                } else {
                    view = convertView;
                    vh = (ViewHodler) convertView.getTag();
                }

                if (position == mCheckedExamTypePos) {
                    vh.tvName.setTextColor(mContext.getResources().getColor(R.color.new_text_color));
                } else {
                    vh.tvName.setTextColor(mContext.getResources().getColor(R.color.text_3));
                }

                vh.tvName.setText(list.get(position).getName());
                return view;
            }

            class ViewHodler {
                TextView tvName;
            }
        });

        // This listener handles both user taps and the automatic first selection below; the
        // isShowing check matters in the automatic case because the window has not been shown yet.
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCheckedExamTypePos = position;
                mSelectedExamId = list.get(position).getmId();
                //网络环境判断
                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initImportCourse();
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }

                if (mExamTypeWindow.isShowing()) {
                    mExamTypeWindow.dismiss();
                }
            }
        });

        // 设置弹出框的宽度

        lstView.measure(0, 0);
        if (list.size() > 0) {
            // Must run after mExamTypeWindow is assigned, because the click listener reads it; for
            // types [A, B] it highlights A, stores A's id and requests A's courses.
            lstView.performItemClick(null, 0, 0);
        }
        mExamTypeWindow.setWidth(lstView.getMeasuredWidth());

        mExamTypeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores full opacity whenever the popup closes, including a close by an outside touch,
        // which undoes the 0.3 dimming set in onViewClicked.
        mExamTypeWindow.setOnDismissListener(() -> setAlpha(1f));

        mExamTypeWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        mExamTypeWindow.setOutsideTouchable(true);//（设置这个属性后要给PopupWindow设置一个背景才会有效）
    }

    // 获取老师班级
    private void initClass() {
        // getUser_2() must return a user here, because its MId is read at once to pick this
        // teacher's classes.
        mClassList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        if (mClassList != null && mClassList.size() > 0) {
            iniPopupWindow();
        } else {
            // Replaced with an empty list so the size checks in onViewClicked never meet a null
            // list.
            mClassList = new ArrayList<>();
            ToastUtil.showToast(this, "您还没有分配班级！");
        }
    }

    private void iniPopupWindow() {
        // popupwindow view
        //加载弹出框的布局
        View popupView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.task_detail_popupwindow, null);
        // 找到弹出框的listview，并绑定数据
        ListView lstView = popupView.findViewById(R.id.lv_popup_list);
        //申明弹出框对象
        mClassWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出框获取焦点，如果不设置为true，弹出框中的listview就不能被点击
        mClassWindow.setFocusable(true);
        mClassAdapter = new ClassAdapter(this, mClassList);
        lstView.setAdapter(mClassAdapter);

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mClassTv.setText(mClassList.get(position).getClassName());
                mClassAdapter.setPos(position);
                mCurrentClassId = mClassList.get(position).getClassId();
                initExamType();
                if (mClassWindow.isShowing()) {
                    mClassWindow.dismiss();
                }
            }
        });

        // 设置弹出框的宽度
        lstView.measure(0, 0);

        mClassWindow.setWidth(lstView.getMeasuredWidth());

        mClassWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mClassWindow.setOnDismissListener(() -> setAlpha(1f));

        mClassWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        mClassWindow.setOutsideTouchable(true);//（设置这个属性后要给PopupWindow设置一个背景才会有效）

        //遍历  找出班主任班级所在位置
        int pos = 0;
        for (int i = 0; i < mClassList.size(); i++) {
            if (mClassList.get(i).getMaster() == 1) {
                pos = i;
            }
        }
        mClassAdapter.setPos(pos);
        // This simulated click runs the item listener, which sets the class label and id and
        // starts the exam-type request; the method is only called with a non-empty class list.
        lstView.performItemClick(null, pos, 0);
    }

    /**
     * Needs mCurrentClassId and mSelectedExamId; on an ok answer it puts a new course adapter over
     * the response list, then selects course 0 when there is one.
     */
    private void initImportCourse() {
        mScoreList.clear();
        mScoreAdapter.setData(mScoreList);

        Map<String, String> map = new HashMap<>();
        map.put("class_id", mCurrentClassId);
        map.put("score_type", mSelectedExamId);
        HttpUtils.getInstance().getImportCourse(map, new MyObserver<ImportCourseBean>(this) {
            @Override
            public void onNext(ImportCourseBean bean) {
                super.onNext(bean);
                if ("ok".equals(bean.getStatus())) {
                    // A vertical staggered grid with one span gives a single-column list; it is
                    // created again on every response.
                    mCourseRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                    mCourseAdapter = new ExamGradeCourseAdapter(ExamGradeActivity.this, bean.getData());
                    mCourseRecyclerView.setAdapter(mCourseAdapter);
                    mCourseAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the id from the captured response, so a position indexes the
                            // same list the adapter shows.
                            mSelectedCourseId = bean.getData().get(position).getmId();
                            mCourseAdapter.setPosition(position);
                            //成绩列表
                            initData();
                        }
                    });

                    // With no courses nothing is selected and no score request follows, so the
                    // score list stays empty after the clear above.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mSelectedCourseId = bean.getData().get(0).getmId();
                        mCourseAdapter.setPosition(0);
                        //成绩列表
                        initData();
                    }
                } else {
                    ToastUtil.showToast(ExamGradeActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(ExamGradeActivity.this, "导入成绩的科目获取失败!");
            }
        });
    }

    /**
     * Sends all three selected ids; it shows a loading dialog that each callback stops before
     * handling the result.
     */
    private void initData() {
        mScoreList.clear();
        mScoreAdapter.setData(mScoreList);
        CustomProgressDialog.showLoading(this);

        Map<String, String> scoreMap = new HashMap<>();
        scoreMap.put("class_id", mCurrentClassId);
        scoreMap.put("course_id", mSelectedCourseId);
        scoreMap.put("score_type", mSelectedExamId);
        HttpUtils.getInstance().getClassStudentsScore(scoreMap, new MyObserver<StudentsScoreBean>(this) {
            @Override
            public void onNext(StudentsScoreBean bean) {
                super.onNext(bean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus())) {
                    // The response list becomes the shared list; a null one is replaced by an
                    // empty list so later clear() calls have a list to act on, and both null and
                    // empty show the not-imported toast.
                    mScoreList = bean.getData();
                    if (mScoreList != null && mScoreList.size() > 0) {
                        mScoreAdapter.setData(mScoreList);
                    } else {
                        if (mScoreList == null) {
                            mScoreList = new ArrayList<>();
                        }
                        ToastUtil.showToast(ExamGradeActivity.this, "还未导入本班学生科目成绩!");
                    }
                } else {
                    ToastUtil.showToast(ExamGradeActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ExamGradeActivity.this, "请求失败!");
            }
        });
    }

    /**
     * The class label opens or closes the class popup and the exam-type icon opens or closes the
     * exam-type popup; the window is dimmed to 0.3 while either is open.
     */
    @OnClick({R.id.examGra_backUpIv, R.id.examGra_classTv, R.id.examGra_examTypeIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.examGra_backUpIv:
                finish();
                break;
            case R.id.examGra_classTv:
                if (mClassList != null && mClassList.size() > 0) {
                    if (mClassWindow.isShowing()) {
                        // 隐藏窗口，如果设置了点击窗口外小时即不需要此方式隐藏
                        if (mClassWindow.isShowing()) {
                            mClassWindow.dismiss();
                        }
                    } else {
                        setAlpha(0.3f);
                        // 显示窗口
                        mClassWindow.showAsDropDown(mClassTv, -45, 10);
                    }
                } else {
                    ToastUtil.showToast(this, "您还分配授课班级！");
                }
                break;

            case R.id.examGra_examTypeIv:
                // 考试类型尚未加载时弹出框还不存在
                if (mExamTypeWindow == null) {
                    break;
                }
                if (mExamTypeWindow.isShowing()) {
                    // 隐藏窗口，如果设置了点击窗口外小时即不需要此方式隐藏
                    if (mExamTypeWindow.isShowing()) {
                        mExamTypeWindow.dismiss();
                    }
                } else {
                    // 显示窗口
                    mExamTypeWindow.showAsDropDown(mExamTypeIv, -45, 0);
                    setAlpha(0.3f);
                }
                break;
        }
    }

    /**
     * Sets the alpha of the whole activity window through its layout params; 1f is fully opaque
     * and 0.3f dims it behind a popup.
     */
    public void setAlpha(float number) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = number;
        getWindow().setAttributes(lp);
    }

    /**
     * Callback the course adapter uses to report a tapped position; initImportCourse sets it on
     * each new adapter.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
