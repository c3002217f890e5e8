/*
 * Links GiftRecordDialogActivity's annotated fields to views in its layout and sends clicks on the
 * close view to onViewClicked. The constructor fills the fields. unbind later clears them and
 * removes the click listener, and it may run only once.
 */
package com.zl.mapschoolteacher.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class GiftRecordDialogActivity_ViewBinding implements Unbinder {
  private GiftRecordDialogActivity target;

  private View view2131296737;

  @UiThread
  public GiftRecordDialogActivity_ViewBinding(GiftRecordDialogActivity target) {
    // Views are searched from the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRecordDialogActivity_ViewBinding(final GiftRecordDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mToNameTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_toNameTv, "field 'mToNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_contentTv, "field 'mContentTv'", TextView.class);
    target.mFromNameTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_fromNameTv, "field 'mFromNameTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.giftRecordDia_dateTv, "field 'mDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giftRecordDia_closeV, "field 'mCloseV' and method 'onViewClicked'");
    target.mCloseV = view;
    view2131296737 = view;
    // The debouncing listener drops a click that comes right after one already handled, so a quick
    // double tap does not trigger the close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordDialogActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToNameTv = null;
    target.mContentTv = null;
    target.mFromNameTv = null;
    target.mDateTv = null;
    target.mCloseV = null;

    // This view reference is kept only so that its listener can be removed here.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
