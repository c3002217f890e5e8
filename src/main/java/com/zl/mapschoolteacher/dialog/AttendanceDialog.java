/*
 * Shows a non-cancelable, centred message dialog whose text is parsed as HTML. A Builder collects
 * the text, theme and optional close listener, and Build(Activity) creates the dialog. The close
 * icon dismisses the dialog, or, when a listener was set, passes the dialog to that listener
 * instead.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.dialog.interfaces.DialogCancleClickListener;
import com.zl.mapschoolteacher.utils.CommonUtils;

/**根据自己情况重写的弹出框
 */
public class AttendanceDialog extends Dialog{

	/**
	 * initView reads this for the screen width, so the dialog has to be created through the
	 * Activity constructor, as Build does.
	 */
	Activity activity;
	private String contentStr;
	private DialogCancleClickListener clickCancleListener;

	public ImageView closeIv;
	private TextView contentTv;

	private TextView confirmTv;


	public AttendanceDialog(@NonNull Context context, int themeResId, Builder builder) {
		super(context, themeResId);
		contentStr = builder.contentStr;
		clickCancleListener = builder.clickCancleListener;
	}
	public AttendanceDialog(Activity mContext, Builder builder) {
		this(mContext, builder.themeResId,builder);
		this.activity = mContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_attendance);
		initView();
	}

	private void initView() {
		closeIv = findViewById(R.id.attendance_closeIv);
		contentTv = findViewById(R.id.attendance_contentTv);
		// contentStr is treated as HTML markup, not plain text.
		contentTv.setText(Html.fromHtml(contentStr));
		if(clickCancleListener == null){//关闭
			closeIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dismiss();
				}
			});
		}else{
			closeIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener replaces dismissal; the dialog stays open unless the listener
					// dismisses it.
					clickCancleListener.onDialogCancleClickListener(AttendanceDialog.this);
				}
			});
		}

		// The back key and outside touches can't close it, so the close icon is the only way out.
		setCancelable(false);

		/**设置dialog的详细信息**/
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		// Nothing behind the dialog is dimmed, and the empty BitmapDrawable leaves the layout's
		// own background visible.
		window.setDimAmount(0.0f);
		window.setBackgroundDrawable(new BitmapDrawable());
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.alpha = 0.9f;
		// Width is the screen width minus CommonUtils.dip2px of 100.
		wl.width = activity.getWindowManager().getDefaultDisplay().getWidth()- CommonUtils.dip2px(activity.getApplicationContext(), 100);
		window.setAttributes(wl);
	}

	public static class Builder
	{
		private String contentStr;

		/**
		 * Stays 0 unless set, and 0 makes Dialog fall back to the platform's default dialog theme.
		 */
		private int themeResId;

		private DialogCancleClickListener clickCancleListener;//取消按钮点击监听

		public Builder setThemeResId(int themeResId) {
			this.themeResId = themeResId;
			return this;
		}

		public Builder setClickCancleListener(DialogCancleClickListener listener)
		{
			this.clickCancleListener = listener;
			return this;
		}

		public Builder setContentStr(String contentStr) {
			this.contentStr = contentStr;
			return this;
		}

		public AttendanceDialog Build(Activity context)
		{
			return new AttendanceDialog(context, this);
		}
	}
}
