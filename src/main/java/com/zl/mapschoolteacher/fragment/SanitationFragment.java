/*
 * Builds the request for the "health" chart and shows the result in a list through
 * PlayTimeAdapter. onCreateView reloads the grade and dates from the arguments, inflates the
 * layout, starts the request in initData, then finds the ListView. In the observer, onNext fills
 * the list when the status is "ok" and otherwise toasts the server's message, while onError toasts
 * a fixed failure text.
 */
package com.zl.mapschoolteacher.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.PlayTimeAdapter;
import com.zl.mapschoolteacher.bean.ClassSortBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists per-class chart results for one grade and date range, asking for the "health" type. The
 * grade and dates come in through the constructor and are kept in its arguments too, from which
 * a fragment the framework rebuilds takes them.
 */
@SuppressLint("ValidFragment")
public class SanitationFragment extends Fragment {
    private View view;
    private ListView listView;
    /**
     * Empty until the three-argument constructor or onCreateView assigns it.
     */
    String mGradeId = "";
    String startDate, endDate;

    /**
     * Sets no arguments, so onCreateView depends on a "gradeAndDates" array being supplied, as it
     * is when the framework restores the fragment.
     */
    public SanitationFragment() {
    }

    @SuppressLint("ValidFragment")
    public SanitationFragment(String id, String start, String end) {
        mGradeId = id;
        startDate = start;
        endDate = end;
        Bundle args = new Bundle();
        // Stored as id, start, end, and onCreateView reads them back by that index order.
        args.putStringArray("gradeAndDates", new String[]{id, start, end});
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fields are reset from the arguments each time the view is created, so a rebuilt
        // instance uses the same grade and dates as the original.
        String[] gradeAndDates = getArguments().getStringArray("gradeAndDates");
        mGradeId = gradeAndDates[0];
        startDate = gradeAndDates[1];
        endDate = gradeAndDates[2];
        view = inflater.inflate(R.layout.fragment_sanitation, container, false);
        initData(mGradeId);
        listView = view.findViewById(R.id.sanitation_listView);
        return view;
    }

    private void initData(String gradeId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("grade_id", gradeId);
        paramsMap.put("type", "health");
        paramsMap.put("start_date", startDate);
        paramsMap.put("end_date", endDate);
        // The activity given to MyObserver is its context, and the request's outcome arrives in
        // onNext or onError.
        HttpUtils.getInstance().getGradeCharts(paramsMap, new MyObserver<ClassSortBean>(getActivity()) {
            @Override
            public void onNext(ClassSortBean classSortBean) {
                super.onNext(classSortBean);
                // With the literal first, a null status takes the else branch rather than
                // throwing.
                if ("ok".equals(classSortBean.getStatus())) {
                    // The third adapter argument is 7 here, while the "exercise" list passes 8.
                    PlayTimeAdapter adapter = new PlayTimeAdapter(classSortBean.getData(), getContext(), 7);
                    listView.setAdapter(adapter);
                } else {
                    ToastUtil.showToast(getActivity(), classSortBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(getActivity(), "请求失败!");
            }
        });
    }
}
