/*
 * Shows and edits four notification switches (system, school, classes, job) stored on the server
 * for each user. Each onResume posts the user id to getUserWarn and, when "result" is "100", sets
 * the switches from the "datas" object. It then attaches listeners that post each change to
 * saveUserWarn through save. Both requests use the shared DbUtils.asyncHttpClient and expect the
 * same reply shape: "result" "100" for success, otherwise an optional "msg" shown as a toast.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

public class SignWarnActivity extends BaseActivity {

	/**
	 * The keys sent to the server match these field names.
	 */
	Switch system;
	Switch school;
	Switch classes;
	Switch job;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_warn);
		setStatusColor();
		system=findViewById(R.id.system);
		school=findViewById(R.id.school);
		classes=findViewById(R.id.classes);
		job=findViewById(R.id.job);
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				finish();
			}
		});
	}

	@Override protected void onResume() {
		// Reloaded on every resume, so changes made elsewhere show up when returning to this
		// screen.
		super.onResume();
		RequestParams params = new RequestParams();
		params.put("id", MyApplication.getUser_2().getMId());
		DbUtils.asyncHttpClient.post(this, HttpUrlConfig.getUserWarn,params,new AsyncHttpResponseHandler() {
			@Override public void onSuccess(int i, String s) {
				JSONObject jsonObjectresul = JSON.parseObject(s);
				// Any other result leaves the switches unchanged and shows msg only when it is
				// non-empty.
				if("100".equals(jsonObjectresul.getString("result"))){
					JSONObject jsonObject = jsonObjectresul.getJSONObject("datas");
					if(jsonObject.getBoolean("system")){
						system.setChecked(true);
					}else {
						system.setChecked(false);
					}
					if(jsonObject.getBoolean("school")){
						school.setChecked(true);
					}else {
						school.setChecked(false);
					}
					if(jsonObject.getBoolean("classes")){
						classes.setChecked(true);
					}else {
						classes.setChecked(false);
					}
					if(jsonObject.getBoolean("job")){
						job.setChecked(true);
					}else {
						job.setChecked(false);
					}
				}else if(!TextUtils.isEmpty(jsonObjectresul.getString("msg"))){
					ToastUtil.showToast(SignWarnActivity.this,jsonObjectresul.getString("msg"));
				}
				// Listeners are attached after the values are applied, so on the first load,
				// setting the switches from the server does not post a save. They are attached
				// whatever the result was.
				system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						save("system",b);
					}
				});

				school.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						save("school",b);
					}
				});

				classes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						save("classes",b);
					}
				});
				job.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						save("job",b);
					}
				});
			}
		});
	}

	/**
	 * Saves one switch: type is the switch key and value is "true" or "false". For example,
	 * turning off job posts type=job, value=false.
	 */
	private void save(String type,boolean b){
		RequestParams params = new RequestParams();
		params.put("id", MyApplication.getUser_2().getMId());
		params.put("value",""+b);
		params.put("type",type);
		DbUtils.asyncHttpClient.post(this, HttpUrlConfig.saveUserWarn,params,new AsyncHttpResponseHandler() {
			// Shows only the success toast or the server's message. The switch is not reverted
			// when the server reports a failure.
			@Override public void onSuccess(int i, String s) {
				JSONObject jsonObjectresul = JSON.parseObject(s);
				if("100".equals(jsonObjectresul.getString("result"))){
					ToastUtil.showToast(SignWarnActivity.this,"保存成功");
				}else if(!TextUtils.isEmpty(jsonObjectresul.getString("msg"))){
					ToastUtil.showToast(SignWarnActivity.this,jsonObjectresul.getString("msg"));
				}
			}
		});

	}
}
