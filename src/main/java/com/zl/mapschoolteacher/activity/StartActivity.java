/*
 * Splash screen that plays a fade animation on a full-screen image. When the animation ends it
 * picks the next screen: GuideActivity on first start, WelcomeActivity when no user is stored,
 * MainActivity otherwise.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.User;
import com.zl.mapschoolteacher.utils.SPUtils;

import java.util.List;

/**
 * 欢迎界面！
 */
public class StartActivity extends BaseActivity implements Animation.AnimationListener {

	private ImageView ivStart;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features have to be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// The stored "userid" is reset on every launch.
		SPUtils.setString(this,"userid","");
		ivStart = findViewById(R.id.iv_start);
		// 加载动画
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.start_alpha);
		ivStart.startAnimation(anim);
		anim.setAnimationListener(this);
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Defaults to true when the flag was never written, so a fresh install sees the guide. The
		// flag is not changed here.
		boolean isFirstStart = SPUtils.getBoolean(this, "isFirstStart", true);
		if (isFirstStart) {
			goToNextActivity(GuideActivity.class);
		} else {
			List<User> list = MyApplication.getDaoSession().getUserDao().loadAll();
			// A null or empty user table leads to WelcomeActivity; any stored user leads to
			// MainActivity.
			if (null == list || list.size() == 0) {
				goToNextActivity(WelcomeActivity.class);
			} else {
				goToNextActivity(MainActivity.class);
			}
		}
	}
}
