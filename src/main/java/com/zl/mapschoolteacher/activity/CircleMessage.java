/*
 * Lists the unread class-circle replies passed in through the "data" intent extra and tells the
 * server they have been read. The "class_circle_unread" preference is cleared as soon as the
 * screen opens, before any data is checked. When the extra is missing or holds no items, nothing
 * is listed and no request is sent.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.CircleUnreadMsgAdapter;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.UnReadBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleMessage extends BaseActivity {

    @BindView(R.id.list_view)
    ListView list_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared on open whether or not the mark-read request later succeeds.
        sp.edit().putBoolean("class_circle_unread",false).apply();

        setContentView(R.layout.activity_circle_notread);
        // Must follow setContentView so that list_view can be found in the inflated layout.
        ButterKnife.bind(this);

        initView();
        initData();

    }


    private void initView() {

        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        UnReadBean data = (UnReadBean) intent.getSerializableExtra("data");


        if (data != null && data.getData() != null && data.getData().size() > 0) {

            final List<UnReadBean.UnreadData> unreadData = data.getData();
            CircleUnreadMsgAdapter circleUnreadMsgAdapter = new CircleUnreadMsgAdapter(this, unreadData);
            list_view.setAdapter(circleUnreadMsgAdapter);

            // Joins the share ids with commas: ids 5 and 8 build "5,8," and the trailing comma is
            // cut to give "5,8".
            StringBuilder ids = new StringBuilder();
            for (UnReadBean.UnreadData unreadDatum : unreadData) {
                ids.append(unreadDatum.getShareId() + ",");
            }
            String replyIds = ids.toString();
            if (replyIds.endsWith(",")) {
                replyIds = replyIds.substring(0, replyIds.length() - 1);
            }


            // 标记为已读
            Map<String, String> map = new HashMap<>();
            map.put("replyIds", replyIds);
            HttpUtils.getInstance().readReply(map, new MyObserver<BaseNewBean>(context) {
                @Override
                public void onNext(BaseNewBean bean) {
                    super.onNext(bean);
                    // Only a rejected status is reported; success and network errors stay silent.
                    if (!"ok".equals(bean.getStatus())) {
                        ToastUtil.showToast(context,bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });


        }
    }
}
