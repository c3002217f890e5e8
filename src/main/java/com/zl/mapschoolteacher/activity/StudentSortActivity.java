/*
 * Shows a class leaderboard for a teacher: the top three students of the chosen category fill a
 * podium of name, title, score and avatar, and the ranking is also handed to a list below.
 * onCreate reads the teacher's classes from the local database, builds a class-picker popup and
 * selects a class. After that, every tab tap or popup pick calls initData, which posts the class
 * id and a sort key and passes the response body to initshare for display. Each body received is
 * written to a per-category file, and a failed request replays that file through the same
 * initshare path. The list field is shared state: requests clear it, initshare refills it with one
 * parsed response, and the podium and row taps read student ids from it.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.RotateTextView;
import com.zl.mapschoolteacher.adapter.ClassAdapter;
import com.zl.mapschoolteacher.adapter.StudentSortAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.EntertainmentCompetitionBean;
import com.zl.mapschoolteacher.bean.HelpPopBean;
import com.zl.mapschoolteacher.bean.StudentSortBean;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the six category tabs stands for a category number from 1 to 6. That number picks both
 * the sort key sent to the server and the score getter shown on the podium, so the two always move
 * together.
 */
public class StudentSortActivity extends BaseActivity implements View.OnClickListener {
    private TextView first_name, second_name, third_name,
            firest_score,
            second_score,
            third_score;
    private RotateTextView first_title, second_title, third_title;
    private ImageView first_head, second_head, third_head;
    private RelativeLayout first_ll, second_ll, third_ll;
    private TextView total_tv, zhihui_tv, meide_tv, qinlao_tv, tijian_tv, wenyu_tv, tv_popu;
    private LinearLayout total_ll, zhihui_ll, meide_ll, qinlao_ll, tijian_ll, wenyu_ll, help, ll_popuppopu;
    private ImageView total_image, zhihui_image, meide_image, qinlao_image, tijian_image, wenyu_image;
    private ListView listView;
    StudentSortAdapter studentSortAdapter;
    /**
     * Holds at most one parsed ranking response. A request empties it and initshare refills it, so
     * while a request is pending the podium taps find it empty and do nothing.
     */
    List<StudentSortBean> list = new ArrayList<>();
    /**
     * Extra passed to the help screen. The help tap adds to it and this class never removes
     * entries.
     */
    List<HelpPopBean> data = new ArrayList<>();
    List<EntertainmentCompetitionBean> bean = new ArrayList<>();
    ClassAdapter classAadapter;
    private PopupWindow pwMyPopWindow;// popupwindow对象
    private int NUM_OF_VISIBLE_LIST_ROWS = 3;
    private ListView lvPopupList;// popupwindow中的ListView
    /**
     * The teacher's classes in database order. The popup adapter is built over this same list, so
     * a popup position indexes it directly.
     */
    private List<TeacherCourse> classList = new ArrayList<>();
    /**
     * Class id sent with podium and list-row taps. Only onCreate and the popup's item listener
     * assign it, so it stays null when the teacher has no classes.
     */
    private String mCurrClassId;
    private View view;
    private StudentSortBean.TasBean item;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sort);
        setStatusColor();
        initView();

        // Classes come from the local database, keyed by the logged-in user's id rather than
        // fetched over the network, so the picker is filled even when offline.
        classList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        if (classList != null && classList.size() > 0) {

            // The popup and classAadapter are built only here, so with no classes both stay null.
            // Later code tests classAadapter to choose between the picked class and the
            // application's current class.
            iniPopupWindow();
            // The loop never breaks, so the last class whose getMaster() is 1 wins, and index 0 is
            // used when none is. With five classes and masters at positions 1 and 3, flag ends as
            // 3.
            int flag = 0;
            for (int i = 0; i < classList.size(); i++) {
                if (classList.get(i).getMaster() == 1)
                    flag = i;
            }
            mCurrClassId = classList.get(flag).getClassId();
            // The adapter position decides which course getCurTeacherCourse returns, both just
            // below for the title and later in curTabClassId.
            classAadapter.setPos(flag);

            // Runs the popup's item listener as if the row were tapped. That sets the title and
            // mCurrClassId and, only when the network is up, requests the overall ranking
            // (category 1).
            lvPopupList.performItemClick(null, flag, 0);
        } else {
            // A null or empty result from the database ends up as an empty list here, so classList
            // is never null after this point.
            classList = new ArrayList<>();
        }

        // classAadapter exists only when classes were found, so with no classes the course is null
        // and the toast is shown.
        TeacherCourse teacherCourse = classAadapter != null ? classAadapter.getCurTeacherCourse() : null;
        // With a course, the title shows its class name; otherwise the title shows the generic
        // ranking label and a toast tells the teacher no class is assigned.
        if (teacherCourse != null)
            tv_popu.setText(teacherCourse.getClassName());
        else {
            tv_popu.setText("排行榜");
            ToastUtil.showToast(this, "您没有教授班级，如有问题请联系学校管理员！");
        }

        // A second overall-ranking request, for the picked class, or for the application's current
        // class id when no class was found. Each response replaces the previous one in list.
        initData(classAadapter != null ? mCurrClassId : MyApplication.getCurClassId(), 1);
    }

    /**
     * Starts an asynchronous POST for one class's ranking in one category and returns at once; the
     * result arrives in the handler below. The value of i picks the sort key: 1 integral, 2 moral,
     * 3 intel, 4 physic, 5 culture, 6 labour. Any other value sends no sequence parameter but
     * still names the cache file.
     */
    private void initData(String currClassId, int i) {
        // Emptying list now means podium taps do nothing until a response, or the cached copy, has
        // been parsed.
        list.clear();
        String url = HttpUrlConfig.GETCLASSTALLY;
        RequestParams requestparams = new RequestParams();
        // Concatenating with an empty string turns a null id into the text "null" instead of
        // leaving the parameter out.
        requestparams.put("classId", currClassId + "");
        switch (i) {
            case 1:
                requestparams.put("sequence", "integral");
                break;
            case 2:
                requestparams.put("sequence", "moral");
                break;
            case 3:
                requestparams.put("sequence", "intel");
                break;
            case 4:
                requestparams.put("sequence", "physic");
                break;
            case 5:
                requestparams.put("sequence", "culture");
                break;
            case 6:
                requestparams.put("sequence", "labour");
                break;
        }
        DbUtils.asyncHttpClient.post(url, requestparams, new MyResponseHandler() {
            @Override
            public void onFailure(Throwable throwable, String content) {
                // fall back to the last cached ranking for this category
                try {
                    // The cache file name depends only on the category, so after a failure the
                    // screen shows whatever ranking was last saved for that category, which may
                    // belong to another class. Any exception raised while reading or parsing is
                    // caught here, and the podium keeps its previous content.
                    String read = FileUtils.read(getBaseContext(), "StudentSort" + i + ".txt");
                    initshare(read,i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.d("sxx", "initData: ------" + content);
                // A null body skips display, but the save below still runs.
                if (content != null) {
                    initshare(content,i);
                }
                // The body is saved before its result code is checked, so a non-"100" response
                // also replaces the cached copy for this category.
                FileUtils.save(getBaseContext(),content,"StudentSort"+i+".txt");
            }
        });
    }

    /**
     * Parses one response body and fills the podium and list for category i. Only a result of
     * "100" is displayed, "102" shows a no-data toast, and any other result changes nothing on
     * screen. org.json's get returns the value as parsed, so only the JSON string "100" matches
     * here. A missing result key throws JSONException, which the catch below prints.
     */
    private void initshare(String content, int i) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if ("100".equals(jsonObject.get("result"))) {
                // The org.json object serves only to read result. The whole body is serialised
                // again and mapped onto StudentSortBean by fastjson.
                StudentSortBean studentSortBean = JSON.parseObject(jsonObject.toString(), StudentSortBean.class);
                // list holds only the latest parsed response, and everything below reads list.get(0).
                list.clear();
                list.add(studentSortBean);
                int listsize = 0;
                // An entry list that is null or empty takes the else branch below, which blanks
                // the podium instead of showing placeholders.
                if (list.size() > 0 && list.get(0) != null && list.get(0).getTas() != null
                        && list.get(0).getTas().size() != 0) {
                    listsize = list.get(0).getTas().size();
                    // Placeholders are written first so that slots with no student keep them. With
                    // two students, the third slot shows "无" and a score of "0".
                    resetWiget();
                    // The six branches differ only in the score getter: 1 getIntegral, 2 getMoral,
                    // 3 getIntel, 4 getPhysic, 5 getCulture, 6 getLabour, matching the sort key
                    // initData sent. Names, titles and avatars come from the first three entries
                    // in the order the server returned them.
                    if (i == 1) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getIntegral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getIntegral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getIntegral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    } else if (i == 2) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getMoral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getMoral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getMoral() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    } else if (i == 3) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getIntel() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getIntel() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getIntel() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    } else if (i == 4) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getPhysic() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getPhysic() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getPhysic() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    } else if (i == 5) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getCulture() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getCulture() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getCulture() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    } else if (i == 6) {
                        if (listsize >= 1) {
                            first_name.setText(list.get(0).getTas().get(0).getUserName());
                            first_title.setText(list.get(0).getTas().get(0).getAchiName());
                            firest_score.setText(list.get(0).getTas().get(0).getLabour() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(0).getAvatar()).into(first_head);
                        }
                        if (listsize >= 2) {
                            second_name.setText(list.get(0).getTas().get(1).getUserName());
                            second_title.setText(list.get(0).getTas().get(1).getAchiName());
                            second_score.setText(list.get(0).getTas().get(1).getLabour() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(1).getAvatar()).into(second_head);
                        }
                        if (listsize >= 3) {
                            third_name.setText(list.get(0).getTas().get(2).getUserName());
                            third_title.setText(list.get(0).getTas().get(2).getAchiName());
                            third_score.setText(list.get(0).getTas().get(2).getLabour() + "");
                            Glide.with(getBaseContext()).load(list.get(0).getTas().get(2).getAvatar()).into(third_head);
                        }
                    }


                    // With more than three entries the adapter receives the full entry list, the
                    // three podium students included, together with the category number. With one
                    // to three entries its data is replaced by an empty list, since the podium
                    // already shows everyone.
                    if (listsize > 3) {
                        // The adapter is created on the first response that has more than three
                        // entries and reused afterwards. Until then, smaller responses have no
                        // adapter to clear, so the list simply stays unset.
                        if (studentSortAdapter == null) {
                            studentSortAdapter = new StudentSortAdapter(getApplicationContext(), list.get(0).getTas(), i);
                            listView.setAdapter(studentSortAdapter);
                        }else {
                            studentSortAdapter.setData(list.get(0).getTas(), i);
                            studentSortAdapter.notifyDataSetChanged();
                        }
                    }else {
                        if(studentSortAdapter!=null){
                            studentSortAdapter.setData(new ArrayList<>(), i);
                            studentSortAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Unlike resetWiget, which shows "无" and "0", this branch for an empty or
                    // missing entry list leaves the podium texts blank. It loads the default
                    // avatars straight from their resource ids.
                    first_name.setText("");
                    first_title.setText("");
                    firest_score.setText("");
                    Glide.with(getBaseContext()).load(R.drawable.ic_student1).into(first_head);
                    second_name.setText("");

                    second_title.setText("");
                    second_score.setText("");
                    Glide.with(getBaseContext()).load(R.drawable.ic_student2).into(second_head);
                    third_name.setText("");

                    third_title.setText("");
                    third_score.setText("");
                    Glide.with(getBaseContext()).load(R.drawable.ic_student3).into(third_head);

                    if(studentSortAdapter!=null){
                        studentSortAdapter.setData(new ArrayList<>(), i);
                        studentSortAdapter.notifyDataSetChanged();
                    }
                }


                // The row listener is set again on every displayed response. Each new listener
                // reads the same fields, so replacing it changes nothing but the instance.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row's position plus 3 is looked up in the adapter, whose data
                        // is the full list passed above, podium entries included.
                        item =(StudentSortBean.TasBean ) parent.getAdapter().getItem(position + 3);
                        Intent intent = new Intent(StudentSortActivity.this, QualityReportActivity.class);
                        // The student's sid, made into a string, and the current class id go to
                        // QualityReportActivity as extras.
                        intent.putExtra("sid",item.getSid()+"");
                        intent.putExtra("classId",mCurrClassId);
                        startActivity(intent);

                    }
                });



            } else if ("102".equals(jsonObject.get("result"))) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(getBaseContext(), "暂无数据", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the podium to its placeholder state before new entries are written: name "无", empty
     * title, score "0" and the three default student avatars. initshare calls it only when the
     * response has at least one entry.
     */
    private void resetWiget() {
        first_name.setText("无");
        first_title.setText("");
        firest_score.setText("0");
        second_name.setText("无");
        second_title.setText("");
        second_score.setText("0");
        third_name.setText("无");
        third_title.setText("");
        third_score.setText("0");

        // Each default avatar is decoded to a Bitmap, compressed to PNG at quality 100 and handed
        // to Glide as a byte array. The three slots repeat the same steps, each with its own
        // drawable and view.
        Bitmap bitmapFirst = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student1);
        Bitmap bitmapsecond = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student2);
        Bitmap bitmapthird = BitmapFactory.decodeResource(getResources(), R.drawable.ic_student3);

        ByteArrayOutputStream osFirst = new ByteArrayOutputStream();
        bitmapFirst.compress(Bitmap.CompressFormat.PNG, 100, osFirst);
        byte[] byteFirst = osFirst.toByteArray();
        Glide.with(getBaseContext()).load(byteFirst).into(first_head);

        ByteArrayOutputStream ossecond = new ByteArrayOutputStream();
        bitmapsecond.compress(Bitmap.CompressFormat.PNG, 100, ossecond);
        byte[] bytesecond = ossecond.toByteArray();
        Glide.with(getBaseContext()).load(bytesecond).into(second_head);

        ByteArrayOutputStream osthird = new ByteArrayOutputStream();
        bitmapthird.compress(Bitmap.CompressFormat.PNG, 100, osthird);
        byte[] bytethird = osthird.toByteArray();
        Glide.with(getBaseContext()).load(bytethird).into(third_head);
    }

    /**
     * Binds every view once. onCreate calls it before the class lookup, because the simulated
     * popup click and initshare write into these fields. The tabs, picker anchor, help button and
     * the three podium slots all route to onClick.
     */
    private void initView() {
        // The view with id view closes the screen.
        findViewById(R.id.view).setOnClickListener(view -> finish());
        help = findViewById(R.id.help);
        ll_popuppopu = findViewById(R.id.ll_popuppopu);
        total_ll = findViewById(R.id.total_ll);
        total_image = findViewById(R.id.total_image);
        total_tv = findViewById(R.id.total_tv);

        zhihui_ll = findViewById(R.id.zhihui_ll);
        zhihui_image = findViewById(R.id.zhihui_image);
        zhihui_tv = findViewById(R.id.zhihui_tv);
        tv_popu = findViewById(R.id.tv_popu);

        meide_ll = findViewById(R.id.meide_ll);
        meide_image = findViewById(R.id.meide_image);
        meide_tv = findViewById(R.id.meide_tv);

        qinlao_ll = findViewById(R.id.qinlao_ll);
        qinlao_image = findViewById(R.id.qinlao_image);
        qinlao_tv = findViewById(R.id.qinlao_tv);

        tijian_ll = findViewById(R.id.tijian_ll);
        tijian_image = findViewById(R.id.tijian_image);
        tijian_tv = findViewById(R.id.tijian_tv);

        wenyu_ll = findViewById(R.id.wenyu_ll);
        wenyu_image = findViewById(R.id.wenyu_image);
        wenyu_tv = findViewById(R.id.wenyu_tv);

        first_name = findViewById(R.id.first_name);
        first_title = findViewById(R.id.first_title);
        firest_score = findViewById(R.id.first_score);
        first_head = findViewById(R.id.first_head);
        first_ll = findViewById(R.id.first_ll);

        second_name = findViewById(R.id.second_name);
        second_title = findViewById(R.id.second_title);
        second_score = findViewById(R.id.second_score);
        second_head = findViewById(R.id.second_head);
        second_ll = findViewById(R.id.second_ll);

        third_name = findViewById(R.id.third_name);
        third_title = findViewById(R.id.third_title);
        third_score = findViewById(R.id.third_score);
        third_head = findViewById(R.id.third_head);
        third_ll = findViewById(R.id.third_ll);


        listView = findViewById(R.id.student_listView);

        total_ll.setOnClickListener(this);
        ll_popuppopu.setOnClickListener(this);
        zhihui_ll.setOnClickListener(this);
        meide_ll.setOnClickListener(this);
        qinlao_ll.setOnClickListener(this);
        tijian_ll.setOnClickListener(this);
        wenyu_ll.setOnClickListener(this);
        help.setOnClickListener(this);
        first_ll.setOnClickListener(this);
        second_ll.setOnClickListener(this);
        third_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The total tab is highlighted with new_text_color, while the other tabs use fixed hex
        // colours. Unselected tabs all use text_9.
        int text_color = getResources().getColor(R.color.new_text_color);
        int text_other = getResources().getColor(R.color.text_9);
        switch (v.getId()) {
            // Toggles the class picker. It does nothing when the teacher has no classes, because
            // pwMyPopWindow is then null. Opening it dims the window to 30 percent opacity, and
            // the popup's dismiss listener brings it back to full.
            case R.id.ll_popuppopu:
                if (pwMyPopWindow != null) {
                    if (pwMyPopWindow.isShowing()) {
                        if (pwMyPopWindow.isShowing())
                            pwMyPopWindow.dismiss();
                    } else {
                        setAlpha(0.3F);
                        // Offsets are in pixels from tv_popu's bottom-left corner: 60 to the left
                        // and 10 down.
                        pwMyPopWindow.showAsDropDown(tv_popu, -60, 10);
                    }
                }
                break;
            case R.id.total_ll:
                // Each tab case follows the same steps: highlight its own icon and text, grey the
                // other five, then request its category. The cases differ only in which tab is lit
                // and in the category number.
                total_image.setBackgroundResource(R.drawable.ic_listhover_icon);
                total_tv.setTextColor(text_color);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(text_other);
                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(text_other);
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(text_other);
                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(text_other);
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(text_other);
                // Tabs map to categories as total 1, zhihui 3, meide 2, qinlao 6, tijian 4, wenyu
                // 5. When the teacher has no class, classAadapter is null and the tabs use the
                // application's current class id.
                initData(curTabClassId(), 1);
                break;
            case R.id.zhihui_ll:
                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(text_other);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuihover_icon);
                zhihui_tv.setTextColor(Color.parseColor("#f2a439"));
                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(text_other);
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(text_other);
                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(text_other);
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(text_other);
                initData(curTabClassId(), 3);
                break;
            case R.id.meide_ll:
                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(text_other);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(text_other);
                meide_image.setBackgroundResource(R.drawable.ic_meidehover_icon);
                meide_tv.setTextColor(Color.parseColor("#e75d57"));
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(text_other);
                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(text_other);
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(text_other);
                initData(curTabClassId(), 2);
                break;
            case R.id.qinlao_ll:
                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(text_other);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(text_other);
                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(text_other);
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaohover_icon);
                qinlao_tv.setTextColor(Color.parseColor("#50c4fe"));
                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(text_other);
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(text_other);
                initData(curTabClassId(), 6);
                break;
            case R.id.tijian_ll:
                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(text_other);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(text_other);
                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(text_other);
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(text_other);
                tijian_image.setBackgroundResource(R.drawable.ic_tijianhover_icon);
                tijian_tv.setTextColor(Color.parseColor("#46bbbc"));
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(text_other);
                initData(curTabClassId(), 4);

                break;
            case R.id.wenyu_ll:
                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(text_other);
                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(text_other);
                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(text_other);
                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(text_other);
                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(text_other);
                wenyu_image.setBackgroundResource(R.drawable.ic_wenyuhover_icon);
                wenyu_tv.setTextColor(Color.parseColor("#ee80a3"));
                initData(curTabClassId(), 5);
                break;
            case R.id.help:
                // Help opens HelpPopActivity with a bean holding two description lines, then uses
                // custom slide animations.
                Intent intent = new Intent(getBaseContext(), HelpPopActivity.class);
                HelpPopBean helpPopBean = new HelpPopBean();
                helpPopBean.setFirstTitle("辅助老师全面了解掌握班级学生德智体美劳各项积星综合排名情况。");
                helpPopBean.setSecondTitle("及时发现学生特长进行科学辅导。");
                data.add(helpPopBean);
                // The whole data list is sent. Because data is a field that this case only appends
                // to, the extra carries one more entry each time help is tapped.
                intent.putExtra("date", (Serializable) data);
                startActivity(intent);
                overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
                break;

            // Podium taps open the quality report for the student in that slot: entry 0, 1 or 2 of
            // the current response. When a slot has no student, or the entry list is null, the
            // lookup throws and the catch shows the data-error toast instead.
            case R.id.first_ll:
                if (list.size() != 0) {
                    try {
                        Intent intent1 = new Intent(this, QualityReportActivity.class);
                        intent1.putExtra("sid", list.get(0).getTas().get(0).getSid() + "");
                        intent1.putExtra("classId", mCurrClassId);
                        startActivity(intent1);
                    } catch (Exception e) {
                        Toast.makeText(this, "数据有误！稍后再试", 0).show();
                    }
                }
                break;
            // Same steps as the first slot, using entry 1.
            case R.id.second_ll:
                if (list.size() != 0) {
                    try {
                        Intent intent2 = new Intent(this, QualityReportActivity.class);
                        intent2.putExtra("sid", list.get(0).getTas().get(1).getSid() + "");
                        intent2.putExtra("classId", mCurrClassId);
                        startActivity(intent2);
                    } catch (Exception e) {
                        Toast.makeText(this, "数据有误！稍后再试", 0).show();
                    }
                }
                break;
            // Same steps as the first slot, using entry 2.
            case R.id.third_ll:
                if (list.size() != 0) {
                    try {
                        Intent intent3 = new Intent(this, QualityReportActivity.class);
                        intent3.putExtra("sid", list.get(0).getTas().get(2).getSid() + "");
                        intent3.putExtra("classId", mCurrClassId);
                        startActivity(intent3);
                    } catch (Exception e) {
                        Toast.makeText(this, "数据有误！稍后再试", 0).show();
                    }
                }

                break;
        }
    }

    public void setAlpha(float alpha) {//1.0表示完全不透明,0.0表示完全透明
        // Changing the window attributes dims or restores everything behind the popup. onClick
        // passes 0.3 when opening the picker, and the dismiss listener passes 1.0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Class id for tab requests. It comes from the picker's current course when the picker exists,
     * and from the application's current class id otherwise.
     */
    private String curTabClassId() {
        return classAadapter != null ? classAadapter.getCurTeacherCourse().getClassId() : MyApplication.getCurClassId();
    }

    /**
     * 初始化popupwindow
     */
    private void iniPopupWindow() {
        // Builds the class picker once, over classList. onCreate calls it only when that list is
        // non-empty, and before the simulated click, which needs lvPopupList and its item listener
        // in place.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.task_detail_popupwindow, null);
        // 获取PopupWindow中的ListView
        lvPopupList = popupWindow.findViewById(R.id.lv_popup_list);
        // 创建一个PopuWidow对象
        pwMyPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touch and key input while it is shown.
        pwMyPopWindow.setFocusable(true);
        classAadapter = new ClassAdapter(this, classList);
        lvPopupList.setAdapter(classAadapter);
        /*
         *设置各个条目的监听
         *
         */
        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Emptying list first keeps podium taps from opening a student of the previously
                // shown class while the new request is pending.
                list.clear();
                classAadapter.setPos(position);
                // mCurrClassId, the selected position and the title change whether or not the
                // network is up.
                mCurrClassId = classList.get(position).getClassId();
                tv_popu.setText(classAadapter.getCurTeacherCourse().getClassName());
                // Without a network only a toast is shown. The title and mCurrClassId already
                // point at the new class while the podium still shows the old one.
                if (NetUtils.isNetworkConnected(getBaseContext())) {// 有网
                    initData(classList.get(position).getClassId(), 1);
                } else {
                    Toast.makeText(getBaseContext(), "当前网络不可用", 0).show();
                }
                // The popup closes after every pick, which also restores opacity through the
                // dismiss listener.
                if (pwMyPopWindow.isShowing())
                    pwMyPopWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        lvPopupList.measure(0, 0);
        // measure(0, 0) passes unspecified specs, so the list reports its natural width, and that
        // width becomes the popup's width.
        pwMyPopWindow.setWidth(lvPopupList.getMeasuredWidth());
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores the opacity that onClick lowered, for every kind of dismissal: an outside tap,
        // a class pick or the toggle.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1.0F));
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropdown));
        // Together with the background drawable set above, this lets a tap outside the popup
        // dismiss it.
        pwMyPopWindow.setOutsideTouchable(true);
    }
}
