/*
 * Binds a list of evaluation records to list rows, each showing a date, tag, category, remark with
 * star points, student names, a type icon and an optional picture grid. getView reuses a recycled
 * row through a ViewHolder stored in the row's tag, then fills every field from the record at that
 * position. The record's thumb string is split on "|" into full image URLs that feed a nested grid
 * adapter. Tapping a grid cell opens the full-screen image screen with the tapped position and the
 * URL list.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.FullScreenImageActivity;
import com.zl.mapschoolteacher.bean.MyEvaluateRecordBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecordAdapter extends BaseAdapter {
    Context context;
    /**
     * Stored as passed in, not copied, and read directly by getCount, getItem and getView.
     */
    List<MyEvaluateRecordBean.EvasBean> list;
    public EvaluateRecordAdapter(Context context, List<MyEvaluateRecordBean.EvasBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered, and its holder is
        // attached via setTag so later reuse skips the findViewById lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.list_myevaluate_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if(list!=null && list.size()!=0){
        final String pictrue = list.get(i).getThumb();
        String pictrue1 = list.get(i).getThumb();
        // picList drives the grid, while list2 is captured by the click listener and sent to the
        // full-screen screen.
        final ArrayList<String> picList = new ArrayList<>();
        final ArrayList<String> list2 = new ArrayList<>();
        if (pictrue != null && pictrue.length() != 0) {
            // The bar is escaped because split takes a regex; "a.jpg|b.jpg" yields two entries,
            // each prefixed with BASE_URL, while a thumb made only of bars such as "|" yields an
            // empty array and hides the grid.
            String[] arrays = pictrue.split("\\|");
            String[] arrays2 = pictrue1.split("\\|");
            if (arrays.length != 0) {
                viewHolder.grid_view.setVisibility(View.VISIBLE);
                for (String str : arrays) {
                    picList.add(HttpUrlConfig.BASE_URL + str);
                }
                for (String str2 : arrays2){
                    list2.add(HttpUrlConfig.BASE_URL +str2);
                }
                viewHolder.grid_view.setAdapter(new CircleItemPicsAdapter(context, picList));
                // The listener is replaced on every bind so a recycled row opens this record's
                // images, not those of the record it last showed.
                viewHolder.grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        Intent intent = new Intent(context, FullScreenImageActivity.class);
                        intent.putExtra("pos",pos);
                        intent.putStringArrayListExtra("list", list2);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.grid_view.setVisibility(View.GONE);
            }
        } else {
            // Rows are recycled, so the grid must be hidden explicitly or a previous record's
            // pictures would stay visible.
            viewHolder.grid_view.setVisibility(View.GONE);
        }
            viewHolder.time_tv.setText(list.get(i).getAddDate());
            viewHolder.tv_tag.setText("#"+list.get(i).getTag()+"#");
            viewHolder.comment.setText(list.get(i).getSubTypeName());
            // setText replaces whatever a recycled row showed before the points are appended after
            // the remark.
            viewHolder.tv_comment.setText(list.get(i).getRemark());
            String studs = list.get(i).getStuds();
            // For a point of 3 this gives "  +3星", and the span covers the whole string so all of
            // it is green.
            String pointString = "  +"+list.get(i).getPoint()+"星";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(pointString);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#49c372")),
                    0,pointString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tv_comment.append(spannableStringBuilder);
            viewHolder.tv_text_class.setText(studs);
            /**
             * 1000:美德
             * 2000:智慧
             * 3000:体健
             * 4000:文雅
             */
            if(list.get(i).getType()==1000){//美德
                viewHolder.comme.setBackgroundResource(R.drawable.ic_meide_icon);
            }else if(list.get(i).getType()==2000){//智慧
                viewHolder.comme.setBackgroundResource(R.drawable.ic_zhihui_icon);
            }else if(list.get(i).getType()==3000){//体健
                viewHolder.comme.setBackgroundResource(R.drawable.ic_tijian_icon);
            }else if(list.get(i).getType()==4000){//文雅
                viewHolder.comme.setBackgroundResource(R.drawable.ic_wenyu_icon);
            }else{//其他
                viewHolder.comme.setBackgroundResource(R.drawable.ic_qinlao_icon);
            }
        }
        return view;
    }

    /**
     * Holds the child views looked up once per inflated row, keyed to the ids in the row layout.
     */
    private class ViewHolder {
        TextView time_tv, tv_tag,tv_comment, tv_, comment, tv_text_class;
        ImageView comme;
        GridView grid_view;
        public ViewHolder(View convertView) {
            tv_comment = convertView.findViewById(R.id.tv_comment);
            tv_ = convertView.findViewById(R.id.tv_);
            tv_tag = convertView.findViewById(R.id.tv_tag);
            time_tv = convertView.findViewById(R.id.time_tv);
            comment = convertView.findViewById(R.id.comment);
            tv_text_class = convertView.findViewById(R.id.tv_text_class);
            comme = convertView.findViewById(R.id.comme);
            grid_view = convertView.findViewById(R.id.grid);
        }

    }
}
