/*
 * Builds a screen where a teacher writes a notice for one or more classes and publishes it. The
 * notice has a title and one of these bodies: text with optional photos, or a voice clip recorded
 * while the sound button is held down. Tapping publish checks the input first. Text with no
 * attachments is posted at once by intitupdater. Otherwise inituploadfile or uploadVoice gets a
 * Qiniu upload token and uploads the files, and the returned keys are collected in mQiNiuKeyList
 * before intitupdater posts them. The photo grid, the camera and picker results, and the upload
 * all share the single selectedPhotos list, while soundPath and the shared mediaPlayer connect
 * recording, playback, deletion and the voice upload.
 */
package com.zl.mapschoolteacher.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.photopicker.PhotoPicker;
import com.photopicker.PhotoPreview;
import com.photopicker.adapter.PhotoAdapter;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.umeng.analytics.MobclickAgent;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ChatDetailItemDecoration;
import com.zl.mapschoolteacher.adapter.ClassMeassAdapter;
import com.zl.mapschoolteacher.app.IUpdateSoundLength;
import com.zl.mapschoolteacher.app.MediaPlayerManager;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.BaseNewBean;
import com.zl.mapschoolteacher.bean.QiNiuTokenBean;
import com.zl.mapschoolteacher.dialog.CustomProgressDialog;
import com.zl.mapschoolteacher.dialog.SelectImageTypeDialog;
import com.zl.mapschoolteacher.dialog.SendSuccessDailog;
import com.zl.mapschoolteacher.entity.TeacherCourse;
import com.zl.mapschoolteacher.settinghead.ImageTools;
import com.zl.mapschoolteacher.utils.ToastUtil;
import com.zl.mapschoolteacher.utils.UploadManagerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

