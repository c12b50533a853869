/*
 * Prepares one video for upload. It receives a MyVideo in the "video" extra, plays it, and lets
 * the user choose a category and enter a product ID. It then grabs a frame at the player's last
 * reported position, saves that frame as a JPEG cover, and returns the updated MyVideo with
 * RESULT_OK. seekTime links the player to the frame grab: the progress listener writes it and the
 * upload button reads it. The category label's text is read back on upload to decide the stored
 * category.
 */
package com.soltevio.nvsellershowsdk.works;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.util.Util;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadsettingActivity extends BaseActivity {
    private MyVideo video;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * true means the two category options are hidden, so the next tap on the selector shows them.
     */
    private boolean isShowSelectVideoType = false;
    private TextView video_type_text;
    private EditText assetId;
    /**
     * Position in milliseconds for the cover frame. It stays 1000 until the player reports
     * progress.
     */
    private double seekTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadsetting);
        Intent mIntent = getIntent();
        // The launching Intent must carry the video, or the next line fails on null.
        this.video=(MyVideo)mIntent.getSerializableExtra("video");
        Log.i("AppCopatActivity" , "videoUrl:" + video.getFilmUrl());
        this.jcVideoPlayerStandard = (JCVideoPlayerStandard) this.findViewById(R.id.custom_videoplayer_standard);
        this.jcVideoPlayerStandard.a(video.getFilmUrl(), new Object[]{""});
        this.jcVideoPlayerStandard.setOnProgressChangedListener(new JCVideoPlayerStandard.a() {
            @Override
            public void onProgressChanged(SeekBar seekBar, double time) {
                seekTime = time;
            }
        });
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The available width is the screen width minus 20 dp.
        int width = wm.getDefaultDisplay().getWidth()- dp2px(this,20);
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) jcVideoPlayerStandard.getLayoutParams(); //取播放器当前的布局参数
        // Category 0 gets a square player and every other category gets 16:9, so a width of 1000
        // px gives a height of (int)(9000 / 16.0) = 562.
        if(video.getCommodityCategory() == 0) {
            linearParams.height = width;
        } else {
            linearParams.height = (int)(width * 9 / 16.0);
        }
        this.jcVideoPlayerStandard.setLayoutParams(linearParams);
        // The options start hidden, which matches isShowSelectVideoType = true below.
        this.findViewById(R.id.main_video).setVisibility(View.GONE);
        this.findViewById(R.id.detail_video).setVisibility(View.GONE);
        isShowSelectVideoType = true;
        ((LinearLayout) findViewById(R.id.select_video_type_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowSelectVideoType){
                    findViewById(R.id.main_video).setVisibility(View.VISIBLE);
                    findViewById(R.id.detail_video).setVisibility(View.VISIBLE);
                    isShowSelectVideoType=false;
                }else {
                    findViewById(R.id.main_video).setVisibility(View.GONE);
                    findViewById(R.id.detail_video).setVisibility(View.GONE);
                    isShowSelectVideoType=true;
                }
            }
        });
        video_type_text = (TextView) findViewById(R.id.video_type_text);
        // The label starts from the incoming category. The upload button later reads this text
        // back.
        if(video.getCommodityCategory()==0){
            video_type_text.setText("主图视频");
        }else {
            video_type_text.setText("详情视频");
        }
        assetId = (EditText)findViewById(R.id.asset_id);
        // Picking an option only changes the label text; the category is written to the video only
        // on upload.
        this.findViewById(R.id.main_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_type_text.setText("主图视频");
                findViewById(R.id.main_video).setVisibility(View.GONE);
                findViewById(R.id.detail_video).setVisibility(View.GONE);
                isShowSelectVideoType=true;
            }
        });
        this.findViewById(R.id.detail_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video_type_text.setText("详情视频");
                findViewById(R.id.main_video).setVisibility(View.GONE);
                findViewById(R.id.detail_video).setVisibility(View.GONE);
                isShowSelectVideoType=true;
            }
        });
        this.findViewById(R.id.upload_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-whitespace ID is rejected, but a valid ID is stored untrimmed.
                if(assetId.getText().toString().trim().equalsIgnoreCase("")){
                    showToast("请输入商品ID");
                }else {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    video.setAssetId(assetId.getText().toString());
                    // Any label text other than "主图视频" becomes category 1.
                    if(video_type_text.getText().toString().equalsIgnoreCase("主图视频")){
                        video.setCommodityCategory(0);
                    }else {
                        video.setCommodityCategory(1);
                    }
                    // 获取预览图
                    Bitmap bitmap = getImageFromVideo((int) seekTime, video.getFilmUrl());
                    // When no frame can be read, nothing happens and the screen stays open without
                    // a result.
                    if (bitmap != null) {
                        String coverPath = generateCoverFilePath();
                        // Any existing file at the generated path is removed before writing.
                        checkDeleteFile(coverPath);
                        File coverFile = new File(coverPath);
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(coverFile);
                            // Quality 100 is the JPEG maximum.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a write failure the screen stays open and the video's thumbnail
                            // is left unchanged.
                            return;
                        }
                        // The cover path is stored only after the file was written.
                        video.setThumbUrl(coverPath);
                        data.putSerializable("video",video);
                        intent.putExtras(data);
                        // The caller receives the MyVideo with its asset ID, category and cover
                        // path filled in.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    private String generateCoverFilePath() {
        final String filename = Util.instance().getRandomFilePath(4, "jpg");
        return filename;
    }

    /**
     * Returns a frame at or near the given millisecond position. The long literal keeps the
     * microsecond product from overflowing int on long videos. release runs in finally, so the
     * retriever is freed whether the grab returns or throws.
     */
    private Bitmap getImageFromVideo(int timeMs, String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            Bitmap bitmap = media.getFrameAtTime(timeMs * 1000L); //unit in microsecond
            return bitmap;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null or empty paths are skipped.
     */
    private void checkDeleteFile(String pathName) {
        if (pathName != null && pathName.length() > 0) {
            Util.deleteFile(pathName);
        }
    }
}
