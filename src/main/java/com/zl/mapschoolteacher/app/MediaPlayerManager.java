/*
 * Drives voice clip playback through one shared instance that holds a list of sound-wave
 * animations, where index ties a player to the animation at that position. A caller creates a
 * player with or without a source, plays it from the start, then pauses or stops it. Each of those
 * steps starts or stops the matching animation, and an index past the list just skips the
 * animation. The caller owns the players and must release them; releaseAllResource also drops the
 * animation list.
 */
package com.zl.mapschoolteacher.app;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音的播放：准备录音文件或网络地址、从头播放、暂停、停止、释放；
 * 播放时第 index 个声波动画转动，停下时回到第一帧
 */
public class MediaPlayerManager {

    private static final String TAG = "MediaPlayerManager";
    public static MediaPlayerManager mediaPlayerManager = new MediaPlayerManager();

    /**
     * Replaced rather than copied by setSoundWaveAnimationList, so it is the caller's own list.
     */
    private List<AnimationDrawable> animationList = new ArrayList<>();

    public static MediaPlayerManager getInstance() {
        return mediaPlayerManager;
    }

    /**
     * url 为空时先不设来源，之后用 prepare 指定；准备好后把时长告诉 listener
     */
    public MediaPlayer createMediaPlayer(Context context, final IUpdateSoundLength listener, String url, int index) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // getDuration is in milliseconds and Math.round rounds half up: 12400 ms gives 12 and
            // the text 12", while 12500 ms gives 13.
            int seconds = Math.round(mp.getDuration() / 1000f);
            if (listener != null) {
                listener.updateSoundLength(seconds, mp, seconds + "\"");
            }
        });
        // When a clip ends, the matching animation goes back to its first frame.
        mediaPlayer.setOnCompletionListener(mp -> stopAnimation(index));
        if (!TextUtils.isEmpty(url)) {
            prepare(mediaPlayer, url);
        }
        return mediaPlayer;
    }

    public void setSoundWaveAnimationList(List<AnimationDrawable> list) {
        animationList = list;
    }

    public void prepare(MediaPlayer mediaPlayer, String path) {
        try {
            // reset returns the player to the idle state that setDataSource requires, so one
            // player can switch sources. prepare is synchronous and blocks while a remote URL
            // loads. Failures are only logged, which leaves the player unprepared.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            Log.w(TAG, "cannot prepare " + path, e);
        }
    }

    /**
     * 从头播放；url 不为空时先换成这个来源
     */
    public void restartPlaySound(Context context, String url, MediaPlayer mediaPlayer, int index) {
        if (!TextUtils.isEmpty(url)) {
            prepare(mediaPlayer, url);
        }
        try {
            // seekTo(0) makes a paused clip start again from the beginning. A player that failed
            // to prepare throws IllegalStateException here, and that is only logged.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            if (index < animationList.size()) {
                animationList.get(index).start();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "cannot play", e);
        }
    }

    public void pauseSound(MediaPlayer mediaPlayer, int index) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopAnimation(index);
    }

    public void pauseAllSounds(List<MediaPlayer> list) {
        for (int i = 0; i < list.size(); i++) {
            // A player's place in the list is taken as the index of its animation.
            pauseSound(list.get(i), i);
        }
    }

    /**
     * 停止播放，并让第 index 个声波动画停下
     */
    public void stopSound(MediaPlayer mediaPlayer, int index) {
        stop(mediaPlayer);
        stopAnimation(index);
    }

    /**
     * 停止播放，并让所有声波动画停下
     */
    public void stopSound(MediaPlayer mediaPlayer) {
        stop(mediaPlayer);
        for (int i = 0; i < animationList.size(); i++) {
            stopAnimation(i);
        }
    }

    private void stop(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // 停在开头，来源不变，之后可以再从头播放
            mediaPlayer.pause();
            // Pausing and seeking back keeps the prepared state, whereas MediaPlayer.stop would
            // need another prepare before the clip could play.
            mediaPlayer.seekTo(0);
        }
    }

    private void stopAnimation(int index) {
        if (index < animationList.size()) {
            AnimationDrawable animation = animationList.get(index);
            animation.stop();
            // Stopping alone leaves the current frame showing; selecting frame 0 shows the still
            // wave.
            animation.selectDrawable(0);
        }
    }

    public void releaseMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void releaseMediaPlayers(List<MediaPlayer> list) {
        for (MediaPlayer mediaPlayer : list) {
            releaseMediaPlayer(mediaPlayer);
        }
        // Cleared so that released players, which can no longer play, are not used again.
        list.clear();
    }

    /**
     * 页面关闭时：不再持有声波动画
     */
    public void releaseAllResource(MediaPlayer mediaPlayer) {
        releaseMediaPlayer(mediaPlayer);
        // A new list rather than clear, so the list the caller passed in earlier is left as it is.
        animationList = new ArrayList<>();
    }
}
