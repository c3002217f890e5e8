/*
 * Shows a centered dialog for one person, pictured by avatar and name, that records a morning or
 * afternoon leave entry. The entry is personal leave (type 4) or sick leave (type 5), with a
 * reason whose length is counted against 30 and, for sick leave, a body temperature. Builder
 * collects the settings and Build passes them to the constructor. onCreate then inflates the
 * layout, and initView pre-fills the controls from the bean's am or pm fields, chosen by
 * amPmState. The leave type lives in remarkType and is updated by the radio group; the temperature
 * lives in twTv and is filled by a TemperatureDialog; on confirm both go, with the reason text, to
 * the KQDialogConfirmClickListener.
 */
package com.zl.mapschoolteacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.bean.SchoolKaoqinBean;
import com.zl.mapschoolteacher.dialog.interfaces.KQDialogConfirmClickListener;
import com.zl.mapschoolteacher.dialog.interfaces.PopWindowConfirmClickListener;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SaveExcepKaoQinDialog extends Dialog {

    private View anchor;
    private String imgViewUrl;
    private String headName;
    /**
     * Zero hides the leave-type radio group and makes remarkType 0; any other value shows the
     * group and lets the bean or the radio buttons choose the type.
     */
    private int remark;
    private KQDialogConfirmClickListener clickConfirmListener;
    /**
     * Read in initView without a null check, so a bean must be set on the Builder before the
     * dialog is shown.
     */
    private SchoolKaoqinBean bean;
    /**
     * 1 selects the bean's morning fields (getAm...); any other value, including the Builder
     * default 0, selects the afternoon ones.
     */
    private int amPmState;

    /**
     * Used by Builder.Build; the activity field is assigned only after the delegated constructor
     * returns, which is still before onCreate, where initView needs it for Glide and for the
     * TemperatureDialog.
     */
    public SaveExcepKaoQinDialog(Activity activity,Builder builder) {
        this(activity, builder.themeResId, builder);
        this.activity = activity;
    }

    /**
     * Copies every Builder setting; a themeResId of 0 makes Dialog fall back to the context's
     * default dialog theme.
     */
    public SaveExcepKaoQinDialog(@NonNull Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.imgViewUrl = builder.imgViewUrl;
        this.headName = builder.headName;
        this.remark = builder.remark;
        this.anchor = builder.anchor;
        this.clickConfirmListener = builder.clickConfirmListener;
        this.bean = builder.bean;
        this.amPmState = builder.amPmState;
    }

    private List<String> options1Items = new ArrayList<>();
    private List<String> options2Items = new ArrayList<>();
    private List<String> options3Items = new ArrayList<>();

    Activity activity;
    public TextView confirmBtn;
    /**
     * Holds the chosen temperature as text such as "36.5"; the confirm handler parses it, so its
     * text must be empty or a number.
     */
    TextView twTv;

    /**
     * 请假类型 4=事假；5=病假
     */
    private int remarkType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up every view by id in it.
        this.setContentView(R.layout.dialog_save_except_kao_qin);
        initView();
    }

    private void initView() {
        options1Items.add("35");
        options1Items.add("36");
        options1Items.add("37");
        options1Items.add("38");
        options1Items.add("39");
        options1Items.add("40");
        options1Items.add("41");
        options1Items.add("42");
        options1Items.add("43");
        options2Items.add(".");
        options3Items.add("0");
        options3Items.add("1");
        options3Items.add("2");
        options3Items.add("3");
        options3Items.add("4");
        options3Items.add("5");
        options3Items.add("6");
        options3Items.add("7");
        options3Items.add("8");
        options3Items.add("9");
        // Only twTv is kept as a field; the other views are locals captured by the listeners
        // below.
        RadioGroup groupRg = this.findViewById(R.id.saveExcepKQ_groupRg);
        RadioButton sjTv = this.findViewById(R.id.saveExcepKQ_sjTv);
        RadioButton bjTv = this.findViewById(R.id.saveExcepKQ_bjTv);
        ImageView headIv = this.findViewById(R.id.saveExcepKQ_headIv);
        TextView stuNameIv = this.findViewById(R.id.saveExcepKQ_stuNameIv);
        twTv = this.findViewById(R.id.saveExcepKQ_twTv);
        EditText reasonEt = this.findViewById(R.id.saveExcepKQ_reasonEt);
        TextView textLimitTv = this.findViewById(R.id.saveExcepKQ_limitTextTv);

        final TextView twText = findViewById(R.id.twText);
        final LinearLayout twLl = findViewById(R.id.twLl);
        //上午 1,下午2
        if (amPmState == 1) {
            // Type "4" hides the temperature row and highlights the first radio button; type "5"
            // shows the row, highlights the second and restores the saved temperature; any other
            // type leaves the layout's own highlights.
            if (bean.getAmType() != null && "4".equals(bean.getAmType())) {
                twLl.setVisibility(View.GONE);
                sjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                bjTv.setBackgroundResource(R.drawable.ic_gray_bg);
            }
            if (bean.getAmType() != null && "5".equals(bean.getAmType())) {
                twLl.setVisibility(View.VISIBLE);
                sjTv.setBackgroundResource(R.drawable.ic_gray_bg);
                bjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                if (bean.getAmTemperature() != null) {
                    twTv.setText(bean.getAmTemperature());
                }
            }
            // The counter is seeded here because the TextWatcher is attached later and does not
            // see this setText; a 12-character saved reason shows "12/30".
            if (bean.getAmRemark() != null) {
                reasonEt.setText(bean.getAmRemark());
                textLimitTv.setText(bean.getAmRemark().length() + "/30");
            }
        } else {
            // Same pre-fill as the morning branch, read from the afternoon fields.
            if (bean.getPmType() != null && "4".equals(bean.getPmType())) {
                twLl.setVisibility(View.GONE);
                sjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                bjTv.setBackgroundResource(R.drawable.ic_gray_bg);
            }
            if (bean.getPmType() != null && "5".equals(bean.getPmType())) {
                twLl.setVisibility(View.VISIBLE);
                sjTv.setBackgroundResource(R.drawable.ic_gray_bg);
                bjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                if (bean.getPmTemperature() != null) {
                    twTv.setText(bean.getPmTemperature());
                }
            }
            if (bean.getPmRemark() != null) {
                reasonEt.setText(bean.getPmRemark());
                textLimitTv.setText(bean.getPmRemark().length() + "/30");
            }
        }
        confirmBtn = findViewById(R.id.saveExcepKQ_submitBtn);
        // Shows R.drawable.head if the avatar load fails; activity must already be set here.
        Glide.with(activity)
                .load(imgViewUrl)
                .error(R.drawable.head)
                .into(headIv);
        stuNameIv.setText(headName);
        // With no leave type, remarkType stays 0 and the listener receives 0 on confirm.
        if (remark == 0) {
            groupRg.setVisibility(View.GONE);
            remarkType = remark;
        } else {
            //设置假别展示
            remarkType = 4;
            //上午 1,下午2
            if (amPmState == 1) {
                // A non-empty saved type overrides the default 4, e.g. "5" gives 5;
                // Integer.parseInt throws NumberFormatException if the saved type is not a whole
                // number.
                if (bean.getAmType() != null && !TextUtils.isEmpty(bean.getAmType())) {
                    remarkType = Integer.parseInt(bean.getAmType());
                }
            } else {
                if (bean.getPmType() != null && !TextUtils.isEmpty(bean.getPmType())) {
                    remarkType = Integer.parseInt(bean.getPmType());
                }
            }
            // Any value other than 4, not only 5, shows the temperature row.
            if (remarkType == 4) {
                twLl.setVisibility(View.GONE);
            } else {
                twLl.setVisibility(View.VISIBLE);
            }
            groupRg.setVisibility(View.VISIBLE);
            // The checked button is identified by its label text, so the layout labels must stay
            // exactly 事假 and 病假 for remarkType and the highlights to change.
            groupRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    //根据ID获取RadioButton的实例
                    RadioButton rb = SaveExcepKaoQinDialog.this.findViewById(radioButtonId);
                    String type = rb.getText().toString();
                    if (type.equals("事假")) {
                        twLl.setVisibility(View.GONE);
                        remarkType = 4;
                        sjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                        bjTv.setBackgroundResource(R.drawable.ic_gray_bg);
                    }
                    if (type.equals("病假")) {
                        twLl.setVisibility(View.VISIBLE);
                        remarkType = 5;
                        sjTv.setBackgroundResource(R.drawable.ic_gray_bg);
                        bjTv.setBackgroundResource(R.drawable.ic_ready_bg);
                    }
                }
            });
        }
        // Without a listener the button only closes the dialog; with one it does not dismiss,
        // leaving that to the listener, which receives the dialog itself.
        if (clickConfirmListener == null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast(activity, "备注成功！");
                    String des = reasonEt.getText().toString().trim();
                    // An empty field becomes "0"; the value passes through float and back to text,
                    // so "36.5" arrives as "36.5", "37" as "37.0" and an empty field as "0.0".
                    float temperature = Float.parseFloat((TextUtils.isEmpty(SaveExcepKaoQinDialog.this.twTv.getText().toString().trim()) ? "0" : SaveExcepKaoQinDialog.this.twTv.getText().toString().trim()));
                    clickConfirmListener.onDialogConfirmClickListener(SaveExcepKaoQinDialog.this, remarkType, String.valueOf(temperature), des);
                }
            });
        }

        reasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reports the current length against 30, e.g. typing a 7th character shows "7/30".
                String txt = reasonEt.getText().toString();
                textLimitTv.setText(txt.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each tap builds a new TemperatureDialog; its confirm writes a string such as "36.5" into
        // twTv, which the confirm handler later parses.
        twTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemperatureDialog temperatureDialog = new TemperatureDialog.Builder().setOnConfirmClickListener(new PopWindowConfirmClickListener() {
                    @Override
                    public void onPopWindowConfirmClickListener(String txt) {
                        twTv.setText(txt);
                    }
                }).Build(activity);
                temperatureDialog.show();
            }
        });
        // 获取Window
        Window window = getWindow();
        //设置显示位置，即Gravity属性
        window.setGravity(Gravity.CENTER);
        // 获取LayoutParams
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置窗口的宽
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;//窗口的宽
        //设置生效
        window.setAttributes(wl);
    }

    /**
     * Setters left uncalled keep null or 0, so themeResId defaults to 0 and amPmState to 0, which
     * selects the afternoon fields.
     */
    public static class Builder {
        private View anchor;
        private KQDialogConfirmClickListener clickConfirmListener;
        private String imgViewUrl;
        private String headName;
        private int remark;
        private int themeResId;
        private SchoolKaoqinBean bean;
        private int amPmState;

        public Builder setAnchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder setBean(SchoolKaoqinBean bean) {
            this.bean = bean;
            return this;
        }

        public Builder setAmPmState(int amPmState) {
            this.amPmState = amPmState;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setRemark(int remark) {
            this.remark = remark;
            return this;
        }

        public Builder setImgViewUrl(String imgViewUrl) {
            this.imgViewUrl = imgViewUrl;
            return this;
        }

        public Builder setHeadName(String headName) {
            this.headName = headName;
            return this;
        }

        public Builder setClickConfirmListener(KQDialogConfirmClickListener clickConfirmListener) {
            this.clickConfirmListener = clickConfirmListener;
            return this;
        }

        /**
         * setBean must have been called before the returned dialog is shown.
         */
        public SaveExcepKaoQinDialog Build(Activity activity) {
            return new SaveExcepKaoQinDialog(activity, this);
        }
    }
}
