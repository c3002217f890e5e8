/*
 * Connects ExamGradeActivity's annotated view fields and its click handler to the views of a
 * layout, as ButterKnife.bind(this) in its onCreate expects. The constructor looks up each view by
 * id, fails with the given description if a view is missing, casts the view and stores it in the
 * activity's field. It sends clicks on the back icon, class label and exam-type icon to
 * onViewClicked. It keeps those three views so that unbind can remove their listeners and null
 * every field; a second unbind throws.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;

public class ExamGradeActivity_ViewBinding implements Unbinder {
  private ExamGradeActivity target;

  private View backUpIvView;

  private View classTvView;

  private View examTypeIvView;

  @UiThread
  public ExamGradeActivity_ViewBinding(ExamGradeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamGradeActivity_ViewBinding(final ExamGradeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.examGra_backUpIv, "field 'mBackUpIv' and method 'onViewClicked'");
    target.mBackUpIv = Utils.castView(view, R.id.examGra_backUpIv, "field 'mBackUpIv'", ImageView.class);
    backUpIvView = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before forwarding
    // one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examGra_classTv, "field 'mClassTv' and method 'onViewClicked'");
    target.mClassTv = Utils.castView(view, R.id.examGra_classTv, "field 'mClassTv'", TextView.class);
    classTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examGra_examTypeIv, "field 'mExamTypeIv' and method 'onViewClicked'");
    target.mExamTypeIv = Utils.castView(view, R.id.examGra_examTypeIv, "field 'mExamTypeIv'", ImageView.class);
    examTypeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.examGra_courseRecyclerView, "field 'mCourseRecyclerView'", RecyclerView.class);
    target.mGradeListRecyclerView = Utils.findRequiredViewAsType(source, R.id.examGra_gradeListRecyclerView, "field 'mGradeListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above turns a repeated unbind into an
    // IllegalStateException.
    this.target = null;

    target.mBackUpIv = null;
    target.mClassTv = null;
    target.mExamTypeIv = null;
    target.mCourseRecyclerView = null;
    target.mGradeListRecyclerView = null;

    backUpIvView.setOnClickListener(null);
    backUpIvView = null;
    classTvView.setOnClickListener(null);
    classTvView = null;
    examTypeIvView.setOnClickListener(null);
    examTypeIvView = null;
  }
}
