/*
 * Previews the edited timeline, lets the user name the result, and compiles it to an mp4,
 * optionally followed by a second mp4 that is handed to the host notifier for upload. A save tap
 * runs saveCheckTimeLine (12 to 90 second rule), then checkSaveName (offers a random name when
 * empty), then saveUpload. saveUpload starts the first compile, and compileCallback chains the
 * second compile when upload is wanted before gotoWorksActivity checks size and calls gotoUpload.
 * Upload progress returns through the MessageObserve registered in initMessageObserve. isPlaying
 * is shared by the play button, seek bar, playback callback and a 100 ms timer that refreshes the
 * position through mHandler.
 */
package com.soltevio.nvsellershowsdk.edit;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.nvsellershowsdk.jm.JmResult;
import com.soltevio.nvsellershowsdk.jm.MessageObserve;
import com.soltevio.nvsellershowsdk.jm.TmApp;
import com.soltevio.nvsellershowsdk.works.DraftActivity;
import com.soltevio.util.AppManager;
import com.soltevio.util.FileUtil;
import com.soltevio.util.NetWorkUtil;
import com.soltevio.util.Util;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONObject;

public class GenerateActivity extends BaseActivity {
	private static final String TAG = GenerateActivity.class.getName();
	/**
	 * Message code the timer task posts to mHandler while playing.
	 */
	static private final int UPDATE_CURLABEL = 0;
	/**
	 * Values for mVideoType: edit mode 0 selects the main image type and any other mode selects
	 * the detail type.
	 */
	static final private int MAIN_IMAGE_VIDEO_TYPE = 0;
	static final private int DETAIL_VIDEO_TYPE = 1;

