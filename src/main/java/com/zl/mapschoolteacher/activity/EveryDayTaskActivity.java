/*
 * Shows the current month and year, a calendar strip with a row of weekday headers and the dates
 * of the current Sunday-to-Saturday week, and today's tasks fetched from the server. onCreate
 * fills day, week, current_month and February's length before it creates DateAdapter, because the
 * adapter's constructor reads day and week. initData fills tasks, which TaskAdapter shows. A tap
 * on a task opens a screen chosen by the task's title.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.dialog.AlertDialog;
import com.zl.mapschoolteacher.entity.dto.TeacherTaskBean;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryDayTaskActivity extends BaseActivity {
	
	/**
	 * Holds the date at the time onCreate runs. The grid and the labels are not updated if the
	 * date changes while the screen is open.
	 */
	private Calendar c;
	
	// 当前的月份
	private int current_month;
	TextView month;
	TextView year;
	/** 1 - 31 */
	int day;
	
	/** 1 - 7，星期日为 1 */
	int week;
	
	GridView gridview;
	DateAdapter adapter;
	
	/**
	 * Days per month, January first. February is set for the current year in onCreate.
	 */
	int[] monthDay = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	
	/**
	 * Indexed by Calendar.MONTH, which is 0 for January.
	 */
	String[] months = new String[] { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
	
	ListView listView;
	TaskAdapter taskAdapter;
	
	/**
	 * Shared with TaskAdapter, which reads it directly. initData replaces its contents.
	 */
	List<TeacherTaskBean.DataBean> tasks = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday_task);
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		month = findViewById(R.id.month);
		year = findViewById(R.id.year);
		
		c = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so it indexes months without an offset. For example, May
		// gives index 4, which is "五".
		month.setText(months[c.get(Calendar.MONTH)] + "月");
		year.setText(c.get(Calendar.YEAR) + "");
		// The year comes from c, so for 2024 February gets 29 days and for 2023 it gets 28.
		monthDay[1] = new GregorianCalendar().isLeapYear(c.get(Calendar.YEAR)) ? 29 : 28;
		
		day = c.get(Calendar.DATE);
		week = c.get(Calendar.DAY_OF_WEEK);
		
		// current_month is 1-based, so it must be reduced by 1 before it indexes monthDay.
		current_month = c.get(Calendar.MONTH) + 1;
		
		gridview = findViewById(R.id.gridview);
		// DateAdapter is created only now, because its constructor uses day and week.
		adapter = new DateAdapter(this);
		gridview.setAdapter(adapter);
		// The transparent selector keeps tapped date cells from being highlighted.
		gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		listView = findViewById(R.id.listView);
		taskAdapter = new TaskAdapter(this);
		listView.setAdapter(taskAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//每日任务
				String flag = tasks.get(position).getTitle();
				// The task title decides the action. A title that matches none of the cases does
				// nothing.
				switch (flag) {
					case "座无虚席":
						/**
						 设置考勤
						 */
						if (MyApplication.getMasterClass() != null && MyApplication.getMasterClass().getClassId() != null) {
							String schoolId = MyApplication.getMasterClass().getSchoolId();
							Intent intent = new Intent(EveryDayTaskActivity.this, AttendanceActivity.class);
							startActivity(intent);
						} else {
							AlertDialog.newInstance("提示", "只有班主任才能做考勤,\n如有疑问请联络学校管理员！", false).show(getSupportFragmentManager(), "");
						}
						break;
					
					case "字字珠玑":
						Intent intent = new Intent(context, ClassEvaluationActivity.class);
						startActivity(intent);
						break;
					
					case "谈吐不凡":
						// The "page" extra is passed to MainActivity with the value "msg".
						Intent main = new Intent(context, MainActivity.class);
						main.putExtra("page", "msg");
						startActivity(main);
						break;
					// These two titles share one dialog, which offers praising a student or
					// praising a class.
					case "多多益善":
					case "论辩风生":
						// A new dialog is created on every tap. It is shown before its content
						// view is set.
						final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
						dialog.show();
						dialog.setCancelable(true);
						View view1 = View.inflate(context, R.layout.dailog_check_pic, null);
						dialog.setContentView(view1);
						view1.findViewById(R.id.iv_school).setOnClickListener(v -> {//表扬学生
							// With no taught courses stored, only a toast appears and the dialog
							// stays open.
							if (DbUtils.teacherCourseDao.count() == 0) {
								ToastUtil.showToast(context, "您没有教授任何班级！");
							} else {
								Intent intent2 = new Intent(context, StudentChoiseActivity.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("evaluate", true);
								intent2.putExtras(bundle);
								startActivity(intent2);
								dialog.dismiss();
							}
						});//表扬班级
						view1.findViewById(R.id.iv_class).setOnClickListener(v -> {
							Intent intent1 = new Intent(context, ClassEvaluationActivity.class);
							startActivity(intent1);
							dialog.dismiss();
						});
						break;
				}
				
			}
		});
		
		// The tasks are loaded once, in onCreate. onResume does not reload them.
		initData();
	}
	
	private void initData() {
		Map<String, String> map = new HashMap<>();
		// The request sends only the user id. The server decides which day counts as today.
		map.put("uid", MyApplication.getUser_2().getMId());
		HttpUtils.getInstance().getTodayTeacherTask(map, new MyObserver<TeacherTaskBean>(this) {
			@Override
			public void onNext(TeacherTaskBean bean) {
				super.onNext(bean);
				if ("ok".equals(bean.getStatus())) {
					List<TeacherTaskBean.DataBean> data = bean.getData();
					// The list is cleared on every ok reply, so a reply without data leaves it
					// empty and says so.
					tasks.clear();
					if (data != null && data.size() > 0) {
						tasks.addAll(data);
					} else {
						((TextView) findViewById(R.id.empty)).setText("您今天无任务！");
					}
					taskAdapter.notifyDataSetChanged();
				} else {
					// A non-ok reply keeps whatever tasks are already shown.
					ToastUtil.showToast(EveryDayTaskActivity.this, bean.getMsg());
				}
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				ToastUtil.showToast(EveryDayTaskActivity.this, "请求失败!");
			}
		});
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	/**
	 * Caches the text view of a date cell, so recycled cells skip findViewById.
	 */
	class ViewHolder {
		TextView name;
	}
	
	/**
	 * Fixed 14-cell grid. Positions 0 to 6 are the weekday headers starting with Sunday, and
	 * positions 7 to 13 are the dates of the current week.
	 */
	class DateAdapter extends BaseAdapter {
		
		private final Context mContext;
		private final LayoutInflater mInflater;
		private String[] weeks = { "日", "一", "二", "三", "四", "五", "六" };
		
		/**
		 * start is the day of the month of this week's Sunday and may be zero or negative.
		 * Example: Thursday the 10th has week 5, so start is 10 - 5 + 1 = 6.
		 */
		int start;
		
		public DateAdapter(Context mContext) {
			this.mContext = mContext;
			mInflater = LayoutInflater.from(this.mContext);
			start = day - week + 1;
		}
		
		@Override
		public int getCount() {
			return 14;
		}
		
		@Override
		public String getItem(int position) {
			return "" + position;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.activity_everyday_task_date_item, null);
				holder = new ViewHolder();
				holder.name = convertView.findViewById(R.id.name);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Header cells take their text from weeks, which starts with Sunday to match week 1.
			if (position < 7) {
				holder.name.setText(weeks[position]);
			} else {
				
				// This holds the day of the month for the cell before it is wrapped into the
				// previous or next month.
				int month = start + position - 7;
				
				// Non-positive values belong to the previous month and are shifted by its length,
				// values past this month's length belong to the next. Example: Tuesday 2 May has
				// week 3, so start is 0 and position 7 shows 30 (April).
				if (month <= 0) {
					// Picks the index of the previous month and wraps January to December:
					// current_month 1 gives -1, so index 11 is used and 0 becomes 31.
					int res_cuurent = current_month - 2 < 0 ? 11 : current_month - 2;
					
					Log.w("res_cuurent", current_month + "=" + res_cuurent);
					
					month += monthDay[res_cuurent];
					
				} else if (month > monthDay[current_month - 1]) {
					// Example: Wednesday 30 April has week 4, so start is 27. Position 11 gives
					// 31, which is more than April's 30 days, so the cell shows 1.
					month -= monthDay[current_month - 1];
				}
				
				// The %2d format pads single-digit days with a leading space, so all cells have
				// the same width.
				holder.name.setText(String.format("%2d", month));
				
			}
			// Only position 7 + week - 1 matches, because start + week - 1 equals day. Header
			// positions give values below start, and start is less than day unless today is
			// Sunday, when the Sunday date cell matches. The comparison uses the unwrapped value,
			// so wrapped days never match.
			if (day == (start + position - 7)) {
				holder.name.setBackgroundResource(R.drawable.every_day_circle);
				holder.name.setTextColor(getResources().getColor(R.color.white));
			} else {
				// Cells are recycled, so the background and colour must be reset on every call, or
				// an old highlight would stay.
				holder.name.setBackgroundResource(0);
				if (position < 7) {
					holder.name.setTextColor(getResources().getColor(R.color.text_9));
				} else {
					holder.name.setTextColor(getResources().getColor(R.color.text_3));
				}
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * Lists the entries of tasks in order. Each row shows the title, the description, the progress
	 * as percent/total, and either a finish button or a finished mark.
	 */
	class TaskAdapter extends BaseAdapter {
		
		private final Context mContext;
		private final LayoutInflater mInflater;
		
		public TaskAdapter(Context mContext) {
			this.mContext = mContext;
			mInflater = LayoutInflater.from(this.mContext);
		}
		
		@Override
		public int getCount() {
			return tasks.size();
		}
		
		@Override
		public TeacherTaskBean.DataBean getItem(int position) {
			return tasks.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TaskHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.activity_everyday_task_item, null);
				holder = new TaskHolder();
				holder.btn_finish = convertView.findViewById(R.id.btn_finish);
				holder.title = convertView.findViewById(R.id.title);
				holder.scoreDesc = convertView.findViewById(R.id.scoreDesc);
				holder.content = convertView.findViewById(R.id.content);
				holder.remark = convertView.findViewById(R.id.remark);
				holder.percent = convertView.findViewById(R.id.percent);
				holder.bonus = convertView.findViewById(R.id.bonus);
				holder.finish = convertView.findViewById(R.id.finish);
				
				convertView.setTag(holder);
			} else {
				holder = (TaskHolder) convertView.getTag();
			}
			
			final TeacherTaskBean.DataBean task = getItem(position);
			holder.title.setText(task.getTitle());
			// This visibility is only provisional, because both branches of the completion check
			// below set scoreDesc again.
			if (TextUtils.isEmpty(task.getScoreDesc())) {
				holder.scoreDesc.setVisibility(View.GONE);
			} else {
				holder.scoreDesc.setVisibility(View.VISIBLE);
				holder.scoreDesc.setText(task.getScoreDesc());
			}
			holder.content.setText(task.getContent());
			holder.remark.setText(task.getRemark());
			
			// Progress is shown as the completed count over the total, for example "2/5".
			holder.percent.setText(task.getPercent() + "/" + task.getTotal());
			holder.bonus.setText(task.getBonus());
			// A completed task shows the finished image in place of the button, and its score
			// description is hidden but still takes up space.
			if (task.isComplate()) {
				holder.finish.setVisibility(View.VISIBLE);
				holder.btn_finish.setVisibility(View.INVISIBLE);
				holder.scoreDesc.setVisibility(View.INVISIBLE);
			} else {
				// INVISIBLE, not GONE: scoreDesc is the weight-1 spacer that keeps 去完成 at the row's end.
				holder.scoreDesc.setVisibility(TextUtils.isEmpty(task.getScoreDesc()) ? View.INVISIBLE : View.VISIBLE);
				holder.btn_finish.setVisibility(View.VISIBLE);
				holder.finish.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}
		
		/**
		 * Caches a task row's views for reuse when the row is recycled.
		 */
		class TaskHolder {
			TextView title;
			TextView scoreDesc;
			TextView content;
			TextView remark;
			TextView percent, bonus;
			TextView btn_finish;
			ImageView finish;
		}
		
	}
}
