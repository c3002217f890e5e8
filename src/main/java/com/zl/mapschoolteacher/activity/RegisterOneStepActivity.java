/*
 * First step of account registration: collects a phone number, a password typed twice and an SMS
 * verification code, then hands them on to RegisterTwoStepActivity. The code button posts the
 * phone number to HttpUrlConfig.SEND_MSG and shows a toast only when sending fails. The submit
 * button shows loadingDialog and then runs the local checks in processRegiesterData, which
 * dismisses the dialog whether it stops at a check or opens the next screen. Any WeChat or QQ
 * nickname and openid passed in by the launching intent are read in initData and forwarded
 * unchanged as extras.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zl.mapschoolteacher.Http.HttpClient;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TimeButton;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.javabean.LogonBean;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 
 */
public class RegisterOneStepActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Extras of the launching intent; null when the activity was started without any.
	 */
	private Bundle bundle;
	private LinearLayout btn_back;
	private Button login;
	private TextView service_list;
	private TextView privacy_list;
	private EditText etInputPhone;
	private EditText etInputCode;
	private TimeButton test_get_code;
	private LinearLayout activity_include;
	private ImageView bt_username_clear;
	private TextView tv_textview;
	/**
	 * Filled when a code is requested, while phoneStr is re-read at submit, so the two can differ
	 * if the user edits the field in between.
	 */
	private String phone;
	private String code;
	private EditText password;
	private EditText password_two;
	private String phoneStr;
	private String user_password;
	private ScrollView scroll_view;
	private LogonBean logonBean;
	/**
	 * Only one of the pairs weixin/wopenid or qq/qopenId is filled, chosen by the "type" extra;
	 * the other pair stays null and is still put into the next intent.
	 */
	private String weixin;
	private String wopenid;
	private String qq;
	private String qopenId;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_register);
		// Built before the views are wired, because a tap on the submit button shows it straight
		// away.
		loadingDialog = LoadingDialog
				.getLoadingDialog(RegisterOneStepActivity.this,"正在注册…");
		initData();
		inintView();
	}

	private void initData() {
		// Bundle.getString(key, "") gives the empty string when a key is missing, so a "wx" or
		// "qq" launch without nickname or openid still yields non-null values.
		bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("type")) {
			if (bundle.getString("type") != null) {
				if ("wx".equals(bundle.getString("type"))) {
					weixin = bundle.getString("nickname", "");
					wopenid = bundle.getString("openid", "");
				} else if ("qq".equals(bundle.getString("type"))) {
					qq = bundle.getString("nickname", "");
					qopenId = bundle.getString("openid", "");
				}
			}
		}
	}

	private void inintView() {
		activity_include = findViewById(R.id.activity_include);
		btn_back = activity_include.findViewById(R.id.btn_back);
		tv_textview = (TextView) activity_include
				.findViewById(R.id.tv_textview);
		tv_textview.setText("注册");
		login = findViewById(R.id.login);
		test_get_code = findViewById(R.id.button1);
		etInputPhone = findViewById(R.id.etInputPhone);
		etInputCode = findViewById(R.id.test_set_code);
		password = findViewById(R.id.password);
		password_two = findViewById(R.id.password_two);
		service_list = findViewById(R.id.service_list);
		privacy_list = findViewById(R.id.privacy_list);
		bt_username_clear = findViewById(R.id.bt_username_clear);
		btn_back.setOnClickListener(this);
		login.setOnClickListener(this);
		// The setters chain on the same button; the countdown length is given in milliseconds, so
		// 60 * 1000 is 60 seconds.
		test_get_code.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码")
				.setLenght(60 * 1000);
		test_get_code.setOnClickListener(this);
		service_list.setOnClickListener(this);
		privacy_list.setOnClickListener(this);
		bt_username_clear.setOnClickListener(this);
		scroll_view = findViewById(R.id.scroll_view);
		scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager)
							getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				// Returning false lets the ScrollView still handle the touch, so scrolling works
				// while the keyboard is closed on finger-down.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.login:
			// The dialog is shown before validation, so every exit from processRegiesterData must
			// dismiss it.
			loadingDialog.show();
			processRegiesterData();
			break;
		case R.id.service_list:
			Intent intent_service = new Intent(this, ArticleActivity.class);
			intent_service.putExtra("title", "服务条款");
			startActivity(intent_service);
			break;
		case R.id.bt_username_clear:
			etInputPhone.setText("");
			break;
		case R.id.privacy_list:
			Intent intent_privacy = new Intent(this, ArticleActivity.class);
			intent_privacy.putExtra("title", "隐私条款");
			startActivity(intent_privacy);
			break;
		case R.id.button1:
			// The number is checked for being empty first and only then for format, so an empty
			// field gets its own message.
			phone = etInputPhone.getText().toString().trim();
			if(TextUtils.isEmpty(phone)){
				showToast("请输入手机号码");
			}else
			{
				if(!Utils.isMobileNO(phone)){
					showToast("手机号码格式错误");
				}else
				{
					String url = HttpUrlConfig.SEND_MSG;
					RequestParams params = new RequestParams();
					params.put("mobile", phone);
					// Sent as a fixed value with every code request from this screen.
					params.put("codeType", "3");

					DbUtils.asyncHttpClient.post(this, url,
							params, new MyResponseHandler() {
								@Override
								public void onFailure(Throwable error,
										String content) {
									super.onFailure(error, content);
								}

								@Override
								public void onSuccess(int statusCode, String content)
								{
									super.onSuccess(statusCode, content);
									Log.d("content","--------"+content);
									// Only a 200 reply is parsed; get() throws when "result" is
									// missing, which lands in the catch and shows nothing, and a
									// value that is not equal to the string "100" or "102" gets
									// the failure toast.
									if (200 == statusCode)
									{
										try {
											JSONObject jsonObject = new JSONObject(content);
											if("100".equals(jsonObject.get("result")))
											{
												// code sent, nothing to show
											}else if("102".equals(jsonObject.get("result")))
											{
												Toast.makeText(context, "验证码发送失败", Toast.LENGTH_SHORT).show();

											}else
											{
												Toast.makeText(context, "验证码发送失败", Toast.LENGTH_SHORT).show();

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
								}
							});
				}

			}
			break;

		default:
			break;
		}

	}

	// 注册数据处理
	private void processRegiesterData() {
		// Every field is trimmed, so surrounding spaces never count toward the phone format or the
		// password length.
		phoneStr = etInputPhone.getText().toString().trim();
		user_password = password.getText().toString().trim();
		code = etInputCode.getText().toString().trim();
		if (TextUtils.isEmpty(phoneStr)) {
			showToast("请输入手机号码");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}else if(!Utils.isMobileNO(phoneStr)){
			showToast("手机号码格式错误");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}else if (TextUtils.isEmpty(user_password)) {
			showToast("请输入密码");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		} else if (user_password.length() < 6 || user_password.length() > 20) {
			showToast("密码长度为 6~20位");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		} else if (TextUtils.isEmpty(password_two.getText().toString().trim())) {
			showToast("请确认密码");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		} else if (!password.getText().toString().trim()
				.equals(password_two.getText().toString().trim())) {
			showToast("密码不一致，请重新输入");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}
		// 手机验证码
		if (TextUtils.isEmpty(etInputCode.getText().toString().trim())) {
			showToast("请输入验证码");
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			return;
		}

		// Reached only when every check passed; the code and password go on as typed, and the
		// social extras may be null.
		Intent intent = new Intent(RegisterOneStepActivity.this,
				RegisterTwoStepActivity.class);
		intent.putExtra("mobile", phoneStr);
		intent.putExtra("pwd", user_password);
		intent.putExtra("code", code);
		intent.putExtra("wx", weixin);
		intent.putExtra("wx_id", wopenid);
		intent.putExtra("qq", qq);
		intent.putExtra("qq_id", qopenId);
		startActivity(intent);
		// Dismissed after startActivity, so the dialog is gone if the user comes back to this
		// screen.
		loadingDialog.dismiss();
	}

	@Override
	public void showToast(String msg) {
		Toast.makeText(RegisterOneStepActivity.this, msg, Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Runs for touches that no child view consumed and closes the keyboard; the result is
		// whether a keyboard was actually hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		return imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	//注册帐号
	private void regiestAccount(){
		// Fills the seven registration keys with empty strings and sends them as a GET to
		// REGISTER_ACCOUNT; each callback below only defers to MyResponseHandler.
		RequestParams params=new RequestParams();
		params.put("mobile", "");
		params.put("vercode", "");
		params.put("userPwd", "");
		params.put("userName", "");
		params.put("sex", "");
		params.put("idCard", "");
		params.put("schNum", "");
		HttpClient.getInstance().get(HttpUrlConfig.REGISTER_ACCOUNT, params, new MyResponseHandler() {

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
			}
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
			
		});
	}
}
