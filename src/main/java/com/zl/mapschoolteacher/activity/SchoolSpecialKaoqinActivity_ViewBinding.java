/*
 * Binds the views of SchoolSpecialKaoqinActivity's layout to its fields and sends clicks on six of
 * them (back, sendTv, allComeTv, amCTv, pmCTv, cancleTv) to the activity's single onViewClicked
 * handler. The constructor looks up each view under a given root and casts it to the field's type.
 * For each clickable view it also keeps the view in a private field. unbind later uses those
 * fields to remove the listeners, and it nulls every bound field on the activity, so it should be
 * called once when the activity's views go away.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class SchoolSpecialKaoqinActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private SchoolSpecialKaoqinActivity target;

  /**
   * Each of these View fields holds one clickable view, so unbind can remove its listener without
   * looking the view up again. They are read only there.
   */
  private View view2131296410;

  private View view2131297386;

  private View view2131296338;

  private View view2131296348;

  private View view2131297163;

  private View view2131296487;

  @UiThread
  public SchoolSpecialKaoqinActivity_ViewBinding(SchoolSpecialKaoqinActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolSpecialKaoqinActivity_ViewBinding(final SchoolSpecialKaoqinActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from the description string, when the
    // id is absent. A layout missing any of these views therefore fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296410 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap reaches onViewClicked once. The handler tells the
    // views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept for unbind.
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.week, "field 'weekTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onViewClicked'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", TextView.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allComeTv, "field 'allComeTv' and method 'onViewClicked'");
    target.allComeTv = Utils.castView(view, R.id.allComeTv, "field 'allComeTv'", TextView.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amCTv, "field 'amCTv' and method 'onViewClicked'");
    target.amCTv = Utils.castView(view, R.id.amCTv, "field 'amCTv'", CheckedTextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pmCTv, "field 'pmCTv' and method 'onViewClicked'");
    target.pmCTv = Utils.castView(view, R.id.pmCTv, "field 'pmCTv'", CheckedTextView.class);
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.searchIv, "field 'searchIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cancleTv, "field 'cancleTv' and method 'onViewClicked'");
    target.cancleTv = Utils.castView(view, R.id.cancleTv, "field 'cancleTv'", TextView.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.emptyIv, "field 'emptyIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSpecialKaoqinActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.back = null;
    target.weekTv = null;
    target.sendTv = null;
    target.allComeTv = null;
    target.amCTv = null;
    target.pmCTv = null;
    target.searchEt = null;
    target.searchIv = null;
    target.cancleTv = null;
    target.listview = null;
    target.emptyIv = null;
    target.titleTv = null;
    target.sidebar = null;

    // Removing the listeners releases the anonymous classes' hold on target from views that may
    // outlive the binding.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
