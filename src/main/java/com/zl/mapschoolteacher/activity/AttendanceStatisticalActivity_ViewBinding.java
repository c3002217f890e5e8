/*
 * Binds AttendanceStatisticalActivity's back image, remaining-days text, view pager and two tab
 * views to its fields, and sends clicks on the back image and both tabs to the activity's
 * onViewClicked(View). Clickable views are also kept in view fields so that unbind can remove
 * their listeners after nulling the activity's fields; unbind may be called only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class AttendanceStatisticalActivity_ViewBinding implements Unbinder {
  private AttendanceStatisticalActivity target;

  private View view2131296834;

  private View view2131296361;

  private View view2131296359;

  @UiThread
  public AttendanceStatisticalActivity_ViewBinding(AttendanceStatisticalActivity target) {
    // Looks the views up under the window's decor view, so the content view must be set first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceStatisticalActivity_ViewBinding(final AttendanceStatisticalActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if iv_back is missing, naming the field and method from the description
    // string.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and pager get no listener and so need no stored view reference.
    target.mRemainDayTv = Utils.findRequiredViewAsType(source, R.id.attendStatiscal_remainDayTv, "field 'mRemainDayTv'", TextView.class);
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.attendStatiscal_todayCtv, "field 'mTodayCtv' and method 'onViewClicked'");
    target.mTodayCtv = Utils.castView(view, R.id.attendStatiscal_todayCtv, "field 'mTodayCtv'", CheckedTextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendStatiscal_joinCtv, "field 'mJoinCtv' and method 'onViewClicked'");
    target.mJoinCtv = Utils.castView(view, R.id.attendStatiscal_joinCtv, "field 'mJoinCtv'", CheckedTextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceStatisticalActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mRemainDayTv = null;
    target.mViewPage = null;
    target.mTodayCtv = null;
    target.mJoinCtv = null;

    // Detaching the listeners drops the views' references to listeners that hold the activity.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
