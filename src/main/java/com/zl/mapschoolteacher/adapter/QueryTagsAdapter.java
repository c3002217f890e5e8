/*
 * Shows a list of tag names with one selected row highlighted by a visible divider and a white
 * background. pos holds the selected index. update swaps in a new list and keeps the selection on
 * the same tag id when it can, falling back to the first row, or to -1 when the list is null or
 * empty. Tapping a row selects it, rebinds all rows, and then calls the registered listener.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.QuotaTags;

import java.util.List;

/**
 * 查询标签适配器
 */
public class QueryTagsAdapter extends RecyclerView.Adapter<QueryTagsAdapter.ViewHolder> {
    private List<QuotaTags> tagsList;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * The value -1 means no row is selected; otherwise it is an index into tagsList.
     */
    private int pos = -1;
    private Context mContext;

    public QueryTagsAdapter(Context context) {
        this.mContext = context;
    }

    public void update(List<QuotaTags> tagsList) {
        if (pos != -1) {
            // The selected tag's id has to be read before tagsList is replaced, because getItem
            // reads whichever list is current.
            long oldId = getItem(pos).getId();
            this.tagsList = tagsList;
            if (this.tagsList != null && this.tagsList.size() > 0) {
                // The index falls back to 0 when the old tag is gone. Example: old selected id 12;
                // a new list with id 12 at index 1 gives pos 1.
                pos = 0;
                int size = this.tagsList.size();
                for (int i = 0; i < size; i++) {
                    // longValue compares the ids by value; == on two Long objects would compare
                    // identity.
                    if (this.tagsList.get(i).getId().longValue() == oldId) {
                        pos = i;
                        break;
                    }
                }
            } else
                pos = -1;
        } else {
            // With no earlier selection, a non-empty list starts with its first tag selected.
            this.tagsList = tagsList;
            if (this.tagsList != null && this.tagsList.size() > 0) {
                pos = 0;
            } else
                pos = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * 设置回调接口
     *
     * @param mOnItemClickLitener
     */
    public void setmOnItemClickLitener(QueryTagsAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public QuotaTags getItem(int i) {
        return tagsList.get(i);
    }

    @Override
    public QueryTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QueryTagsAdapter.ViewHolder holder = new QueryTagsAdapter.ViewHolder(LayoutInflater.
                from(mContext).inflate(R.layout.activity_evaluate_tags_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final QueryTagsAdapter.ViewHolder holder, final int position) {
        if (position == pos) {
            holder.iv_divider.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.new_text_color));
            holder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.iv_divider.setVisibility(View.GONE);
            holder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_6));
        }
        holder.textView.setText(getItem(position).getSubTypeName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time; notifyDataSetChanged rebinds every row,
                // so the captured positions stay in step with the list.
                pos = position;
                notifyDataSetChanged();
                // The listener is optional; the selection still changes when none is registered.
                if (mOnItemClickLitener != null)
                    mOnItemClickLitener.onItemClick(holder.textView, position);
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The item id is the tag's own id rather than its position.
        return tagsList.get(i).getId();
    }

    @Override
    public int getItemCount() {
        return tagsList == null ? 0 : tagsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View iv_divider;
        TextView textView;

        public ViewHolder(View root) {
            super(root);
            iv_divider = root.findViewById(R.id.iv_divider);
            textView = root.findViewById(R.id.tag_name);

        }

    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
