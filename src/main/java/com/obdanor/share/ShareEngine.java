package com.obdanor.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.jd.jm.share.DefaultShareListener;
import com.jd.jm.share.ImageUtils2;
import com.jd.jm.share.LoadCallback2;
import com.jd.jm.share.ShareImageLoader;
import com.jd.jm.share.ShareKit;
import com.jd.jm.share.ShareListener;
import com.jd.jmworkstation.R;
import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessHelper;
import com.obdanor.router.service.share.ShareCallback;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import app.image.ImageSource2;

/**
 * 分享组件消息
 */
@DorsaLiaService(interfaces = ShareService.class, path = "/JmShareModule/ShareEngine", singleton = true)
public class ShareEngine implements ShareService {

    // 微信失败状态码
    public static int WX_RESP_ERR_CODE = -10;
    public static final String WX_APP_ID = "";

    public static final String QQ_APP_ID = "";

    public static final String DEFAULT_SHARE_TAGET_URL = "https://download.example/mobile/mdownload.html";
    static {
        ShareKit.init(JmAppProxy.mInstance.getApplication(), new ShareImageLoader() {
            @Override
            public void loadImage(String s, final LoadCallback2 loadCallback) {
                Glide.with(JmAppProxy.mInstance.getApplication())
                        .asBitmap()
                        .load(s)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(
                                    @Nullable GlideException e,
                                    Object o, Target<Bitmap> target,
                                    boolean b) {
                                if (loadCallback != null) {
                                    loadCallback.onFailure();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap,
                                    Object o,
                                    Target<Bitmap> target,
                                    DataSource dataSource,
                                    boolean b) {
                                return false;
                            }
                        })
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(
                                    @NonNull Bitmap resource,
                                    @Nullable Transition<? super Bitmap> transition) {
                                if (loadCallback != null) {
                                    loadCallback.onSuccess(resource);
                                }
                            }
                        });
            }

            @Override
            public void toBase64(Bitmap bitmap, LoadCallback2 loadCallback) {
                try {
                    String base64 = ImageUtils2.toBase64(bitmap);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(base64);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (loadCallback != null) {
                        loadCallback.onFailure();
                    }
                }
            }
        });

        ShareKit.setWxAppId(WX_APP_ID);
        ShareKit.setQqAppId(QQ_APP_ID);
    }

    private ShareListener shareCallback;

    /**
     * 将主进程回传的微信分享结果交给暂存的回调
     */
    @SuppressLint("CheckResult")
    @Override
    public void onWXShareMainProcessResult(final int result) {
        if (this.shareCallback == null) {
            return;
        }

        Observable.just(result)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    switch (i) {
                        case 0:
                            if (this.shareCallback != null) {
                                this.shareCallback.onSuccess(ShareKit.PLATFORM_WECHAT);
                                this.shareCallback = null;
                            }
                            break;
                        case -2:
                            if (this.shareCallback != null) {
                                shareCallback.onCancel();
                                this.shareCallback = null;
                            }
                            break;
                        case -4:
                            if (this.shareCallback != null) {
                                shareCallback.onError(ShareKit.PLATFORM_WECHAT, 1);
                                this.shareCallback = null;
                            }
                            break;
                        case -5:
                            if (this.shareCallback != null) {
                                shareCallback.onError(ShareKit.PLATFORM_WECHAT, 2);
                                this.shareCallback = null;
                            }
                            break;
                        default:
                            if (this.shareCallback != null) {
                                shareCallback.onError(ShareKit.PLATFORM_WECHAT, 3);
                                this.shareCallback = null;
                            }
                    }
                });
    }


    @Override
    public void openMiniProgram(String userName, String wxId, String path, ShareListener callback) {
        ShareKit.openMiniProgram(userName, wxId, path, callback);
    }

    /**
     * 分享
     *
     * @param activity activity
     * @param params   分享参数
     * @param callback 分享回调
     */
    @Override
    public void share(Activity activity, ShareParams params, final ShareCallback callback) {
        if (TextUtils.isEmpty(params.getTitle())) {
            params.setTitle("");
        }

        if (TextUtils.isEmpty(params.getUrl())) {
            params.setUrl(DEFAULT_SHARE_TAGET_URL);
        }

        if (TextUtils.isEmpty(params.getDesc())) {
            params.setDesc(JmAppProxy.mInstance.getApplication().getString(R.string.share_text_desc));
        }

        // 包装一下回调
        ShareListener listener;
        if (callback == null) {
            listener = new DefaultShareListener();
        } else {
            listener = new ShareListener() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onError(int channel, int code) {
                    callback.onError(channel, code);
                }

                @Override
                public void onSuccess(int channel) {
                    callback.onSuccess(channel);
                }
            };
        }

        ImageSource2 source = null;
        if (params.getBitmap() == null && TextUtils.isEmpty(params.getImagePath()) && params.getImageData() == null) {
            source = new ImageSource2(activity, R.mipmap.icon_share_default);
        } else if (params.getBitmap() != null) {
            source = new ImageSource2(activity, params.getBitmap());
        } else if (!TextUtils.isEmpty(params.getImagePath())) {
            source = new ImageSource2(activity, params.getImagePath());
        } else if (params.getImageData() != null) {
            source = new ImageSource2(activity, params.getImageData());
        }

        ShareKit.ShareContent content = new ShareKit.ShareContent(params.getUrl(), params.getTitle(),
                params.getDesc(), source);

        // 非主进程中平台 0、1、2 的分享，暂存回调，等待主进程回传结果
        if (!ProcessHelper.isMainProcess(activity) && (params.getPlatform() == 0 ||
                params.getPlatform() == 1 ||
                params.getPlatform() == 2)) {
            this.shareCallback = listener;
        }

        ShareKit.share(activity, params.getPlatform(), content, listener, params.getFlags());
    }
}
