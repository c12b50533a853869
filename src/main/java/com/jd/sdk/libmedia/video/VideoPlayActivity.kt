package com.jd.sdk.libmedia.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.jd.sdk.imuiwidget.utils.setVisibleOrGone
import com.jd.sdk.libbase.imageloader.strategy.ImageLoader2
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.libbase.toast.ToastFacade
import com.jd.sdk.libmedia.R

/**
 * Plays one video (a file path or a URL), its cover shown until it starts; a tap on close leaves.
 */
class VideoPlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_media_activity_video_play)
        val path = intent.getStringExtra(EXTRA_VIDEO_PATH)
        val thumb = intent.getStringExtra(EXTRA_THUMB_PATH)
        val cover = findViewById<ImageView>(R.id.lib_media_video_cover)
        if (!TextUtils.isEmpty(thumb)) {
            ImageLoader2.getInstance().loadInto(thumb, cover, RequestOptions())
        }
        findViewById<android.view.View>(R.id.lib_media_video_close).setOnClickListener { finish() }
        if (TextUtils.isEmpty(path)) {
            ToastFacade.showToast(this, "播放异常")
            finish()
            return
        }
        val videoView = findViewById<VideoView>(R.id.lib_media_video_view)
        videoView.setMediaController(MediaController(this))
        videoView.setOnPreparedListener {
            cover.setVisibleOrGone(false)
            videoView.start()
        }
        videoView.setOnErrorListener { _, _, _ ->
            ToastFacade.showToast(this, "播放异常")
            true
        }
        videoView.setVideoURI(Uri.parse(path))
    }

    companion object {
        const val EXTRA_VIDEO_PATH = "videoPath"
        const val EXTRA_THUMB_PATH = "thumbPath"

        @JvmStatic
        fun createIntent(context: Context?, videoPath: String?, thumbPath: String?): Intent {
            val intent = Intent()
            if (context != null) {
                intent.setClass(context, VideoPlayActivity::class.java)
            }
            intent.putExtra(EXTRA_VIDEO_PATH, videoPath)
            intent.putExtra(EXTRA_THUMB_PATH, thumbPath)
            return intent
        }
    }
}
