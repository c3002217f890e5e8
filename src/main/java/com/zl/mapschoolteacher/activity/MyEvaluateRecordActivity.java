/*
 * Shows the signed-in user's evaluation records as a pull-to-refresh list, with cached data shown
 * first and network data replacing it. onCreate reads the last saved reply from a file in the
 * app's files directory and renders it. When any connection is up, it then posts the user's uid
 * and, on a "100" result, saves the raw reply and rebuilds the list. Pull-down repeats that
 * first-page request; pull-up sends the last shown record's addDateTime as endTime and appends the
 * returned page. The activity and MyAdapter share one evaslistbean list object, which is cleared
 * and refilled in place.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MyEvaluateRecordBean;
import com.zl.mapschoolteacher.patriarch.NineGridTestLayout;
import com.zl.mapschoolteacher.patriarch.NineGridTestModel;
import com.zl.mapschoolteacher.patriarch.PullToRefreshLayout;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.NetUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEvaluateRecordActivity extends Activity implements View.OnClickListener{

    private String jsonss;
    private ImageView preload_iv;

    private ListView listView;
    List<String> nameidd = new ArrayList<>();
    LinearLayout add_back;
    MyAdapter adapter;
    private List<NineGridTestModel> mList = new ArrayList<>();
    private PullToRefreshLayout ptrl;
    List<Map<String,String>> arr = new ArrayList<>();
    List<String> nub = new ArrayList<>();
    NineGridTestModel model;
    TextView tv_list_item;
    List<MyEvaluateRecordBean.EvasBean> evaslistbean = new ArrayList<>();
    List<Map<String,String>> moreList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate_record);
        setStatusColor();
        preload_iv = findViewById(R.id.prelod_iv);
        initview();

        // The cache is read before the request, so stored records appear at once and the server
        // reply later overwrites them. With no connection, only the cache is shown and no request
        // is made.
        if (!NetUtils.isNetworkConnected(this)){
          jsonss=  FileUtils.reads(MyEvaluateRecordActivity.this.getFilesDir().getPath() + "/MyEvaluateRecordAF.txt");
                Log.d("是否有网络","--------");
            if (!TextUtils.isEmpty(jsonss)) {
                inintshare(jsonss);
            }
        }else if (NetUtils.isWifiConnected(this)){
            Log.d("wifi","--------");
           jsonss=  FileUtils.reads(MyEvaluateRecordActivity.this.getFilesDir().getPath() + "/MyEvaluateRecordAF.txt");
            if (!TextUtils.isEmpty(jsonss)) {
                inintshare(jsonss);
            }
            // refresh is false because no pull-down gesture is open to close here.
            initHttp("",false);
        }
        else if (NetUtils.isMobileConnected(this)){
            Log.d("移动网络","--------");
            jsonss=  FileUtils.reads(MyEvaluateRecordActivity.this.getFilesDir().getPath() + "/MyEvaluateRecordAF.txt");
            if (!TextUtils.isEmpty(jsonss)) {
                inintshare(jsonss);
            }
            initHttp("",false);
        }
    }

    /**
     * FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the
     * window paints the status bar itself. Without these, setStatusBarColor has no visible effect.
     */
    private void setStatusColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 修改颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));
        }
    }

    private void initview() {
       listView= findViewById(R.id.content_view);
        add_back= findViewById(R.id.add_back);
        add_back.setOnClickListener(this);

         // The adapter is given the activity's own evaslistbean object, so later clear/add calls
         // on that list are what the adapter reads. setList hands over mList, which getView
         // appends one picture model to for each row it binds.
         adapter = new MyAdapter(this,evaslistbean);
        adapter.setList(mList);
        listView.setAdapter(adapter);

        ptrl= findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                initHttp("", true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Paging needs the addDateTime of the last record. With nothing loaded there is no
                // cursor, so the footer is closed at once as successful without a request.
                if(evaslistbean.size()!=0) {
                    inithttpEnd(evaslistbean.get(evaslistbean.size() - 1).getAddDateTime());
                }else {
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.add_back:

                finish();

                break;
        }

    }
    /**
     * Posts only the uid, which asks for the newest page. The json argument is not read. The
     * refresh flag decides whether the pull-down header is closed when the reply arrives.
     * Exceptions thrown while building or sending the request are printed and no request goes out.
     */
    private void initHttp(String json, final boolean refresh) {
        String url= HttpUrlConfig.MYEVALUATERECORD ;
        try{
            RequestParams params=new RequestParams();
            params.put("uid",""+ MyApplication.getUser_2().getUid());
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {
                @Override
                public void onSuccess(final int statusCode, String res) {
                    Log.d("wzh","-----------"+res);
                    try{
                        JSONObject jsonObject=new JSONObject(res);
                        // jsonObject.get returns the raw JSON value and "102".equals compares it
                        // as a String. A match therefore needs the result to be sent as the string
                        // "102" or "100", not as a number.
                        if ("102".equals(jsonObject.get("result"))){
                            ToastUtil.showToast(MyEvaluateRecordActivity.this, "暂无数据");
                            if (refresh) {
                                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }else if ("100".equals(jsonObject.get("result"))){
                            // The raw reply is stored before parsing, under the file name onCreate
                            // reads, so the next start without a network shows this page.
                            FileUtils.save(MyEvaluateRecordActivity.this, res, "MyEvaluateRecordAF.txt");
                            inintshare(res);
                            if (refresh) {
                                ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                        if (refresh) {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }
                }
                @Override
                public void onFailure(Throwable error, String res) {
                    if (refresh) {
                        ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list contents rather than appending, because a first-page reply is the full
     * current set. With no records, the placeholder image is shown and the refresh layout is
     * hidden. Otherwise the list is shown. The clear happens in place, so the adapter's reference
     * stays valid.
     */
    private void inintshare(String res) {
        if (evaslistbean!=null){
            evaslistbean.clear();
        }
        // fastjson maps the reply onto MyEvaluateRecordBean. Its evas field holds the records,
        // copied one by one into the shared list.
        MyEvaluateRecordBean mps = JSON.parseObject(res, MyEvaluateRecordBean.class);

        for (int j = 0; j <mps.evas.size(); j++) {

            evaslistbean.add(mps.evas.get(j));
        }
        if (evaslistbean==null||evaslistbean.isEmpty()){
            preload_iv.setVisibility(View.VISIBLE);
            ptrl.setVisibility(View.GONE);
        }else {
            preload_iv.setVisibility(View.GONE);
            ptrl.setVisibility(View.VISIBLE);
        }

        adapter.updateListView(evaslistbean);

    }
    /**
     * Appends a later page to the records already shown, without clearing them and without
     * changing the placeholder or list visibility.
     */
    private void inintshareEnd(String res) {
        MyEvaluateRecordBean mps = JSON.parseObject(res, MyEvaluateRecordBean.class);
        for (int j = 0; j <mps.evas.size(); j++) {
            evaslistbean.add(mps.evas.get(j));
        }

        adapter.updateListView(evaslistbean);
    }
    /**
     * etime is the addDateTime of the last record on screen. Sending it as endTime asks the server
     * for the records that follow it, which inintshareEnd then appends.
     */
    private void inithttpEnd(String etime) {
        String url=HttpUrlConfig.MYEVALUATERECORD;
        try{
            RequestParams params=new RequestParams();
            params.put("uid",""+MyApplication.getUser_2().getUid());
            params.put("endTime",etime);
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {
                @Override
                public void onSuccess(final int statusCode, String res) {
                    Log.d("wzh","----------"+res);
                    try{
                        JSONObject jsonObject=new JSONObject(res);
                        if ("102".equals(jsonObject.get("result"))){
                            ToastUtil.showToast(MyEvaluateRecordActivity.this, "请求失败");
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }else if ("100".equals(jsonObject.get("result"))){
                            inintshareEnd(res);
                            // Load-more is closed only after a "100" page has been appended.
                            // Failures, a "102" and an unreadable reply close it with status 1.
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                        ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
                @Override
                public void onFailure(Throwable error, String res) {
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds each evaluation record to a row with remark, tag, date, type name, student text, a
     * type icon and a nine-grid of pictures. It reads the list passed to the constructor or to
     * updateListView.
     */
    public  class MyAdapter extends BaseAdapter {
        protected LayoutInflater inflater;
        Context context;
        List<MyEvaluateRecordBean.EvasBean> evaslistbean;
        private List<NineGridTestModel> mList;
        public MyAdapter(Context mContext, List<MyEvaluateRecordBean.EvasBean> evaslistbean) {
            this.context=mContext;
            this.evaslistbean=evaslistbean;
            inflater=LayoutInflater.from(mContext);
        }

        /**
         * This constructor leaves evaslistbean unset, so updateListView must run before the list
         * asks for a count.
         */
        public MyAdapter(Context context) {
            this.context=context;
            inflater=LayoutInflater.from(context);
        }

        /**
         * Swaps in the given list and asks the ListView to redraw. Callers in this activity always
         * pass the same shared list object.
         */
        public void updateListView(List<MyEvaluateRecordBean.EvasBean> evaslistbean) {
            this.evaslistbean = evaslistbean;
            notifyDataSetChanged();
        }
        public void setList(List<NineGridTestModel> list) {
            this.mList = list;
        }
        @Override
        public int getCount() {
            return evaslistbean.size();
        }

        @Override
        public Object getItem(int position) {
            return evaslistbean.get(position) ;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new row is inflated and given a ViewHolder only when convertView is
         * null. Otherwise the holder stored in the view's tag is reused, so each field must be set
         * on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_myevaluate_layout, parent,
                        false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (evaslistbean==null||evaslistbean.size()==0){

            }else {
                holder.tv_comment .setText(evaslistbean.get(position).getRemark());
                String Avatar= HttpUrlConfig.BASE_URL+evaslistbean.get(position).getAvatar();
                String pic=evaslistbean.get(position).getPic();
                // The tag is wrapped in '#' on both sides, so tag "abc" shows as "#abc#".
                holder.tv_tag .setText("#"+evaslistbean.get(position).getTag()+"#");
                if (!TextUtils.isEmpty(pic)){

                    holder.pic_layout.setVisibility(View.VISIBLE);
                    // split takes a regex, and a bare "|" would match the empty string between
                    // every character, so the bar is escaped. For "a.jpg|b.jpg" this gives two
                    // paths, each prefixed with BASE_URL.
                    String[] piax = pic.split("\\|");
                    // Both branches build a fresh NineGridTestModel whose urlList holds every path
                    // with BASE_URL prepended. One path, "a.jpg", gives one URL, BASE_URL +
                    // "a.jpg".
                    if (piax.length==1){
                        String p1=HttpUrlConfig.BASE_URL+piax[0];
                        nub.add(p1);
                        model=new NineGridTestModel();
                        model.urlList.add(nub.get(0));
                        mList.add(model);
                        // nub is an activity field shared across rows, so it is emptied after use.
                        // The next row then starts from no URLs.
                        nub.clear();
                        holder.pic_layout.setUrlList(model.urlList);

                    }else {
                        for (int j = 0; j < piax.length; j++) {
                            String p1=HttpUrlConfig.BASE_URL+piax[j];
                            nub.add(p1);

                        }
                        model=new NineGridTestModel();
                        for (int k=0;k<nub.size();k++) {
                            model.urlList.add(nub.get(k));
                        }
                        mList.add(model);
                        nub.clear();

                        holder.pic_layout.setUrlList(model.urlList);
                    }

                }
                //没有图片的情况
                else {
                    // Rows without pictures hide the grid. Since rows are recycled, this keeps a
                    // previous row's pictures from showing.
                    holder.pic_layout.setVisibility(View.GONE);
                }

                holder.time_tv.setText(evaslistbean.get(position).getAddDate());
                holder.comment.setText(evaslistbean.get(position).getSubTypeName());
                String studs = evaslistbean.get(position).getStuds();
                holder.tv_text_class.setText(studs);

                // The type code picks the icon: 1000, 2000, 3000 and 4000 each have their own
                // drawable, and every other value, including 0, gets the last one.
                if (evaslistbean.get(position).getType() == 1000) {
                    holder.comme.setBackgroundResource(R.drawable.ic_meide_icon);
                } else if (evaslistbean.get(position).getType() == 2000) {
                    holder.comme.setBackgroundResource(R.drawable.ic_zhihui_icon);

                } else if (evaslistbean.get(position).getType() == 3000) {
                    holder.comme.setBackgroundResource(R.drawable.ic_tijian_icon);
                } else if (evaslistbean.get(position).getType() == 4000) {
                    holder.comme.setBackgroundResource(R.drawable.ic_wenyu_icon);
                } else {
                    holder.comme.setBackgroundResource(R.drawable.ic_qinlao_icon);
                }
            }



            return convertView;
        }

    }
    /**
     * Holds the row's child views, looked up once when the row is inflated, so recycled rows skip
     * repeated findViewById calls.
     */
    private class ViewHolder {
        TextView tv_comment;
        TextView tv_;
        NineGridTestLayout pic_layout;
        TextView tv_tag;
        TextView time_tv;
        TextView comment;
        TextView tv_text_class;
        ImageView comme;

        public ViewHolder(View convertView) {

            tv_comment= convertView.findViewById(R.id.tv_comment);
            tv_= convertView.findViewById(R.id.tv_);
            pic_layout = convertView.findViewById(R.id.layout_nine_grid);
            tv_tag= convertView.findViewById(R.id.tv_tag);
            time_tv= convertView.findViewById(R.id.time_tv);
            comment= convertView.findViewById(R.id.comment);
            tv_text_class= convertView.findViewById(R.id.tv_text_class);
            comme= convertView.findViewById(R.id.comme);

        }

    }

}
