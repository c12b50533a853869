/*
 * Shows one album item in a pager, either as a zoomable still image or as a video with a generated
 * cover frame. onCreate reads the item from the arguments, onCreateView binds the views, and init
 * then picks the image path or the video path. For a video, a worker thread builds the cover and
 * posts a message that hands it to the player. The isPaused, isPlayed and adapterStart flags are
 * shared by the start, pause and stop methods and by the lifecycle callbacks.
 */
package com.jd.lib.unification.album.frag;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import android.text.TextUtils;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.mInterface.IBack;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.lib.unification.video.view.VideoPlayer;
import com.weltetia.common.widget.image.UnNetTouchImageView;

public class PreviewPictureFragment extends Fragment implements View.OnClickListener{

	private LocalMedia localMedia;
	private String path = "";
	@Nullable
	private UnNetTouchImageView touchImageView;
	@Nullable
	private VideoPlayer videoView;
	private ImageView videoIcon;

	private Bitmap coverBitmap;
	private static final int CREATE_THUM_SUCCESS = 200;
	private boolean isPlayed = false;
	private boolean isVideo ;
	private boolean isPaused;
	/**
	 * Set by adapterStart() so that the first automatic start waits for the opening animation.
	 * startVideoAfterInitAnimationEnd clears it once playback begins, and while it is true
	 * onResume leaves the play icon hidden.
	 */
	private boolean adapterStart = false;

	public static PreviewPictureFragment newInstance(LocalMedia localMedia){
		PreviewPictureFragment mFragment = new PreviewPictureFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("localMedia",localMedia);
		mFragment.setArguments(bundle);
		return mFragment;
	}

	public void adapterStart(){
		adapterStart = true;
	}
	/**
	 * Runs on the main thread. The delayed message from init's worker thread lands here, and the
	 * cover goes to the player only while the fragment is attached and both views exist.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == CREATE_THUM_SUCCESS && getActivity() != null && videoView != null && touchImageView != null){
				if(coverBitmap != null){
					videoView.setCoverBitmap(coverBitmap);
				}

			}
			return false;
		}
	});

	/**
	 * A video page always allows drag-down. An image page allows it only when it is not zoomed,
	 * and never before the views exist.
	 */
	public boolean canDropDown(){
		if(isVideo){
			return true;
		}
		return touchImageView != null && !touchImageView.isZoomed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if(bundle != null){
			localMedia = bundle.getParcelable("localMedia");
		}
		// Falls back to an empty item so later getPath calls never meet a null localMedia. With an
		// empty path, init skips both branches.
		if(localMedia == null){
			localMedia = new LocalMedia("",0,false,"");
		}
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lib_album_layout_preview_video, null);
		videoView = view.findViewById(R.id.video_view);
		videoView.setBackgroundColor(Color.TRANSPARENT);
		touchImageView = view.findViewById(R.id.touch_view);
		videoIcon = view.findViewById(R.id.ic_play_flag);
		touchImageView.setOnClickListener(this);
		videoView.setOnClickListener(this);
		view.setOnClickListener(this);
		videoIcon.setOnClickListener(this);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mk) {
				videoIcon.setVisibility(View.VISIBLE);
				isPaused = true;
			}
		});
		init();
		return view;
	}

	@Override
	public void onDestroy() {
		if(coverBitmap != null && !coverBitmap.isRecycled()){
			coverBitmap.recycle();
			coverBitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Returns at once if called before onCreateView has bound the views.
	 */
	public void init(){
		if(videoView == null || touchImageView == null){
			return;
		}
		path = localMedia.getPath();
		isVideo = PictureMimeType.isVideo(localMedia.getPictureType());
		videoView.setVideoUri(Uri.parse(path));
		if(!TextUtils.isEmpty(path)){
			if(isVideo){
				// build the cover off the main thread, then hand it to the player
				new Thread(){
					@Override
					public void run() {
						super.run();
						coverBitmap = createVideoThumbnail(path);
						handler.sendEmptyMessageDelayed(CREATE_THUM_SUCCESS,300);
					}
				}.start();

			}else{
				videoView.setVisibility(View.GONE);
				videoIcon.setVisibility(View.GONE);
				touchImageView.setImage("file://" + path);
			}
		}
	}

	/**
	 * A page that is paused or is not a video is left as it is. The flag is reset so that the next
	 * startVideo reloads the uri and cover instead of resuming.
	 */
	public void stopVideo() {
		if (videoView == null || touchImageView == null || isPaused || !isVideo) {
			isPaused = false;
			return;
		}
		if (videoView.isPlaying()) {
			videoView.stop();
			touchImageView.setVisibility(View.VISIBLE);
		}
	}

	public void pauseVideo() {
		if (videoView == null || touchImageView == null || !isVideo) {
			return;
		}
		if (videoView.isPlaying()) {
			isPaused = true;
			videoView.pause();
			videoIcon.setVisibility(View.VISIBLE);
			touchImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resuming after a pause skips the reload so playback goes on from where it stopped. A fresh
	 * start sets the uri and cover again before starting.
	 */
	public void startVideo() {
		if (videoView == null || touchImageView == null || !isVideo) {
			return;
		}
		if (!videoView.isPlaying()) {
			if(!isPaused){
				//未播放
				videoView.setVideoUri(Uri.parse(path));
				videoView.setCoverBitmap(coverBitmap);
			}
			videoView.start();
			isPaused = false;
			isPlayed = true;
			videoIcon.setVisibility(View.GONE);
			touchImageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isVideo && !adapterStart && videoView != null && !videoView.isPlaying()) {
			videoIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		stopVideo();
	}

	/**
	 * Only the first start after adapterStart() runs. Once isPlayed is true, later calls do
	 * nothing.
	 */
	public void startVideoAfterInitAnimationEnd(){
		if(!isVideo || !adapterStart || isPlayed ){
			return;
		}
		if(videoView != null && !videoView.isPlaying()){
			startVideo();
			adapterStart = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public Bitmap createVideoThumbnail(String url) {
		if(TextUtils.isEmpty(url))
			return null;
		Bitmap bitmap = null;
		String path = url;
		if(url.startsWith("file://")){
			path = url.replace("file://", "");
		}
		bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		// The play icon starts a video. A tap anywhere else asks the host activity, if it
		// implements IBack, to go back with the code "3".
		if(v.getId() == videoIcon.getId()){
			if(isVideo){
				startVideo();
			}
		}else {
			if(getActivity() instanceof IBack){
				((IBack)getActivity()).onCooActivityBack("3");
			}
		}
	}

	/**
	 * Null only while localMedia is unset, that is, before onCreate has run.
	 */
	public String getUri() {
		if(localMedia != null){
			return localMedia.getPath();
		}
		return null;
	}
}
