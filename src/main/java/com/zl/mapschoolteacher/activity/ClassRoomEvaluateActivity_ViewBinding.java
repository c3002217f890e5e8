/*
 * Looks up each view by id in the source view and assigns it to the activity's field. The four
 * clickable views are also kept here so unbind can take their listeners off again. The binding
 * must be built after the layout is set, since a missing id throws.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

/**
 * Binds the classroom evaluation screen's views to ClassRoomEvaluateActivity fields and routes the back, add, remove
 * and submit views to onViewClicked; unbind() reverses both.
 */
public class ClassRoomEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private ClassRoomEvaluateActivity target;

    /**
     * Kept only to clear their click listeners in unbind, since the activity's own fields are
     * nulled first.
     */
    private View viewBackupIv;
    private View viewAddStuLl;
    private View viewRemoveStuLl;
    private View viewSubmitTv;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    @UiThread
    public ClassRoomEvaluateActivity_ViewBinding(ClassRoomEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassRoomEvaluateActivity_ViewBinding(final ClassRoomEvaluateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View, cast to the field's type,
        // kept, and then given its listener.
        View view;
        // findRequiredView throws IllegalStateException with this description if the id is absent;
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ClaEva_backupIv, "field 'mBackupIv' and method 'onViewClicked'");
        target.mBackupIv = Utils.castView(view, R.id.ClaEva_backupIv, "field 'mBackupIv'", ImageView.class);
        viewBackupIv = view;
        // DebouncingOnClickListener ignores clicks until its re-enable post runs on the main
        // thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ClaEva_addStuLl, "field 'mAddStuLl' and method 'onViewClicked'");
        target.mAddStuLl = Utils.castView(view, R.id.ClaEva_addStuLl, "field 'mAddStuLl'", LinearLayout.class);
        viewAddStuLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ClaEva_removeStuLl, "field 'mRemoveStuLl' and method 'onViewClicked'");
        target.mRemoveStuLl = Utils.castView(view, R.id.ClaEva_removeStuLl, "field 'mRemoveStuLl'", LinearLayout.class);
        viewRemoveStuLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ClaEva_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.ClaEva_submitTv, "field 'mSubmitTv'", TextView.class);
        viewSubmitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and cast in one step, with no listener.
        target.mClassTagTitleTv = Utils.findRequiredViewAsType(source, R.id.ClaEva_classTagTitleTv, "field 'mClassTagTitleTv'", TextView.class);
        target.mSeleStuRecyclerView = Utils.findRequiredViewAsType(source, R.id.ClaEva_seleStuRecyclerView, "field 'mSeleStuRecyclerView'", RecyclerView.class);
        target.mEvaluateContentTv = Utils.findRequiredViewAsType(source, R.id.ClaEva_evaluateContentTv, "field 'mEvaluateContentTv'", TextView.class);
        target.mRemoveStuIv = Utils.findRequiredViewAsType(source, R.id.ClaEva_removeStuIv, "field 'mRemoveStuIv'", ImageView.class);
        target.mRemoveStuTv = Utils.findRequiredViewAsType(source, R.id.ClaEva_removeStuTv, "field 'mRemoveStuTv'", TextView.class);
    }

    /**
     * Throws IllegalStateException if called twice; target is cleared first so that a second call
     * fails fast.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassRoomEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackupIv = null;
        target.mAddStuLl = null;
        target.mRemoveStuLl = null;
        target.mSubmitTv = null;
        target.mClassTagTitleTv = null;
        target.mSeleStuRecyclerView = null;
        target.mEvaluateContentTv = null;
        target.mRemoveStuIv = null;
        target.mRemoveStuTv = null;

        // Each listener is an anonymous class holding the activity, so it must come off the view
        // to let go of the activity.
        viewBackupIv.setOnClickListener(null);
        viewBackupIv = null;
        viewAddStuLl.setOnClickListener(null);
        viewAddStuLl = null;
        viewRemoveStuLl.setOnClickListener(null);
        viewRemoveStuLl = null;
        viewSubmitTv.setOnClickListener(null);
        viewSubmitTv = null;
    }
}
