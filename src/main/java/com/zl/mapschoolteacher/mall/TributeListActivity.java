/*
 * Shows a tribute ranking board for one of the signed-in teacher's classes. The first three
 * entries fill fixed header slots with avatar, name, amount and value, and the rest go into a
 * RecyclerView. onCreate loads the teacher's classes from the local database. If there is at least
 * one, it picks the first, sets up both adapters and requests that class's board from the server.
 * The choose-class view opens a drop-down of those classes. Picking one empties the list, resets
 * the header text and requests the new class's board. mList is shared with TributeListAdapter and
 * grows on each successful load.
 */
package com.zl.mapschoolteacher.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.activity.BaseActivity;
import com.zl.mapschoolteacher.adapter.TributeListAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.TributeBoardListBean;
import com.zl.mapschoolteacher.dialog.DropDownPopupWindow;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.utils.CommonUtils;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class TributeListActivity extends BaseActivity {
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.headLayout_firstNameTv)
    TextView mFirstNameTv;
    @BindView(R.id.headLayout_firstMailiValTv)
    TextView mFirstMailiValTv;
    @BindView(R.id.headLayout_firstFlowerNumTv)
    TextView mFirstFlowerNumTv;
    @BindView(R.id.head2)
    ImageView mHead2;
    @BindView(R.id.headLayout_secondNameTv)
    TextView mSecondNameTv;
    @BindView(R.id.headLayout_secondMailiValTv)
    TextView mSecondMailiValTv;
    @BindView(R.id.headLayout_secondFlowerNumTv)
    TextView mSecondFlowerNumTv;
    @BindView(R.id.head3)
    ImageView mHead3;
    @BindView(R.id.headLayout_thirdNameTv)
    TextView mThirdNameTv;
    @BindView(R.id.headLayout_thirdMailiValTv)
    TextView mThirdMailiValTv;
    @BindView(R.id.headLayout_thirdFlowerNumTv)
    TextView mThirdFlowerNumTv;
    @BindView(R.id.giftHouseIndex_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.choiseClass)
    ImageView mChoiseClass;

    /**
     * Entries ranked fourth and below. The same instance is given to the adapter, and only the
     * class-switch handler empties it.
     */
    List<TributeBoardListBean.TributeBoardBean> mList = new ArrayList<>();
    private TributeListAdapter mAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.crown_one_bg)
    ImageView crownOneBg;
    @BindView(R.id.crown_three_bg)
    ImageView crownThreeBg;
    @BindView(R.id.first_mailiValLl)
    LinearLayout firstMailiValLl;
    @BindView(R.id.second_mailiValLl)
    LinearLayout secondMailiValLl;
    @BindView(R.id.third_mailiValLl)
    LinearLayout thirdMailiValLl;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Drop-down adapter whose pos marks the highlighted class.
     */
    private ClassBaseAdapter mClassAdapter;
    /**
     * Class whose board is requested. It starts as the first course's class and changes with each
     * drop-down pick.
     */
    private String mClassId;
    /**
     * Teacher id, sent as the tid request parameter.
     */
    private String mUID;
    /**
     * Courses of this teacher from the local database. Drop-down row positions map one-to-one onto
     * this list.
     */
    private List<TeacherCourse> mCourseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute_list);
        ButterKnife.bind(this);
        setStatusBar();
        mCourseList = DbUtils.getClassByTid(MyApplication.getUser_2().getMId());
        // With no bound classes only a toast is shown: the views stay empty and no request is
        // made.
        if (mCourseList.size() > 0) {
            mClassId = mCourseList.get(0).getClassId().toString();
            mUID = String.valueOf(MyApplication.getUser_2().getMId());
            initView();
            initData();
        } else {
            Toast.makeText(this, "您还没有绑定任课班级！", Toast.LENGTH_SHORT).show();
        }
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // On Lollipop and later the status bar is drawn white.
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // From Marshmallow on, the light-status-bar flag makes the status icons dark so they stay
        // visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TributeListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);

        mClassAdapter = new ClassBaseAdapter();
        // Highlights the first class, which matches the mClassId chosen in onCreate.
        mClassAdapter.setPos(0);
    }

    private void initData() {
        // The progress indicator is dismissed in both the success and the failure callback.
        showProgress("加载中...");
        RequestParams params = new RequestParams();
        params.put("tid", mUID);
        params.put("classId", mClassId);
        AsyncHttpClient client = HttpClient.getInstance();
        // The response arrives asynchronously, so initData returns before setData runs.
        client.get(HttpUrlConfig.GET_TRIBUTE_LIST, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                cancelProgress();
                try {
                    TributeBoardListBean bean = JSON.parseObject(s, TributeBoardListBean.class);
                    // "100" means success. A missing result or bad JSON throws inside the try and
                    // shows the load-failed message.
                    if (bean.getResult().equals("100")) {
                        setData(bean);
                    } else {
                        Toast.makeText(TributeListActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TributeListActivity.this, "加载失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                cancelProgress();
                // The failure toast adds the response text handed to the callback.
                Toast.makeText(TributeListActivity.this, "加载失败:" + s, Toast.LENGTH_SHORT).show();
                super.onFailure(throwable, s);
            }
        });

    }


    /**
     * Fills the board from a parsed response. Indexes 0 to 2 go to the first, second and third
     * header slots, and any further entries are added to mList. Five entries fill all three slots
     * and add entries 3 and 4 to the list. Two entries leave the third slot as it was.
     */
    private void setData(TributeBoardListBean bean) {
        // A null data list shows a no-data toast and leaves the screen unchanged.
        if (null==bean.getData()){
            Toast.makeText(TributeListActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            return;
        }
        List<TributeBoardListBean.TributeBoardBean> list = bean.getData();
        if (list.size() > 0) {
            TributeBoardListBean.TributeBoardBean boardBean = list.get(0);
            // An empty or missing avatar URL loads the bundled default head. A URL that fails to
            // load falls back to the same image through error().
            if (boardBean.getImgUrl() != null && !TextUtils.isEmpty(boardBean.getImgUrl())) {
                Glide.with(this).load(boardBean.getImgUrl()).error(R.drawable.head).into(mHead);
            } else {
                Glide.with(this).load(R.drawable.head).into(mHead);
            }
            mFirstNameTv.setText(boardBean.getUserName());
            mFirstFlowerNumTv.setText(boardBean.getAmount());
            // The value text comes from CommonUtils.checkPointKeepTwoDecimal rather than the raw
            // value.
            mFirstMailiValTv.setText(CommonUtils.checkPointKeepTwoDecimal(boardBean.getValue()));
        }
        if (list.size() > 1) {
            TributeBoardListBean.TributeBoardBean boardBean = list.get(1);
            if (boardBean.getImgUrl() != null && !TextUtils.isEmpty(boardBean.getImgUrl())) {
                Glide.with(this).load(boardBean.getImgUrl()).error(R.drawable.head).into(mHead2);
            } else {
                Glide.with(this).load(R.drawable.head).into(mHead2);
            }

            mSecondNameTv.setText(boardBean.getUserName());
            mSecondFlowerNumTv.setText(boardBean.getAmount());
            mSecondMailiValTv.setText(CommonUtils.checkPointKeepTwoDecimal(boardBean.getValue()));
        }
        if (list.size() > 2) {
            TributeBoardListBean.TributeBoardBean boardBean = list.get(2);
            if (boardBean.getImgUrl() != null && !TextUtils.isEmpty(boardBean.getImgUrl())) {
                Glide.with(this).load(boardBean.getImgUrl()).error(R.drawable.head).into(mHead3);
            } else {
                Glide.with(this).load(R.drawable.head).into(mHead3);
            }
            mThirdNameTv.setText(boardBean.getUserName());
            mThirdFlowerNumTv.setText(boardBean.getAmount());
            mThirdMailiValTv.setText(CommonUtils.checkPointKeepTwoDecimal(boardBean.getValue()));
        }
        if (list.size() > 3) {
            // Entries from index 3 on are added. mList is not cleared here, so the caller must
            // empty it before a reload, or entries would be repeated.
            for (int i = 0; i < list.size(); i++) {
                if (i > 2) {
                    mList.add(list.get(i));
                    mAdapter.setData(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Resets the text of all three header slots to the placeholder 无 and zeros. The avatars are
     * not changed.
     */
    private void clearThirdData() {
        mFirstNameTv.setText("无");
        mFirstFlowerNumTv.setText("0");
        mFirstMailiValTv.setText("0");

        mSecondNameTv.setText("无");
        mSecondFlowerNumTv.setText("0");
        mSecondMailiValTv.setText("0");

        mThirdNameTv.setText("无");
        mThirdFlowerNumTv.setText("0");
        mThirdMailiValTv.setText("0");

    }

    /**
     * One handler for both views, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.choiseClass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.choiseClass:
                choiseClass();
                break;
        }
    }


    private void choiseClass() {
        DropDownPopupWindow.Builder builder = new DropDownPopupWindow.Builder();
        builder.setAdapter(mClassAdapter)
                .setAlpha(0.3f)
                .setAnchor(mChoiseClass)
                .setClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Moves the highlight to the picked row. The position indexes mCourseList
                        // directly, because the adapter lists it in order.
                        mClassAdapter.setPos(position);
                        TeacherCourse course = mCourseList.get(position);
                        mClassId = String.valueOf(course.getClassId());
                        // Emptying mList before initData keeps the new class's entries from being
                        // added after the old ones.
                        mList.clear();
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        initData();
                        // This runs before the new response is handled, because the request
                        // finishes asynchronously. The placeholders show until setData overwrites
                        // the slots that the new board fills.
                        clearThirdData();
                    }
                });
        builder.Build().show(this);
    }

    /**
     * Lists the teacher's class names for the drop-down and highlights the row at pos.
     */
    class ClassBaseAdapter extends BaseAdapter {

        private int pos = 0;

        /**
         * Redraws the rows so the highlight moves at once.
         */
        public void setPos(int pos) {
            this.pos = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mCourseList.size();
        }

        @Override
        public String getItem(int position) {
            return mCourseList.get(position).getClassName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New rows are built in code as centred 14sp TextViews sized 120 by 40 dp. Recycled
            // rows keep that setup.
            if (convertView == null) {
                convertView = new TextView(TributeListActivity.this);
                TextView textView = (TextView) convertView;
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColor(R.color.text_6));
                textView.setGravity(Gravity.CENTER);
                textView.setWidth(CommonUtils.dip2px(TributeListActivity.this, 120));
                textView.setHeight(CommonUtils.dip2px(TributeListActivity.this, 40));

            }

            TextView textView = (TextView) convertView;
            // The regex removes every underscore followed by one digit, so Grade7_1 becomes Grade7
            // and A_12 becomes A2.
            textView.setText(getItem(position).replaceAll("\\_\\d", ""));
            // The color is set on every bind, because a recycled row keeps the color from its last
            // use.
            if (position == pos) {
                textView.setTextColor(getResources().getColor(R.color.green_1));
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_3));
            }
            return convertView;
        }
    }

}
