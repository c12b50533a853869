/*
 * Shows one video passed in the launching intent, lets the user preview it, and, for local videos
 * when a TmApp notifier exists, starts an upload through that notifier. onCreate registers a
 * MessageObserve first, then reads the MyVideo extra, fills the name and duration labels, sets up
 * the player with its height equal to the screen width, and checks whether the video may be
 * uploaded. Upload progress comes back asynchronously as JmResult messages with id 1, which drive
 * the ProgressDialog in mProgressDialog and, on completion, a dialog asking where to go next. The
 * observer is removed again in onDestroy.
 */
package com.soltevio.nvsellershowsdk.works;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.nvsellershowsdk.jm.JmResult;
import com.soltevio.nvsellershowsdk.jm.MessageObserve;
import com.soltevio.nvsellershowsdk.jm.TmApp;
import com.soltevio.util.AppManager;
import com.soltevio.util.FileUtil;
import com.soltevio.util.NetWorkUtil;
import com.soltevio.util.Util;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayActivity extends BaseActivity {

    private static final String TAG = AppCompatActivity.class.getName();

    private TextView mDisPlayNameTv;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private TextView mDurationTv;
    private Button uploadButton;
    /**
     * Stays null when no TmApp notifier existed during onCreate, which lets onDestroy skip
     * removal.
     */
    private MessageObserve mMessageObserve;
    private int index;
    /**
     * Replaced on every upload start; the observer writes upload progress into whichever dialog is
     * current.
     */
    private ProgressDialog mProgressDialog;
    private MyVideo video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        initMessageObserve();

        // Both this titled text view and the back button only close the activity.
        TextView rightBtn = (TextView) this.findViewById(R.id.left_title);
        rightBtn.setText("立即上传");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.this.finish();
            }
        });
        ImageButton mBack = (ImageButton) this.findViewById(R.id.left_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoPlayActivity.this.finish();
            }
        });

        //初始化控件
        mDisPlayNameTv = (TextView) findViewById(R.id.display_name_tv);
        mDurationTv = (TextView) findViewById(R.id.duration_tv);

        Intent intent = getIntent();
        // The intent must carry a Serializable MyVideo under "video"; the lines below dereference
        // it without a null check.
        video = (MyVideo) intent.getSerializableExtra("video");
        //获取视频地址
        String videoUrl = video.getFilmUrl();
        Log.i("AppCopatActivity", "videoUrl:" + videoUrl);
        mDisPlayNameTv.setText(FileUtil.getDisplayNameFromPath(videoUrl));
        // The duration is cast to int before formatting, so any fractional part is dropped.
        mDurationTv.setText(Util.formatTimeStrWithMs((int) video.getDuration()));

        jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.custom_videoplayer_standard);
        JCVideoPlayerStandard.R_2 = true;
        jcVideoPlayerStandard.a(videoUrl, "");
        // The thumbnail URL is preferred; when it is null or empty the film URL itself is handed
        // to Glide as the preview image source.
        if (video.getThumbUrl() != null && !video.getThumbUrl().isEmpty()) {
            Glide.with(this)
                    .load(video.getThumbUrl())
                    .into(jcVideoPlayerStandard.W);
        } else {
            Glide.with(this)
                    .load(video.getFilmUrl())
                    .into(jcVideoPlayerStandard.W);
        }

        WindowManager wm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The cast requires the player's parent to be a LinearLayout. Setting height to the
        // display width, e.g. 1080 pixels wide gives 1080 pixels tall.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) jcVideoPlayerStandard.getLayoutParams();
        linearParams.height = width;
        jcVideoPlayerStandard.setLayoutParams(linearParams);

        uploadButton = (Button) findViewById(R.id.upload_iamgebutton);

        // Runs before the visibility decision below, so the enabled state is set even when the
        // button ends up hidden.
        checkeViedeo();

        index = intent.getIntExtra("index", 0);
        //发布
        String type = intent.getStringExtra("type");
        // The "type" extra must be present, and "local" matches case-insensitively. The button
        // shows only under the same notifier condition that initMessageObserve checks, so any
        // upload started here has an observer to receive its progress.
        if (type.equalsIgnoreCase("local")) {
            if (TmApp.getInstance() != null && TmApp.getInstance().getTmNotifier() != null) {
                uploadButton.setVisibility(View.VISIBLE);
            } else {
                uploadButton.setVisibility(View.GONE);
            }
        } else {
            uploadButton.setVisibility(View.GONE);
        }
        uploadButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoUpload(video);
                    }
                });

    }

    /**
     * Enables the upload button only when the video's duration is within 12000 to 90000 inclusive
     * and its file size is at most 50 MiB; otherwise it disables the button and shows an alert
     * naming the failed rule.
     */
    private void checkeViedeo() {
        if (video != null) {
            try {
                //读取视频时长
                double duration = video.getDuration();

                // Example: a duration of 10000.0 fails the lower bound, so the button is disabled
                // and the duration alert shown without checking size.
                if (duration < 12000.0 || duration > 90000.0) {
                    uploadButton.setEnabled(false);
                    showAlertDialog(R.string.toast_seconds);
                } else {
                    //读取视频大小
                    long size = FileUtil.getFileSize(video.getFilmUrl());
                    // 50 * 1024 * 1024 is 52,428,800; a size equal to that still passes.
                    if (size > 50 * 1024 * 1024) {
                        uploadButton.setEnabled(false);
                        showAlertDialog(R.string.alert_upload_video_size_exceed);
                        return;
                    }
                    uploadButton.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            uploadButton.setEnabled(false);
        }
    }

    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Dismisses any current dialog first, so at most one progress dialog is tracked at a time.
     */
    private void showProgressDialog(Context context, String title, long duration) {
        closeProgressDialog();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressPercentFormat(null);
        mProgressDialog.setProgress(0);
        // The long is turned into an int through its string form; a value outside int range would
        // throw NumberFormatException.
        mProgressDialog.setMax(Integer.valueOf("" + duration));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(title);
        mProgressDialog.show();
    }

    /**
     * Only reachable from the upload button, which is visible only when a TmApp notifier exists,
     * so the notifier call below has a target.
     */
    private void gotoUpload(MyVideo videoObj) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showAlertDialog(R.string.alert_network_unavailable);
            return;
        }
        String strPath = videoObj.getFilmUrl();
        // With a null or empty path the upload is still started, with an empty name.
        String strName = "";
        if (strPath != null && !strPath.isEmpty()) {
            strName = FileUtil.getDisplayNameFromPath(strPath);
        }
        // A maximum of 100 matches the observer, which treats argInt 100 as finished and smaller
        // values as progress.
        showProgressDialog(this,"正在上传",100);
        TmApp.getInstance().getTmNotifier().upload(strPath, strName);
    }

    /**
     * Registers nothing when TmApp or its notifier is missing, leaving mMessageObserve null.
     */
    private void initMessageObserve() {
        if (TmApp.getInstance() == null || TmApp.getInstance().getTmNotifier() == null) {
            return;
        }
        mMessageObserve = new MessageObserve() {
            @Override
            public boolean handResult(JmResult result) {
                // Returns true only for id 1 results; every other id is reported as unhandled.
                boolean isHandle = false;
                if (result.id == 1) {
                    // argInt -1 means failure: the server message is shown if non-empty, otherwise
                    // the upload_failed string.
                    if (result.argInt == -1) {
                        closeProgressDialog();
                        Log.i(TAG, "upload fail " + result.resultMsg);
                        isHandle = true;
                        String strResult = getResources().getString(R.string.upload_failed);
                        if (result.resultMsg != null && !result.resultMsg.isEmpty()) {
                            strResult = result.resultMsg;
                        }
                        showAlertDialog(strResult);
                    } else if (result.argInt == 100) {
                        isHandle = true;
                        askGoWhere();
                        closeProgressDialog();
                    } else {
                        isHandle = true;
                        // Values other than -1 and 100 are written straight into the dialog as the
                        // current progress.
                        mProgressDialog.setProgress(result.argInt);
                    }
                }
                return isHandle;
            }
        };
        TmApp.getInstance().addObserve(mMessageObserve);
    }

    /**
     * A non-cancelable choice: the positive button closes WorksActivity and this screen, the
     * negative one asks AppManager to finish all activities.
     */
    private void askGoWhere() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.upload_success)).setCancelable(false);
        builder.setPositiveButton(R.string.go_on_make_video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppManager.getAppManager().finishActivity(WorksActivity.class);
                finish();
            }
        });
        builder.setNegativeButton(R.string.select_video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //选择视频
                AppManager.getAppManager().finishAllActivity();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.o();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observer only if initMessageObserve registered one.
        if (mMessageObserve != null) {
            TmApp.getInstance().removeObserve(mMessageObserve);
        }
    }
}
