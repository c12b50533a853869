/*
 * Offers a fluent builder that fills an EditVideoParam and launches one of two screens with the
 * same params: the full video editor or the easy-clip screen. Setters assign straight into params
 * and return the builder for chaining. Apart from what the EditVideoParam constructor provides, no
 * defaults are set here.
 */
package editor.launch;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.easyclip.JdmmEasyClipActivity;
import com.jd.lib.mediamaker.editer.video.EditVideoParam;
import com.jd.lib.mediamaker.editer.video.JdmmVideoEditActivity;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;

public class VideoEditLauncher {
    public static VideoEditBuilder create() {
        return new VideoEditBuilder();
    }

    public static class VideoEditBuilder extends ParamBuilder<VideoEditBuilder, EditVideoParam> {
        public VideoEditBuilder() {
            super(new EditVideoParam());
            builder = this;
        }

        public VideoEditBuilder setMediaList(@NonNull ArrayList<LocalMedia> mediaList) {
            params.mediaList = mediaList;
            return this;
        }

        public VideoEditBuilder setOutputPath(String outputPath) {
            params.outputPath = outputPath;
            return this;
        }

        public VideoEditBuilder setFollowVideoId(String followVideoId) {
            params.followVideoId = followVideoId;
            return this;
        }

        public VideoEditBuilder setFromRecord(boolean fromRecord) {
            params.fromRecord = fromRecord;
            return this;
        }

        /**
         * Despite the method name, this sets params.enableEdit.
         */
        public VideoEditBuilder setOptionFlag(boolean enableEdit) {
            params.enableEdit = enableEdit;
            return this;
        }

        /**
         * A null or finishing activity makes the call do nothing, so no editor opens and no result
         * arrives.
         */
        public void startVideoEdit(Activity activity, int requestCode) {
            if (activity != null && !activity.isFinishing()) {
                JdmmVideoEditActivity.startEditActivity(activity, params, requestCode);
            }
        }

        /**
         * Uses the same params object as startVideoEdit, so both launches see every value set on
         * this builder.
         */
        public void startEasyClip(Activity activity, int requestCode) {
            if (activity != null && !activity.isFinishing()) {
                JdmmEasyClipActivity.startForResult(activity, params, requestCode);
            }
        }
    }
}
