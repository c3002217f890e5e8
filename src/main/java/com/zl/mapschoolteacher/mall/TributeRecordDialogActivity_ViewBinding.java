/*
 * Looks up the two text views, the content layout and the close icon of
 * TributeRecordDialogActivity's window into its fields, and sends clicks on the content layout and
 * the close icon to onViewClicked. unbind nulls all four fields, removes both listeners, and
 * throws if it runs a second time.
 */
package com.zl.mapschoolteacher.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class TributeRecordDialogActivity_ViewBinding implements Unbinder {
  private TributeRecordDialogActivity target;

  private View view2131297671;

  private View view2131297670;

  @UiThread
  public TributeRecordDialogActivity_ViewBinding(TributeRecordDialogActivity target) {
    // Uses the decor view as the search root, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TributeRecordDialogActivity_ViewBinding(final TributeRecordDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // The two text views are only assigned; a missing id or a view of another type fails here.
    target.mTeacherNameTv = Utils.findRequiredViewAsType(source, R.id.tributeDia_teacherNameTv, "field 'mTeacherNameTv'", TextView.class);
    target.mTipContentTv = Utils.findRequiredViewAsType(source, R.id.tributeDia_tipContentTv, "field 'mTipContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tributeDia_contentLl, "field 'mContentLl' and method 'onViewClicked'");
    target.mContentLl = Utils.castView(view, R.id.tributeDia_contentLl, "field 'mContentLl'", RelativeLayout.class);
    // Kept so unbind can detach the listener on the content layout.
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tributeDia_closeIv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.tributeDia_closeIv, "field 'mCloseIv'", ImageView.class);
    // Kept so unbind can detach the listener on the close icon.
    view2131297670 = view;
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
    TributeRecordDialogActivity target = this.target;
    // The cleared target marks this binding as used, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherNameTv = null;
    target.mTipContentTv = null;
    target.mContentLl = null;
    target.mCloseIv = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
  }
}
