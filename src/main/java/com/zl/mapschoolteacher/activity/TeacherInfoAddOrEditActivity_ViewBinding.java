/*
 * Binds the views of the teacher-info add/edit screen to fields of TeacherInfoAddOrEditActivity
 * and sends clicks on five of them to its onViewClicked. The two-argument constructor looks up
 * each view by id under the source view, casts it, and stores it on the target. It also keeps its
 * own reference to each clickable view, so unbind can detach the listeners later. The one-argument
 * constructor uses the window's decor view as the source. unbind clears the target's fields and
 * the listeners, and calling it a second time throws IllegalStateException.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class TeacherInfoAddOrEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared, which is how unbind detects a
   * repeated call.
   */
  private TeacherInfoAddOrEditActivity target;

  /**
   * The clickable views are kept apart from the target's fields so unbind can still reach them to
   * remove listeners after it has nulled those fields.
   */
  private View cancleTvView;
  private View choiseClassLlView;
  private View choiseCourseLlView;
  private View isMasterLlView;
  private View saveBtnView;

  @UiThread
  public TeacherInfoAddOrEditActivity_ViewBinding(TeacherInfoAddOrEditActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's layout, so setContentView
    // must already have run or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoAddOrEditActivity_ViewBinding(final TeacherInfoAddOrEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.editTeaInfo_titleTv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTeaInfo_cancleTv, "field 'mCancleTv' and method 'onViewClicked'");
    target.mCancleTv = Utils.castView(view, R.id.editTeaInfo_cancleTv, "field 'mCancleTv'", TextView.class);
    cancleTvView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. It then forwards the clicked
    // view, so the single onViewClicked handler must tell the five views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mChoiseClassTv = Utils.findRequiredViewAsType(source, R.id.editTeaInfo_choiseClassTv, "field 'mChoiseClassTv'", TextView.class);
    // The image view is only bound as a field and gets no click listener; the enclosing layout
    // bound next is the clickable one.
    target.mChoiseClassIv = Utils.findRequiredViewAsType(source, R.id.editTeaInfo_choiseClassIv, "field 'mChoiseClassIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.editTeaInfo_choiseClassLl, "field 'mChoiseClassLl' and method 'onViewClicked'");
    target.mChoiseClassLl = Utils.castView(view, R.id.editTeaInfo_choiseClassLl, "field 'mChoiseClassLl'", LinearLayout.class);
    choiseClassLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mChoiseCourseTv = Utils.findRequiredViewAsType(source, R.id.editTeaInfo_choiseCourseTv, "field 'mChoiseCourseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTeaInfo_choiseCourseLl, "field 'mChoiseCourseLl' and method 'onViewClicked'");
    target.mChoiseCourseLl = Utils.castView(view, R.id.editTeaInfo_choiseCourseLl, "field 'mChoiseCourseLl'", LinearLayout.class);
    choiseCourseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIsMasterTv = Utils.findRequiredViewAsType(source, R.id.editTeaInfo_isMasterTv, "field 'mIsMasterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTeaInfo_isMasterLl, "field 'mIsMasterLl' and method 'onViewClicked'");
    target.mIsMasterLl = Utils.castView(view, R.id.editTeaInfo_isMasterLl, "field 'mIsMasterLl'", LinearLayout.class);
    isMasterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editTeaInfo_saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.editTeaInfo_saveBtn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoAddOrEditActivity target = this.target;
    // A second unbind finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding on to views after unbinding.
    target.mTitleTv = null;
    target.mCancleTv = null;
    target.mChoiseClassTv = null;
    target.mChoiseClassIv = null;
    target.mChoiseClassLl = null;
    target.mChoiseCourseTv = null;
    target.mChoiseCourseLl = null;
    target.mIsMasterTv = null;
    target.mIsMasterLl = null;
    target.mSaveBtn = null;

    // Each anonymous listener captures target, so it is removed from its view before the reference
    // is dropped; otherwise the view would keep the activity reachable.
    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    choiseClassLlView.setOnClickListener(null);
    choiseClassLlView = null;
    choiseCourseLlView.setOnClickListener(null);
    choiseCourseLlView = null;
    isMasterLlView.setOnClickListener(null);
    isMasterLlView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
