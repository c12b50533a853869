/*
 * Fluent builder that fills a CutPhotoParam with a source type and the selected photos, then opens
 * the photo clip screen for a result. newBuilder returns a fresh builder each time. The setters
 * can be called in any order, and start is the only method that launches anything.
 */
package photo.clip;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.editer.photo.CutPhotoParam;
import com.jd.lib.mediamaker.editer.photo.JdmmPhotoClipActivity;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

public class GiftLauncher {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends ParamBuilder<Builder, CutPhotoParam> {
        public Builder() {
            super(new CutPhotoParam());
            // Gives the superclass a reference to this builder instance.
            this.builder = this;
        }

        /**
         * @param fromType 来源
         */
        public Builder setFromType(MmType.FROM_TYPE fromType){
            params.fromType = fromType;
            return this;
        }

        /**
         *
         * @param list 照片列表，必填
         */
        public Builder setSelectedMedia(@NonNull ArrayList<LocalMedia> list) {
            // Stores the caller's list itself, not a copy, so any change to that list before start
            // is seen through params.
            params.mediaList = list;
            return this;
        }

        /**
         * @param activity 启动 Activity
         * @param requestCode 请求码
         */
        public void start(Activity activity, int requestCode) {
            // With a null or finishing activity, start returns silently: nothing is launched and
            // no error is raised.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            JdmmPhotoClipActivity.start(activity, params, requestCode);
        }
    }
}
