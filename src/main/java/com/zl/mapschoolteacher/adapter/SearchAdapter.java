/*
 * Shows a list of searched students, each row with head image, name, class and a button that wraps
 * that row's student in a one-element StudentsBean list under the "all" extra. When result is true
 * the list goes back to the calling activity as its result, with the evaluate type choosing which
 * screen class the intent names. Otherwise SyntheticalEvaluateActivity is started with the list
 * and the synthetical evaluate type. The hosting activity is finished in both cases and an
 * analytics event is recorded afterwards.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.ModelEventActivity;
import com.zl.mapschoolteacher.activity.SyntheticalEvaluateActivity;
import com.zl.mapschoolteacher.bean.SearchStuBean;
import com.zl.mapschoolteacher.bean.StudentsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    List<SearchStuBean.DataBean> list;
    /**
     * Must be an Activity, not a plain Context, because the click handler calls setResult,
     * startActivity and finish on it.
     */
    Activity context;
    /**
     * True returns the chosen student to the caller as a result; false opens the synthetical
     * evaluation screen directly.
     */
    boolean result;
    private String mEvaluateType;
    public SearchAdapter(Activity context, List<SearchStuBean.DataBean> list, boolean result, String evaluateType) {
        this.context = context;
        this.list = list;
        this.result = result;
        mEvaluateType = evaluateType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hodler;
        // Views are inflated and their children cached in a ViewHolder tag only when no view is
        // recycled; reused rows read the holder back, so every bind must reset the text, image and
        // listener.
        if (convertView == null) {
            hodler = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_search_listview, null);
            hodler.ManImg = convertView.findViewById(R.id.ManImg);
            hodler.ManName = convertView.findViewById(R.id.ManName);
            hodler.class_tv = convertView.findViewById(R.id.class_tv);
            hodler.button = convertView.findViewById(R.id.btn_grade);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHolder) convertView.getTag();
        }
        hodler.ManName.setText(list.get(position).getStudentName());
        hodler.class_tv.setText(list.get(position).getClassName());
        Glide.with(context).load(list.get(position).getHeadImg()).into(hodler.ManImg);
        hodler.button.setOnClickListener(v -> {
        });
        // Replaces any earlier listener on the recycled button; the lambda captures this bind's
        // position, so it reads the list entry for the row as it is now shown.
        hodler.button.setOnClickListener(v -> {
            // 跳转之前的界面
            List<StudentsBean> all = new ArrayList<>();
            StudentsBean bean = new StudentsBean();
            // The row's id is copied into both the id and sid fields, and the student number is
            // set to an empty string.
            bean.setmId(list.get(position).getmId());
            bean.setSid(list.get(position).getmId());
            bean.setStudentNum("");
            bean.setStudentName(list.get(position).getStudentName());
            bean.setHeadImg(list.get(position).getHeadImg());
            bean.setClassName(list.get(position).getClassName());
            all.add(bean);

            Intent intent = new Intent();
            if (result) {

                // The evaluate type picks which screen class the result intent names; without one
                // (the free evaluation screens) a plain intent carries the same extras.
                if (HttpUrlConfig.MODEL_EVENT_EVALUATE.equals(mEvaluateType)) {
                    intent = new Intent(context, ModelEventActivity.class);
                }
                if (HttpUrlConfig.SYNTHE_EVALUATE.equals(mEvaluateType)) {
                    intent = new Intent(context, SyntheticalEvaluateActivity.class);
                }
                intent.putExtra("all", (Serializable) all);
                // The caller reads the list from the "all" extra in its result callback; finishing
                // right after hands control back to it.
                context.setResult(context.RESULT_OK, intent);
                context.finish();
            } else {
                intent = new Intent(context, SyntheticalEvaluateActivity.class);
                intent.putExtra("all", (Serializable) all);
                intent.putExtra("evaluateType", HttpUrlConfig.SYNTHE_EVALUATE);
                context.startActivity(intent);
                context.finish();
            }
            // Runs after either branch, because finish only schedules the activity's end and does
            // not stop this handler.
            MobclickAgent.onEvent(context, "HomeSearchGetResult");
        });

        return convertView;
    }

    class ViewHolder {
        ImageView ManImg;
        TextView ManName;
        TextView class_tv;
        Button button;
    }
}
