/*
 * Binds a ranked list of student marks to rows showing rank, avatar, name, two scores and a trend
 * icon. Rows follow list order, so the first three positions get medal images and later ones a
 * number. Each row's scores come from the entry at index id of that student's array, filtered by
 * the subject name given to the constructor. Without a subject, both scores show "0". Row views
 * are reused through a ViewHolder stored as the view's tag.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.TestScoreBean;

import java.util.List;

public class TestResultAdapter extends BaseAdapter {


    List<TestScoreBean.MarksBean> list;
    Context context;
    /**
     * Index into each student's outer array, chosen once for the whole list; it must be valid for
     * every row bound while a subject is set.
     */
    int id;
    /**
     * Course name matched against each entry's cname; a null or empty value skips the lookup.
     */
    String subject;

    public TestResultAdapter(List<TestScoreBean.MarksBean> list, Context context, int id, String subject) {
        this.list = list;
        this.id = id;
        this.context = context;
        this.subject = subject;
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // Child views are found once per inflated row and kept in the tag, so later binds skip the
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_testscore, null);
            holder.sort_image = view.findViewById(R.id.sort_iv);
            holder.head_iv = view.findViewById(R.id.head_image);
            holder.sort_tv = view.findViewById(R.id.sort_tv);
            holder.name_tv = view.findViewById(R.id.name_tv);
            holder.score_tv = view.findViewById(R.id.score_tv);
            holder.sort_score_tv = view.findViewById(R.id.sort_score_tv);
            holder.state_ranking = view.findViewById(R.id.state_ranking);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Positions 0 to 2 use the medal drawables and hide the numeric label. From position 3 on,
        // the label is position + 1, so position 4 shows "5".
        if (position == 0) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);

            holder.sort_image.setBackgroundResource(R.drawable.score_first);
        } else if (position == 1) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);
            holder.sort_image.setBackgroundResource(R.drawable.score_second);
        } else if (position == 2) {
            holder.sort_image.setVisibility(View.VISIBLE);
            holder.sort_tv.setVisibility(View.INVISIBLE);
            holder.sort_image.setBackgroundResource(R.drawable.score_third);
        } else {
            holder.sort_image.setVisibility(View.INVISIBLE);
            holder.sort_tv.setVisibility(View.VISIBLE);
            holder.sort_tv.setText("" + (position + 1));
        }

        if (subject!=null&&!"".equals(subject)) {

            // Picks this student's block at index id, then scans its entries for the subject.
            TestScoreBean.MarksBean.ArrayBean array = list.get(position).getArray().get(id);
            List<TestScoreBean.MarksBean.ArrayBean.ArrayBean1> array1 = array.getArray();

            // Entries are matched by cname. If several match, the last one written wins. If none
            // match, both scores show "0" and the trend image is cleared.
            holder.score_tv.setText("0");
            holder.sort_score_tv.setText("0");
            holder.state_ranking.setBackgroundResource(0);
            for (TestScoreBean.MarksBean.ArrayBean.ArrayBean1 abean : array1) {
                if (subject.equals(abean.getCname())) {

                    holder.score_tv.setText("" + abean.getPoint());
                    holder.sort_score_tv.setText("" + abean.getScore());
                    if (!TextUtils.isEmpty(""+abean.getTrend())) {

                        // A trend of 1 shows the up icon, -1 the down icon, and any other value
                        // the unchanged icon.
                        if (abean.getTrend() == 1) {
                            Log.d("sxx", "getView: ----------aaaaaaaaaa");
                            holder.state_ranking.setBackgroundResource(R.drawable.score_up);
                        } else if (abean.getTrend() == -1) {
                            holder.state_ranking.setBackgroundResource(R.drawable.score_down);
                        } else {
                            holder.state_ranking.setBackgroundResource(R.drawable.onchange_image);
                        }
                    }
                }
            }
        }else{
            holder.score_tv.setText("0");
            holder.sort_score_tv.setText("0");
        }

        holder.name_tv.setText(list.get(position).getUserName());
        // Glide loads the avatar asynchronously into the reused image view.
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.head_iv);
        return view;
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
