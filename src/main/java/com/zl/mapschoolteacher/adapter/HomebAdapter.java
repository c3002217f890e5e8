/*
 * Lays out home-menu tiles from a list of HomeItem, each showing an icon, a name, a warning marker
 * and a red dot. A non-empty icon path is fetched from the server base URL, with the item's local
 * resource used as placeholder and error image; otherwise the local resource is shown directly.
 * Tile height and icon size shrink once the list holds more than four items, and they are
 * recomputed on every bind.
 */
package com.zl.mapschoolteacher.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.fragment.MainFragment;
import com.zl.mapschoolteacher.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HomebAdapter extends BaseAdapter {
	FragmentActivity context;
	private List<MainFragment.HomeItem> list = new ArrayList<>();

	public HomebAdapter(FragmentActivity context,
						List<MainFragment.HomeItem> list) {
		this.context = context;
		this.list = list;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// A new row is inflated and its child views are cached in a ViewHolder stored as the tag;
		// reused rows read that tag back instead of searching again.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.fragment_pingjia_item2, null);
			holder.image = view.findViewById(R.id.image);
			holder.name = view.findViewById(R.id.name);
			holder.ll_item = view.findViewById(R.id.ll_item);
			holder.modify_icon = view.findViewById(R.id.modify_icon);
			holder.red = view.findViewById(R.id.red);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		MainFragment.HomeItem model = (MainFragment.HomeItem) getItem(position);
		// Both markers use GONE rather than INVISIBLE, so a hidden marker takes no layout space.
		if (model.warn) {
			holder.modify_icon.setVisibility(View.VISIBLE);
		} else {
			holder.modify_icon.setVisibility(View.GONE);
		}
		if (model.red){
			holder.red.setVisibility(View.VISIBLE);
		}else {
			holder.red.setVisibility(View.GONE);
		}




		// model.icon is a server-relative path joined onto BASE_URL; TextUtils.isEmpty treats null
		// and "" alike, and both fall back to the local iconId.
		if (!TextUtils.isEmpty(model.icon)) {
			String icon =  (HttpUrlConfig.BASE_URL + model.icon);
			Glide.with(context).load(icon).error(model.iconId).placeholder(model.iconId).into(holder.image);
		} else {
			Glide.with(context).load(model.iconId).into(holder.image);
		}
		holder.name.setText(model.name);
		//设置每一项的高度
		int item_h= DensityUtils.dp2px(context, 96);
		if (list.size()>4){
			item_h=DensityUtils.dp2px(context, 90);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
					DensityUtils.dp2px(context, 35),DensityUtils.dp2px(context, 35));
			holder.image.setLayoutParams(layoutParams);
		}else {
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
					DensityUtils.dp2px(context, 59),DensityUtils.dp2px(context, 59));
			holder.image.setLayoutParams(layoutParams);
		}
		// New params are built on every bind, so a recycled row always gets the height that
		// matches the current list size.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				item_h);
		holder.ll_item.setLayoutParams(layoutParams);

		return view;
	}



	class ViewHolder {
		ImageView image;
		TextView name;
		LinearLayout ll_item;
		ImageView modify_icon;
		ImageView red;
	}
}
