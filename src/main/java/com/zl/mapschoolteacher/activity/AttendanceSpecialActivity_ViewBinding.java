/*
 * Binds the views of AttendanceSpecialActivity's layout to its fields and routes clicks on eight
 * of them to its single onViewClicked(View) method, which tells them apart by view id. The
 * constructor looks each view up by id under a root view and casts it to the field's type. For
 * clickable views it also keeps a reference in a view field, so that unbind can later detach the
 * listener. unbind must run at most once, after binding, and leaves the activity's view fields
 * null, so the activity must not touch them afterwards.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class AttendanceSpecialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AttendanceSpecialActivity target;

  /**
   * Each of these view fields holds one clickable view whose listener was set in the constructor;
   * unbind clears the listener through it and then drops the reference.
   */
  private View view2131296370;

  private View view2131296372;

  private View view2131296368;

  private View view2131296369;

  private View view2131296375;

  private View view2131296371;

  private View view2131296380;

  private View view2131296377;

  @UiThread
  public AttendanceSpecialActivity_ViewBinding(AttendanceSpecialActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceSpecialActivity_ViewBinding(final AttendanceSpecialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source, naming the field and method
    // from this description string, so a layout missing any of these views fails at bind time
    // rather than with a later null pointer.
    view = Utils.findRequiredView(source, R.id.attendanceSpe_backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.attendanceSpe_backIv, "field 'mBackIv'", ImageView.class);
    view2131296370 = view;
    // The debouncing listener ignores clicks that follow the first one too closely, so a double
    // tap usually triggers onViewClicked once; p0 is the clicked view, which lets the activity
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in a view
    // field, since unbind only needs to null the activity's field for them.
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.titleRl, "field 'mTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.attendanceSpe_dateLl, "field 'mDateLl' and method 'onViewClicked'");
    target.mDateLl = Utils.castView(view, R.id.attendanceSpe_dateLl, "field 'mDateLl'", LinearLayout.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_dateTv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attendanceSpe_allComeTv, "field 'mAllComeTv' and method 'onViewClicked'");
    target.mAllComeTv = Utils.castView(view, R.id.attendanceSpe_allComeTv, "field 'mAllComeTv'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View, so no cast is done here.
    target.mShadeView = Utils.findRequiredView(source, R.id.attendanceSpe_shadeView, "field 'mShadeView'");
    view = Utils.findRequiredView(source, R.id.attendanceSpe_amCTv, "field 'mAmCTv' and method 'onViewClicked'");
    target.mAmCTv = Utils.castView(view, R.id.attendanceSpe_amCTv, "field 'mAmCTv'", CheckedTextView.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendanceSpe_pmCTv, "field 'mPmCTv' and method 'onViewClicked'");
    target.mPmCTv = Utils.castView(view, R.id.attendanceSpe_pmCTv, "field 'mPmCTv'", CheckedTextView.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_searchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_searchIv, "field 'mSearchIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attendanceSpe_cancleTv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = Utils.castView(view, R.id.attendanceSpe_cancleTv, "field 'mCancleTv'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendanceSpe_sendBtn, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.attendanceSpe_sendBtn, "field 'mSendBtn'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attendanceSpe_scrollTopBtn, "field 'mScrollTopBtn' and method 'onViewClicked'");
    target.mScrollTopBtn = Utils.castView(view, R.id.attendanceSpe_scrollTopBtn, "field 'mScrollTopBtn'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_sidebar, "field 'mSidebar'", SideBar.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_emptyIv, "field 'mEmptyIv'", ImageView.class);
    target.mSideTitleTv = Utils.findRequiredViewAsType(source, R.id.attendanceSpe_sideTitleTv, "field 'mSideTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSpecialActivity target = this.target;
    // Reads and clears target before anything else, so a second call finds null and throws instead
    // of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.mBackIv = null;
    target.mTitleRl = null;
    target.mDateLl = null;
    target.mDateTv = null;
    target.mAllComeTv = null;
    target.mShadeView = null;
    target.mAmCTv = null;
    target.mPmCTv = null;
    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mCancleTv = null;
    target.mSendBtn = null;
    target.mScrollTopBtn = null;
    target.mRecyclerView = null;
    target.mSidebar = null;
    target.mEmptyIv = null;
    target.mSideTitleTv = null;

    // Removing the listeners breaks the reference from each view back to its anonymous listener,
    // which holds the activity; the stored view fields are the only way to reach these views here,
    // because the activity's fields were already nulled.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
