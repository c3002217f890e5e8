/*
 * Binds a StudentChoiseActivity to the views of its layout. The constructor looks up twelve views
 * by id and stores each in a field of the target. For five of those views it also installs a
 * debouncing click listener that forwards to target.onViewClicked. The same five views are kept in
 * this object's own fields so that unbind can detach their listeners later. unbind clears every
 * reference it set and may run only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.custom.SideBar;

public class StudentChoiseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private StudentChoiseActivity target;

  /**
   * The clickable views are retained here rather than read back from the target, because unbind
   * nulls the target's fields before it detaches the listeners.
   */
  private View view2131297451;

  private View view2131297460;

  private View view2131297456;

  private View view2131297453;

  private View view2131297458;

  @UiThread
  public StudentChoiseActivity_ViewBinding(StudentChoiseActivity target) {
    // Searches from the window's decor view, so every id must already exist in the activity's
    // content; call this after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentChoiseActivity_ViewBinding(final StudentChoiseActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent; castView likewise
    // reports a view of the wrong type by that name.
    view = Utils.findRequiredView(source, R.id.stuChoise_backIv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, R.id.stuChoise_backIv, "field 'mBackIv'", ImageView.class);
    view2131297451 = view;
    // Rapid repeat clicks are dropped, so a double tap reaches onViewClicked once; all five views
    // share that handler, which must branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stuChoise_titleTv, "field 'mTitleTv' and method 'onViewClicked'");
    target.mTitleTv = Utils.castView(view, R.id.stuChoise_titleTv, "field 'mTitleTv'", TextView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stuChoise_selectAllTv, "field 'mSelectAllTv' and method 'onViewClicked'");
    target.mSelectAllTv = Utils.castView(view, R.id.stuChoise_selectAllTv, "field 'mSelectAllTv'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stuChoise_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.stuChoise_submitTv, "field 'mSubmitTv'", TextView.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so unbind only has to null their fields.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.stuChoise_searchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.stuChoise_searchLl, "field 'mSearchLl'", LinearLayout.class);
    target.mCancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'mCancelSearch'", TextView.class);
    target.mStuRecyclerView = Utils.findRequiredViewAsType(source, R.id.stuChoise_stuRecyclerView, "field 'mStuRecyclerView'", RecyclerView.class);
    target.mTipSideBarTv = Utils.findRequiredViewAsType(source, R.id.stuChoise_tipSideBarTv, "field 'mTipSideBarTv'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.stuChoise_SideBar, "field 'mSideBar'", SideBar.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.stuChoise_emptyIv, "field 'mEmptyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stuChoise_scrollTopBtn, "field 'mScrollTopBtn' and method 'onViewClicked'");
    target.mScrollTopBtn = Utils.castView(view, R.id.stuChoise_scrollTopBtn, "field 'mScrollTopBtn'", Button.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentChoiseActivity target = this.target;
    // A second call fails fast here instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mSelectAllTv = null;
    target.mSubmitTv = null;
    target.mSearchEt = null;
    target.mSearchLl = null;
    target.mCancelSearch = null;
    target.mStuRecyclerView = null;
    target.mTipSideBarTv = null;
    target.mSideBar = null;
    target.mEmptyIv = null;
    target.mScrollTopBtn = null;

    // Detaching each listener stops the view from holding an anonymous class that captures the
    // activity; the retained reference is then dropped too.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
  }
}
