/*
 * Builds the outer list of a tag picker: each row is one tag group from a map keyed by strings,
 * shown as a title plus a grid backed by its own TagItemAdapter. updateData merges the user's
 * custom tag groups into the map before replacing the data. The custom tag names come from JSON
 * string arrays that initTags reads from the config preferences, with built-in defaults for each
 * category. The titleList field mirrors the map's keys in iteration order, so a row position can
 * be turned back into a key. Tapping a tag in any row returns it to the hosting activity as a
 * result and finishes that activity.
 */
package com.zl.mapschoolteacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TagAdapter extends BaseAdapter {
    /**
     * Group key to the tags shown in that row; updateData replaces it as a whole.
     */
    Map<String, List<QuotaTags>> mListData = new TreeMap<>();
    /**
     * Keys of mListData in the map's iteration order; adapter position i is the group keyed by
     * titleList.get(i), so this list must be rebuilt whenever mListData changes.
     */
    List<String> titleList = new ArrayList<>();
    private final Activity activity;
    private LayoutInflater mInflater;
    Fragment fragment;
    /**
     * Default JSON arrays of four custom tag names per category, read by getTags and overridden by
     * initTags when a stored value exists.
     */
    String meide = "[\"放学路队\",\"遵守纪律\",\"安全教育\",\"拾金不昧\"]";
    String zhihui = "[\"字体端正\",\"背诵检查\",\"随堂测试\",\"课堂纪律\"]";
    String tijian = "[\"眼保健操\",\"课件训练\",\"锻炼身体\",\"体健之星\"]";
    String wenyu = "[\"课前一支歌\",\"手抄报\",\"才艺表演\",\"社团活动\"]";
    String qinlao = "[\"教室卫生\",\"个人卫生\",\"值日\",\"校园卫生\"]";
    private QuotaTags selectTag;
    /**
     * Second custom group of category 4, starting from the same default as qinlao and read for
     * title 24.
     */
    private String qinlao2 = qinlao;


    public TagAdapter(Activity activity, Map<String, List<QuotaTags>> dateEntityList, Fragment fragment) {
        this.mListData = dateEntityList;
        this.fragment = fragment;
        if (mListData != null) {
            titleList.clear();
            titleList.addAll(dateEntityList.keySet());
        }
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        // initTags runs last because it needs the activity assigned just above to open the
        // preferences.
        initTags();

    }


    private void initTags() {
        // Each key is tag_diy_ plus the group type that addTag gives a synthesized placeholder,
        // (type + 1) * 1000 + order / 10, e.g. 1000 for type 0 and 5002 for type 4 with order 20;
        // an empty stored value keeps the default.
        SharedPreferences config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        String tag_diy = config.getString("tag_diy_1000", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            meide = tag_diy;
        }
        tag_diy = config.getString("tag_diy_2000", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            zhihui = tag_diy;
        }
        tag_diy = config.getString("tag_diy_3000", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            tijian = tag_diy;
        }
        tag_diy = config.getString("tag_diy_4000", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            wenyu = tag_diy;
        }
        tag_diy = config.getString("tag_diy_5000", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            qinlao = tag_diy;
        }
        tag_diy = config.getString("tag_diy_5002", "");
        if (!TextUtils.isEmpty(tag_diy)) {
            qinlao2 = tag_diy;
        }
    }

    /**
     * Type 4 gets two custom groups, built with order 0 and 20 (titles 4 and 24), and its first
     * placeholder lookup stops after the first group; other types get one group. The merged map
     * then becomes the data and titleList is rebuilt from its keys before the refresh.
     */
    public void updateData(int type, Map<String, List<QuotaTags>> dateEntityList, QuotaTags selectTag) {
        this.selectTag = selectTag;
        Log.w("res_kk", dateEntityList.keySet().toString());
        if (dateEntityList != null) {
            if (type == 4) {
                addTag(type, dateEntityList, 0, true);
                addTag(type, dateEntityList, 20, false);
            } else {

                addTag(type, dateEntityList, 0, false);
            }
        }
        this.mListData = dateEntityList;
        titleList.clear();
        titleList.addAll(mListData.keySet());
        notifyDataSetChanged();
    }

    // Adds the four custom tags of a category, built from the stored tag names
    private void addTag(int type, Map<String, List<QuotaTags>> dateEntityList, int order, boolean isFirst) {
        // Type 5 has no custom tags, so nothing is added.
        if (type == 5) {
            return;
        }
        // title selects both the name list in getTags and the key prefix in getId; for type 4 with
        // order 20 it is 24, giving names from qinlao2 and key prefix 5900.
        int title = type + order;
        List<String> tags = getTags(title);
        // order1 is the suffix added to the group type: order 20 gives 2, so type 4 yields group
        // type 5002.
        int order1 = order / 10;
        int t = (type + 1) * 1000;
        // The name list must hold at least four entries, since indexes 0 to 3 are read below.
        String[] strings = new String[tags.size()];
        tags.toArray(strings);
        QuotaTags tagQuota = getQuotaTagsByPos(dateEntityList, isFirst);
        // Without a placeholder in the data, one is synthesized; for type 1 and order 0 it gets id
        // 101, type 2000 and the category name from getName.
        if (tagQuota == null) {
            tagQuota = new QuotaTags();
            tagQuota.setSubType(99);
            tagQuota.setPoint("1,2,3");
            tagQuota.setId(type * 100 + 1L + order);
            tagQuota.setTypeName(getName(type));
            tagQuota.setType(t + order1);
        }
        // All four tags copy the placeholder's type, id and category name and differ only in name
        // and pos 0 to 3, which matches each name's index in the stored array.
        List<QuotaTags> list = new ArrayList<>();
        QuotaTags q = new QuotaTags();
        q.setTagName(strings[0]);
        q.setPoint("1,2,3");
        q.setSubType(99);

        q.setType(tagQuota.getType());
        q.setPos(0);
        q.setTypeName(tagQuota.getTypeName());
        q.setId(tagQuota.getId());
        q.setSubTypeName("自定义标签");

        QuotaTags q1 = new QuotaTags();
        q1.setTagName(strings[1]);

        q1.setType(tagQuota.getType());
        q1.setSubType(99);

        q1.setPos(1);
        q1.setPoint("1,2,3");
        q1.setTypeName(tagQuota.getTypeName());
        q1.setId(tagQuota.getId());
        q1.setSubTypeName("自定义标签");

        QuotaTags q2 = new QuotaTags();
        q2.setTagName(strings[2]);
        q2.setType(tagQuota.getType());
        q2.setSubType(99);

        q2.setPos(2);
        q2.setPoint("1,2,3");
        q2.setTypeName(tagQuota.getTypeName());
        q2.setId(tagQuota.getId());
        q2.setSubTypeName("自定义标签");

        QuotaTags q3 = new QuotaTags();
        q3.setPoint("1,2,3");

        q3.setType(tagQuota.getType());
        q3.setSubType(99);
        q3.setPos(3);
        q3.setTagName(strings[3]);
        q3.setTypeName(tagQuota.getTypeName());
        q3.setId(tagQuota.getId());
        q3.setSubTypeName("自定义标签");

        list.add(q);
        list.add(q1);
        list.add(q2);
        list.add(q3);
        // The key is the getId prefix, an underscore and the custom suffix; getView shows the text
        // after the underscore as the title and hides the divider for it. Putting the same key
        // again replaces the earlier group.
        dateEntityList.put(getId(title) + "_自定义标签", list);

    }

    // Finds the placeholder tag; only the first group is searched when isFirst is set
    private QuotaTags getQuotaTagsByPos(Map<String, List<QuotaTags>> mListData, boolean isFirst) {
        QuotaTags tagQuota = null;
        for (String s : mListData.keySet()) {
            List<QuotaTags> quotaTags = mListData.get(s);
            // The break only ends the scan of the current group, so without isFirst the result is
            // the first placeholder in the last group that has one, and a group without one keeps
            // the earlier match.
            for (QuotaTags quotaTag : quotaTags) {
                if ("自定义".equals(quotaTag.getTagName())) {
                    tagQuota = quotaTag;
                    break;
                }
            }
            // With isFirst the method returns after the first group in iteration order, giving
            // null when that group has no placeholder.
            if (isFirst) {
                return tagQuota;
            }
        }
        return tagQuota;
    }

    /**
     * Maps a title to its JSON name array: 0 to 4 pick one category each and 24 the second
     * category-4 group; fastjson parses it into a list of strings.
     */
    private List<String> getTags(int title) {
        String str = "";
        switch (title) {
            case 0:
                str = meide;
                break;
            case 1:
                str = zhihui;
                break;
            case 2:
                str = tijian;
                break;
            case 3:
                str = wenyu;
                break;
            case 4:
                str = qinlao;
                break;
            case 24:
                str = qinlao2;
                break;

        }
        List<String> list = JSON.parseArray(str, String.class);
        Log.w("reslis", list.size() + "");
        return list;
    }


    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Looks the group up through titleList, so positions follow the key order captured when
        // the data was last set.
        return mListData != null && position >= 0 && position < getCount() ? mListData.get(titleList.get(position)) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final String key = titleList.get(position);
        Log.w("res_title", key);
        // A new row creates its own TagItemAdapter; recycled rows reuse it and are refreshed
        // through update below, so every bind passes the current group and selection.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.fragment_tags_kind_item, null);
            viewHolder = new ViewHolder();
            viewHolder.divider = convertView.findViewById(R.id.divider);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.gridView = convertView.findViewById(R.id.gridView);
            viewHolder.adapter = new TagItemAdapter(activity, mListData.get(key), selectTag, fragment);
            viewHolder.gridView.setAdapter(viewHolder.adapter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // The title is the part of the key after the first underscore; a key with no
            // underscore throws here and the title keeps its previous text.
            String res = key.split("_")[1];
            viewHolder.title.setText(res);
        } catch (Exception e) {

        }
        if (key.contains("自定义标签")) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);

        }
        viewHolder.adapter.update(mListData.get(key), selectTag);
        // The callback is reattached on every bind; a tap returns the tag under extra tag with
        // data 1 as RESULT_OK and closes the activity.
        viewHolder.adapter.ItemClickCallback(new ItemClickCallback() {
            @Override
            public void itemClick(QuotaTags item) {
                Intent intent = new Intent();
                intent.putExtra("tag", item);
                intent.putExtra("data", 1);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
        });
        // The grid height is 50dp per pair of tags, rounded up: 4 tags give 100dp and 5 give
        // 150dp; the width matches the parent list.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parent.getWidth(), DensityUtils.dp2px(activity, 50 * ((mListData.get(key).size() + 1) / 2)));
        viewHolder.gridView.setLayoutParams(layoutParams);
        viewHolder.gridView.setTag(position);
        return convertView;
    }

    /**
     * Key prefix of each custom group, chosen by the same title values as getTags; any other title
     * gives 0.
     */
    private int getId(int title) {
        int id = 0;
        switch (title) {
            case 0:
                id = 1200;
                break;
            case 1:
                id = 2200;
                break;
            case 2:
                id = 3120;
                break;
            case 3:
                id = 4200;
                break;
            case 4:
                id = 5300;
                break;
            case 24:
                id = 5900;
                break;

        }
        return id;
    }

    /**
     * Category name for a synthesized placeholder; an unlisted type keeps the first category's
     * name.
     */
    private String getName(int type) {
        String res = "美德星";
        switch (type) {
            case 0:
                res = "美德星";
                break;
            case 1:
                res = "智慧星";
                break;
            case 2:
                res = "体健星";
                break;
            case 3:
                res = "文娱星";
                break;
            case 4:
                res = "勤劳星";
                break;
            case 5:
                res = "其他";
                break;

        }
        return res;
    }


    class ViewHolder {
        private TextView title;
        View divider;
        TagItemAdapter adapter;
        public GridView gridView;
    }

    /**
     * Passed down to each TagItemAdapter so that a tap in any grid reaches this adapter's
     * activity-closing handler.
     */
    interface ItemClickCallback {
        void itemClick(QuotaTags item);
    }


}
