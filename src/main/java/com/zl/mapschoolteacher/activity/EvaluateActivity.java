/*
 * Shows a ranked list of students' evaluation totals for one class and one tag sub-type, fetched
 * from the server. Tags are read from local storage through DbUtils, reduced to one per sub-type
 * and shown in a RecyclerView, and a popup lists the teacher's classes. Picking a tag or a class
 * calls updateList with the current sub-type and the selected class id, and a successful reply
 * replaces the rows of ScoreAdapter. tagsType holds the last picked sub-type and starts at 0,
 * while ClassAdapter's current course supplies the class. The tag list is filled twice: first from
 * what is already stored, then again when DbUtils.loadAllTags reports that loading has finished.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.QueryTagsAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.entity.dto.QueryEvaluateVo;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.LifeUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EvaluateActivity extends BaseActivity {

    /**
     * Always the same list instance last passed to tagsAdapter.update, so a tapped position
     * indexes the same tag here as on screen.
     */
    private List<QuotaTags> tagsList = new ArrayList<>();
    RecyclerView recyclerView;

    private TextView classes;
    private List<TeacherCourse> classList;

    ClassAdapter classAdapter;
    private ListView classListView;
    PopupWindow classWindow;

    ScoreAdapter scoreAdapter;
    ListView listView;

    QueryTagsAdapter tagsAdapter;

    /**
     * Sent as subType until a tag is tapped, so the first query uses 0.
     */
    private int tagsType = 0;

    /**
     * Dims the whole window while the class popup is open: 0.3 on show, back to 1.0 on dismiss.
     */
    public void setAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        tagsAdapter = new QueryTagsAdapter(this);
        recyclerView.setAdapter(tagsAdapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        tagsAdapter.setmOnItemClickLitener(new QueryTagsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                tagsType = tagsList.get(position).getSubType();
                // A query needs both a sub-type and a class, so nothing is sent until a class has
                // been selected.
                if (classAdapter.getCurTeacherCourse() != null) {
                    updateList(tagsType, classAdapter.getCurTeacherCourse().getClassId());
                }
            }
        });

        tagsList = filterTags(DbUtils.getAllTags());
        tagsAdapter.update(tagsList);


        classes = findViewById(R.id.classes);
        classes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setAlpha(0.3f);
                // The negative offsets shift the popup 50 px left and 10 px up from its default
                // spot under the class label.
                classWindow.showAsDropDown(classes, -50, -10);
            }
        });
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getUid());

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupWindow = inflater.inflate(R.layout.task_detail_popupwindow, null);
        classListView = popupWindow.findViewById(R.id.lv_popup_list);
        classWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classWindow.setFocusable(true);
        classAdapter = new ClassAdapter(this, classList);
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is set first so that getCurTeacherCourse reflects this tap when
                // checked below.
                classAdapter.setPos(position);

                TeacherCourse course = classAdapter.getItem(position);
                if (course != null) {
                    classes.setText(course.getClassName());
                    classWindow.dismiss();
                    if (classAdapter.getCurTeacherCourse() != null) {
                        updateList(tagsType, course.getClassId());
                    }
                }
            }
        });
        // Measuring with unspecified size gives the list's natural content width, which becomes
        // the popup width.
        classListView.measure(0, 0); //计算listview的尺寸
        classWindow.setWidth(classListView.getMeasuredWidth());
        classWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Runs on every dismissal, including an outside touch, so the dim from setAlpha(0.3f)
        // never stays.
        classWindow.setOnDismissListener(() -> setAlpha(1.0f));
        classWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        classWindow.setOutsideTouchable(true);
        // Selects the first class at start: sets the label and sends the first query. The reply is
        // handled after onCreate has finished, by which time scoreAdapter below is already set.
        classListView.performItemClick(null, 0, 0);

        listView = findViewById(R.id.listView);
        //新的adapter
        scoreAdapter = new ScoreAdapter(this);
        //设置adapter
        listView.setAdapter(scoreAdapter);

        // Reloads the tags and, once they are loaded, refreshes the strip; the isAlive check skips
        // the update if the screen has been closed in the meantime.
        DbUtils.loadAllTags(new Runnable() {
            @Override
            public void run() {
                if (LifeUtils.isAlive(EvaluateActivity.this)) {
                    tagsList = filterTags(DbUtils.getAllTags());
                    tagsAdapter.update(tagsList);
                }
            }
        });
    }

    /**
     * Keeps the first tag seen for each sub-type and drops later ones, preserving order; e.g.
     * sub-types 3, 5, 3, 7 give tags for 3, 5, 7. A null or empty input gives an empty list, never
     * null.
     */
    private List<QuotaTags> filterTags(List<QuotaTags> list) {
        List<QuotaTags> filterList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            Set<Integer> tempMap = new HashSet<>();
            for (QuotaTags tags : list) {
                if (tempMap.contains(tags.getSubType())) {
                    continue;
                }
                tempMap.add(tags.getSubType());
                filterList.add(tags);
            }
        }
        return filterList;
    }

    /**
     * Caches the row's child views on the row itself, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView sort;
        ImageView avatar;
        TextView studentName;
        TextView point;
        TextView times;
    }

    class ScoreAdapter extends BaseAdapter {
        Context mContext;
        private List<QueryEvaluateVo> list = new ArrayList<>();

        public ScoreAdapter(Activity context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public QueryEvaluateVo getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row is inflated only when the list has no recycled view to reuse; otherwise its
            // cached holder is taken from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                convertView = inflater.inflate(R.layout.activity_evaluate_query_item, null);
                holder.sort = convertView.findViewById(R.id.sort);
                holder.avatar = convertView.findViewById(R.id.avatar);
                holder.studentName = convertView.findViewById(R.id.studentName);
                holder.point = convertView.findViewById(R.id.point);
                holder.times = convertView.findViewById(R.id.times);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            QueryEvaluateVo vo = getItem(position);

            // The rank is the 1-based position in the server's order, e.g. position 0 shows "1".
            holder.sort.setText(position + 1 + "");
            holder.studentName.setText(vo.getUserName());
            holder.point.setText(vo.getSum() + "");
            holder.times.setText(vo.getCount() + "次");

            // The avatar path is appended to BASE_URL; the default head image shows while loading
            // and when loading fails.
            Glide.with(mContext)
                    .load(HttpUrlConfig.BASE_URL + vo.getAvatar())
                    .placeholder(R.drawable.head)
                    .error(R.drawable.head)
                    .centerCrop().crossFade().into(holder.avatar);

            // The first three ranks get a highlight colour; every other row is reset to the normal
            // colour, which recycled rows need.
            if (position < 3) {
                holder.sort.setTextColor(getResources().getColor(R.color.chocolate));
            } else {
                holder.sort.setTextColor(getResources().getColor(R.color.text_3));
            }

            return convertView;
        }

        /**
         * A null list clears the current rows; otherwise the given list is adopted as is and the
         * view redrawn.
         */
        public void updateScore(List<QueryEvaluateVo> tempList) {
            Log.w("res_tags_list", String.valueOf(tempList));
            if (tempList != null) {
                list = tempList;
            } else {
                list.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Both values are posted as text; each call sends a new request, and each successful reply
     * replaces the list.
     */
    private void updateList(Integer subTag, String classId) {
        String url = HttpUrlConfig.evalueQuery;

        RequestParams params = new RequestParams();
        params.put("classId", "" + classId);
        params.put("subType", "" + subTag);

        DbUtils.asyncHttpClient.post(this, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, String res) {
                super.onSuccess(i, res);
                Log.w("res_tag_list", res);
                JSONObject obj = JSON.parseObject(res);
                // Only result "100" updates the rows; any other code leaves the previous ranking
                // on screen.
                if ("100".equals(obj.getString("result"))) {

                    // The "datas" string is parsed as a JSON array of QueryEvaluateVo rows.
                    List<QueryEvaluateVo> tempList = JSONArray.parseArray(obj.getString("datas"), QueryEvaluateVo.class);
                    scoreAdapter.updateScore(tempList);
                }
            }
        });
    }
}
