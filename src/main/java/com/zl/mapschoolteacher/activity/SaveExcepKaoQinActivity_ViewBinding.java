/*
 * Binds SaveExcepKaoQinActivity's annotated fields to views in its layout and connects the root,
 * cancel and submit views to onViewClicked through debouncing click listeners. The constructor
 * searches the given source view for each id and fails if a required view is missing or has an
 * unexpected type. unbind nulls every bound field and detaches the three listeners, and it may run
 * only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class SaveExcepKaoQinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private SaveExcepKaoQinActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131297333;

  /**
   * Holds the cancel button so unbind can remove its click listener.
   */
  private View view2131297325;

  /**
   * Holds the root view so unbind can remove its click listener.
   */
  private View view2131297330;

  @UiThread
  public SaveExcepKaoQinActivity_ViewBinding(SaveExcepKaoQinActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when binding starts.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveExcepKaoQinActivity_ViewBinding(final SaveExcepKaoQinActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is missing or
    // is not an EditText.
    target.mTwTv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_twTv, "field 'mTwTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.saveExcepKQ_rootRl, "field 'mRootRl' and method 'onViewClicked'");
    target.mRootRl = Utils.castView(view, R.id.saveExcepKQ_rootRl, "field 'mRootRl'", EditText.class);
    view2131297330 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSjTv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_sjTv, "field 'mSjTv'", RadioButton.class);
    target.mBjTv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_bjTv, "field 'mBjTv'", RadioButton.class);
    target.mReasonEt = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_reasonEt, "field 'mReasonEt'", EditText.class);
    target.mLimitTextTv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_limitTextTv, "field 'mLimitTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveExcepKQ_cancleBtn, "field 'mCancleBtn' and method 'onViewClicked'");
    target.mCancleBtn = Utils.castView(view, R.id.saveExcepKQ_cancleBtn, "field 'mCancleBtn'", Button.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is wired the same way as the root and cancel views, so all three reach
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.saveExcepKQ_submitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.saveExcepKQ_submitBtn, "field 'mSubmitBtn'", Button.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_headIv, "field 'mHeadIv'", ImageView.class);
    target.mStuNameIv = Utils.findRequiredViewAsType(source, R.id.saveExcepKQ_stuNameIv, "field 'mStuNameIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveExcepKaoQinActivity target = this.target;
    // A second call to unbind fails instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.mTwTv = null;
    target.mRootRl = null;
    target.mSjTv = null;
    target.mBjTv = null;
    target.mReasonEt = null;
    target.mLimitTextTv = null;
    target.mCancleBtn = null;
    target.mSubmitBtn = null;
    target.mHeadIv = null;
    target.mStuNameIv = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
