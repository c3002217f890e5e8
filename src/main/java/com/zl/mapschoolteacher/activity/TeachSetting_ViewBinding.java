/*
 * Wires TeachSetting's layout to its fields: the constructor looks up each required view by id,
 * casts it to the field's type, and attaches debounced listeners that forward clicks to onCick.
 * unbind reverses this once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

/**
 * Binds TeachSetting's views and routes tv_add, iv_back and ll_school clicks to onCick. It keeps
 * those views so unbind can detach their listeners.
 */
public class TeachSetting_ViewBinding implements Unbinder {
  private TeachSetting target;

  private View view2131297713;

  private View view2131296834;

  private View viewLlSchool;

  @UiThread
  public TeachSetting_ViewBinding(TeachSetting target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachSetting_ViewBinding(final TeachSetting target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description when the id is missing from the layout.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.root, "field 'll_root'", LinearLayout.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onCick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", ImageView.class);
    view2131297713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onCick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
    target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);
    // ll_school has no field; only its view is kept so the listener can be removed.
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onCick'");
    viewLlSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachSetting target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.tv_school = null;
    target.tv_add = null;
    target.iv_back = null;
    target.scroll_layout = null;

    // Removing listeners drops their reference to the activity.
    view2131297713.setOnClickListener(null);
    view2131297713 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    viewLlSchool.setOnClickListener(null);
    viewLlSchool = null;
  }
}
