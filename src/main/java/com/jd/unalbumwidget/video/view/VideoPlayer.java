/*
 * Wraps a TextureVideoView with a cover image and a loading indicator inflated from a layout. It
 * registers itself for the video view's events and forwards prepared, completion and click to
 * caller listeners. While the video plays, a Handler polls the position about once per second; two
 * equal readings while the buffer is below 100% show the loading indicator, and a change hides it.
 * The cover is shown on stop and completion and hidden once the first frame renders or shortly
 * after start. A positive pendingSeekPosition makes playback begin from that point: onPrepared
 * seeks and onSeekComplete starts.
 */
package com.jd.unalbumwidget.video.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.push.AudioHelper;
import com.jd.push.VideoCoverConfig;
import com.jd.unalbumwidget.R;

public class VideoPlayer extends FrameLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, View.OnClickListener {

	private Context context;

	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private OnClickListener clickListener;
	private Uri videoUri;

	public TextureVideoView videoView;
	private SimpleDraweeView coverView;
	private LinearLayout loadingView;

	private int savedPosition = 0;
	/**
	 * Position seen at the previous progress tick, compared with savedPosition to detect a stall.
	 */
	private int lastPosition = 0;
	public int lastDuration;
	public int cachedDuration;
	/**
	 * Buffer percent times 10, so 1000 means fully buffered.
	 */
	private int bufferPercentTimes10 = 0;
	private boolean stoppedByUser = false;
	private int pendingSeekPosition = 0;
	private boolean prepared = false;
	private boolean loadingShown = false;

	public VideoPlayer(Context context) {
		super(context);
		initView();
	}

