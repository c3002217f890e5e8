/*
 * Binds KaoQinRecordActivity's annotated fields to views looked up by id and routes clicks on the
 * back icon to onViewClicked, keeping that view so unbind can detach its listener. The
 * two-argument constructor does the work, and the one-argument form searches from the activity's
 * decor view. unbind clears every bound field and the listener, and it throws if called a second
 * time.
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

import com.zl.mapschoolteacher.R;

public class KaoQinRecordActivity_ViewBinding implements Unbinder {
  private KaoQinRecordActivity target;

  private View ivBackView;

  @UiThread
  public KaoQinRecordActivity_ViewBinding(KaoQinRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoQinRecordActivity_ViewBinding(final KaoQinRecordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout; the description
    // string names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.kaoqinRecord_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoQinRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a second unbind hits the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
