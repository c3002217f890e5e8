/*
 * Shows today's date and weekday, then fetches the logged-in teacher's class-evaluation entries
 * each time the screen resumes and lists them. The response is copied into the shared `list`
 * field, which the inner adapter reads directly, so each refresh replaces the rows in place. A
 * count label shows the number of entries as a Chinese numeral for one to nine and as digits from
 * ten up. Tapping an entry that is not yet evaluated opens StudentListActivity with that entry's
 * course, class, lesson number and week.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.entity.dto.ClassEvaluateVo;
import com.zl.mapschoolteacher.utils.StatusBarUtil;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassEvaluationActivity extends BaseActivity {

	TextView times, weeks, num;

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 through
	 * Saturday as 7, so the array must start with Sunday.
	 */
	String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	/**
	 * Only indexes 0 to 8 are used here, because sizes of ten or more are shown as digits.
	 */
	String[] numbers = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	TextView empty;

	ListView listView;
	ClassEvaluationAdapter adapter;
	/**
	 * Shared with the adapter. It is cleared and refilled rather than reassigned, so the adapter
	 * keeps reading the same list object.
	 */
	List<ClassEvaluateVo.DataBean> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_evaluate);
		StatusBarUtil.setStatus(this);

		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		times = findViewById(R.id.times);
		weeks = findViewById(R.id.week);
		num = findViewById(R.id.num);
		java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy年MM月dd日");
		// For example, a Monday gives DAY_OF_WEEK 2, which selects weekDays[1].
		int i = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		weeks.setText(weekDays[i - 1]);
		times.setText(dateFormat.format(new Date()));
		empty = findViewById(R.id.empty);

		listView = findViewById(R.id.listView);

		adapter = new ClassEvaluationAdapter(this);
		listView.setAdapter(adapter);
		// A transparent selector means rows show no highlight when pressed.
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClassEvaluateVo.DataBean item = ((ClassEvaluationAdapter) parent.getAdapter()).getItem(position);
				// Taps on entries that are already evaluated do nothing.
				if (!item.isEvaluate()) {
					Intent intent = new Intent(ClassEvaluationActivity.this, StudentListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("evaluateType", HttpUrlConfig.CLASS_ROOM_EVALUATE);
					bundle.putString("tag", item.getLabelCode());
					bundle.putString("courseName", item.getCourseName());
					bundle.putString("courseId", item.getCourseId());
					bundle.putInt("classNo", item.getClassNo());
					bundle.putString("classId", item.getClassId());
					bundle.putInt("week", item.getWeek());
					bundle.putBoolean("class", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * Requests entries for the current user's id only. A non-"ok" status leaves the list and
	 * labels untouched and shows the server message instead.
	 */
	private void initData() {
		Map<String, String> map = new HashMap<>();
		map.put("uid", MyApplication.getUser_2().getMId());
		HttpUtils.getInstance().getClassEvaluaInfo(map, new MyObserver<ClassEvaluateVo>(ClassEvaluationActivity.this) {
			@Override
			public void onNext(ClassEvaluateVo o) {
				super.onNext(o);
				if ("ok".equals(o.getStatus())) {
					List<ClassEvaluateVo.DataBean> aList = o.getData();
					// A null or empty result still clears the old rows, so a previous day's
					// entries do not linger.
					if (aList == null || aList.size() <= 0) {
						list.clear();
						empty.setText("今天无任课！");
						num.setText("O");
					} else {
						list.clear();
						list.addAll(aList);
						empty.setText("");
						// For example, 3 entries gives numbers[2], and 12 entries gives the text
						// "12".
						if (aList.size() < 10) {
							num.setText(numbers[aList.size() - 1]);
						} else {
							num.setText(aList.size() + "");
						}
					}
					// Runs for both the empty and the filled branch, so the ListView always
					// redraws after a successful response.
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(ClassEvaluationActivity.this, o.getMsg());
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				ToastUtil.showToast(ClassEvaluationActivity.this.context, "请求失败!");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate refreshes the evaluated states when the user
		// returns from StudentListActivity.
		initData();
	}

	/**
	 * Has no list of its own; it reads the outer activity's `list`, so it must be notified after
	 * that list changes.
	 */
	class ClassEvaluationAdapter extends BaseAdapter {
		private final Context mContext;
		private final LayoutInflater mInflater;

		private String[] classNos = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

		public ClassEvaluationAdapter(Context context) {
			super();
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ClassEvaluateVo.DataBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.activity_class_evaluate_item, null);
				viewHolder = new ViewHolder();
				viewHolder.classNo = convertView.findViewById(R.id.classNo);
				viewHolder.classes = convertView.findViewById(R.id.classes);
				viewHolder.course = convertView.findViewById(R.id.course);
				viewHolder.state = convertView.findViewById(R.id.state);
				viewHolder.no = convertView.findViewById(R.id.no);

				viewHolder.upline = convertView.findViewById(R.id.up);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows may come from any position, so the connector line must be set
			// explicitly both ways. Only the first row hides it.
			if (position == 0) {
				viewHolder.upline.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.upline.setVisibility(View.VISIBLE);
			}
			ClassEvaluateVo.DataBean bean = getItem(position);

			// classNo is 1-based. A value of 0 or less gives a negative index, which is replaced
			// with 0 and shows "第一节".
			int index = bean.getClassNo() - 1;
			if (index < 0) index = 0;
			// Lessons past ten fall back to digits. For example, classNo 12 gives index 11, which
			// is not below 10, so the row shows "第12节".
			viewHolder.classNo.setText("第" + (index < classNos.length ? classNos[index] : String.valueOf(bean.getClassNo())) + "节");
			viewHolder.classes.setText(bean.getClassName());
			viewHolder.course.setText(bean.getCourseName());

			// Both branches set the background and the icon, so a recycled row never keeps the
			// state of another entry.
			if (bean.isEvaluate()) {
				viewHolder.state.setBackgroundResource(R.drawable.ic_clickover_bg);
				viewHolder.no.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.state.setBackgroundResource(R.drawable.ic_click_bg);
				viewHolder.no.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
	}

	/**
	 * Cached in each row view's tag, so the view lookups run only once per inflated row.
	 */
	class ViewHolder {
		TextView classNo, classes, course, state;
		ImageView iv_dot;

		ImageView no;
		View upline;
	}
}
