/*
 * Binds ReadLiabilityActivity's back button and title to its fields and sends back-button clicks
 * to onViewClicked. unbind nulls both fields, removes the listener, and throws if called a second
 * time.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class ReadLiabilityActivity_ViewBinding implements Unbinder {
  private ReadLiabilityActivity target;

  private View ivBackView;

  @UiThread
  public ReadLiabilityActivity_ViewBinding(ReadLiabilityActivity target) {
    // The decor view is the lookup root, so this constructor works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadLiabilityActivity_ViewBinding(final ReadLiabilityActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws, with the quoted field description, if iv_back or tv_title is missing from
    // the layout or is a view of another class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadLiabilityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    // The listener holds the activity, so it is detached before the stored view reference is
    // dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
