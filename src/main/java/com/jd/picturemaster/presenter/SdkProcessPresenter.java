package com.jd.picturemaster.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.model.SdkProcessModel;
import com.jd.picturemaster.view.SdkProcessHomeView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The processing page's work: uploads (status 256 while under way, 257 done, 258 failed),
 * compression, the server's white and scene backgrounds and logo, and downloads. Its page hears
 * of each on the main thread, while it is attached.
 */
public class SdkProcessPresenter extends MvpPresenter<SdkProcessHomeView> {
    private final SdkProcessModel model = new SdkProcessModel();
    private final Handler main = new Handler(Looper.getMainLooper());

    private interface Tell {
        void to(SdkProcessHomeView view);
    }

    private void tell(final Tell tell) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isViewAttached()) {
                    tell.to(getView());
                }
            }
        });
    }

    public void uploadImage(Context context, final int type, final Image image) {
        image.setUploadStatus(256);
        model.upload(image, new SdkProcessModel.ResultCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                image.setUrl(url);
                image.setUploadStatus(257);
                tell(view -> view.uploadImageSuccess(type, image));
            }

            @Override
            public void onError(final String info) {
                image.setUploadStatus(258);
                tell(view -> view.uploadImageError(type, info, image));
            }
        });
    }

    public void compressImages(final List<Image> images, final String tempPath) {
        final List<Image> list = new ArrayList<>(images);
        new Thread(() -> {
            model.compress(list, tempPath);
            tell(view -> view.onCompressSuccess(list));
        }, "picture-compress").start();
    }

    /** White background: each picture becomes a new result (same name, the server's copy). */
    public void whiteBeauty(int type, List<Image> images) {
        beauty(type, "white", images);
    }

    /** Scene background, as whiteBeauty. */
    public void realBeauty(int type, List<Image> images) {
        beauty(type, "scene", images);
    }

    private void beauty(final int type, String kind, final List<Image> images) {
        model.process(kind, images, null, new Answer(type) {
            @Override
            void done(JSONArray results) {
                List<Image> processed = new ArrayList<>();
                for (int i = 0; i < images.size() && i < results.length(); i++) {
                    processed.add(result(new Image(images.get(i).getName(), null), results.optJSONObject(i)));
                }
                tell(view -> view.processSuccess(type, processed));
            }
        });
    }

    /** The logo goes onto each selected picture, which then points at its result. */
    public void addLogo(final int type, Image logo, final List<Image> selected) {
        model.process("logo", selected, logo, new Answer(type) {
            @Override
            void done(JSONArray results) {
                for (int i = 0; i < selected.size() && i < results.length(); i++) {
                    result(selected.get(i), results.optJSONObject(i));
                }
                tell(view -> view.processSuccess(type, selected));
            }
        });
    }

    private static Image result(Image image, JSONObject result) {
        image.setUrl(result.optString("url"));
        image.setPath(null);
        image.setSize(result.optInt("width"), result.optInt("height"));
        image.setUploadStatus(257);
        return image;
    }

    private abstract class Answer implements SdkProcessModel.ResultCallBack<JSONArray> {
        private final int type;

        Answer(int type) {
            this.type = type;
        }

        abstract void done(JSONArray results);

        @Override
        public void onSuccess(JSONArray results) {
            done(results);
        }

        @Override
        public void onError(final String info) {
            tell(view -> view.processError(type, info));
        }
    }

    public void downLoadImage(Context context, String dir, Image image, SdkProcessModel.ImageDownLoadCallBack callBack) {
        model.download(image, dir, callBack);
    }
}
