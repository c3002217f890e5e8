/*
 * Callback that receives a prepared voice clip's length and its player.
 */
package com.zl.mapschoolteacher.app;

import android.media.MediaPlayer;

/**
 * 语音准备好后告知时长：seconds 为秒数，formatTime 为显示用的文字（如 12"）
 */
public interface IUpdateSoundLength {
    void updateSoundLength(int seconds, MediaPlayer mediaPlayer, String formatTime);
}
