/*
 * Shows a ranking of the classes in one grade over a date range, filtered by one of six categories
 * chosen from a row of tabs. The three-argument constructor stores the grade id and the start and
 * end dates in the arguments. onCreateView reads them back, starts the request for the combined
 * ranking, and then finds and wires the tabs. A tab click restyles all six tabs so only the chosen
 * one is highlighted, then calls initData with that tab's category index, which becomes a server
 * type code. On an "ok" response the list gets a new ClassSortAdapter over the returned rows;
 * otherwise the server's message is toasted.
 */
package com.zl.mapschoolteacher.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassSortAdapter;
import com.zl.mapschoolteacher.bean.ClassSortBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级排行的item
 */
@SuppressLint("ValidFragment")
public class ClassSortFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; initView looks up every child view from it.
     */
    private View view;
    /**
     * Rows currently shown; initData clears it, and each "ok" response replaces it with the
     * returned list.
     */
    List<ClassSortBean.DataBean> mList = new ArrayList<>();
    private ListView listView;
    private LinearLayout total_ll, zhihui_ll, meide_ll, tijian_ll, wenyu_ll, qinlao_ll;
    private TextView total_tv, zhihui_tv, meide_tv, tijian_tv, wenyu_tv, qinlao_tv;
    private ImageView total_image, zhihui_image, meide_image, tijian_image, wenyu_image, qinlao_image;
    /**
     * Category index for the first load; onCreateView passes it to initData, and 1 selects the
     * combined ranking with an empty type.
     */
    int id = 1;
    /**
     * Grade sent as grade_id on every request; each tab click reuses it.
     */
    String mGradeId = "";
    /**
     * The six tab layouts, filled by initView and used by setIconBackgoud to reset every tab's
     * background.
     */
    private List<LinearLayout> ll_list;
    /**
     * Start and end dates sent as start_date and end_date; onCreateView reloads both from the
     * arguments.
     */
    String bf, af;

    /**
     * The framework's constructor when it rebuilds the fragment; the grade and dates come back from
     * the arguments.
     */
    public ClassSortFragment() {
    }

    /**
     * Keeps the values in fields and also in the arguments under "gradeAndDates", in the order
     * grade, start, end, so they survive the framework recreating the fragment with the empty
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public ClassSortFragment(String mGradeId, String before, String after) {
        this.mGradeId = mGradeId;
        this.bf = before;
        this.af = after;
        Bundle args = new Bundle();
        args.putStringArray("gradeAndDates", new String[]{mGradeId, before, after});
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the arguments set by the three-argument constructor. The array is read by
        // position: index 0 is the grade, 1 the start date and 2 the end date.
        String[] gradeAndDates = getArguments().getStringArray("gradeAndDates");
        mGradeId = gradeAndDates[0];
        bf = gradeAndDates[1];
        af = gradeAndDates[2];
        view = inflater.inflate(R.layout.fragment_class_sort, null);
        // Only starts the request; the response handler sets the adapter on listView, which
        // initView assigns on the next line.
        initData(mGradeId, id);
        initView();
        return view;
    }

    /**
     * Builds the request map with grade_id, type, start_date and end_date and asks for the grade
     * chart; the parameter named class_id is sent as the grade id.
     */
    private void initData(String class_id, int id) {
        mList.clear();
        Map<String, String> map = new HashMap<>();
        map.put("grade_id", class_id);
        // Maps the category index to a type code: 1 and any unknown index give an empty type
        // (combined), 2 gives "1000", 3 "2000", 4 "3000", 5 "4000" and 6 "5000". For example, the
        // zhihui_ll tab passes 3, so type is "2000".
        switch (id) {
            //综合
            case 1:
                map.put("type", "");
                break;
            //美徳
            case 2:
                map.put("type", "1000");
                break;
            //智慧
            case 3:
                map.put("type", "2000");
                break;
            //体检
            case 4:
                map.put("type", "3000");
                break;
            //文娱
            case 5:
                map.put("type", "4000");
                break;
            //亲劳
            case 6:
                map.put("type", "5000");
                break;
            default:
                map.put("type", "");
                break;

        }
        map.put("start_date", bf);
        map.put("end_date", af);
        // The observer gets either onNext with the parsed body or onError; both call super first
        // so MyObserver's own handling runs.
        HttpUtils.getInstance().getGradeCharts(map, new MyObserver<ClassSortBean>(getActivity()) {
            @Override
            public void onNext(ClassSortBean classSortBean) {
                super.onNext(classSortBean);

                // Comparing with "ok".equals means a null status falls to the toast branch instead
                // of throwing.
                if ("ok".equals(classSortBean.getStatus())) {
                    mList = classSortBean.getData();

                    // A fresh adapter is built for each response rather than updating the old one,
                    // so the list shows only the latest category's rows.
                    ClassSortAdapter mAdapter = new ClassSortAdapter(mList, getActivity());
                    listView.setAdapter(mAdapter);

                } else {
                    ToastUtil.showToast(getActivity(), classSortBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed request the previous adapter and its rows stay on screen; only a
                // toast is shown.
                ToastUtil.showToast(getActivity(), "请求失败!");
            }
        });
    }

    /**
     * Must run before any click or response touches the views, since onClick, setIconBackgoud and
     * the response handler use every field assigned here.
     */
    private void initView() {
        total_ll = view.findViewById(R.id.total_ll);
        total_image = view.findViewById(R.id.total_image);
        total_tv = view.findViewById(R.id.total_tv);
        zhihui_ll = view.findViewById(R.id.zhihui_ll);
        zhihui_image = view.findViewById(R.id.zhihui_image);
        zhihui_tv = view.findViewById(R.id.zhihui_tv);
        meide_ll = view.findViewById(R.id.meide_ll);
        meide_image = view.findViewById(R.id.meide_image);
        meide_tv = view.findViewById(R.id.meide_tv);
        qinlao_ll = view.findViewById(R.id.qinlao_ll);
        qinlao_image = view.findViewById(R.id.qinlao_image);
        qinlao_tv = view.findViewById(R.id.qinlao_tv);
        tijian_ll = view.findViewById(R.id.tijian_ll);
        tijian_image = view.findViewById(R.id.tijian_image);
        tijian_tv = view.findViewById(R.id.tijian_tv);
        wenyu_ll = view.findViewById(R.id.wenyu_ll);
        wenyu_image = view.findViewById(R.id.wenyu_image);
        wenyu_tv = view.findViewById(R.id.wenyu_tv);
        listView = view.findViewById(R.id.class_sort_listView);

        // The fragment is the one click listener for all six tabs; onClick tells them apart by
        // view id.
        total_ll.setOnClickListener(this);
        zhihui_ll.setOnClickListener(this);
        meide_ll.setOnClickListener(this);
        qinlao_ll.setOnClickListener(this);
        tijian_ll.setOnClickListener(this);
        wenyu_ll.setOnClickListener(this);

        // The order here changes nothing on screen; the list is only iterated to grey out every
        // tab.
        ll_list = new ArrayList<>();
        ll_list.add(total_ll);
        ll_list.add(zhihui_ll);
        ll_list.add(meide_ll);
        ll_list.add(tijian_ll);
        ll_list.add(wenyu_ll);
        ll_list.add(qinlao_ll);

    }

    @Override
    public void onClick(View v) {
        // Both colours are read from resources on each click: hover highlights the combined tab's
        // label and gray dims every inactive label.
        int hover = getResources().getColor(R.color.new_text_color);
        int gray = getResources().getColor(R.color.text_9);
        // Each case does the same three steps. It resets the tab backgrounds and makes the chosen
        // one white. It switches every icon to its gray version except the chosen tab's hover
        // icon, and colours that tab's label. Then it reloads with that tab's category index.
        switch (v.getId()) {
            //综合
            case R.id.total_ll:
                // Combined tab: the only highlight that uses the resource colour hover instead of
                // a literal colour.
                setIconBackgoud(total_ll);
                total_image.setBackgroundResource(R.drawable.ic_listhover_icon);
                total_tv.setTextColor(hover);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(gray);

                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(gray);

                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(gray);

                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(gray);

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(gray);
                initData(mGradeId, 1);
                break;
            //智慧
            case R.id.zhihui_ll:
                // The zhihui_ll tab sends index 3, which initData maps to type "2000".
                setIconBackgoud(zhihui_ll);

                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(gray);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuihover_icon);
                zhihui_tv.setTextColor(Color.parseColor("#f2a439"));

                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(gray);


                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(gray);


                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(gray);

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(gray);
                initData(mGradeId, 3);

                break;
            //美徳
            case R.id.meide_ll:
                // The meide_ll tab sends index 2, which initData maps to type "1000".
                setIconBackgoud(meide_ll);

                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(gray);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(gray);

                meide_image.setBackgroundResource(R.drawable.ic_meidehover_icon);
                meide_tv.setTextColor(Color.parseColor("#e75d57"));

                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(gray);


                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(gray);

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(gray);
                initData(mGradeId, 2);

                break;
            //体检
            case R.id.tijian_ll:
                // The tijian_ll tab sends index 4, which initData maps to type "3000".
                setIconBackgoud(tijian_ll);

                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(gray);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(gray);

                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(gray);

                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(gray);


                tijian_image.setBackgroundResource(R.drawable.ic_tijianhover_icon);
                tijian_tv.setTextColor(Color.parseColor("#46bbbc"));

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(gray);
                initData(mGradeId, 4);

                break;
            //文娱
            case R.id.wenyu_ll:
                // The wenyu_ll tab sends index 5, which initData maps to type "4000".
                setIconBackgoud(wenyu_ll);

                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(gray);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(gray);

                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(gray);

                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaogray_icon);
                qinlao_tv.setTextColor(gray);

                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(gray);

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyuhover_icon);
                wenyu_tv.setTextColor(Color.parseColor("#ee80a3"));
                initData(mGradeId, 5);

                break;
            //亲劳
            case R.id.qinlao_ll:
                // The qinlao_ll tab sends index 6, which initData maps to type "5000".
                setIconBackgoud(qinlao_ll);

                total_image.setBackgroundResource(R.drawable.ic_generalllist_icon);
                total_tv.setTextColor(gray);

                zhihui_image.setBackgroundResource(R.drawable.ic_zhihuigray_icon);
                zhihui_tv.setTextColor(gray);

                meide_image.setBackgroundResource(R.drawable.ic_meidegray_icon);
                meide_tv.setTextColor(gray);

                qinlao_image.setBackgroundResource(R.drawable.ic_qinlaohover_icon);
                qinlao_tv.setTextColor(Color.parseColor("#50c4fe"));

                tijian_image.setBackgroundResource(R.drawable.ic_tijiangray_icon);
                tijian_tv.setTextColor(gray);

                wenyu_image.setBackgroundResource(R.drawable.ic_wenyugray_icon);
                wenyu_tv.setTextColor(gray);
                initData(mGradeId, 6);

                break;
            // Clicks on views other than the six tabs change nothing.
            default:
                break;
        }

    }

    /**
     * Resets every layout in ll_list to the grey background, then paints the given layout white.
     * It expects one of the six tabs, and ll_list must already be built by initView.
     */
    private void setIconBackgoud(LinearLayout layout) {
        int backgroud = getResources().getColor(R.color.new_bg_grey);
        int clo = getResources().getColor(R.color.white);
        for (LinearLayout mLayout : ll_list) {
            mLayout.setBackgroundColor(backgroud);

        }
        // Set last so the chosen tab overrides the grey applied in the loop.
        layout.setBackgroundColor(clo);
    }

    @Override
    public void onResume() {
        // No reload happens on resume, so the list keeps whichever category was last loaded.
        super.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();

    }
}
