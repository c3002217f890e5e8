/*
 * Looks up the ranking screen's views in a source view and assigns them to the activity's fields,
 * casting each to its declared type. Eleven clickable views (the back button, the class picker,
 * six category tabs and three podium places) get a debouncing listener that forwards to
 * onViewClicked. They are also kept in this class, so unbind can null the activity's fields and
 * then detach those listeners.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.RotateTextView;

/**
 * Binds StudentRankingActivity's title, tabs, podium and list, and sends the clicks of its
 * {@code @OnClick} list to onViewClicked. unbind() releases them and may be called only once.
 */
public class StudentRankingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private StudentRankingActivity target;
  /**
   * Each view_ field keeps one clickable view so unbind can remove its listener; none is read
   * anywhere else here.
   */
  private View view_stuRanking_backUpIv;
  private View view_stuRanking_classLl;
  private View view_stuRanking_totalLl;
  private View view_stuRanking_wisdomLl;
  private View view_stuRanking_virtueLl;
  private View view_stuRanking_physicalLl;
  private View view_stuRanking_recreationLl;
  private View view_stuRanking_firstRl;
  private View view_stuRanking_secondRl;
  private View view_stuRanking_thirdRl;
  private View view_stuRanking_diligentLl;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public StudentRankingActivity_ViewBinding(StudentRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field (and method) if the id is
   * missing or the view has another type, so a layout change surfaces here at binding time.
   */
  @UiThread
  public StudentRankingActivity_ViewBinding(final StudentRankingActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is found, cast into the field, stored for
    // unbind, and then given its listener.
    View view;
    // Back button; its clicks reach onViewClicked with this view as the argument.
    view = Utils.findRequiredView(source, R.id.stuRanking_backUpIv, "field 'mBackUpIv' and method 'onViewClicked'");
    target.mBackUpIv = Utils.castView(view, R.id.stuRanking_backUpIv, "field 'mBackUpIv'", ImageView.class);
    view_stuRanking_backUpIv = view;
    // The debouncing listener drops further clicks until its main-thread post re-enables it, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this one are found and cast in one step and get no listener.
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_classTv, "field 'mClassTv'", TextView.class);
    // Class picker container, bound like the back button.
    view = Utils.findRequiredView(source, R.id.stuRanking_classLl, "field 'mClassLl' and method 'onViewClicked'");
    target.mClassLl = Utils.castView(view, R.id.stuRanking_classLl, "field 'mClassLl'", LinearLayout.class);
    view_stuRanking_classLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar and the ranking list are display-only.
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.stuRanking_titleRl, "field 'mTitleRl'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.stuRanking_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Each category tab is bound as an image, a text and a clickable container; only the container
    // takes clicks.
    target.mTotalImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_totalImg, "field 'mTotalImg'", ImageView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_totalTv, "field 'mTotalTv'", TextView.class);
    // Total tab container, the first of six containers that all share onViewClicked.
    view = Utils.findRequiredView(source, R.id.stuRanking_totalLl, "field 'mTotalLl' and method 'onViewClicked'");
    target.mTotalLl = Utils.castView(view, R.id.stuRanking_totalLl, "field 'mTotalLl'", LinearLayout.class);
    view_stuRanking_totalLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVirtueImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_virtueImg, "field 'mVirtueImg'", ImageView.class);
    target.mVirtueTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_virtueTv, "field 'mVirtueTv'", TextView.class);
    // Virtue tab container, stored in view_stuRanking_virtueLl for unbind.
    view = Utils.findRequiredView(source, R.id.stuRanking_virtueLl, "field 'mVirtueLl' and method 'onViewClicked'");
    target.mVirtueLl = Utils.castView(view, R.id.stuRanking_virtueLl, "field 'mVirtueLl'", LinearLayout.class);
    view_stuRanking_virtueLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWisdomImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_wisdomImg, "field 'mWisdomImg'", ImageView.class);
    target.mWisdomTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_wisdomTv, "field 'mWisdomTv'", TextView.class);
    // Wisdom tab container; its field is declared before virtue's but bound after it, which
    // changes nothing because each lookup stands alone.
    view = Utils.findRequiredView(source, R.id.stuRanking_wisdomLl, "field 'mWisdomLl' and method 'onViewClicked'");
    target.mWisdomLl = Utils.castView(view, R.id.stuRanking_wisdomLl, "field 'mWisdomLl'", LinearLayout.class);
    view_stuRanking_wisdomLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhysicalImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_physicalImg, "field 'mPhysicalImg'", ImageView.class);
    target.mPhysicalTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_physicalTv, "field 'mPhysicalTv'", TextView.class);
    // Physical tab container, forwarded to onViewClicked like the others.
    view = Utils.findRequiredView(source, R.id.stuRanking_physicalLl, "field 'mPhysicalLl' and method 'onViewClicked'");
    target.mPhysicalLl = Utils.castView(view, R.id.stuRanking_physicalLl, "field 'mPhysicalLl'", LinearLayout.class);
    view_stuRanking_physicalLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecreationImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_recreationImg, "field 'mRecreationImg'", ImageView.class);
    target.mRecreationTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_recreationTv, "field 'mRecreationTv'", TextView.class);
    // Recreation tab container; a missing id here fails the whole binding before the podium views
    // are reached.
    view = Utils.findRequiredView(source, R.id.stuRanking_recreationLl, "field 'mRecreationLl' and method 'onViewClicked'");
    target.mRecreationLl = Utils.castView(view, R.id.stuRanking_recreationLl, "field 'mRecreationLl'", LinearLayout.class);
    view_stuRanking_recreationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDiligentImg = Utils.findRequiredViewAsType(source, R.id.stuRanking_diligentImg, "field 'mDiligentImg'", ImageView.class);
    target.mDiligentTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_diligentTv, "field 'mDiligentTv'", TextView.class);
    // Diligent tab container, the last of the six tabs.
    view = Utils.findRequiredView(source, R.id.stuRanking_diligentLl, "field 'mDiligentLl' and method 'onViewClicked'");
    target.mDiligentLl = Utils.castView(view, R.id.stuRanking_diligentLl, "field 'mDiligentLl'", LinearLayout.class);
    view_stuRanking_diligentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // First place: the head image, title, name and score are display-only, and only the
    // surrounding RelativeLayout takes clicks.
    target.mFirstHeadIv = Utils.findRequiredViewAsType(source, R.id.stuRanking_firstHeadIv, "field 'mFirstHeadIv'", ImageView.class);
    // The title views are cast to RotateTextView, so the layout must use that class for these ids
    // or binding throws.
    target.mFirstTitleRtv = Utils.findRequiredViewAsType(source, R.id.stuRanking_firstTitleRtv, "field 'mFirstTitleRtv'", RotateTextView.class);
    target.mFirstNameTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_firstNameTv, "field 'mFirstNameTv'", TextView.class);
    target.mFirstScoreTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_firstScoreTv, "field 'mFirstScoreTv'", TextView.class);
    // First-place container, forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.stuRanking_firstRl, "field 'mFirstRl' and method 'onViewClicked'");
    target.mFirstRl = Utils.castView(view, R.id.stuRanking_firstRl, "field 'mFirstRl'", RelativeLayout.class);
    view_stuRanking_firstRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second place binds its title before its head image (field mSecondHeadIV), unlike first
    // place; the fields are independent, so the order has no effect.
    target.mSecondTitleRtv = Utils.findRequiredViewAsType(source, R.id.stuRanking_secondTitleRtv, "field 'mSecondTitleRtv'", RotateTextView.class);
    target.mSecondHeadIV = Utils.findRequiredViewAsType(source, R.id.stuRanking_secondHeadIV, "field 'mSecondHeadIV'", ImageView.class);
    target.mSecondNameTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_secondNameTv, "field 'mSecondNameTv'", TextView.class);
    target.mSecondScoreTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_secondScoreTv, "field 'mSecondScoreTv'", TextView.class);
    // Second-place container, kept for unbind.
    view = Utils.findRequiredView(source, R.id.stuRanking_secondRl, "field 'mSecondRl' and method 'onViewClicked'");
    target.mSecondRl = Utils.castView(view, R.id.stuRanking_secondRl, "field 'mSecondRl'", RelativeLayout.class);
    view_stuRanking_secondRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third place follows the same order as second: title, head, name, score, then the container.
    target.mThirdTitleRtv = Utils.findRequiredViewAsType(source, R.id.stuRanking_thirdTitleRtv, "field 'mThirdTitleRtv'", RotateTextView.class);
    target.mThirdHeadIv = Utils.findRequiredViewAsType(source, R.id.stuRanking_thirdHeadIv, "field 'mThirdHeadIv'", ImageView.class);
    target.mThirdNameTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_thirdNameTv, "field 'mThirdNameTv'", TextView.class);
    target.mThirdScoreTv = Utils.findRequiredViewAsType(source, R.id.stuRanking_thirdScoreTv, "field 'mThirdScoreTv'", TextView.class);
    // Third-place container, the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.stuRanking_thirdRl, "field 'mThirdRl' and method 'onViewClicked'");
    target.mThirdRl = Utils.castView(view, R.id.stuRanking_thirdRl, "field 'mThirdRl'", RelativeLayout.class);
    view_stuRanking_thirdRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Background image; display-only and bound last.
    target.stuRankingBgIv = Utils.findRequiredViewAsType(source, R.id.stuRanking_bgIv, "field 'stuRankingBgIv'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call; target is taken and cleared before anything
   * else so that check holds.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, 39 in all, so the activity no longer references
    // its views after unbind.
    target.mBackUpIv = null;
    target.mClassTv = null;
    target.mClassLl = null;
    target.mTitleRl = null;
    target.mRecyclerView = null;
    target.mTotalImg = null;
    target.mTotalTv = null;
    target.mTotalLl = null;
    target.mVirtueImg = null;
    target.mVirtueTv = null;
    target.mVirtueLl = null;
    target.mWisdomImg = null;
    target.mWisdomTv = null;
    target.mWisdomLl = null;
    target.mPhysicalImg = null;
    target.mPhysicalTv = null;
    target.mPhysicalLl = null;
    target.mRecreationImg = null;
    target.mRecreationTv = null;
    target.mRecreationLl = null;
    target.mDiligentImg = null;
    target.mDiligentTv = null;
    target.mDiligentLl = null;
    target.mFirstHeadIv = null;
    target.mFirstTitleRtv = null;
    target.mFirstNameTv = null;
    target.mFirstScoreTv = null;
    target.mFirstRl = null;
    target.mSecondTitleRtv = null;
    target.mSecondHeadIV = null;
    target.mSecondNameTv = null;
    target.mSecondScoreTv = null;
    target.mSecondRl = null;
    target.mThirdTitleRtv = null;
    target.mThirdHeadIv = null;
    target.mThirdNameTv = null;
    target.mThirdScoreTv = null;
    target.mThirdRl = null;
    target.stuRankingBgIv = null;

    // The listeners are anonymous classes holding the activity, so each is taken off its view
    // before the reference here is dropped.
    view_stuRanking_backUpIv.setOnClickListener(null);
    view_stuRanking_backUpIv = null;
    view_stuRanking_classLl.setOnClickListener(null);
    view_stuRanking_classLl = null;
    view_stuRanking_totalLl.setOnClickListener(null);
    view_stuRanking_totalLl = null;
    view_stuRanking_wisdomLl.setOnClickListener(null);
    view_stuRanking_wisdomLl = null;
    view_stuRanking_virtueLl.setOnClickListener(null);
    view_stuRanking_virtueLl = null;
    view_stuRanking_physicalLl.setOnClickListener(null);
    view_stuRanking_physicalLl = null;
    view_stuRanking_recreationLl.setOnClickListener(null);
    view_stuRanking_recreationLl = null;
    view_stuRanking_firstRl.setOnClickListener(null);
    view_stuRanking_firstRl = null;
    view_stuRanking_secondRl.setOnClickListener(null);
    view_stuRanking_secondRl = null;
    view_stuRanking_thirdRl.setOnClickListener(null);
    view_stuRanking_thirdRl = null;
    // Diligent's container is cleared last here even though it was bound before the podium; the
    // order of these pairs does not matter.
    view_stuRanking_diligentLl.setOnClickListener(null);
    view_stuRanking_diligentLl = null;
  }
}
