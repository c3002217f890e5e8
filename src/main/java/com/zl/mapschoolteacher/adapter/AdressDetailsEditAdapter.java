/*
 * Shows the activity's edit list without keeping its own copy: every count, item and row is read
 * through activity.getData(). The click handler the constructor installs on the ListView toggles a
 * row's checked flag and redraws.
 */
package com.zl.mapschoolteacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.AddressDetailsEditeActivity;
import com.zl.mapschoolteacher.bean.AddressDetailsEditeDataBean;

/**
 * 编辑列表：行来自页面的 getData()，勾选框跟着每行的 checked 走，点一下行就改它
 */
public class AdressDetailsEditAdapter extends BaseAdapter {

    /**
     * Source of the rows. getData() is called on each access, so the activity may replace or
     * change its list and a notifyDataSetChanged is enough to show it.
     */
    private AddressDetailsEditeActivity activity;

    public AdressDetailsEditAdapter(AddressDetailsEditeActivity activity, ListView listView) {
        this.activity = activity;
        // Clicking anywhere on a row flips checked, for example from false to true, then redraws
        // so that getView copies the new value into the box.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            AddressDetailsEditeDataBean bean = getItem(position);
            bean.setChecked(!bean.getChecked());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getCount() {
        return activity.getData().size();
    }

    @Override
    public AddressDetailsEditeDataBean getItem(int position) {
        return activity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_address_edit, parent, false);
        }
        AddressDetailsEditeDataBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_phone)).setText(bean.getPhone());
        ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(bean.getChecked());
        return convertView;
    }
}
