/*
 * Binds CompleteClassWorkActivity's annotated fields to layout views by id, and forwards clicks on
 * the back, submit and cancel-search views to onViewClicked(View). The constructor finds and casts
 * each required view from the source and attaches debounced click listeners, keeping those three
 * views in their own fields. unbind clears every field and listener and may run only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class CompleteClassWorkActivity_ViewBinding implements Unbinder {
  private CompleteClassWorkActivity target;

  /**
   * The three clickable views are held apart from target's fields so unbind can still detach their
   * listeners after the target reference is dropped.
   */
  private View backIvView;

  private View submitTvView;

  private View cancelSearchTvView;

  @UiThread
  public CompleteClassWorkActivity_ViewBinding(CompleteClassWorkActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteClassWorkActivity_ViewBinding(final CompleteClassWorkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error when the id is absent from the layout; this string names
    // the field and method in that message.
    view = Utils.findRequiredView(source, R.id.completeClaWork_backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.completeClaWork_backIv, "field 'mBackIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.completeClaWork_titleTv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.completeClaWork_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.completeClaWork_submitTv, "field 'mSubmitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.completeClaWork_searchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.completeClaWork_searchLl, "field 'mSearchLl'", LinearLayout.class);
    // The activity's initListener later sets its own listener on this view, replacing this one,
    // because binding happens first in onCreate.
    view = Utils.findRequiredView(source, R.id.completeClaWork_cancelSearchTv, "field 'mCancelSearchTv' and method 'onViewClicked'");
    target.mCancelSearchTv = Utils.castView(view, R.id.completeClaWork_cancelSearchTv, "field 'mCancelSearchTv'", TextView.class);
    cancelSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.completeClaWork_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.completeClaWork_sidebar, "field 'mSidebar'", SideBar.class);
    target.mSideTitleTv = Utils.findRequiredViewAsType(source, R.id.completeClaWork_sideTitleTv, "field 'mSideTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteClassWorkActivity target = this.target;
    // Fails fast on a repeated call, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mSubmitTv = null;
    target.mSearchEt = null;
    target.mSearchLl = null;
    target.mCancelSearchTv = null;
    target.mRecyclerView = null;
    target.mSidebar = null;
    target.mSideTitleTv = null;

    // Each listener is removed before its field is dropped, so the views stop referring back to
    // the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    cancelSearchTvView.setOnClickListener(null);
    cancelSearchTvView = null;
  }
}
