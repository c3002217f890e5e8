/*
 * Lets a teacher pick a subject and target classes, write up to 150 characters of text, attach
 * photos and hold a button to record one voice clip, then publish all of it as a homework message.
 * On start the activity loads the teacher's classes and courses; choosing a course fills the class
 * grid with the classes that teach it. Publishing first sends any photos and the recording to
 * storage with an upload token fetched from the server, collects the returned keys in
 * pQiNiuKeyList and vQiNiuKeyList, and only then calls publishTextMsg, which sends text, class ids
 * and keys in one request. The recording path filePath, the media player and the selected photo
 * list are shared by the recording, playback, validation and upload code.
 */
package com.zl.mapschoolteacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.com.bigkoo.pickerview.OptionsPickerView;
import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
import com.photopicker.adapter.PhotoAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.BooksClassMsgAdapter;
import com.zl.mapschoolteacher.adapter.ChatDetailItemDecoration;
import com.zl.mapschoolteacher.app.IUpdateSoundLength;
import com.zl.mapschoolteacher.app.MediaPlayerManager;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.QiNiuTokenBean;
import com.zl.mapschoolteacher.bean.ReturnUpdatePathBean;
import com.zl.mapschoolteacher.bean.TeacherCoursesBean;
import com.zl.mapschoolteacher.custom.LoadingDialog;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.settinghead.ImageTools;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.UploadManagerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Also acts as the layout-change listener used to spot the soft keyboard, and as the
 * IUpdateSoundLength callback that shows playback time on the voice button.
 */
public class BooksMessageActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener, IUpdateSoundLength {

    /**
     * Course names shown in the subject picker, in mCourseMap order; the picker's selected index
     * is read back from this list, so the two must stay aligned.
     */
    ArrayList<String> courseName = new ArrayList<>();
    private TextView tv_publish;
    private ImageView mBackLayout;
    private LinearLayout ll_layout;
    private View mBaseView;
    private TextView mMessageView;
    TextView tv, tv_num;
    private LinearLayout mSubjectLayout;
    private GridView mGridView;
    private BooksClassMsgAdapter mAdapter;
    private EditText mTextEditText;
    private OptionsPickerView<String> coursePicker;

    private Button mSoundButton;
    private Button mShowSoundButton;
    private ImageView mDeleteSoundImageView;

    private View activityRootView;
    private LinearLayout mSoundLayout;
    /**
     * Filled in initview from the display height; keyHeight is one third of it and is the bottom
     * change that onLayoutChange counts as the keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;
    private static Bitmap bimap;
    private static final int TAKE_PICTURE = 1;

    RecyclerView image_recycler;
    /**
     * Absolute paths of the attached photos; the same list object is given to PhotoAdapter, so
     * changes here must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Synchronized lists that commitToServer appends to, one entry per parsed server reply that
     * carries a non-empty path or thumb.
     */
    List<String> originPath = Collections.synchronizedList(new ArrayList<String>());
    List<String> thumbPath = Collections.synchronizedList(new ArrayList<String>());
    /**
     * One CourseBean per course id, keeping the first one met across all classes; the
     * LinkedHashMap keeps arrival order, which becomes the picker order.
     */
    private LinkedHashMap<String, TeacherCoursesBean.DataBean.CourseBean> mCourseMap = new LinkedHashMap<>();
    /**
     * Every class entry returned by requestClassList, each with its own course list;
     * setClassListByCourse filters this by course name.
     */
    private List<TeacherCoursesBean.DataBean> mClaToCourseList = new ArrayList<>();
    private List<TeacherCoursesBean.DataBean> mSelectClassByCourseList = new ArrayList<>();
    /**
     * Course id sent as "subject"; stays empty until a course is picked from the picker.
     */
    private String mSelectCourseId = "";
    private int mPicCount = 0;                  //实际上传到七牛后图片数量
    private int mFileType = -1;                 //0:图片，1:语音
    /**
     * Upload keys returned for the voice file and the photos; cleared by push before each new
     * upload and read by publishTextMsg.
     */
    private ArrayList<String> vQiNiuKeyList = new ArrayList<>();
    private ArrayList<String> pQiNiuKeyList = new ArrayList<>();

