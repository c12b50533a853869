package jd.dd.waiter.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * Plays a chat's video message (DDUIHelper.showActivityVideoPlay: the message under "msg"): its downloaded
 * file when it is on the device, else its url. A message without either closes the screen.
 */
public class PlayBackActivity extends DDBaseImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        TbChatMessages msg = extras == null ? null : (TbChatMessages) extras.getSerializable("msg");
        Uri uri = msg == null ? null : videoUri(msg);
        if (uri == null) {
            finish();
            return;
        }
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(uri);
        setContentView(video);
        video.start();
    }

    static Uri videoUri(TbChatMessages msg) {
        if (!TextUtils.isEmpty(msg.localFilePath) && new File(msg.localFilePath).exists()) {
            return Uri.fromFile(new File(msg.localFilePath));
        }
        return TextUtils.isEmpty(msg.url) ? null : Uri.parse(msg.url);
    }
}
