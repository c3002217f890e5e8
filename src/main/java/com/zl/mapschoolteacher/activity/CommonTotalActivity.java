/*
 * Collects a set of students, an evaluation tag with a point value, a remark of at most 50
 * characters and up to nine photos, then posts one evaluation that covers every selected student.
 * Students come from the launching intent, from a scanned 10-character attendance number looked up
 * on the server, or from the class list, search and edit screens, and entries are matched by sid
 * so each is added once. With no photos, submit posts straight to the save endpoint. With photos,
 * each one is first written out as an original and a thumbnail, uploaded, and the save runs once
 * the last upload succeeds. After a successful save, a dialog either returns to MainActivity or
 * clears the students and photos for another round while keeping the tag, score and remark.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
import com.photopicker.adapter.PhotoAdapter;
import com.photopicker.event.RecyclerItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.StudentGridViewAdapter;
import com.zl.mapschoolteacher.app.IUpdateSoundLength;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.ReturnUpdatePathBean;
import com.zl.mapschoolteacher.bean.SortModel;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.custom.LineBreakLayout;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.dialog.GoOnEvaluateDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.entity.QuotaTags;
import com.zl.mapschoolteacher.scan.CaptureActivity;
import com.zl.mapschoolteacher.settinghead.ImageTools;
import com.zl.mapschoolteacher.utils.BitmapUtils;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.SPUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * Listens to layout changes on the root view to tell when the soft keyboard opens or closes. The
 * IUpdateSoundLength callback is implemented with an empty body.
 */
public class CommonTotalActivity extends FragmentActivity implements View.OnClickListener,IUpdateSoundLength,View.OnLayoutChangeListener{

	/**
	 * Icons and captions of the scan, search and remove actions. initdata, onActivityResult and
	 * the continue button of the success dialog swap their drawables and text colours to show
	 * whether each action is usable.
	 */
	ImageView camera,search,remove;
	TextView camera_txt,search_txt,remove_txt;
	ImageView sound_recording,sound_delete;
	/**
	 * Row of Buttons whose texts are the recently used custom tag names; onLayoutChange shows it
	 * while label_et has focus and the keyboard is up.
	 */
	LinearLayout soundaa;
	private LinearLayout add_score_ll;
	RelativeLayout sound_delete_layout;


	/**
	 * label_et is sent as tagName, remark_et as remark, and add_score_et as point in the save
	 * request.
	 */
	private EditText label_et,remark_et, add_score_et;

	/**
	 * This request code matches the requestCode == TAKE_PICTURE branch in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 1;
	/**
	 * Shown for the whole submit round and dismissed when the save or any upload reports back, or
	 * when the activity finishes.
	 */
	private Dialog loadingDialog;
	/**
	 * count shows the remark length as "n/50" and turns red above 50.
	 */
	private TextView submit,count;
	private GridView student_gridView;
	private StudentGridViewAdapter studentGridViewAdapter;
	/**
	 * Built in Init over the selectedPhotos list itself, so code changes that list and then calls
	 * notifyDataSetChanged to redraw the photo grid.
	 */
	private PhotoAdapter photoAdapter;


	private LinearLayout backLayout,right_image,label_score_et;
	InputMethodManager imm;
	RecyclerView image_recycler;
	/**
	 * Written by the focus listener on remark_et and read in onLayoutChange to decide whether to
	 * scroll the photo grid into view when the keyboard opens.
	 */
	public boolean remarkFocus;

	LineBreakLayout lineBreakLayout;
	RecyclerView recyclerView;
	/**
	 * Horizontal strip of point choices for the current tag; picking one fills or unlocks
	 * add_score_et through the PointClickCallback set in initView.
	 */
	GalleryAdapter recyclerAdapter;
	/**
	 * Current evaluation tag. It is null until it arrives in the "tag" extra or from
	 * AddScoreKindActivity, and submit refuses to run while it is null.
	 */
	QuotaTags tag;

	private int stu_id;
	/**
	 * Remark text captured in beforeTextChanged so afterTextChanged can tell whether the text
	 * really changed before it reformats it.
	 */
	String edit;
	int id;

	Button sound_show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   // 通过Window设置软键盘的模式

		// Created before setContentView; it does not depend on the activity's layout.
		loadingDialog = LoadingDialog.getLoadingDialog(CommonTotalActivity.this,"评价提交中");
		setContentView(R.layout.activity_common_total);

		setStatusColor();
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// initView must run before initdata, because initdata writes into the views and into
		// recyclerAdapter that initView creates. Init then builds the photo grid.
		initView();
		// Root layout bounds shrink when the keyboard opens and grow when it closes (the window
		// uses adjust-resize mode); onLayoutChange reads these changes.
		findViewById(R.id.root_layout).addOnLayoutChangeListener(this);

