/*
 * Lets a teacher pick students, attach photos, choose one of six label tags and write a remark of
 * up to 50 characters, then uploads the photos to Qiniu storage and posts the evaluation. Students
 * come from the launching intent and from the results of a list or search screen, a QR scanner and
 * a removal screen, and onActivityResult merges them by student id. Each tag code keys a
 * pipe-separated string of saved remarks in shared preferences, which feeds a bottom popup list.
 * Tapping an entry fills the remark box, and a successful submit appends the new remark to that
 * string. Submitting runs checkInput, fetches an upload token and uploads every photo. Once the
 * count of successful uploads equals the photo count, it sends ids, photo keys, remark, class and
 * tag code in one request.
 */
package com.zl.mapschoolteacher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
import com.photopicker.adapter.PhotoAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.HttpUrlConfig;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.View.TagTextView;
import com.zl.mapschoolteacher.adapter.ChatDetailItemDecoration;
import com.zl.mapschoolteacher.adapter.EvaSelectedStuAdapter;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.QiNiuTokenBean;
import com.zl.mapschoolteacher.bean.QrCodeStudentBean;
import com.zl.mapschoolteacher.bean.StudentsBean;
import com.zl.mapschoolteacher.dialog.ConfirmDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.scan.CaptureActivity;
import com.zl.mapschoolteacher.settinghead.ImageTools;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.UploadManagerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SyntheticalEvaluateActivity extends BaseActivity {
    @BindView(R.id.SynthEva_backupIv)
    ImageView mBackupIv;
    @BindView(R.id.SynthEva_cameraLl)
    LinearLayout mCameraLl;
    @BindView(R.id.SynthEva_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.SynthEva_addStuLl)
    LinearLayout mAddStuLl;
    @BindView(R.id.SynthEva_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.SynthEva_seleStuRecyclerView)
    RecyclerView mSeleStuRecyclerView;
    @BindView(R.id.SynthEva_ImgRecyclerView)
    RecyclerView mImgRecyclerView;
    /**
     * The six tag views; a click on one sets mTagCode to its code (mdTv 1000, zhTv 2000, tjTv
     * 3000, wyTv 4000, qlTv 5000, pptxTv 6000) and setCheckedTag leaves only that view checked.
     */
    @BindView(R.id.SynthEva_mdTv)
    TagTextView mMdTv;
    @BindView(R.id.SynthEva_zhTv)
    TagTextView mZhTv;
    @BindView(R.id.SynthEva_wyTv)
    TagTextView mWyTv;
    @BindView(R.id.SynthEva_tjTv)
    TagTextView mTjTv;
    @BindView(R.id.SynthEva_qlTv)
    TagTextView mQlTv;
    @BindView(R.id.SynthEva_pptxTv)
    TagTextView mPptxTv;
    @BindView(R.id.scroll_layout)
    LinearLayout mScrollLayout;
    /**
     * Row that opens the saved-remark popup; it is hidden while the popup shows and made visible
     * again by the popup's dismiss listener.
     */
    @BindView(R.id.rl_pop)
    RelativeLayout mPopRl;
    @BindView(R.id.remark_et)
    EditText mRemarkEt;
    /**
     * Shows the remark length as n/50, kept current by the watcher set up in initListener.
     */
    @BindView(R.id.count)
    TextView mTextCount;
    @BindView(R.id.SynthEva_removeStuIv)
    ImageView mRemoveStuIv;
    @BindView(R.id.SynthEva_removeStuTv)
    TextView mRemoveStuTv;
    /**
     * Enabled only while at least one student is selected, which the tail of onActivityResult
     * decides after every returned result.
     */
    @BindView(R.id.SynthEva_removeStuLl)
    LinearLayout mRemoveStuLl;

    /**
     * Backs the popup list built in initText; it reads mEvaList on each refresh, so callers reload
     * mEvaList before calling notifyDataSetChanged.
     */
    private BaseAdapter mTagAdapter;
    private PopupWindow mPopupWindow;
    private PhotoAdapter mPhotoAdapter;
    private EvaSelectedStuAdapter mSelectedStuAdapter;

    /**
     * Taken from the launching intent and passed unchanged to StudentListActivity.
     */
    private String mEvaluateType;
    /**
     * Local file paths of the attached photos; PhotoAdapter holds this same list, so every change
     * here needs notifyDataSetChanged to show.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    /**
     * Storage keys of the photos uploaded in the current submit; cleared at its start and joined
     * with commas into picUrls by submitEvaluate.
     */
    private ArrayList<String> mQiNiuKeyList = new ArrayList<>();
    private List<StudentsBean> mSelectedStuList = new ArrayList<>();
    private static final int TAKE_PICTURE = 1;
    private String mCurrClassId = "";
    /**
     * Current tag code, used both as the suffix of the remark preference key and as labelCode on
     * submit; the default 1000 matches the tag checked in initView.
     */
    private String mTagCode = "1000";
    /**
     * Remarks split from the stored string for the current tag, rebuilt by initEvaluateList.
     */
    private List<String> mEvaList = new ArrayList<>();
    /**
     * True while the popup is shown, so a second tap on rl_pop does not show it again.
     */
    private boolean mIsShow = false;
    /**
     * Number of photos uploaded so far in the current submit; reaching the photo total triggers
     * submitEvaluate.
     */
    private int mPicCount = 0;
    /**
     * Raw stored string last loaded for the current tag; deleting a popup entry edits this string
     * and writes it back.
     */
    private String mRemarkRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synthetical_evaluate);
        ButterKnife.bind(this);
        setStatusColor();
        // Seeding runs before initEvaluateList so the default tag has saved remarks on first
        // launch.
        initRemarkData();
        initView();
        initListener();
        initCamera();
        initEvaluateList();
        initText();
    }

    private void initRemarkData() {
        // Seeds the five tag keys 1000 to 5000 with default pipe-separated remarks, only when a
        // key is empty, so remarks the user deleted or added are kept; 6000 gets no default and
        // starts empty.
        if (TextUtils.isEmpty(sp.getString("remarkRecord_1000", "")))
            sp.edit().putString("remarkRecord_1000", "尊敬师长|主动问好|礼让他人|树立了好榜样|拾金不昧").commit();
        if (TextUtils.isEmpty(sp.getString("remarkRecord_2000", "")))
            sp.edit().putString("remarkRecord_2000", "表现积极非常棒|继续坚持|作业认真独立完成|能够坚持阅读|成绩优异").commit();
        if (TextUtils.isEmpty(sp.getString("remarkRecord_3000", "")))
            sp.edit().putString("remarkRecord_3000", "课间操|动作标准|训练刻苦|竞赛成绩优秀|为班级争得荣誉").commit();
        if (TextUtils.isEmpty(sp.getString("remarkRecord_4000", "")))
            sp.edit().putString("remarkRecord_4000", "板报画得很赞|字体工整|特此表扬|声音响亮|继续努力").commit();
        if (TextUtils.isEmpty(sp.getString("remarkRecord_5000", "")))
            sp.edit().putString("remarkRecord_5000", "动手能力强|综合表现突出|热爱劳动|班级卫生保持好|大扫除表现积极").commit();
    }

    private void initView() {
        Intent intent = getIntent();
        Serializable all = intent.getSerializableExtra("all");
        mEvaluateType = intent.getStringExtra("evaluateType");
        mCurrClassId = intent.getStringExtra("classId");
        if (all != null) {
            // The launching screen puts its selected students under "all"; a null or empty list
            // leaves the selection empty.
            List<StudentsBean> alltmpl = (List<StudentsBean>) all;
            if (alltmpl != null && alltmpl.size() > 0)
                mSelectedStuList.addAll(alltmpl);
        }
        // The submit label always carries the selected-student count, for example three students
        // give "提交(3)".
        mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");

        mSelectedStuAdapter = new EvaSelectedStuAdapter(this, mSelectedStuList);
        // Selected students show in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mSeleStuRecyclerView.setLayoutManager(gridLayoutManager);
        mSeleStuRecyclerView.setAdapter(mSelectedStuAdapter);
        // Checks the first tag to match the default mTagCode of 1000.
        setCheckedTag(R.id.SynthEva_mdTv);
    }

    //监听评语输入长度
    private void initListener() {
        mRemarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters of the whole remark after each edit.
                int num = s.toString().length();
                mTextCount.setText(num + "/50");
                // Above 50 the counter turns red; for example 51 characters show "51/50" in red.
                if (num <= 50) {
                    mTextCount.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mTextCount.setTextColor(getResources().getColor(R.color.red));
                }

                // Submit is enabled only for 1 to 50 characters, so an empty remark or one over
                // the limit disables it.
                if (num <= 50 && num > 0) {
                    mSubmitTv.setEnabled(true);
                    mSubmitTv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mSubmitTv.setEnabled(false);
                    mSubmitTv.setTextColor(Color.parseColor("#E0E0E0"));
                }
            }
        });
    }

    public void initCamera() {
        // The adapter renders from mSelectedPhotos directly, so later edits to that list show
        // after notifyDataSetChanged.
        mPhotoAdapter = new PhotoAdapter(this, mSelectedPhotos);
        ChatDetailItemDecoration chatDetailItemDecoration = new ChatDetailItemDecoration(12);
        mImgRecyclerView.addItemDecoration(chatDetailItemDecoration);
        // Four columns for photo thumbnails.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(
                4,
                StaggeredGridLayoutManager.VERTICAL); // 设置纵向
        mImgRecyclerView.setLayoutManager(mStaggeredGridLayoutManager); // 设置布局管理器
        mImgRecyclerView.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListner((v, position) -> {
                    // view type 1 is the "add picture" item
                    if (mPhotoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                        SelectImageTypeDialog.newInstance().setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
                            @Override
                            public void camera() {
                                // Starts the system camera; the result returns to onActivityResult
                                // under TAKE_PICTURE.
                                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                SyntheticalEvaluateActivity.this.startActivityForResult(getImageByCamera, TAKE_PICTURE);
                            }

                            @Override
                            public void photo() {
                                // Opens the picker pre-selected with the current photos, so the
                                // result list it returns replaces the whole selection in
                                // onActivityResult.
                                PhotoPicker.builder()
                                        .setPhotoCount(PhotoAdapter.MAX)
                                        .setShowCamera(true)
                                        .setPreviewEnabled(false)
                                        .setGridColumnCount(4)
                                        .setSelected(mSelectedPhotos)
                                        .start(SyntheticalEvaluateActivity.this);
                            }
                        }).show(getSupportFragmentManager(), "");
                    } else {
                        // Tapping an existing photo opens the preview at that index; its result is
                        // also handled as a full replacement list.
                        PhotoPreview.builder()
                                .setPhotos(mSelectedPhotos)
                                .setCurrentItem(position)
                                .start(SyntheticalEvaluateActivity.this);
                    }
                }
        );
    }

    private void initEvaluateList() {
        // Cleared first so switching tags never mixes entries of two tags.
        mEvaList.clear();
        mRemarkRecord = sp.getString("remarkRecord_" + mTagCode, "");
        if (!TextUtils.isEmpty(mRemarkRecord)) {
            // The pipe is escaped because split takes a regular expression, where a bare pipe
            // means alternation.
            String[] s = mRemarkRecord.split("\\|");
            for (String l : s) {
                // Empty pieces are skipped, so "a||c" gives the entries a and c, and a leading
                // pipe adds nothing.
                if (l != null && !TextUtils.isEmpty(l)) {
                    mEvaList.add(l);
                }
            }
        }
    }

    private void initText() {
        View popup_view = View.inflate(this, R.layout.poup_content, null);
        ListView listView = popup_view.findViewById(R.id.listview);
        ImageView iv_tag = popup_view.findViewById(R.id.iv_tag);
        // The hint image shows only the first time the popup is built after install; the flag is
        // saved at once, so later launches hide it.
        boolean quick_tag_show = sp.getBoolean("quick_tag_show", false);
        if (quick_tag_show == false) {
            iv_tag.setVisibility(View.VISIBLE);
            iv_tag.setOnClickListener(v -> iv_tag.setVisibility(View.GONE));
            sp.edit().putBoolean("quick_tag_show", true).apply();
        } else {
            iv_tag.setVisibility(View.GONE);
        }
        popup_view.findViewById(R.id.rl_down).setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });

        mTagAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // At most 18 rows are listed; with 20 saved remarks only the first 18 appear.
                if (mEvaList.size() > 18) return 18;
                return mEvaList.size();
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
                View view1 = View.inflate(SyntheticalEvaluateActivity.this, R.layout.item_content, null);
                TextView textView = view1.findViewById(R.id.tv_content);
                String s = mEvaList.get(position);
                // Empty entries or the literal text "null" hide the row's text view.
                if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // Rows are numbered from 1, for example position 0 shows "1  " followed by the
                // remark.
                textView.setText((position + 1) + "  " + mEvaList.get(position));
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ConfirmDialog.newInstance("", "是否删除本条评语?").setOklistener(view -> {
                            // Removes the entry's text from the stored string and reloads. For
                            // example, deleting b from "a|b|c" stores "a||c", which reloads as a
                            // and c because empty pieces are skipped.
                            String replace = mRemarkRecord.replace(mEvaList.get(position), "");
                            sp.edit().putString("remarkRecord_" + mTagCode, replace).commit();
                            initEvaluateList();
                            notifyDataSetChanged();
                        }).show(getSupportFragmentManager(), "");
                        return true;
                    }
                });
                // Tapping a row puts that remark into the remark box, which fires the length
                // watcher, and closes the popup.
                textView.setOnClickListener(v -> {
                    mRemarkEt.setText(mEvaList.get(position));
                    mPopupWindow.dismiss();
                });
                return view1;
            }
        };

        listView.setAdapter(mTagAdapter);
        // A height of -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup spans the width and
        // fits its content.
        mPopupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, -2);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.take_photo_anim);
        // Every way of closing the popup ends here, restoring the open button, the mIsShow flag
        // and full window brightness.
        mPopupWindow.setOnDismissListener(() -> {
            mPopRl.setVisibility(View.VISIBLE);
            mPopupWindow.dismiss();
            mIsShow = false;
            setAlpha(1.0f);
        });

    }


    /**
     * Sets the alpha of the whole activity window: 0.3 dims it while the popup is open, and 1.0
     * restores it.
     */
    public void setAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.SynthEva_removeStuLl, R.id.SynthEva_cameraLl, R.id.SynthEva_pptxTv, R.id.SynthEva_addStuLl, R.id.SynthEva_searchLl, R.id.SynthEva_backupIv, R.id.SynthEva_submitTv, R.id.SynthEva_mdTv, R.id.SynthEva_tjTv, R.id.SynthEva_zhTv, R.id.SynthEva_wyTv, R.id.SynthEva_qlTv, R.id.rl_pop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the student list with the current selection; request 100 is shared with the
            // search screen, and both return their students under "all".
            case R.id.SynthEva_addStuLl: {
                Intent intent = new Intent(this, StudentListActivity.class);
                intent.putExtra("addStu", true);
                intent.putExtra("evaluateType", mEvaluateType);
                intent.putExtra("list", (Serializable) mSelectedStuList);
                intent.putExtra("classId", mCurrClassId);
                startActivityForResult(intent, 100);
            }
            break;
            case R.id.SynthEva_backupIv:
                this.finish();
                break;
            case R.id.SynthEva_cameraLl: {       //扫码添加
                // Logs an analytics event before opening the scanner.
                MobclickAgent.onEvent(SyntheticalEvaluateActivity.this, "HomeQRScanClick2");
                Intent intent2 = new Intent(this, CaptureActivity.class);
                intent2.putExtra("result", true);
                startActivityForResult(intent2, 101);
            }
            break;
            case R.id.SynthEva_mdTv:
                // Switching tags only changes the code and the checked view; the popup list is
                // reloaded for the new tag when rl_pop is tapped.
                mTagCode = "1000";
                setCheckedTag(R.id.SynthEva_mdTv);
                break;
            case R.id.SynthEva_tjTv:
                mTagCode = "3000";
                setCheckedTag(R.id.SynthEva_tjTv);
                break;

            case R.id.SynthEva_zhTv:
                mTagCode = "2000";
                setCheckedTag(R.id.SynthEva_zhTv);
                break;

            case R.id.SynthEva_wyTv:
                mTagCode = "4000";
                setCheckedTag(R.id.SynthEva_wyTv);
                break;
            case R.id.SynthEva_qlTv:
                mTagCode = "5000";
                setCheckedTag(R.id.SynthEva_qlTv);
                break;
            case R.id.SynthEva_pptxTv:
                mTagCode = "6000";
                setCheckedTag(R.id.SynthEva_pptxTv);
                break;
            case R.id.SynthEva_searchLl: {        //搜索添加
                MobclickAgent.onEvent(SyntheticalEvaluateActivity.this, "HomeSearchClick2");
                Intent intent3 = new Intent(this, PingjiaSearchActivity.class);
                intent3.putExtra("result", true);
                intent3.putExtra("type", HttpUrlConfig.SYNTHE_EVALUATE);
                startActivityForResult(intent3, 100);
            }
            break;
            // The edit screen returns the ids to drop as a set under "delete", handled as request
            // 11.
            case R.id.SynthEva_removeStuLl: {    //删除已选学生
                Intent intent4 = new Intent(this, ClassListEditActivity.class);
                intent4.putExtra("list", (Serializable) mSelectedStuList);
                startActivityForResult(intent4, 11);
            }
            break;
            // Upload and submit start only after the user confirms in the dialog.
            case R.id.SynthEva_submitTv: {
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance("", "是否发布本次评价？发布成功后不能对本次评价进行修改！");
                confirmDialog.setOklistener(v -> {
                    confirmDialog.dismiss();
                    submitPicToQiNiu();
                }).show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.rl_pop:
                // Reloads the list for the current tag each time before showing, so remarks added
                // or deleted since the last opening appear.
                initEvaluateList();
                mTagAdapter.notifyDataSetChanged();
                if (!mIsShow) {
                    mPopupWindow.showAtLocation(mScrollLayout, Gravity.BOTTOM, 0, 0);
                    mPopRl.setVisibility(View.GONE);
                    setAlpha(0.3f);
                    mIsShow = true;
                }
                break;
            default:
                break;
        }
    }

    private void submitEvaluate() {
        // Joins student ids with commas and no trailing comma; ids 11, 12 and 13 give "11,12,13".
        String sids = "";
        for (int i = 0; i < mSelectedStuList.size(); i++) {
            if (i < mSelectedStuList.size() - 1) {
                sids += mSelectedStuList.get(i).getmId() + ",";
            } else {
                sids += mSelectedStuList.get(i).getmId();
            }
        }
        String picurls = "";
        // Photo keys are joined the same way; with no uploads picUrls is an empty string.
        for (int i = 0; i < mQiNiuKeyList.size(); i++) {
            if (i < mQiNiuKeyList.size() - 1) {
                picurls += mQiNiuKeyList.get(i) + ",";
            } else {
                picurls += mQiNiuKeyList.get(i);
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getUser_2().getMId());
        map.put("sids", sids);
        map.put("picUrls", picurls);
        map.put("desc", mRemarkEt.getText().toString().trim());
        // A null class id from the intent is sent as an empty string.
        map.put("classId", mCurrClassId == null ? "" : mCurrClassId);
        map.put("transactionCode", "100");
        map.put("labelCode", mTagCode);
        HttpUtils.getInstance().commitEva(map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean mobileCodeBaseNewBean) {
                super.onNext(mobileCodeBaseNewBean);
                // Re-enables submit, which checkInput disabled, whatever the server answers.
                mSubmitTv.setEnabled(true);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(mobileCodeBaseNewBean.getStatus())) {
                    String str1 = sp.getString("remarkRecord_" + mTagCode, "");
                    // Appends the remark to the stored string unless that string already contains
                    // it. An empty string becomes "|remark", whose leading empty piece
                    // initEvaluateList skips.
                    if (!str1.contains(mRemarkEt.getText().toString().trim())) {
                        str1 = str1 + "|" + mRemarkEt.getText().toString().trim();
                        sp.edit().putString("remarkRecord_" + mTagCode, str1).commit();
                    }
                    SendSuccessDailog dailog = SendSuccessDailog.newInstance()
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming clears the photos and returns to MainActivity;
                                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an
                                    // existing MainActivity in the task.
                                    mSelectedPhotos.clear();
                                    mPhotoAdapter.notifyDataSetChanged();
                                    Intent intent = new Intent(SyntheticalEvaluateActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                    // The success dialog cannot be cancelled, so the user has to leave through its
                    // confirm button.
                    dailog.setCancelable(false);
                    dailog.show(getSupportFragmentManager(), "");

                } else {
                    ToastUtil.showToast(SyntheticalEvaluateActivity.this, mobileCodeBaseNewBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the loading dialog is closed and submit re-enabled so the
                // user can try again.
                super.onError(e);
                mSubmitTv.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(SyntheticalEvaluateActivity.this, "请求失败!");
            }
        });
    }

    private void submitPicToQiNiu() {
        if (checkInput()) {
            // Resets the counter and key list so a retry starts from zero.
            mPicCount = 0;
            mQiNiuKeyList.clear();
            // The total is fixed before the uploads start and is the target mPicCount must reach.
            final int picTotalCount = mSelectedPhotos.size();
            // The loading dialog stays up across token fetch, uploads and the final request; each
            // failure path and submitEvaluate's callbacks stop it.
            CustomProgressDialog.showLoading(this, "正在提交...");
            if (mSelectedPhotos.size() == 0 && "6000".equals(mTagCode)) {
                submitEvaluate();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("param", "");
                HttpUtils.getInstance().getQiNiuToken(map, new MyObserver<QiNiuTokenBean>(SyntheticalEvaluateActivity.this) {
                    @Override
                    public void onNext(QiNiuTokenBean qiNiuTokenBean) {
                        super.onNext(qiNiuTokenBean);
                        mSubmitTv.setEnabled(true);
                        if ("ok".equals(qiNiuTokenBean.getStatus())) {
                            // One upload is started per photo with the same token; each completion
                            // arrives on its own callback.
                            for (String path : mSelectedPhotos) {
                                // The key argument is null, and the key actually stored is read
                                // from the upload response.
                                UploadManagerUtils.getSingleton().put(path, null, qiNiuTokenBean.getData(), new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            // Counts only successful uploads.
                                            mPicCount++;
                                            try {
                                                String pickey = response.getString("key");
                                                mQiNiuKeyList.add(pickey);
                                            } catch (Exception e) {
                                            }

                                            // With three photos, submitEvaluate runs on the third
                                            // successful completion.
                                            if (mPicCount == picTotalCount) {
                                                mPicCount = 0;
                                                submitEvaluate();
                                            }
                                        } else {
                                            // A failed upload closes the loading dialog and shows
                                            // a toast; the count then cannot reach the total, so
                                            // no evaluation is sent for that attempt.
                                            CustomProgressDialog.stopLoading();
                                            ToastUtil.showToast(SyntheticalEvaluateActivity.this, "上传失败！");
                                        }
                                    }
                                }, null);
                            }
                        } else {
                            // A non-ok token status closes the loading dialog and shows the
                            // server's message.
                            CustomProgressDialog.stopLoading();
                            ToastUtil.showToast(SyntheticalEvaluateActivity.this, qiNiuTokenBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSubmitTv.setEnabled(true);
                        CustomProgressDialog.stopLoading();
                        ToastUtil.showToast(SyntheticalEvaluateActivity.this, "上传凭证获取失败!");
                    }
                });

            }
        }
    }

    private boolean checkInput() {
        // Submit is disabled first so it cannot be tapped again while checking and uploading; each
        // failed check re-enables it.
        mSubmitTv.setEnabled(false);
        // Requires at least one student, a non-blank remark after trimming, and at least one
        // photo, checked in that order.
        if (mSelectedStuList == null || mSelectedStuList.size() == 0) {
            ToastUtil.showToast(this, "请先选择要评价的学生!");
            mSubmitTv.setEnabled(true);
            return false;
        } else if (TextUtils.isEmpty(mRemarkEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入评语!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        if (mSelectedPhotos.size() == 0) {
            ToastUtil.showToast(this, "请添加评价图片!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        return true;
    }


    /**
     * Checks the tag whose view id matches the argument and unchecks the other five.
     */
    private void setCheckedTag(int removeid) {
        TagTextView[] tagTextViews = {mMdTv, mZhTv, mWyTv, mTjTv, mQlTv, mPptxTv};
        for (TagTextView tagTextView : tagTextViews) {
            if (removeid == tagTextView.getId()) {
                tagTextView.setChecked(true);
            } else {
                tagTextView.setChecked(false);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results skip all merging, but the label and button states below are still
        // refreshed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                @SuppressWarnings("unchecked")
                List<StudentsBean> addList = (List<StudentsBean>) data.getSerializableExtra("all");
                // Adds only returned students whose id is not yet selected; with A and B selected
                // and B and C returned, the list becomes A, B, C.
                for (StudentsBean b : addList) {
                    boolean isadd = true;
                    for (StudentsBean selectStu : mSelectedStuList) {
                        if (b.getmId().equals(selectStu.getmId())) {
                            isadd = false;
                            break;
                        }
                    }
                    if (isadd) {
                        mSelectedStuList.add(b);
                    }
                }
                mSelectedStuAdapter.notifyDataSetChanged();
                mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
            } else if (requestCode == 101) {
                // The scanner's text is taken as an attendance number and must be exactly 10
                // characters; a 9-character result only shows a toast.
                if (data.getExtras().containsKey("result")) {
                    //扫码结果直接增加学生进入底部已选学生
                    String atNum = data.getStringExtra("result");
                    if (atNum.length() == 10) {
                        getStudentByAttNum(atNum);
                    } else {
                        ToastUtil.showToast(this, "不是合法的考勤号！");
                    }

                }
            } else if (requestCode == 11) {
                if (data != null && data.getExtras().containsKey("delete")) {
                    HashSet<String> stuIds = (HashSet<String>) data.getExtras().getSerializable("delete");
                    if (stuIds != null && stuIds.size() > 0) {
                        // Removal goes through the iterator because removing from the list inside
                        // a for-each loop throws ConcurrentModificationException.
                        for (Iterator<StudentsBean> stu = mSelectedStuList.iterator(); stu.hasNext(); ) {
                            StudentsBean s = stu.next();
                            if (stuIds.contains(s.getmId())) {
                                stu.remove();
                            }
                        }
                        mSelectedStuAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == TAKE_PICTURE) {//拍照
                // A camera photo is kept only while fewer than 9 photos are attached.
                if ((mSelectedPhotos.size() < 9) && resultCode == RESULT_OK) {
                    Bundle b = data.getExtras();  //data就是拍摄的照片数据。
                    // Without an output file, the camera intent returns a small bitmap under the
                    // "data" extra.
                    Bitmap m = (Bitmap) b.get("data");
                    // Photos are saved in a subfolder of the app's cache directory, which is
                    // created when absent.
                    File dir = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // A random UUID file name keeps each saved photo from overwriting an earlier
                    // one.
                    File show = new File(dir, UUID.randomUUID().toString() + ".jpg");

                    ImageTools.savePhotoToSDCard(m, show.getAbsolutePath());


                    mSelectedPhotos.add(show.getAbsolutePath());
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 233 || requestCode == 666) {
                // results from the photo picker and the photo preview
                ArrayList<String> photos = null;
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The returned list replaces the current selection; missing data leaves no photos
                // attached.
                mSelectedPhotos.clear();
                mPhotoAdapter.notifyDataSetChanged();
                if (photos != null) {
                    mSelectedPhotos.addAll(photos);
                }
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every result: it refreshes the count label, and enables the remove button and
        // submit exactly when at least one student is selected.
        mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
        if (mSelectedStuList.size() > 0) {
            mRemoveStuLl.setEnabled(true);
            mRemoveStuIv.setBackgroundResource(R.drawable.ic_deletegreen_icon);
            mRemoveStuTv.setTextColor(getResources().getColor(R.color.title_bg));

            mSubmitTv.setEnabled(true);
            mSubmitTv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mRemoveStuLl.setEnabled(false);
            mRemoveStuIv.setBackgroundResource(R.drawable.ic_deletegray_icon);
            mRemoveStuTv.setTextColor(Color.parseColor("#c9caca"));

            mSubmitTv.setEnabled(false);
            mSubmitTv.setTextColor(Color.parseColor("#333333"));
        }
    }


    /**
     * Looks up a scanned attendance number on the server and adds the returned student unless a
     * student with that id is already selected.
     */
    private void getStudentByAttNum(String attNum) {
        showProgress("正在生成学生信息...");
        Map<String, String> map = new HashMap<>();
        map.put("atnum", attNum);
        // The school id of the logged-in user is sent as accessId next to the attendance number.
        map.put("accessId", MyApplication.getUser_2().getSchoolId());
        HttpUtils.getInstance().getStuInfoByOrcode(map, new MyObserver<QrCodeStudentBean>(this) {
            @Override
            public void onNext(QrCodeStudentBean studentBeanBean) {
                super.onNext(studentBeanBean);
                cancelProgress();
                if ("ok".equals(studentBeanBean.getStatus())) {
                    StudentsBean newStu = studentBeanBean.getData();
                    boolean isAdd = true;
                    // Duplicates are matched on student id; a repeated scan changes nothing and
                    // logs no analytics event.
                    for (StudentsBean i : mSelectedStuList) {
                        if (i.getmId().equals(newStu.getmId())) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        MobclickAgent.onEvent(SyntheticalEvaluateActivity.this, "HomeQRScanSuccess");
                        mSelectedStuList.add(newStu);
                        mSelectedStuAdapter.notifyDataSetChanged();
                        mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
                    }
                } else {
                    ToastUtil.showToast(SyntheticalEvaluateActivity.this, studentBeanBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(SyntheticalEvaluateActivity.this, "请求失败!");
            }
        });
    }

}