    MediaRecorder recorder;
    AtomicInteger tru = new AtomicInteger();
    AnimationDrawable animationDrawable;
    MediaPlayer mediaPlayer;
    String soundUrl, filePath;
    List<Map<String, String>> classes;
    RelativeLayout sound_delete_layout;
    Map<String, String> map;
    ImageView sound_recording;
    private Dialog mLoadingDialog;
    /**
     * Set on the first press of the record button and not reset anywhere in this class.
     */
    private boolean isRecorded = false;             //是否录制了声音

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: initview must run before Init, bindListener and the sound_recording
        // lookup, because those use views it finds; initview also starts the class list request.
        super.onCreate(savedInstanceState);
        mLoadingDialog = LoadingDialog.getLoadingDialog(BooksMessageActivity.this, "文件上传中…");
        bimap = BitmapFactory.decodeResource(getResources(), R.drawable.add_two);


        mBaseView = getLayoutInflater().inflate(R.layout.activity_books_message, null);

        setContentView(mBaseView);
        setStatusColor();


        initview();
        //添加图片按钮
        Init();
        initLinstener();
        bindListener();
        animationDrawable = (AnimationDrawable) sound_recording.getDrawable();


        // The current time in milliseconds makes the recording name unique per activity instance,
        // e.g. MyRecordings_1700000000000.amr; every recording in this screen reuses that one
        // path, so a new recording replaces the old one.
        Long s = new java.util.Date().getTime();
        if (checkSdCardExist())
            filePath = getCacheDir().getAbsolutePath() + "/MyRecordings_" + s + ".amr";
        else
            filePath = "/data/data/" + this.getPackageName() + "/MyRecordings_" + s + ".amr";


        //初始化声音播放器
        mediaPlayer = MediaPlayerManager.getInstance().createMediaPlayer(BooksMessageActivity.this,
                this, "", 0);

