/*
 * Fills StudentListActivity's view fields from its layout and sends clicks on four of them to its
 * onViewClicked method, then undoes this on unbind. The constructors look up each view by id under
 * a root view and cast it to the field's type. For the four clickable views, they keep the view in
 * a private field and attach a debouncing listener. unbind must follow construction and may run
 * only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class StudentListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the binding as cleared, which the guard in
     * unbind checks.
     */
    private StudentListActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same views the constructor set them
     * on.
     */
    private View view2131297462;
    private View view2131297469;
    private View view2131297466;
    private View view2131297468;

    @UiThread
    public StudentListActivity_ViewBinding(StudentListActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description names the field and method
        // so the failure shows what needed the view.
        view = Utils.findRequiredView(source, R.id.stuList_backIv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(view, R.id.stuList_backIv, "field 'mBackIv'", ImageView.class);
        view2131297462 = view;
        // The debouncing listener ignores rapid repeat taps rather than calling onViewClicked for
        // each one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stuList_titleTv, "field 'mTitleTv' and method 'onViewClicked'");
        target.mTitleTv = Utils.castView(view, R.id.stuList_titleTv, "field 'mTitleTv'", TextView.class);
        view2131297469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stuList_selectAllTv, "field 'mSelectAllTv' and method 'onViewClicked'");
        target.mSelectAllTv = Utils.castView(view, R.id.stuList_selectAllTv, "field 'mSelectAllTv'", TextView.class);
        view2131297466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stuList_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.stuList_submitTv, "field 'mSubmitTv'", TextView.class);
        view2131297468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These four views get no listeners, so unbind only has to clear their fields on the
        // target.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.stuList_searchEt, "field 'mSearchEt'", EditText.class);
        target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.stuList_searchLl, "field 'mSearchLl'", LinearLayout.class);
        target.mCancelSearchTv = Utils.findRequiredViewAsType(source, R.id.stuList_cancelSearchTv, "field 'mCancelSearchTv'", TextView.class);
        target.mStuRecyclerView = Utils.findRequiredViewAsType(source, R.id.stuList_stuRecyclerView, "field 'mStuRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentListActivity target = this.target;
        // A second unbind throws here instead of calling setOnClickListener on views already set
        // to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIv = null;
        target.mTitleTv = null;
        target.mSelectAllTv = null;
        target.mSubmitTv = null;
        target.mSearchEt = null;
        target.mSearchLl = null;
        target.mCancelSearchTv = null;
        target.mStuRecyclerView = null;

        // Removing each listener drops the anonymous class's captured reference to target, so the
        // view no longer keeps the activity reachable.
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131297469.setOnClickListener(null);
        view2131297469 = null;
        view2131297466.setOnClickListener(null);
        view2131297466 = null;
        view2131297468.setOnClickListener(null);
        view2131297468 = null;
    }
}
