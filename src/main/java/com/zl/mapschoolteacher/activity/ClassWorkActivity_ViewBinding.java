/*
 * Connects ClassWorkActivity's annotated view fields to the views in its layout and sends
 * back-button clicks to onViewClicked. The constructor looks up each view by id in the source view
 * and casts it to the field's type. unbind reverses this: it clears every field and detaches the
 * click listener. The description strings only feed the error raised when a required view is
 * missing.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zl.mapschoolteacher.R;

public class ClassWorkActivity_ViewBinding implements Unbinder {
  private ClassWorkActivity target;

  private View ivBackView;

  @UiThread
  public ClassWorkActivity_ViewBinding(ClassWorkActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassWorkActivity_ViewBinding(final ClassWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept in its own field so unbind can remove the listener later.
    // DebouncingOnClickListener drops clicks that arrive in rapid succession.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mDataStateIv = Utils.findRequiredViewAsType(source, R.id.dataStateIv, "field 'mDataStateIv'", ImageView.class);
    target.mDataStateTv = Utils.findRequiredViewAsType(source, R.id.dataStateTv, "field 'mDataStateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classWork_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classWork_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassWorkActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mDataStateIv = null;
    target.mDataStateTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
