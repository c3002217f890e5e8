/*
 * Binds CircleMessage's list_view from the layout, failing if that id is absent, and clears the
 * field again on unbind.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class CircleMessage_ViewBinding implements Unbinder {
  private CircleMessage target;

  @UiThread
  public CircleMessage_ViewBinding(CircleMessage target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMessage_ViewBinding(CircleMessage target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMessage target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
  }
}
