package io.vov.vitamio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the Vitamio player library (io.vov.vitamio, a customised build): a video renderer is not
 * rebuilt, so this player decodes and shows nothing. It keeps a player's clock: every video lasts DURATION
 * (60 s); while playing, the position grows with the real time (SystemClock.uptimeMillis) times the speed,
 * and at the end it completes (or starts over when looping). It never buffers, so it reports no info.
 */
public class MediaPlayer {
    public static final int VIDEOQUALITY_HIGH = 16;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /** The length of every video, in ms. */
    public static final long DURATION = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnCompletionListener onCompletionListener;
    private boolean playing;
    private boolean looping;
    private float speed = 1f;
    /** The position at startedAt. */
    private long position;
    private long startedAt;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = DURATION;
            playing = false;
            if (looping) {
                position = 0;
                start();
            } else if (onCompletionListener != null) {
                onCompletionListener.onCompletion(MediaPlayer.this);
            }
        }
    };

    public MediaPlayer(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, DURATION));
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void setPlaybackSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(DURATION, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public void release() {
        pause();
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(complete);
        if (playing) {
            handler.postDelayed(complete, (long) ((DURATION - position) / speed));
        }
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }
}
