/*
 * Connects an EndOfSummarizeActivity to its layout views through ButterKnife. The constructor
 * looks up each required view under the given root, casts it and stores it in the activity's
 * fields. It also hooks four clickable views to the activity's onViewClicked, and keeps those four
 * in this object's own fields so unbind can later detach their listeners. unbind clears every
 * activity field and listener and may succeed only once; a second call throws.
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
import com.zl.mapschoolteacher.View.ObservableScrollView;

public class EndOfSummarizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private EndOfSummarizeActivity target;

  /**
   * This and the next three fields hold only the views that get click listeners, so unbind can
   * still reach them after the activity's fields are nulled.
   */
  private View view2131296411;

  private View view2131297536;

  private View view2131297538;

  private View view2131297537;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window; it must be called after the activity's content view is set, or the required
   * lookups fail.
   */
  @UiThread
  public EndOfSummarizeActivity_ViewBinding(EndOfSummarizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndOfSummarizeActivity_ViewBinding(final EndOfSummarizeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.backIv, "field 'mBackIv'", ImageView.class);
    view2131296411 = view;
    // Every bound click goes to the same onViewClicked, so that method must branch on the view id;
    // the debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being posted, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that need no
    // listener; a view of the wrong class fails here rather than at first use.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTogetherContentTv = Utils.findRequiredViewAsType(source, R.id.summarize_togetherContentTv, "field 'mTogetherContentTv'", TextView.class);
    // Cast to TextView despite the field's suffix, so the layout element must be a TextView or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.summarize_readLiabilityIv, "field 'mReadLiabilityIv' and method 'onViewClicked'");
    target.mReadLiabilityIv = Utils.castView(view, R.id.summarize_readLiabilityIv, "field 'mReadLiabilityIv'", TextView.class);
    view2131297536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTogetherSumTv = Utils.findRequiredViewAsType(source, R.id.summarize_togetherSumTv, "field 'mTogetherSumTv'", TextView.class);
    target.mGrouthContentTv = Utils.findRequiredViewAsType(source, R.id.summarize_grouthContentTv, "field 'mGrouthContentTv'", TextView.class);
    target.mGrouthSumTv = Utils.findRequiredViewAsType(source, R.id.summarize_grouthSumTv, "field 'mGrouthSumTv'", TextView.class);
    target.mTzContentTv = Utils.findRequiredViewAsType(source, R.id.summarize_TzContentTv, "field 'mTzContentTv'", TextView.class);
    target.mTzSumTv = Utils.findRequiredViewAsType(source, R.id.summarize_TzSumTv, "field 'mTzSumTv'", TextView.class);
    target.mKQXQTv = Utils.findRequiredViewAsType(source, R.id.summarize_kQXQTv, "field 'mKQXQTv'", TextView.class);
    target.mKQContentTv = Utils.findRequiredViewAsType(source, R.id.summarize_kQContentTv, "field 'mKQContentTv'", TextView.class);
    target.mKQSumTv = Utils.findRequiredViewAsType(source, R.id.summarize_kQSumTv, "field 'mKQSumTv'", TextView.class);
    target.mTotalValTv = Utils.findRequiredViewAsType(source, R.id.summarize_totalValTv, "field 'mTotalValTv'", TextView.class);
    target.mPjValTv = Utils.findRequiredViewAsType(source, R.id.summarize_pjValTv, "field 'mPjValTv'", TextView.class);
    target.mTzValTv = Utils.findRequiredViewAsType(source, R.id.summarize_tzValTv, "field 'mTzValTv'", TextView.class);
    target.mKqValTv = Utils.findRequiredViewAsType(source, R.id.summarize_kqValTv, "field 'mKqValTv'", TextView.class);
    target.mCjValTv = Utils.findRequiredViewAsType(source, R.id.summarize_cjValTv, "field 'mCjValTv'", TextView.class);
    target.mOtherValTv = Utils.findRequiredViewAsType(source, R.id.summarize_otherValTv, "field 'mOtherValTv'", TextView.class);
    target.mKeyWordsTv = Utils.findRequiredViewAsType(source, R.id.summarize_keyWordsTv, "field 'mKeyWordsTv'", TextView.class);
    target.mKeyContentTv = Utils.findRequiredViewAsType(source, R.id.summarize_keyContentTv, "field 'mKeyContentTv'", TextView.class);
    // Same lookup, cast and listener pattern as the back view, for a Button.
    view = Utils.findRequiredView(source, R.id.summarize_shareBtn, "field 'mShareBtn' and method 'onViewClicked'");
    target.mShareBtn = Utils.castView(view, R.id.summarize_shareBtn, "field 'mShareBtn'", Button.class);
    view2131297538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summarize_scroolTopBtn, "field 'mScroolTopBtn' and method 'onViewClicked'");
    target.mScroolTopBtn = Utils.castView(view, R.id.summarize_scroolTopBtn, "field 'mScroolTopBtn'", Button.class);
    view2131297537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container layouts are bound last; each lookup is independent, so the order of these
    // calls does not change the result.
    target.mTogetherLl = Utils.findRequiredViewAsType(source, R.id.summarize_togetherLl, "field 'mTogetherLl'", LinearLayout.class);
    target.mGrowLl = Utils.findRequiredViewAsType(source, R.id.summarize_growLl, "field 'mGrowLl'", LinearLayout.class);
    target.mTzLl = Utils.findRequiredViewAsType(source, R.id.summarize_TzLl, "field 'mTzLl'", LinearLayout.class);
    target.mKQLl = Utils.findRequiredViewAsType(source, R.id.summarize_kQLl, "field 'mKQLl'", LinearLayout.class);
    target.mValueLl = Utils.findRequiredViewAsType(source, R.id.summarize_valueLl, "field 'mValueLl'", LinearLayout.class);
    target.mKeyWordsLl = Utils.findRequiredViewAsType(source, R.id.summarize_keyWordsLl, "field 'mKeyWordsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first marks this binding as released before
    // the views are touched; a second call finds null and throws IllegalStateException.
    EndOfSummarizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives on after its window.
    target.mBackIv = null;
    target.mScrollView = null;
    target.mTogetherContentTv = null;
    target.mReadLiabilityIv = null;
    target.mTogetherSumTv = null;
    target.mGrouthContentTv = null;
    target.mGrouthSumTv = null;
    target.mTzContentTv = null;
    target.mTzSumTv = null;
    target.mKQXQTv = null;
    target.mKQContentTv = null;
    target.mKQSumTv = null;
    target.mTotalValTv = null;
    target.mPjValTv = null;
    target.mTzValTv = null;
    target.mKqValTv = null;
    target.mCjValTv = null;
    target.mOtherValTv = null;
    target.mKeyWordsTv = null;
    target.mKeyContentTv = null;
    target.mShareBtn = null;
    target.mScroolTopBtn = null;
    target.mTogetherLl = null;
    target.mGrowLl = null;
    target.mTzLl = null;
    target.mKQLl = null;
    target.mValueLl = null;
    target.mKeyWordsLl = null;

    // Listeners are removed through the stored views, since the activity fields pointing at the
    // same views were already nulled above.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131297536.setOnClickListener(null);
    view2131297536 = null;
    view2131297538.setOnClickListener(null);
    view2131297538 = null;
    view2131297537.setOnClickListener(null);
    view2131297537 = null;
  }
}
