/*
 * Shows one class's students ranked by score for a chosen exam type and course. onCreate wires the
 * views, then builds the exam-type popup, whose automatic first click sets testType. It then
 * builds the class popup from locally stored classes, whose automatic click posts the class id to
 * the server. A successful reply fills scoreList and derives courseList from the first student's
 * scores for testType. Picking an exam type or course goes through CourseAdapter.setPos, which
 * re-sorts scoreList with ScoreComparator and refreshes both adapters. testType, scoreList,
 * courseList and courseAdapter.pos are shared by all of these paths.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.MarkDto;
import com.zl.mapschoolteacher.bean.ScoreDto;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class TestScoreActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_class;
    private ImageView iv_popu;
    private ListView lvPopupList;
    private PopupWindow pwMyPopWindow;
    private PopupWindow courseWindow;
    private RecyclerView recyclerView;
    private ListView listView;
    List<HelpPopBean> data = new ArrayList<>();
    HashMap<Integer, TreeSet<String>> map = new HashMap<>();
    /**
     * Classes from the local database for the current user; set to an empty list when the lookup
     * returns null or nothing, so later size checks need no null test.
     */
    private List<TeacherCourse> classList = new ArrayList<>();
    /**
     * One entry per student, replaced on each successful response and reordered in place by
     * CourseAdapter.setPos, so list position equals displayed rank.
     */
    List<ScoreDto> scoreList = new ArrayList<>();
    /**
     * Course names for the current testType, taken from the keys of the first student's scores and
     * sorted; both adapters read it, and courseAdapter.pos indexes into it.
     */
    ArrayList<String> courseList = new ArrayList<>();
    /**
     * 当前选择的考试类型
     */
    String testType = "";
    /**
     * Stays null unless at least one class was found, because only iniPopupWindow creates it.
     */
    ClassAdapter classAadapter;
    private CourseAdapter courseAdapter;
    ScoreAdapter scoreAdapter;

    List<EntertainmentCompetitionBean> bean = new ArrayList<EntertainmentCompetitionBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_score);
        // initView must run first: select and initData use courseAdapter and scoreAdapter, which
        // it creates.
        initView();
        initTestType();
        initClass();

    }



    /**
     * Picks the last class whose getMaster() is 1, or index 0 if none; for example masters 0,1,0,1
     * give index 3. The simulated click on that row sets the title and requests its scores, so the
     * screen loads without user input.
     */
    private void initClass() {
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        if (classList != null && classList.size() > 0) {
            iniPopupWindow();
            int index=0;
            for(int i=0;i<classList.size();i++){
                if(classList.get(i).getMaster()==1){
                    index=i;
                }
            }
            classAadapter.setPos(index);
            // The null view is not used by the listener below, which only needs the position.
            lvPopupList.performItemClick(null, index, 0);
        } else {
            classList=new ArrayList<>();
        }
    }

    /**
     * Builds the class dropdown; its item listener is the single place that starts a score
     * request, and it needs a network connection to do so.
     */
    private void iniPopupWindow() {
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.task_detail_popupwindow, null);

        lvPopupList = contentView.findViewById(R.id.lv_popup_list);

        pwMyPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);

        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_class.setText(classList.get(position).getClassName());
                classAadapter.setPos(position);

                if (NetUtils.isNetworkConnected(getBaseContext())) {
                    initData("" + classList.get(position).getClassId());
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        // Measuring with unspecified specs gives the list's natural width before the popup is
        // shown, so the popup can be sized to its content.
        lvPopupList.measure(0, 0);

        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Undoes the 0.3 dimming that onClick applies when the popup opens.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));

        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        pwMyPopWindow.setOutsideTouchable(true);
    }
    /**
     * Index of the highlighted exam type; 0 matches the automatic first click in initTestType.
     */
    int checkedPos;
    /**
     * Builds the exam-type dropdown from four fixed labels; the chosen label becomes testType, the
     * key used to look up each student's scores.
     */
    private void initTestType() {
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.task_detail_popupwindow, null);
        ListView lv = contentView.findViewById(R.id.lv_popup_list);
        courseWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        courseWindow.setFocusable(true);
        final List<String> list = new ArrayList<>();
        list.add("月考1");
        list.add("月考2");
        list.add("期中");
        list.add("期末");
        lv.setAdapter(new BaseAdapter() {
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                final ViewHodler holder;
                if (convertView == null) {
                    holder = new ViewHodler();
                    convertView = View.inflate(context, R.layout.list_item_popupwindow, null);
                    holder.tvName = convertView.findViewById(R.id.tv_list_item);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHodler) convertView.getTag();
                }
                // Only the checked row gets the accent colour; the colour is set on every bind
                // because recycled rows keep the previous one.
                if (position == checkedPos) {
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.new_text_color));
                } else {
                    holder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_3));
                }
                holder.tvName.setText(list.get(position));
                return convertView;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkedPos = position;
                testType = list.get(position);
                // select receives the same index as checkedPos; it rebuilds courseList only when
                // scores are already loaded.
                select(position);

                if (courseWindow.isShowing()) {
                    courseWindow.dismiss();
                }
            }
        });
        lv.measure(0, 0);
        // Runs before any class is loaded, so it only sets testType to the first label; select
        // finds scoreList empty and changes nothing else.
        lv.performItemClick(null, 0, 0);
        courseWindow.setWidth(lv.getMeasuredWidth());
        courseWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        courseWindow.setOnDismissListener(() -> setAlpha(1f));

        courseWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_popupwindow));
        courseWindow.setOutsideTouchable(true);
    }

    /**
     * Requests all students' scores for one class. Only a result of "100" updates the screen;
     * other results leave the previous data showing. If the first student has no entry for
     * testType, courseList stays empty and setPos is skipped, so students keep server order and
     * each shows 0.
     */
    private void initData(String classId) {
        RequestParams params = new RequestParams();
        params.put("classId", classId);
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.getTestScore, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                String result = jsonObject.getString("result");
                if ("100".equals(result)) {
                    List<ScoreDto> list = JSON.parseArray(jsonObject.getString("datas"), ScoreDto.class);
                    scoreList = list != null ? list : new ArrayList<>();
                    if (scoreList.size() > 0) {
                        courseList.clear();
                        if (scoreList.get(0).getScores().get(testType) != null) {
                            courseList.addAll(scoreList.get(0).getScores().get(testType).keySet());
                            Collections.sort(courseList);
                            // setPos sorts by the first course and notifies the score list; the
                            // two notifications below still run for the path where no course was
                            // found.
                            courseAdapter.setPos(0);
                        }
                        scoreAdapter.notifyDataSetChanged();
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        courseList.clear();
                        scoreAdapter.notifyDataSetChanged();
                        courseAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        tv_class = findViewById(R.id.tv_class);
        tv_class.setOnClickListener(this);
        iv_popu = findViewById(R.id.iv_popu);
        iv_popu.setOnClickListener(this);
        recyclerView = findViewById(R.id.testscore_recyclerView);
        // A one-column vertical staggered grid, so the course tabs stack as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        courseAdapter = new CourseAdapter();
        recyclerView.setAdapter(courseAdapter);
        // A tapped course becomes the sort key and the course shown in the score list.
        courseAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                courseAdapter.setPos(position);
            }
        });
        listView = findViewById(R.id.listView);
        scoreAdapter = new ScoreAdapter();
        listView.setAdapter(scoreAdapter);
    }

    /**
     * Changes the whole window's transparency; 0.3 dims it behind an open popup and 1 restores it.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_class:
                // The class popup exists only when classes were found, so a tap here does nothing
                // otherwise.
                if (pwMyPopWindow == null) {
                    break;
                }
                if (pwMyPopWindow.isShowing()) {
                    if (pwMyPopWindow.isShowing()) {
                        pwMyPopWindow.dismiss();
                    }
                } else {
                    setAlpha(0.3f);
                    pwMyPopWindow.showAsDropDown(tv_class, -45, 10);
                }
                break;
            case R.id.iv_popu:
                // courseWindow is always built in onCreate, so it needs no null check.
                if (courseWindow.isShowing()) {
                    if (courseWindow.isShowing()) {
                        courseWindow.dismiss();
                    }
                } else {
                    courseWindow.showAsDropDown(iv_popu, -45, 0);
                    setAlpha(0.3f);
                }
                break;
        }
    }

    /**
     * Reports a tapped course row with its adapter position; CourseAdapter calls it only when one
     * is registered.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * The loop acts only when i equals position, so positions 0 to 3 rebuild courseList once and
     * any other value does nothing. When testType has no scores, courseList ends empty; setPos(0)
     * then skips sorting and only refreshes the views.
     */
    private void select(int position) {
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                if (scoreList != null && scoreList.size() > 0) {
                    courseList.clear();
                    if (scoreList.get(0).getScores().get(testType) != null) {
                        courseList.addAll(scoreList.get(0).getScores().get(testType).keySet());
                        Collections.sort(courseList);
                    }
                    courseAdapter.setPos(0);
                }
            }
        }
    }

    /**
     * Caches the label of an exam-type row so recycled rows skip findViewById.
     */
    class ViewHodler {
        TextView tvName;
    }

    /**
     * Lists students in scoreList order, showing the mark for the course at courseAdapter.pos
     * under testType.
     */
    class ScoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return scoreList.size();
        }

        @Override
        public ScoreDto getItem(int position) {
            return scoreList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder holder = null;
            if (null == contentView) {
                holder = new ViewHolder();
                contentView = View.inflate(TestScoreActivity.this, R.layout.item_testscore, null);
                holder.sort_image = contentView.findViewById(R.id.sort_iv);
                holder.head_iv = contentView.findViewById(R.id.head_image);
                holder.sort_tv = contentView.findViewById(R.id.sort_tv);
                holder.name_tv = contentView.findViewById(R.id.name_tv);
                holder.score_tv = contentView.findViewById(R.id.score_tv);
                holder.sort_score_tv = contentView.findViewById(R.id.sort_score_tv);
                holder.state_ranking = contentView.findViewById(R.id.state_ranking);
                contentView.setTag(holder);
            } else {
                holder = (ViewHolder) contentView.getTag();
            }
            // Rank is list position plus one, so it is only meaningful after setPos has sorted
            // scoreList.
            holder.sort_tv.setText((position + 1) + "");
            if (position < 3) {
                holder.score_tv.setTextColor(getResources().getColor(R.color.gold));
            } else {
                holder.score_tv.setTextColor(getResources().getColor(R.color.text_3));
            }
            // An empty course name matches no mark, so the row falls back to showing 0.
            String name = courseList.size() > 0 && courseList.size() > courseAdapter.pos ? courseList.get(courseAdapter.pos) : "";
            MarkDto mark = scoreList.get(position).getScores().get(testType) == null ? null : scoreList.get(position).getScores().get(testType).get(name);
            if (mark != null) {
                // The large number shows getPoint, while sorting and the second number use
                // getScore.
                holder.score_tv.setText(mark.getPoint() + "");
                String score = String.valueOf(mark.getScore());
                // Drops a zero fraction: a score printed as 85.0 becomes "85"; 85.5 stays as it
                // is.
                if (score.endsWith(".0")) {
                    score = (mark.getScore()).intValue() + "";
                }
                if (score.endsWith(".00")) {
                    score = (mark.getScore()).intValue() + "";
                }
                holder.sort_score_tv.setText(score);
                if (mark.getTrend() != null && !TextUtils.isEmpty(mark.getTrend() + "")) {
                    // Trend 1 shows the up icon, -1 the down icon, and any other non-null value
                    // the unchanged icon; a null trend clears the image.
                    if (mark.getTrend() == 1) {
                        holder.state_ranking.setImageResource(R.drawable.icc_score_up_icon);
                    } else if (mark.getTrend() == -1) {
                        holder.state_ranking.setImageResource(R.drawable.icc_score_drow_icon);
                    } else {
                        holder.state_ranking.setImageResource(R.drawable.onchange_image);
                    }
                } else {
                    holder.state_ranking.setImageDrawable(null);
                }
            } else {
                holder.score_tv.setText("0");
                holder.sort_score_tv.setText("0");
                holder.state_ranking.setImageDrawable(null);
            }
            holder.name_tv.setText(scoreList.get(position).getUserName());
            // The avatar field is joined to the server base address to form the image address.
            Glide.with(TestScoreActivity.this).load(HttpUrlConfig.BASE_URL + scoreList.get(position).getAvatar()).into(holder.head_iv);
            return contentView;
        }

        class ViewHolder {
            ImageView sort_image;
            ImageView head_iv;
            TextView sort_tv;
            TextView name_tv;
            TextView score_tv;
            TextView sort_score_tv;
            ImageView state_ranking;
        }
    }

    /**
     * Shows courseList as selectable tabs; pos is the selected index and is also read by
     * ScoreAdapter to choose which course's marks to display.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseViewHolder> {

        private OnItemClickLitener mOnItemClickLitener;
        int pos = 0;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseViewHolder(LayoutInflater.from(TestScoreActivity.this)
                    .inflate(R.layout.activity_evaluate_tags_item, parent, false));
        }

        /**
         * Changing the selection re-sorts all students by that course's score and refreshes both
         * lists. pos must be below courseList.size() when the list is non-empty, or get(pos)
         * throws; callers pass 0 or a tapped position.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
            if (courseList.size() > 0) {
                // The comparator captures testType and the course name now, so each call sorts by
                // the current exam type.
                Collections.sort(scoreList, new ScoreComparator(testType, courseList.get(pos)));
            }
            scoreAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, final int position) {
            // The click listener captures the bound position, which stays correct because every
            // data change calls notifyDataSetChanged and rebinds all rows.
            holder.tv.setText(courseList.get(position));
            // 如果设置了回调，则设置点击事件
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                });
                // Selection styling is inside the listener check, so rows are styled only when a
                // listener is set; initView always sets one.
                if (position == pos) {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.tv.setTextColor(getResources().getColor(R.color.new_text_color));
                    holder.tv.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    holder.iv.setVisibility(View.GONE);
                    holder.tv.setTextColor(getResources().getColor(R.color.text_6));
                    holder.tv.setBackgroundColor(getResources().getColor(R.color.new_bg_grey));
                }
            }
        }

        @Override
        public int getItemCount() {
            return courseList.size();
        }
    }

    /**
     * Orders students for ranking: those with a mark for the course come before those without,
     * marks are ordered by getScore from highest to lowest, and equal marks or two missing marks
     * fall back to getNumber ascending. For example, scores 90 and 95 put the 95 first, because
     * mark2 is compared against mark1.
     */
    class ScoreComparator implements Comparator<ScoreDto> {
        private String type, cname;

        public ScoreComparator(String type, String cname) {
            this.type = type;
            this.cname = cname;
        }

        @Override
        public int compare(ScoreDto o1, ScoreDto o2) {
            MarkDto mark1 = o1.getScores().get(type) == null ? null : o1.getScores().get(type).get(cname);
            MarkDto mark2 = o2.getScores().get(type) == null ? null : o2.getScores().get(type).get(cname);
            if (mark1 == null || mark2 == null) {
                if (mark1 == null && mark2 == null) {
                    return o1.getNumber().compareTo(o2.getNumber());
                } else if (mark1 != null) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                int point = mark2.getScore().compareTo(mark1.getScore());
                if (point == 0) {
                    return o1.getNumber().compareTo(o2.getNumber());
                } else {
                    return point;
                }
            }
        }
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        View iv;

        /**
         * tag_name holds the course name, and iv_divider is shown only on the selected course.
         */
        public CourseViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tag_name);
            iv = itemView.findViewById(R.id.iv_divider);
        }
    }

}
