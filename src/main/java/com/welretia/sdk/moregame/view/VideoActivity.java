package com.welretia.sdk.moregame.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welretia.sdk.moregame.ATPUSH;
import com.welretia.sdk.moregame.VideoCacheApplication;
import com.welretia.sdk.moregame.download.DownloadService;
import com.welretia.sdk.moregame.util.HttpUtil;
import com.welretia.sdk.moregame.bean.GameInfo;
import com.welretia.sdk.moregame.callback.NotificationCallback;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * Plays a game's promotional video full screen and turns a tap on it into a download of the game.
 * onCreate locks the current orientation, shows a LoadingDialog, resolves the video URL through
 * the cache proxy when it can and starts playback. PreparedListener then closes the dialog,
 * InfoListener starts CountdownTask on the first frame, CountdownTask swaps the timer for the
 * close button when time runs out, and ErrorListener closes the screen on a media error.
 * Package-private fields are the state these helpers share; with back ignored, this code finishes
 * the activity only through the close button or a playback error.
 */
public class VideoActivity extends Activity implements View.OnClickListener {
    FullVideo videoView;
    TextView timeText;
    ImageView loadingView, closeButton;
    NotificationCallback callback;
    /**
     * Set by InfoListener after reporting the show and cleared by CountdownTask when the count
     * reaches -1.
     */
    boolean notifyShown = false;
    /**
     * Created on the thread that builds the activity, so countdown ticks run on the main thread
     * and may touch views.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownTask(this);
    /**
     * Video length in milliseconds, read by InfoListener at the first frame; 0 until then.
     */
    int duration;
    LoadingDialog progressDialog;
    private String videoUrl;
    /**
     * Playback position saved in onPause and sought back to in onRestart.
     */
    private int position;
    private GameInfo gameInfo;
    private FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HttpUtil.getLayoutResId(this, "activity_video"));
        Configuration config = getResources().getConfiguration();
        // Locks whichever orientation the device is in at creation, so rotating mid-video does not
        // recreate the activity; an undefined orientation leaves it unlocked.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        callback = ATPUSH.getInstance().getNotificationCallback();
        frame = findViewById(HttpUtil.getIdResId(this, "frame"));
        videoView = findViewById(HttpUtil.getIdResId(this, "videoview"));
        timeText = findViewById(HttpUtil.getIdResId(this, "tv_time"));
        closeButton = findViewById(HttpUtil.getIdResId(this, "image_close"));
        loadingView = findViewById(HttpUtil.getIdResId(this, "image_loadview"));
        closeButton.setOnClickListener(this);
        frame.setOnClickListener(this);
        // The dialog stays up until PreparedListener dismisses it when the player is ready.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, HttpUtil.getStyleResId(this, "CustomDialog"));
            progressDialog.show();
        }
        gameInfo = (GameInfo) getIntent().getSerializableExtra("gameInfo");
        // The proxy URL lets the cache server serve and store the video locally; on any exception
        // the plain video URL is played instead.
        try {
            HttpProxyCacheServer proxy = VideoCacheApplication.getProxyCache(this.getApplication());
            videoUrl = proxy.getProxyUrl(gameInfo.getVideo());
            HttpUtil.logDebug("ATVideoViewActivity", "proxyUrl: " + videoUrl);
        } catch (Exception e) {
            videoUrl = gameInfo.getVideo();
        }
        videoView.setVideoPath(videoUrl);
        videoView.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        // Preparation runs in the background, so listeners set here are in place before it
        // completes.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
        // Playback is requested before preparation ends; VideoView starts it once the player is
        // ready.
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == HttpUtil.getIdResId(this, "image_close")) {
            callback.onNotifyClose();
            finish();
        } else if (v.getId() == HttpUtil.getIdResId(this, "frame")) {
            // Same non-empty APK check as the popup; a tap anywhere on the frame starts
            // DownloadService while the video keeps playing.
            if (!gameInfo.getApk().isEmpty() || gameInfo.getApk().length() > 0) {
                callback.onNotifyClick();
                Intent intent = new Intent(VideoActivity.this, DownloadService.class);
                intent.putExtra("gameInfo", gameInfo);
                this.startService(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored here.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            // Read after pausing, so the saved value is where playback stopped.
            position = videoView.getCurrentPosition();
            HttpUtil.logDebug("ATVideoViewActivity", "position: " + position);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoView != null) {
            // onRestart follows only onStop, so this seek-and-resume runs after the screen was
            // hidden, not after a pause without a stop.
            videoView.seekTo(position);
            videoView.start();
        }
    }
}
