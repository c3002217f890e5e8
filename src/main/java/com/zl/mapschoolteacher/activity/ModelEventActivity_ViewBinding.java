/*
 * Wires an activity's layout to its widget fields and click handling, and later undoes that
 * wiring. The constructor looks up each widget under its resource ID below the given root view,
 * casts it to the field's declared type, and stores it into the activity. Each clickable widget
 * gets a listener that forwards to the activity's single onViewClicked method, and is also kept in
 * a private field of this binder. unbind must run at most once, after construction. It clears the
 * activity's fields and then detaches and forgets every listener the constructor attached.
 */
package com.zl.mapschoolteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TagTextView;

/**
 * Holds the binding state for one activity instance, so it can be torn down later through the
 * Unbinder interface.
 */
public class ModelEventActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: it is non-null from construction until unbind clears it.
   */
  private ModelEventActivity target;

  /**
   * Each of these fields keeps one widget that received a click listener, so that unbind can
   * remove that listener without another lookup. Widgets that are only read, such as the edit
   * texts and recycler views, are not kept here.
   */
  private View view2131297035;
  private View view2131297052;
  private View view2131297037;
  private View view2131297050;
  private View view2131297034;
  private View view2131297047;
  private View view2131297043;
  private View view2131297058;
  private View view2131297057;
  private View view2131297053;
  private View view2131297045;
  private View view2131297049;
  private View view2131297042;
  private View view2131297038;
  private View view2131297044;
  private View view2131297041;
  private View view2131297054;

  /**
   * Uses the window's decor view as the search root. The activity must already have set its
   * content view, or the required lookups below find nothing and throw.
   */
  @UiThread
  public ModelEventActivity_ViewBinding(ModelEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds, casts and assigns views one after another. If any required ID is missing, or a view has
   * the wrong type, an exception stops binding part way, leaving earlier fields set and later ones
   * still null.
   */
  @UiThread
  public ModelEventActivity_ViewBinding(final ModelEventActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each widget that needs both a field assignment and a click
    // listener.
    View view;
    // ButterKnife's findRequiredView throws instead of returning null when the ID is absent, and
    // uses this description string in its error message.
    view = Utils.findRequiredView(source, R.id.modelEve_backupIv, "field 'mBackupIv' and method 'onViewClicked'");
    // The cast is checked against the given class, so a layout that declares a different widget
    // type under this ID fails here with a descriptive error instead of a later
    // ClassCastException.
    target.mBackupIv = Utils.castView(view, R.id.modelEve_backupIv, "field 'mBackupIv'", ImageView.class);
    // Keeps the listener's view so unbind can detach it even after the activity's field has been
    // nulled.
    view2131297035 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable step runs
    // on the main thread, which stops double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler and passes the view itself. The view is the only
        // thing that tells onViewClicked which control fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_submitTv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.modelEve_submitTv, "field 'mSubmitTv'", TextView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_cameraLl, "field 'mCameraLl' and method 'onViewClicked'");
    target.mCameraLl = Utils.castView(view, R.id.modelEve_cameraLl, "field 'mCameraLl'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_searchLl, "field 'mSearchLl' and method 'onViewClicked'");
    target.mSearchLl = Utils.castView(view, R.id.modelEve_searchLl, "field 'mSearchLl'", LinearLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_addStuLl, "field 'mAddStuLl' and method 'onViewClicked'");
    target.mAddStuLl = Utils.castView(view, R.id.modelEve_addStuLl, "field 'mAddStuLl'", LinearLayout.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Widgets bound without listeners use the single-step findRequiredViewAsType, which combines
    // lookup and checked cast. They need no tracking field because unbind has nothing to detach
    // from them.
    target.mRemoveStuIv = Utils.findRequiredViewAsType(source, R.id.modelEve_removeStuIv, "field 'mRemoveStuIv'", ImageView.class);
    target.mRemoveStuTv = Utils.findRequiredViewAsType(source, R.id.modelEve_removeStuTv, "field 'mRemoveStuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modelEve_removeStuLl, "field 'mRemoveStuLl' and method 'onViewClicked'");
    target.mRemoveStuLl = Utils.castView(view, R.id.modelEve_removeStuLl, "field 'mRemoveStuLl'", LinearLayout.class);
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the RecyclerView reference is assigned here. Its adapter and layout manager are not set
    // in this binder.
    target.mSeleStuRecyclerView = Utils.findRequiredViewAsType(source, R.id.modelEve_seleStuRecyclerView, "field 'mSeleStuRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.modelEve_mdTv, "field 'mMdTv' and method 'onViewClicked'");
    // These level and category chips are cast to the app's own TagTextView, so the layout must
    // declare that exact class or a subclass under each ID.
    target.mMdTv = Utils.castView(view, R.id.modelEve_mdTv, "field 'mMdTv'", TagTextView.class);
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_zhTv, "field 'mZhTv' and method 'onViewClicked'");
    target.mZhTv = Utils.castView(view, R.id.modelEve_zhTv, "field 'mZhTv'", TagTextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_wyTv, "field 'mWyTv' and method 'onViewClicked'");
    target.mWyTv = Utils.castView(view, R.id.modelEve_wyTv, "field 'mWyTv'", TagTextView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_tjTv, "field 'mTjTv' and method 'onViewClicked'");
    target.mTjTv = Utils.castView(view, R.id.modelEve_tjTv, "field 'mTjTv'", TagTextView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_qlTv, "field 'mQlTv' and method 'onViewClicked'");
    target.mQlTv = Utils.castView(view, R.id.modelEve_qlTv, "field 'mQlTv'", TagTextView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_schoolLevelTv, "field 'mSchoolLevelTv' and method 'onViewClicked'");
    target.mSchoolLevelTv = Utils.castView(view, R.id.modelEve_schoolLevelTv, "field 'mSchoolLevelTv'", TagTextView.class);
    view2131297049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_countyLevelTv, "field 'mCountyLevelTv' and method 'onViewClicked'");
    target.mCountyLevelTv = Utils.castView(view, R.id.modelEve_countyLevelTv, "field 'mCountyLevelTv'", TagTextView.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_cityLevelTv, "field 'mCityLevelTv' and method 'onViewClicked'");
    target.mCityLevelTv = Utils.castView(view, R.id.modelEve_cityLevelTv, "field 'mCityLevelTv'", TagTextView.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_provinceLevelTv, "field 'mProvinceLevelTv' and method 'onViewClicked'");
    target.mProvinceLevelTv = Utils.castView(view, R.id.modelEve_provinceLevelTv, "field 'mProvinceLevelTv'", TagTextView.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelEve_countryLevelTv, "field 'mCountryLevelTv' and method 'onViewClicked'");
    target.mCountryLevelTv = Utils.castView(view, R.id.modelEve_countryLevelTv, "field 'mCountryLevelTv'", TagTextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Image, date and edit fields for the award section are read-only bindings, apart from the
    // date row, which is clickable.
    target.mWinAwardIV = Utils.findRequiredViewAsType(source, R.id.modelEve_winAwardIV, "field 'mWinAwardIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.modelEve_winAwardDateRl, "field 'mWinAwardDateRl' and method 'onViewClicked'");
    target.mWinAwardDateRl = Utils.castView(view, R.id.modelEve_winAwardDateRl, "field 'mWinAwardDateRl'", RelativeLayout.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWinAwardDateTv = Utils.findRequiredViewAsType(source, R.id.modelEve_winAwardDateTv, "field 'mWinAwardDateTv'", TextView.class);
    target.mActiveNameIV = Utils.findRequiredViewAsType(source, R.id.modelEve_activeNameIV, "field 'mActiveNameIV'", ImageView.class);
    target.mActiveNameEt = Utils.findRequiredViewAsType(source, R.id.modelEve_activeNameEt, "field 'mActiveNameEt'", EditText.class);
    target.mConductCompIV = Utils.findRequiredViewAsType(source, R.id.modelEve_conductCompIV, "field 'mConductCompIV'", ImageView.class);
    target.mConductCompEt = Utils.findRequiredViewAsType(source, R.id.modelEve_conductCompEt, "field 'mConductCompEt'", EditText.class);
    // Last lookup. If it succeeds, every field listed in unbind has been assigned.
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.modelEve_ImgRecyclerView, "field 'mImgRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first, so the activity can still be reached for clearing
    // after the field itself is nulled.
    ModelEventActivity target = this.target;
    // A second unbind call finds target already null and fails fast here, before it would call
    // setOnClickListener on the now-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binder is marked unbound even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's widget references lets the view hierarchy be garbage collected even
    // if the activity object outlives its views.
    target.mBackupIv = null;
    target.mSubmitTv = null;
    target.mCameraLl = null;
    target.mSearchLl = null;
    target.mAddStuLl = null;
    target.mRemoveStuIv = null;
    target.mRemoveStuTv = null;
    target.mRemoveStuLl = null;
    target.mSeleStuRecyclerView = null;
    target.mMdTv = null;
    target.mZhTv = null;
    target.mWyTv = null;
    target.mTjTv = null;
    target.mQlTv = null;
    target.mSchoolLevelTv = null;
    target.mCountyLevelTv = null;
    target.mCityLevelTv = null;
    target.mProvinceLevelTv = null;
    target.mCountryLevelTv = null;
    target.mWinAwardIV = null;
    target.mWinAwardDateRl = null;
    target.mWinAwardDateTv = null;
    target.mActiveNameIV = null;
    target.mActiveNameEt = null;
    target.mConductCompIV = null;
    target.mConductCompEt = null;
    target.mImgRecyclerView = null;

    // Detaching each listener removes the anonymous class's hidden reference to the activity from
    // the view. Clearing the field afterwards lets this binder drop the view as well.
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297049.setOnClickListener(null);
    view2131297049 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297054.setOnClickListener(null);
    // After this, the binder holds no views and no activity, and any further unbind call throws
    // from the check above.
    view2131297054 = null;
  }
}
