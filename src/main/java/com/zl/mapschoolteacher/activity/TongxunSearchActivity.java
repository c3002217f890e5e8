/*
 * Builds a searchable contact list for a teacher from school contacts and class parent contacts,
 * filtered live by the text typed into the search box. initData reads class ids from a local file
 * and starts one school request plus one request per class. Each response is converted to
 * SortModel items, given a sort letter by fillSortData, appended to sortList, and then the whole
 * list is re-sorted. Typing calls filterData, which copies matching entries of sortList into
 * filterDateList, the list the adapter displays. Tapping a result opens SearchDetailActivity with
 * that entry.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.SortSearchAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ClassContactsBean;
import com.zl.mapschoolteacher.bean.SchoolContactsBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.custom.ClearEditText;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TongxunSearchActivity extends BaseActivity implements View.OnClickListener {
    private TextView cancel_tv;
    private ClearEditText filter_edit;
    private ListView listView;
    private List<Map<String, String>> moreList;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Built once in initView over filterDateList, so filterData must change that same list in
     * place and then notify; replacing the list would leave the adapter showing stale rows.
     */
    private SortSearchAdapter sortSearchAdapter;
    List<SortModel> list = new ArrayList<SortModel>();
    /**
     * Entries read from classnameid.txt, split on '#'. initData skips the first entry and sends
     * each later one as a class_id.
     */
    List<String> nameidd = new ArrayList<String>();
    /**
     * 过滤后的数据
     */
    private List<SortModel> filterDateList = new ArrayList<SortModel>();
    /**
     * 全部数据
     */
    private List<SortModel> sortList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxun_search);
        setStatusColor();
        initView();
        // initView must run before initData so that listView and the adapter exist. initData only
        // fills sortList, which reaches the screen when filterData runs.
        initData();

    }


    private void initData() {
        pinyinComparator = new PinyinComparator();
        try {
            // A missing or unreadable file lands in the catch, leaving nameidd empty so no class
            // requests are made. A file holding "a#b#c" gives three entries, and b and c become
            // class ids.
            String[] splitClassId = FileUtils.read(getBaseContext(), "classnameid.txt").split("\\#");
            for (int i = 0; i < splitClassId.length; i++) {
                nameidd.add(splitClassId[i]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> getParams = new HashMap<>();
        getParams.put("uid", MyApplication.getUser_2().getMId());
        // Requests are asynchronous: the class loop below starts without waiting for this one.
        // School and class results can arrive in any order, and each response re-sorts the whole
        // of sortList.
        HttpUtils.getInstance().getSchoolContacts(getParams, new MyObserver<SchoolContactsBean>(this.context) {
            @Override
            public void onNext(SchoolContactsBean schoolContactsBean) {
                super.onNext(schoolContactsBean);
                if ("ok".equals(schoolContactsBean.getStatus())) {
                    //组织与字母排序
                    List<SortModel> schoolList = filledData(schoolContactsBean.getData());
                    sortList.addAll(fillSortData(schoolList));
                    Collections.sort(sortList, pinyinComparator);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
        //当nameidd.size()=0,说明教师无班级通讯录

        if (nameidd.size() != 0) {
            // 第一项之后的每一项是一个班级id

            if (nameidd.size() > 1) {
                // Runs size-1 times and reads index i+1, so index 0 is never sent. With two
                // entries, exactly one request is made, for the second.
                for (int i = 0; i < nameidd.size() - 1; i++) {
                    Map<String, String> classContactParams = new HashMap<>();
                    classContactParams.put("class_id", nameidd.get(i + 1));
                    HttpUtils.getInstance().getClassContacts(classContactParams, new MyObserver<ClassContactsBean>(context) {
                        @Override
                        public void onNext(ClassContactsBean classContactsBean) {
                            super.onNext(classContactsBean);
                            if ("ok".equals(classContactsBean.getStatus())) {
                                List<ClassParents> parents = classContactsBean.getData().getParents();
                                // Classes whose parents list is null or empty add nothing to
                                // sortList.
                                if (parents != null && parents.size() > 0) {
                                    sortList.addAll(fillSortData(filledParentData(parents)));
                                    Collections.sort(sortList, pinyinComparator);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                }

            }
        }


    }

    /**
     * Sets each model's sortLetters in place and returns the same list. The student name is
     * preferred over the person's own name when getting the pinyin. With pinyin "zhangsan" the
     * letter is "Z", while empty pinyin, or pinyin starting with a non-letter such as a digit,
     * gets "#".
     */
    private List<SortModel> fillSortData(List<SortModel> data) {
        for (SortModel sortModel : data) {
            //汉字转换成拼音
            String pinyin;
            if (sortModel.getStudentName() != null
                    && !"".equals(sortModel.getStudentName())) {
                pinyin = TextPinyinUtil.getInstance().getPinyin(sortModel.getStudentName());
            } else if (sortModel.getName() != null
                    && !"".equals(sortModel.getName())) {
                pinyin = TextPinyinUtil.getInstance().getPinyin(sortModel.getName());
            } else {
                pinyin = "";
            }
            String sortString;
            if (pinyin != null && !"".equals(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "";
            }

            //正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
        }
        return data;
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledParentData(List<ClassParents> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            ClassParents parents = data.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setName(parents.getUserName());
            sortModel.setAvatar(parents.getHeadImg());
            sortModel.setUserName(parents.getAccount());
            sortModel.setRelaName(parents.getRelateName());
            sortModel.setUid(parents.getPid());
            sortModel.setStudentName(parents.getStudentName());
            sortModel.setSid(parents.getSid());

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<SchoolContactsBean.DataItemBean> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getArray() != null && data.get(i).getArray().size() > 0) {
                    for (int j = 0; j < data.get(i).getArray().size(); j++) {
                        SortModel sortModel = new SortModel();
                        sortModel.setName(data.get(i).getArray().get(j).getUserName());
                        sortModel.setAvatar(data.get(i).getArray().get(j).getHeadImg());
                        sortModel.setUserName(data.get(i).getArray().get(j).getAccount());
                        if (!TextUtils.isEmpty(data.get(i).getArray().get(j).getCourseName())) {
                            sortModel.setCourseName(data.get(i).getArray().get(j).getCourseName());
                        }

                        mSortList.add(sortModel);
                    }
                }
            }
        }

        return mSortList;

    }


    private void initView() {

        listView = findViewById(R.id.search_listView);
        cancel_tv = findViewById(R.id.cancel_tv);
        filter_edit = findViewById(R.id.filter_edit);
        //根据输入框输入值得改变来过滤搜索
        filter_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当在编辑框中改变时，根据编辑框中的内容改变ListView数据
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancel_tv.setOnClickListener(this);

        // The adapter holds filterDateList, so it starts empty and stays empty until the first
        // text change, even after requests have filled sortList.
        sortSearchAdapter = new SortSearchAdapter(getBaseContext(), filterDateList);
        listView.setAdapter(sortSearchAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item through the adapter, so the position maps to the row currently on
                // screen.
                SortModel data = (SortModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getBaseContext(), SearchDetailActivity.class);
                intent.putExtra("message", data);
                startActivity(intent);
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty input shows every loaded contact. Otherwise an entry is kept if its name or
        // student name contains the text as an exact, case-sensitive substring. The else-if adds
        // each entry at most once, even when both fields match.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            filterDateList.addAll(sortList);
        } else {
            filterDateList.clear();
            if (sortList != null && sortList.size() > 0) {
                for (SortModel sortModel : sortList) {
                    Log.e("999", sortModel.getName() + "==========" + filterStr);
                    String name = sortModel.getName();
                    String studentName = sortModel.getStudentName();
                    if (name != null && name.contains(filterStr)) {
                        filterDateList.add(sortModel);
                    } else if (studentName != null && studentName.contains(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // Needed because the list was changed in place; without it the ListView keeps drawing the
        // old rows.
        sortSearchAdapter.notifyDataSetChanged();
    }


    @Override
    public void finish() {
        super.finish();
        // Called right after finishing so that closing uses the custom slide animations instead of
        // the default transition.
        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;

        }
    }
}
