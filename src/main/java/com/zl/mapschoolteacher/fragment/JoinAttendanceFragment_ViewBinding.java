/*
 * Looks up the seven bound views of JoinAttendanceFragment by id in the given root, assigns them
 * to its fields, and clears them again in unbind.
 */
package com.zl.mapschoolteacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class JoinAttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set; it becomes null in unbind, which marks the binding as cleared.
   */
  private JoinAttendanceFragment target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here with an
   * exception naming the field.
   */
  @UiThread
  public JoinAttendanceFragment_ViewBinding(JoinAttendanceFragment target, View source) {
    this.target = target;

    target.mJoinNumTv = Utils.findRequiredViewAsType(source, R.id.todayStatis_joinNumTv, "field 'mJoinNumTv'", TextView.class);
    target.mJoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.todayStatis_joinRecyclerView, "field 'mJoinRecyclerView'", RecyclerView.class);
    target.mJoinLl = Utils.findRequiredViewAsType(source, R.id.todayStatis_joinLl, "field 'mJoinLl'", LinearLayout.class);
    target.mNoJoinNumTv = Utils.findRequiredViewAsType(source, R.id.todayStatis_noJoinNumTv, "field 'mNoJoinNumTv'", TextView.class);
    target.mNoJoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.todayStatis_noJoinRecyclerView, "field 'mNoJoinRecyclerView'", RecyclerView.class);
    target.mNoJoinLl = Utils.findRequiredViewAsType(source, R.id.todayStatis_noJoinLl, "field 'mNoJoinLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.attendStatis_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinAttendanceFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views and lets the fragment's null checks on
    // mSwipeRefreshLayout and mJoinLl detect a destroyed view.
    target.mJoinNumTv = null;
    target.mJoinRecyclerView = null;
    target.mJoinLl = null;
    target.mNoJoinNumTv = null;
    target.mNoJoinRecyclerView = null;
    target.mNoJoinLl = null;
    target.mSwipeRefreshLayout = null;
  }
}
