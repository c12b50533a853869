/*
 * Fluent builder that fills a MediaMakerParam and launches JdmmMediaMakerActivity with it for a
 * result. Each setter writes one field into the shared params object and returns the same builder,
 * so calls chain until start or startWithBundle is called.
 */
package com.jd.lib.mediamaker.maker;

import android.app.Activity;
import android.os.Bundle;

import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

public class MediaMaker {

    public static MediaMakerBuilder builder() {
        return new MediaMakerBuilder();
    }

    public static class MediaMakerBuilder extends ParamBuilder<MediaMakerBuilder, MediaMakerParam> {
        public MediaMakerBuilder() {
            super(new MediaMakerParam());
            // The setters return this field. Assigning it here keeps chained calls on this same
            // MediaMakerBuilder instance and type.
            builder = this;
        }

        public void start(Activity activity, int requestCode) {
            // Behaves like startWithBundle with no extra bundle.
            startWithBundle(activity, requestCode, null);
        }

        public void startWithBundle(Activity activity, int requestCode, Bundle bundle) {
            // If the activity is missing or finishing, nothing is launched, so the caller never
            // gets a result for requestCode.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            JdmmMediaMakerActivity.start(activity, requestCode, params, bundle);
        }

        /**
         * 设置允许的拍摄类型
         */
        public MediaMakerBuilder setAllowTakeType(MmType.ALLOW_TAKE_TYPE type) {
            params.allowTakeType = type;
            return builder;
        }

        public MediaMakerBuilder setMaxCount(int maxCount) {
            params.maxCount = maxCount;
            return builder;
        }

        public MediaMakerBuilder setFromType(MmType.FROM_TYPE fromType) {
            params.fromType = fromType;
            return builder;
        }

        public MediaMakerBuilder setOpenType(MmType.OPEN openType) {
            params.openType = openType;
            return builder;
        }

        /** Opens the editor on what was shot before answering. */
        public MediaMakerBuilder setNeedEdit(boolean needEdit) {
            params.needEdit = needEdit;
            return builder;
        }

        /**
         * Stores the list reference as given. Passing null replaces the default empty list with
         * null.
         */
        public MediaMakerBuilder setSelectedMedia(ArrayList<LocalMedia> selectedMedia) {
            params.selectedMedia = selectedMedia;
            return builder;
        }
    }
}