//发布公告
public class PublishMessageActivity extends BaseActivity implements View.OnClickListener,
        View.OnLayoutChangeListener, IUpdateSoundLength {


    /**
     * Request code for the camera intent started from the add-photo dialog; onActivityResult
     * matches it to save the returned bitmap.
     */
    private static final int TAKE_PICTURE = 1;
    RecyclerView image_recycler;
    public static EditText et_titile;
    EditText et_text;
    AnimationDrawable animationDrawable;
    MediaRecorder recorder;
    MediaPlayer mediaPlayer;
    Button sound, sound_show;
    ImageView sound_recording, sound_delete;
    LinearLayout soundaa, ll_layout;
    RelativeLayout sound_delete_layout;
    String soundUrl;
    /**
     * soundPath is set once in onCreate, so every recording in this activity instance overwrites
     * the same file. The publish check and fileExists both test for that file.
     */
    String soundPath, fileName;
    Map<String, String> map;
    /**
     * 发布按钮
     */
    TextView ll_setting;
    /**
     * 滑动看班级
     */
    ScrollView scroview;
    private GridView gred;
    ClassMeassAdapter aadapter;
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private PhotoAdapter photoAdapter;
    /**
     * The same list instance is handed to PhotoAdapter in Init. It is therefore changed only in
     * place with clear or addAll, each followed by notifyDataSetChanged, and never reassigned.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    List<String> originPath = Collections.synchronizedList(new ArrayList<>());//全局的图片地址
    List<String> thumbPath = Collections.synchronizedList(new ArrayList<>());//全局的缩略图地址

    /**
     * Counts the successful photo uploads in the current publish attempt. It is reset to zero when
     * publish starts and after the last upload, then compared with the photo total to decide when
     * the notice can be sent.
     */
    private int mPicCount = 0;

    /**
     * Sent as fileType. It starts at -1, becomes 0 after the photos upload and 1 after the voice
     * upload.
     */
    private int mFileType = -1;
    /**
     * Storage keys returned by the uploads. intitupdater joins them with commas, and they are
     * cleared at the start of each publish.
     */
    private ArrayList<String> mQiNiuKeyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initview, Init and bindListener look them up. Init must also
        // run before any recording starts, because handleStartRecord uses photoAdapter and
        // image_recycler.
        setContentView(R.layout.activity_publish_message);
        setStatus(this);
        initview();
        Init();
        bindListener();
        // The layout must give sound_recording an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) sound_recording.getDrawable();
        soundPath = getRecordDir() + "/MyRecordings_" + System.currentTimeMillis() + ".amr";
        // Passing this as the callback routes playback length updates to updateSoundLength. The
        // empty path means nothing is loaded until handleStopRecord prepares soundPath.
        mediaPlayer = MediaPlayerManager.getInstance().createMediaPlayer(this, this, "", 0);
        List<AnimationDrawable> animationDrawables = new ArrayList<>();
        // The left compound drawable of sound_show is registered with the manager as its only wave
        // animation.
        animationDrawables.add((AnimationDrawable) sound_show.getCompoundDrawables()[0]);
        MediaPlayerManager.getInstance().setSoundWaveAnimationList(animationDrawables);

    }

    /**
     * 初始化
     */
    private void initview() {
        scroview = findViewById(R.id.scroview);
        gred = findViewById(R.id.classgridview);
        et_text = findViewById(R.id.et_text);
        et_titile = findViewById(R.id.et_titile);
        sound = findViewById(R.id.sound);
        sound.setOnClickListener(this);
        et_text.setOnClickListener(this);

        aadapter = new ClassMeassAdapter(this, true);
        gred.setAdapter(aadapter);
        gred.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gred.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 of the class grid selects all classes; any other position passes that
                // item to the adapter's select.
                if (position == 0) {
                    aadapter.selectAll();
                } else {
                    aadapter.select(aadapter.getItem(position));
                }
            }
        });
        ll_setting = findViewById(R.id.tv_publish);
        // The back arrow only finishes the activity.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ll_layout = findViewById(R.id.ll_layout);
        activityRootView = findViewById(R.id.linearLayout1);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a 1920-pixel-high screen gives a threshold of 640 pixels.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        ll_setting.setOnClickListener(this);
        sound_show = findViewById(R.id.sound_show);
        sound_delete = findViewById(R.id.sound_delete);
        soundaa = findViewById(R.id.soundaa);
        sound_recording = findViewById(R.id.sound_recording);
        sound_delete_layout = findViewById(R.id.sound_delete_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener watches the root layout so that onLayoutChange can show or hide the
        // recording bar as the soft keyboard opens and closes.
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Clears the translucent status flag and lets the window draw the bar background. On API 21
     * and higher it paints the status bar with the new_bg colour.
     */
    public void setStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.new_bg));
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side is ignored, which skips the first layout. With a 640
        // threshold, a bottom that drops from 1800 to 1000 (800 shrink) shows soundaa, and a rise
        // of more than 640 hides it. Smaller changes leave it unchanged.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            soundaa.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            soundaa.setVisibility(View.GONE);
        }
    }

    private String getRecordDir() {
        String recordDir;
        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Without external storage the app's
        // private data path is used instead.
        if (state.equals("mounted")) {
            recordDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            recordDir = "/data/data/" + getPackageName();
        }
        return recordDir;
    }

    //创建MediaRecorder对象所需要的参数配置
    private void initializeAudio() {
        // The recorder is created only when permission is already granted. Otherwise recorder
        // stays null, so startRecord and handleStopRecord return early. Because the permission
        // request is asynchronous, this press records nothing.
        int flag = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (flag == PackageManager.PERMISSION_GRANTED) {
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: audio source, then output format, then encoder, then
            // output file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(soundPath);
        } else {
            ToastUtil.showToast(this, "您需要使用本地通话和录音权限！");
            requestPermission();
        }
    }

    //尝试动态获取权限
    @TargetApi(23)
    private void requestPermission() {
        // Uses request code 1 with the API 23 Activity method, hence the TargetApi annotation.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    private void startRecord() {
        // 没有录音权限时不会创建录音器
        if (recorder == null) {
            return;
        }
        try {
            // prepare must come before start. If either throws, the exception is only printed, and
            // handleStopRecord still releases the recorder on release of the button.
            recorder.prepare();
            recorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private boolean isRecorded = false;

    /**
     * 处理录音开始的UI
     */
    private void handleStartRecord() {
        // Stops any playback before the recorder begins overwriting the file that mediaPlayer may
        // be playing.
        MediaPlayerManager.getInstance().stopSound(mediaPlayer);
        if (!isRecorded) {

            isRecorded = true;
        }
        sound_show.setText("");
        countDown();
        initializeAudio();
        startRecord();
        try {
            // Resets the player because its prepared file is being rewritten. handleStopRecord
            // prepares it again once the new clip is done.
            mediaPlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_layout.setVisibility(View.VISIBLE);
        sound_recording.setVisibility(View.VISIBLE);
        animationDrawable.start();
        // Showing sound_delete_layout marks the notice as a voice notice. Publish and
        // inituploadfile test this visibility to choose the voice upload path.
        sound_delete_layout.setVisibility(View.VISIBLE);
        // Recording switches the notice to voice only: the text is cleared and hidden, and the
        // chosen photos are removed from the shared list and the grid is hidden.
        et_text.setText("");
        et_text.setVisibility(View.GONE);
        selectedPhotos.clear();
        photoAdapter.notifyDataSetChanged();
        image_recycler.setVisibility(View.GONE);
    }

    /**
     * 处理录音结束的UI
     */
    private void handleStopRecord() {
        // There is no recorder when permission was missing or when this touch already stopped it.
        if (recorder == null) {
            return;
        }
        try {
            // After stop and release the field is nulled, so the next press builds a fresh
            // recorder. The recorder is released even if stop throws.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recorder.release();
            recorder = null;
        }
        // Loads the newly written clip so that tapping sound_show can play it.
        MediaPlayerManager.getInstance().prepare(mediaPlayer, soundPath);
        sound_recording.setVisibility(View.VISIBLE);
        ll_layout.setVisibility(View.GONE);
        animationDrawable.stop();
    }

    /**
     * 按住说话控件设置触摸事件
     */
    private void bindListener() {
        sound_show.setOnClickListener(this);
        sound_delete.setOnClickListener(this);
        sound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts and ACTION_UP or ACTION_CANCEL stops recording; every other action is
                // consumed without effect. Returning true keeps the later events coming to this
                // listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handleStartRecord();
                } else if (MotionEvent.ACTION_MOVE != event.getAction()) {
                    if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                        handleStopRecord();
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any playing clip when the screen leaves the foreground.
        MediaPlayerManager.getInstance().pauseSound(mediaPlayer, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_text:
                soundaa.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                Intent intent = new Intent(PublishMessageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.sound_show:
                // Playing the clip clears the text field. fileExists(false) only checks that a
                // recording exists and does not delete it.
                et_text.setText("");
                if (fileExists(false)) {
                    MediaPlayerManager.getInstance().restartPlaySound(this, null, mediaPlayer, 0);
                } else {
                    Toast.makeText(this, "请先录制声音", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sound_delete:
                MediaPlayerManager.getInstance().stopSound(mediaPlayer, 0);
                // Deletes the recording file, then restores the text field and photo grid, which
                // switches the notice back to text and photos.
                deleteFile();
                sound_delete_layout.setVisibility(View.GONE);
                image_recycler.setVisibility(View.VISIBLE);
                et_text.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_publish:
                // Disabled to block a second submit. Each validation failure below, and each
                // network callback, enables it again.
                ll_setting.setEnabled(false);
                File file = new File(soundPath);
                if (TextUtils.isEmpty(et_titile.getText())) {
                    ShowToast(this, "标题不能为空");
                    ll_setting.setEnabled(true);
                    return;
                }
                // Content needs at least one of: a photo, text, or an existing recording file. The
                // test uses the file on disk, not the visibility of the voice layout.
                if (selectedPhotos.size() == 0 && TextUtils.isEmpty(et_text.getText().toString()) && !file.exists()) {
                    ShowToast(this, "内容不能为空");
                    ll_setting.setEnabled(true);
                    return;
                }
                if (aadapter.getSelect().size() == 0) {
                    ShowToast(this, "请选择班级");
                    ll_setting.setEnabled(true);
                    return;
                }
                // Clears the per-attempt upload state so that keys and counts from an earlier
                // failed attempt are not reused.
                originPath.clear();
                thumbPath.clear();
                mQiNiuKeyList.clear();
                mPicCount = 0;
                // With no photos and no voice layout, the notice is posted directly with an empty
                // fileUrls. Otherwise the files are uploaded first, and the upload callbacks call
                // intitupdater.
                if (selectedPhotos.size() == 0 && sound_delete_layout.getVisibility() == View.GONE) {
                    intitupdater();
                    return;
                }
                inituploadfile();
                break;

        }
    }

    /**
     * A non-empty errorMsg shows the fixed failure dialog. An empty string means success: it logs
     * an analytics event, and confirming the dialog clears the photos and returns to MainActivity
     * with CLEAR_TOP before finishing.
     */
    private void showDialog(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            SendSuccessDailog.newInstance().setMsg(R.drawable.ic_notcheck_bg, "发布失败", 0, "确定", R.color.red_new).show(getSupportFragmentManager(), "");
        } else {
            MobclickAgent.onEvent(this, "HomeworkMsgSendSuccess");
            SendSuccessDailog.newInstance().setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPhotos.clear();
                    photoAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(PublishMessageActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }).show(getSupportFragmentManager(), "");
        }

    }

    /**
     * 提交公告
     */
    private void intitupdater() {
        CustomProgressDialog.showLoading(this, "正在提交...");
        // The array is sized to the selection and filled by index from a list copy of the selected
        // courses, giving one class id per selected class.
        String[] classIds = new String[aadapter.getSelect().size()];
        List<TeacherCourse> list = new ArrayList<>();
        for (TeacherCourse teacherCourse : aadapter.getSelect()) {
            list.add(teacherCourse);
        }
        for (int i = 0; i < list.size(); i++) {
            classIds[i] = list.get(i).getClassId();
        }
        // Joins keys with commas and no trailing separator: ["a","b","c"] becomes "a,b,c", and an
        // empty list leaves "".
        String fileUrls = "";
        if (mQiNiuKeyList.size() > 0) {
            for (int i = 0; i < mQiNiuKeyList.size(); i++) {
                if (i < mQiNiuKeyList.size() - 1) {
                    fileUrls = fileUrls + mQiNiuKeyList.get(i) + ",";
                } else {
                    fileUrls = fileUrls + mQiNiuKeyList.get(i);
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("title", et_titile.getText().toString());
        map.put("content", et_text.getText().toString());
        map.put("type", "3");
        map.put("receivers", "2");
        // The sender is the logged-in user's MId from the application.
        map.put("sender", MyApplication.getUser_2().getMId());
        map.put("fileUrls", fileUrls);
        map.put("fileType", String.valueOf(mFileType));
        HttpUtils.getInstance().sendClassNotice(classIds, map, new MyObserver<BaseNewBean>(this) {
            @Override
            public void onNext(BaseNewBean bean) {
                super.onNext(bean);
                ll_setting.setEnabled(true);
                CustomProgressDialog.stopLoading();
                if ("ok".equals(bean.getStatus())) {
                    showDialog("");
                } else {
                    ToastUtil.showToast(PublishMessageActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_setting.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(PublishMessageActivity.this, "请求失败!");
            }
        });
    }

    private void inituploadfile() {
        // A visible voice layout means a voice notice, so only the recording is uploaded.
        // Otherwise the selected photos are uploaded.
        if (sound_delete_layout.getVisibility() == View.VISIBLE) {
            File file = new File(soundPath);
            uploadVoice(file);
        } else {
            CustomProgressDialog.showLoading(this, "正在上传...");
            // The total is captured before any upload starts and serves as the target for
            // mPicCount.
            int picTotalCount = selectedPhotos.size();
            Map<String, String> params = new HashMap<>();
            params.put("param", "");
            HttpUtils.getInstance().getQiNiuToken(params, new MyObserver<QiNiuTokenBean>(PublishMessageActivity.this) {
                @Override
                public void onNext(QiNiuTokenBean bean) {
                    super.onNext(bean);
                    // Publish is re-enabled once the token arrives, before the uploads finish.
                    ll_setting.setEnabled(true);
                    if ("ok".equals(bean.getStatus())) {
                        // Starts one upload per photo, all at once and with the same token. The
                        // key argument is null, and the key recorded is the one returned in the
                        // response. Keys are appended in completion order, which may differ from
                        // selection order.
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            String filePath = selectedPhotos.get(i);
                            UploadManagerUtils.getSingleton().put(filePath, null, bean.getData(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // The count rises only on success. With three photos, the
                                        // third successful completion makes mPicCount 3, which
                                        // sets mFileType to 0 and posts the notice.
                                        mPicCount++;
                                        try {
                                            mQiNiuKeyList.add(response.getString("key"));
                                        } catch (Exception e) {

                                        }

                                        if (mPicCount == picTotalCount) {
                                            CustomProgressDialog.stopLoading();
                                            mFileType = 0;
                                            mPicCount = 0;
                                            intitupdater();
                                        }
                                    } else {
                                        // One failed upload stops the loading dialog. mPicCount
                                        // can then never reach the total, so this attempt does not
                                        // post the notice.
                                        CustomProgressDialog.stopLoading();
                                        ToastUtil.showToast(PublishMessageActivity.this, "上传失败！");
                                    }
                                }
                            }, null);
                        }
                    } else {
                        // A token response without "ok" toasts the server message and uploads
                        // nothing.
                        CustomProgressDialog.stopLoading();
                        ToastUtil.showToast(PublishMessageActivity.this, bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ll_setting.setEnabled(true);
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(PublishMessageActivity.this, "上传凭证获取失败!");
                }
            });
        }
    }

    /**
     * 上传声音文件到七牛云服务器
     *
     * @param avarterfile
     */
    private void uploadVoice(File avarterfile) {
        // Same token step as the photo path, but for a single file. Success sets mFileType to 1
        // and posts the notice right after the key is stored.
        CustomProgressDialog.showLoading(this, "正在上传...");
        HashMap<String, String> map_qiniu = new HashMap<>();
        map_qiniu.put("param", "");
        HttpUtils.getInstance().getQiNiuToken(map_qiniu, new MyObserver<QiNiuTokenBean>(this) {
            @Override
            public void onNext(QiNiuTokenBean bean) {
                super.onNext(bean);
                ll_setting.setEnabled(true);
                if ("ok".equals(bean.getStatus())) {
                    UploadManagerUtils.getSingleton().put(avarterfile.getAbsolutePath(), null, bean.getData(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // The loading dialog is closed before the result is checked, so it
                            // closes on both success and failure.
                            CustomProgressDialog.stopLoading();
                            if (info.isOK()) {
                                try {
                                    // If the response has no key, the exception is caught here and
                                    // no notice is posted.
                                    mQiNiuKeyList.add(response.getString("key"));
                                    mFileType = 1;
                                    intitupdater();
                                } catch (Exception e) {
                                }

                            } else {
                                ToastUtil.showToast(PublishMessageActivity.this, "上传失败！");
                            }
                        }
                    }, null);

                } else {
                    CustomProgressDialog.stopLoading();
                    ToastUtil.showToast(PublishMessageActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_setting.setEnabled(true);
                CustomProgressDialog.stopLoading();
                ToastUtil.showToast(PublishMessageActivity.this, "上传失败!");
            }
        });


    }

    /**
     * Clears the shown clip text and removes the recording file through fileExists(true).
     */
    private void deleteFile() {
        soundUrl = "";
        sound_show.setText("");
        fileExists(true);
    }

    /**
     * Returns whether the file existed at the start of the call, even when deleteFile then removes
     * it. The result of delete is not checked.
     */
    private boolean fileExists(boolean deleteFile) {
        File file = new File(soundPath);
        if (file.exists()) {
            if (deleteFile) {
                file.delete();
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateSoundLength(int soundLength, MediaPlayer mp, String messageId) {
        if (mp != null) {
            sound_show.setText(messageId);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player. It also releases a recorder left open, for example when the
        // screen closes in the middle of a recording.
        super.onDestroy();
        MediaPlayerManager.getInstance().releaseMediaPlayer(mediaPlayer);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PICTURE:
                // Accepts a camera result only while fewer than nine photos are chosen. The "data"
                // extra bitmap is written as a JPEG with a random UUID name under the cache folder
                // Photo_LJ, and that path is added to the list.
                if (selectedPhotos.size() < 9 && resultCode == RESULT_OK) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    File imageFoler = new File(getCacheDir().getAbsolutePath(), "Photo_LJ");
                    if (!imageFoler.exists()) imageFoler.mkdirs();
                    File imageFile = new File(imageFoler, UUID.randomUUID().toString() + ".jpg");
                    ImageTools.savePhotoToSDCard(bitmap, imageFile.getAbsolutePath());
                    selectedPhotos.add(imageFile.getAbsolutePath());
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
        // This second switch runs after the camera case too. A picker or preview result replaces
        // the whole list, and a missing extra leaves it empty.
        switch (resultCode) {
            case RESULT_OK:
                // 233：选择图片返回，666：预览图片返回
                if (requestCode == 233 || requestCode == 666) {
                    ArrayList<String> photos = null;
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    selectedPhotos.clear();
                    photoAdapter.notifyDataSetChanged();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public void Init() {
        image_recycler = findViewById(R.id.image_recycler);
        // The adapter shares selectedPhotos, so every change to the list must be followed by
        // notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        image_recycler.addItemDecoration(new ChatDetailItemDecoration(12));
        // Shows the photos in a vertical staggered grid with four columns.
        image_recycler.setLayoutManager(new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL));
        image_recycler.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListner((view, position) -> {
            // 1：添加图片的条目
            if (photoAdapter.getItemViewType(position) == PhotoAdapter.TYPE_ADD) {
                SelectImageTypeDialog.newInstance().setListener(new SelectImageTypeDialog.SelectImageBtnClick() {
                    @Override
                    public void camera() {
                        // This action string is the value of MediaStore.ACTION_IMAGE_CAPTURE. The
                        // result comes back to onActivityResult as TAKE_PICTURE.
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        startActivityForResult(intent, TAKE_PICTURE);
                    }

                    @Override
                    public void photo() {
                        // The picker is capped at PhotoAdapter.MAX and preselects the current
                        // photos. Its result returns as request 233 and replaces the list.
                        PhotoPicker.builder()
                                .setPhotoCount(PhotoAdapter.MAX)
                                .setShowCamera(true)
                                .setPreviewEnabled(false)
                                .setGridColumnCount(4)
                                .setSelected(selectedPhotos)
                                .start(PublishMessageActivity.this);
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

    private void countDown() {
    }
}
