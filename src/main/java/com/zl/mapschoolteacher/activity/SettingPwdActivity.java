/*
 * Lets the user change their password. Three fields are checked in order, then the old and new
 * passwords are MD5-hashed, URL-encoded and posted with the current user's id through
 * HttpUtils.updatePwd. On an "ok" status a full-screen dialog appears, and its icon is wired back
 * to this activity's onClick. That handler clears the stored users, opens WelcomeActivity and
 * finishes all activities. The one onClick thus serves both the complete button and the dialog
 * icon, told apart by view id.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.utils.Md5Util;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码！
 */
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener {
	private EditText old_et;
	private EditText new_et_first;
	private EditText new_et_again;
	private Button complete_tv;//完成！
	/**
	 * Set only when the success dialog is shown.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_pwd);
		setStatusColor();
		initView();

	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(v -> finish());
		old_et = findViewById(R.id.old_et);
		new_et_first = findViewById(R.id.new_et_first);
		new_et_again = findViewById(R.id.new_et_again);
		complete_tv = findViewById(R.id.complete_btn);
		complete_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Handles two views: complete_btn in this layout and pop_search inside the dialog built by
		// showDialogs.
		switch (v.getId()) {
			case R.id.complete_btn://完成按钮！
				// The checks stop at the first failure, each with its own toast: empty old
				// password, empty new password, empty confirmation, then a new password shorter
				// than six characters.
				if (TextUtils.isEmpty(old_et.getText().toString().trim())) {
					ToastUtil.showToast(this, "请输入原密码！");
					return;
				}
				if (TextUtils.isEmpty(new_et_first.getText().toString().trim())) {
					ToastUtil.showToast(this, "请输入新的密码！");
					return;
				}
				if (TextUtils.isEmpty(new_et_again.getText().toString().trim())) {
					ToastUtil.showToast(this, "请输入确认密码！");
					return;
				}
				// Length is measured after trimming, so "  abc12 " counts as 5 and is rejected.
				if (new_et_first.getText().toString().trim().length() < 6) {
					ToastUtil.showToast(this, "请设置新密码，至少六位！");
					return;
				}
				// The comparison uses the untrimmed text, so "abc123" and "abc123 " do not match
				// and show the mismatch toast.
				if (new_et_first.getText().toString().equals(new_et_again.getText().toString())) {
					upPassword();
				} else {
					Toast.makeText(getBaseContext(), "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.pop_search:
				// Deleting every stored user and finishing all activities leaves WelcomeActivity
				// as the only screen.
				MyApplication.getDaoSession().getUserDao().deleteAll();
				startActivity(new Intent(getBaseContext(),WelcomeActivity.class));
				MyApplication.getInstance().finishAllActivity();
				break;
			default:
				break;
		}
	}
	/**
	 * 密码更新！
	 */
	private void upPassword() {
		Map params = new HashMap<>();
		try {
			// Hashes the raw field text ("" + turns it into a String), then URL-encodes the digest
			// as UTF-8. The new password is handled the same way.
			params.put("old_pwd", URLEncoder.encode(Md5Util.getMD5String("" + old_et.getText()), "UTF-8"));
			params.put("new_pwd", URLEncoder.encode(Md5Util.getMD5String("" + new_et_first.getText()), "UTF-8"));
			//关联用户
			params.put("uid", MyApplication.getUser_2().getMId());

			// MyObserver gets the activity's context, and the overrides call super first so its
			// shared handling still runs before the toasts.
			HttpUtils.getInstance().updatePwd(params, new MyObserver<BaseNewBean>(context) {
				@Override
				public void onNext(BaseNewBean bean) {
					super.onNext(bean);
					// Any status other than "ok" shows the server's msg unchanged.
					if ("ok".equals(bean.getStatus())) {
						showDialogs();
					} else {
						ToastUtil.showToast(context, bean.getMsg());
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					ToastUtil.showToast(context, "请求失败!");
				}
			});
		} catch (Exception e) {
			// Failures while building the params, such as URLEncoder's
			// UnsupportedEncodingException, land here, and then no request is sent.
			e.printStackTrace();
		}
	}

	/**
	 * 展示提示框！
	 */
	private void showDialogs() {
		View view = this.getLayoutInflater().inflate(R.layout.layout_change_ok, null);
		ImageView pop_search = view.findViewById(R.id.pop_search);
		pop_search.setOnClickListener(this);
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Before showing, the window's y is set to the display height and its size to full screen,
		// then applied through onWindowAttributesChanged.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
		// Touching outside closes the dialog without running the pop_search branch.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
