/*
 * Shows which students have not read a sent message. The launching intent carries a message record
 * whose id and class list drive a request for one class's read status. The unread students fill a
 * list, and the header shows counts and a read percentage. onCreate must run initView before init,
 * because init writes into the views and the adapter that initView creates. A popup of the
 * record's classes lets the user pick another class; the pick stores its id and position in fields
 * shared with the request and the popup adapter, then repeats the request.
 */
package com.zl.mapschoolteacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.CompleteView;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.javabean.UnreadMsgBean;
import com.zl.mapschoolteacher.utils.DateUtils;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 消息发送明细
 */
public class MsgSendDetailActivity extends BaseActivity{

    private TextView tv_time;
    private TextView tv_term;
    private TextView tv_class;
    private TextView tv_num;
    private TextView tv_read;
    private TextView tv_unread;
    private CompleteView progress_bar;
    private TextView tv_unread_num;
    private ListView list_view;
    private BaseAdapter adapter;
    /**
     * Holds only the students whose record reports not read; it is refilled on each successful
     * response, and the list adapter reads it by position.
     */
    List<UnreadMsgBean.DataBean> unreadList = new ArrayList<>();
    /**
     * Message id sent as msg_id; it is set once from the intent record.
     */
    private String id;
    /**
     * Class id sent as class_id; it starts as the first class's id, or empty when the record has
     * no classes, and changes on each popup pick.
     */
    private String classId;
    private List<MsgListBean.DataBean.ListDataBean.ClassListBean> classes;
    private ImageView iv_down;
    private PopupWindow pwMyPopWindow;
    /**
     * Natural width of the popup content, measured before it is shown, used to shift the drop-down
     * left of the arrow icon.
     */
    private int measuredWidth;
    private int checkedPos=0;// 当前选中的班级位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_detail);