	public VideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(21)
	public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
		this.preparedListener = onPreparedListener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	/**
	 * Overridden so the listener is not set on this layout itself; onClick calls it when the inner
	 * video view is clicked.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.clickListener = l;
	}

	/**
	 * Removes queued ERROR messages before stopping, so no error toast shows after release.
	 */
	public void release() {
		stoppedByUser = true;
		handler.removeMessages(ERROR);
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	private final static int UPDATE_PROGRESS = 2;
	private final static int ERROR = 3;

	/**
	 * No Looper is passed, so messages run on the looper of the thread that builds the view.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_PROGRESS:
				int duration = updateProgress();
				if (videoView.isPlaying()) {
					// Aligns the next tick to the next whole second of playback: at position 2350
					// the delay is 650 ms. The loop ends by itself once the video stops playing.
					sendMessageDelayed(obtainMessage(UPDATE_PROGRESS), 1000 - duration % 1000);
				}
				break;
			case ERROR:
				Toast.makeText(context, "视频君走失了,我们正在寻找...", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Wires this class in as the video view's listener for prepared, error, completion, seek and
	 * info events and for clicks.
	 */
	private void initView() {
		context = getContext();
		inflate(context, R.layout.lib_sdk_video_player, this);
		coverView = (SimpleDraweeView) findViewById(R.id.loadingCover);
		videoView = (TextureVideoView) findViewById(R.id.videoView);
		loadingView = (LinearLayout) findViewById(R.id.loading);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnSeekCompleteListener(this);
		videoView.setOnInfoListener(this);
		videoView.setOnClickListener(this);
	}

	public void setVideoUri(Uri uri) {
		if (uri == null)
			return;
		videoUri = uri;
		videoView.setVideoUri(videoUri);
	}

	/**
	 * lastPosition is reset so the first tick compares against 0. With a pending seek, starting is
	 * left to onSeekComplete.
	 */
	public void start() {
		stopProgressUpdates();
		AudioHelper.setAudioEnabled(getContext(), true);
		lastPosition = 0;
		if (pendingSeekPosition <= 0) {
			videoView.start();
			// Runs a progress tick at once, and that tick keeps rescheduling while the video
			// plays.
			handler.sendEmptyMessage(UPDATE_PROGRESS);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					coverView.setVisibility(View.GONE);
				}
			}, 100L);

		}
	}

	public void pause() {
		stopProgressUpdates();
		videoView.pause();
	}

	/**
	 * The cover is shown again unless VideoCoverConfig disables covers.
	 */
	public void stop() {
		videoView.stopPlayback();
		if (!VideoCoverConfig.isCoverDisabled())
			coverView.setVisibility(View.VISIBLE);
	}

	public void setCoverBitmap(Bitmap bitmap) {
		if (null == bitmap) return;
		coverView.setImageBitmap(bitmap);
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	/**
	 * Also hides the loading indicator, since no tick would clear it otherwise.
	 */
	private void stopProgressUpdates() {
		handler.removeMessages(UPDATE_PROGRESS);
		handler.removeMessages(ERROR);
		hideLoading();
	}

	private Activity getActivity() {
		return (Activity) context;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The caller's listener runs before the rewind, and lastDuration takes the duration cached at
	 * the last tick.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (this.completionListener != null) {
			this.completionListener.onCompletion(mp);
		}
		lastDuration = getDuration();
		videoView.seekTo(0);
		coverView.setVisibility(View.VISIBLE);
		stopProgressUpdates();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopProgressUpdates();
		Toast.makeText(context, "视频君走失了我们正在寻找...", 0).show();
		return true;
	}

	/**
	 * The loop is cleared before being restarted so only one chain of ticks runs. Since
	 * TextureVideoView starts a requested play before forwarding this event, the first tick
	 * already sees the video playing.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		handler.removeMessages(UPDATE_PROGRESS);
		handler.sendEmptyMessage(UPDATE_PROGRESS);
		hideLoading();
		hideLoading();
		if (pendingSeekPosition > 0) {
			videoView.seekTo(pendingSeekPosition);
		}
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
	}

	/**
	 * The local duration holds the current position. When the video view is not ready,
	 * cachedDuration becomes -1 while the saved position and buffer stay unchanged.
	 */
	private int updateProgress() {
		int duration = videoView.getCurrentPosition();
		cachedDuration = videoView.getDuration();
		if (cachedDuration > 0) {
			savedPosition = duration;
			if (duration != 0) lastDuration = duration;
			bufferPercentTimes10 = videoView.getBufferPercentage() * 10;
		}
		checkBuffering();
		return duration;
	}

	/**
	 * Example: while playing with the buffer below 100%, ticks reading 4000 then 4000 show the
	 * loading indicator, and a next reading of 5000 hides it.
	 */
	private void checkBuffering() {
		if (videoView.isPlaying() && bufferPercentTimes10 != 1000) {
			if (lastPosition == savedPosition && !loadingShown) {
				showLoading();
			} else if (lastPosition != savedPosition && loadingShown) {
				hideLoading();
			}
		}
		lastPosition = savedPosition;
	}

	/**
	 * Acts only for a seek made from onPrepared's pending position. Clearing the position means
	 * later seeks, such as the rewind in onCompletion, do not start playback.
	 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		if (pendingSeekPosition <= 0)
			return;
		videoView.start();
		handler.removeMessages(UPDATE_PROGRESS);
		handler.sendEmptyMessage(UPDATE_PROGRESS);
		pendingSeekPosition = 0;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Hides the cover on the first rendered frame; returning true marks the info as handled.
		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			coverView.setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * Does nothing before the first prepare, so a stall check cannot show the indicator during the
	 * initial load.
	 */
	public void showLoading() {
		if (!prepared)
			return;
		if (!loadingShown) {
			loadingView.setVisibility(VISIBLE);
		}
		loadingShown = true;
	}

	public void hideLoading() {
		if (loadingShown) {
			loadingView.setVisibility(View.GONE);
			handler.removeMessages(ERROR);
		}
		loadingShown = false;
	}

	/**
	 * Returns the value cached by the last progress tick, which is -1 if that tick ran while the
	 * video view was not ready.
	 */
	public int getDuration() {
		return cachedDuration;
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null)
			clickListener.onClick(v);
	}
}
