/*
 * Shows the teacher's class notices as a paged list in a RecyclerView inside a SmartRefreshLayout.
 * Each page is fetched with HttpUtils.getMsgList, and successful pages are appended to mList, the
 * list the ClassMsgAdapter was built on. mPageNumber and mTotalPage decide whether a load-more
 * gesture requests another page. onResume and pull-to-refresh both reset paging to page 1 and
 * reload, so the list is rebuilt each time the screen returns to the foreground. At creation it
 * also sets up a MediaPlayer and checks the audio permission, and it pauses or releases players on
 * pause and destroy.
 */
package com.zl.mapschoolteacher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zl.mapschoolteacher.Http.retrofit_request.HttpUtils;
import com.zl.mapschoolteacher.Http.retrofit_request.MyObserver;
import com.zl.mapschoolteacher.R;
import com.zl.mapschoolteacher.adapter.ClassMsgAdapter;
import com.zl.mapschoolteacher.app.IUpdateSoundLength;
import com.zl.mapschoolteacher.app.MediaPlayerManager;
import com.zl.mapschoolteacher.app.MyApplication;
import com.zl.mapschoolteacher.bean.MessageClassesListviewBean;
import com.zl.mapschoolteacher.bean.MsgListBean;
import com.zl.mapschoolteacher.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级通知
 */
public class ClassMessageActivity extends BaseActivity implements IUpdateSoundLength, MediaPlayer.OnCompletionListener {
    /**
     * Accumulates every page received since the last reset; after each append it is handed to the
     * adapter again through setData.
     */
    private List<MsgListBean.DataBean.ListDataBean> mList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ClassMsgAdapter mAdapter;
    /**
     * One-based page being requested. It is raised before a load-more and lowered again when that
     * request fails, so a retry asks for the same page.
     */
    private int mPageNumber = 1;
    /**
     * Page count from the last successful reply. It starts at 1, so a load-more before any reply
     * stops at once: page 2 > 1.
     */
    private int mTotalPage = 1;
    //录音功能
    private MediaPlayer mMediaPlayer;
    private TextView ll_setting;

    List<MessageClassesListviewBean.MessagesBean> listbean = new ArrayList<>();
    List<MediaPlayer> mediaPlayerList = new ArrayList<>();

    /**
     * AMR output path given to the recorder in initializeAudio, built from the external storage
     * root.
     */
    String filePath = Environment.getExternalStorageDirectory() + "/Myamr.amr";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(context);
        setContentView(R.layout.class_message_activity);
        initView();
        initListener();
        initMediaplayer();
        handleStartRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset lives here rather than in onCreate because onResume follows onCreate on first
        // start and also runs on return from PublishMessageActivity, so a newly published notice
        // shows up.
        mList.clear();
        mPageNumber = 1;
        mRefreshLayout.setNoMoreData(false);
        mTotalPage = 1;
        initData();
    }

    /**
     * Releases any earlier player before creating a new one, so repeated calls leave only one
     * player in mMediaPlayer.
     */
    private void initMediaplayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
    }

    private void handleStartRecord() {
        initializeAudio();
        // The player is reset after the permission check; any exception from reset is only printed
        // and creation goes on.
        try {
            mMediaPlayer.reset();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeAudio() {
        // With RECORD_AUDIO granted, a recorder is set up for AMR-NB from the microphone into
        // filePath and released in the same call. Without the permission only a toast appears; no
        // permission request is made here.
        if (ActivityCompat.checkSelfPermission(ClassMessageActivity.this, Manifest.permission
                .RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            MediaRecorder mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);//指定要收听的音频源
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置音频输出格式
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);//设置自己生成文件的路径
            mediaRecorder.release();
        } else {
            ToastUtil.showToast(ClassMessageActivity.this, "您需要使用本地通话和录音权限！");
        }
    }

    @Override
    public void updateSoundLength(int i, MediaPlayer player, String url) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }

    /**
     * 解决状态栏与背景一致
     */
    public void setStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 在5.0以上系统设置状态栏背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(activity.getResources().getColor(R.color.new_bg));
        }
    }

    private void initData() {
        //班级通知
        Map<String, String> map = new HashMap<>();
        // Asks for one page of type 3 messages for the logged-in teacher, 20 per page. mPageNumber
        // is read when the map is built, so callers must set it first.
        map.put("tid", MyApplication.getUser_2().getMId());
        map.put("type", "3");
        map.put("pageNumber", String.valueOf(mPageNumber));
        map.put("pageSize", "20");
        HttpUtils.getInstance().getMsgList(map, new MyObserver<MsgListBean>(this) {
            @Override
            public void onNext(MsgListBean msgListBean) {
                super.onNext(msgListBean);
                // Stops both the refresh and the load-more spinners on every reply, whichever
                // gesture started the request.
                finishLoading();
                if ("ok".equals(msgListBean.getStatus())) {
                    List<MsgListBean.DataBean.ListDataBean> data = msgListBean.getData().getListdata();
                    // Taken from every ok reply, so if the server reports fewer pages, paging
                    // stops earlier.
                    mTotalPage = msgListBean.getData().getTotalPage();
                    // A successful but empty page shows the no-notices toast, even when it is a
                    // later page.
                    if (data != null && data.size() > 0) {
                        mList.addAll(data);
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(ClassMessageActivity.this, "您目前还没有班级通知哦！");
                    }
                } else {
                    // Undoes the increment from onLoadMore. For example, if page 3 fails,
                    // mPageNumber returns to 2 and the next load-more asks for 3 again; page 1 is
                    // never lowered to 0.
                    if (mPageNumber > 1) {
                        mPageNumber--;
                    }
                    ToastUtil.showToast(ClassMessageActivity.this, msgListBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finishLoading();
                if (mPageNumber > 1) {
                    mPageNumber--;
                }
                ToastUtil.showToast(ClassMessageActivity.this, "请求失败!");
            }
        });
    }

    private void initView() {
        findViewById(R.id.btn_back_home).setOnClickListener(v -> finish());
        ll_setting = findViewById(R.id.btn_setting);
        ll_setting.setOnClickListener(v -> startActivity(new Intent(context, PublishMessageActivity.class)));
        mRecyclerView = findViewById(R.id.claMsg_recyclerView);
        mRefreshLayout = findViewById(R.id.claMsg_refreshLayout);
        // The publish button shows only when the user has a master class; INVISIBLE keeps its
        // space in the layout.
        if (MyApplication.getMasterClass() == null) {
            ll_setting.setVisibility(View.INVISIBLE);
        } else {
            ll_setting.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClassMsgAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh empties the visible list at once, restarts from page 1 and
                // clears the no-more-data state set when a last page was passed.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mPageNumber = 1;
                mRefreshLayout.setNoMoreData(false);
                mTotalPage = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mTotalPage 3 and page 3 shown, the increment gives 4 > 3, so no
                // request is sent and the footer is told there is no more data.
                mPageNumber++;
                if (mPageNumber > mTotalPage) {
                    finishLoading();
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    initData();
                }
            }
        });
    }

    /**
     * Called from both reply paths and from the past-last-page branch so neither spinner is left
     * running.
     */
    private void finishLoading() {
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands mediaPlayerList to the shared manager for release, then releases the activity's
        // own player and clears the reference.
        MediaPlayerManager.getInstance().releaseMediaPlayers(mediaPlayerList);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any sounds in mediaPlayerList when the screen leaves the foreground.
        MediaPlayerManager.getInstance().pauseAllSounds(mediaPlayerList);
    }
}