		initdata();
		Init();
	}

	/**
	 * Clears the translucent status bar flag and, from API 21, paints the status bar with the
	 * title_bg colour.
	 */
	private void setStatusColor(){
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.setStatusBarColor(getResources().getColor(R.color.title_bg));
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView(){
		findViewById(R.id.fanhui).setOnClickListener(this);
		findViewById(R.id.camera_layout).setOnClickListener(this);
		findViewById(R.id.search_layout).setOnClickListener(this);
		findViewById(R.id.add_layout).setOnClickListener(this);
		findViewById(R.id.remove_layout).setOnClickListener(this);
		camera = findViewById(R.id.camera);
		search = findViewById(R.id.search);
		remove = findViewById(R.id.remove);

		camera_txt = findViewById(R.id.camera_txt);
		search_txt = findViewById(R.id.search_txt);
		remove_txt = findViewById(R.id.remove_txt);

		scroll_view = findViewById(R.id.scroll_view);
		scroll_layout = findViewById(R.id.scroll_layout);
		label_et = findViewById(R.id.label_et);
		// The tag name is read-only until a tag named 自定义 is chosen in onActivityResult.
		label_et.setFocusable(false);
		label_et.setFocusableInTouchMode(false);

		right_image = findViewById(R.id.right_image);
		right_image.setOnClickListener(this);

		submit = findViewById(R.id.submit);
		submit.setOnClickListener(this);
		remark_et = findViewById(R.id.remark_et);

		sound_show = findViewById(R.id.sound_show);
		sound_delete = findViewById(R.id.sound_delete);
		soundaa = findViewById(R.id.soundaa);
		sound_recording = findViewById(R.id.sound_recording);
		sound_delete_layout = findViewById(R.id.sound_delete_layout);

		label_score_et = findViewById(R.id.label_score_et);
		add_score_et = findViewById(R.id.add_score_et);

		backLayout = findViewById(R.id.back_ll);
		add_score_ll = findViewById(R.id.add_score_ll);
		count = findViewById(R.id.count);

		backLayout.setOnClickListener(this);
		student_gridView = findViewById(R.id.student_gridView);
		// list is a field initialised at declaration, so it already exists here even though it is
		// declared further down. The grid shows that same list object.
		studentGridViewAdapter = new StudentGridViewAdapter(getBaseContext(), list);
		student_gridView.setAdapter(studentGridViewAdapter);

		recyclerView = findViewById(R.id.point_view);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		// tag is still null on first creation, so the strip starts with zero points; initdata or
		// onActivityResult fills it later through updatePoints.
		recyclerAdapter = new GalleryAdapter(this,tag);

		recyclerView.setAdapter(recyclerAdapter);

		// A point of "0" marks a free-entry choice: the score field is emptied and becomes
		// editable. Any other value is copied into the field, which is then locked. Example: with
		// points "1,3,0", tapping the third chip unlocks the field, and tapping the second locks
		// it with "3".
		recyclerAdapter.setCallback(new PointClickCallback() {
			@Override
			public void clickPoint(int position,String point) {
				recyclerAdapter.setSelectPos(position);
				if("0".equals(point)){
					add_score_et.setFocusable(true);
					add_score_et.setFocusableInTouchMode(true);
					add_score_et.setText("");
					add_score_et.setHint("请输入分数");
				}else{
					add_score_et.setFocusable(false);
					add_score_et.setFocusableInTouchMode(false);
					add_score_et.setText(point);
					add_score_et.setHint("请选择星值");
				}
			}
		});



		lineBreakLayout = findViewById(R.id.lineBreakLayout);

		// Selecting a quick label appends it to the remark, separated by two spaces. Deselecting
		// removes every occurrence of it, collapses four spaces into two and trims. filterString
		// then recolours the labels that are still present.
		lineBreakLayout.setLableClickListener(new LineBreakLayout.LableClickListener() {
			@Override
			public void onLableClick(TextView lableTxt, String msg, boolean isSelect) {
				Editable remark = remark_et.getText();
				if(isSelect){
					SpannableString span = new SpannableString(msg);
					if(TextUtils.isEmpty(remark.toString())){
						// The append fires the text watcher once; the setText after it replaces
						// the text with the coloured span.
						remark_et.append(span);
						remark_et.setText(filterString(span.toString()));

						int length = remark_et.getText().toString().length();

						remark_et.setSelection(length);
					}else{
						remark_et.setText(filterString(remark + "  " + span));
						remark_et.setSelection(remark_et.getText().toString().length());
					}

				}else{
					// The index is taken before removal so the cursor can return there. Example:
					// removing "CD" from "AB  CD" gives index 4 and nStr "AB" of length 2, so the
					// cursor goes to the end. An index of 0 also sends it to the end.
					int index = remark.toString().indexOf(msg);

					String nStr = remark.toString().replace(msg,"");
					nStr = nStr.replaceAll("    ","  ").trim();
					remark_et.setText(filterString(nStr));

					if(index >0 && index < nStr.length()){
						remark_et.setSelection(index);
					}else{
						remark_et.setSelection(remark_et.getText().toString().length());
					}
				}
			}

		});
		
        remark_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             public void onFocusChange(View v, boolean hasFocus) {
            	 remarkFocus = hasFocus;
             }
        });
		// Keeps the counter and the submit button in step with the remark, and re-runs
		// filterString after each edit. The nested setText re-enters this watcher. That loop ends
		// once a pass leaves the text unchanged, because beforeTextChanged then records the same
		// string that afterTextChanged receives.
		remark_et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				edit = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count1) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int count1= s.toString().length();

				count.setText(count1 + "/50");

				if (count1<=50){
					count.setTextColor(getResources().getColor(R.color.black));
				}else {
					count.setTextColor(getResources().getColor(R.color.red));
				}

				// Only the remark length is checked here; the empty student list and the missing
				// tag are caught in onClick.
				if(count1 > 0 && count1 <=50){
					submit.setEnabled(true);
					submit.setTextColor(Color.parseColor("#ffffff"));
				}else{
					submit.setEnabled(false);
					submit.setTextColor(Color.parseColor("#E0E0E0"));
				}

				if(!edit.equals(s.toString())){

					int selectionStart = remark_et.getSelectionStart(); //把光标位置存起来
					remark_et.setText(filterString(s.toString()));

					remark_et.findFocus();
					remark_et.requestFocus();   //让remark_et重新获取焦点
					remark_et.setSelection(selectionStart);
				}

			}
		});

		// Tapping a recent-tag Button copies its caption into label_et and moves the cursor to the
		// end.
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Button b = (Button) v;
				label_et.setText(b.getText());

				label_et.setSelection(label_et.getText().toString().length());
			}
		};

		// Each stored entry sets the text of the Button child of soundaa at the same index; entries
		// beyond soundaa's Button children (a custom tag name with commas adds some) are skipped.
		String last = SPUtils.getString(this,"lastTag", "");
		if(!TextUtils.isEmpty(last)){
			String[] aa = last.split(",");

			LinearLayout layout = findViewById(R.id.soundaa);

			for (int i = 0; i < aa.length && i < layout.getChildCount(); i++) {
				Button b = (Button) layout.getChildAt(i);
				b.setText(aa[i]);
				b.setOnClickListener(l);
			}
		}
	}

	/**
	 * Collapses runs of four spaces into two and colours the first occurrence of each selected
	 * label green. Selected labels that no longer appear in the text are dropped from the
	 * selection and the labels are redrawn. Example: with selected labels "A" and "B" and text "A
	 * C", "A" is coloured and "B" is deselected.
	 */
	private SpannableString filterString(String b){
		String temp = b.replaceAll("    ","  ");
		SpannableString span = new SpannableString(temp);

		Set<String> removeSet = new HashSet<>();

		List<String> lableSelected = lineBreakLayout.getLableSelected();
		for (String lb : lableSelected) {
			int index = temp.indexOf(lb);

			if(index != -1){
				span.setSpan(new ForegroundColorSpan(Color.parseColor("#8fc320")),index,index + lb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				removeSet.add(lb);
			}

		}

		if(removeSet.size() >0){
			lineBreakLayout.getLableSelected().removeAll(removeSet);
			lineBreakLayout.refreshLable();

		}
		return span;
	}

	/**
	 * Left at 0, so any shrink of the root bottom counts as the keyboard opening and any growth
	 * counts as it closing.
	 */
	private int keyHeight= 0;
	
	/**
	 * After 300 ms, scrolls so that the top edge of inner sits at the bottom of the scroll
	 * viewport. Example: inner top 1200 and viewport height 800 give scrollTo(0, 400). The delay
	 * lets the resize that triggered the call finish first.
	 */
	public void scrollToBottom(final View scroll, final View inner) {       
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {   
				int offset = inner.getTop() - scroll.getMeasuredHeight();
				scroll.scrollTo(0, offset);
			}
		}, 300);
	}


	private ScrollView scroll_view;
	private LinearLayout scroll_layout;
	Handler mHandler=new Handler();
	/**
	 * Students to evaluate. It is shared with the grid adapter, passed to the class list and edit
	 * screens, and only ever holds one entry per sid.
	 */
	ArrayList<StudentsBean> list=new ArrayList<StudentsBean>();
	private String TAG = "sxx";
	private List<SortModel> all_checkList = new ArrayList<SortModel>();

	/**
	 * @功能 接收数据
	 */
	private void initdata() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			if(bundle.containsKey("tag")){
				tag = (QuotaTags)bundle.getSerializable("tag");
				if(tag!= null){
					label_et.setText(tag.getTagName());

					// updatePoints also puts the first point into add_score_et and locks the
					// field, so a tag with points arrives with a score already chosen.
					if(!TextUtils.isEmpty(tag.getPoint())){
						recyclerAdapter.updatePoints(tag.getPoint());
						recyclerView.setVisibility(View.VISIBLE);
					}
					ArrayList<String> tags = new ArrayList<>();
					if(!TextUtils.isEmpty(tag.getRemark())){
						// The tag remark holds quick labels separated by "|"; empty pieces are
						// dropped. Example: "Good|Neat||" gives two labels.
						String[] re = tag.getRemark().split("\\|");
						for (String str : re) {
							if(!TextUtils.isEmpty(str))
								tags.add(str);
						}
					}
					lineBreakLayout.setLables(tags,false);
				}
			}

			// Class mode: the label is fixed, the tag picker is hidden, the score is locked at
			// "1", and scan and search are disabled and greyed out. classNo is then sent with the
			// save, and showDialog skips the recent-tag and goon records.
			if(bundle.containsKey("classNo")){
				MobclickAgent.onEvent(this, "ClassEvaluatePage");

				classNo = bundle.getInt("classNo");
				classId = bundle.getInt("classId");
				label_et.setText(bundle.getString("cName") + "课堂");
				label_et.setFocusable(false);
				right_image.setVisibility(View.GONE);

				add_score_et.setText("1");
				add_score_et.setFocusable(false);
				add_score_et.setFocusableInTouchMode(false);

				findViewById(R.id.camera_layout).setEnabled(false);
				findViewById(R.id.search_layout).setEnabled(false);

				camera.setBackgroundResource(R.drawable.saoyisao2);
				search.setBackgroundResource(R.drawable.sousuo1);
				camera_txt.setTextColor(Color.parseColor("#c9caca"));
				search_txt.setTextColor(Color.parseColor("#c9caca"));

			}else{
				MobclickAgent.onEvent(this, "EvaluatePageWithoutClass");
			}


			if(bundle.containsKey("score")){
				add_score_et.setText(bundle.getString("score"));
			}
			if(bundle.containsKey("tagName")){
				label_et.setText(bundle.getString("tagName"));
			}
			if(bundle.containsKey("content")){
				remark_et.setText(bundle.getString("content"));
			}

			if(bundle.containsKey("goon")){
				goon = bundle.getBoolean("goon", false);
			}

		}



		// A student list passed by the caller under "all" is copied into list before the first
		// scan lookup runs.
		Serializable all = getIntent().getSerializableExtra("all");

		if(all != null){
			List<StudentsBean> beans = (List<StudentsBean>)all;
			if(beans!= null && beans.size()>0)
				list.addAll(beans);
		}
		submit.setText("提交("+list.size()+")");
		studentGridViewAdapter.notifyDataSetChanged();

		String atnum = getIntent().getStringExtra("result");
		// Only a 10-character scan result is looked up on the server; any other length only shows
		// a toast.
		if(!TextUtils.isEmpty(atnum)){
			//scan success
			if(atnum.length() == 10){
				getStudentByAttNum(atnum);
			}else{
				ToastUtil.showToast(this, "不是合法的考勤号！");
			}
		}

		// Removing students makes sense only when there are some, so the remove action is enabled
		// and coloured only for a non-empty list.
		if(list.size() > 0){
			findViewById(R.id.remove_layout).setEnabled(true);
			remove.setBackgroundResource(R.drawable.shanchu);   //移除背景
			remove_txt.setTextColor(getResources().getColor(R.color.title_bg));
		}else{
			findViewById(R.id.remove_layout).setEnabled(false);
			remove.setBackgroundResource(R.drawable.shanchu2);   //移除背景
			remove_txt.setTextColor(Color.parseColor("#c9caca"));
		}

	}

	/**
	 * Posts the attendance number with the user's accessId to the CAPTURE endpoint. On result
	 * "100" it parses the returned student and appends it unless its sid is already in list; any
	 * other result shows a toast. Only onSuccess is overridden here.
	 */
	private void getStudentByAttNum(final String attNum){
		RequestParams params = new RequestParams();
		params.put("atnum", attNum);
		params.put("accessId", MyApplication.getUser_2().getAccessId()+"");
		DbUtils.asyncHttpClient.post(this, HttpUrlConfig.CAPTURE, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String con) {
				JSONObject res = JSON.parseObject(con);
				if("100".equals(res.get("result"))){
					StudentsBean sb = JSON.parseObject(res.getString("student"),StudentsBean.class);

					boolean canAddScore = true;
					for(StudentsBean bean:list){
						if(bean.getSid().equals(sb.getSid())){
							canAddScore = false;
							break;
						}
					}					
                    if(canAddScore){
                    	MobclickAgent.onEvent(CommonTotalActivity.this, "HomeQRScanSuccess");
						list.add(sb);
						studentGridViewAdapter.notifyDataSetChanged();
						submit.setText("提交("+list.size()+")");
                    }
				}else{ 
	    			ToastUtil.showToast(CommonTotalActivity.this, " 用户数据不存在!");
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_layout:
			Intent Class_intent = new Intent(this,ClassListActivity.class);
			Class_intent.putExtra("result", true);
			Class_intent.putExtra("list",list);
			Class_intent.putExtra("classId",classId);
			startActivityForResult(Class_intent,100);
			break;
		case R.id.camera_layout:
			MobclickAgent.onEvent(CommonTotalActivity.this, "HomeQRScanClick2");
			Intent intentScan = new Intent(this, CaptureActivity.class);
			//带结果的请求
			intentScan.putExtra("result", true);
			startActivityForResult(intentScan,101);
			break;
		case R.id.fanhui:
			Intent intent=new Intent(CommonTotalActivity.this,MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.remove_layout:
			Intent Class_intent1 = new Intent(this,ClassListEditActivity.class);
			Class_intent1.putExtra("list",list);
			startActivityForResult(Class_intent1,11);
			break;
		case R.id.right_image:  //选择评价标签

			Intent in = new Intent(getBaseContext(),AddScoreKindActivity.class);
			in.putExtra("tag", tag);
			startActivityForResult(in,10);
			break;
		case R.id.search_layout:

			MobclickAgent.onEvent(CommonTotalActivity.this, "HomeSearchClick2");
			Intent intent_search = new Intent(this, PingjiaSearchActivity.class);
			//带结果的请求
			intent_search.putExtra("result", true);
			startActivityForResult(intent_search,100);

			break;
		case R.id.submit:
			// Disabled first so a second tap cannot start another round. Each failed check below
			// re-enables it before returning.
			submit.setEnabled(false);
			if(list == null || list.size() ==0){
				ToastUtil.showToast(this, "请先选择要评价的学生!");
				submit.setEnabled(true);
				return ;
			}

			if(tag == null){
				ToastUtil.showToast(this,"请选择评价标签!");
				submit.setEnabled(true);
				return;
			}

			// An empty label blocks submit only when the chosen tag is the 自定义 one; other tags
			// always carry a name.
			if(TextUtils.isEmpty(label_et.getText().toString()) && "自定义".equals(tag.getTagName())){
				ToastUtil.showToast(this, "请输入自定义标签!");
				submit.setEnabled(true);
				return;
			}

			if(TextUtils.isEmpty(add_score_et.getText().toString())){
				ToastUtil.showToast(this, "请输入星值!");
				submit.setEnabled(true);
				return;
			}
			if(TextUtils.isEmpty(remark_et.getText().toString())){
				ToastUtil.showToast(this, "请输入评语!");
				submit.setEnabled(true);
				return;
			}

			// Without photos the save runs at once. With photos, inituploadfile uploads them and
			// the last successful upload calls intitupdater.
			if (selectedPhotos.size()==0){
				loadingDialog.show();
				intitupdater();
				return;
			}else {
				loadingDialog.show();
				inituploadfile();
			}

			break;
		default:
			break;
		}
	}

	//图片集合
	private ArrayList<String> selectedPhotos = new ArrayList<>();
	// 原始地址 和，缩略图地址
	List<String> originPath = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Server paths of the uploaded originals and thumbnails, appended in the order upload
	 * responses arrive. They are cleared at the start of each upload round and by the continue
	 * button.
	 */
	List<String> thumbPath  = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * -1 means no class mode; classNo is sent with the save only when it differs from -1.
	 */
	private int classNo = -1;
	private int classId = -1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode== RESULT_OK) {
			if(requestCode == 100){//学生
				// Merges the returned students into list by sid, so picking a student who is
				// already present changes nothing.
				List<StudentsBean> add = (List<StudentsBean>) data.getSerializableExtra("all");
				for(StudentsBean s:add){
					
					boolean canAddScore = true;
					for(StudentsBean bean:list){
						if(s.getSid().equals(bean.getSid())){
							canAddScore = false;
							break;
						}
					}					
                    if(canAddScore){
	                    list.add(s);
                    }
				}
				studentGridViewAdapter.notifyDataSetChanged();
				submit.setText("提交("+list.size()+")");
			} else if(requestCode == 101){ //扫描
				Bundle extras = data.getExtras();
				if(extras.containsKey("result")){
					String result = data.getStringExtra("result");
					if(result.length() == 10){
						getStudentByAttNum(result);
					}else{
						ToastUtil.showToast(this, "不是合法的考勤号！");
					}
				}
	
			}else if(requestCode == TAKE_PICTURE){

					// A camera capture is kept only while fewer than nine photos are selected, the
					// same limit given to the picker. The "data" bitmap is saved under a random
					// UUID name in the cache folder Photo_LJ.
					if (selectedPhotos.size() < 9) {
						if (resultCode == RESULT_OK) {
							Bitmap bm = (Bitmap) data.getExtras().get("data");
							File origin = null;

							File parent = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
							if (!parent.exists()) {
								parent.mkdirs();
							}
							origin = new File(parent, UUID.randomUUID().toString() + ".jpg");
							ImageTools.savePhotoToSDCard(bm, origin.getAbsolutePath());

							selectedPhotos.add(origin.getAbsolutePath());
							photoAdapter.notifyDataSetChanged();

						}
					}

			}else if(requestCode == 233 || requestCode == 666){

					// Results under these codes replace the whole selection with the
					// SELECTED_PHOTOS list; if no list comes back, the selection ends up empty.
					List<String> photos = null;
					if (data != null) {
						photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
					}
					selectedPhotos.clear();
					photoAdapter.notifyDataSetChanged();
					if (photos != null) {
						selectedPhotos.addAll(photos);
					}

				photoAdapter.notifyDataSetChanged();
			}else if(requestCode == 10){

				// Applies a tag returned by AddScoreKindActivity. The 自定义 tag empties the label,
				// makes it editable, focuses it and toggles the keyboard; any other tag puts its
				// name in the label and locks it. The quick labels are rebuilt from the tag remark
				// either way.
				if(data != null){
					Bundle bundle = data.getExtras();
					if(bundle.containsKey("tag")){
						tag = (QuotaTags)data.getSerializableExtra("tag");
						if(tag!= null){
							recyclerAdapter.updatePoints(tag.getPoint());
							// updatePoints always makes the strip visible, so this line hides it
							// again when the tag has no points.
							recyclerView.setVisibility(TextUtils.isEmpty(tag.getPoint()) ? View.GONE : View.VISIBLE);

							if ("自定义".equals(tag.getTagName())){

								label_et.setText("");
								label_et.setHint("请输入自定义标签");
								label_et.setFocusable(true);
								label_et.setFocusableInTouchMode(true);
								label_et.requestFocus();
								label_et.findFocus();
								imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);

								HashMap<String,String> map = new HashMap<>();
								map.put("tag",tag.getTag() + "");
								MobclickAgent.onEvent(this, "HomeQuickTagClick",map);
							}else{
								label_et.setHint("请选择评价标签");
								label_et.setText(tag.getTagName());

								label_et.setFocusable(false);
								label_et.setFocusableInTouchMode(false);
							}
							ArrayList<String> tags = new ArrayList<>();
							if(!TextUtils.isEmpty(tag.getRemark())){
								String[] re = tag.getRemark().split("\\|");
								for (String str : re) {
									if(!TextUtils.isEmpty(str))
										tags.add(str);
								}
							}
							lineBreakLayout.setLables(tags,false);
						}else{
							recyclerAdapter.updatePoints("");
							recyclerView.setVisibility(View.GONE);
						}
					}
				}
			}else if(requestCode == 11){
				// Removes every student whose sid is in the returned "delete" set. The iterator's
				// remove is used so the list can change during the loop.
				if(data != null){
					Bundle bundle = data.getExtras();
					if(bundle.containsKey("delete")){

						HashSet<String> hashSet1 = (HashSet<String>)bundle.getSerializable("delete");
						if(hashSet1!=null && hashSet1.size()>0){
								Iterator<StudentsBean> iterator = list.iterator();

								while(iterator.hasNext()){
									StudentsBean studentsBean = iterator.next();

									if(hashSet1.contains(studentsBean.getSid())){
										iterator.remove();
									}
								}

							studentGridViewAdapter.notifyDataSetChanged();
						}
					}
					

				}
			}
		}

		// This runs after every result, including cancelled ones. Submit is enabled when the
		// student list is non-empty and the remark is within the length checked in the text watcher.
		submit.setText("提交("+list.size()+")");
		if(list.size() > 0){
			findViewById(R.id.remove_layout).setEnabled(true);
			remove.setBackgroundResource(R.drawable.shanchu);   //移除背景
			remove_txt.setTextColor(getResources().getColor(R.color.title_bg));

			boolean remarkOk = remark_et.getText().length() <= 50;
			submit.setEnabled(remarkOk);
			submit.setTextColor(Color.parseColor(remarkOk ? "#ffffff" : "#E0E0E0"));
		}else{
			findViewById(R.id.remove_layout).setEnabled(false);
			remove.setBackgroundResource(R.drawable.shanchu2);   //移除背景
			remove_txt.setTextColor(Color.parseColor("#c9caca"));

			submit.setEnabled(false);
			submit.setTextColor(Color.parseColor("#E0E0E0"));
		}

	}

	/**
	 * Reads one upload response and records its path and thumbnail separately, each only when it
	 * is non-empty.
	 */
	private void commitToServer(String content){
		ReturnUpdatePathBean bean = JSON.parseObject(content, ReturnUpdatePathBean.class);
		if(bean != null && !TextUtils.isEmpty(bean.getPath())){
			originPath.add(bean.getPath());
		}
		if(bean != null && !TextUtils.isEmpty(bean.getThumb())){
			thumbPath.add(bean.getThumb());
		}
	}


	/**
	 * 发布
	 */
	private void intitupdater() {
		// Joins the uploaded paths with "|" by putting a bar before each one and then dropping the
		// first character. Example: paths "a" and "b" give "|a|b", then "a|b". With no uploads,
		// the pic and thumb parameters are left out.
		StringBuffer p = new StringBuffer();
		StringBuffer t = new StringBuffer();
		for(String s:originPath){
			p.append("|").append(s);
		}
		for(String s:thumbPath){
			t.append("|").append(s);
		}
		if(p.length()>0)
			p.deleteCharAt(0);
		if(t.length()>0)
			t.deleteCharAt(0);
		final String url = HttpUrlConfig.EVALUA_SAVE;

		// Comma-joins the sids with no trailing comma. Example: sids 3 and 7 give "3,7".
		String stuIds = "";
		for(int i=0;i<list.size();i++){
			if(i<list.size()-1){
				stuIds =stuIds+ list.get(i).getSid()+",";
			}else{
				stuIds = stuIds +list.get(i).getSid();
			}
		}

		RequestParams params = new RequestParams();
		params.put("uid",MyApplication.getUser_2().getUid()+"");
		params.put("sids",stuIds);
		// tag is non-null here because onClick returns earlier when it is null.
		params.put("tag", tag.getId()+"");
		params.put("tagName",label_et.getText().toString());

		if(classNo != -1){
			params.put("classNo",classNo + "");
		}
		params.put("point", add_score_et.getText().toString());//评论分值星值
		params.put("remark", remark_et.getText() + "");

		if(p.length()>0)
			params.put("pic", p.toString());
		if(t.length()>0)
			params.put("thumb", t.toString());

		// The timeout is 180000 ms, three minutes, set on the shared client, so it also applies to
		// later requests made through it.
		DbUtils.asyncHttpClient.setTimeout(180000);
		DbUtils.asyncHttpClient.post(this, url,params,new MyResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {

				try {
					org.json.JSONObject jsonObject = new org.json.JSONObject(content);
					// Result "100" opens the success dialog. "102" re-enables submit and shows a
					// network toast, as does a response that is not valid JSON.
					if("100".equals(jsonObject.get("result"))){
						loadingDialog.dismiss();

						showDialog();
					}else if("102".equals(jsonObject.get("result"))){
						loadingDialog.dismiss();
						submit.setEnabled(true);
						Toast.makeText(CommonTotalActivity.this, "发送失败，请检查您的网络是否正常", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					loadingDialog.dismiss();
					submit.setEnabled(true);
					Toast.makeText(CommonTotalActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				loadingDialog.dismiss();

				// On failure, the response body itself is shown as the toast text.
				Toast.makeText(CommonTotalActivity.this, content, Toast.LENGTH_SHORT).show();
				submit.setEnabled(true);
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		loadingDialog.dismiss();
	}

	/**
	 * Sets up the four-column photo grid over selectedPhotos. Tapping the add tile offers camera
	 * capture or the multi-picker, which is limited to nine photos and starts from the current
	 * selection. Tapping any other tile opens a preview at that position.
	 */
	public void Init(){
		//拍照和复制图片
		image_recycler = findViewById(R.id.image_recycler);
		photoAdapter=new PhotoAdapter(this,selectedPhotos);
		image_recycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
		image_recycler.setAdapter(photoAdapter);
		image_recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if(photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD){
					SelectImageTypeDialog.newInstance().setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
						@Override
						public void camera() {
							Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							CommonTotalActivity.this.startActivityForResult(openCameraIntent,TAKE_PICTURE);
						}

						@Override
						public void photo() {
							PhotoPicker.builder()
									.setPhotoCount(9)
									.setShowCamera(true)
									.setPreviewEnabled(false)
									.setGridColumnCount(4)
									.setSelected(selectedPhotos)
									.start(CommonTotalActivity.this);
						}
					}).show(getSupportFragmentManager(),"");
				}else {
					PhotoPreview.builder()
							.setPhotos(selectedPhotos)
							.setCurrentItem(position)
							.start(CommonTotalActivity.this);
				}
			}
		}));
	}



	//  进行评论发布成功后的弹框
	private void showDialog(){

		String tagName = label_et.getText().toString();

		//课堂评价不需要加入到最近使用的标签
		if(classNo == -1 &&  tag.getTagName().equals("自定义")){
			boolean isFind = false;
			String last = SPUtils.getString(this,"lastTag", "");
			String[] t = null;
			if(!TextUtils.isEmpty(last)){
				t = last.split(",");
				for (String s : t) {
					if(s.equals(tagName)){
						isFind = true;
						break;
					}
				}
			}
			if(!isFind){

				StringBuffer sb = new StringBuffer(tagName);
				if(t != null && t.length > 0){
					sb.append(",").append(t[0]);

					if(t.length > 1){
						sb.append(",").append(t[1]);
					}
				}
				SPUtils.setString(this,"lastTag", sb.toString());
			}
		}

		// goon marks a round started from "continue"; it is consumed here, so the event is logged
		// once per continued round.
		if (goon) {
			goon = false;
			MobclickAgent.onEvent(this,"ContinueToEvaluateSuccess");
		}

		//保存记录
		if(classNo == -1){
			SPUtils.setString(this,"goon_evl_"+MyApplication.getUser_2().getUid(), JSON.toJSONString(tag));
			SPUtils.setString(this,"goon_score_"+MyApplication.getUser_2().getUid(), add_score_et.getText().toString());
			SPUtils.setString(this,"goon_tagName_"+MyApplication.getUser_2().getUid(), tagName);
			SPUtils.setString(this,"goon_content_"+MyApplication.getUser_2().getUid(), remark_et.getText().toString());
		}

		GoOnEvaluateDialog dialog = GoOnEvaluateDialog.newInstance().setBtnlistener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPhotos.clear();
				photoAdapter.notifyDataSetChanged();
				//清空内容
				Intent intent=new Intent(CommonTotalActivity.this,MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		}, new View.OnClickListener() {//继续评价
			@Override
			public void onClick(View view) {
				//清空内容
				submit.setEnabled(true);
				list.clear();
				studentGridViewAdapter.notifyDataSetChanged();
				findViewById(R.id.remove_layout).setEnabled(false);
				remove.setBackgroundResource(R.drawable.shanchu2);   //移除背景
				remove_txt.setTextColor(Color.parseColor("#c9caca"));

				selectedPhotos.clear();
				originPath.clear();
				thumbPath.clear();
				submit.setEnabled(false);
				submit.setTextColor(Color.parseColor("#E0E0E0"));
				submit.setText("提交("+list.size()+")");
				photoAdapter.notifyDataSetChanged();

				goon = true;

				MobclickAgent.onEvent(CommonTotalActivity.this,"AfterEvaluateContinueClick");
			}
		});
		dialog.setCancelable(false);
		dialog.show(getSupportFragmentManager(), "");

	}

	/**
	 * Set by the "goon" extra or by the continue button, and reset after the next successful save.
	 */
	private boolean goon = false;

	/**
	 * Starts the same image capture as the camera choice in Init, delivering to the TAKE_PICTURE
	 * branch.
	 */
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	@Override
	public void updateSoundLength(int currentTime, MediaPlayer mediaPlayer, String pathOnLine) {
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
							   int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {//软键盘弹出

			if(label_et.hasFocus()){
				soundaa.setVisibility(View.VISIBLE);
			}

			FrameLayout frameLayout = findViewById(R.id.aa);

			// When the remark is focused, the photo grid is scrolled up to the viewport's bottom
			// edge and focus is kept on the remark.
			if (remarkFocus) {
				scrollToBottom(scroll_view,image_recycler);
				remark_et.findFocus();
				remark_et.requestFocus();

			}
		} else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
			soundaa.setVisibility(View.GONE);
		}
	}

	/**
	 * 检测sdcard是否存在
	 *
	 * @return
	 */
	private boolean checkSdCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Inner adapter that draws the tag's point choices as chips. It also writes the outer
	 * add_score_et and recyclerView when points change, so it only works inside this activity.
	 */
	class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>{
		LayoutInflater mInflater;
		PointClickCallback callback;

		/**
		 * Starts at 0, the same chip whose value updatePoints copies into the score field.
		 */
		int selectPos = 0;

		public void setSelectPos(int pos){
			this.selectPos = pos;
			notifyDataSetChanged();
		}

		public void setCallback(PointClickCallback callback){
			this.callback = callback;
		}

		String[] points = new String[0];

		/**
		 * A non-empty comma list becomes the chips, and its first value locks into the score
		 * field. An empty value clears the chips and unlocks the field for typed input. Example:
		 * "2,5" gives chips +2 and +5, with the score set to "2".
		 */
		public void updatePoints(String point){
			if(!TextUtils.isEmpty(point)){
				points = point.split(",");

				add_score_et.setFocusable(false);
				add_score_et.setFocusableInTouchMode(false);
				add_score_et.setText(points[0]);
				add_score_et.setHint("请选择星值");
			}else{
				points = new String[0];

				add_score_et.setFocusable(true);
				add_score_et.setFocusableInTouchMode(true);
				add_score_et.setText("");
				add_score_et.setHint("请输入分数");
			}
			recyclerView.setVisibility(View.VISIBLE);
			notifyDataSetChanged();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView mTxt;

			public ViewHolder(View arg0) {
				super(arg0);
			}
		}

		private final Context context;
		/**
		 * Reads points from the tag passed at construction; a null tag or an empty point string
		 * leaves the adapter empty.
		 */
		public GalleryAdapter(Context context,QuotaTags tag) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;

			if(tag != null){
				if(!TextUtils.isEmpty(tag.getPoint())){
					points = tag.getPoint().split(",");
				}
			}
		}

		@Override
		public int getItemCount() {
			return points.length;
		}

		/**
		 * 创建ViewHolder
		 */
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = mInflater.inflate(R.layout.item_points, viewGroup,
					false);
			ViewHolder viewHolder = new ViewHolder(view);
			viewHolder.mTxt = view.findViewById(R.id.score);
			return viewHolder;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * 设置值
		 */
		@Override
		public void onBindViewHolder(ViewHolder viewholder, final int position) {
			// The selected chip gets white text and the selected background with the star_b1 icon;
			// the others get grey text with star_grren. The icon bounds are set explicitly to
			// 32×32 because setCompoundDrawables needs bounds.
			String p = points[position];
			Drawable drawable = null;
			if(selectPos == position){
				viewholder.mTxt.setTextColor(Color.parseColor("#ffffff"));
				viewholder.mTxt.setBackgroundResource(R.drawable.textview_select);

				drawable = getResources().getDrawable(R.drawable.star_b1);
				//如果当前位置被选中，那么颜色变化

			}else{
				viewholder.mTxt.setTextColor(Color.parseColor("#848484"));
				viewholder.mTxt.setBackgroundResource(R.drawable.textview_unselect);

				drawable = getResources().getDrawable(R.drawable.star_grren);
			}
			drawable.setBounds(0, 0, 32, 32);
			// "0" is shown as 自定义 with no icon; any other value is shown as "+value" with the star
			// on its right.
			if("0".equals(p)){
				viewholder.mTxt.setText("自定义");
				viewholder.mTxt.setCompoundDrawables(null,null,null,null);
			}else{
				viewholder.mTxt.setText("+" + p);
				viewholder.mTxt.setCompoundDrawables(null,null,drawable,null);
			}

			// The final position is captured in the listener, so a click reports the point at the
			// position this holder was last bound to.
			if(callback != null){
				viewholder.mTxt.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						callback.clickPoint(position,points[position]);
					}
				});
			}
		}
	}

	/**
	 * Tells the activity which chip was tapped and the raw point string at that position.
	 */
	public interface PointClickCallback{
		void clickPoint(int position,String point);
	}

	/**
	 * Uploads one original as "path" and its thumbnail as "thumb", leaving out any file that does
	 * not exist. On result "100" it counts the success, records the returned paths, and starts the
	 * save once the count equals the number of selected photos. A "102" result, a failure, or a
	 * response that is not valid JSON dismisses the loading dialog and re-enables submit.
	 */
	private void upLoadFile(File avarterfile,File avarterfile0){
		final String url = HttpUrlConfig.MESAGEPUBLISHUPLOADFILE;
		try{
			RequestParams params = new RequestParams();
				if(avarterfile != null && avarterfile.exists()) {
					params.put("path", avarterfile);
                }
				if(avarterfile0 != null && avarterfile0.exists()) {
					params.put("thumb", avarterfile0);
                }
			DbUtils.asyncHttpClient.post(this, url, params, new MyResponseHandler() {

				@Override
				public void onFailure(Throwable error, String s) {
					loadingDialog.dismiss();
					ToastUtil.showToast(CommonTotalActivity.this, "请求失败");
					submit.setEnabled(true);

				}

				@Override
				public void onSuccess(int statusCode, String s) {

					try {
						org.json.JSONObject jsonObject = new org.json.JSONObject(s);
						if ("102".equals(jsonObject.get("result"))) {
							loadingDialog.dismiss();
							ToastUtil.showToast(CommonTotalActivity.this, "请求102失败");
							submit.setEnabled(true);
						} else if ("100".equals(jsonObject.get("result"))) {
							int i = tru.incrementAndGet();
							commitToServer(s);
							if (i==selectedPhotos.size()){
								intitupdater();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						loadingDialog.dismiss();
						ToastUtil.showToast(CommonTotalActivity.this, "请求失败");
						submit.setEnabled(true);
					}

				}

			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Counts the successful uploads in the current round; it is atomic because the response
	 * callbacks each increment it, and it is reset at the start of every round.
	 */
	AtomicInteger tru=new AtomicInteger();

	/**
	 * 上传图片
	 */
	private void inituploadfile() {
			//压缩图片

			loadingDialog.show();

			// Reset before any request is sent, so paths and counts from an earlier round cannot
			// leak into this one.
			tru.set(0);
			originPath.clear();
			thumbPath.clear();

			File parent = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
			if (!parent.exists()) {
				parent.mkdirs();
			}
			//压缩
			for (int i = 0; i < selectedPhotos.size(); i++) {
				Long s = System.currentTimeMillis();

				File origin = new File(parent, s+"_"+i+"_"+selectedPhotos.size()+"_"+MyApplication.getUser_2().getUid() + "_origin.jpg");
				ImageTools.savePhotoToSDCard(BitmapUtils.getimage(selectedPhotos.get(i)), origin.getAbsolutePath());
				File thumb = new File(parent, s+"_"+i+"_"+selectedPhotos.size()+"_"+MyApplication.getUser_2().getUid() + "_thumb.jpg");

				Bitmap thumbBitmap = BitmapUtils.getImageThumbnail(selectedPhotos.get(i), 250, 250);
				ImageTools.savePhotoToSDCard(thumbBitmap, thumb.getAbsolutePath());
				upLoadFile(origin, thumb);
			}

	}

}
