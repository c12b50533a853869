/*
 * Offers a fluent builder that fills an EditPhotoParam and opens the photo edit screen for a
 * result. Setters write straight into the params object and return the builder for chaining, and
 * start hands that object to JdmmPhotoEditActivity.launch.
 */
package editor.launch;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.editer.photo.EditPhotoParam;
import com.jd.lib.mediamaker.editer.photo.JdmmPhotoEditActivity;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

public class PhotoEditLauncher {
    public static PhotoEditBuilder create() {
        return new PhotoEditBuilder();
    }


    public static class PhotoEditBuilder extends ParamBuilder<PhotoEditBuilder, EditPhotoParam> {
        public PhotoEditBuilder() {
            super(new EditPhotoParam());
            // The maximum selection count is 5 unless setMaxCount replaces it.
            params.maxSelectCount = 5;
            builder = this;
        }


        public PhotoEditBuilder setMediaList(@NonNull ArrayList<LocalMedia> list) {
            params.mediaList = list;
            return this;
        }

        public PhotoEditBuilder setFromType(MmType.FROM_TYPE type) {
            params.fromType = type;
            return this;
        }

        public PhotoEditBuilder setMaxCount(int maxCount) {
            params.maxSelectCount = maxCount;
            return this;
        }

        /**
         * Sets the minimum selection count on the params.
         */
        public PhotoEditBuilder setRequestLimit(int minCount) {
            params.minSelectCount = minCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            // A null or finishing activity makes the call do nothing, so no screen opens and no
            // result arrives.
            if (activity != null && !activity.isFinishing()) {
                JdmmPhotoEditActivity.launch(activity, params, requestCode);
            }
        }
    }
}
