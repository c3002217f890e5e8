/*
 * Shows one message passed in by the caller, copying its title, content, sender and send time into
 * text views. initData must run before initView, since initView reads the message that initData
 * takes from the intent.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.DateUtils;

import java.util.Date;

/**
 * 消息详情页面
 */
public class MessageDetailsActivity extends BaseActivity {

	private TextView tv_titil_name;
	private LinearLayout ll_delete;
	private TextView tv_message;
	private TextView tv_time;
	private TextView tv_text;
	private TextView tv_name;
	private Button btn_delelt;
	private MsgListBean.DataBean.ListDataBean address;

	/**
	 * List position of the message in the caller's list.
	 */
	int positiond;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_activity);
		initData();
		initView();
	}

	/**
	 * The caller must put the message under "key" and an Integer position under "val"; a missing
	 * "val" makes the Integer unboxing throw.
	 */
	private void initData() {
		//获取对象数据
		address = (MsgListBean.DataBean.ListDataBean) getIntent().getSerializableExtra("key");
		//获取位置
		positiond = (Integer) getIntent().getSerializableExtra("val");
	}

	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(view -> finish());
		ll_delete = findViewById(R.id.ll_delete);
		tv_message = findViewById(R.id.tv_message);
		tv_time = findViewById(R.id.tv_time);
		tv_text = findViewById(R.id.tv_text);
		tv_name = findViewById(R.id.tv_name);
		tv_titil_name = findViewById(R.id.tv_titil_name);

		// The content is shown indented by three spaces, and addTime is read as epoch milliseconds
		// by Date(long) and formatted as year-month-day hour:minute.
		tv_titil_name.setText(address.getTitle());
		//内容信息
		tv_message.setText("   " + address.getContent());
		//发信人
		tv_name.setText(address.getSenderName());
		//解析时间
		String s = DateUtils.getStringDate(new Date(address.getAddTime()), "yyyy-MM-dd HH:mm");
		//设置时间
		tv_time.setText(s);
	}
}
