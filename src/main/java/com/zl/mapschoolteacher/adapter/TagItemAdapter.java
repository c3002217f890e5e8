/*
 * Shows one tag group as a grid of text cells, highlights the tag whose id matches the current
 * selection, and forwards taps to a callback set by the owning TagAdapter. The constructor and
 * update both filter the given list in place, removing placeholder tags that sit outside the
 * custom group, and then keep a reference to that list. A long press asks for confirmation. It
 * then replaces that tag's name with the placeholder in the stored JSON array under the config
 * preferences and renames the in-memory item to the placeholder.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.entity.QuotaTags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TagItemAdapter extends BaseAdapter {
    private List<QuotaTags> mListData = new ArrayList<>();
    private final Activity context;
    private LayoutInflater mInflater;
    /**
     * Tag chosen earlier; null means nothing is highlighted.
     */
    private QuotaTags selectTag;
    Fragment fragment;
    private TagAdapter.ItemClickCallback itemClickCallback;

    public TagItemAdapter(Activity context, List<QuotaTags> dateEntityList, QuotaTags selectTag, Fragment fragment) {
        this.selectTag = selectTag;
        this.fragment = fragment;
        if (dateEntityList != null) {
            // drop placeholder tags outside the custom section
            Iterator<QuotaTags> iterator = dateEntityList.iterator();
            // Removing through the iterator edits the caller's list itself, so TagAdapter's map
            // holds the same filtered group.
            while (iterator.hasNext()) {
                QuotaTags tag = iterator.next();
                if (!tag.getSubTypeName().contains("自定义") && tag.getTagName().contains("自定义")) {
                    iterator.remove();
                }
            }
            this.mListData = dateEntityList;
        } else {
            // A null list leaves the adapter on its own empty list.
            this.mListData.clear();
        }
        mInflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public QuotaTags getItem(int position) {
        return mListData != null && position >= 0 && position < getCount() ? mListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.fragment_tags_kind_item_grid_item, null);
            viewHolder = new ViewHolder();

            viewHolder.title = convertView.findViewById(R.id.tv1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setTag(position);
        final QuotaTags item = getItem(position);
        // Only an id match with a real tag name is drawn green; a placeholder keeps the gray style
        // even when its id matches. Matching is by id alone, so every tag sharing the selected id,
        // as the four tags of one custom group do, turns green.
        if (selectTag != null && selectTag.getId().compareTo(item.getId()) == 0) {
            if (!"自定义".equals(item.getTagName())) {
                viewHolder.title.setTextColor((Color.parseColor("#4dce78")));
                viewHolder.title.setBackgroundResource(R.drawable.circle_green);
            } else {
                viewHolder.title.setTextColor((Color.parseColor("#848484")));
                viewHolder.title.setBackgroundResource(R.drawable.circle_gray);
            }
        } else {

            viewHolder.title.setTextColor((Color.parseColor("#848484")));
            viewHolder.title.setBackgroundResource(R.drawable.circle_gray);
        }

        String content = mListData.get(position).getTagName();
        viewHolder.title.setText(content);

        // The listener reads the list at click time, so it sends whatever tag sits at this
        // position then.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.itemClick(mListData.get(position));
                }
            }
        });

        viewHolder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // After confirmation the stored array is rewritten first, then the item itself is
                // renamed so the cell shows the placeholder right away.
                ConfirmDialog.newInstance("", "是否删除此标签").setOklistener(dialog -> {
                    delTeachItem(item, position);
                    item.setTagName("自定义");
                    notifyDataSetChanged();
                }).show(fragment.getFragmentManager(),"");
                return true;
            }
        });


        return convertView;
    }

    // Replaces the stored custom tag at the given position with the placeholder
    private void delTeachItem(QuotaTags tag, int position) {
        // The key is tag_diy_ plus the tag's type, the same key TagAdapter.initTags reads, so the
        // change appears the next time that adapter is built.
        String key = "tag_diy_" + tag.getType();
        SharedPreferences config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String tag_diy = config.getString(key, "");
        // With no stored array nothing is written, though the caller still renames the item.
        if (TextUtils.isEmpty(tag_diy)) {
            return;
        }
        List<String> list = JSON.parseArray(tag_diy, String.class);
        // The grid position is used as the array index; a custom group lists its four tags in
        // stored order, so position 2 replaces the third name.
        list.set(position, "自定义");
        // fastjson's JSONArray re-serializes the edited list, and apply writes it asynchronously.
        JSONArray jsonArray = new JSONArray();
        for (String s : list) {
            jsonArray.add(s);
            Log.w("tag_nam", s);
        }
        String string = jsonArray.toJSONString();

        config.edit().putString(key, string).apply();
        notifyDataSetChanged();
    }

    /**
     * Callers must pass a non-null list; it is filtered in place as in the constructor.
     */
    public void update(List<QuotaTags> dateEntityList, QuotaTags selectTag) {
        Iterator<QuotaTags> iterator = dateEntityList.iterator();
        while (iterator.hasNext()) {
            QuotaTags tag = iterator.next();
            if (!tag.getSubTypeName().contains("自定义") && tag.getTagName().contains("自定义")) {
                iterator.remove();
            }
        }
        this.mListData = dateEntityList;
        this.selectTag = selectTag;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView title;
    }

    /**
     * TagAdapter calls this on every bind; a later call replaces the earlier callback.
     */
    public void ItemClickCallback(TagAdapter.ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }
}
