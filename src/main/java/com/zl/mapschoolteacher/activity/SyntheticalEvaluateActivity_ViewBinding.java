/*
 * Looks up each view of the evaluation layout by id inside a root view, casts it, and stores it in
 * the matching field of the activity. Thirteen of the twenty views are clickable and share one
 * handler, onViewClicked. The binding keeps its own reference to those thirteen so unbind() can
 * detach their listeners later. The constructor runs once when the screen is built, and unbind()
 * runs once when it is torn down; a second unbind() throws.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.View.TagTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

/**
 * Binds the comprehensive evaluation screen's views to SyntheticalEvaluateActivity fields and routes the clickable
 * ones to onViewClicked; unbind() reverses both.
 */
public class SyntheticalEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private SyntheticalEvaluateActivity target;

    /**
     * Private copies of the clickable views, one per listener set in the constructor. unbind()
     * needs them because it clears the activity's own fields before it removes the listeners.
     */
    private View viewRemoveStuLl;
    private View viewCameraLl;
    private View viewPptxTv;
    private View viewAddStuLl;
    private View viewSearchLl;
    private View viewBackupIv;
    private View viewSubmitTv;
    private View viewMdTv;
    private View viewTjTv;
    private View viewZhTv;
    private View viewWyTv;
    private View viewQlTv;
    private View viewRlPop;

    @UiThread
    public SyntheticalEvaluateActivity_ViewBinding(SyntheticalEvaluateActivity target) {
        // Uses the window's decor view as the root, so lookups see everything the activity has set
        // as content. The layout must already be set, because a required id that can't be found
        // makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SyntheticalEvaluateActivity_ViewBinding(final SyntheticalEvaluateActivity target, View source) {
        this.target = target;

        // One scratch variable is reused: each block finds a view, casts it into a field, saves it
        // for unbind(), then attaches the click forwarder.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source. The
        // text argument only names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.SynthEva_removeStuLl, "field 'mRemoveStuLl' and method 'onViewClicked'");
        // castView checks the found view against the given class and throws if it is another type,
        // so a layout change to a different view class fails here rather than later.
        target.mRemoveStuLl = Utils.castView(view, R.id.SynthEva_removeStuLl, "field 'mRemoveStuLl'", LinearLayout.class);
        viewRemoveStuLl = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
        // re-enable step posted by the last accepted click, so a double tap calls onViewClicked
        // only once. Every forwarder passes the clicked view, so onViewClicked must tell the
        // buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_cameraLl, "field 'mCameraLl' and method 'onViewClicked'");
        target.mCameraLl = Utils.castView(view, R.id.SynthEva_cameraLl, "field 'mCameraLl'", LinearLayout.class);
        viewCameraLl = view;
        // The camera row and each block after it repeat the same find, cast, store and forward
        // steps; only the id, the field name and the cast class differ.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_pptxTv, "field 'mPptxTv' and method 'onViewClicked'");
        target.mPptxTv = Utils.castView(view, R.id.SynthEva_pptxTv, "field 'mPptxTv'", TagTextView.class);
        viewPptxTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_addStuLl, "field 'mAddStuLl' and method 'onViewClicked'");
        target.mAddStuLl = Utils.castView(view, R.id.SynthEva_addStuLl, "field 'mAddStuLl'", LinearLayout.class);
        viewAddStuLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_searchLl, "field 'mSearchLl' and method 'onViewClicked'");
        target.mSearchLl = Utils.castView(view, R.id.SynthEva_searchLl, "field 'mSearchLl'", LinearLayout.class);
        viewSearchLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_backupIv, "field 'mBackupIv' and method 'onViewClicked'");
        target.mBackupIv = Utils.castView(view, R.id.SynthEva_backupIv, "field 'mBackupIv'", ImageView.class);
        viewBackupIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.SynthEva_submitTv, "field 'mSubmitTv'", TextView.class);
        viewSubmitTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_mdTv, "field 'mMdTv' and method 'onViewClicked'");
        target.mMdTv = Utils.castView(view, R.id.SynthEva_mdTv, "field 'mMdTv'", TagTextView.class);
        viewMdTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_tjTv, "field 'mTjTv' and method 'onViewClicked'");
        target.mTjTv = Utils.castView(view, R.id.SynthEva_tjTv, "field 'mTjTv'", TagTextView.class);
        viewTjTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_zhTv, "field 'mZhTv' and method 'onViewClicked'");
        target.mZhTv = Utils.castView(view, R.id.SynthEva_zhTv, "field 'mZhTv'", TagTextView.class);
        viewZhTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_wyTv, "field 'mWyTv' and method 'onViewClicked'");
        target.mWyTv = Utils.castView(view, R.id.SynthEva_wyTv, "field 'mWyTv'", TagTextView.class);
        viewWyTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.SynthEva_qlTv, "field 'mQlTv' and method 'onViewClicked'");
        target.mQlTv = Utils.castView(view, R.id.SynthEva_qlTv, "field 'mQlTv'", TagTextView.class);
        viewQlTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_pop is the one clickable view whose id lacks the SynthEva_ prefix, and it is bound
        // and routed the same way as the others.
        view = Utils.findRequiredView(source, R.id.rl_pop, "field 'mPopRl' and method 'onViewClicked'");
        target.mPopRl = Utils.castView(view, R.id.rl_pop, "field 'mPopRl'", RelativeLayout.class);
        viewRlPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining seven views only get fields and no listeners, so no private copy is kept
        // and unbind() only nulls them. findRequiredViewAsType does the find and the cast in one
        // step, with the same exceptions.
        target.mSeleStuRecyclerView = Utils.findRequiredViewAsType(source, R.id.SynthEva_seleStuRecyclerView, "field 'mSeleStuRecyclerView'", RecyclerView.class);
        target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.SynthEva_ImgRecyclerView, "field 'mImgRecyclerView'", RecyclerView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", LinearLayout.class);
        target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mTextCount'", TextView.class);
        target.mRemoveStuIv = Utils.findRequiredViewAsType(source, R.id.SynthEva_removeStuIv, "field 'mRemoveStuIv'", ImageView.class);
        target.mRemoveStuTv = Utils.findRequiredViewAsType(source, R.id.SynthEva_removeStuTv, "field 'mRemoveStuTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SyntheticalEvaluateActivity target = this.target;
        // Reading the target into a local before nulling the field lets the rest of the method
        // clear the activity's fields while the binding already counts as unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding views after its layout is
        // gone. Activity code that runs after this sees null.
        target.mRemoveStuLl = null;
        target.mCameraLl = null;
        target.mPptxTv = null;
        target.mAddStuLl = null;
        target.mSearchLl = null;
        target.mBackupIv = null;
        target.mSubmitTv = null;
        target.mMdTv = null;
        target.mTjTv = null;
        target.mZhTv = null;
        target.mWyTv = null;
        target.mQlTv = null;
        target.mPopRl = null;
        target.mSeleStuRecyclerView = null;
        target.mImgRecyclerView = null;
        target.mScrollLayout = null;
        target.mRemarkEt = null;
        target.mTextCount = null;
        target.mRemoveStuIv = null;
        target.mRemoveStuTv = null;

        // Removing each listener drops the anonymous forwarder, which holds the target activity,
        // from the view. The view references are then cleared so the binding itself holds nothing.
        viewRemoveStuLl.setOnClickListener(null);
        viewRemoveStuLl = null;
        viewCameraLl.setOnClickListener(null);
        viewCameraLl = null;
        viewPptxTv.setOnClickListener(null);
        viewPptxTv = null;
        viewAddStuLl.setOnClickListener(null);
        viewAddStuLl = null;
        viewSearchLl.setOnClickListener(null);
        viewSearchLl = null;
        viewBackupIv.setOnClickListener(null);
        viewBackupIv = null;
        viewSubmitTv.setOnClickListener(null);
        viewSubmitTv = null;
        viewMdTv.setOnClickListener(null);
        viewMdTv = null;
        viewTjTv.setOnClickListener(null);
        viewTjTv = null;
        viewZhTv.setOnClickListener(null);
        viewZhTv = null;
        viewWyTv.setOnClickListener(null);
        viewWyTv = null;
        viewQlTv.setOnClickListener(null);
        viewQlTv = null;
        viewRlPop.setOnClickListener(null);
        viewRlPop = null;
    }
}
