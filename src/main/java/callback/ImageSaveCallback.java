package callback;

/**
 * Told whether a picture was saved to the gallery (CommonUtils.saveBitmapToGallery).
 */
public interface ImageSaveCallback {
    void onSuccess();

    void onFailed();
}
