/*
 * Binds the attendance screen's widgets to fields of an AttendanceActivity and wires seven of them
 * to that activity's single onViewClicked handler. The constructor looks each widget up by
 * resource id under a source view, casts it to the field's declared type and stores it on the
 * target. Clickable widgets are also kept in this object's own fields. unbind later reverses all
 * of this: it clears the target's fields and detaches every click listener, and it may run only
 * once per binding.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  /**
   * Clickable widgets are held here only so that unbind can still reach them and detach their
   * listeners after the target's fields have been cleared.
   */
  private View view2131296387;

  private View view2131296385;

  private View view2131296386;

  private View view2131296393;

  private View view2131296388;

  private View view2131296398;

  private View view2131296395;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the quoted description names
    // the field and method in that error; castView likewise reports a widget of the wrong type.
    view = Utils.findRequiredView(source, R.id.attendance_backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.attendance_backIv, "field 'mBackIv'", ImageView.class);
    view2131296387 = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts after a click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable widget calls this same handler, so onViewClicked must tell them apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    // Widgets without click handling are looked up and cast in one call and are not kept in this
    // object, since unbind has no listener to remove from them.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.attendance_dateTv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendance_allComeTv, "field 'mAllComeTv' and method 'onViewClicked'");
    target.mAllComeTv = Utils.castView(view, R.id.attendance_allComeTv, "field 'mAllComeTv'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_amCTv, "field 'mAmCTv' and method 'onViewClicked'");
    target.mAmCTv = Utils.castView(view, R.id.attendance_amCTv, "field 'mAmCTv'", CheckedTextView.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendance_pmCTv, "field 'mPmCTv' and method 'onViewClicked'");
    target.mPmCTv = Utils.castView(view, R.id.attendance_pmCTv, "field 'mPmCTv'", CheckedTextView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.attendance_searchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.attendance_searchIv, "field 'mSearchIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attendance_cancleTv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = Utils.castView(view, R.id.attendance_cancleTv, "field 'mCancleTv'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.attendance_emptyIv, "field 'mEmptyIv'", ImageView.class);
    target.mSideTitleTv = Utils.findRequiredViewAsType(source, R.id.attendance_sideTitleTv, "field 'mSideTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendance_sendBtn, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.attendance_sendBtn, "field 'mSendBtn'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.attendance_sidebar, "field 'mSidebar'", SideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attendance_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.attendance_scrollTopBtn, "field 'mScrollTopBtn' and method 'onViewClicked'");
    target.mScrollTopBtn = Utils.castView(view, R.id.attendance_scrollTopBtn, "field 'mScrollTopBtn'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, so any later use of them
    // on the activity will find null.
    target.mBackIv = null;
    target.mDateTv = null;
    target.mAllComeTv = null;
    target.mAmCTv = null;
    target.mPmCTv = null;
    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mCancleTv = null;
    target.mEmptyIv = null;
    target.mSideTitleTv = null;
    target.mSendBtn = null;
    target.mSidebar = null;
    target.mRecyclerView = null;
    target.mScrollTopBtn = null;

    // Each listener's anonymous class captures the target, so it is removed to stop the views from
    // keeping the activity reachable; the order of these pairs does not matter.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
