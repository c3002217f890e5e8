/*
 * Looks up the four views of TributeRecordActivity's window into its fields and sends clicks on
 * the back icon and the list icon to the activity's onViewClicked. The recycler view and the
 * refresh layout are only assigned. unbind nulls each field, detaches both listeners, and throws
 * if it is called a second time.
 */
package com.zl.mapschoolteacher.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zl.mapschoolteacher.R;

public class TributeRecordActivity_ViewBinding implements Unbinder {
  private TributeRecordActivity target;

  private View view2131296834;

  private View view2131296882;

  @UiThread
  public TributeRecordActivity_ViewBinding(TributeRecordActivity target) {
    // Searches from the decor view, so the activity must have set its layout before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TributeRecordActivity_ViewBinding(final TributeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the listener, which otherwise holds the activity through target.
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both icons share one handler, and the activity chooses the action by view id.
    view = Utils.findRequiredView(source, R.id.iv_tributeList, "field 'ivTributeList' and method 'onViewClicked'");
    target.ivTributeList = Utils.castView(view, R.id.iv_tributeList, "field 'ivTributeList'", ImageView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing id or a view of another type fails here with the description string.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tributeRecord_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tributeRecord_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TributeRecordActivity target = this.target;
    // A second unbind is refused because the fields and listener views are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivTributeList = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listeners are removed before the references are dropped, so the views no longer point at
    // the activity.
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
