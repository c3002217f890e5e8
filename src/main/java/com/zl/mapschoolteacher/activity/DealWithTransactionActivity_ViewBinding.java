/*
 * Fills and clears the @BindView fields of DealWithTransactionActivity. The one-argument
 * constructor uses the activity's decor view as the lookup root. The two-argument one finds each
 * id in source and casts it to the field's type, failing when a view is missing. unbind nulls
 * every field and may be called only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class DealWithTransactionActivity_ViewBinding implements Unbinder {
  private DealWithTransactionActivity target;

  @UiThread
  public DealWithTransactionActivity_ViewBinding(DealWithTransactionActivity target) {
    // Delegating with the decor view searches the whole window content, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealWithTransactionActivity_ViewBinding(DealWithTransactionActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or its view has
    // another type.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_backIv, "field 'mBackIv'", ImageView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_classTv, "field 'mClassTv'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_submitTv, "field 'mSubmitTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_sidebar, "field 'mSidebar'", SideBar.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_emptyIv, "field 'mEmptyIv'", ImageView.class);
    target.mSideTitleTv = Utils.findRequiredViewAsType(source, R.id.dealWithTrans_sideTitleTv, "field 'mSideTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealWithTransactionActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mBackIv = null;
    target.mClassTv = null;
    target.mSubmitTv = null;
    target.mRecyclerView = null;
    target.mSidebar = null;
    target.mEmptyIv = null;
    target.mSideTitleTv = null;
  }
}