	private NvsTimeline mTimeline;
	/**
	 * Name length cap enforced by MyWatcher.afterTextChanged.
	 */
	int mMaxLenth = 50;
	private NvsStreamingContext mStreamingContext;
	private NvsLiveWindow mNvsLiveWindow;
	private TextView mCurLabel;
	private TextView mDurLabel;
	private SeekBar mProgressSeekBar;
	private ImageButton mPlayBtn;
	private Button mSaveLocalBtn;
	private Button mSaveUploadBtn;
	private ProgressDialog mProgressDialog;
	private EditText mGoodsIdEditText;
	private boolean isPlaying;
	private boolean isExpanded;
	/**
	 * Compile-run flags read by compileCallback. isNeedUpload selects one or two compiles,
	 * isCompileLocalCompleted marks the second pass, and isCanceled is set by the progress
	 * dialog's cancel button.
	 */
	private boolean isNeedUpload;
	private boolean isCompileLocalCompleted;
	private boolean isCanceled;
	private int mVideoType = DETAIL_VIDEO_TYPE;
	private long mCoverTimeStamp;
	/**
	 * Read from the "editMode" extra. 0 lays the preview out square, 1 as 16:9 and 2 as 9:16.
	 */
	private int mEditMode;
	/**
	 * Output of the first compile, named after the typed name. It is sent in the works broadcast
	 * and deleted on cancel or failure.
	 */
	private String mCompileVideoPath;
	/**
	 * Output of the second compile, made only when uploading. It is the file passed to the
	 * notifier.
	 */
	private String mUploadVideoPath;
	private String mCoverFilePath;
	private String draftPath;
	private String draftJson;
	private String draftName;
	private View divider_thick_view;
	private Button mNextBtn;
	private ProgressDialog mUpLoadProgressDialog;
	private MessageObserve mMessageObserve;
	private Handler mHandler;
	private Timer mTimer;
	private TimerTask mTimerTask;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initExtraData must run first because initView reads mEditMode, draftName and mTimeline's
		// duration. initField then builds mHandler and starts the timer.
		initExtraData();
		initView();
		initField();
		mStreamingContext = NvsStreamingContext.getInstance();
		mStreamingContext.connectTimelineWithLiveWindow(mTimeline, mNvsLiveWindow);
		mStreamingContext.setPlaybackCallback(playbackCallback);
		mStreamingContext.setCompileCallback(compileCallback);
		// Seek bar units are milliseconds, so 500 places the preview at 500 ms. For a 30 s
		// timeline the max is 30000 and seekTimeline seeks to 500000 µs.
		mProgressSeekBar.setProgress(500);
		seekTimeline();
	}

	private void initView() {
		setContentView(R.layout.activity_generate);
		// Registers the upload observer before views are built. It only touches
		// mUpLoadProgressDialog once an upload has created it.
		initMessageObserve();

		ImageButton back_btn = (ImageButton) this.findViewById(R.id.left_back);
		TextView title_tv = (TextView)this.findViewById(R.id.left_title);

		mNextBtn = (Button) findViewById(R.id.right_edit);
		mNextBtn.setVisibility(View.VISIBLE);
		mNextBtn.setText(R.string.save_draft);
		mNextBtn.setOnClickListener(clickListener);

		divider_thick_view = findView(R.id.divider_thick);

		title_tv.setText(R.string.publish);
		back_btn.setOnClickListener(this.clickListener);
		title_tv.setOnClickListener(this.clickListener);

		mNvsLiveWindow = (NvsLiveWindow) findViewById(R.id.nvsLiveWindow);
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mNvsLiveWindow.getLayoutParams();
		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Sizes the live window to the edit mode's aspect ratio using the screen width as the
		// reference side.
		if (mEditMode == 0) {
			Log.d(TAG, params.dimensionRatio);
			params.dimensionRatio = "h,1:1";
			params.height = screenWidth;
		} else if (mEditMode == 1) {
			Log.d(TAG, params.dimensionRatio);
			// For a 1080 px wide screen: height = 1080*9/16 = 607 after truncation, and topMargin
			// = (1080-607)/2 = 236. This centres the strip in a square area, and the divider below
			// gets the same margin.
			params.height = (int) (screenWidth * 1.0 * 9 / 16);
			params.dimensionRatio = "h,16:9";
			params.topMargin = (screenWidth - params.height) / 2;
			params.bottomMargin = params.topMargin;
			ConstraintLayout.LayoutParams divider_thick_params = (ConstraintLayout.LayoutParams) divider_thick_view.getLayoutParams();
			divider_thick_params.topMargin = params.topMargin;
			divider_thick_view.setLayoutParams(divider_thick_params);
		} else if (mEditMode == 2) {
			params.height = screenWidth;
			// Portrait mode keeps full width as height. For 1080 that gives a window 607 wide and
			// 1080 high.
			params.width = (int) (screenWidth * 1.0 * 9 / 16);
			params.dimensionRatio = "w,9:16";
		}
		mNvsLiveWindow.setLayoutParams(params);
		mNvsLiveWindow.setOnClickListener(clickListener);

		mPlayBtn = (ImageButton) findViewById(R.id.playBtn);
		mPlayBtn.setOnClickListener(clickListener);
		mCurLabel = (TextView) findViewById(R.id.curLabel);
		mCurLabel.setText(R.string.fake_time_label);
		mDurLabel = (TextView) findViewById(R.id.durLabel);
		mProgressSeekBar = (SeekBar) findViewById(R.id.progress_seekBar);
		mProgressSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

		mGoodsIdEditText = (EditText) findView(R.id.good_id_textedit);
		mGoodsIdEditText.addTextChangedListener(new MyWatcher());
		if (draftName != null) {
			// The watcher is already attached, so a restored draft name passes through
			// stringFilter and the length cap.
			mGoodsIdEditText.setText(draftName);
		}
		mGoodsIdEditText.setSelection(mGoodsIdEditText.getText().length());

		isExpanded = false;

		mSaveLocalBtn = (Button) findViewById(R.id.save_local_btn);
		mSaveUploadBtn = (Button) findViewById(R.id.save_upload_btn);
		mSaveLocalBtn.setOnClickListener(clickListener);
		mSaveUploadBtn.setOnClickListener(clickListener);
		if (mEditMode == 0) {
			mVideoType = MAIN_IMAGE_VIDEO_TYPE;
		} else {
			mVideoType = DETAIL_VIDEO_TYPE;
		}

		// The timeline duration is in microseconds. Dividing by 1000 makes the seek bar range
		// milliseconds, matching every progress*1000L conversion back.
		mProgressSeekBar.setMax((int) (mTimeline.getDuration() / 1000));
		mDurLabel.setText(Util.formatTimeStrWithUs(mTimeline.getDuration()));

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setTitle(getString(R.string.tip));
		mProgressDialog.setMax(100);
		mProgressDialog.setMessage(getString(R.string.keep_running_front));
		// Cancel dismisses the dialog, sets isCanceled and stops the streaming context. The
		// compile callbacks then read isCanceled to delete the partial outputs.
		mProgressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mProgressDialog.dismiss();
				isCanceled = true;
				mStreamingContext.stop();
			}
		});
	}

	private void initMessageObserve() {
		// Without a host app or notifier no observer is registered. mMessageObserve stays null, so
		// onDestroy skips removal.
		if (TmApp.getInstance() == null || TmApp.getInstance().getTmNotifier() == null) {
			return;
		}

		mMessageObserve = new MessageObserve() {
			@Override
			public boolean handResult(JmResult result) {
				// Only results with id 1 are handled. argInt -1 means failure, 100 means done and
				// any other value is a percent. Returning true marks the result as consumed; other
				// ids return false.
				if (result.id == 1) {
					//上传中
					if (result.argInt == -1) {
						closeUploadProgressDialog();
						Log.i(TAG, "upload fail " + result.resultMsg);
						String errMsg = getResources().getString(R.string.upload_failed);
						// A non-empty message from the host replaces the generic failure text.
						if (result.resultMsg != null && !result.resultMsg.isEmpty()) {
							errMsg = result.resultMsg;
						}
						showAlertDialog(errMsg);
					} else if (result.argInt == 100) {
						closeUploadProgressDialog();
						askGoWhere();
					} else {
						mUpLoadProgressDialog.setProgress(result.argInt);
					}
					return true;
				}
				return false;
			}
		};
		TmApp.getInstance().addObserve(mMessageObserve);
	}

	private void gotoUpload(String videoFilePath) {
		// The upload compile has a random file name; the host gets the name of the local video,
		// which the user typed.
		String fileName = FileUtil.getDisplayNameFromPath(mCompileVideoPath);
		showUploadProgressDialog(GenerateActivity.this, "上传文件", 100L);
		TmApp.getInstance().getTmNotifier().upload(videoFilePath, fileName);
	}

	private void showUploadProgressDialog(Context context, String title, long maxLength) {
		// Closes any earlier dialog before the field is replaced, so only one upload dialog is
		// shown.
		closeUploadProgressDialog();
		mUpLoadProgressDialog = new ProgressDialog(context);
		mUpLoadProgressDialog.setProgressPercentFormat(null);
		mUpLoadProgressDialog.setProgress(0);
		// The long is turned into an int through its decimal string. A value outside int range
		// would throw NumberFormatException.
		mUpLoadProgressDialog.setMax(Integer.valueOf("" + maxLength));
		mUpLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mUpLoadProgressDialog.setIndeterminate(false);
		mUpLoadProgressDialog.setCancelable(false);
		mUpLoadProgressDialog.setTitle(title);
		mUpLoadProgressDialog.show();
	}

	private void closeUploadProgressDialog() {
		if (mUpLoadProgressDialog != null) {
			mUpLoadProgressDialog.dismiss();
		}
	}

	private void initField() {
		isPlaying = false;
		// The handler is created on the main thread in onCreate, so the timer thread's messages
		// update views on the UI thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case UPDATE_CURLABEL:

						// Current position in microseconds is divided by 1000 to match the
						// millisecond seek bar.
						mProgressSeekBar.setProgress((int) (mStreamingContext.getTimelineCurrentPosition(mTimeline) / 1000));
						updateCurLabel();
						break;

					default:
						break;

				}
			}
		};
		initTimerTask();
	}

	private void initExtraData() {
		Intent extraIntent = getIntent();
		Bundle extras = extraIntent.getExtras();
		// The timeline comes from the shared Util instance, not the intent. The extras bundle must
		// carry draftJson, draftPath, name and editMode.
		mTimeline = Util.instance().getEditTimeLine();
		draftJson = extras.getString("draftJson");
		draftPath = extras.getString("draftPath");
		draftName = extras.getString("name");
		mEditMode = extras.getInt("editMode");
	}

	private void saveDraft() throws Exception {
		// Replaces only the "name" field of the draft JSON with the current text and writes the
		// whole object back to draftPath. Callers catch any exception.
		JSONObject json = new JSONObject(draftJson);
		json.put("name", mGoodsIdEditText.getText().toString());
		Util.writeDraftFile(draftPath, json.toString());
	}

	private void showSecondToast(NvsTimeline theTimeline) {
		if (theTimeline.getDuration() < 12000000 || theTimeline.getDuration() > 90000000) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GenerateActivity.this);
			builder.setTitle(R.string.tip).setMessage(R.string.toast_seconds);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back and title both finish the screen. The draft button needs a name, and an empty
			// one goes through checkSaveName's dialog, which can fill a random name.
			if (v.getId() == R.id.left_back) {
				finish();
			} else if (v.getId() == R.id.left_title) {
				finish();
			} else if (v.getId() == R.id.playBtn) {
				doPlayAndStop();
			} else if (v.getId() == R.id.save_local_btn) {
				saveCheckTimeLine(R.id.save_local_btn);
			} else if (v.getId() == R.id.save_upload_btn) {
				saveCheckTimeLine(R.id.save_upload_btn);
			} else if (v.getId() == R.id.right_edit) {
				if (mGoodsIdEditText.getText().length() == 0) {
					checkSaveName(R.id.right_edit);
					return;
				}
				gotoSaveDraft();
			}
		}
	};
	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user drags seek. Programmatic setProgress calls from the timer or EOF callback
			// land here with fromUser false.
			if (fromUser) {
				if (isPlaying) {
					// Clearing isPlaying stops the timer from posting positions that would fight
					// the drag.
					isPlaying = false;
					updatePlayBtnState();
				}

				// progress*1000L uses long arithmetic so millisecond positions convert to
				// microseconds without int overflow.
				mStreamingContext.seekTimeline(mTimeline, progress * 1000L, 1, 0);
				updateCurLabel();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	};
	private NvsStreamingContext.PlaybackCallback playbackCallback = new NvsStreamingContext.PlaybackCallback() {
		@Override
		public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

		}

		@Override
		public void onPlaybackStopped(NvsTimeline nvsTimeline) {
			isPlaying = false;
			updatePlayBtnState();
		}

		@Override
		public void onPlaybackEOF(NvsTimeline nvsTimeline) {
			// Snaps the bar and label to the full duration, since the last 100 ms timer tick can
			// land before the end.
			mProgressSeekBar.setProgress(mProgressSeekBar.getMax());
			mCurLabel.setText(Util.formatTimeStrWithUs(mTimeline.getDuration()));
		}
	};
	private NvsStreamingContext.CompileCallback compileCallback = new NvsStreamingContext.CompileCallback() {
		@Override
		public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
			// The streaming context is shared, so events for other timelines are ignored.
			if (nvsTimeline.equals(mTimeline)) {
				if (isNeedUpload) {
					// Maps two passes onto one 0–100 dialog. For example, raw 40 in the first pass
					// shows 20, and raw 40 in the second pass shows 70.
					if (isCompileLocalCompleted)
						progress = 50 + progress / 2;
					else
						progress /= 2;
				}
				Log.d(TAG, "compile progress: " + progress);
				mProgressDialog.setProgress(progress);
			}
		}

		@Override
		public void onCompileFinished(NvsTimeline nvsTimeline) {
			if (nvsTimeline.equals(mTimeline)) {
				// On cancel, every output this run may have written is removed: the local file,
				// plus the cover and, once the second pass began, the upload file.
				if (isCanceled) {
					checkDeleteFile(mCompileVideoPath);
					if (isNeedUpload) {
						checkDeleteFile(mCoverFilePath);
						if (isCompileLocalCompleted) {
							checkDeleteFile(mUploadVideoPath);
						}
					}
					Log.d(TAG, "compile canceled");
					showToast(getString(R.string.compile_canceled));
				} else {
					if (!isNeedUpload) {
						Log.d(TAG, "compile succeeded for local");
						mProgressDialog.dismiss();
						gotoWorksActivity(false);
					} else {
						// The first pass has finished, so the flag flips and the second compile is
						// written to a fresh random path. The progress dialog stays open across
						// both passes.
						if (!isCompileLocalCompleted) {
							isCompileLocalCompleted = true;
							checkDeleteFile(mUploadVideoPath);
							mUploadVideoPath = generateUploadVideoPath();
							if (!mStreamingContext.compileTimeline(mTimeline, 0, mTimeline.getDuration(),
									mUploadVideoPath, 1,
									1,
									0)) {
								Log.d(TAG, "start compile upload video failed");
								showAlertDialog(R.string.start_compile_upload_failed);
							}
						} else {
							Log.d(TAG, "compile succeeded for upload ");
							mProgressDialog.dismiss();
							gotoWorksActivity(true);
						}
					}
				}
			}
		}

		@Override
		public void onCompileFailed(NvsTimeline nvsTimeline) {
			// Any failure deletes the local output. The alert tells which pass failed, and only
			// the second pass also removes the upload file.
			if (nvsTimeline.equals(mTimeline)) {
				mProgressDialog.dismiss();
				checkDeleteFile(mCompileVideoPath);
				if (isNeedUpload) {
					if (!isCompileLocalCompleted) {
						Log.d(TAG, "compile failed for upload: compile local failed");
						showAlertDialog(R.string.compile_local_failed);
					} else {
						checkDeleteFile(mUploadVideoPath);
						Log.d(TAG, "compile failed for upload: compile upload failed");
						showAlertDialog(R.string.compile_upload_failed);
					}
				} else {
					Log.d(TAG, "compile failed for local: compile local failed");
					showAlertDialog(R.string.compile_local_failed);
				}
			}
		}
	};

	/**
	 * The timer thread fires every 100 ms from time 0. It only posts to mHandler while isPlaying
	 * is true.
	 */
	private void initTimerTask() {
		mTimer = new Timer();
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				if (isPlaying) {
					mHandler.sendEmptyMessage(UPDATE_CURLABEL);
				}
			}
		};
		mTimer.schedule(mTimerTask, 0, 100);
	}

	private void updateCurLabel() {
		mCurLabel.setText(Util.formatTimeStrWithUs(mStreamingContext.getTimelineCurrentPosition(mTimeline)));
	}

	private void doPlayAndStop() {
		if (isPlaying) {
			isPlaying = false;
			mStreamingContext.stop();
		} else {
			isPlaying = true;
			// If less than 500 ms remains, playback restarts from 0. For a 30,000,000 µs timeline
			// at progress 29700, 30,000,000 - 29,700,000 = 300,000 < 500,000, so the bar resets.
			if (mTimeline.getDuration() - mProgressSeekBar.getProgress() * 1000L < 500 * 1000)
				mProgressSeekBar.setProgress(0);

			// Plays from the seek bar position to the end of the timeline.
			mStreamingContext.playbackTimeline(mTimeline, mProgressSeekBar.getProgress() * 1000L, mTimeline.getDuration(), 1, true, 0);
		}
		updatePlayBtnState();
	}

	/**
	 * Stops playback only when it is running, so compile starts from a stopped preview.
	 */
	private void ensureStop() {
		if (isPlaying) {
			doPlayAndStop();
		}
	}

	private void seekTimeline() {
		mStreamingContext.seekTimeline(mTimeline, mProgressSeekBar.getProgress() * 1000L, 1, 0);
	}

	/**
	 * A cancelled Timer cannot be reused, so onResume builds a new Timer and task through
	 * initTimerTask.
	 */
	private void stopTimerTask() {
		mTimerTask.cancel();
		mTimer.cancel();
		mTimer.purge();
	}

	private void updatePlayBtnState() {
		// Decodes the stop or play icon from resources on each state change.
		int iconId = isPlaying ? R.mipmap.switch_stop : R.mipmap.switch_play;
		Bitmap bm = BitmapFactory.decodeResource(getResources(),iconId);
		mPlayBtn.setImageBitmap(bm);
	}

	private void doExpandVideoType() {
		if (isExpanded) {

			isExpanded = false;
		} else {

			isExpanded = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The timer is cancelled on each pause and playback is stopped, keeping isPlaying
		// consistent with the streaming context.
		stopTimerTask();
		if (isPlaying) {
			doPlayAndStop();
		}
		// The shared streaming context lets go of this screen when it closes, before the screen
		// below sets its own callback again.
		if (isFinishing()) {
			mStreamingContext.setPlaybackCallback(null);
			mStreamingContext.setCompileCallback(null);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		initTimerTask();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cancelling before rebuilding keeps a single timer running even when onCreate or
		// onRestart has just made one.
		stopTimerTask();
		initTimerTask();
	}

	private void showProgressDialog() {
		mProgressDialog.show();
		// The compile dialog is reused across saves, so its progress is reset after showing.
		mProgressDialog.setProgress(0);
	}

	private String generateCompileVideoPath(String name) {
		// The local output file takes the typed name, which gotoUpload later reads back as the
		// display name.
		return Util.instance().getRandomFilePath(0, name, "mp4");
	}

	private String generateCompileVideoPath() {
		return Util.instance().getRandomFilePath(0, "mp4");
	}

	private String generateUploadVideoPath() {
		return Util.instance().getRandomFilePath(4, "mp4");
	}

	private String generateCoverFilePath() {
		return Util.instance().getRandomFilePath(4, "jpg");
	}

	@Override
	protected void onDestroy() {
		// A non-empty name triggers a draft save, with failures only logged. The observer is then
		// removed so later upload results do not reach a destroyed screen.
		super.onDestroy();
		try {
			if (mGoodsIdEditText.getText().toString() != null && !mGoodsIdEditText.getText().toString().isEmpty()) {
				saveDraft();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "保存草稿失败");
		}
		if (mMessageObserve != null) {
			TmApp.getInstance().removeObserve(mMessageObserve);
		}
	}

	private void grabFrameFromTimeline() {
		checkDeleteFile(mCoverFilePath);
		mCoverTimeStamp = mStreamingContext.getTimelineCurrentPosition(mTimeline);
		Bitmap bitmap = mStreamingContext.grabImageFromTimeline(mTimeline, mCoverTimeStamp, new NvsRational(1, 2));
		if (bitmap != null) {
			mCoverFilePath = generateCoverFilePath();
			File cover = new File(mCoverFilePath);
			try {
				FileOutputStream fos = new FileOutputStream(cover);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void checkDeleteFile(String filePath) {
		// Null or empty paths are ignored, so this can run before any compile has set a path.
		if (filePath != null && filePath.length() > 0) {
			Util.deleteFile(filePath);
		}
	}

	private void saveCheckTimeLine(final int resId) {
		// Durations are in microseconds: 12,000,000 is 12 s and 90,000,000 is 90 s. A 10 s
		// timeline shows the tip dialog and nothing is saved.
		if (mTimeline.getDuration() < 12000000 || mTimeline.getDuration() > 90000000) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GenerateActivity.this);
			builder.setTitle(R.string.tip).setMessage(R.string.toast_seconds);
			builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		} else {
			checkSaveName(resId);
		}
	}

	private void checkSaveName(final int resId) {
		// With an empty name the user confirms. The positive button fills a random time string and
		// carries on with the action named by resId, while the negative button aborts.
		if (mGoodsIdEditText.getText().length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(GenerateActivity.this);
			builder.setTitle(R.string.tip).setMessage(R.string.no_good_id);
			builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (resId == R.id.save_local_btn) {
						mGoodsIdEditText.setText(Util.getRandomTimeStr());
						mGoodsIdEditText.setSelection(mGoodsIdEditText.getText().length());
						saveUpload(false);
					} else if (resId == R.id.save_upload_btn) {
						mGoodsIdEditText.setText(Util.getRandomTimeStr());
						mGoodsIdEditText.setSelection(mGoodsIdEditText.getText().length());
						saveUpload(true);
					} else if (resId == R.id.right_edit) {
						mGoodsIdEditText.setText(Util.getRandomTimeStr());
						mGoodsIdEditText.setSelection(mGoodsIdEditText.getText().length());
						gotoSaveDraft();
					}
					dialog.dismiss();
				}
			}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		} else {
			if (resId == R.id.save_local_btn) {
				saveUpload(false);
			} else if (resId == R.id.save_upload_btn) {
				saveUpload(true);
			} else if (resId == R.id.right_edit) {
				gotoSaveDraft();
			}
		}
	}

	private void saveUpload(boolean needUpload) {
		// The network check applies only to the upload path; a local save compiles offline.
		if (needUpload && !NetWorkUtil.isNetworkConnected(this)) {
			showAlertDialog(R.string.alert_network_unavailable);
		} else {
			ensureStop();
			// Flags are reset before compiling so the callbacks see only this run's state, and the
			// previous local output is deleted before a new path is made.
			isCompileLocalCompleted = false;
			isCanceled = false;
			isNeedUpload = needUpload;
			checkDeleteFile(mCompileVideoPath);
			mCompileVideoPath = generateCompileVideoPath(mGoodsIdEditText.getText().toString());
			if (!mStreamingContext.compileTimeline(mTimeline, 0, mTimeline.getDuration(), mCompileVideoPath,
					2,
					2,
					0)) {
				Log.d(TAG, "start compile local failed!");
				mSaveUploadBtn.setEnabled(true);
				showAlertDialog(R.string.start_compile_local_failed);
			} else {
				// The dialog is shown only after the compile has actually started.
				showProgressDialog();
			}
		}
	}

	private void askGoWhere() {
		// Shown after an upload reaches 100 and not cancelable. The positive button broadcasts and
		// closes the edit screens, while the negative button closes every activity through
		// AppManager.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.upload_success))
				.setCancelable(false);
		builder.setPositiveButton(R.string.go_on_make_video, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				intentHomeActivity();
			}
		});
		builder.setNegativeButton(R.string.select_video, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AppManager.getAppManager().finishAllActivity();
			}
		});
		builder.create().show();
	}

	private void gotoWorksActivity(boolean needUpload) {
		if (needUpload) {
			try {
				// Upload size limit is 50 MiB, or 52,428,800 bytes. A larger file only shows an
				// alert and no upload starts.
				if (FileUtil.getFileSize(mUploadVideoPath) <= (long) 50 * 1024 * 1024) {
					gotoUpload(mUploadVideoPath);
					mSaveUploadBtn.setEnabled(true);
				} else {
					showAlertDialog(R.string.alert_upload_video_size_exceed);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mSaveUploadBtn.setEnabled(true);
			}

		} else {
			intentHomeActivity();
		}
	}

	/**
	 * 发送广播通知作品页，并关闭编辑相关页面
	 */
	public void intentHomeActivity() {
		// The broadcast carries the local compile path. The edit, theme preview, draft and current
		// screens are then closed through AppManager.
		Intent i = new Intent("com.soltevio.nvsellershowsdk.worksActivity");
		i.putExtra("videoPath", mCompileVideoPath);
		Log.i("CDV", "VideoPath:" + mCompileVideoPath); //本地路径
		sendBroadcast(i);
		AppManager.getAppManager().finishActivity(EditActivity.class);
		AppManager.getAppManager().finishActivity(ThemePreviewActivity.class);
		AppManager.getAppManager().finishActivity(DraftActivity.class);
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * 发送广播通知作品页，并关闭编辑相关页面
	 */
	public void intentWorksActivity() {
		Bundle b = new Bundle();
		b.putBoolean("needUpload", true);
		b.putString("videoId", mGoodsIdEditText.getText().toString());
		b.putInt("videoType", mVideoType);
		b.putString("coverPath", mCoverFilePath);
		b.putString("videoPath", mUploadVideoPath);
		Intent i = new Intent("com.soltevio.nvsellershowsdk.worksActivity");
		i.putExtra("videoPath", mCompileVideoPath);
		Log.i("CDV", "VideoPath:" + mCompileVideoPath); //本地路径
		sendBroadcast(i);
		AppManager.getAppManager().finishActivity(EditActivity.class);
		AppManager.getAppManager().finishActivity(ThemePreviewActivity.class);
		AppManager.getAppManager().finishActivity(DraftActivity.class);
		AppManager.getAppManager().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancels the timer after the back press is handled.
		stopTimerTask();
	}

	private void gotoSaveDraft() {
		// The draft button is disabled during the synchronous write and re-enabled after the
		// result dialog is shown.
		mNextBtn.setEnabled(false);
		try {
			saveDraft();
			showAlertDialog(R.string.save_success);
		} catch (Exception e) {
			e.printStackTrace();
			showAlertDialog(R.string.save_failed);
		}
		mNextBtn.setEnabled(true);
	}

	private class MyWatcher implements TextWatcher {
		private int cou = 0;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			cou = before + count;
			Editable editable = mGoodsIdEditText.getText();
			String str = editable.toString();
			String newName = stringFilter(str.toString());
			// setText runs only when filtering changed the text. setText re-enters this watcher,
			// and the second pass finds the text unchanged and stops.
			if (!str.equals(newName)) {
				mGoodsIdEditText.setText(newName);
				mGoodsIdEditText.setSelection(newName.length()); //设置光标在最后
			}
			// cou ends up as the filtered length, which afterTextChanged compares against
			// mMaxLenth.
			cou = mGoodsIdEditText.length();
		}

		@Override
		public void afterTextChanged(Editable s) {
			// cou holds the filtered text length set in onTextChanged; text beyond mMaxLenth
			// characters is cut from index 50 to the end.
			if (cou > mMaxLenth) {
				s.delete(mMaxLenth, s.length());
				mGoodsIdEditText.setText(s.toString());
			}
		}
	}

	/**
	 * 特殊字符过滤
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Keeps ASCII letters, digits, hyphens and CJK characters in U+4E00–U+9FA5; everything
		// else is removed. For example, "ab c!-12" becomes "abc-12".
		String regEx = "[^a-zA-Z0-9\\-\u4E00-\u9FA5]";//用正则表达式过滤
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

}
