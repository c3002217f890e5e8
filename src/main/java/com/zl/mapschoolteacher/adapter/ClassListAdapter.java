/*
 * Shows a class's students in an alphabetically grouped list with a checkbox on each row. The
 * checkbox reflects each SortModel's check and enabled flags. A tap on the checkbox is forwarded
 * to the ListView as an item click, so the list's own item-click handler decides what the tap
 * does. Section headers use the same first-letter comparison as the attendance list. setTag stores
 * class details alongside the rows.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.entity.QuotaTags;

import java.util.List;

public class ClassListAdapter extends BaseAdapter implements SectionIndexer {
	boolean result = false ;
	List<SortModel> list = null;
	Activity context;
	private String classId;
	private int classNo;
	private String cName;
	private QuotaTags tag;
	/**
	 * The list whose item-click handling receives taps on each row's checkbox.
	 */
	private final ListView listview;
	public ClassListAdapter(Activity context, List<SortModel> list,boolean result,ListView listview) {
		this.context = context;
		this.list = list;
		this.result = result ;
		this.listview = listview;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		// Stored by reference, replacing the previous list, and followed by a full redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public SortModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static final class ViewHolder {
		ImageView ManImg;
		TextView tvLetter;
		TextView tvTitle;
		TextView student_number;
		public CheckBox checkboxOperateData;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			Context mContext = context;
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_class_list, null);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.ManName);
			viewHolder.checkboxOperateData = ((CheckBox) convertView
					.findViewById(R.id.checkbox_operate_data));
			viewHolder.tvLetter = (TextView) convertView
					.findViewById(R.id.catalog);
			viewHolder.student_number = (TextView) convertView
					.findViewById(R.id.student_number);
			viewHolder.ManImg = (ImageView) convertView
					.findViewById(R.id.ManImg);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(list.get(position).getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getName());
		viewHolder.student_number.setText(this.list.get(position).getNumber());
		Glide.with(context).load(this.list.get(position).getAvatar()).into(viewHolder.ManImg);
		
		// The model comes from the current list, so a non-null entry is the only case in which the
		// checkbox is shown and wired.
		final SortModel model = list.get(position);
        if (null != model) {
            viewHolder.checkboxOperateData.setVisibility(View.VISIBLE);
            viewHolder.checkboxOperateData.setChecked(model.isCheck());
            // The background drawable follows the enabled flag, while the checked mark follows
            // isCheck separately.
            if (!model.enabled) {
          	  viewHolder.checkboxOperateData.setBackgroundResource(R.drawable.address_edit_unselect);
            }else {
          	  viewHolder.checkboxOperateData.setBackgroundResource(R.drawable.address_edit_select);
            }
            // Kept non-focusable so the checkbox does not take focus from its row in the ListView.
            viewHolder.checkboxOperateData.setFocusable(false);
            viewHolder.checkboxOperateData.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
            	  	// Forwarded with a null view and id 0, so the item-click handler must rely
            	  	// only on the position.
            	  	listview.performItemClick(null, position, 0l);
              }
            });
          }
		
		return convertView;
	}

	 /**
	  * Overwrites all four stored class details together on each call.
	  */
	 public void setTag(QuotaTags tag, String classId,
			int classNo, String cName) {
		    this.tag = tag;
		    this.classId = classId;
		    this.classNo = classNo;
		    this.cName = cName;
	 }
	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first row whose upper-cased first letter equals the
		// section char, or -1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		// Upper-cases the first non-space character and maps anything outside A to Z to "#". A
		// blank string throws.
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
		return null;
	}
	
}
