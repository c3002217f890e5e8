/*
 * Shows the list of type "2" messages for the current user, fetched by posting the user id as tid,
 * with a local file cache, pull-to-refresh, load-more, and an edit mode for marking messages read
 * and deleting them. onCreate draws the cached response first. inithttp then replaces it with a
 * fresh response and rewrites the cache, and onLoadMore appends older pages through inithttpEnd.
 * mDatas is the one list shared with the adapter, and every network callback changes it in place
 * before notifying the adapter. The adapter's flage field is the edit-mode switch that the item
 * click handler, the toolbar buttons and the select-all button all read.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.utils.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.AdressDetailsAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MessageSystemBean;
import com.zl.mapschoolteacher.patriarch.PullToRefreshLayout;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.FileUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailsActivity extends Activity implements View.OnClickListener
{


    /**
     * Empty-state image, shown in place of the refresh layout whenever the parsed list is empty.
     */
    private ImageView preload_iv;
    private ListView ll_address_details;
    Button che_all;
    Button tv_check_all;
    TextView tv_edit;
    TextView tv_delet;
    TextView tv_finish;
    TextView tv_all_reders;
    /**
     * Backing list handed to the adapter in initview; reloads clear and refill it in place, so the
     * adapter keeps holding the same list object.
     */
    List<MessageSystemBean.MessagesBean> mDatas = new ArrayList<>();
    private LinearLayout credits_back;
    private AdressDetailsAdapter mAdapter;
    /**
     * Checked messages gathered by the delete button, removed from mDatas and then cleared within
     * the same click.
     */
    List<MessageSystemBean.MessagesBean> deleSelect = new ArrayList<>();
    private LinearLayout ll_gon;
    private LinearLayout ll_vis;
    private LinearLayout ll_dowe;
    /**
     * Ids of the checked messages as strings; recreated on each delete click and joined by
     * deleteShowInfo into the msgIds parameter.
     */
    List<String> deleSelectid;
    /**
     * Indices in mDatas of the checked messages, recorded before removal; each delete click
     * appends to it, and this class never clears it.
     */
    List<Integer> positions = new ArrayList<>();
    /**
     * Pull-to-refresh container; the listeners must report refreshFinish or loadmoreFinish on it
     * to end their indicators.
     */
    private PullToRefreshLayout ptrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);
        setStatusColor();
        preload_iv = findViewById(R.id.prelod_iv);
        // initview must run before the cached content is drawn, because inintClassesListView uses
        // mAdapter and ptrl, which are set up there.
        initview();
        // Reads the last successful list response saved by inithttp; an empty result (no cache
        // yet) skips drawing and waits for the network.
        String jsonss = FileUtils.reads(getFilesDir().getPath() + "/SchoolDetailsAF.txt");
        if (!TextUtils.isEmpty(jsonss))
        {
            inintClassesListView(jsonss);
        }
        // Fetches a fresh list without driving the refresh indicator; onResume sends the same
        // request right after, so a fresh launch posts it twice.
        inithttp(false);
    }

    private void setStatusColor()
    {

        Window window = getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The window flags are set on every version, but setStatusBarColor exists only from API
        // 21, so only that call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.title_bg));

        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetches whenever the screen returns to the foreground, for example after
        // MessageDetailsActivity closes; false means no refresh indicator is finished.
        inithttp(false);
    }

    private void initview()
    {
        ll_address_details = findViewById(R.id.ll_address_details);
        tv_check_all = findViewById(R.id.tv_check_all);
        che_all = findViewById(R.id.che_all);
        tv_edit = findViewById(R.id.tv_edit);
        tv_all_reders = findViewById(R.id.tv_all_reders);
        tv_delet = findViewById(R.id.tv_delet);
        tv_finish = findViewById(R.id.tv_finish);
        credits_back = findViewById(R.id.credits_back);
        ll_gon = findViewById(R.id.ll_gon);
        ll_vis = findViewById(R.id.ll_vis);
        ll_dowe = findViewById(R.id.ll_dowe);
        //初始化
        credits_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        che_all.setOnClickListener(this);
        tv_delet.setOnClickListener(this);
        tv_all_reders.setOnClickListener(this);
        // The adapter receives mDatas itself, so later changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new AdressDetailsAdapter(this, mDatas);
        ll_address_details.setAdapter(mAdapter);
        //下拉刷新和上啦加载
        ptrl= findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // Passing true makes inithttp finish this refresh gesture with SUCCEED or FAIL.
                inithttp(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // Load-more sends the add time of the last loaded message as endTime; with nothing
                // loaded there is no anchor, so the gesture is finished as SUCCEED at once.
                if (mDatas.size()!=0)
                {
                    inithttpEnd(mDatas.get(mDatas.size()-1).getAddDateTime());
                }
                else
                {
                    ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
        ll_address_details.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // In edit mode (flage true) a tap opens nothing here.
                if (!mAdapter.flage)
                {
                    MessageSystemBean.MessagesBean item = (MessageSystemBean.MessagesBean) ll_address_details.getAdapter().getItem(i);
                    // The read request is fired and not awaited; the detail screen opens
                    // immediately with the item under "key" and its list position under "val".
                    updateData(item,i);//更新网络消息已读状态
                    Intent intentdetails = new Intent(getApplicationContext(), MessageDetailsActivity.class);
                    intentdetails.putExtra("key",item);
                    intentdetails.putExtra("val",i);
                    startActivity(intentdetails);

                }
            }
        });
    }

    /**
     * Posts the same request as inithttp plus endTime and appends the returned messages. Result
     * "102" and parse errors end load-more as FAIL, and "100" ends it as SUCCEED; any other code
     * ends neither.
     */
    private void inithttpEnd(String time)
    {
        String url = HttpUrlConfig.MESACLASSSLISTVIEW;
        try
        {
            RequestParams params = new RequestParams();
            // tid comes from the user object held by MyApplication; type "2" is sent with every
            // request in this class.
            params.put("tid", "" + MyApplication.getUser_2().getUid());
            params.put("type", "2");
            params.put("endTime",time);
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler()
            {

                @Override
                public void onFailure(Throwable error, String content)
                {
                    ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                }

                @Override
                public void onSuccess(int statusCode, String content)
                {

                    try
                    {
                        JSONObject object = new JSONObject(content);
                        if ("102".equals(object.get("result")))
                        {
                            ToastUtil.showToast(SchoolDetailsActivity.this, "请求失败");
                            ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                        } else if ("100".equals(object.get("result")))
                        {
                            // Appended pages are not written to the cache file, so the cache holds
                            // only the latest inithttp response.
                            inintClassesListViewEnd(content);
                            ptrl.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
            });
        } catch (Exception e)
        {
            // Exceptions thrown while building or posting the request are only logged, and the
            // load-more indicator stays unfinished.
            e.printStackTrace();
        }
    }


    /**
     * boo is true only for the pull-to-refresh gesture; only then is refreshFinish reported, so
     * silent loads from onCreate and onResume leave the indicator alone.
     */
    private void inithttp(final boolean boo)
    {
        String url = HttpUrlConfig.MESACLASSSLISTVIEW;
        try
        {
            RequestParams params = new RequestParams();
            params.put("tid", "" + MyApplication.getUser_2().getUid());
            params.put("type", "2");
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler()
            {

                @Override
                public void onFailure(Throwable error, String content)
                {
                    if(boo)
                    {
                        ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }

                @Override
                public void onSuccess(int statusCode, String content)
                {

                    try
                    {
                        // An empty body counts as a failure for a gesture refresh and is ignored
                        // otherwise.
                        if (!TextUtils.isEmpty(content))
                        {
                            JSONObject object = new JSONObject(content);
                            if ("102".equals(object.get("result")))
                            {
                                ToastUtil.showToast(SchoolDetailsActivity.this, "请求失败");
                                if(boo)
                                {
                                    ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                                }
                            } else if ("100".equals(object.get("result")))
                            {
                                // The raw response is saved before parsing, under the file name
                                // onCreate reads back, so the next launch can draw it at once.
                                FileUtils.save(SchoolDetailsActivity.this,content,"SchoolDetailsAF.txt");
                                inintClassesListView(content);
                                if(boo)
                                {
                                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                                }
                            }
                        }
                        else if(boo)
                        {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        if(boo)
                        {
                            ptrl.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with the messages that fastjson parses into MessageSystemBean, then
     * chooses between the empty image and the list. For example, 0 messages shows preload_iv and
     * hides ptrl, and 3 messages do the reverse. Both the cache and fresh responses go through
     * here.
     */
    private void inintClassesListView(String content)
    {
        if (mDatas!=null)
        {
            mDatas.clear();
        }
        MessageSystemBean messagesystembean = JSON.parseObject(content, MessageSystemBean.class);
        for(int i=0;i<messagesystembean.messages.size();i++)
        {
            mDatas.add(messagesystembean.messages.get(i));
        }
        if (mDatas.size()==0)
        {
            preload_iv.setVisibility(View.VISIBLE);
            // With ptrl gone there is no pull gesture in the empty state; the list returns on the
            // next inithttp, such as the one from onResume.
            ptrl.setVisibility(View.GONE);
        }
        else
        {
            preload_iv.setVisibility(View.GONE);
            ptrl.setVisibility(View.VISIBLE);
        }
        mAdapter.updateListView(mDatas);
    }
    /**
     * Appends a load-more page without clearing the list and without touching the empty-state
     * visibility.
     */
    private void inintClassesListViewEnd(String content)
    {
        MessageSystemBean messagesystembean = JSON.parseObject(content, MessageSystemBean.class);
        mDatas.addAll(messagesystembean.messages);
        mAdapter.updateListView(mDatas);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.credits_back:             //返回
                finish();
                break;
            case R.id.tv_finish:                //完成
                // tv_finish and tv_edit both toggle flage and show ll_gon and ll_dowe in edit mode
                // or ll_vis otherwise; only tv_edit also makes the delete and mark-all-read views
                // clickable.
                mAdapter.flage = !mAdapter.flage;
                if (mAdapter.flage)
                {
                    ll_gon.setVisibility(View.VISIBLE);
                    ll_dowe.setVisibility(View.VISIBLE);
                    ll_vis.setVisibility(View.GONE);
                } else
                {
                    ll_vis.setVisibility(View.VISIBLE);
                    ll_gon.setVisibility(View.GONE);
                    ll_dowe.setVisibility(View.GONE);
                }
                // Rows are redrawn after each toggle of flage.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_edit:                  //编缉
                mAdapter.flage = !mAdapter.flage;
                if (mAdapter.flage)
                {
                    ll_gon.setVisibility(View.VISIBLE);
                    ll_dowe.setVisibility(View.VISIBLE);
                    ll_vis.setVisibility(View.GONE);
                    tv_delet.setClickable(true);
                    tv_all_reders.setClickable(true);
                } else
                {
                    ll_vis.setVisibility(View.VISIBLE);
                    ll_gon.setVisibility(View.GONE);
                    ll_dowe.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_all_reders:  //全选已读
                // Marks every loaded message as read, not just the checked ones.
                updateData();
                break;
            case R.id.tv_delet:                 //删除
                // Walks mDatas in order, so positions gets ascending indices; for example, checked
                // rows 1 and 3 add [1, 3] to positions and their two ids to deleSelectid.
                deleSelectid = new ArrayList<>();
                for (int a = 0; a < mDatas.size(); a++)
                {
                    if (mDatas.get(a).isCheck)
                    {
                        deleSelect.add(mDatas.get(a));
                        deleSelectid.add("" + mDatas.get(a).getId());
                        positions.add(a);
                    }
                }
                if (deleSelect.size() != 0 && mDatas.size() != 0)
                {
                    // Rows leave mDatas before the server answers, and neither deleteShowInfo
                    // callback puts them back.
                    mDatas.removeAll(deleSelect);
                    // deleteShowInfo reads deleSelectid synchronously to build its request, so
                    // clearing deleSelect afterwards does not change what is sent.
                    deleteShowInfo();
                    mAdapter.notifyDataSetChanged();
                    deleSelect.clear();
                    mAdapter.notifyDataSetChanged();
                } else if (mDatas.size() == 0)
                {
                    Toast.makeText(this, "没有要删除的数据", Toast.LENGTH_SHORT).show();
                } else if (deleSelect.size() == 0)
                {
                    Toast.makeText(this, "请选中要删除的数据", Toast.LENGTH_SHORT).show();
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.che_all:                  //全选
                // Select-all works only in edit mode and only sets isCheck to true; it never
                // clears checks.
                if (mAdapter.flage)
                {
                    for (int i = 0; i < mDatas.size(); i++)
                    {
                        mDatas.get(i).isCheck = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Sends all loaded ids as one comma-joined msgIds value, so ids 5, 8 and 9 give "5,8,9"; an
     * empty list sends no request.
     */
    private void updateData()
    {
        String str="";
        if (mDatas != null && mDatas.size() != 0)
        {
            String url = HttpUrlConfig.READMSG;
            RequestParams params = new RequestParams();
            params.put("tid", "" + MyApplication.getUser_2().getUid());
            params.put("type", "2");
            for(int i=0;i<mDatas.size();i++)
            {
                if (i<mDatas.size()-1)
                {
                    str+=mDatas.get(i).getId()+",";
                }
                else
                {
                    str+=mDatas.get(i).getId();
                }
            }
            params.put("msgIds",str);
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler()
            {

                @Override
                public void onFailure(Throwable error, String content)
                {

                }

                @Override
                public void onSuccess(int statusCode, String content)
                {

                    try
                    {

                        JSONObject object = new JSONObject(content);

                        if ("100".equals(object.get("result")))
                        {

                            // On result "100" the list is emptied and reloaded from the server so
                            // that the new read states are drawn; transport failures are ignored.
                            mDatas.clear();
                            mAdapter.notifyDataSetChanged();
                            inithttp(false);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * 列表页点击跳转更新网络是否已读状态
     */
    protected void updateData(MessageSystemBean.MessagesBean item,final int position)
    {

            // Posts a single msgId for the tapped message; the response is parsed but the list is
            // not changed, so the row's read state only changes on the next reload.
            String url = HttpUrlConfig.READMSG;
            RequestParams params = new RequestParams();
            params.put("tid", "" + MyApplication.getUser_2().getUid());
            params.put("type", "2");
            params.put("msgId",""+item.getId());
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler()
            {

                @Override
                public void onFailure(Throwable error, String content)
                {

                }

                @Override
                public void onSuccess(int statusCode, String content)
                {

                        if(200 == statusCode)
                        {
                            try
                            {
                                JSONObject object = new JSONObject(content);
                                if ("100".equals(object.get("result")))
                                {
                                }
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                    }
                }
            });
    }

    /**
     * Joins the selected ids with a comma after each one, so ids 5 and 8 give "5,8,", and posts
     * them to the delete endpoint with tid and type.
     */
    private void deleteShowInfo()
    {
        String url = HttpUrlConfig.MESSAGEDELETE;
        String deletid = "";
        for (int w = 0; w < deleSelectid.size(); w++)
        {
            deletid += deleSelectid.get(w) + ",";

        }
        try
        {
            RequestParams params = new RequestParams();
            params.put("msgIds", deletid);
            params.put("tid", "" + MyApplication.getUser_2().getUid());
            params.put("type", "2");
            DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler()
            {

                @Override
                public void onFailure(Throwable error, String content)
                {
                    // A transport failure shows only a toast; the rows already removed from mDatas
                    // stay removed.
                    ToastUtil.showToast(SchoolDetailsActivity.this, "删除失败");
                }

                @Override
                public void onSuccess(int statusCode, String content)
                {

                    try
                    {
                        JSONObject jsonObject = new JSONObject(content);
                        // Result "102" shows a toast and nothing else; parse errors are only
                        // logged.
                        if ("102".equals(jsonObject.get("result")))
                        {
                            ToastUtil.showToast(SchoolDetailsActivity.this, "请求失败");
                        } else if ("100".equals(jsonObject.get("result")))
                        {

                            for (int i = 0; i < positions.size(); i++)
                            {
                                deleSelect.remove(positions.get(i));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
