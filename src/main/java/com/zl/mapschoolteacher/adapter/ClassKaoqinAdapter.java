/*
 * Shows a class's students as an alphabetically grouped list where each row carries four
 * attendance buttons. The row state codes are 0, 1, 2 and 3, drawn by the uncome, come, leave and
 * late buttons respectively. getView reads each SortModel's state to pick which button is
 * highlighted. A tap first calls save, which posts the new state to the server. The tap then
 * writes the state into the same model and redraws. The request's failure callback can roll that
 * model back. Group headers come from comparing a row's position with the first position whose
 * sort letter matches its own.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;

import java.util.List;

import org.json.JSONObject;

public class ClassKaoqinAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Backing rows, held by reference: updateListView swaps the whole list, while the attendance
     * buttons change individual models in place.
     */
    List<SortModel> list = null;
    Context context;

    public ClassKaoqinAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        // The caller's list is stored as given, so the adapter reads whatever that list holds on
        // each later redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Held in each row's tag so a recycled row reuses its child views instead of looking them up
     * again.
     */
    static final class ViewHolder {
        ImageView ManImg;
        TextView tvLetter;
        TextView tvTitle;
        TextView student_number;
        Button come_btn;
        Button uncome_btn;
        Button late_btn;
        Button leave_btn;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Read before the recycle check because it is needed to fill the section header below.
        final SortModel mContent = list.get(position);
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder is attached.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            Context mContext = context;
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_class_kaoqin, null);
            viewHolder.tvTitle = convertView.findViewById(R.id.ManName);
            viewHolder.tvLetter = convertView.findViewById(R.id.catalog);
            viewHolder.student_number = convertView.findViewById(R.id.student_number);
            viewHolder.come_btn = convertView.findViewById(R.id.come_btn);
            viewHolder.uncome_btn = convertView.findViewById(R.id.uncome_btn);
            viewHolder.late_btn = convertView.findViewById(R.id.late_btn);
            viewHolder.leave_btn = convertView.findViewById(R.id.leave_btn);
            viewHolder.ManImg = convertView.findViewById(R.id.ManImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Example: for sort letters "A", "A", "B", rows 0 and 2 show a header and row 1 hides
            // it.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.student_number.setText(list.get(position).getNumber());
        Glide.with(context).load(list.get(position).getAvatar()).into(viewHolder.ManImg);
        // Exactly one button gets its state colour and the other three get "#e0e0e0". A state
        // outside 0 to 3 leaves whatever colours the recycled row already had.
        if (list.get(position).getState() == 0) {
            viewHolder.come_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.uncome_btn.setBackgroundColor(Color.parseColor("#e60014"));
            viewHolder.leave_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.late_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (list.get(position).getState() == 1) {
            viewHolder.come_btn.setBackgroundColor(Color.parseColor("#8fc320"));
            viewHolder.uncome_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.leave_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.late_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (list.get(position).getState() == 2) {
            viewHolder.come_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.uncome_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.leave_btn.setBackgroundColor(Color.parseColor("#00b8ee"));
            viewHolder.late_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (list.get(position).getState() == 3) {
            viewHolder.come_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.uncome_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.leave_btn.setBackgroundColor(Color.parseColor("#e0e0e0"));
            viewHolder.late_btn.setBackgroundColor(Color.parseColor("#f79303"));
        }
        // Listeners are rebuilt on each bind so they capture the current position. The local state
        // is set and redrawn right away, and put back if the request fails.
        viewHolder.come_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save runs before setState so it captures the state from before the tap as the
                // rollback value.
                save(1, position);
                list.get(position).setState(1);
                notifyDataSetChanged();
            }
        });
        viewHolder.uncome_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(0, position);
                list.get(position).setState(0);
                notifyDataSetChanged();
            }
        });
        viewHolder.leave_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(2, position);
                list.get(position).setState(2);
                notifyDataSetChanged();
            }
        });
        viewHolder.late_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(3, position);
                list.get(position).setState(3);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Posts the row's sid and schId with the new state code, all sent as strings.
     */
    private void save(int state, int position) {
        String url = "";
        url = HttpUrlConfig.SAVE_CLASS_KAOQIN;
        RequestParams params = new RequestParams();
        params.put("sid", "" + list.get(position).getSid());
        params.put("schId", "" + list.get(position).getSchId());
        params.put("state", "" + state);
        // The model and both states are captured here because the response arrives later, when the
        // position may point at another row.
        final SortModel model = list.get(position);
        final int oldState = model.getState();
        final int newState = state;
        DbUtils.asyncHttpClient.post(context, url, params, new MyResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Only a 200 response is parsed. Result "100" does nothing, "102" shows a toast,
                // and any other result is ignored silently.
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(content);
                        // 判断请求是否成功
                        if ("100".equals(json.get("result"))) {
                        } else if ("102".equals(json.get("result"))) {
                            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A body that is not JSON, or that has no "result" key, ends here with
                        // only a stack trace.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, String content) {
                // The state is reverted only if no later tap has changed it. Example: come (1) is
                // tapped, so oldState is 1 and the state becomes 1. Late (3) is tapped next, so
                // that request's oldState is 1 and the state becomes 3. If the first request
                // fails, the state is 3 and not 1, so it is kept.
                if (model.getState() == newState) {
                    model.setState(oldState);
                    notifyDataSetChanged();
                }
                Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw first char, not upper-cased, so every item needs non-empty sort letters
        // or charAt throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan run once per drawn row, so drawing costs grow with list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 when no item's upper-cased first letter matches, so no row shows a header for that
        // section.
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Keeps the first non-space character if it is an ASCII letter A to Z, upper-cased.
        // Anything else becomes "#". An empty or blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }

    }

    @Override
    public Object[] getSections() {
        // Returns null, so no array of section labels is offered to a fast-scroll index.
        return null;
    }
}
