/*
 * Builds only a title and one play/pause button in code, while the library's view inflates its own
 * layout with previous and next buttons, a seek bar and time labels.
 */
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JcPlayer library's player view: a small working player on
 * android.media.MediaPlayer. It plays entries from the app's assets, shows the current title and
 * one play/pause button, reports to its listener (the position about every second while playing)
 * and posts a notification of the current song. A listener that is also an OnInvalidPathListener
 * hears of entries whose file can't be opened.
 */
public class JcPlayerView extends LinearLayout {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "jcplayer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final Button playPauseButton;
    private List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(status());
            handler.postDelayed(this, 1000);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        playPauseButton = new Button(context);
        playPauseButton.setText("Play");
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(playPauseButton);
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    /** The live playlist, the one that removeAudio changes. */
    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /**
     * Always opens the path as an asset, while the library chooses between assets, raw resources,
     * URLs and file paths by the entry's origin.
     */
    public void playAudio(JcAudio jcAudio) {
        AssetFileDescriptor file;
        try {
            file = getContext().getAssets().openFd(jcAudio.getPath());
        } catch (IOException e) {
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(jcAudio);
            }
            return;
        }
        release();
        currentAudio = jcAudio;
        titleView.setText(jcAudio.getTitle());
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                handler.removeCallbacks(ticker);
                playPauseButton.setText("Play");
                listener.onCompletedAudio();
            }
        });
        try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            file.close();
            mediaPlayer.prepare();
        } catch (IOException e) {
            release();
            listener.onJcpError(e);
            return;
        }
        listener.onPreparedAudio(status());
        start();
        listener.onPlaying(status());
    }

    public void removeAudio(JcAudio jcAudio) {
        playlist.remove(jcAudio);
    }

    /**
     * Posts a notification with only the title, while the library's notification also carries
     * playback controls.
     */
    public void createNotification() {
        if (currentAudio == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager().createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(getContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getContext());
        }
        notificationManager().notify(NOTIFICATION_ID, builder
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentAudio.getTitle())
                .build());
    }

    /** Stops and releases the player and removes its notification. */
    public void kill() {
        release();
        notificationManager().cancel(NOTIFICATION_ID);
    }

    private void togglePlayback() {
        if (mediaPlayer == null) {
            if (!playlist.isEmpty()) {
                playAudio(playlist.get(0));
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(ticker);
            playPauseButton.setText("Play");
            listener.onPaused(status());
        } else {
            start();
            listener.onContinueAudio(status());
        }
    }

    private void start() {
        mediaPlayer.start();
        playPauseButton.setText("Pause");
        handler.postDelayed(ticker, 1000);
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private JcStatus status() {
        return new JcStatus(currentAudio, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