        initView();
        init();
    }

    private void init() {
        // Without this extra nothing is loaded and the popup is never built, so the arrow icon
        // does nothing.
        MsgListBean.DataBean.ListDataBean dataBean = (MsgListBean.DataBean.ListDataBean) getIntent().getSerializableExtra("class");
        if (dataBean != null) {
            // Appending an empty string turns the numeric id into the text the request map needs.
            id = dataBean.getMessageId()+"";
            classes = dataBean.getClasses();
            classId = classes.size()>0 ? classes.get(0).getClassId() : "";
            tv_class.setText(classes.size()>0 ? classes.get(0).getClassName() : "");
            // addTime is taken as milliseconds by Date(long) and shown as month-day hour:minute.
            tv_time.setText(DateUtils.getStringDate(new Date(dataBean.getAddTime()),"MM-dd HH:mm"));
            tv_term.setText(dataBean.getTitle());
            initData();
            // Built right after the request starts, without waiting for its response; it reads the
            // same classes list.
            iniPopupWindow();
        }
    }

    /**
     * Sets the whole window's opacity, where 0 is fully transparent and 1 opaque; used to dim the
     * screen while the popup is shown.
     */
    public void setAlpha(float alpha){
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=alpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * 获取数据
     */
    private void initData() {
        CustomProgressDialog.showLoading(this, "正在加载...");
        Map<String,String> map = new HashMap<>();
        map.put("msg_id",id);
        map.put("class_id",classId);
        // The callbacks run after the response arrives; both paths close the loading dialog opened
        // above.
        HttpUtils.getInstance().getReadStudentListInfo(map, new MyObserver<UnreadMsgBean>(this){

            @Override
            public void onNext(UnreadMsgBean unreadMsgBean) {
                super.onNext(unreadMsgBean);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(unreadMsgBean.getStatus())) {
                    List<UnreadMsgBean.DataBean> data = unreadMsgBean.getData();
                    if (data != null) {
                        // Clearing before refilling stops students of an earlier class from mixing
                        // in after a class switch.
                        unreadList.clear();
                        for (UnreadMsgBean.DataBean dataBean : data) {
                            if (!dataBean.isReadMsg()) unreadList.add(dataBean);
                        }
                        adapter.notifyDataSetChanged();

                        // The read count is derived as total minus unread, e.g. 7 students with 4
                        // unread gives 3 read.
                        int sum = data.size();
                        int read = sum - unreadList.size();
                        int unread = unreadList.size();
                        //数字格式化
                        NumberFormat nt = NumberFormat.getInstance(Locale.US);
                        nt.setMaximumFractionDigits(2);//最多两位小数
                        String percent = nt.format((float)read/sum*100);
                        if (TextUtils.isEmpty(percent)) percent = "0";
                        progress_bar.setProgress(Float.parseFloat(percent));
                        tv_read.setText(read+"");
                        tv_unread.setText(unread+"");
                        tv_num.setText(sum+"");
                        tv_unread_num.setText(unread+"人");
                    }
                }else {
                    // A non-ok status leaves the previous list and counts on screen and shows the
                    // server's message.
                    ToastUtil.showToast(MsgSendDetailActivity.this,unreadMsgBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(MsgSendDetailActivity.this,"请求失败!");
            }
        });
    }

    private void iniPopupWindow() {
        View popupWindow_view = LayoutInflater.from(MsgSendDetailActivity.this).
                inflate(R.layout.task_detail_popupwindow, null);
        // Measuring with unspecified sizes gives the content's natural width before it is ever
        // shown.
        popupWindow_view.measure(0,0);
        measuredWidth = popupWindow_view.getMeasuredWidth();
        ListView lv_popup_list = popupWindow_view.findViewById(R.id.lv_popup_list);
        pwMyPopWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives touches and back presses and can be dismissed by them.
        pwMyPopWindow.setFocusable(true);
        lv_popup_list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return classes.size();
            }
            @Override
            public Object getItem(int i) {
                return null;
            }
            @Override
            public long getItemId(int i) {
                return 0;
            }
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A fresh row is inflated on every call; its colour marks the row at checkedPos as
                // the current class.
                View inflate = View.inflate(context, R.layout.list_item_popupwindow, null);
                TextView tv = inflate.findViewById(R.id.tv_list_item);
                tv.setText(classes.get(i).getClassName());
                if(checkedPos == i){
                    tv.setTextColor(getResources().getColor(R.color.new_text_color));
                }else {
                    tv.setTextColor(getResources().getColor(R.color.text_3));
                }
                return inflate;
            }

        });
        lv_popup_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared position, id and label are updated first, so the popup highlight and
                // the new request both use the chosen class.
                checkedPos = position;
                classId = classes.get(position).getClassId();
                tv_class.setText(classes.get(position).getClassName());
                if(pwMyPopWindow.isShowing()) pwMyPopWindow.dismiss();
                initData();
            }
        });
        lv_popup_list.measure(0, 0);
        //设置弹出窗体的宽和高
        pwMyPopWindow.setWidth(DensityUtils.dp2px(context,120));
        pwMyPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Restores full opacity however the popup closes: by an item pick, an outside touch or the
        // arrow.
        pwMyPopWindow.setOnDismissListener(() -> setAlpha(1f));
        //设置弹出窗体的背景
        pwMyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_dropright));
        pwMyPopWindow.setOutsideTouchable(true);
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        LinearLayout ll_term = findViewById(R.id.ll_term);
        findViewById(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        iv_down = findViewById(R.id.iv_down);
        tv_time = findViewById(R.id.tv_time);
        tv_term = findViewById(R.id.tv_term);
        tv_class = findViewById(R.id.tv_class);
        tv_num = findViewById(R.id.tv_num);
        tv_read = findViewById(R.id.tv_read);
        tv_unread = findViewById(R.id.tv_unread);
        progress_bar = findViewById(R.id.progress_bar);
        tv_unread_num = findViewById(R.id.tv_unread_num);
        list_view = findViewById(R.id.list_view);

        // The title row appears only for the homework type; otherwise it is hidden and takes no
        // space.
        if("homework".equals(getIntent().getStringExtra("type"))){
            ll_term.setVisibility(View.VISIBLE);
        }else {
            ll_term.setVisibility(View.GONE);
        }

        // The arrow toggles the popup; until init builds it the field is null and clicks are
        // ignored.
        iv_down.setOnClickListener(v -> {
            if(pwMyPopWindow != null){
                if(!pwMyPopWindow.isShowing()){
                    // Shifts the popup left by its measured width less 70 pixels and 15 pixels
                    // down from the icon.
                    pwMyPopWindow.showAsDropDown(iv_down, -measuredWidth + 70, 15);//相对于iv控件的位置
                    setAlpha(0.3f);
                }else {
                    pwMyPopWindow.dismiss();
                }
            }
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return unreadList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused through the tag, so only new rows are inflated and
                // searched for views.
                Holder holder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_unread, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                //加载数据
                UnreadMsgBean.DataBean dataBean = unreadList.get(position);
                if (dataBean != null) {
                    // Row numbers are 1-based positions in the unread list.
                    holder.tv_num.setText(""+(position+1));
                    Glide.with(context).load(dataBean.getHeadImg()).into(holder.iv_avater);
                    holder.tv_name.setText(dataBean.getStudentName());
                    // A bind value of 1 shows as bound; any other value shows as unbound.
                    holder.tv_status.setText(dataBean.getBind()==1?"已绑定":"未绑定");
                }

                return convertView;
            }
        };
        list_view.setAdapter(adapter);
    }
    /**
     * Holds each item_unread row's views, found once when the row is inflated.
     */
    public class Holder {

        private TextView tv_num;
        private TextView tv_name;
        private ImageView iv_avater;
        private TextView tv_status;
        private ImageView line;

        public Holder(View view) {
            tv_num = view.findViewById(R.id.tv_num);
            tv_name = view.findViewById(R.id.tv_name);
            iv_avater = view.findViewById(R.id.iv_pic);
            tv_status = view.findViewById(R.id.tv_status);
        }
    }
}
