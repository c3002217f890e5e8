/*
 * Shows a help list fetched from the server as section headers followed by their entries,
 * flattened into one list for a ListView. initView wires up the list, its empty view and the
 * shared adapter. initEvent then posts the user id and, on a result code of 100, rebuilds the list
 * and notifies the adapter. Headers carry the first flag, which decides both how a row is drawn
 * and whether tapping it does anything: only non-header rows open HelpDetailsActivity with the
 * tapped item.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.dto.Help;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity  implements View.OnClickListener {
    private ListView listView;
    /**
     * Flattened rows read by HelpAdapter; cleared and refilled on each successful response.
     */
    private List<Help> list=new ArrayList<>();
    HelpAdapter adapter=new HelpAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setStatusColor();
        initView();
        initEvent();
    }

    private void initView() {
        findViewById(R.id.fanhui).setOnClickListener(this);
        listView=findViewById(R.id.help_listView);
        // The empty view shows whenever the list has no rows, including before the response
        // arrives.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Help item= (Help) parent.getAdapter().getItem(position);
                // Header rows are ignored; an entry is passed whole as the item extra, so Help has
                // to be a type an Intent can carry.
                if(!item.isFirst()){
                    Intent intent=new Intent(HelpActivity.this,HelpDetailsActivity.class);
                    intent.putExtra("item",item);
                    startActivity(intent);
                }
            }
        });
    }

    private void initEvent() {
        String url= HttpUrlConfig.HELP_LIST;
        RequestParams rp=new RequestParams();
        rp.put("uid",MyApplication.getUser_2().getMId()+"");
        DbUtils.asyncHttpClient.post(this, url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject object= JSON.parseObject(content);
                // Any other result code leaves the list as it was, and so does a failed request,
                // since only onSuccess is overridden.
                if("100".equals(object.getString("result"))){
                    List<Help> datas=JSON.parseArray(object.getString("datas"),Help.class);
                    list.clear();
                    // Each group is flagged as a header and added, followed by all of its child
                    // entries; groups A with two items and B with one give the rows A, a1, a2, B,
                    // b1.
                    for (Help help:datas){
                        help.setFirst(true);
                        list.add(help);
                        list.addAll(help.getList());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.fanhui){
            finish();
        }
    }
    class HelpAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Help getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view and ViewHolder are made only when convertView is null,
            // otherwise the holder stored as the tag is reused.
            ViewHolder viewHolder=null;
            if(convertView==null){
                convertView=View.inflate(HelpActivity.this,R.layout.activity_help_item,null);
                viewHolder=new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            Help help=getItem(position);
            // Because views are reused, both branches set visibility, text and background every
            // time, so a row never keeps the look of its previous use; headers show the title on
            // light grey, entries show it in the content view on white.
            if(help.isFirst()){
                viewHolder.content.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(help.getTitle());
                viewHolder.layout.setBackgroundColor(Color.parseColor("#f3f5f7"));
            }else {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.content.setText(help.getTitle());
                viewHolder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return convertView;
        }
        /**
         * Caches a row's child views so findViewById runs once per inflated row; divider is looked
         * up but getView does not change it.
         */
        class ViewHolder {
            TextView title;
            TextView content;
            RelativeLayout layout;
            View divider;
            public ViewHolder(View convertView) {
                title= convertView.findViewById(R.id.title);
                content= convertView.findViewById(R.id.content);
                layout= convertView.findViewById(R.id.layout);
                divider=convertView.findViewById(R.id.divider);
            }
        }
    }
}
