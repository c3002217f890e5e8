/*
 * Backs a class picker whose first cell is a "全部" entry, with cell n showing class n-1 of the
 * list. Selection is held per bean in a map, so beans are matched by their equals and hashCode.
 * addAll resets every bean to unselected. select toggles one bean and recomputes the all-selected
 * flag that colours the first cell. Selected cells get a green border and green text; others are
 * grey.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BooksClassMsgAdapter extends BaseAdapter {

	public Activity mContext;
	List<TeacherCoursesBean.DataBean> list = new ArrayList<TeacherCoursesBean.DataBean>();
	private LayoutInflater mInflater;

	/**
	 * Holds one entry per class; it must contain a bean before select, getSelect or getView look
	 * it up, because the Boolean is unboxed directly.
	 */
	Map<TeacherCoursesBean.DataBean, Boolean> map = new HashMap<TeacherCoursesBean.DataBean, Boolean>();

	public BooksClassMsgAdapter(Activity mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(this.mContext);
	}

	/**
	 * Collects the beans marked true into a new HashSet, so the result doesn't keep list order.
	 */
	public Set<TeacherCoursesBean.DataBean> getSelect() {
		Set<TeacherCoursesBean.DataBean> set = new HashSet<TeacherCoursesBean.DataBean>();
		for (TeacherCoursesBean.DataBean s : list) {
			if (map.get(s)) {
				set.add(s);
			}
		}
		return set;
	}

	/**
	 * Flips one bean's selection. The first cell turns green only when no value in the map is
	 * false, for example after the last unselected class is picked.
	 */
	public void select(TeacherCoursesBean.DataBean s) {
		boolean isNew = !map.get(s);
		map.put(s, isNew);
		if (map.containsValue(false))
			selectAll = false;
		else
			selectAll = true;
		notifyDataSetChanged();
	}

	boolean selectAll = false;

	/**
	 * Marks every bean in the map as selected; nothing in this adapter clears them all again
	 * except addAll.
	 */
	public void selectAll() {
		selectAll = true;
		Set<TeacherCoursesBean.DataBean> set = map.keySet();
		for (TeacherCoursesBean.DataBean s : set) {
			map.put(s, true);
		}
		notifyDataSetChanged();
	}

	/**
	 * One extra cell for the "全部" entry at position 0, which is why getItem returns null there and
	 * shifts the others by one.
	 */
	public int getCount() {
		return list.size()+1;
	}

	public TeacherCoursesBean.DataBean getItem(int position) {
		if (position==0)
			return null;
		return list.get(position-1);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler = null;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = mInflater.inflate(R.layout.class_text_fabu, null);

			hodler.tvName = convertView.findViewById(R.id.tv_class);

			  hodler.ll_id = convertView.findViewById(R.id.ll_id);
			convertView.setTag(hodler);

		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// Position 0 is styled from the selectAll flag alone rather than from the map.
		if (position==0){
			hodler.tvName.setText("全部");
			if (selectAll) {
				convertView.setBackgroundResource(R.drawable.textview_green_border);
				hodler.tvName.setTextColor(Color.parseColor("#4bc975"));
			} else {
				convertView.setBackgroundResource(R.drawable.textview_uncheck);
				hodler.tvName.setTextColor(Color.parseColor("#999999"));
			}
			return convertView;
		}

		 hodler.tvName.setText(list.get(position-1).getClassName());
		if (map.get(list.get(position-1))) {
			convertView.setBackgroundResource(R.drawable.textview_green_border);
			hodler.tvName.setTextColor(Color.parseColor("#4bc975"));
		} else {
			convertView.setBackgroundResource(R.drawable.textview_uncheck);
			hodler.tvName.setTextColor(Color.parseColor("#999999"));
		}
		return convertView;
	}

	final class ViewHodler {
		TextView tvName;
		LinearLayout ll_id;
	}

	/**
	 * A null list is ignored. The map and the selectAll flag are reset for each new list.
	 */
	public void addAll(List<TeacherCoursesBean.DataBean> list) {
		if (list != null) {
			this.list = list;
			map.clear();
			selectAll = false;
			notifyDataSetChanged();
			for (TeacherCoursesBean.DataBean s : this.list) {
				map.put(s, false);
			}
		}
	}
}
