/*
 * Lets the user pick students to remove from a list passed in the "list" extra. Each StudentsBean
 * is turned into a SortModel with a pinyin initial and sorted, then shown in a four-column grid
 * that can be filtered by name. Checkbox callbacks keep a running count on the confirm button.
 * Confirming collects the ids of the checked students and asks for confirmation in a dialog. It
 * then returns those ids as a set under "delete" with RESULT_OK and finishes.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassListAdapter;
import com.zl.mapschoolteacher.adapter.StudentEditListAdapter;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.SortStuListBean;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.PinyinComparator;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.utils.TextPinyinUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ClassListEditActivity extends BaseActivity implements View.OnClickListener {
	private StudentEditListAdapter mAdapter;
	private ClassListAdapter adapter;
	private RecyclerView studentRecyclerView;
	private EditText search_edit;
	TextView cancel_search;
	List<SortModel> sourceDateList = new ArrayList<>();
	ArrayList<StudentsBean> list = new ArrayList<>();
	/**
	 * This is the full sorted list. getList reads each item's checked flag from here, and
	 * filterData returns references to these same objects, so checks made while filtering are
	 * kept.
	 */
	private List<SortModel> mSortStuList = new ArrayList<>();
	/**
	 * Adjusted by plus or minus one on each checkbox callback, never recomputed from the data.
	 */
	private int numCount = 0;
	private TextView tv_ok;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_edit);

		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("list")) {
			list = (ArrayList<StudentsBean>) getIntent().getExtras().get("list");
			mSortStuList = filledData(list);
		}

		LinearLayout ll_search = findViewById(R.id.ll_search);
		search_edit = findViewById(R.id.search_edit);
		// The watcher uses mAdapter and cancel_search, which are assigned later in onCreate. It
		// works because the watcher only fires on text changes after setup.
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Filtering always starts from the full list, so deleting characters widens the
				// results again.
				mAdapter.setListData(filterData(search_edit.getText().toString()));
				if (s.toString().length() > 0) {
					cancel_search.setVisibility(View.VISIBLE);
					ll_search.setVisibility(View.GONE);
				} else {
					ll_search.setVisibility(View.VISIBLE);
					cancel_search.setVisibility(View.GONE);
				}
			}
		});
		cancel_search = findViewById(R.id.cancel_search);
		cancel_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search_edit.setText("");
				final InputMethodManager ma = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (ma.isActive()) {
					ma.hideSoftInputFromWindow(search_edit.getWindowToken(),
							InputMethodManager.RESULT_UNCHANGED_SHOWN);
					ma.hideSoftInputFromWindow(ClassListEditActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		findViewById(R.id.iv_back).setOnClickListener(view -> finish());
		tv_ok = findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);

		studentRecyclerView = findViewById(R.id.stuEdit_RecyclerView);

		mAdapter = new StudentEditListAdapter(this, mSortStuList, "");

		// Four columns, scrolling vertically.
		studentRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));

		studentRecyclerView.setAdapter(mAdapter);

		mAdapter.addOnItemClickListener(new StudentEditListAdapter.OnItemClickListener() {
			@Override
			public void addOnItemClickListener(int pos, final boolean isChecked) {
				if (isChecked) {
					numCount++;

				} else {
					numCount--;
				}
				if (numCount > 0) {
					tv_ok.setText("删除(" + numCount + ")");
				} else {
					tv_ok.setText("删除");
				}

			}
		});
	}

	/**
	 * An empty query returns the master list itself rather than a copy. Otherwise it keeps the
	 * names containing the query as a case-sensitive substring; for example, a one-character
	 * surname matches every name that contains that character.
	 */
	private List<SortModel> filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = mSortStuList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : mSortStuList) {
				String name = sortModel.getName();
				if (name.contains(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		return filterDateList;

	}

	private List<SortModel> filledData(List<StudentsBean> date) {
		List<SortModel> mSortList = new ArrayList<>();

		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).getStudentName());
			sortModel.setOver(false);
			sortModel.setNumber(date.get(i).getStudentNum());
			sortModel.setClassName(date.get(i).getClassName());
			sortModel.setAvatar(date.get(i).getHeadImg());
			sortModel.setSid(date.get(i).getmId());
			sortModel.setCheck(false);
			String pinyin = TextPinyinUtil.getInstance().getPinyin(date.get(i).getStudentName());
			// The first letter of the pinyin is upper-cased; for example, pinyin starting "zhang"
			// gives "Z". Anything that is not A to Z goes under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}

		// Sorting makes students with the same initial contiguous, which the grouping in
		// parseListBean relies on.
		Collections.sort(mSortList, new PinyinComparator());

		return mSortList;
	}

	/**
	 * Groups consecutive items that share a sort letter. It closes a group when the letter changes
	 * and adds the last group at the final index; for example, letters A, A, B become [A: 2 items,
	 * B: 1 item]. Input that is null or empty yields an empty list.
	 */
	private List<SortStuListBean> parseListBean(List<SortModel> fillData) {
		List<SortStuListBean> listBeans = new ArrayList<SortStuListBean>();
		if (fillData != null && fillData.size() > 0) {
			String startLetter = fillData.get(0).getSortLetters();
			SortStuListBean beanInfo = null;
			List<SortModel> userList = new ArrayList<SortModel>();
			for (int i = 0; i < fillData.size(); i++) {
				if (startLetter.equals(fillData.get(i).getSortLetters())) {
					userList.add(fillData.get(i));
				} else {
					beanInfo = new SortStuListBean();
					beanInfo.setSortLetters(startLetter);
					beanInfo.setList(userList);
					listBeans.add(beanInfo);
					userList = new ArrayList<SortModel>();
					startLetter = fillData.get(i).getSortLetters();
					userList.add(fillData.get(i));

				}

				if (i == fillData.size() - 1) {
					beanInfo = new SortStuListBean();
					beanInfo.setSortLetters(startLetter);
					beanInfo.setList(userList);
					listBeans.add(beanInfo);
				}

			}
		}
		return listBeans;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_ok:
				List<StudentsBean> checkedStuList = getList();
				// A set removes duplicate ids, so the count in the dialog is the number of
				// distinct students.
				final HashSet<String> set = new HashSet<>();
				StringBuffer buffer = new StringBuffer();
				int count = 0;
				for (int i = 0; i < checkedStuList.size(); i++) {
					if (checkedStuList.get(i).isCheck()) {
						set.add(checkedStuList.get(i).getmId());

						// At most three names go into the message, each preceded by "、". The
						// leading separator is removed below.
						if (count < 3) {
							buffer.append("、");
							buffer.append(checkedStuList.get(i).getStudentName());
							count++;
						}

					}
				}
				if (set.size() == 0) {
					ToastUtil.showToast(this, "请选择要删除的学生！");
					return;
				}
				if (buffer.length() > 0) {
					buffer.deleteCharAt(0);
				}

				// If more students are checked than named, "等" is added. For example, five checked
				// gives three names followed by "等5位学生".
				ConfirmDialog.newInstance("",
						"确定要删除" + buffer.toString()
								+ (count != set.size() ? "等" : "") + set.size() + "位学生？")
						.setOklistener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(getBaseContext(), EvaluateStudentActivity.class);
								// The HashSet is passed as a Serializable extra for the calling
								// screen to read.
								intent.putExtra("delete", set);
								setResult(RESULT_OK, intent);
								finish();
							}
						})
						.show(getSupportFragmentManager(), "");
				break;
		}

	}

	/**
	 * Builds new StudentsBean objects for the checked students only, copying the id, name, avatar,
	 * class and check flag from each SortModel.
	 */
	public List<StudentsBean> getList() {
		List<StudentsBean> list = new ArrayList();
		if (mSortStuList != null && mSortStuList.size() > 0) {
			for (int i = 0; i < mSortStuList.size(); i++) {
				if (mSortStuList.get(i).isCheck()) {
					SortModel sortModel = mSortStuList.get(i);
					StudentsBean stu = new StudentsBean();
					stu.setmId(sortModel.getSid());
					stu.setStudentName(sortModel.getName());
					stu.setHeadImg(sortModel.getAvatar());
					stu.setClassName(sortModel.getClassName());
					stu.setCheck(sortModel.isCheck());

					list.add(stu);
				}
			}
		}
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