        // The first compound drawable is the left one of the playback button; handing it to
        // MediaPlayerManager lets the manager animate it while the clip plays.
        List<AnimationDrawable> animationList = new ArrayList<AnimationDrawable>();
        animationList.add((AnimationDrawable) mShowSoundButton.getCompoundDrawables()[0]);
        MediaPlayerManager.getInstance().setSoundWaveAnimationList(animationList);

    }

    /**
     * 请求网络请求班级列表
     */
    private void requestClassList() {
        // Fetches the teacher's classes and their courses once, when the screen is built; the
        // picker stays empty until this reply has arrived.
        CustomProgressDialog.showLoading(this, "加载中...");
        Map<String, String> dataRequest = new HashMap<>();
        dataRequest.put("user_id", MyApplication.getUser_2().getMId());
        HttpUtils.getInstance().getTeacherCourses(dataRequest, new MyObserver<TeacherCoursesBean>(BooksMessageActivity.this) {
            @Override
            public void onNext(TeacherCoursesBean value) {
                super.onNext(value);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(value.getStatus())) {
                    // All class entries are kept, even when several share a course, because the
                    // class grid needs one cell per class.
                    mClaToCourseList.addAll(value.getData());

                    for (TeacherCoursesBean.DataBean data : value.getData()) {
                        for (TeacherCoursesBean.DataBean.CourseBean course : data.getCourse()) {
                            String courseId = course.getCourseId();
                            // A course taught in several classes appears once: for classes A and B
                            // both listing course 7, only A's CourseBean for 7 is kept.
                            if (!mCourseMap.containsKey(courseId)) {
                                mCourseMap.put(courseId, course);
                            }
                        }
                    }


                } else {
                    ToastUtil.showToast(BooksMessageActivity.this, value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BooksMessageActivity.this, "请求失败!");
            }
        });
    }

    /**
     * Finds the views, wires the click and text listeners, sets up the class grid and the keyboard
     * threshold, and then starts the class list request.
     */
    private void initview() {
        mMessageView = findViewById(R.id.tv_message);
        mGridView = findViewById(R.id.classgridview);
        mSoundButton = findViewById(R.id.sound);
        mTextEditText = findViewById(R.id.et_text);
        mSoundButton.setOnClickListener(this);
        mTextEditText.setOnClickListener(this);
        mTextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 150 characters: pasting until the text is 152 long deletes
                // positions 150 to 152, leaving 150, and the counter shows "150".
                int number = s.length();
                if (number >= 150) {
                    s.delete(150, s.length());
                }
                tv_num.setText("" + s.length());
            }
        });
        tv_num = findViewById(R.id.tv_num);
        tv = findViewById(R.id.tv);
        mAdapter = new BooksClassMsgAdapter(BooksMessageActivity.this);
        mGridView.setAdapter(mAdapter);
        // A fully transparent selector hides the default press highlight, so cell appearance comes
        // only from the adapter's own selected state.
        mGridView.setSelector(new ColorDrawable(0));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 0 is treated as the "select all" cell; every other cell toggles one class
                // through the adapter.
                if (position == 0) {
                    mAdapter.selectAll();
                } else {
                    mAdapter.select(mAdapter.getItem(position));
                }
            }
        });
        tv_publish = findViewById(R.id.btn_setting);
        mBackLayout = findViewById(R.id.iv_back);

        ll_layout = findViewById(R.id.ll_layout);
        activityRootView = findViewById(R.id.linearLayout1);
        // Screen height in pixels; with a 1920-pixel screen keyHeight becomes 640.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

        tv_publish.setOnClickListener(this);
        mBackLayout.setOnClickListener(this);

        mSubjectLayout = findViewById(R.id.ll_subject);
        mSubjectLayout.setOnClickListener(this);
        mShowSoundButton = findViewById(R.id.sound_show);
        mDeleteSoundImageView = findViewById(R.id.sound_delete);


        mSoundLayout = findViewById(R.id.soundaa);
        sound_recording = findViewById(R.id.sound_recording);
        sound_delete_layout = findViewById(R.id.sound_delete_layout);

        // Issued last, after all views exist, because the reply handler and the picker rely on
        // them.
        requestClassList();

    }

    /**
     * Sets the same listener again on the subject row; it is already set in initview, so this adds
     * no extra behaviour.
     */
    private void initLinstener() {

        mSubjectLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Handles publish, tapping the text box, back, opening the subject picker, deleting the
        // recording and playing it back.
        switch (view.getId()) {
            case R.id.btn_setting:
                // The publish button is disabled first so a second tap cannot start a parallel
                // publish; each failed check below enables it again, and push or the upload
                // callbacks enable it on the other paths.
                tv_publish.setEnabled(false);
                File f = new File(filePath);
                if (TextUtils.isEmpty(mMessageView.getText())) {
                    ShowToast(this, "科目不能为空");
                    tv_publish.setEnabled(true);
                } else if (mAdapter.getSelect().size() == 0) {
                    ShowToast(this, "请选择班级");
                    tv_publish.setEnabled(true);
                } else if (TextUtils.isEmpty(mTextEditText.getText().toString()) && selectedPhotos.size() == 0 && !f.exists()) {
                    ShowToast(this, "请输入发布内容");
                    tv_publish.setEnabled(true);
                } else {
                    push();
                }
                break;
            case R.id.et_text:
                // Tapping the text box shows the voice bar; onLayoutChange also shows or hides it
                // as the keyboard opens and closes.
                mSoundLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                // CLEAR_TOP returns to an existing MainActivity and drops the screens above it,
                // and finish closes this one as well.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_subject:
                try {
                    initCourse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //删除录音
            case R.id.sound_delete:
                // Playback is stopped before the file is deleted; the text box, counter and photo
                // grid are then shown again, since recording had hidden them.
                MediaPlayerManager.getInstance().stopSound(mediaPlayer, 0);
                deleteFile();

                sound_delete_layout.setVisibility(View.GONE);

                image_recycler.setVisibility(View.VISIBLE);
                mTextEditText.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.VISIBLE);
                break;
            //播放录音
            case R.id.sound_show:
                // Clears any typed text before playing; fileExists(false) only checks that the
                // recording is on disk without deleting it.
                mTextEditText.setText("");
                boolean fileExist = fileExists(false);
                if (fileExist) {
                    MediaPlayerManager.getInstance().restartPlaySound(
                            BooksMessageActivity.this, null, mediaPlayer, 0);
                } else {
                    Toast.makeText(BooksMessageActivity.this, "请先录制声音", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 点击发布按钮时进行判断并提交到服务器
     */
    private void push() {

        // The path depends on two things: whether there are photos, and whether the recording
        // panel is showing (it becomes visible when recording starts). No photos and no panel
        // gives text only; photos and no panel uploads photos then publishes; a panel and no
        // photos uploads the voice then publishes; both upload photos first and then the voice.
        if (selectedPhotos.size() == 0 && sound_delete_layout.getVisibility() == View.GONE) {
            publishTextMsg();


        } else if (selectedPhotos.size() > 0 && sound_delete_layout.getVisibility() == View.GONE) {
            // Keys and the counter are reset so that results of a previous attempt are not sent
            // again or counted toward this one.
            pQiNiuKeyList.clear();
            mPicCount = 0;
            uploadPic();

        } else if (selectedPhotos.size() == 0 && sound_delete_layout.getVisibility() == View.VISIBLE) {
            // The voice path reads the file from the fixed recording path; uploadVoice calls
            // publishTextMsg once the upload completes.
            vQiNiuKeyList.clear();
            File file = new File(filePath);
            uploadVoice(file);
        } else {
            pQiNiuKeyList.clear();
            vQiNiuKeyList.clear();
            mPicCount = 0;
            CountDownLatch countDownLatch = new CountDownLatch(2);
            CustomProgressDialog.showLoading(BooksMessageActivity.this, "正在上传...");
            // Fixed before any upload starts, so the completion check compares against the number
            // of photos when publishing began.
            final int picTotalCount = selectedPhotos.size();
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("param", "");
            HttpUtils.getInstance().getQiNiuToken(mapParam, new MyObserver<QiNiuTokenBean>(BooksMessageActivity.this) {
                @Override
                public void onNext(QiNiuTokenBean value) {
                    super.onNext(value);

                    // The button is enabled again as soon as a token reply arrives, before the
                    // files are uploaded.
                    tv_publish.setEnabled(true);
                    if ("ok".equals(value.getStatus())) {

                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            String uploadFilePath = selectedPhotos.get(i);
                            UploadManagerUtils.getSingleton().put(uploadFilePath, null, value.getData(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            // Each upload reports back on its own; only successful
                                            // ones raise the counter, so with three photos the
                                            // voice upload starts on the third success.
                                            if (info.isOK()) {
                                                mPicCount++;
                                                try {
                                                    String qiniuKey = response.getString("key");
                                                    pQiNiuKeyList.add(qiniuKey);
                                                } catch (Exception e) {
                                                }
                                                // A failed photo leaves mPicCount below the total,
                                                // so the voice upload and the publish after it do
                                                // not start for this attempt.
                                                if (mPicCount == picTotalCount) {
                                                    CustomProgressDialog.stopLoading();
                                                    mFileType = 0;
                                                    mPicCount = 0;
                                                    File file = new File(filePath);
                                                    // Chains to the voice upload; publishTextMsg then
                                                    // sends both the photo keys and the voice key
                                                    // together.
                                                    uploadVoice(file);
                                                }
                                            } else {
                                                CustomProgressDialog.stopLoading();
                                                ToastUtil.showToast(BooksMessageActivity.this, "上传失败！");
                                            }
                                        }
                                    }, null);
                        }
                    } else {
                        CustomProgressDialog.stopLoading();
                        ToastUtil.showToast(BooksMessageActivity.this, value.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    tv_publish.setEnabled(true);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(BooksMessageActivity.this, "上传凭证获取失败!");
                }
            });
        }
    }

    /**
     * Opens the subject picker, building it the first time and reusing it afterward; the caller
     * catches any exception it throws.
     */
    private void initCourse() throws Exception {


        // Once names are loaded, the existing picker is reused; if an earlier call ran before the
        // class list arrived, courseName is empty and the picker is rebuilt here.
        if (coursePicker != null && courseName.size() > 0) {
            coursePicker.show();
            return;
        }

        // Names are appended in mCourseMap order, so picker index i matches the i-th course kept
        // by requestClassList.
        if (mCourseMap != null) {
            for (Map.Entry<String, TeacherCoursesBean.DataBean.CourseBean> entry : mCourseMap.entrySet()) {
                TeacherCoursesBean.DataBean.CourseBean course = entry.getValue();
                courseName.add(course.getCourseName());
            }
        }

        // A single column with no looping, starting on the first entry.
        coursePicker = new OptionsPickerView<>(this);
        coursePicker.setPicker(courseName, null, null, true);
        coursePicker.setCyclic(false, false, false);
        coursePicker.setSelectOptions(0, 0, 0);
        coursePicker.show();

        coursePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                try {
                    if (courseName != null && courseName.size() > 0) {
                        // options1 is the index into courseName; the chosen name is shown as the
                        // subject and drives the class list for the grid.
                        String courseTitle = courseName.get(options1);
                        mMessageView.setText(courseTitle);
                        setClassListByCourse(courseTitle);
                    }
                } catch (Exception e) {
                    // Any failure while applying the choice is reported as data still loading.
                    Toast.makeText(context, "数据加载中,请您稍后再试！", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Collects the classes that teach the named course and hands them to the class grid adapter.
     */
    private void setClassListByCourse(String title) {
        mSelectClassByCourseList.clear();
        for (TeacherCoursesBean.DataBean data : mClaToCourseList) {
            for (TeacherCoursesBean.DataBean.CourseBean course : data.getCourse()) {
                // Courses are matched by name; the break stops after the first match inside a
                // class, so each class is added at most once.
                if (title.equals(course.getCourseName())) {
                    // Overwritten for each matching class, so when classes list the same name
                    // under different ids, the id of the last matching class is sent.
                    mSelectCourseId = String.valueOf(course.getCourseId());
                    mSelectClassByCourseList.add(data);
                    break;
                }
            }
        }
        mAdapter.addAll(mSelectClassByCourseList);
    }

    /**
     * Sends the homework message with the selected classes, the text and any upload keys gathered
     * by the upload methods.
     */
    private void publishTextMsg() {
        CustomProgressDialog.showLoading(this, "正在提交...");

        // The array has one slot per selected class and is filled in selection order with each
        // class id.
        String[] receiverIds = new String[mAdapter.getSelect().size()];
        List<TeacherCoursesBean.DataBean> classIds = new ArrayList<>();

        for (TeacherCoursesBean.DataBean classID : mAdapter.getSelect()) {
            classIds.add(classID);
        }
        for (int i = 0; i < classIds.size(); i++) {
            receiverIds[i] = classIds.get(i).getClassId();
        }

        // Photo keys are joined with commas and no trailing comma: keys a, b and c give "a,b,c";
        // with no photos the field is sent as an empty string.
        String fileUrls = "";
        if (pQiNiuKeyList.size() > 0) {
            for (int i = 0; i < pQiNiuKeyList.size(); i++) {
                if (i < pQiNiuKeyList.size() - 1) {
                    fileUrls += pQiNiuKeyList.get(i) + ",";
                } else {
                    fileUrls += pQiNiuKeyList.get(i);
                }
            }
        }

        // Title and content are trimmed before sending; subject is the course id picked in the
        // picker.
        Map<String, String> dataRequest = new HashMap<>();
        dataRequest.put("title", mMessageView.getText().toString().trim());
        dataRequest.put("content", mTextEditText.getText().toString().trim());
        dataRequest.put("type", "4");
        dataRequest.put("receivers", "2");
        dataRequest.put("subject", mSelectCourseId);
        dataRequest.put("sender", MyApplication.getUser_2().getMId());
        dataRequest.put("fileUrls", fileUrls);

        // Only the first voice key is sent, and the field is left out when no voice was uploaded.
        if (vQiNiuKeyList.size() > 0) {
            dataRequest.put("voiceUrl", vQiNiuKeyList.get(0));
        }
        dataRequest.put("version", "1");

        HttpUtils.getInstance().sendHomeWork(receiverIds, dataRequest,
                new MyObserver<BaseNewBean>(this) {
                    @Override
                    public void onNext(BaseNewBean value) {
                        super.onNext(value);
                        CustomProgressDialog.stopLoading();
                        // On success the confirmation dialog takes over and the button is not
                        // enabled again; any other status enables it so the user can retry.
                        if ("ok".equals(value.getStatus())) {
                            showDialog();
                        } else {
                            // The failure dialog appears only when the server supplied a message,
                            // although it shows its own fixed text rather than that message.
                            if (!TextUtils.isEmpty(value.getMsg())) {
                                SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发布失败！"
                                        , 0, "", R.color.red_new).show(getSupportFragmentManager(), "");
                            }
                            tv_publish.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CustomProgressDialog.stopLoading();
                        SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发布失败"
                                , 0, "", R.color.red_new).show(getSupportFragmentManager(), "");
                        tv_publish.setEnabled(true);
                    }
                });
    }

    /**
     * Parses a JSON reply with fastjson and records its full path and thumbnail path in originPath
     * and thumbPath when each is present and non-empty.
     */
    private void commitToServer(String data) {
        ReturnUpdatePathBean returnUpdatePathBean = JSON.parseObject(data,
                ReturnUpdatePathBean.class);
        if (returnUpdatePathBean != null) {
            if (!TextUtils.isEmpty(returnUpdatePathBean.getPath())) {
                originPath.add(returnUpdatePathBean.getPath());
            }
        }
        if (returnUpdatePathBean != null) {
            if (!TextUtils.isEmpty(returnUpdatePathBean.getThumb())) {
                thumbPath.add(returnUpdatePathBean.getThumb());
            }
        }
    }

    /**
     * Logs an analytics event for a successful send and shows a confirmation dialog.
     */
    private void showDialog() {
        MobclickAgent.onEvent(BooksMessageActivity.this, "HomeworkMsgSendSuccess");
        SendSuccessDailog.newInstance()
                .setMsg(0, "", 0, "确定", R.color.blue_new)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirming clears the photos and deletes the local recording before
                        // going back to MainActivity, so the sent content is not left on this
                        // screen.
                        selectedPhotos.clear();
                        deleteFile();
                        photoAdapter.notifyDataSetChanged();
                        Intent intent = new Intent(BooksMessageActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                }).show(getSupportFragmentManager(), "");
    }

    /**
     * 上传多张图片
     */
    private void uploadPic() {
        // Photo-only path: fetches an upload token, uploads every photo, and publishes after the
        // last successful upload.
        CustomProgressDialog.showLoading(BooksMessageActivity.this, "正在上传...");
        final int picTotalCount = selectedPhotos.size();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("param", "");
        HttpUtils.getInstance().getQiNiuToken(mapParams, new MyObserver<QiNiuTokenBean>(BooksMessageActivity.this) {
            @Override
            public void onNext(QiNiuTokenBean value) {
                super.onNext(value);

                // As in push, the button is enabled when the token reply arrives, not when
                // publishing ends.
                tv_publish.setEnabled(true);
                if ("ok".equals(value.getStatus())) {

                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        String uploadFilePath = selectedPhotos.get(i);
                        UploadManagerUtils.getSingleton().put(uploadFilePath, null, value.getData(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            // Counted only on success; with picTotalCount 2 the
                                            // second success triggers publishTextMsg.
                                            mPicCount++;
                                            try {
                                                String qiniuKey = response.getString("key");
                                                pQiNiuKeyList.add(qiniuKey);
                                            } catch (Exception e) {
                                            }
                                            // Each callback checks the counter, so only the
                                            // callback that brings it to the total publishes; the
                                            // counter is then reset for the next attempt.
                                            if (mPicCount == picTotalCount) {
                                                CustomProgressDialog.stopLoading();
                                                mFileType = 0;
                                                mPicCount = 0;
                                                publishTextMsg();
                                            }
                                        } else {
                                            // A failed photo stops the loading dialog and shows an
                                            // error, and the message is not published.
                                            CustomProgressDialog.stopLoading();
                                            ToastUtil.showToast(BooksMessageActivity.this, "上传失败！");
                                        }
                                    }
                                }, null);
                    }
                } else {
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(BooksMessageActivity.this, value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tv_publish.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BooksMessageActivity.this, "上传凭证获取失败!");
            }
        });
    }

    /**
     * 上传单张语音
     */
    private void uploadVoice(final File avarterfile) {
        // Fetches an upload token, uploads the single file, stores the returned key and then
        // publishes the message.
        CustomProgressDialog.showLoading(BooksMessageActivity.this, "正在上传...");
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("param", "");
        HttpUtils.getInstance().getQiNiuToken(mapParams, new MyObserver<QiNiuTokenBean>(BooksMessageActivity.this) {
            @Override
            public void onNext(QiNiuTokenBean value) {
                super.onNext(value);
                // Enabled on token arrival, matching uploadPic.
                tv_publish.setEnabled(true);
                if ("ok".equals(value.getStatus())) {
                    UploadManagerUtils.getSingleton().put(avarterfile.getAbsolutePath(),
                            null, value.getData(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info,
                                                     JSONObject response) {
                                    // The loading dialog is closed whether the upload succeeded or
                                    // not.
                                    CustomProgressDialog.stopLoading();
                                    if (info.isOK()) {
                                        try {
                                            String qiniuKey = response.getString("key");
                                            vQiNiuKeyList.add(qiniuKey);
                                            // After the key is stored, publishTextMsg sends it as
                                            // voiceUrl together with any photo keys already
                                            // collected.
                                            mFileType = 1;
                                            publishTextMsg();
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        ToastUtil.showToast(BooksMessageActivity.this, "上传失败！");
                                    }
                                }
                            }, null);
                } else {
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(BooksMessageActivity.this, value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tv_publish.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(BooksMessageActivity.this, "上传失败!");
            }
        });
    }

    @Override
    protected void onResume() {
        // Registered on each resume so keyboard open and close are tracked while the screen is in
        // front.
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // The keyboard is taken as open when the root view's bottom rises by more than keyHeight
        // and as closed when it drops by more: with keyHeight 640, a bottom going from 1800 to
        // 1000 (a difference of 800) shows the voice bar. Zero bottoms, from the first layout, are
        // ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            mSoundLayout.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            mSoundLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True only when external storage reports it is mounted.
     */
    private boolean checkSdCardExist() {

        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    private void initializeAudio() {

        // The recorder is created only when the microphone permission is already granted;
        // otherwise recorder stays null and startRecord does nothing.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // AMR narrowband goes to the fixed filePath, replacing any earlier recording at that
            // path.
            recorder.setOutputFile(filePath);
        } else {
            ToastUtil.showToast(this, "您需要使用本地通话和录音权限！");
        }
    }

    private void countDown() {

    }

    private void startRecord() {

        // Guards against a missing permission, where initializeAudio left recorder null.
        if (recorder == null) {
            return;
        }
        try {
            // MediaRecorder must be prepared before start; failures are only logged, so the UI
            // still changes to the recording state.
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void handleStartRecord() {

        // Runs on finger down: stops any playback, sets up and starts a new recording, and
        // switches the layout to recording mode.
        MediaPlayerManager.getInstance().stopSound(mediaPlayer);
        if (!isRecorded) {
            isRecorded = true;
        }
        mShowSoundButton.setText("");
        countDown();
        initializeAudio();
        startRecord();
        try {
            // The player is reset so it drops the previous clip; handleStopRecord prepares it
            // again on the new file.
            mediaPlayer.reset();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the recording animation and the panel for the recorded clip, and hides the text
        // box and its counter while a recording exists.
        ll_layout.setVisibility(View.VISIBLE);
        sound_recording.setVisibility(View.VISIBLE);
        animationDrawable.start();
        // Once this panel is visible, push treats the message as having a voice clip.
        sound_delete_layout.setVisibility(View.VISIBLE);
        mTextEditText.setVisibility(View.GONE);
        tv.setVisibility(View.GONE);
        tv_num.setVisibility(View.GONE);
    }

    private void handleStopRecord() {

        // Does nothing when recording never started because permission was missing.
        if (recorder == null) {
            return;
        }

        try {
            recorder.stop();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released and nulled in finally, even when stop fails, so the next press builds a new
            // recorder through initializeAudio.
            recorder.release();
            recorder = null;
        }
        // Loads the new file into the player so the playback button can play it right away.
        MediaPlayerManager.getInstance().prepare(mediaPlayer, filePath);
        sound_recording.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);
        animationDrawable.stop();

    }

    private void bindListener() {

        mShowSoundButton.setOnClickListener(this);
        mDeleteSoundImageView.setOnClickListener(this);
        // Holding the button records: press starts and release stops. Returning true consumes
        // every touch event, so the button's click listener does not fire.
        mSoundButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handleStartRecord();
                } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    handleStopRecord();
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Playback is paused when the screen leaves the foreground.
        MediaPlayerManager.getInstance().pauseSound(mediaPlayer, 0);
    }

    /**
     * 删除文件
     */
    private void deleteFile() {

        // Clears the stored sound URL and the shown length, then deletes the recording through
        // fileExists(true).
        soundUrl = "";
        mShowSoundButton.setText("");
        fileExists(true);
    }

    /**
     * 检查声音文件是否存在
     * isDelete-是否删除文件
     */
    private boolean fileExists(boolean isDelete) {

        // Returns true when the file was there at the time of the check, even if isDelete then
        // removed it.
        boolean fileExists = false;
        File file = new File(filePath);
        if (file.exists()) {
            if (isDelete) {
                file.delete();
            }
            fileExists = true;
        }
        return fileExists;
    }

    @Override
    public void updateSoundLength(int seconds, MediaPlayer mediaPlayer, String formatTime) {

        // Called back with the formatted playback time, which is shown as the button text.
        if (mediaPlayer != null) {
            mShowSoundButton.setText(formatTime);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Frees the player and the manager's resources, and any recorder still open if the screen
        // closes during a recording.
        MediaPlayerManager.getInstance().releaseMediaPlayer(mediaPlayer);
        MediaPlayerManager.mediaPlayerManager.releaseAllResource(mediaPlayer);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    //添加图片方法

    public void Init() {
        // Builds the photo grid: four columns in a vertical staggered layout, with item spacing
        // set to 12.
        image_recycler = findViewById(R.id.image_recycler);
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        image_recycler.setLayoutManager(layoutManager);
        image_recycler.addItemDecoration(new ChatDetailItemDecoration(12));
        image_recycler.setAdapter(photoAdapter);


        // The adapter's add cell opens a choice between camera and gallery; any other cell opens a
        // preview of all selected photos starting at that position.
        photoAdapter.setOnItemClickListner((view, position) -> {
            Log.w("res_click", "pos=" + position);
            if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                SelectImageTypeDialog.newInstance()
                        .setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
                            @Override
                            public void camera() {
                                // The camera result returns with TAKE_PICTURE and is handled in
                                // onActivityResult.
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                startActivityForResult(intent, TAKE_PICTURE);
                            }

                            @Override
                            public void photo() {
                                // The gallery allows up to PhotoAdapter.MAX photos and receives
                                // the current selection, so its result replaces the whole list.
                                PhotoPicker.builder()
                                        .setPhotoCount(PhotoAdapter.MAX)
                                        .setShowCamera(true)
                                        .setPreviewEnabled(false)
                                        .setGridColumnCount(4)
                                        .setSelected(selectedPhotos)
                                        .start(BooksMessageActivity.this);
                            }
                        }).show(getSupportFragmentManager(), "");
            } else {
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .start(this);
            }
        });
    }

    @Override
    protected void onRestart() {

        // Refreshes the grid when the user returns from another screen, because the shared photo
        // list may have changed.
        photoAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    /**
     * Starts the camera with the same request code as the dialog's camera button.
     */
    public void photo() {

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * Declared here but set in Init, before any callback that refreshes it.
     */
    private PhotoAdapter photoAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A camera result is handled only while fewer than 9 photos are attached; at 9 the new
        // picture is discarded.
        if (requestCode == TAKE_PICTURE && selectedPhotos.size() < 9) {
            if (resultCode == RESULT_OK) {
                //获取缩略图
                Bundle extras = data.getExtras();
                // Without an output file the camera returns only a small thumbnail bitmap under
                // the "data" extra, and that thumbnail is what is saved.
                Bitmap mbitmap = (Bitmap) extras.get("data");
                // Pictures are written under a Photo_LJ folder in the app cache, which is created
                // if missing.
                File temp = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
                if (!temp.exists()) {
                    temp.mkdirs();
                }
                // A random UUID file name keeps several camera shots from overwriting each other.
                File file_background = new File(temp, UUID.randomUUID().toString() + ".jpg");
                ImageTools.savePhotoToSDCard(mbitmap, file_background.getAbsolutePath());
                selectedPhotos.add(file_background.getAbsolutePath());
                photoAdapter.notifyDataSetChanged();
            }

        }


        // 233: PhotoPicker, 666: PhotoPreview
        if (resultCode == RESULT_OK &&
                (requestCode == 233 || requestCode == 666)) {


            // The picker and the preview both return the full new selection, so the list is
            // cleared and refilled instead of merged.
            ArrayList<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            photoAdapter.notifyDataSetChanged();
            // If the result carries no list, the selection stays empty.
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

}
