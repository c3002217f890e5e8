/*
 * Lets the user pick a quality tag, grouped first by star category and then by subtype. onCreate
 * wires six category buttons and the outer layout to one click handler and installs a
 * TagsFragment. It reads an optional preselected tag from the intent, then builds the grouping
 * from DbUtils.getAllTags: once at once, and again when DbUtils.loadAllTags runs its callback.
 * initTags clicks a category button, and each click resets backgrounds, highlights itself and
 * hands that category's groups to the fragment.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.fragment.TagsFragment;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.LifeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 添加评价，显示所有的品质标签选择界面
 */
public class AddScoreKindActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_score_kind);

		final ImageView iv_tag = this.findViewById(R.id.iv_tag);
		// The hint image appears only on the first launch; the flag is saved as soon as it is
		// shown, so later launches hide it even if it was never tapped.
		if (sp.getBoolean("tag_show", false)) {
			iv_tag.setVisibility(View.GONE);
		} else {
			iv_tag.setVisibility(View.VISIBLE);
			sp.edit().putBoolean("tag_show", true).apply();

			iv_tag.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iv_tag.setVisibility(View.GONE);

				}
			});
		}

		mLeftContentLayout = this.findViewById(R.id.star_layout);
		mMeideTextView = this.findViewById(R.id.meide_tv);
		mWenyuTextView = this.findViewById(R.id.wenyu_tv);
		mTijianTextView = this.findViewById(R.id.tijian_tv);
		mQinlaoTextView = this.findViewById(R.id.qinlao_tv);
		mZhihuiTextView = this.findViewById(R.id.zhihui_tv);
		tv_qita = findViewById(R.id.qita_tv);
		tv_qita.setOnClickListener(this);
		mMeideTextView.setOnClickListener(this);
		mWenyuTextView.setOnClickListener(this);
		mTijianTextView.setOnClickListener(this);
		mQinlaoTextView.setOnClickListener(this);
		mZhihuiTextView.setOnClickListener(this);
		mLeftContentLayout.setOnClickListener(this);
		fm = getSupportFragmentManager();
		mTagsFragment = new TagsFragment();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fl, mTagsFragment);
		ft.commit();

		// getExtras() is dereferenced directly, so the activity must be started with an extras
		// bundle even when no tag is passed.
		if (getIntent().getExtras().containsKey("tag")) {
			tag = (QuotaTags) getIntent().getExtras().get("tag");
		}
		// Runs once with whatever tags are already available, then again after loading finishes;
		// the isAlive check skips the refresh once the activity is no longer alive.
		initTags();
		DbUtils.loadAllTags(new Runnable() {

			@Override
			public void run() {
				if (LifeUtils.isAlive(AddScoreKindActivity.this)) {
					initTags();
				}
			}
		});
	}

	private void initTags() {
		List<QuotaTags> tags = DbUtils.getAllTags();
		if (tags != null && tags.size() > 0) {
			// Groups are built in a temporary map and copied into map only here, so a null or
			// empty tag list leaves the previous map and selection untouched.
			Map<String, Map<String, List<QuotaTags>>> tempmap = new TreeMap<>();

			for (QuotaTags tag : tags) {
				String typeName = tag.getTypeName();
				// Second-level key, e.g. subType 3 and subTypeName "A" give "3_A"; the TreeMap
				// orders these as strings, so "10_B" sorts before "3_A".
				String classK = tag.getSubType() + "_" + tag.getSubTypeName();

				if (tempmap.containsKey(typeName)) {// 如果一级标签已经存在
					Map<String, List<QuotaTags>> leveltagsmap = tempmap.get(typeName);
					List<QuotaTags> leveltags;
					if (leveltagsmap.containsKey(classK)) {// 如果二级标签已经存在
						leveltags = leveltagsmap.get(classK);
						leveltags.add(tag);
					} else {
						leveltags = new ArrayList<>();
						leveltags.add(tag);
						leveltagsmap.put(classK, leveltags);
					}
				} else {
					List<QuotaTags> leveltags = new ArrayList<>();
					leveltags.add(tag);
					Map<String, List<QuotaTags>> leveltagsmap = new TreeMap<>();

					leveltagsmap.put(classK, leveltags);
					tempmap.put(typeName, leveltagsmap);

				}

			}
			this.tags = tags;
			map.clear();
			map.putAll(tempmap);
			// performClick goes through onClick, so a preselected tag opens its own category; a
			// type matching none of the six names selects nothing.
			if (tag != null) {
				type = tag.getTypeName();
				if ("美德星".equals(type))
					mMeideTextView.performClick();
				else if ("智慧星".equals(type))
					mZhihuiTextView.performClick();
				else if ("文娱星".equals(type))
					mWenyuTextView.performClick();
				else if ("体健星".equals(type))
					mTijianTextView.performClick();
				else if ("勤劳星".equals(type))
					mQinlaoTextView.performClick();
				else if ("其他".equals(type))
					tv_qita.performClick();
			} else {
				// With no preselected tag, 美德星 is the default category.
				mMeideTextView.performClick();
				mMeideTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Resets every child of star_layout and the 其他 button to unselected backgrounds, and flags the
	 * loaded tag whose id equals the preselected one so the fragment can show it chosen; flags are
	 * only set here, never cleared.
	 */
	private void setUnselect() {
		int count = mLeftContentLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = mLeftContentLayout.getChildAt(i);
			view.setBackgroundResource(R.drawable.unselect_bg);
		}
		if (tag != null && tags != null) {
			for (QuotaTags tag : tags) {
				if (tag.getId() == (AddScoreKindActivity.this.tag.getId())) {
					tag.setSelected(true);
				}
			}
		}
		tv_qita.setBackgroundResource(R.drawable.other_gray_bg);
	}

	private FragmentManager fm;
	private TagsFragment mTagsFragment;
	private LinearLayout mLeftContentLayout;
	private TextView mMeideTextView;
	private TextView mWenyuTextView;
	private TextView mTijianTextView;
	private TextView mQinlaoTextView;
	private TextView mZhihuiTextView;
	private TextView tv_qita;
	/**
	 * Preselected tag from the intent extras; null when none was passed.
	 */
	QuotaTags tag;
	/**
	 * Category name to "subType_subTypeName" to tags, refilled by initTags.
	 */
	Map<String, Map<String, List<QuotaTags>>> map = new TreeMap<>();
	String type;
	List<QuotaTags> tags;

	@Override
	public void onClick(View v) {
		// The first updateData argument is a fixed index per category: 0 美德星, 1 智慧星, 2 体健星, 3 文娱星,
		// 4 勤劳星, 5 其他; map.get yields null for a category with no loaded tags.
		switch (v.getId()) {
		case R.id.meide_tv:
			setUnselect();
			mMeideTextView.setBackgroundResource(R.drawable.meide_bg);
			mTagsFragment.updateData(0, map.get("美德星"), tag);
			break;
		case R.id.wenyu_tv:
			setUnselect();
			mWenyuTextView.setBackgroundResource(R.drawable.wenyu_bg);
			mTagsFragment.updateData(3, map.get("文娱星"), tag);
			break;
		case R.id.tijian_tv:
			setUnselect();
			mTijianTextView.setBackgroundResource(R.drawable.tijian_bg);
			mTagsFragment.updateData(2, map.get("体健星"), tag);
			break;
		case R.id.qinlao_tv:
			setUnselect();
			mQinlaoTextView.setBackgroundResource(R.drawable.qinlao_bg);
			mTagsFragment.updateData(4, map.get("勤劳星"), tag);
			break;
		case R.id.zhihui_tv:
			setUnselect();
			mZhihuiTextView.setBackgroundResource(R.drawable.zhihui_bg);
			mTagsFragment.updateData(1, map.get("智慧星"), tag);
			break;
		case R.id.qita_tv:
			setUnselect();
			tv_qita.setBackgroundResource(R.drawable.other_bg);
			mTagsFragment.updateData(5, map.get("其他"), tag);
			break;
		// Tapping the outer star layout closes the screen.
		case R.id.star_layout:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Overriding finish applies the same down/up animation on every close path.
		this.overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
	}

}
