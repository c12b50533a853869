/*
 * Shows a MediaPlayer's video on a TextureView and tracks the player with two ints: currentState
 * is where the player is, and targetState is what callers asked for. Playback can open only once
 * both a Uri and a Surface exist, so setVideoUri and onSurfaceTextureAvailable both lead to
 * openVideo. A start() made too early is only recorded in targetState. The private MediaPlayer
 * listeners update the states, scale the frame with a Matrix once the video size is known, and
 * then forward each event to the listener the caller set.
 */
package com.jd.unalbumwidget.video.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.jd.push.AudioHelper;
import com.jd.push.PlaybackSettings;

public class TextureVideoView extends TextureView implements
		TextureView.SurfaceTextureListener,
		Handler.Callback {
	
	private final String simpleClassName = TextureVideoView.class.getSimpleName();
	private Context appContext;
	/**
	 * One of the STATE_ values, moved on by openVideo, the player callbacks, start and pause.
	 */
	private int currentState = 0;
	private int videoWidth;
	private int videoHeight;
	/**
	 * What the caller last asked for; STATE_PLAY here makes preparedHandler and
	 * onSurfaceTextureAvailable start playback as soon as the player can.
	 */
	private int targetState = 0;
	/**
	 * Last percent from the buffering callback, reported by getBufferPercentage only while in a
	 * playback state.
	 */
	private int bufferPercent;
	
	/**
	 * Wraps the TextureView's SurfaceTexture; it is null until onSurfaceTextureAvailable and again
	 * after the texture is destroyed, and openVideo does nothing while it is null.
	 */
	private Surface surface;
	private Uri videoUri;
	private MediaPlayer mediaPlayer;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnInfoListener infoListener;
	private MediaPlayer.OnSeekCompleteListener seekCompleteListener;
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
	private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
	
	/**
	 * When true, openVideo sets the player volume to 0 and passes the opposite flag to
	 * AudioHelper.
	 */
	private boolean muted = false;
	private boolean fitInside = true;//是否完整显示视频,false表示视频剪裁显示

	public TextureVideoView(Context context) {
		super(context);
		initVideoView();
	}

	public TextureVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView();
	}

	public TextureVideoView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initVideoView();
	}

	@TargetApi(21)
	public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initVideoView();
	}

	/**
	 * Registers this view for its own surface callbacks; without this, surface would stay null and
	 * no video would open.
	 */
	private void initVideoView() {
		setSurfaceTextureListener(this);
		appContext = getContext();
	}

	/**
	 * Resets, releases and drops the player and marks it idle. When the flag is false, targetState
	 * is kept so that a pending play request survives a reopen.
	 */
	private void releaseMediaPlayer(boolean cleartargetstate) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			if (cleartargetstate) {
				targetState = STATE_IDLE;
			}
		}
	}

	public void setVideoUri(Uri uri) {
		videoUri = uri;
		openVideo();
	}

	/**
	 * Does nothing unless both the Uri and the Surface exist, and skips a second open while a
	 * prepare is already running.
	 */
	private void openVideo() {
		if (videoUri == null || surface == null)
			return;
		if (currentState != STATE_PREPARING) {
			if(PlaybackSettings.getInstance().isAudioControlEnabled()) {
				AudioHelper.setAudioEnabled(appContext, !muted);
			}
			// Any earlier player is torn down first, so each open starts from a fresh MediaPlayer.
			releaseMediaPlayer(false);
			try {
				if (mediaPlayer == null)
					mediaPlayer = new MediaPlayer();
				mediaPlayer.setSurface(surface);
				// The private handlers are installed rather than the caller's listeners, so state
				// is updated before each event is forwarded.
				mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateHandler);
				mediaPlayer.setOnCompletionListener(completionHandler);
				mediaPlayer.setOnErrorListener(errorHandler);
				mediaPlayer.setOnInfoListener(infoHandler);
				mediaPlayer.setOnSeekCompleteListener(seekCompleteHandler);
				mediaPlayer.setOnPreparedListener(preparedHandler);
				mediaPlayer.setDataSource(appContext, videoUri);
				mediaPlayer.setOnVideoSizeChangedListener(videoSizeHandler);
				if (muted) {
					mediaPlayer.setVolume(0, 0);
				}
				// Prepares in the background; preparedHandler then moves the state on to
				// STATE_PREPARED.
				mediaPlayer.prepareAsync();
				currentState = STATE_PREPARING;
			} catch (Exception e) {
				// A failure in any step above reaches the caller's error listener as
				// MEDIA_ERROR_UNKNOWN and leaves the view in STATE_ERROR with no player.
				if (errorListener != null)
					errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				releaseMediaPlayer(false);
				currentState = STATE_ERROR;
			}
		}
	}

	/**
	 * Unlike releaseMediaPlayer, this sets targetState to STATE_RELEASE, so a later
	 * onSurfaceTextureAvailable does not reopen the video until start is called again.
	 */
	public void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			currentState = STATE_IDLE;
			targetState = STATE_RELEASE;
		}
	}

	/**
	 * Scales the video to cover the whole view, cropping the overflow. preScale undoes the default
	 * stretch to view size, preTranslate centres the native-size frame, and postScale grows it
	 * about the centre by the larger ratio. For a 1080x1920 view and 1920x1080 video, the ratios
	 * are 0.5625 and about 1.778, so the frame becomes about 3413x1920 and its sides are cut off.
	 */
	private void applyCenterCrop() {
		float videoWidthRatio = getWidth() / ((float) videoWidth);
		float videoHeightRatio = getHeight() / ((float) videoHeight);
		Matrix matrix = new Matrix();
		float preScaleWidth = Math.max(videoWidthRatio, videoHeightRatio);
		matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
		matrix.preScale(videoWidth / (float) getWidth(), videoHeight / (float) getHeight());
		matrix.postScale(preScaleWidth, preScaleWidth, getWidth() / 2, getHeight() / 2);
		setTransform(matrix);
		postInvalidate();
	}

	/**
	 * Same mapping as applyCenterCrop, but scaled by the smaller ratio so the whole frame fits.
	 * With a 1080x1920 view and 1920x1080 video that ratio is 0.5625, giving a 1080x607.5 frame
	 * centred with bars above and below.
	 */
	private void applyFitCenter() {
		float videoWidthRatio = getWidth() / ((float) videoWidth);
		float videoHeightRatio = getHeight() / ((float) videoHeight);
		Matrix matrix = new Matrix();
		matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
		matrix.preScale(videoWidth / (float) getWidth(), videoHeight / (float) getHeight());

		if (videoWidthRatio >= videoHeightRatio)
			matrix.postScale(videoHeightRatio, videoHeightRatio, getWidth() / 2, getHeight() / 2);
		else
			matrix.postScale(videoWidthRatio, videoWidthRatio, getWidth() / 2, getHeight() / 2);
		setTransform(matrix);
		postInvalidate();
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener infoListener) {
		this.infoListener = infoListener;
	}

	public void setOnSeekCompleteListener(
			MediaPlayer.OnSeekCompleteListener seekCompleteListener) {
		this.seekCompleteListener = seekCompleteListener;
	}

	public void setOnVideoSizeChangedListener(
			MediaPlayer.OnVideoSizeChangedListener videoSizeChangeListener) {
		videoSizeChangedListener = videoSizeChangeListener;
	}

	public void setOnBufferingUpdateListener(
			MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
		this.bufferingUpdateListener = bufferingUpdateListener;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * True when a player exists and the state is not error, idle or preparing, that is, after
	 * prepare has finished.
	 */
	private boolean isInPlaybackState() {
		return mediaPlayer != null && currentState != STATE_ERROR
				&& currentState != STATE_IDLE && currentState != STATE_PREPARING;
	}

	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateHandler = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			bufferPercent = percent;
			if (bufferingUpdateListener != null)
				bufferingUpdateListener.onBufferingUpdate(mp, percent);
		}
	};

	/**
	 * Reads the size from the player rather than from the callback arguments. It then reapplies
	 * the fit or crop transform, since a TextureView otherwise stretches the frame to its own
	 * size.
	 */
	MediaPlayer.OnVideoSizeChangedListener videoSizeHandler = new MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			videoHeight = mp.getVideoHeight();
			videoWidth = mp.getVideoWidth();
			if (fitInside)
				applyFitCenter();
			else
				applyCenterCrop();

			if (videoSizeChangedListener != null)
				videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
		}
	};

	/**
	 * Only currentState changes; targetState keeps its value.
	 */
	MediaPlayer.OnCompletionListener completionHandler = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			currentState = STATE_COMPLETE;
			if (completionListener != null)
				completionListener.onCompletion(mp);
		}
	};

	MediaPlayer.OnErrorListener errorHandler = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			currentState = STATE_ERROR;
			targetState = STATE_ERROR;
			if (errorListener != null)
				errorListener.onError(mp, what, extra);
			// Returning true stops MediaPlayer from calling its completion listener after an
			// error, whatever the outer listener returned.
			return true;
		}
	};

	MediaPlayer.OnInfoListener infoHandler = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			if (infoListener != null)
				infoListener.onInfo(mp, what, extra);
			return false;
		}
	};

	MediaPlayer.OnSeekCompleteListener seekCompleteHandler = new MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			if (seekCompleteListener != null)
				seekCompleteListener.onSeekComplete(mp);
		}
	};

	/**
	 * start() runs before the caller's listener, so a requested play is already under way when
	 * that listener sees the event. The measure and requestLayout calls then let layout react to
	 * the now known video size.
	 */
	MediaPlayer.OnPreparedListener preparedHandler = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			currentState = STATE_PREPARED;
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			if (targetState == STATE_PLAY)
				start();
			if (preparedListener != null) {
				preparedListener.onPrepared(mp);
			}
			measure(videoWidth, videoHeight);
			requestLayout();
		}
	};

	/**
	 * The video opens here only when start was already requested; otherwise it waits for a later
	 * call that reaches openVideo.
	 */
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		this.surface = new Surface(surface);
		if (TextureVideoView.STATE_PLAY == targetState) {
			openVideo();
			start();
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	/**
	 * Stops the player before releasing the Surface it draws into.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		stopPlayback();
		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}
		// Returning true lets the TextureView release the SurfaceTexture.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	/**
	 * Plays at once when prepared; otherwise it only records the request, which preparedHandler or
	 * onSurfaceTextureAvailable carries out.
	 */
	public void start() {
		if (isInPlaybackState()) {
			currentState = STATE_PLAY;
			mediaPlayer.start();
		} else {
			targetState = STATE_PLAY;
		}
	}

	public void pause() {
		if (isInPlaybackState()) {
			mediaPlayer.pause();
			currentState = STATE_PAUSE;
		}
		// Set even when the player is not ready, which cancels a pending request to play.
		targetState = STATE_PAUSE;
	}

	/**
	 * Ignored, not queued, while the player is not ready.
	 */
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
		}
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	/**
	 * Returns -1 until prepared; in the same case getCurrentPosition returns 0 and
	 * getBufferPercentage returns -1.
	 */
	public int getDuration() {
		if (isInPlaybackState()) {
			return mediaPlayer.getDuration();
		}
		return -1;
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	public int getBufferPercentage() {
		if (isInPlaybackState())
			return bufferPercent;
		return -1;
	}

	/**
	 * Message what 1 reopens the video; returning false lets the Handler's own handleMessage run
	 * as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			openVideo();
			break;
		}
		return false;
	}

	/**
	 * targetState is set to IDLE, PLAY, PAUSE, ERROR or RELEASE, and currentState to every value
	 * except RELEASE.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAY = 3;
	private static final int STATE_PAUSE = 4;
	private static final int STATE_COMPLETE = 5;
	private static final int STATE_RELEASE = 6;
}
