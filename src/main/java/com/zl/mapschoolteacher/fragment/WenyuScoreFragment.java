/*
 * Shows one subject's marks as a ranked list. The two-argument constructor puts the subject and
 * the bean into the fragment arguments, and onCreateView reads them back from there, so a fragment
 * the framework rebuilds with the empty constructor gets the same data. onCreateView then orders
 * the bean's marks by that subject's score and passes the list to a SubjectScoreAdapter. The
 * lifecycle overrides only call through to the superclass.
 */
package com.zl.mapschoolteacher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.SubjectScoreAdapter;
import com.zl.mapschoolteacher.bean.EntertainmentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 *成绩页面
 */
@SuppressLint("ValidFragment")
public class WenyuScoreFragment extends Fragment {
    private SubjectScoreAdapter subjectScoreAdapter;
    private ListView listView;
    private View view;
    private boolean unusedFlag;
    List<Map<String, String>> dataList1 = new ArrayList<>();
    List<EntertainmentBean.MarksBean> dataList = new ArrayList<>();
    String subject;
    /**
     * Overwritten from the arguments in onCreateView, so the arguments, not these fields, are the
     * values the view uses.
     */
    EntertainmentBean bean;

    /**
     * The framework's constructor when it rebuilds the fragment; subject and bean come back from
     * the arguments.
     */
    public WenyuScoreFragment() {
    }

    @SuppressLint("ValidFragment")
    public WenyuScoreFragment(String subject, EntertainmentBean bean) {
        this.subject = subject;
        this.bean = bean;
        Bundle args = new Bundle();
        args.putString("subject", subject);
        // putSerializable requires EntertainmentBean to be Serializable, and onCreateView reads
        // this value back with a cast.
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must have been set through the two-argument constructor; an instance built
        // only with the empty constructor has none to read.
        subject = getArguments().getString("subject");
        bean = (EntertainmentBean) getArguments().getSerializable("bean");
        view = inflater.inflate(R.layout.fragment_wenyu_score, null);
        listView = view.findViewById(R.id.score_listView);

        // Sorts bean's own marks list in place, and the adapter is given that same list. Entries
        // with the subject go by score, highest first. An entry lacking the subject goes after
        // one that has it, and two lacking it count as equal. For example, 80, 95 and a missing
        // score end up as 95, 80, missing. Collections.sort is stable, so ties keep their incoming
        // order.
        Collections.sort(bean.getMarks(), new Comparator<EntertainmentBean.MarksBean>() {
            @Override
            public int compare(EntertainmentBean.MarksBean o1, EntertainmentBean.MarksBean o2) {
                // Each comparison searches both entries' subject arrays for the first one whose
                // cname equals subject, so the lookup is repeated for every pair the sort
                // compares.
                List<EntertainmentBean.MarksBean.ArrayBean> array1 = o1.getArray();
                List<EntertainmentBean.MarksBean.ArrayBean> array2 = o2.getArray();

                EntertainmentBean.MarksBean.ArrayBean arrayBean1 = null;
                for (EntertainmentBean.MarksBean.ArrayBean arrayBean : array1) {
                    if (arrayBean.getCname().equals(subject)) {
                        arrayBean1 = arrayBean;
                        break;
                    }
                }

                EntertainmentBean.MarksBean.ArrayBean arrayBean2 = null;
                for (EntertainmentBean.MarksBean.ArrayBean arrayBean : array2) {
                    if (arrayBean.getCname().equals(subject)) {
                        arrayBean2 = arrayBean;
                        break;
                    }
                }
                // For example, scores 95 and 80 return -1, which puts 95 first.
                if (arrayBean1 != null && arrayBean2 != null) {
                    if (arrayBean1.getScore() > arrayBean2.getScore()) {
                        return -1;
                    } else if (arrayBean1.getScore() == arrayBean2.getScore()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
                if (arrayBean1 == null && arrayBean2 == null) {
                    return 0;
                }
                if (arrayBean1 == null) {
                    return 1;
                }
                return -1;
            }
        });

        subjectScoreAdapter = new SubjectScoreAdapter(bean.getMarks(), getContext(), subject);
        listView.setAdapter(subjectScoreAdapter);
        return view;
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
