package album;

import android.app.Activity;

import com.jd.lib.mediamaker.base.ParamBuilder;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

/**
 * Opens the album picker (JdmmMediaPickerActivity) from another media screen, with the caller's
 * settings and what it has selected so far.
 */
public class AlbumPicker {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ParamBuilder<Builder, MediaPickerParam> {
        public Builder() {
            super(new MediaPickerParam());
            builder = this;
        }

        @Override
        public Builder setMaxCount(int maxCount) {
            super.setMaxCount(maxCount);
            params.maxSelectCount = maxCount;
            return this;
        }

        public Builder setSelectedMedia(ArrayList<LocalMedia> selectedMedia) {
            params.selectedMedia = selectedMedia;
            return this;
        }

        public Builder setAlbumType(MmType.ALBUM albumType) {
            params.albumType = albumType;
            return this;
        }

        public Builder setFromType(MmType.FROM_TYPE fromType) {
            params.fromType = fromType;
            return this;
        }

        public Builder setOpenType(MmType.OPEN openType) {
            params.openType = openType;
            return this;
        }

        /** The album tab shown first. */
        public Builder setDefaultAlbumType(MmType.ALBUM albumType) {
            params.currentAlbumType = albumType;
            return this;
        }

        public Builder setMinSelectCount(int count) {
            params.selectLimit = count;
            return this;
        }

        /** Shortest and longest video accepted, in seconds. */
        public Builder setMinDuration(long seconds) {
            params.minVideoDuration = seconds;
            return this;
        }

        public Builder setMaxDuration(long seconds) {
            params.maxVideoDuration = seconds;
            return this;
        }

        /** Opens the editor on what was picked before answering. */
        public Builder setNeedEdit(boolean needEdit) {
            params.editAfterPick = needEdit;
            return this;
        }

        /** The page (album tab) shown first. */
        public Builder setStartIndex(int index) {
            params.pageIndex = index;
            return this;
        }

        /** Nothing starts for a null or finishing activity. */
        public void start(Activity activity, int requestCode) {
            if (activity != null && !activity.isFinishing()) {
                JdmmMediaPickerActivity.start(activity, requestCode, params, null);
            }
        }
    }
}
