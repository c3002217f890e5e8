/*
 * Ranks the marks in a TestScoreBean by their score in one subject and lists them through
 * TestResultAdapter. The constructor copies the subject, the bean and the index into the
 * arguments, and onCreateView reads them back. onCreateView then calls initView before iniData,
 * because iniData hands the sorted list to the ListView that initView finds. The sort works on the
 * bean's own marks list, and the adapter receives that same list together with the index and
 * subject.
 */
package com.zl.mapschoolteacher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.TestResultAdapter;
import com.zl.mapschoolteacher.bean.TestScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class TaskResultFragment extends Fragment {
    private View view;
    List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    private TestResultAdapter testResultAdapter;
    private ListView listView;
    TestScoreBean bean;
    String subject;
    /**
     * Index into each mark's getArray() list that picks which entry's subject scores are compared
     * and shown.
     */
    int id;

    /**
     * The framework's constructor when it rebuilds the fragment; subject, bean and id come back
     * from the arguments.
     */
    public TaskResultFragment() {
    }

    @SuppressLint("ValidFragment")
    public TaskResultFragment(String subject, TestScoreBean bean, int id) {
        // A null subject is stored as "", so both the field and the "subject" argument are always
        // non-null.
        if (subject == null) {
            this.subject = "";
        } else {
            this.subject = subject;
        }
        this.bean = bean;
        this.id = id;
        Bundle args = new Bundle();
        args.putString("subject", this.subject);
        // The rebuilt fragment gets the bean back from this Bundle, so TestScoreBean must be
        // Serializable.
        args.putSerializable("bean", bean);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reloaded from the arguments so a rebuilt instance, whose fields start at their defaults,
        // works on the same values.
        subject = getArguments().getString("subject");
        bean = (TestScoreBean) getArguments().getSerializable("bean");
        id = getArguments().getInt("id");
        view = inflater.inflate(R.layout.fragment_task_result, container, false);
        initView();
        iniData();
        return view;
    }

    private void iniData() {
        // Sorts bean.getMarks() in place, so the bean itself ends up in ranked order.
        Collections.sort(bean.getMarks(), new Comparator<TestScoreBean.MarksBean>() {
            @Override
            public int compare(TestScoreBean.MarksBean o1, TestScoreBean.MarksBean o2) {
                // Each mark's array must hold at least id + 1 entries, or get(id) throws
                // IndexOutOfBoundsException during the sort.
                TestScoreBean.MarksBean.ArrayBean arrayBean1 = o1.getArray().get(id);
                TestScoreBean.MarksBean.ArrayBean arrayBean2 = o2.getArray().get(id);
                List<TestScoreBean.MarksBean.ArrayBean.ArrayBean1> list = arrayBean1.getArray();
                List<TestScoreBean.MarksBean.ArrayBean.ArrayBean1> list1 = arrayBean2.getArray();
                TestScoreBean.MarksBean.ArrayBean.ArrayBean1 arrayBean11, arrayBean22;
                arrayBean11 = null;
                // Takes the first entry whose cname equals the subject. If no entry matches,
                // arrayBean11 stays null, and that mark ranks below every mark that has the
                // subject.
                for (TestScoreBean.MarksBean.ArrayBean.ArrayBean1 arrayBean3 : list) {
                    if (arrayBean3.getCname().equals(subject)) {
                        arrayBean11 = arrayBean3;
                        break;
                    }
                }
                arrayBean22 = null;
                for (TestScoreBean.MarksBean.ArrayBean.ArrayBean1 arrayBean3 : list1) {
                    if (arrayBean3.getCname().equals(subject)) {
                        arrayBean22 = arrayBean3;
                        break;
                    }
                }
                // A higher score comes first, so 90 sorts before 75, and a mark without the
                // subject after both. Equal scores keep their previous order because
                // Collections.sort is stable.
                if (arrayBean11 != null && arrayBean22 != null) {
                    if (arrayBean11.getScore() > arrayBean22.getScore()) {
                        return -1;
                    } else if (arrayBean11.getScore() == arrayBean22.getScore()) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else if (arrayBean11 == null && arrayBean22 == null) {
                    return 0;
                } else if (arrayBean11 == null) {
                    return 1;
                } else {
                    return -1;
                }

            }
        });
        // The adapter gets the same id and subject so that each row reads the same entry that the
        // sort compared.
        testResultAdapter = new TestResultAdapter(bean.getMarks(), getContext(), id, subject);
        listView.setAdapter(testResultAdapter);
    }

    private void initView() {
        listView = view.findViewById(R.id.listView);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
