/*
 * Connects TeacherCourseListActivity's view fields to views found by id under a root view, and
 * routes clicks on the back icon, the add icon and the add text to onViewClicked. The constructor
 * must run on the UI thread after the layout is set, and unbind reverses all of it and may be
 * called only once.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class TeacherCourseListActivity_ViewBinding implements Unbinder {

    private TeacherCourseListActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297563;

    private View view2131297561;

    private View view2131297562;

    @UiThread
    public TeacherCourseListActivity_ViewBinding(TeacherCourseListActivity view) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(view, view.getWindow().getDecorView());
    }

    @UiThread
    public TeacherCourseListActivity_ViewBinding(final TeacherCourseListActivity target, View source) {
        this.target = target;

        // Throws an exception naming the field and method if the id is absent from the layout; the
        // cast then checks the view type.
        View localView = Utils.findRequiredView(source, R.id.teaCourseList_backIv, "field 'mBackIv' and method 'onViewClicked'");
        target.mBackIv = Utils.castView(localView, R.id.teaCourseList_backIv,"field 'mBackIv'", ImageView.class);
        view2131297563 = localView;
        // The debouncing listener filters rapid repeat clicks before forwarding them to the
        // activity.
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        localView = Utils.findRequiredView(source, R.id.teaCourseList_AddIv, "field 'mAddIv' and method 'onViewClicked'");
        target.mAddIv = Utils.castView(localView, R.id.teaCourseList_AddIv,"field 'mAddIv'", ImageView.class);
        view2131297561 = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.teaCourseList_schoolNameTv, "field 'mSchoolNameTv'",TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teaCourseList_recyclerView, "field 'mRecyclerView'",RecyclerView.class);
        localView = Utils.findRequiredView(source, R.id.teaCourseList_addTv, "field 'mAddTv' and method 'onViewClicked'");
        target.mAddTv = Utils.castView(localView, R.id.teaCourseList_addTv,"field 'mAddTv'", TextView.class);
        view2131297562 = localView;
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.teaCourseList_emptyLl, "field 'mEmptyLl'",LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeacherCourseListActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackIv = null;
        target.mAddIv = null;
        target.mSchoolNameTv = null;
        target.mRecyclerView = null;
        target.mAddTv = null;
        target.mEmptyLl = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the activity.
        view2131297563.setOnClickListener(null);
        view2131297563 = null;
        view2131297561.setOnClickListener(null);
        view2131297561 = null;
        view2131297562.setOnClickListener(null);
        view2131297562 = null;
    }
}
