/*
 * Shows one student's detail screen: a name header, a five-axis spider chart of category scores
 * and a line chart of monthly integral values. onCreate reads the intent according to its "locate"
 * mode to get the student id and name, then initView fills the header. initData sends two
 * independent POSTs with the same sid, and their responses may arrive in either order. The first
 * fills data and the spider chart. The second stores lineList, which the x-axis formatter reads to
 * label months, then configures and fills the line chart through initChart, showLineChart and
 * initLineDataSet.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.GrowBean;
import com.zl.mapschoolteacher.bean.StudentAchieveBean;
import com.zl.mapschoolteacher.bean.StudentSortBean;
import com.zl.mapschoolteacher.bean.TitleValueEntity;
import com.zl.mapschoolteacher.custom.SpiderWebChart;
import com.zl.mapschoolteacher.javabean.StudentScoreBean;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentDetailActivity extends Activity {
    /**
     * Only element 0 is read, so the first parsed response is the one charted.
     */
    List<StudentAchieveBean> jsonList = new ArrayList<>();
    /**
     * Spider-chart entries; cleared at the start of initData and filled with exactly five entries
     * in a fixed order.
     */
    List<TitleValueEntity> data = new ArrayList<>();
    List<GrowBean> list = new ArrayList<>();
    private String name;
    private String sid;
    private String url;
    int id;

    private SpiderWebChart spiderwebchart;
    private StudentSortBean.TasBean item;
    private String getstuditalitems;
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftYAxis;
    /**
     * Read by the x-axis formatter at index value − 1, so it must stay aligned with the chart
     * entries built from it.
     */
    private List<StudentScoreBean.ItemsBean> lineList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        StatusBarUtil.setStatus(this);
        url = HttpUrlConfig.GETSTUDACHIEVE;
        getstuditalitems = HttpUrlConfig.GETSTUDITALITEMS;
        // Locate 1 takes sid and name as plain extras. Locate 2 takes a serialized TasBean, which
        // supplies sid here and the name in initView. Any other value leaves both unset and the
        // header blank.
        id = getIntent().getIntExtra("locate", 0);
        if (id == 1) {
            sid = getIntent().getStringExtra("sid");
            name = (String) getIntent().getExtras().get("item");
        } else if (id == 2) {
            item = (StudentSortBean.TasBean) getIntent().getSerializableExtra("item");
            sid = item.getSid() + "";
        }
        // Runs after the extras are read, because initView branches on id and reads name or item.
        initView();
        initData();
    }

    private void initData() {
        data.clear();
        RequestParams params = new RequestParams();
        params.put("sid", sid);
        DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
                // Responses with any status other than 200 are ignored.
                if (200 == arg0) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg1);
                        if ("100".equals(jsonObject.get("result"))) {
                            // Parses the same JSON text again, this time into the bean with
                            // fastjson.
                            StudentAchieveBean achieveBean = JSON.parseObject(jsonObject.toString(), StudentAchieveBean.class);
                            jsonList.add(achieveBean);
                            if (jsonList.size() != 0 && jsonList.get(0) != null) {
                                int moral = jsonList.get(0).getStudent().getMoral();
                                int intel = jsonList.get(0).getStudent().getIntel();
                                int physic = jsonList.get(0).getStudent().getPhysic();
                                int culture = jsonList.get(0).getStudent().getCulture();
                                int labour = jsonList.get(0).getStudent().getLabour();
                                // The spoke order (moral, labour, culture, physic, intel) differs
                                // from the order the values were read; titles 1–5 are paired with
                                // them in that order.
                                data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title1), moral));
                                data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title2), labour));
                                data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title3), culture));
                                data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title4), physic));
                                data.add(new TitleValueEntity(getResources().getString(R.string.spiderwebchart_title5), intel));
                            }
                            spiderwebchart = findViewById(R.id.spiderwebchart);
                            spiderwebchart.setData(data);
                            // Draws three concentric rings on the web.
                            spiderwebchart.setLatitudeNum(3);
                        } else if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(StudentDetailActivity.this, "数据异常");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Log.d("sxxJSONException000", "JSONException: ----------" + e1);

                    }
                }
            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
            }

        });
        DbUtils.asyncHttpClient.post(this, getstuditalitems, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int arg0, String arg1) {
                // This response's result code is not checked. A null bean or null items list skips
                // the chart entirely.
                StudentScoreBean bean = JSON.parseObject(arg1, StudentScoreBean.class);
                if (bean == null || bean.getItems() == null) {
                    return;
                }
                // Stored before the chart is set up, since the axis formatter created in initChart
                // reads it when labels are drawn.
                lineList = bean.getItems();
                Log.w("res_datalist", lineList.size() + "");
                lineChart = findViewById(R.id.line_chart);
                initChart(lineChart);
                showLineChart(lineList, "", Color.CYAN);
            }

            @Override
            public void onFailure(Throwable arg0, String arg1) {
            }

        });


    }

    private void initView() {
        findViewById(R.id.ic_back).setOnClickListener(view -> finish());
        TextView name_tv = findViewById(R.id.name_tv);
        if (id == 1) {
            name_tv.setText(name);
        } else if (id == 2) {
            name_tv.setText(item.getUserName());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initChart(LineChart lineChart) {
        int color_txt = getResources().getColor(R.color.text_9);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);

        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);

        lineChart.animateY(2500);
        lineChart.animateX(1500);

        xAxis = lineChart.getXAxis();
        leftYAxis = lineChart.getAxisLeft();

        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Minimum and granularity of 1 match entries that start at x = 1, so each point gets one
        // label.
        xAxis.setAxisMinimum(1f);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(color_txt);
        xAxis.setAxisLineColor(color_txt);
        xAxis.setAxisLineWidth(1f);
        xAxis.setTextSize(10);
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String format_month = "月";
                try {
                    // For example, value 1 reads lineList.get(0); a month of 3 gives "三月". An
                    // out-of-range index or any other failure is swallowed and leaves only "月".
                    format_month = formateMonth(lineList.get((int) value - 1).getMonth()) + "月";
                    Log.w("res_line", format_month + "===" + value);
                } catch (Throwable e) {
                }
                return format_month;
            }
        };
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setDrawGridLines(false);

        // The left axis starts at 1 rather than 0.
        leftYAxis.setAxisMinimum(1);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setTextColor(color_txt);
        leftYAxis.setAxisLineColor(color_txt);
        leftYAxis.setAxisLineWidth(1f);
        leftYAxis.setTextSize(10);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

    }

    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        // Line, circle and value-text colours all come from the new_bg resource.
        int color_static = getResources().getColor(R.color.new_bg);
        lineDataSet.setColor(color_static);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(4f);

        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleHoleRadius(3f);
        lineDataSet.setCircleColor(color_static);

        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(color_static);
        IValueFormatter iValueFormatter = new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Labels each point "星值" followed by its y value truncated to an int.
                return "星值" + (int) entry.getY();
            }
        };
        lineDataSet.setValueFormatter(iValueFormatter);


        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);

        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.gradient_color));

        // A null mode falls back to cubic Bézier; this class always passes LINEAR.
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            lineDataSet.setMode(mode);
        }

    }

    /**
     * Item i becomes Entry(i + 1, integral); three items give x = 1, 2, 3, matching the axis
     * minimum and formatter offset. The color argument reaches initLineDataSet, and name becomes
     * the data-set label with the legend disabled.
     */
    public void showLineChart(List<StudentScoreBean.ItemsBean> dataList, String name, int color) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StudentScoreBean.ItemsBean data = dataList.get(i);
            Log.w("res_data_month", data.getIntegral() + "");
            entries.add(new Entry(i + 1, data.getIntegral()));
        }

        LineDataSet lineDataSet = new LineDataSet(entries, name);

        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData(lineDataSet);

        // Uses the lineChart field, so initChart must have run first on the same chart.
        lineChart.setData(lineData);

        lineChart.getDescription().setEnabled(false);
    }

    /**
     * Maps months 1–12 to Chinese numerals; any other value returns an empty string, so the label
     * is just "月".
     */
    private String formateMonth(int month) {
        String format_month = "";
        switch (month) {
            case 1:
                format_month = "一";
                break;
            case 2:
                format_month = "二";
                break;
            case 3:
                format_month = "三";
                break;
            case 4:
                format_month = "四";
                break;
            case 5:
                format_month = "五";
                break;
            case 6:
                format_month = "六";
                break;
            case 7:
                format_month = "七";
                break;
            case 8:
                format_month = "八";
                break;
            case 9:
                format_month = "九";
                break;
            case 10:
                format_month = "十";
                break;
            case 11:
                format_month = "十一";
                break;
            case 12:
                format_month = "十二";
                break;


        }
        return format_month;
    }
}
