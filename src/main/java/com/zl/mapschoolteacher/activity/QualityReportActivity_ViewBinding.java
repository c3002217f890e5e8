/*
 * Connects QualityReportActivity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity. Five of the views (back, change term, save,
 * commit, scroll-to-bottom) also get a click listener that passes the clicked view to the
 * activity's single onViewClicked handler. unbind reverses all of this: it nulls every field and
 * detaches those listeners, and it may be called only once per binding.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.ObservableScrollView;
import com.zl.mapschoolteacher.custom.MyRadarChart;

public class QualityReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as used
   * up.
   */
  private QualityReportActivity target;

  /**
   * The clickable views are kept here as well as in the activity. That lets unbind still reach
   * them to remove their listeners after the activity's fields have been nulled.
   */
  private View ivBackView;
  private View changeTermView;
  private View saveBtnView;
  private View commitBtnView;
  private View scrollBottomIvView;

  @UiThread
  public QualityReportActivity_ViewBinding(QualityReportActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched. The views
    // can only be found once the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent from source, and
   * castView throws when the view is not of the expected class. So a layout change that drops or
   * retypes one of these views stops binding at once instead of leaving a null field.
   */
  @UiThread
  public QualityReportActivity_ViewBinding(final QualityReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards the view that was clicked, so the activity tells the five clickable
    // views apart by id. The debouncing base class ignores further clicks until a reset it posts
    // to the main thread after the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_term, "field 'mChangeTerm' and method 'onViewClicked'");
    target.mChangeTerm = Utils.castView(view, R.id.change_term, "field 'mChangeTerm'", ImageView.class);
    changeTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.qualityRep_headImgIv, "field 'mHeadImgIv'", ImageView.class);
    target.mStuNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_stuNameTv, "field 'mStuNameTv'", TextView.class);
    target.mStuNickTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_stuNickTv, "field 'mStuNickTv'", TextView.class);
    target.mTotalStartTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_totalStartTv, "field 'mTotalStartTv'", TextView.class);
    target.mSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_schoolNameTv, "field 'mSchoolNameTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_classNameTv, "field 'mClassNameTv'", TextView.class);
    target.mHeadThanksTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_headThanksTv, "field 'mHeadThanksTv'", TextView.class);
    // The charts are bound as the custom MyRadarChart and the charting library's LineChart, so the
    // layout must declare these classes or subclasses of them.
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.qualityRep_radarChart, "field 'mRadarChart'", MyRadarChart.class);
    target.mMdxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_mdxValTv, "field 'mMdxValTv'", TextView.class);
    target.mZhxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_zhxValTv, "field 'mZhxValTv'", TextView.class);
    target.mTjxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_tjxValTv, "field 'mTjxValTv'", TextView.class);
    target.mWyxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_wyxValTv, "field 'mWyxValTv'", TextView.class);
    target.mQlxValTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_qlxValTv, "field 'mQlxValTv'", TextView.class);
    target.mGrouthOverViewTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_grouthOverViewTv, "field 'mGrouthOverViewTv'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.qualityRep_lineChart, "field 'mLineChart'", LineChart.class);
    target.mGrouthTrailTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_grouthTrailTv, "field 'mGrouthTrailTv'", TextView.class);
    target.mGradeRecyclerView = Utils.findRequiredViewAsType(source, R.id.qualityRep_gradeRecyclerView, "field 'mGradeRecyclerView'", RecyclerView.class);
    target.mTeacherCommentsEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_teacherCommentsEt, "field 'mTeacherCommentsEt'", EditText.class);
    target.mTeacherCommentsLimitEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_teacherCommentsLimitEt, "field 'mTeacherCommentsLimitEt'", TextView.class);
    target.mTeacherSignEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_teacherSignEt, "field 'mTeacherSignEt'", EditText.class);
    target.mParentCommentsEt = Utils.findRequiredViewAsType(source, R.id.qualityRep_parentCommentsEt, "field 'mParentCommentsEt'", EditText.class);
    target.mParentSignTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_parentSignTv, "field 'mParentSignTv'", TextView.class);
    // Save and commit go to the same handler as the back and change-term views.
    view = Utils.findRequiredView(source, R.id.qualityRep_saveBtn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.qualityRep_saveBtn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualityRep_commitBtn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.qualityRep_commitBtn, "field 'mCommitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualityRep_scrollBottomIv, "field 'mScrollBottomIv' and method 'onViewClicked'");
    target.mScrollBottomIv = Utils.castView(view, R.id.qualityRep_scrollBottomIv, "field 'mScrollBottomIv'", ImageView.class);
    scrollBottomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrlloView, "field 'mScrollView'", ObservableScrollView.class);
    target.mTermNameTv = Utils.findRequiredViewAsType(source, R.id.qualityRep_termNameTv, "field 'mTermNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second
    // unbind call then hits the null check and throws instead of touching released views.
    QualityReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its view references once the bindings are
    // released. Activity code that reads these fields after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.mChangeTerm = null;
    target.mHeadImgIv = null;
    target.mStuNameTv = null;
    target.mStuNickTv = null;
    target.mTotalStartTv = null;
    target.mSchoolNameTv = null;
    target.mClassNameTv = null;
    target.mHeadThanksTv = null;
    target.mRadarChart = null;
    target.mMdxValTv = null;
    target.mZhxValTv = null;
    target.mTjxValTv = null;
    target.mWyxValTv = null;
    target.mQlxValTv = null;
    target.mGrouthOverViewTv = null;
    target.mLineChart = null;
    target.mGrouthTrailTv = null;
    target.mGradeRecyclerView = null;
    target.mTeacherCommentsEt = null;
    target.mTeacherCommentsLimitEt = null;
    target.mTeacherSignEt = null;
    target.mParentCommentsEt = null;
    target.mParentSignTv = null;
    target.mSaveBtn = null;
    target.mCommitBtn = null;
    target.mScrollBottomIv = null;
    target.mScrollView = null;
    target.mTermNameTv = null;

    // Each listener captures the activity, so removing the listeners stops the views from holding
    // on to the activity after unbind. The stored views are then released as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    changeTermView.setOnClickListener(null);
    changeTermView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    scrollBottomIvView.setOnClickListener(null);
    scrollBottomIvView = null;
  }
}
