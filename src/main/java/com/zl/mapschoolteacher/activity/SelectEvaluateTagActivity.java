/*
 * Reads evaluation tags from the local database and groups them into map, a two-level sorted tree
 * keyed first by type and type name, then by sub-type and sub-type name. onCreate groups the tags
 * already stored right away, then regroups when the DbUtils.loadAllTags callback runs, but only if
 * the activity is still alive.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.LifeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectEvaluateTagActivity extends BaseActivity {
    private ListView listview;
    /**
     * Outer key "type_typeName", inner key "subType_subTypeName"; both TreeMaps order keys as
     * strings, so a key starting "10_" sorts before one starting "9_".
     */
    Map<String,Map<String,List<QuotaTags>>> map = new TreeMap<>();

    QuotaTags tag;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_evaluate_tag);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = findViewById(R.id.listview);
        initTags();
        DbUtils.loadAllTags(new Runnable() {
            @Override
            public void run() {
                // The callback can arrive after the screen has closed; this check skips regrouping
                // then.
                if (LifeUtils.isAlive(SelectEvaluateTagActivity.this)){
                    initTags();
                }
            }
        });
    }



    private void initTags(){
        List<QuotaTags> list = DbUtils.getAllTags();
        // A null or empty result leaves map unchanged.
        if (list != null && list.size()>0) {

            // Grouping into a fresh tree and merging with putAll replaces each outer entry that
            // appears again and keeps outer keys missing from the new list; tags inside each list
            // keep their database order.
            TreeMap<String,Map<String,List<QuotaTags>>> tempMap = new TreeMap<>();
            for (QuotaTags quotaTag : list) {
                String key = quotaTag.getType() + "_" + quotaTag.getTypeName(); //一级条目
                String key2 = quotaTag.getSubType() + "_" + quotaTag.getSubTypeName(); // 二级条目
                if (tempMap.containsKey(key)) {
                    Map<String,List<QuotaTags>> tempMap2 = tempMap.get(key);
                    if (tempMap2.containsKey(key2)){
                        List<QuotaTags> l2 = tempMap2.get(key2);
                        l2.add(quotaTag);
                    }else{
                        List<QuotaTags> l2 = new ArrayList<>();
                        l2.add(quotaTag);
                        tempMap2.put(key2,l2);
                    }
                } else {
                    List<QuotaTags> tempList = new ArrayList<>();
                    tempList.add(quotaTag);
                    Map<String,List<QuotaTags>> ml2 = new TreeMap<>();
                    ml2.put(key2, tempList);
                    tempMap.put(key, ml2);
                }
            }
            map.putAll(tempMap);
        }
    }
}
