/*
 * Searches students by name as the user types. Each text change of two or more characters clears
 * the list and sends the text with the current user's id. A response that still matches the box
 * replaces the list with a new SearchAdapter. The intent must carry extras: over is read from them
 * before the views exist and is stamped onto every result, while result and type are passed to the
 * adapter only when a result key is present.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.SearchAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.SearchStuBean;
import com.zl.mapschoolteacher.custom.ClearEditText;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.utils.DensityUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingjiaSearchActivity extends BaseActivity implements View.OnClickListener{
    private ClearEditText myEditText;
    private TextView cancle_tv;
    private TextView prompt_tv;
    private ListView listView;
    InputMethodManager imm;
    List<SearchStuBean.DataBean> jsonList = new ArrayList<>();
    private SearchAdapter searchAdapter;
    /**
     * Boxed flag copied onto every search result; null when the intent has no over extra.
     */
    private Boolean over;
    /**
     * Stays false, with a null type, when the intent has no result key.
     */
    private boolean result = false;
    private String mEvaluateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_search);
        setStatusColor();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(getIntent().getExtras().containsKey("result")){
            result = getIntent().getExtras().getBoolean("result");
            mEvaluateType = getIntent().getExtras().getString("type");
        }
        iniData();
        initView();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only a true search extra focuses the search box and opens the keyboard, each time the
        // screen resumes.
        if(getIntent().getBooleanExtra("search",false)){
            myEditText.requestFocus();  //设置输入框的焦点
            myEditText.findFocus();
            imm.showSoftInput(myEditText, InputMethodManager.SHOW_FORCED);
        }
    }
    /**
     * 初始化数据
     */
    private void iniData() {
        over = (Boolean) getIntent().getExtras().get("over");
    }
    private void initView() {
        myEditText=findViewById(R.id.filter_edit);
        cancle_tv=findViewById(R.id.cancel_tv);
        prompt_tv=findViewById(R.id.prompt_tv);
        listView=findViewById(R.id.search_listView);
        cancle_tv.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.search_bar_icon_normal);
        // 18dp in pixels; the icon must get these bounds because setCompoundDrawables draws with
        // the drawable's own bounds.
        int dp_30 = DensityUtils.dp2px(PingjiaSearchActivity.this, 18f);
        drawable.setBounds(0, 0, dp_30, dp_30);
        myEditText.setCompoundDrawables(drawable, null,null, null);
        myEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Two or more characters start a new request on every change; a single character
                // changes nothing, so the last results stay shown.
                if(s.length()>=2){
                    jsonList.clear();
                    if(searchAdapter!=null){
                        searchAdapter.notifyDataSetChanged();
                    }
                    callingInterface(s);
                }

                // Emptying the box clears the results without a request.
                if(TextUtils.isEmpty(s)){
                    jsonList.clear();
                    if(searchAdapter!=null){
                        searchAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 网络请求
     */
    private void callingInterface(CharSequence s) {
        CustomProgressDialog.showLoading(this, "正在加载...");
        // Kept so it can be compared with the box when the response arrives.
        final String query = String.valueOf(s);
        Map<String,String> map = new HashMap<>();
        map.put("student_name",String.valueOf(s));
        map.put("uid", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().findStudent(map, new MyObserver<SearchStuBean>(this){

            @Override
            public void onNext(SearchStuBean searchStuBean) {
                super.onNext(searchStuBean);
                CustomProgressDialog.stopLoading();
                // Drops a response whose query no longer matches the box, e.g. a reply for "ab"
                // arriving after the text became "abc", so a slower older reply cannot overwrite
                // newer results.
                if (!query.equals(myEditText.getText().toString())) {
                    return;
                }
                if ("ok".equals(searchStuBean.getStatus())) {
                    List<SearchStuBean.DataBean> data = searchStuBean.getData();
                    if(data != null && data.size()>0){
                        prompt_tv.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        jsonList.clear();
                        jsonList.addAll(data);
                        for (int i = 0; i < jsonList.size(); i++) {
                            jsonList.get(i).setOver(over);
                        }
                        // A new adapter is built for each result set, carrying the result flag and
                        // type from the intent.
                        searchAdapter = new SearchAdapter(PingjiaSearchActivity.this,jsonList,result,mEvaluateType);
                        listView.setAdapter(searchAdapter);
                    }else {
                        // An empty result leaves the list as the text watcher cleared it and only
                        // shows a toast.
                        ToastUtil.showToast(PingjiaSearchActivity.this,"未找到学生信息！");
                    }
                }else {
                    ToastUtil.showToast(PingjiaSearchActivity.this,searchStuBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(PingjiaSearchActivity.this,"请求失败!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * activity退出时动画效果
     */
    @Override
    public void finish() {
        // The transition is set right after finish so it replaces the default exit animation
        // whenever this activity's finish is called, including from cancel.
        super.finish();
        overridePendingTransition(R.anim.down_to_up, R.anim.up_to_down);
    }

}
