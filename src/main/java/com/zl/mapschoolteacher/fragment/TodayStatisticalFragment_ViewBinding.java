/*
 * Assigns the seven bound views of a TodayStatisticalFragment by looking each one up by id in the
 * given root view. It holds the fragment until unbind, which sets every one of those fields back
 * to null. ButterKnife.bind constructs it and hands it back as the Unbinder.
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

public class TodayStatisticalFragment_ViewBinding implements Unbinder {
  private TodayStatisticalFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has a different
   * type. The quoted field name is only used in that error's message.
   */
  @UiThread
  public TodayStatisticalFragment_ViewBinding(TodayStatisticalFragment target, View source) {
    this.target = target;

    target.mNoAttendNumTv = Utils.findRequiredViewAsType(source, R.id.todayStatis_noAttendNumTv, "field 'mNoAttendNumTv'", TextView.class);
    target.mNoAttendRecyclerView = Utils.findRequiredViewAsType(source, R.id.todayStatis_noAttendRecyclerView, "field 'mNoAttendRecyclerView'", RecyclerView.class);
    target.mNoAttendLl = Utils.findRequiredViewAsType(source, R.id.todayStatis_noAttendLl, "field 'mNoAttendLl'", LinearLayout.class);
    target.mAttendNumTv = Utils.findRequiredViewAsType(source, R.id.todayStatis_attendNumTv, "field 'mAttendNumTv'", TextView.class);
    target.mAttendRecyclerView = Utils.findRequiredViewAsType(source, R.id.todayStatis_attendRecyclerView, "field 'mAttendRecyclerView'", RecyclerView.class);
    target.mAttendLl = Utils.findRequiredViewAsType(source, R.id.todayStatis_attendLl, "field 'mAttendLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.attendStatis_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayStatisticalFragment target = this.target;
    // Guards against a second unbind, since the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later call hits the guard above.
    this.target = null;

    // With these fields null the fragment holds no views, which is why its request callback checks
    // for null before using them.
    target.mNoAttendNumTv = null;
    target.mNoAttendRecyclerView = null;
    target.mNoAttendLl = null;
    target.mAttendNumTv = null;
    target.mAttendRecyclerView = null;
    target.mAttendLl = null;
    target.mSwipeRefreshLayout = null;
  }
}
