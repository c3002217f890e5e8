/*
 * Looks up the views of TributeListActivity's window, stores them in the activity's fields, and
 * sends clicks on the back icon and the class picker to the activity's onViewClicked. Every lookup
 * is required, so the activity's layout must already be set when the constructor runs; a missing
 * id or a view of the wrong type fails at once. unbind undoes the work by nulling each field it
 * set and detaching both click listeners. It may run only once, and a second call throws.
 */
package com.zl.mapschoolteacher.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class TributeListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private TributeListActivity target;

  /**
   * Back icon, kept so unbind can remove the click listener set on it.
   */
  private View view2131296834;

  /**
   * Class picker icon, kept for the same reason as the back icon.
   */
  private View view2131296506;

  @UiThread
  public TributeListActivity_ViewBinding(TributeListActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TributeListActivity_ViewBinding(final TributeListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same kind of descriptive
    // error if the type differs.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296834 = view;
    // ButterKnife's debouncing listener ignores a further click that arrives while a previous
    // click is still being handled. The listener captures target, so the activity stays reachable
    // from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups only assign fields and attach no listener; the three podium slots each
    // get an avatar, name, value and flower-count view.
    target.mHead2 = Utils.findRequiredViewAsType(source, R.id.head2, "field 'mHead2'", ImageView.class);
    target.mSecondNameTv = Utils.findRequiredViewAsType(source, R.id.headLayout_secondNameTv, "field 'mSecondNameTv'", TextView.class);
    target.mSecondMailiValTv = Utils.findRequiredViewAsType(source, R.id.headLayout_secondMailiValTv, "field 'mSecondMailiValTv'", TextView.class);
    target.mSecondFlowerNumTv = Utils.findRequiredViewAsType(source, R.id.headLayout_secondFlowerNumTv, "field 'mSecondFlowerNumTv'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mFirstNameTv = Utils.findRequiredViewAsType(source, R.id.headLayout_firstNameTv, "field 'mFirstNameTv'", TextView.class);
    target.mFirstMailiValTv = Utils.findRequiredViewAsType(source, R.id.headLayout_firstMailiValTv, "field 'mFirstMailiValTv'", TextView.class);
    target.mFirstFlowerNumTv = Utils.findRequiredViewAsType(source, R.id.headLayout_firstFlowerNumTv, "field 'mFirstFlowerNumTv'", TextView.class);
    target.mHead3 = Utils.findRequiredViewAsType(source, R.id.head3, "field 'mHead3'", ImageView.class);
    target.mThirdNameTv = Utils.findRequiredViewAsType(source, R.id.headLayout_thirdNameTv, "field 'mThirdNameTv'", TextView.class);
    target.mThirdMailiValTv = Utils.findRequiredViewAsType(source, R.id.headLayout_thirdMailiValTv, "field 'mThirdMailiValTv'", TextView.class);
    target.mThirdFlowerNumTv = Utils.findRequiredViewAsType(source, R.id.headLayout_thirdFlowerNumTv, "field 'mThirdFlowerNumTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.giftHouseIndex_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Same handler as the back icon, and the activity tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.choiseClass, "field 'mChoiseClass' and method 'onViewClicked'");
    target.mChoiseClass = Utils.castView(view, R.id.choiseClass, "field 'mChoiseClass'", ImageView.class);
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.secondMailiValLl = Utils.findRequiredViewAsType(source, R.id.second_mailiValLl, "field 'secondMailiValLl'", LinearLayout.class);
    target.crownOneBg = Utils.findRequiredViewAsType(source, R.id.crown_one_bg, "field 'crownOneBg'", ImageView.class);
    target.firstMailiValLl = Utils.findRequiredViewAsType(source, R.id.first_mailiValLl, "field 'firstMailiValLl'", LinearLayout.class);
    target.crownThreeBg = Utils.findRequiredViewAsType(source, R.id.crown_three_bg, "field 'crownThreeBg'", ImageView.class);
    target.thirdMailiValLl = Utils.findRequiredViewAsType(source, R.id.third_mailiValLl, "field 'thirdMailiValLl'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TributeListActivity target = this.target;
    // Guards against a second unbind, whose field clearing would otherwise hit a nulled listener
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails fast through the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.mHead2 = null;
    target.mSecondNameTv = null;
    target.mSecondMailiValTv = null;
    target.mSecondFlowerNumTv = null;
    target.mHead = null;
    target.mFirstNameTv = null;
    target.mFirstMailiValTv = null;
    target.mFirstFlowerNumTv = null;
    target.mHead3 = null;
    target.mThirdNameTv = null;
    target.mThirdMailiValTv = null;
    target.mThirdFlowerNumTv = null;
    target.mRecyclerView = null;
    target.mChoiseClass = null;
    target.secondMailiValLl = null;
    target.crownOneBg = null;
    target.firstMailiValLl = null;
    target.crownThreeBg = null;
    target.thirdMailiValLl = null;
    target.appBar = null;

    // Detaching the listeners drops the views' references to the activity before the view fields
    // are nulled.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
