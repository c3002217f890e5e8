/*
 * Lets a teacher fill in an award evaluation for a group of students and submit it in two stages.
 * The student list comes from the launching intent and grows or shrinks through search, QR scan,
 * student-list and edit screens, all merged in onActivityResult. Photos come from the camera or a
 * picker and are kept as local paths. Submitting first shows a confirmation, then checkInput, then
 * fetches an upload token, then uploads every photo. Only when the count of successful uploads
 * equals the number of photos does submitEvaluate post the form, the joined student ids and the
 * collected upload keys.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.bigkoo.pickerview.TimePickerView;
import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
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
import com.zl.mapschoolteacher.adapter.SpecailPhotoAdapter;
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
import com.zl.mapschoolteacher.utils.DateUtils;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.UploadManagerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 示范活动
 */

public class ModelEventActivity extends BaseActivity {
    @BindView(R.id.modelEve_backupIv)
    ImageView mBackupIv;
    @BindView(R.id.modelEve_submitTv)
    TextView mSubmitTv;
    @BindView(R.id.modelEve_searchLl)
    LinearLayout mSearchLl;
    @BindView(R.id.modelEve_cameraLl)
    LinearLayout mCameraLl;
    @BindView(R.id.modelEve_removeStuIv)
    ImageView mRemoveStuIv;
    @BindView(R.id.modelEve_removeStuTv)
    TextView mRemoveStuTv;
    @BindView(R.id.modelEve_removeStuLl)
    LinearLayout mRemoveStuLl;
    @BindView(R.id.modelEve_activeNameEt)
    EditText mActiveNameEt;
    @BindView(R.id.modelEve_activeNameIV)
    ImageView mActiveNameIV;
    @BindView(R.id.modelEve_conductCompEt)
    EditText mConductCompEt;
    @BindView(R.id.modelEve_conductCompIV)
    ImageView mConductCompIV;
    @BindView(R.id.modelEve_seleStuRecyclerView)
    RecyclerView mSeleStuRecyclerView;
    @BindView(R.id.modelEve_addStuLl)
    LinearLayout mAddStuLl;
    @BindView(R.id.modelEve_winAwardIV)
    ImageView mWinAwardIV;
    @BindView(R.id.modelEve_winAwardDateTv)
    TextView mWinAwardDateTv;
    @BindView(R.id.modelEve_winAwardDateRl)
    RelativeLayout mWinAwardDateRl;
    @BindView(R.id.modelEve_mdTv)
    TagTextView mMdTv;
    @BindView(R.id.modelEve_zhTv)
    TagTextView mZhTv;
    @BindView(R.id.modelEve_wyTv)
    TagTextView mWyTv;
    @BindView(R.id.modelEve_tjTv)
    TagTextView mTjTv;
    @BindView(R.id.modelEve_qlTv)
    TagTextView mQlTv;
    @BindView(R.id.modelEve_ImgRecyclerView)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.modelEve_schoolLevelTv)
    TagTextView mSchoolLevelTv;
    @BindView(R.id.modelEve_countyLevelTv)
    TagTextView mCountyLevelTv;
    @BindView(R.id.modelEve_cityLevelTv)
    TagTextView mCityLevelTv;
    @BindView(R.id.modelEve_provinceLevelTv)
    TagTextView mProvinceLevelTv;
    @BindView(R.id.modelEve_countryLevelTv)
    TagTextView mCountryLevelTv;

    /**
     * Local file paths of the chosen photos. The same list object is given to mPhotoAdapter and to
     * the picker and preview, so it is always changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();

    /**
     * Keys read from each successful upload response, in the order the uploads complete; cleared
     * at the start of every submit attempt and joined into picUrls by submitEvaluate.
     */
    private ArrayList<String> mQiNiuKeyList = new ArrayList<>();
    /**
     * Students to be evaluated. The adapter holds this same list, so every add or remove must be
     * followed by notifyDataSetChanged and a refresh of the submit label count.
     */
    private List<StudentsBean> mSelectedStuList = new ArrayList<>();

    /**
     * Request code for the camera intent, matched in onActivityResult to read the captured bitmap.
     */
    private static final int TAKE_PICTURE = 1;    //拍照

    private EvaSelectedStuAdapter mSelectedStuAdapter;
    private SpecailPhotoAdapter mPhotoAdapter;
    private TimePickerView mTimePickerView;

    private String mCurrClassId = "";
    private String mEvaluateType;
    /**
     * Sent as labelCode. Its default must match the tag that initView checks first (modelEve_mdTv,
     * which onViewClicked also maps to "1000").
     */
    private String mTagCode = "1000";
    /**
     * Sent as awardLevel. Its default "10" matches the school-level tag checked in initView.
     */
    private String mAwardlevel = "10";
    /**
     * Counts successful photo uploads in the current submit attempt and is compared against the
     * photo total captured before the uploads start.
     */
    private int mPicCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_event);
        // Binding must run before initView and initCamera, because both use the @BindView fields.
        ButterKnife.bind(this);

        initView();
        initCamera();
    }

    /**
     * Reads the launch extras: an optional serialized student list under "all", plus the
     * evaluation type and class id. Both strings are null when the extras are absent, which is why
     * submitEvaluate guards classId.
     */
    private void initView() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("all");
        mEvaluateType = getIntent().getStringExtra("evaluateType");
        mCurrClassId = getIntent().getStringExtra("classId");
        if (serializable != null) {
            List<StudentsBean> list = (List<StudentsBean>) serializable;
            if (list != null && list.size() > 0) {
                mSelectedStuList.addAll(list);
            }
        }
        // The submit label shows the student count, for example "提交(3)" for three students. Every
        // path that changes the list rewrites it the same way.
        mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
        mSelectedStuAdapter = new EvaSelectedStuAdapter(this, mSelectedStuList);
        mSeleStuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mSeleStuRecyclerView.setAdapter(mSelectedStuAdapter);

        // Visually checks the tags whose codes equal the field defaults, so the screen and
        // mTagCode/mAwardlevel agree before the user taps anything.
        setCheckedDimensionTag(R.id.modelEve_mdTv);
        setCheckedPrizeLevelTag(R.id.modelEve_schoolLevelTv);
    }

    /**
     * Wires the photo grid, four columns with a 12 spacing decoration, to mSelectedPhotos and
     * routes item taps. An add-type item opens a camera-or-gallery chooser; any other item opens a
     * preview at the tapped position.
     */
    public void initCamera() {
        mPhotoAdapter = new SpecailPhotoAdapter(this, mSelectedPhotos);
        mImgRecyclerView.addItemDecoration(new ChatDetailItemDecoration(12));
        mImgRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mImgRecyclerView.setAdapter(mPhotoAdapter);

        mPhotoAdapter.setOnItemClickListner((view, position) -> {
            // 类型 1 为添加图片的条目，其余为已选图片
            if (mPhotoAdapter.getItemViewType(position) == SpecailPhotoAdapter.TYPE_ADD) {
                SelectImageTypeDialog dialog = SelectImageTypeDialog.newInstance().
                        setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
                            @Override
                            public void camera() {//点击相机
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);     //打开相机的Intent
                                // No output file is passed, so the result arrives as a bitmap in
                                // the "data" extra, which the TAKE_PICTURE branch of
                                // onActivityResult saves to the cache directory.
                                startActivityForResult(intent, TAKE_PICTURE);//在onActivityResult中获取拍照结果
                            }

                            @Override
                            public void photo() {//点击从手机选照片
                                // The picker allows up to 6 photos and is pre-seeded with the
                                // current selection. The returned list therefore replaces
                                // mSelectedPhotos rather than adding to it.
                                PhotoPicker.builder()
                                        .setPhotoCount(6)
                                        .setShowCamera(true)
                                        .setPreviewEnabled(false)
                                        .setGridColumnCount(4)
                                        .setSelected(mSelectedPhotos)
                                        .start(ModelEventActivity.this);
                            }
                        });
                dialog.show(getSupportFragmentManager(), "");
            } else {
                PhotoPreview.builder()
                        .setPhotos(mSelectedPhotos)
                        .setCurrentItem(position)
                        .start(this);
            }
        });
    }

    /**
     * One click handler for all bound views. Navigation buttons start child screens with request
     * codes that onActivityResult recognises. Each tag tap sets the matching code field and then
     * rechecks the tag group, so exactly one tag per group stays checked.
     */
    @OnClick({R.id.modelEve_backupIv, R.id.modelEve_submitTv, R.id.modelEve_searchLl
            , R.id.modelEve_cameraLl, R.id.modelEve_removeStuLl, R.id.modelEve_addStuLl
            , R.id.modelEve_winAwardDateRl, R.id.modelEve_mdTv, R.id.modelEve_zhTv
            , R.id.modelEve_wyTv, R.id.modelEve_tjTv, R.id.modelEve_qlTv
            , R.id.modelEve_schoolLevelTv, R.id.modelEve_countyLevelTv, R.id.modelEve_cityLevelTv
            , R.id.modelEve_provinceLevelTv, R.id.modelEve_countryLevelTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modelEve_backupIv:
                finish();
                break;
            case R.id.modelEve_submitTv:
                // Nothing is uploaded until the user confirms. Only the OK listener dismisses the
                // dialog and starts submitPicToQiNiu.
                ConfirmDialog dailog = ConfirmDialog.newInstance("", "是否发布本次评价？发布成功后不能对本次评价进行修改！");
                dailog.setOklistener(v -> {
                    dailog.dismiss();
                    submitPicToQiNiu();
                }).show(getSupportFragmentManager(), "");
                break;
            case R.id.modelEve_searchLl:
                //统计事件
                MobclickAgent.onEvent(this, "HomeSearchClick2");
                Intent intent = new Intent(this, PingjiaSearchActivity.class);
                intent.putExtra("result", true);
                // Uses request code 100, the same as the add-student screen, so search results are
                // merged into the list by the same id-deduplicating branch.
                intent.putExtra("type", HttpUrlConfig.MODEL_EVENT_EVALUATE);
                //跳转到搜索界面
                startActivityForResult(intent, 100);
                break;
            case R.id.modelEve_cameraLl:
                //统计事件
                MobclickAgent.onEvent(this, "HomeQRScanClick2");
                //跳转到扫描界面
                Intent camera = new Intent(this, CaptureActivity.class);
                camera.putExtra("result", true);
                // Code 101 expects a "result" string extra holding the scanned attendance number.
                startActivityForResult(camera, 101);
                break;
            case R.id.modelEve_removeStuLl:
                Intent stuIntent = new Intent(this, ClassListEditActivity.class);
                stuIntent.putExtra("list", (Serializable) mSelectedStuList);
                // Code 11 expects a "delete" set of student ids to remove from mSelectedStuList.
                startActivityForResult(stuIntent, 11);
                break;
            case R.id.modelEve_addStuLl:
                Intent stuIntent1 = new Intent(this, StudentListActivity.class);
                stuIntent1.putExtra("addStu", true);
                stuIntent1.putExtra("evaluateType", mEvaluateType);
                stuIntent1.putExtra("list", (Serializable) mSelectedStuList);
                stuIntent1.putExtra("classId", mCurrClassId);
                startActivityForResult(stuIntent1, 100);
                break;
            case R.id.modelEve_winAwardDateRl:
                setWinAwardDate();
                break;
            case R.id.modelEve_mdTv:
                mTagCode = "1000";
                setCheckedDimensionTag(R.id.modelEve_mdTv);
                break;
            case R.id.modelEve_zhTv:
                mTagCode = "2000";
                setCheckedDimensionTag(R.id.modelEve_zhTv);
                break;
            case R.id.modelEve_wyTv:
                mTagCode = "4000";
                setCheckedDimensionTag(R.id.modelEve_wyTv);
                break;
            case R.id.modelEve_tjTv:
                mTagCode = "3000";
                setCheckedDimensionTag(R.id.modelEve_tjTv);
                break;
            case R.id.modelEve_qlTv:
                mTagCode = "5000";
                setCheckedDimensionTag(R.id.modelEve_qlTv);
                break;
            case R.id.modelEve_schoolLevelTv:
                mAwardlevel = "10";
                setCheckedPrizeLevelTag(R.id.modelEve_schoolLevelTv);
                break;
            case R.id.modelEve_countyLevelTv:
                mAwardlevel = "20";
                setCheckedPrizeLevelTag(R.id.modelEve_countyLevelTv);
                break;
            case R.id.modelEve_cityLevelTv:
                mAwardlevel = "30";
                setCheckedPrizeLevelTag(R.id.modelEve_cityLevelTv);
                break;
            case R.id.modelEve_provinceLevelTv:
                mAwardlevel = "40";
                setCheckedPrizeLevelTag(R.id.modelEve_provinceLevelTv);
                break;
            case R.id.modelEve_countryLevelTv:
                mAwardlevel = "50";
                setCheckedPrizeLevelTag(R.id.modelEve_countryLevelTv);
                break;
        }
    }

    /**
     * Joins student ids and upload keys into comma-separated strings, with no trailing comma. For
     * example, ids A, B, C give "A,B,C", and one key gives just that key. checkInput has already
     * ensured there is at least one student and one photo.
     */
    private void submitEvaluate() {
        String sids = "";
        String picUrls = "";
        for (int i = 0; i < mSelectedStuList.size(); i++) {
            if (i < mSelectedStuList.size() - 1) {
                sids = sids + mSelectedStuList.get(i).getmId() + ",";
            } else {
                sids = sids + mSelectedStuList.get(i).getmId();
            }
        }

        for (int i = 0; i < mQiNiuKeyList.size(); i++) {
            if (i < mQiNiuKeyList.size() - 1) {
                picUrls = picUrls + mQiNiuKeyList.get(i) + ",";
            } else {
                picUrls = picUrls + mQiNiuKeyList.get(i);
            }
        }
        Map<String, String> params = new HashMap<>();
        // The user id comes from MyApplication.getUser_2(); the other values come from the form
        // fields and the two selected tag codes.
        params.put("uid", MyApplication.getUser_2().getMId());
        params.put("sids", sids);
        params.put("classId", mCurrClassId == null ? "" : mCurrClassId);
        params.put("name", mActiveNameEt.getText().toString().trim());
        params.put("unit", mConductCompEt.getText().toString().trim());
        params.put("picUrls", picUrls);
        params.put("transactionCode", "110");
        params.put("awardLevel", mAwardlevel);
        // The award date is sent as the text shown in the date view, which the picker sets in
        // yyyy-MM-dd form.
        params.put("awardDate", mWinAwardDateTv.getText().toString().trim());
        params.put("labelCode", mTagCode);
        HttpUtils.getInstance().commitAward(params, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                // checkInput disabled the submit button. Each response path re-enables it and
                // stops the loading dialog that submitPicToQiNiu started.
                mSubmitTv.setEnabled(true);
                CustomProgressDialog.stopLoading();
                // A status of "ok" shows a success dialog that cannot be cancelled. Its confirm
                // clears the photos and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Any
                // other status shows the server message.
                if ("ok".equals(bean.getStatus())) {
                    SendSuccessDailog dailog = SendSuccessDailog.newInstance()
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mSelectedPhotos.clear();
                                    mPhotoAdapter.notifyDataSetChanged();
                                    Intent intent = new Intent(ModelEventActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                    dailog.setCancelable(false);
                    dailog.show(getSupportFragmentManager(), "");
                } else {
                    ToastUtil.showToast(ModelEventActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSubmitTv.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(ModelEventActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Runs the upload stage only when checkInput passes. It resets the counter and key list so a
     * retry starts clean, shows a loading dialog, requests a token, and then uploads every photo
     * path with that token.
     */
    private void submitPicToQiNiu() {
        if (checkInput()) {
            mPicCount = 0;
            mQiNiuKeyList.clear();
            // The total is captured before any asynchronous work, so completions are compared
            // against the photo count at the moment of submitting.
            final int picTotalCount = mSelectedPhotos.size();
            CustomProgressDialog.showLoading(this, "正在提交...");
            Map<String, String> params = new HashMap<>();
            params.put("param", "");
            HttpUtils.getInstance().getQiNiuToken(params, new MyObserver<QiNiuTokenBean>(this) {
                @Override
                public void onNext(QiNiuTokenBean bean) {
                    super.onNext(bean);
                    // The button is re-enabled as soon as the token response arrives, before the
                    // uploads finish.
                    mSubmitTv.setEnabled(true);
                    if ("ok".equals(bean.getStatus())) {
                        for (String path : mSelectedPhotos) {
                            UploadManagerUtils.getSingleton().put(path, null, bean.getData(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // Only successful uploads advance the counter. With 3 photos
                                    // and three successes the counter reaches 3, is reset to 0 and
                                    // submitEvaluate runs once. After any failure the counter
                                    // cannot reach the total, so that attempt ends with the
                                    // loading dialog stopped and a failure toast.
                                    if (info.isOK()) {
                                        mPicCount++;
                                        try {
                                            // If the response has no "key" field, the exception is
                                            // swallowed. The upload still counts toward the total
                                            // but adds nothing to mQiNiuKeyList.
                                            mQiNiuKeyList.add(response.getString("key"));
                                        } catch (Exception ex) {

                                        }

                                        if (mPicCount == picTotalCount) {
                                            mPicCount = 0;
                                            submitEvaluate();
                                        }
                                    } else {
                                        CustomProgressDialog.stopLoading();
                                        ToastUtil.showToast(ModelEventActivity.this, "上传失败！");
                                    }
                                }
                            }, null);
                        }
                    } else {
                        CustomProgressDialog.stopLoading();
                        ToastUtil.showToast(ModelEventActivity.this, bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mSubmitTv.setEnabled(true);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(ModelEventActivity.this, "上传凭证获取失败!");
                }
            });
        }
    }

    /**
     * Disables submit first, then checks in order: students chosen, award date set, activity name,
     * organiser, at least one photo. The first failing check shows a toast, re-enables the button
     * and returns false. On success the button stays disabled until a network callback re-enables
     * it.
     */
    private boolean checkInput() {
        mSubmitTv.setEnabled(false);
        if (mSelectedStuList == null || mSelectedStuList.size() == 0) {
            ToastUtil.showToast(this, "请先选择要评价的学生!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        if (TextUtils.isEmpty(mWinAwardDateTv.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择获奖时间!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        if (TextUtils.isEmpty(mActiveNameEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入活动的名称!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        if (TextUtils.isEmpty(mConductCompEt.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入举办的单位!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        if (mSelectedPhotos.size() == 0) {
            ToastUtil.showToast(this, "请上传获奖证明!");
            mSubmitTv.setEnabled(true);
            return false;
        }
        return true;
    }

    /**
     * The picker is built lazily on first use, limited to years from 2015 to the current year and
     * starting at today. Later calls only show the same instance, so the year range is fixed at
     * first creation.
     */
    private void setWinAwardDate() {
        Calendar selectedDate = Calendar.getInstance();
        if (mTimePickerView == null) {
            mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            mTimePickerView.setCyclic(false);//是否可以在界面上用年月日来滑动
            //控制时间范围
            int year = selectedDate.get(Calendar.YEAR);
            mTimePickerView.setRange(2015, year);

            mTimePickerView.setTime(selectedDate.getTime());
            //时间选择后回调
            mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    //显示选中的获奖日期
                    mWinAwardDateTv.setText(DateUtils.getStringDate(date, "yyyy-MM-dd"));
                }
            });
        }
        mTimePickerView.show();
    }

    /**
     * Checks the dimension tag whose view id equals checkId and unchecks the other four. An id
     * matching none of them leaves all five unchecked.
     */
    private void setCheckedDimensionTag(int checkId) {
        TagTextView[] tags = new TagTextView[]{mMdTv, mZhTv, mWyTv, mTjTv, mQlTv};
        for (TagTextView tag : tags) {
            if (checkId == tag.getId()) {
                tag.setChecked(true);
            } else {
                tag.setChecked(false);
            }
        }
    }

    /**
     * The same one-of-five selection for the award-level tags.
     */
    private void setCheckedPrizeLevelTag(int checkId) {
        TagTextView[] tags = new TagTextView[]{mSchoolLevelTv, mCountyLevelTv, mCityLevelTv, mProvinceLevelTv, mCountryLevelTv};
        for (TagTextView tag : tags) {
            if (checkId == tag.getId()) {
                tag.setChecked(true);
            } else {
                tag.setChecked(false);
            }
        }
    }

    /**
     * Every branch runs only for RESULT_OK, but the label and button refresh at the end runs for
     * every result, including cancelled ones.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // Merges returned students by getmId and skips ids already present. For example,
                // current [A, B] plus returned [B, C] gives [A, B, C].
                List<StudentsBean> tempList = (List<StudentsBean>) intent.getSerializableExtra("all");
                for (StudentsBean stu : tempList) {
                    boolean isNew = true;
                    for (StudentsBean studentsBean : mSelectedStuList) {
                        if (stu.getmId().equals(studentsBean.getmId())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        mSelectedStuList.add(stu);
                    }
                }
                mSelectedStuAdapter.notifyDataSetChanged();
                mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
            } else if (requestCode == 101) {
                if (intent.getExtras().containsKey("result")) {
                    String code = intent.getStringExtra("result");
                    // Only a 10-character scan result is looked up on the server; any other length
                    // just shows a toast.
                    if (code.length() == 10) {
                        //请求网络获取学生信息
                        getStudentByAttNum(code);
                    } else {
                        ToastUtil.showToast(ModelEventActivity.this, "不是合法的考勤号！");
                    }
                }
            } else if (requestCode == 11) {
                if (intent != null && intent.getExtras().containsKey("delete")) {
                    HashSet<String> idSet = (HashSet<String>) intent.getExtras().getSerializable("delete");
                    if (idSet != null && idSet.size() > 0) {
                        // Removal goes through the iterator so that elements can be dropped while
                        // looping over the same list. Any student whose id is in the returned set
                        // is removed.
                        Iterator<StudentsBean> it = mSelectedStuList.iterator();
                        while (it.hasNext()) {
                            StudentsBean ub = it.next();
                            if (idSet.contains(ub.getmId())) {
                                it.remove();
                            }
                        }
                        mSelectedStuAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == TAKE_PICTURE) {
                // A camera photo is added only while fewer than 9 photos are selected. It is
                // written to a "Photo_LJ" folder under the cache directory with a random UUID
                // name, so repeated shots never overwrite each other.
                if (mSelectedPhotos.size() < 9 && resultCode == Activity.RESULT_OK) {

                    Bitmap bitmap = (Bitmap) intent.getExtras().get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                    File outputImagePath = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
                    if (!outputImagePath.exists()) {
                        outputImagePath.mkdirs();
                    }

                    File f2 = new File(outputImagePath, UUID.randomUUID().toString() + ".jpg");
                    //把bitmap图片存到缓存目录
                    ImageTools.savePhotoToSDCard(bitmap, f2.getAbsolutePath());
                    mSelectedPhotos.add(f2.getAbsolutePath());
                    mPhotoAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 233 || requestCode == 666) {
                List<String> photos = null;
                if (intent != null) {
                    photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                mSelectedPhotos.clear();
                mPhotoAdapter.notifyDataSetChanged();
                if (photos != null) {
                    mSelectedPhotos.addAll(photos);
                }
                mPhotoAdapter.notifyDataSetChanged();
            }
        }
        // Rebuilds the submit label, then enables the remove control and the submit button only
        // when at least one student is selected, switching icons and text colours to match.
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
     * Looks up one student by a scanned attendance number, scoped by the school id from getUser_2.
     * On "ok" the returned student is added only if its id is not already listed, and the
     * analytics event fires only for a new student. A duplicate is ignored without any message.
     */
    private void getStudentByAttNum(String atNum) {
        showProgress("正在生成学生信息...");
        Map<String, String> params = new HashMap<>();
        params.put("atnum", atNum);
        params.put("accessId", MyApplication.getUser_2().getSchoolId());
        HttpUtils.getInstance().getStuInfoByOrcode(params, new MyObserver<QrCodeStudentBean>(this) {
            @Override
            public void onNext(QrCodeStudentBean bean) {
                super.onNext(bean);
                // The progress shown by showProgress is cancelled on both the success and the
                // error path before any result is handled.
                cancelProgress();
                if ("ok".equals(bean.getStatus())) {
                    StudentsBean stu = bean.getData();
                    boolean isNew = true;
                    for (StudentsBean bean1 : mSelectedStuList) {
                        if (bean1.getmId().equals(stu.getmId())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        MobclickAgent.onEvent(ModelEventActivity.this, "HomeQRScanSuccess");
                        mSelectedStuList.add(stu);
                        mSelectedStuAdapter.notifyDataSetChanged();
                        mSubmitTv.setText("提交(" + mSelectedStuList.size() + ")");
                    }
                } else {
                    ToastUtil.showToast(ModelEventActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                cancelProgress();
                ToastUtil.showToast(ModelEventActivity.this, "请求失败!");
            }
        });
    }
}
