/*
 * Shows one tab per subject string from the caller's list and reports taps to an optional
 * listener. The listener is read at tap time, so it may be set before or after the tabs are bound.
 * Without a listener, taps do nothing.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;

import java.util.List;

/**
 * The subject tabs of the arts scores: one tab a subject; a tap reports its position.
 */
public class EntertainmentScoreAdapter extends RecyclerView.Adapter<EntertainmentScoreAdapter.MyViewHolder> {
    private Context context;
    private List<String> subjects;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public EntertainmentScoreAdapter(Context context, List<String> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, since RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.subjectTv.setText(subjects.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickLitener != null) {
                // getAdapterPosition gives the tab's place at tap time rather than the position it
                // was bound at, so it stays right after items move. It is NO_POSITION once the
                // item is gone.
                onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subjectTv;

        MyViewHolder(View itemView) {
            super(itemView);
            subjectTv = itemView.findViewById(R.id.tv_subject);
        }
    }
}
