package album;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.pub.MmType;

/**
 * The chat's album picker (PhotoHelper) under the setter names it calls: the app's album
 * (AlbumPicker, JdmmMediaPickerActivity) with the settings that its picker parameters hold. The
 * chat's other settings (select mode, waveform, scrolling, output flags, rotation, blur, ...) have no
 * option in the app's picker and are not applied.
 */
public class AlbumPickerBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final AlbumPicker.Builder picker = AlbumPicker.builder();
        private final MediaPickerParam params = picker.build();

        public Builder setSourceKey(String key) {
            params.bizSource = key;
            return this;
        }

        public Builder setSelectMode(int mode) {
            return this;
        }

        public Builder setShowWatermark(boolean show) {
            params.watermarkEnable = show;
            return this;
        }

        public Builder setFinishOnDone(boolean finish) {
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            return this;
        }

        public Builder setSmoothScroll(boolean smooth) {
            return this;
        }

        public Builder setShowWaveform(boolean show) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            picker.setMuteEnable(muted);
            return this;
        }

        public Builder setKeepAudio(boolean keep) {
            return this;
        }

        public Builder setUseCamera(boolean useCamera) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            picker.setMaxCount(maxCount);
            return this;
        }

        public Builder setAlbumType(MmType.ALBUM albumType) {
            picker.setAlbumType(albumType);
            return this;
        }

        /** The album tab that shows first. */
        public Builder setOpenType(MmType.ALBUM albumType) {
            picker.setDefaultAlbumType(albumType);
            return this;
        }

        public Builder setMediaScope(int scope) {
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            return this;
        }

        /** The longest video accepted, in seconds. */
        public Builder setMaxDuration(long seconds) {
            picker.setMaxDuration(seconds);
            return this;
        }

        public Builder setUseSysAlbum(boolean useSysAlbum) {
            return this;
        }

        public Builder setOutputFlags(boolean first, boolean second) {
            return this;
        }

        public Builder setAllowRotate(boolean allow) {
            return this;
        }

        public Builder setBlurEnabled(boolean enabled) {
            return this;
        }

        public Builder setMuteOriginal(boolean mute) {
            return this;
        }

        public void start(FragmentActivity activity, int requestCode) {
            picker.start(activity, requestCode);
        }
    }
}
