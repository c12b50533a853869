package com.jd.picturemaster.view;

import com.jd.picturemaster.entry.Image;

import java.util.List;

/** What SdkProcessPresenter tells its page: uploads, compression and the server's processing. */
public interface SdkProcessHomeView {
    void uploadImageSuccess(int type, Image image);

    void onCompressSuccess(List<Image> list);

    void uploadImageError(int type, String info, Image image);

    void processError(int type, String info);

    void processSuccess(int type, List<Image> result);
}
