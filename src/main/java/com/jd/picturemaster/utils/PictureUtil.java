package com.jd.picturemaster.utils;

import android.text.TextUtils;

import com.jd.picturemaster.base.MasterConstant;
import com.jd.picturemaster.entry.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture store of the flow: the pictures the user picked (the selection, which the home
 * screen offers and each finished picture leaves), the pictures of the processing stage now
 * shown, and the addresses of the pictures uploaded for the host app (each handed to its callBack).
 */
public class PictureUtil {
    private static final PictureUtil INSTANCE = new PictureUtil();
    private final List<Image> selectedImages = new ArrayList<>();
    private final List<Image> processImages = new ArrayList<>();
    private final List<String> uploadImageUrls = new ArrayList<>();

    public static PictureUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void saveSelectedImages(List<Image> images) {
        selectedImages.clear();
        selectedImages.addAll(images);
    }

    public synchronized List<Image> readSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    /** Takes a picture (by name) out of the selection. */
    public synchronized void deleteProcessImages(Image image) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (TextUtils.equals(selectedImages.get(i).getName(), image.getName())) {
                selectedImages.remove(i);
                return;
            }
        }
    }

    public synchronized void saveProcessImages(List<Image> images) {
        List<Image> copy = new ArrayList<>(images);
        processImages.clear();
        processImages.addAll(copy);
    }

    public synchronized List<Image> getProcessImages() {
        return new ArrayList<>(processImages);
    }

    public void setUploadImageUrls(String url) {
        synchronized (this) {
            uploadImageUrls.add(url);
        }
        if (MasterConstant.callBack != null) {
            MasterConstant.callBack.onPictureUploaded(url);
        }
    }

}
