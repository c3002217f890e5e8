/*
 * Shows the current user's message list of type "1", caches the server's raw JSON reply in the app
 * files directory, and lets the user open, mark as read or delete messages. onCreate first fills
 * the list from the cached file, then inithttp fetches a fresh copy, and onResume fetches again
 * whenever the screen returns. Pull-to-refresh replaces the list through inintClassesListView,
 * while load-more sends the last item's AddDateTime as endTime and appends the reply through
 * inintClassesListViewEnd. The adapter's public flage field is the edit-mode switch that this
 * class and the adapter both read. When it is on, item taps no longer open MessageDetailsActivity,
 * and the select-all and delete controls are shown. mDatas is handed to the adapter at
 * construction and passed again to updateListView after each reload, so list changes here must be
 * followed by a notify or update call.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

/**
 * Handles its own button clicks through onClick, and each button is registered in initview.
 */
public class AddressDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ListView mAddressListView;
    /**
     * Messages in display order: cleared and refilled on a full reload, extended on load-more, and
     * item positions in the list view index into it.
     */
    List<MessageSystemBean.MessagesBean> mDatas = new ArrayList<>();
    /**
     * Checked items gathered during one delete click, removed from mDatas by equality and cleared
     * before the click handler returns.
     */
    List<MessageSystemBean.MessagesBean> deleSelect = new ArrayList<>();

    private AdressDetailsAdapter mAdressDetailAdapter;
    private Button mAllCheckButton;
    private TextView mEditTextView, mAllReadTextView, mDeleteTextView, mFinishTextView;
    private LinearLayout mAllCheckLayout, mHeadLayout;//全选按钮、已读，编辑所在的
    private LinearLayout mBackLayout;
    /**
     * String ids of the checked items, recreated on each delete click and read synchronously by
     * deleteShowInfo to build the msgIds parameter.
     */
    List<String> deleSelectid;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * List indexes of the checked items as they stood before removal; cleared at the end of the
     * same delete click.
     */
    List<Integer> positions = new ArrayList<>();
    private ImageView mPreloadImageView;//加载显示
    private LinearLayout mPullToRefreshLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_details);
        // Must be looked up before inintClassesListView runs, because that method toggles its
        // visibility.
        mPreloadImageView = findViewById(R.id.prelod_iv);
        initview();
        // The path matches the file name written by FileUtils.save in inithttp, so the last "100"
        // reply is shown at once, before the network answers.
        String mDataJson = FileUtils.reads(AddressDetailsActivity.this.getFilesDir().getPath() + "/AddressDetailsAF.txt");
        if (!TextUtils.isEmpty(mDataJson)) {
            inintClassesListView(mDataJson);
        }
        // Passes false because no pull gesture started this load, so there is no refresh indicator
        // to finish; onResume also calls inithttp, so a fresh launch sends two requests.
        inithttp(false);
    }

    private void initview() {
        mAddressListView = findViewById(R.id.ll_address_details);
        mAllCheckButton = findViewById(R.id.che_all);
        mEditTextView = findViewById(R.id.tv_edit);
        mAllReadTextView = findViewById(R.id.tv_all_reders);
        mDeleteTextView = findViewById(R.id.tv_delet);
        mFinishTextView = findViewById(R.id.tv_finish);
        mBackLayout = findViewById(R.id.credits_back);
        mAllCheckLayout = findViewById(R.id.ll_gon);
        mHeadLayout = findViewById(R.id.ll_vis);
        mPullToRefreshLinearLayout = findViewById(R.id.ll_dowe);
        mAdressDetailAdapter = new AdressDetailsAdapter(AddressDetailsActivity.this, mDatas);
        mAddressListView.setAdapter(mAdressDetailAdapter);
        mAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // In edit mode taps only affect selection, so the details screen and the read
                // request are skipped.
                if (!mAdressDetailAdapter.flage) {
                    MessageSystemBean.MessagesBean item = (MessageSystemBean.MessagesBean) mAddressListView.getAdapter().getItem(i);
                    // The read request is asynchronous, so the details screen opens without
                    // waiting for its reply.
                    updateData(item,i);
                    Intent intentdetails = new Intent(AddressDetailsActivity.this, MessageDetailsActivity.class);
                    // Passing the bean as an extra requires MessagesBean to be Serializable or
                    // Parcelable; the list index goes along as "val".
                    intentdetails.putExtra("key", item);
                    intentdetails.putExtra("val", i);
                    startActivity(intentdetails);
                }
            }
        });
        mBackLayout.setOnClickListener(this);
        mFinishTextView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mAllCheckButton.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        mAllReadTextView.setOnClickListener(this);

        mPullToRefreshLayout = findViewById(R.id.refresh_view);

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

                                                      @Override
                                                      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                                                          inithttp(true);
                                                      }

                                                      @Override
                                                      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                                                          // Paging needs the last item's timestamp as a
                                                          // cursor; with nothing loaded there is no cursor, so
                                                          // load-more is closed as succeeded without a
                                                          // request.
                                                          if (mDatas.size() != 0) {
                                                              inithttpEnd(mDatas.get(mDatas.size() - 1).getAddDateTime());//获取提交最后一个数据的时间戳
                                                          } else {
                                                              mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                                                          }
                                                      }
                                                  }

        );
    }

    /**
     * boo is true only for a pull-to-refresh, so only then is the refresh indicator closed with
     * SUCCEED or FAIL; on result "100" the reply is cached and replaces the list.
     */
    private void inithttp(final boolean boo) {
        final String url = HttpUrlConfig.MESACLASSSLISTVIEW;
        try {
            RequestParams params = new RequestParams();
            params.put("tid", MyApplication.getUser_2().getUid() + "");
            params.put("type", "1");
            DbUtils.asyncHttpClient.post(AddressDetailsActivity.this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    if (boo) {
                        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        JSONObject object = new JSONObject(content);
                        // equals with a String literal matches only when result is a JSON string;
                        // a numeric result of 100 would take neither branch.
                        if ("102".equals(object.get("result"))) {
                            ToastUtil.showToast(AddressDetailsActivity.this, "请求失败");
                            if (boo) {
                                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                            }
                        } else if ("100".equals(object.get("result"))) {
                            // Saving before parsing means the next onCreate shows exactly this
                            // reply, even if parsing it later fails.
                            FileUtils.save(AddressDetailsActivity.this, content, "AddressDetailsAF.txt");
                            inintClassesListView(content);
                            if (boo) {
                                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (boo) {
                            mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors raised while building params or posting are only logged, and no refresh
            // indicator is closed on this path.
            e.printStackTrace();
        }

    }

    //首次加载获取网络数据或本地文件的数据显示
    private void inintClassesListView(String content) {
        // Clearing makes a reload replace rather than append; mDatas is assigned only at its
        // declaration, so the null check never fails here.
        if (mDatas != null) {
            mDatas.clear();
        }
        // fastjson maps the whole reply; a missing or null messages array leaves the list empty,
        // which then shows the placeholder.
        MessageSystemBean messagesystembean = JSON.parseObject(content, MessageSystemBean.class);
        if (messagesystembean != null && messagesystembean.messages != null) {
            mDatas.addAll(messagesystembean.messages);
        }
        // With the refresh layout GONE, pull-to-refresh cannot be used again until onResume or
        // another reload returns messages.
        if (mDatas == null || mDatas.size() == 0) {
            mPreloadImageView.setVisibility(View.VISIBLE);
            mPullToRefreshLayout.setVisibility(View.GONE);
        } else {
            mPreloadImageView.setVisibility(View.GONE);
            mPullToRefreshLayout.setVisibility(View.VISIBLE);
        }
        mAdressDetailAdapter.updateListView(mDatas);
    }

    //第二次加载数据数据显示
    private void inintClassesListViewEnd(String content) {
        // Unlike inintClassesListView, nothing is cleared, so the page is added after the items
        // already shown.
        MessageSystemBean messagesystembean = JSON.parseObject(content, MessageSystemBean.class);
        if (messagesystembean != null && messagesystembean.messages != null) {
            mDatas.addAll(messagesystembean.messages);
        }
        mAdressDetailAdapter.updateListView(mDatas);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after MessageDetailsActivity closes,
        // so read state shown in the list comes from the server again.
        inithttp(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.che_all://全选按钮
                // Acts only in edit mode and only sets isCheck to true; nothing here clears the
                // checks again.
                if (mAdressDetailAdapter.flage) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).isCheck = true;
                    }
                    mAdressDetailAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.credits_back://退出按钮
                finish();
                break;
            case R.id.tv_all_reders://已读按钮
                // Marks every loaded message read, not only the checked ones; the list is reloaded
                // once the server answers.
                updateData();
                mAdressDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delet://删除按钮
                deleSelectid = new ArrayList<>();
                // Collects checked items, their ids and their indexes in one pass, e.g. with
                // checks at indexes 1 and 3, positions becomes [1, 3].
                for (int a = 0; a < mDatas.size(); a++) {
                    if (mDatas.get(a).isCheck) {
                        deleSelect.add(mDatas.get(a));
                        deleSelectid.add(mDatas.get(a).getId() + "");
                        positions.add(a);
                    }
                }
                // The items are removed locally before the server replies, so the list updates at
                // once; deleteShowInfo must run before deleSelectid.clear() because it builds the
                // id string from that list synchronously.
                if (deleSelect.size() != 0 && mDatas.size() != 0) {
                    mDatas.removeAll(deleSelect);
                    deleteShowInfo();
                    mAdressDetailAdapter.notifyDataSetChanged();
                    deleSelect.clear();
                    deleSelectid.clear();
                    positions.clear();
                    mAdressDetailAdapter.notifyDataSetChanged();
                } else if (mDatas.size() == 0) {
                    Toast.makeText(AddressDetailsActivity.this, "没有要删除的数据", Toast.LENGTH_SHORT).show();
                } else if (deleSelect.size() == 0) {
                    Toast.makeText(AddressDetailsActivity.this, "请选中要删除的数据", Toast.LENGTH_SHORT).show();
                }
                mAdressDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_edit://编辑按钮
                // Edit and finish run the same toggle; when it is on, the select-all row and
                // bottom bar appear and the header row is hidden.
                mAdressDetailAdapter.flage = !mAdressDetailAdapter.flage;
                if (mAdressDetailAdapter.flage) {
                    mAllCheckLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshLinearLayout.setVisibility(View.VISIBLE);
                    mHeadLayout.setVisibility(View.GONE);
                } else {
                    mHeadLayout.setVisibility(View.VISIBLE);
                    mAllCheckLayout.setVisibility(View.GONE);
                    mPullToRefreshLinearLayout.setVisibility(View.GONE);
                }
                mAdressDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_finish:
                // Same toggle as the edit button, so pressing finish while not in edit mode turns
                // edit mode on.
                mAdressDetailAdapter.flage = !mAdressDetailAdapter.flage;
                if (mAdressDetailAdapter.flage) {
                    mAllCheckLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshLinearLayout.setVisibility(View.VISIBLE);
                    mHeadLayout.setVisibility(View.GONE);
                } else {
                    mHeadLayout.setVisibility(View.VISIBLE);
                    mAllCheckLayout.setVisibility(View.GONE);
                    mPullToRefreshLinearLayout.setVisibility(View.GONE);
                }
                mAdressDetailAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Joins every loaded id with commas and no trailing comma, e.g. ids 3, 7 and 9 give "3,7,9";
     * an empty list sends nothing.
     */
    private void updateData() {
        if (mDatas != null && mDatas.size() != 0) {
            String id = "";
            String url = HttpUrlConfig.READMSG;
            RequestParams params = new RequestParams();
            params.put("tid", MyApplication.getUser_2().getUid() + "");
            params.put("type", "1");
            for (int i = 0; i < mDatas.size(); i++) {
                if (i < mDatas.size() - 1) {
                    id += mDatas.get(i).getId() + ",";
                } else {
                    id += mDatas.get(i).getId();
                }
            }

            params.put("msgIds", id);
            DbUtils.asyncHttpClient.post(AddressDetailsActivity.this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        if (200 == statusCode && "100".equals(new JSONObject(content).get("result"))) {
                            // The list is emptied before inithttp(false) refills it, so it shows
                            // no items until that reply arrives.
                            mDatas.clear();
                            mAdressDetailAdapter.notifyDataSetChanged();
                            inithttp(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Marks one message read through the same endpoint using msgId rather than msgIds; a "100"
     * reply is checked but triggers no local change.
     */
    protected void updateData(MessageSystemBean.MessagesBean item, final int position) {
            String url = HttpUrlConfig.READMSG;
            RequestParams params = new RequestParams();
            params.put("tid", MyApplication.getUser_2().getUid() + "");
            params.put("type", "1");

                params.put("msgId", item.getId() + "");

            DbUtils.asyncHttpClient.post(AddressDetailsActivity.this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                }

                @Override
                public void onSuccess(int statusCode,String content) {
                    try {
                        if (200 == statusCode && "100".equals(new JSONObject(content).get("result"))) {
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

    }

    /**
     * Same request as inithttp plus endTime; the result is appended by inintClassesListViewEnd
     * instead of replacing the list.
     */
    private void inithttpEnd(String time) {
        final String url = HttpUrlConfig.MESACLASSSLISTVIEW;
        try {
            RequestParams params = new RequestParams();
            params.put("tid", MyApplication.getUser_2().getUid() + "");
            params.put("type", "1");
            // time is the AddDateTime of the last loaded item, passed from onLoadMore.
            params.put("endTime", time);
            DbUtils.asyncHttpClient.post(AddressDetailsActivity.this, url, params, new MyResponseHandler() {

                @Override
                public void onFailure(Throwable error, String content) {
                    // Unlike inithttp, the load-more indicator is always closed here, because this
                    // request only starts from a load-more gesture.
                    mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        JSONObject object = new JSONObject(content);
                        if ("102".equals(object.get("result"))) {
                            ToastUtil.showToast(AddressDetailsActivity.this, "请求失败");
                            mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        } else if ("100".equals(object.get("result"))) {
                            inintClassesListViewEnd(content);
                            mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ids gathered by the delete click to MESSAGEDELETE; the items have already been
     * removed from mDatas before this request goes out.
     */
    private void deleteShowInfo() {
        String deletid = "";
        // Each id is followed by a comma, e.g. ids "5" and "9" give "5,9,".
        for (int w = 0; w < deleSelectid.size(); w++) {
            deletid += deleSelectid.get(w) + ",";
        }
        final String url = HttpUrlConfig.MESSAGEDELETE;
        try {
            RequestParams params = new RequestParams();
            params.put("msgIds", deletid);
            params.put("tid", MyApplication.getUser_2().getUid() + "");
            params.put("type", "1");
            DbUtils.asyncHttpClient.post(AddressDetailsActivity.this, url, params, new MyResponseHandler() {
                @Override
                public void onFailure(Throwable error, String content) {
                    // On failure only a toast is shown; the items already removed from mDatas come
                    // back only when a later inithttp reload returns them.
                    ToastUtil.showToast(AddressDetailsActivity.this, "发布失败，重新发布");
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(AddressDetailsActivity.this, "请求失败");
                        } else if ("100".equals(jsonObject.get("result"))) {
                            for (int i = 0; i < positions.size(); i++) {
                                Log.d("removedelet", "--------------" + positions.get(i));
                                deleSelect.remove(positions.get(i));
                            }

                            // Refreshes the adapter after a "100" reply; the local list was
                            // already changed when delete was clicked.
                            mAdressDetailAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
