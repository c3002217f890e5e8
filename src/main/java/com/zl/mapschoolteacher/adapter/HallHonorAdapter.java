/*
 * Fills a list of honour items, each with an icon loaded by Glide, a name, a progress bar and an
 * optional "percent / total" counter. Non-custom honours that are not yet complete show a grey
 * icon with a partial bar; completed or custom honours show the full icon with the bar hidden. The
 * type passed to the constructor decides whether the counter text is shown.
 */
package com.zl.mapschoolteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.TeacherHonorsBean;

import java.util.ArrayList;
import java.util.List;

//荣誉适配器
public class HallHonorAdapter extends BaseAdapter {

	Context context;

	List<TeacherHonorsBean.DataBean> list = new ArrayList<>();
	/**
	 * A value of 0 shows the counter text; any other value hides it with GONE.
	 */
	private int mType;

	public HallHonorAdapter(Context context, List<TeacherHonorsBean.DataBean> list,int type) {
		this.context = context;
		this.list = list;
		mType = type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TeacherHonorsBean.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A recycled row already carries its ViewHolder in its tag, so the view lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.item_honor, null);
			holder.image = view.findViewById(R.id.iv_image);
			holder.name = view.findViewById(R.id.tv_name);
			holder.progressBar = view.findViewById(R.id.progressBar);
			holder.calculateTv = view.findViewById(R.id.calculateTv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		TeacherHonorsBean.DataBean honor = getItem(position);

		// Only honours whose isCustom() is 0 track progress; custom ones go straight to the full
		// icon.
		if (honor.isCustom() == 0) {
			if (honor.getPercent() < honor.getTotal()) {
				Glide.with(context).load(honor.getSmallGray()).into(holder.image);
				// The percentage uses integer arithmetic, multiplying before dividing so it keeps
				// precision, e.g. 3 of 8 gives 300/8 = 37.
				holder.progressBar.setProgress( honor.getPercent()*100/honor.getTotal());
				holder.progressBar.setVisibility(View.VISIBLE);

			}else {
				Glide.with(context).load(honor.getSmall()).into(holder.image);
				holder.progressBar.setVisibility(View.INVISIBLE);
			}
		} else {
			Glide.with(context).load(honor.getSmall()).into(holder.image);
			holder.progressBar.setVisibility(View.INVISIBLE);
		}

		holder.name.setText(honor.getName());

		if (mType==0){
			holder.calculateTv.setVisibility(View.VISIBLE);
			holder.calculateTv.setText(honor.getPercent()+" / "+honor.getTotal());
		}else {
			holder.calculateTv.setVisibility(View.GONE);
		}

		return view;
	}

	class ViewHolder {
		ImageView image;
		TextView name;
		ProgressBar progressBar;
		TextView calculateTv;
	}
}
