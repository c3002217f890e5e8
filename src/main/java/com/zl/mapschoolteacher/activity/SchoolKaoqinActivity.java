/*
 * Shows today's attendance for the students of the user held by MyApplication, for either the
 * morning or the afternoon half, and lets the teacher set each student's state, mark everyone
 * present, or push the result to parents. initView picks the half from the clock and clicks the am
 * or pm toggle; that fetches the school times once, then loadAttend posts for the student list,
 * gives each student pinyin and a first letter, and stores them in sortList. AttendAdapter copies
 * the entries that match the search text into its own filtered, sorted list and draws four state
 * buttons per row, whose clicks post through save. The field ap holds the current half and is read
 * by the filter, save, sendAllCome and sendKaoqin. Local states change only after a server reply.
 */
package com.zl.mapschoolteacher.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.custom.Cn2Spell;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.custom.SideBar;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.utils.DbUtils;
import com.zl.mapschoolteacher.utils.MyResponseHandler;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SchoolKaoqinActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; that field runs from 1 for Sunday to 7 for
     * Saturday, so a Wednesday gives 4 - 1 = 3.
     */
    String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    AttendAdapter adapter;
    EditText search;
    ListView listview;
    CheckedTextView am, pm;
    TextView weeks, send, selectall;
    SideBar sidebar;
    TextView sideBarText;
    private String weektime;
    private Dialog loading;
    /**
     * Every student from the last successful load, each with full pinyin and a first letter; the
     * adapter never shows it directly but copies matching entries into its own list.
     */
    List<SchoolKaoqinBean> sortList = new ArrayList<>();
    /**
     * Current half of the day, 1 for morning and 2 for afternoon; set by the am and pm clicks.
     */
    int ap = 1;
    /**
     * Filled by initSchoolTime as a space, the server time and ":00", so "08:10" becomes "
     * 08:10:00", with a fallback when blank; while it is still empty the am and pm clicks fetch
     * the times before loading.
     */
    private String mAmStandardTime;
    private String mPmStandardTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_kaoqin);
        initView();
    }


    private void initView() {
        // One loading dialog is shared by loadAttend and sendAllCome; sendKaoqin shows its own.
        loading = LoadingDialog.getLoadingDialog(this, "正在加载数据");
        TextView tv_cancle = findViewById(R.id.tv_cancle);
        // Clearing the text goes through the text watcher below, which refilters with an empty
        // keyword and so shows every student again.
        tv_cancle.setOnClickListener(v -> search.setText(""));
        ImageView iv_search = findViewById(R.id.iv_search);
        am = findViewById(R.id.am);
        pm = findViewById(R.id.pm);
        weeks = findViewById(R.id.week);
        send = findViewById(R.id.send);
        selectall = findViewById(R.id.all_come_btn);
        selectall.setOnClickListener(this);
        send.setOnClickListener(this);
        search = findViewById(R.id.search);
        sidebar = findViewById(R.id.sidebar);
        sideBarText = findViewById(R.id.title);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the shown rows from sortList by substring match on the name,
                // so a one-character keyword keeps every name that contains that character.
                adapter.updateFilter(s.toString());
                // Non-empty text swaps the search icon for the cancel button; empty text swaps
                // them back.
                if (s.toString().length() > 0) {
                    iv_search.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.VISIBLE);
                } else {
                    tv_cancle.setVisibility(View.GONE);
                    iv_search.setVisibility(View.VISIBLE);
                }
            }

        });
        sidebar.setTextView(sideBarText);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char code is the section index, so "B" gives 66 and the
                // adapter returns the first row whose letter is B; -1 means no shown row carries
                // it and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
        findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        am.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ap and the check marks are set before loading so that the load and the later
                // filter both use the morning half.
                ap = 1;
                am.setChecked(true);
                pm.setChecked(false);
                // The time fetch runs only while the morning time is still empty; a success sets
                // it, from the server or the fallback, so later clicks load straight away.
                if (TextUtils.isEmpty(mAmStandardTime)) {
                    initSchoolTime(new Runnable() {
                        @Override
                        public void run() {
                            loadAttend(1);
                        }
                    });
                } else {
                    loadAttend(1);
                }

            }
        });
        pm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the morning handler with ap = 2; the fetch is keyed on the morning time,
                // which initSchoolTime sets in the same success path as the afternoon time.
                ap = 2;
                am.setChecked(false);
                pm.setChecked(true);
                if (TextUtils.isEmpty(mAmStandardTime)) {
                    initSchoolTime(new Runnable() {
                        @Override
                        public void run() {
                            loadAttend(2);
                        }
                    });
                } else {
                    loadAttend(2);
                }

            }
        });
        Calendar calendar = Calendar.getInstance();
        // Shows today's weekday name using the index rule given on weekDays.
        weeks.setText(weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        listview = findViewById(R.id.listview);
        adapter = new AttendAdapter();
        listview.setAdapter(adapter);
        // Hours 0 to 12 choose the morning and 13 to 23 the afternoon, so 12:45 still selects
        // morning; performClick runs the same handler as a tap and so starts the first load.
        if (hour > 12) {
            pm.performClick();
        } else {
            am.performClick();
        }
    }

    /**
     * Fetches the school's morning and afternoon times, then runs run. A failed request leaves the
     * times unset and still runs run, so the list loads and the times are fetched later.
     */
    private void initSchoolTime(Runnable run) {
        RequestParams params = new RequestParams();
        // The school time query is keyed by the user's accessId, not by uid as the attendance
        // requests are.
        params.put("accessId", MyApplication.getUser_2().getAccessId() + "");
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.QUERYSCHOOLTIME, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                if (run != null) {
                    run.run();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                String result = jsonObject.getString("result");
                // Only a "100" result takes the server times; any other result, or a blank am or
                // pm value, leaves that field to the fallbacks below.
                if ("100".equals(result)) {
                    if (!TextUtils.isEmpty(jsonObject.getString("am"))) {
                        mAmStandardTime = " " + jsonObject.getString("am") + ":00";
                    }
                    if (!TextUtils.isEmpty(jsonObject.getString("pm"))) {
                        mPmStandardTime = " " + jsonObject.getString("pm") + ":00";
                    }

                }
                // The fallbacks guarantee that both times are non-empty after any parsed success
                // reply, so the am and pm clicks stop fetching.
                if (TextUtils.isEmpty(mAmStandardTime)) {
                    mAmStandardTime = " 08:00:00";
                }
                if (TextUtils.isEmpty(mPmStandardTime)) {
                    mPmStandardTime = " 14:30:00";
                }
                if (run != null) {
                    run.run();
                }
            }
        });
    }


    /**
     * Loads today's attendance for half type (1 morning, 2 afternoon) into sortList, then reruns
     * the adapter's filter so the rows match the search text and the half.
     */
    private void loadAttend(int type) {
        loading.show();
        // adapter.type starts at 0, so the first load always takes this branch; switching halves
        // empties the rows at once so the other half's states are not drawn under the new toggle
        // while the request runs.
        if (adapter.type != type) {
            sortList.clear();
            adapter.updateAmPm(type);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        RequestParams params = new RequestParams();
        params.put("uid", MyApplication.getUser_2().getUid() + "");
        String date = sdf.format(new Date());
        // The query time is fixed per half: today's date followed by " 06:00:00" for morning or "
        // 14:00:00" for afternoon, regardless of the school times from initSchoolTime.
        if (type == 1) {
            date += " 06:00:00";
        } else {
            date += " 14:00:00";
        }
        params.put("givenDate", date);
        DbUtils.asyncHttpClient.post(this, HttpUrlConfig.OBTAINDAYCHECK, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                loading.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Dismissed before parsing so every reply, including ones that throw below, closes
                // the dialog.
                loading.dismiss();
                try {
                    JSONObject jsonObject = JSON.parseObject(content);
                    Object code = jsonObject.get("result");
                    if ("100".equals(code)) {
                        String classListJson = jsonObject.getString("students");
                        List<SchoolKaoqinBean> classList = JSON.parseArray(classListJson, SchoolKaoqinBean.class);
                        // An empty or missing student list leaves sortList and the rows as they
                        // were, which after a half switch is the already cleared, empty list.
                        if (classList != null && classList.size() > 0) {
                            sortList.clear();
                            for (SchoolKaoqinBean item : classList) {

                                String name = item.getUserName();
                                // Full pinyin is kept on the bean for updateFilter; its first
                                // character uppercased is the letter, so pinyin "li" gives "L",
                                // and anything outside A to Z, such as a digit, gives "#". An
                                // empty pinyin string throws inside the try and ends in the
                                // no-data toast.
                                String pinyin = Cn2Spell.getPinYin(name);
                                item.setAllSpell(pinyin);
                                String sortString = pinyin.substring(0, 1).toUpperCase();

                                if (sortString.matches("[A-Z]")) {
                                    item.setSpell(sortString.toUpperCase());
                                } else {
                                    item.setSpell("#");
                                }
                                sortList.add(item);
                            }
                            Log.w("res_sort", sortList.size() + "");
                            // updateAmPm reruns the filter with the current search text, so new
                            // data respects it and gets letters for this half.
                            adapter.updateAmPm(type);
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("102".equals(jsonObject.get("result"))) {
                        ToastUtil.showToast(SchoolKaoqinActivity.this, "暂无数据");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(SchoolKaoqinActivity.this, "暂无数据");
                }
            }
        });
    }


    /**
     * Holds the filtered, sorted subset of sortList in filters. type picks which half's state
     * getView draws, while updateFilter picks letters by the activity's ap. Section indexes are
     * the char codes of the letters, with 0 for rows that have no letter.
     */
    class AttendAdapter extends BaseAdapter implements SectionIndexer {
        private int type;

        /**
         * Rebuilds filters from sortList: keeps entries whose name contains keyWord, sets each
         * one's letter for the current half, sorts them and redraws.
         */
        public void updateFilter(String keyWord) {
            filters.clear();
            for (SchoolKaoqinBean bean : sortList) {
                // An empty keyword keeps everyone; otherwise names must contain the keyword
                // exactly as typed.
                if (TextUtils.isEmpty(keyWord) || bean.getUserName().contains(keyWord)) {
                    // only students marked present get a section letter
                    if (ap == 1) {
                        if (1 == bean.getAmState()) {
                            String pinyin = bean.getAllSpell();
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                bean.setSpell(sortString.toUpperCase());
                            } else {
                                bean.setSpell("#");
                            }
                        } else {
                            // A non-present student gets an empty letter, so getSectionForPosition
                            // gives 0 for that row and no header is drawn above it.
                            bean.setSpell("");
                        }

                    } else {
                        if (1 == bean.getPmState()) {
                            String pinyin = bean.getAllSpell();
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                bean.setSpell(sortString.toUpperCase());
                            } else {
                                bean.setSpell("#");
                            }
                        } else {
                            bean.setSpell("");
                        }
                    }
                    filters.add(bean);
                }
            }

            Log.w("res_filter", keyWord.length() + "");
            // Sorting uses the bean's own ordering and runs after the letters for this half are
            // set.
            Collections.sort(filters);

            for (SchoolKaoqinBean bean : filters) {
                System.out.println(bean.getUserName() + "====" + bean.getSpell() + "===" + bean.getAllSpell() + "===" + bean.getAmState() + "----" + bean.getPmState());
            }
            // The activity's adapter field is this same instance, so this redraws the list.
            adapter.notifyDataSetChanged();
        }

        /**
         * type is set before refiltering, so the redraw that updateFilter triggers already reads
         * the new half in getView.
         */
        public void updateAmPm(int type) {
            this.type = type;
            String keywork = search.getText().toString();
            updateFilter(keywork);
        }

        /**
         * The rows currently shown; read by getCount, getItem and the section methods. It starts
         * empty, so the list shows nothing until the first filter.
         */
        private List<SchoolKaoqinBean> filters = new ArrayList<>();

        @Override
        public int getCount() {
            return filters.size();
        }

        @Override
        public SchoolKaoqinBean getItem(int position) {
            return filters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and its views looked up only when no recycled view is given; a
            // recycled view brings its holder back through its tag.
            View view = null;
            final SchoolKaoqinBean item = getItem(position);
            Log.w("res_item", item.getSpell());
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(SchoolKaoqinActivity.this, R.layout.activity_school_kaoqin_item, null);
                holder.tvTitle = view.findViewById(R.id.ManName);
                holder.tvLetter = view.findViewById(R.id.catalog);
                holder.come = view.findViewById(R.id.come);
                holder.uncome = view.findViewById(R.id.uncome);
                holder.late = view.findViewById(R.id.late);
                holder.leave = view.findViewById(R.id.leave);
                holder.ManImg = view.findViewById(R.id.ManImg);
                holder.student_number = view.findViewById(R.id.student_number);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Morning state by default; when the adapter is on the afternoon half the afternoon
            // state is drawn instead.
            int state = item.getAmState();
            if (type == 2) {
                state = item.getPmState();
            }
            // A letter header shows only on the first row carrying that letter: with letters A, A,
            // B, row 1 has section 65, which maps back to row 0, so only rows 0 and 2 show
            // headers. Rows with an empty letter get section 0, whose position is -1, so they
            // never show one.
            int section = getSectionForPosition(position);
            System.out.println(section + "=a==" + item.getSpell());
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(item.getSpell());
                Log.w("res_title", "111");
            } else {
                Log.w("res_title", "000");
                holder.tvLetter.setVisibility(View.GONE);
            }
            // states: 0 absent, 1 present, 2 leave, 3 late
            if (1 == state) {
                setBtnGray(holder.uncome, holder.late, holder.leave);
                holder.come.setBackgroundResource(R.drawable.ic_ready_bg);
                holder.come.setEnabled(false);
            } else if (state == 0) {
                setBtnGray(holder.come, holder.late, holder.leave);
                holder.uncome.setBackgroundResource(R.drawable.ic_non_bg);
                holder.uncome.setEnabled(false);
            } else if (2 == state) {
                setBtnGray(holder.come, holder.late, holder.uncome);
                holder.leave.setBackgroundResource(R.drawable.ic_leave_bg);
                holder.leave.setEnabled(false);
            } else if (3 == state) {
                setBtnGray(holder.come, holder.uncome, holder.leave);
                holder.late.setBackgroundResource(R.drawable.ic_late_bg);
                holder.late.setEnabled(false);
            }
            holder.student_number.setText(item.getNumber());
            holder.tvTitle.setText(item.getUserName());
            // The avatar value is a path appended to HttpUrlConfig.BASE_URL.
            Glide.with(SchoolKaoqinActivity.this).load(HttpUrlConfig.BASE_URL + item.getAvatar()).into(holder.ManImg);
            // Listeners are set on every bind so they capture this row's item, not the one the
            // recycled view showed before; the buttons post uncome as 0, come as 1, late as 3 and
            // leave as 2.
            holder.uncome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 0);
                }
            });
            holder.come.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 1);
                }
            });
            holder.late.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 3);
                }
            });
            holder.leave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save(item, 2);
                }
            });
            return view;
        }


        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Section 0, the index of rows without a letter, and negative values return -1;
            // otherwise a linear scan returns the first row whose letter starts with that char
            // code, which is the row that gets the header.
            if (sectionIndex > 0) {
                for (int i = 0; i < filters.size(); i++) {
                    String sortStr = filters.get(i).getSpell();
                    if (!TextUtils.isEmpty(sortStr)) {
                        char firstChar = sortStr.toUpperCase().charAt(0);
                        if (firstChar == sectionIndex) {
                            return i;
                        }
                    }
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the letter's char code, so "#" gives 35 and "Z" gives 90; an empty letter
            // gives 0.
            String sort = filters.get(position).getSpell();
            if (TextUtils.isEmpty(sort)) {
                return 0;
            } else {
                return filters.get(position).getSpell().charAt(0);
            }
        }
    }

    /**
     * Caches one row's views, looked up once when the row is inflated.
     */
    class ViewHolder {
        Button come, uncome, late, leave;
        TextView tvTitle, student_number, tvLetter;
        ImageView ManImg;
    }

    @Override
    public void onClick(View view) {

        // In initView this listener is set only on the mark-all and send buttons.
        switch (view.getId()) {
            case R.id.pop_search:
                startActivity(new Intent(getBaseContext(), MainActivity.class));
                break;
            case R.id.all_come_btn:
                final ConfirmDialog dialog1 = ConfirmDialog.newInstance("", "是否确认所有学生全勤？");
                // The button is disabled before the request so repeated taps cannot start another;
                // sendAllCome turns it back on for each outcome.
                dialog1.setOklistener(view1 -> {
                    dialog1.dismiss();
                    selectall.setEnabled(false);
                    sendAllCome();
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.send:
                final ConfirmDialog dialog = ConfirmDialog.newInstance("", "是否发送消息到家长端？");
                dialog.setOklistener(v -> {
                    dialog.dismiss();
                    // The send button stays disabled until sendKaoqin's request replies or fails.
                    send.setEnabled(false);
                    sendKaoqin();
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Marks every loaded student present for the current half in one request, using all of
     * sortList and not only the rows the search text shows.
     */
    private void sendAllCome() {
        if (loading != null)
            loading.show();
        // With nothing loaded, the dialog closes, the button comes back and a toast shows, and no
        // request is made.
        if (sortList == null || sortList.size() == 0) {
            if (loading != null)
                loading.dismiss();
            selectall.setEnabled(true);
            Toast.makeText(SchoolKaoqinActivity.this, "学生信息不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // States are set locally only after the server accepts the request.
        final int half = ap;
        // marked is a separate list, so a reload that clears sortList during the request still
        // leaves these beans to update; half keeps the half chosen at sending even if ap changes
        // before the reply.
        final List<SchoolKaoqinBean> marked = new ArrayList<>(sortList);
        for (SchoolKaoqinBean bean : marked) {
            // Each sid gets a leading comma and the first comma is removed afterwards, so sids 3,
            // 7 and 9 become ",3,7,9" and then "3,7,9".
            stringBuffer.append(",");
            stringBuffer.append(bean.getSid());
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(0);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        RequestParams params = new RequestParams();

        // givenDate is only today's date for either half; the half travels in sign.
        if (ap == 1) {
            params.put("givenDate", sdf.format(new Date()));
        } else {
            params.put("givenDate", sdf.format(new Date()));
        }
        String sign = ap == 1 ? "am" : "pm";
        params.put("state", "1");
        params.put("sign", sign);
        params.put("sids", stringBuffer.toString());
        DbUtils.asyncHttpClient.post(SchoolKaoqinActivity.this, HttpUrlConfig.SAVEALLSCHOOLATTEND, params, new MyResponseHandler() {
            @Override
            public void onFailure(Throwable arg0, String arg1) {
                selectall.setEnabled(true);
                if (loading != null)
                    loading.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Log.w("res_resuly", content);
                loading.dismiss();
                selectall.setEnabled(true);
                // A non-200 or unparseable reply changes nothing; "102" shows a toast, and any
                // other result is silent.
                if (200 == statusCode) {
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(content);
                        Object code = jsonObject.get("result");
                        if ("100".equals(code)) {
                            for (SchoolKaoqinBean bean : marked) {
                                if (half == 1) {
                                    bean.setAmState(1);
                                } else {
                                    bean.setPmState(1);
                                }
                            }
                            // Redraws buttons from the states set here. Section letters stay as
                            // computed by the last updateFilter.
                            adapter.notifyDataSetChanged();
                        } else if ("102".equals(jsonObject.get("result"))) {
                            ToastUtil.showToast(SchoolKaoqinActivity.this, "暂时无法考勤");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resets each given button to the gray background and makes it clickable again.
     */
    private void setBtnGray(Button... btns) {
        if (btns != null)
            for (Button btn : btns) {
                btn.setBackgroundResource(R.drawable.ic_gray_bg);
                btn.setEnabled(true);
            }
    }

    /**
     * Asks the server to push the current half's attendance for the master class to parents, and
     * reloads the list when it accepts.
     */
    private void sendKaoqin() {
        // Uses its own dialog so the shared loading dialog keeps its loading text.
        final Dialog sending = LoadingDialog.getLoadingDialog(context, "正在发送消息...");
        sending.show();
        String url = HttpUrlConfig.PUSH;
        RequestParams params = new RequestParams();
        params.put("classId", MyApplication.getMasterClass().getClassId() + "");
        params.put("uid", MyApplication.getUser_2().getUid() + "");
        // This request sends a full timestamp, while the others send only the date or a fixed
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ap == 1) {
            params.put("givenDate", sdf.format(new Date()));
            params.put("sign", "am");
        } else {
            params.put("givenDate", sdf.format(new Date()));
            params.put("sign", "pm");
        }

        Log.w("res_send_kaoqin", params.toString());
        DbUtils.asyncHttpClient.post(SchoolKaoqinActivity.this, url,
                params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(Throwable arg0, String arg1) {
                        sending.dismiss();
                        send.setEnabled(true);
                        SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发布失败", 0, "", R.color.red_new).
                                show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        JSONObject jsonObject = JSON.parseObject(content);
                        send.setEnabled(true);
                        sending.dismiss();
                        Log.w("res_send_kaoqin", jsonObject.toJSONString());
                        String code = jsonObject.getString("result");
                        if ("100".equals(code)) {
                            // Reloading shows the states the server holds once the push is
                            // accepted.
                            loadAttend(ap);
                            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_checkmarck_bg, "发送成功", 0, "", R.color.blue_new).
                                    show(getSupportFragmentManager(), "");
                            MobclickAgent.onEvent(SchoolKaoqinActivity.this, "SchoolAttendSendSuccess");
                        } else if ("102".equals(jsonObject.get("result"))) {
                            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "暂时无法考勤", 0, "",
                                    R.color.blue_new).
                                    show(getSupportFragmentManager(), "");
                        } else if ("105".equals(jsonObject.get("result"))) {
                            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "您已经考勤过了，不能重复考勤", 14, "",
                                    R.color.blue_new).
                                    show(getSupportFragmentManager(), "");
                        }
                    }
                });
    }


    /**
     * Shows a result dialog for a server code: 100, 102 and 105 each set an icon and message,
     * while other codes leave the layout as inflated. The shared loading dialog is closed first.
     */
    public void showDailog(int state) {
        if (loading != null) {
            loading.dismiss();
        }
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this).create();
        }
        // The window content is replaced with a fresh inflation on every call, so texts and
        // listeners from the previous call do not carry over.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View dialogView = View.inflate(mContext, R.layout.dailog_alert, null);
        window.setContentView(dialogView);
        ImageView ivStatus = window.findViewById(R.id.iv_status);
        TextView tvMsg = window.findViewById(R.id.msg);
        View confirm = window.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        switch (state) {
            case 100:
                ivStatus.setImageResource(R.drawable.status_ok);
                tvMsg.setText("考勤成功,已经发送给家长");
                break;
            case 102:
                ivStatus.setImageResource(R.drawable.status_erro);
                tvMsg.setText("暂时无法考勤");
                break;
            case 105:
                ivStatus.setImageResource(R.drawable.status_erro);
                tvMsg.setText("您已经考勤过了，不能重复考勤");
                break;
            default:
                break;
        }
    }

    /**
     * Created on first use in showDailog and reused afterwards.
     */
    private AlertDialog alertDialog;

    /**
     * Posts one student's state for the current half and, when the server accepts it, stores it on
     * the bean and redraws the rows.
     */
    private void save(final SchoolKaoqinBean item, final int state) {
        String url = HttpUrlConfig.SAVE_SCHOOL_KAOQIN;
        String sign = ap == 1 ? "am" : "pm";
        RequestParams params = new RequestParams();
        params.put("sid", item.getSid() + "");
        params.put("sign", sign);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (ap == 1) {
            params.put("givenDate", sdf.format(new Date()) + "");
        } else {
            params.put("givenDate", sdf.format(new Date()) + "");
        }
        params.put("state", state + "");
        Log.w("res_kaoqin", params.toString());
        // half keeps the half chosen at the tap, so the reply updates that half's state even if ap
        // changes meanwhile.
        final int half = ap;
        DbUtils.asyncHttpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                Log.w("res_kaoqin", jsonObject.get("result").toString());
                // Only "102" counts as a rejection; any other result is taken as success. Only
                // onSuccess is overridden, so a failed request leaves the item and its row as they
                // were.
                if ("102".equals(jsonObject.get("result"))) {
                    Toast.makeText(SchoolKaoqinActivity.this, "考勤失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (half == 1) {
                        item.setAmState(state);
                    } else {
                        item.setPmState(state);
                    }
                    // Letters are not recomputed here, so a student just marked present keeps an
                    // empty letter and no header until the next filter.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
