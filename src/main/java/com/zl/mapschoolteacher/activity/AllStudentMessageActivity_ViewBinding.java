/*
 * Connects AllStudentMessageActivity's annotated fields to views under a root view and routes
 * clicks on the back, message and dial views to target.onViewClicked. The constructor performs
 * every lookup at once and throws if an id is missing or a view has the wrong type. unbind nulls
 * the fields and detaches the listeners, and it may run only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class AllStudentMessageActivity_ViewBinding implements Unbinder {
  private AllStudentMessageActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivBackView;

  private View msgIvView;

  private View dailIvView;

  @UiThread
  public AllStudentMessageActivity_ViewBinding(AllStudentMessageActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStudentMessageActivity_ViewBinding(final AllStudentMessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the exception thrown when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call.
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.allStuMsg_headImage, "field 'mHeadImage'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.allStuMsg_nameTv, "field 'mNameTv'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.mRelateTv = Utils.findRequiredViewAsType(source, R.id.allStuMsg_relateTv, "field 'mRelateTv'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.allStuMsg_classTv, "field 'mClassTv'", TextView.class);
    target.mAccessNameTv = Utils.findRequiredViewAsType(source, R.id.allStuMsg_accessNameTv, "field 'mAccessNameTv'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.allStuMsg_phoneNumTv, "field 'mPhoneNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allStuMsg_msgIv, "field 'mMsgIv' and method 'onViewClicked'");
    target.mMsgIv = Utils.castView(view, R.id.allStuMsg_msgIv, "field 'mMsgIv'", ImageView.class);
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allStuMsg_dailIv, "field 'mDailIv' and method 'onViewClicked'");
    target.mDailIv = Utils.castView(view, R.id.allStuMsg_dailIv, "field 'mDailIv'", ImageView.class);
    dailIvView = view;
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
    AllStudentMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.mHeadImage = null;
    target.mNameTv = null;
    target.ivSex = null;
    target.mRelateTv = null;
    target.mClassTv = null;
    target.mAccessNameTv = null;
    target.mPhoneNumTv = null;
    target.mMsgIv = null;
    target.mDailIv = null;

    // Removing the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    dailIvView.setOnClickListener(null);
    dailIvView = null;
  }
}
