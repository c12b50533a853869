package com.jd.picturemaster.base;

/**
 * What the host app hands the picture-master SDK: where the uploaded pictures go (callBack, which
 * the result page needs before it uploads) and its click and page trackers (optional).
 */
public class MasterConstant {
    public static PictureCallBack callBack;
    public static ClickMai clickMai;
    public static PageMai pageMai;

    /** Hears the address of each picture the result page uploaded. */
    public interface PictureCallBack {
        void onPictureUploaded(String url);
    }

    public interface ClickMai {
        void clickMai(int pageId, int eventId);
    }

    public interface PageMai {
        void pageMai(int pageId);
    }
}
