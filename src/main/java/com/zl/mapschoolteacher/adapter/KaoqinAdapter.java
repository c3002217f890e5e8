/*
 * Lists one row per student for an attendance week, reading the caller's list directly. getView
 * fills each row through a cached ViewHolder and decides the letter header with the two section
 * methods. It also wires a click on the student part of the row, which starts KaoQinRecordActivity
 * with the student's sid and the constructor's startDate and endDate. The list must already be
 * sorted so each sort letter's rows sit together, and each sortLetters must be non-empty.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.KaoQinRecordActivity;
import com.zl.mapschoolteacher.bean.SortModel;

import java.util.List;

/**
 * 周考勤列表：每个学生一行，显示本周正常、迟到、请假次数（point、score、grade），
 * 点一行打开该生本周的考勤异常记录。
 */
public class KaoqinAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<SortModel> list;
    private String startDate;
    /**
     * Both dates are passed unchanged as extras to every record screen this adapter opens.
     */
    private String endDate;

    public KaoqinAdapter(Context context, List<SortModel> list, String startDate, String endDate) {
        this.context = context;
        this.list = list;
        this.startDate = startDate;
        this.endDate = endDate;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its layout
            // parameters and the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kaoqin, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = convertView.findViewById(R.id.catalog);
            holder.rowLl = convertView.findViewById(R.id.kaoqinItem_rowLl);
            holder.ManImg = convertView.findViewById(R.id.ManImg);
            holder.tvName = convertView.findViewById(R.id.ManName);
            holder.tvNumber = convertView.findViewById(R.id.student_number);
            holder.tvNormal = convertView.findViewById(R.id.tv_normal);
            holder.tvLate = convertView.findViewById(R.id.tv_late);
            holder.tvLeave = convertView.findViewById(R.id.tv_leave);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SortModel model = list.get(position);
        // 该分组字母第一次出现时显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            // The group whose sort letter is "异" gets the title "考勤异常" instead of the letter.
            // toUpperCase leaves that char unchanged, so its first row is found like any other
            // letter's.
            holder.tvLetter.setText("异".equals(model.getSortLetters()) ? "考勤异常" : model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        holder.tvNumber.setText(model.getNumber());
        holder.tvNormal.setText("正常 " + model.getPoint());
        holder.tvLate.setText("迟到 " + model.getScore());
        holder.tvLeave.setText("请假 " + model.getGrade());
        // A failed or missing avatar shows the head drawable instead.
        Glide.with(context).load(model.getAvatar()).error(R.drawable.head).into(holder.ManImg);
        // The student part of the row, not its letter header, opens the record.
        holder.rowLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KaoQinRecordActivity.class);
                // The context may be an application or base context, which needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("sid", model.getSid());
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first row whose sort letter starts with the char section, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // For sort letters "A", "异", "异", section '异' returns 1, so only row 1 shows the 考勤异常
            // title.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char as the section number that getPositionForSection compares
        // against.
        return list.get(position).getSortLetters().charAt(0);
    }

    static final class ViewHolder {
        TextView tvLetter, tvName, tvNumber, tvNormal, tvLate, tvLeave;
        ImageView ManImg;
        /**
         * The clickable student part of the row, kept apart from the letter header.
         */
        View rowLl;
    }
}
