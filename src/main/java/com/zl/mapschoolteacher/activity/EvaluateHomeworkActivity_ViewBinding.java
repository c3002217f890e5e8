/*
 * Binds the views of an EvaluateHomeworkActivity layout into the activity's fields and routes
 * clicks on four of them to the activity's onViewClicked. The two-argument constructor looks up
 * every id under the given root view, and Utils throws if any required id is missing or has the
 * wrong type. Four view fields keep the clickable views so that unbind can detach their listeners
 * after clearing the activity's fields. unbind works only once, because it nulls target, which its
 * own guard checks.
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

public class EvaluateHomeworkActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind and marks the binding as
   * cleared.
   */
  private EvaluateHomeworkActivity target;

  /**
   * This field and the next three keep the four clickable views, because unbind needs them to
   * remove the listeners after the activity's fields are cleared.
   */
  private View view2131296556;

  private View view2131296564;

  private View view2131296558;

  private View view2131296557;

  @UiThread
  public EvaluateHomeworkActivity_ViewBinding(EvaluateHomeworkActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateHomeworkActivity_ViewBinding(final EvaluateHomeworkActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent, so it
    // names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.completeClaWork_backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.completeClaWork_backIv, "field 'mBackIv'", ImageView.class);
    view2131296556 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeClaWork_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.completeClaWork_submitTv, "field 'mSubmitTv'", TextView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeClaWork_classesTv, "field 'mClassTv' and method 'onViewClicked'");
    target.mClassTv = Utils.castView(view, R.id.completeClaWork_classesTv, "field 'mClassTv'", TextView.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.completeClaWork_searchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.completeClaWork_searchLl, "field 'mSearchLl'", LinearLayout.class);
    target.mCancelSearchTv = Utils.findRequiredViewAsType(source, R.id.completeClaWork_cancelSearchTv, "field 'mCancelSearchTv'", TextView.class);
    // The review view is bound only for its click handler and gets no field, so unbind clears its
    // listener but has no field to null.
    view = Utils.findRequiredView(source, R.id.completeClaWork_reviewTv, "method 'onViewClicked'");
    view2131296557 = view;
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
    EvaluateHomeworkActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mSubmitTv = null;
    target.mClassTv = null;
    target.mSearchEt = null;
    target.mSearchLl = null;
    target.mCancelSearchTv = null;
    target.mRecyclerView = null;
    target.mSidebar = null;
    target.mSideTitleTv = null;

    // Removing the listeners drops the anonymous listeners, which reference the activity.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
