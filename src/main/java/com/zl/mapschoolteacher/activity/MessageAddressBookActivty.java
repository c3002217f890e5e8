/*
 * Lets the user pick message recipients from a horizontal navigation bar that switches between a
 * school-wide contact fragment (position 0) and a class contact fragment (every other position).
 * onCreate reads the displaySelect extra, requests class members and groups, then builds the views
 * and opens the first class if there is one. The search box and the select button both act on
 * whichever fragment pos points at, and the fragments share the four public selection lists with
 * this activity. sendMsg summarizes those lists in a confirmation dialog and, on OK, returns them
 * as result extras.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.HomeAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.entity.ClassGroup;
import com.zl.mapschoolteacher.entity.ClassParents;
import com.zl.mapschoolteacher.entity.ClassTeacher;
import com.zl.mapschoolteacher.entity.DepartmentUser;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.fragment.ClassContactsFragment;
import com.zl.mapschoolteacher.fragment.Tongxun_AllFragment;
import com.zl.mapschoolteacher.utils.DbUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息通讯录选择联系人
 */
public class MessageAddressBookActivty extends BaseActivity implements View.OnClickListener {
	/**
	 * Reset to 0 each time multi-select mode is switched on.
	 */
	public int sendState = 0;
	/**
	 * 清空搜索按钮
	 */
	TextView cancel_search;
	/**
	 * 当前选中的班级课程
	 */
	public TeacherCourse curTeacher;
	/**
	 * 搜索文字
	 */
	public String searchText = "";
	/**
	 * 当前选中的导航位置
	 */
	public int pos = 1;
	/**
	 * 搜索框
	 */
	private EditText search_edit;
	/**
	 * recyclerView的适配器
	 */
	private HomeAdapter homeAdapter;
	/**
	 * 搜索按钮
	 */
	private ImageView iv_search;
	/**
	 * 导航栏列表
	 */
	private RecyclerView recyclerView;
	/**
	 * Both fragments are created once and reused, so each container replace swaps between the same
	 * two instances.
	 */
	private Tongxun_AllFragment schoolFragment = new Tongxun_AllFragment();
	private ClassContactsFragment classContactsFragment = new ClassContactsFragment();
	/**
	 * （四个）存储已经选择的老师对象和家长对象
	 */
	public ArrayList<DepartmentUser> selectAllTeacher = new ArrayList<>();
	/**
	 * （四个）存储已经选择的老师对象和家长对象
	 */
	public ArrayList<ClassTeacher> selectTeacher = new ArrayList<>();
	/**
	 * （四个）存储已经选择的老师对象和家长对象
	 */
	public ArrayList<ClassParents> selectParent = new ArrayList<>();
	/**
	 * （四个）存储已经选择的老师对象和家长对象
	 */
	public ArrayList<ClassGroup> selectGroup = new ArrayList<>();
	/**
	 * 控制标记
	 */
	public boolean displaySelect = false;
	/**
	 * Button whose label picks one of three actions in its click handler: the multi-select label
	 * enters selection mode, the single-select label leaves it, and any other label sends the
	 * selection.
	 */
	public TextView selects;
	/**
	 * 控制标记
	 */
	public boolean select = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_address_book_activty);
		// Defaults to false when the extra is absent, and initView then hides the select button.
		displaySelect = getIntent().getBooleanExtra("displaySelect", false);
		initData();
		initView();
	}

	private void initData() {
		// Loads every course of the logged-in user; several courses can share one class.
		List<TeacherCourse> teacherCourses = DbUtils.getTeacherCourseByTid(MyApplication.getUser_2().getMId());
		Set<String> classIds = new HashSet<>();
		for (TeacherCourse c : teacherCourses) {
			// Class ids are compared as strings; courses in classes 5, 5 and 7 lead to two loads,
			// one for 5 and one for 7.
			if (classIds.contains(c.getClassId() + "")) {
				continue;
			}
			classIds.add(c.getClassId() + "");
			DbUtils.getClassStudsAndTeachers(MyApplication.getInstance(), c.getClassId(), null);
		}
		// Class groups are requested once, after the per-class members.
		DbUtils.asyncClassGroup();
	}

	private void initView() {
		iv_search = findViewById(R.id.iv_search);
		cancel_search = findViewById(R.id.cancel_search);
		search_edit = findViewById(R.id.search_edit);
		search_edit.setOnClickListener(this);
		//监听输入框内容变化,过滤联系人
		search_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
				// The fragments filter by the trimmed text, but the icon toggle below tests the
				// untrimmed length, so typing only spaces still shows the clear button.
				searchText = editable.toString().trim();
				if (pos == 0) {
					schoolFragment.searchFiter(searchText);
				} else {
					classContactsFragment.searchFiter(searchText);
				}
				//当输入开始后,右边显示x号
				if (editable.toString().length() > 0) {
					//隐藏搜索图标
					iv_search.setVisibility(View.GONE);
					//显示 x 号
					cancel_search.setVisibility(View.VISIBLE);
				} else {
					cancel_search.setVisibility(View.GONE);
					iv_search.setVisibility(View.VISIBLE);
				}
			}
		});
		//清空输入框
		cancel_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View onclick) {
				// Setting empty text fires afterTextChanged, which resets the active fragment's
				// filter and brings back the search icon.
				search_edit.setText("");
				InputMethodManager imm = (InputMethodManager) onclick.getContext().getSystemService
						(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					//隐藏键盘
					imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
					// Also hides the keyboard for whichever view currently holds focus.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(view -> finish());
		//导航栏内容布局填充
		recyclerView = findViewById(R.id.id_recyclerview);
		// One span laid out horizontally gives a single scrolling row of navigation items.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
		homeAdapter = new HomeAdapter(MessageAddressBookActivty.this.getBaseContext());
		recyclerView.setAdapter(homeAdapter);
		homeAdapter.setOnItemClickLitener(new HomeAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// pos is updated first so later searches and select toggles reach the fragment
				// shown here.
				pos = position;
				if (position == 0) {
					if (schoolFragment == null) {
						schoolFragment = new Tongxun_AllFragment();
					}
					getSupportFragmentManager().beginTransaction().replace(R.id.tongxun_fl, schoolFragment).commit();
				} else {
					// curTeacher is assigned before the class fragment is shown and told to
					// refresh through updateClass.
					curTeacher = homeAdapter.getItem(position);
					getSupportFragmentManager().beginTransaction().replace(R.id.tongxun_fl, classContactsFragment).commit();
					classContactsFragment.updateClass();
				}
			}
		});
		// Item 0 opens the school-wide list, so more than one item means a class exists; with 3
		// items pos becomes 1 and the first class is highlighted and opened by default.
		if (homeAdapter.getItemCount() > 1) {
			pos = 1;
			homeAdapter.setPos(1);
			homeAdapter.notifyDataSetChanged();
			curTeacher = homeAdapter.getItem(1);
			getSupportFragmentManager().beginTransaction().replace(R.id.tongxun_fl, classContactsFragment).commit();
		} else {
			pos = 0;
			getSupportFragmentManager().beginTransaction().replace(R.id.tongxun_fl, schoolFragment).commit();
		}

		selects = findViewById(R.id.selects);
		if (!displaySelect) {
			selects.setVisibility(View.GONE);
		}
		selects.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View onclick) {
				if ("多选".equals(selects.getText())) {
					//切换多选状态
					select = !select;
					// Only the fragment currently shown is switched into selection mode.
					if (pos == 0) {
						schoolFragment.setSelect(true);
					} else {
						classContactsFragment.setSelect(true);
					}
					sendState = 0;
					selects.setText("单选");
				} else if ("单选".equals(selects.getText())) {
					//切换多选状态
					select = !select;
					// Leaving multi-select clears the class teacher, parent and group selections
					// before the fragment leaves selection mode.
					selectTeacher.clear();
					selectParent.clear();
					selectGroup.clear();
					if (pos == 0) {
						schoolFragment.setSelect(false);
					} else {
						classContactsFragment.setSelect(false);
					}
					selects.setText("多选");
				} else {
					// Any other label sends the current selection.
					sendMsg(1);
				}
			}
		});
	}

	/**
	 * Builds a preview of at most three recipient names, taken in the order school teachers, class
	 * teachers, parents, groups, then asks for confirmation.
	 */
	public void sendMsg(int type) {
		StringBuffer sb = new StringBuffer();
		int out = 0;
		for (DepartmentUser user : selectAllTeacher) {
			if (out < 3) {
				// Each name is prefixed with the separator so that only the first separator has to
				// be stripped afterwards.
				sb.append("、" + user.getUserName());
				out++;
			}
		}
		for (ClassTeacher teacher : selectTeacher) {
			if (out < 3) {
				sb.append("、" + teacher.getUserName());
				out++;
			}
		}
		for (ClassParents parents : selectParent) {
			if (out < 3) {
				// Parents appear as the student name followed by the relation in parentheses.
				sb.append("、" + parents.getStudentName() + "(" + parents.getRelateName() + ")");
				out++;
			}
		}
		for (ClassGroup group : selectGroup) {
			if (out < 3) {
				sb.append("、" + group.getGroupName());
				out++;
			}
		}
		// The total over all four lists decides the suffix; two teachers and two parents give
		// three names in the preview, s = 4, so the suffix is appended.
		int s = selectAllTeacher.size() + selectParent.size() + selectTeacher.size() + selectGroup.size();
		// Strips the leading separator; at least one recipient must be selected, because on an
		// empty builder deleteCharAt throws StringIndexOutOfBoundsException.
		sb.deleteCharAt(0);

		ConfirmDialog.newInstance("提示", "确定发送给：" + sb.toString() + (s > 3 ? "等" : "") + "?").setOklistener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						// The four lists go back to the caller under these keys with RESULT_OK,
						// and the activity then closes.
						intent.putExtra("selectAllTeacher", selectAllTeacher);
						intent.putExtra("selectTeacher", selectTeacher);
						intent.putExtra("selectParent", selectParent);
						intent.putExtra("selectGroup", selectGroup);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
		).show(getSupportFragmentManager(), "");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Tapping the search box opens the separate search screen, while typing in it is still
		// handled by the text watcher.
		if (id == R.id.search_edit) {
			Intent intent = new Intent(this, TongxunSearchActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);

		}
	}
}
