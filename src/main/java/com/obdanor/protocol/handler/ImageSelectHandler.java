/*
 * Lets the page pick several images or take a photo, and streams upload progress back as
 * "takePhotoResult" calls carrying serialized JsUploadImage objects. Each request first records
 * typeId and dataType from the page's JSON. It then either configures a new ImagePickUploader,
 * kept in chooser so activity results reach it, or uses the JmMediaChooser path when the
 * "album"/"new_multiple" config flag is off. Photos always use the uploader. Subscriptions collect
 * in one CompositeDisposable, which is disposed when the lifecycle owner given to the constructor
 * is destroyed.
 */
package com.obdanor.protocol.handler;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jm.performance.JmConfig;
import com.obdanor.open.JmMediaChooser;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.entity.JsUploadImage;
import com.obdanor.protocol.entity.UploadImageResponse;
import com.obdanor.protocol.handler.base.CallJsHandler;
import com.obdanor.protocol.helper.ImagePickUploader;

import animation.listener.SimpleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageSelectHandler extends CallJsHandler implements LifecycleObserver {

    /**
     * Set by each onInvoke request and read when a chooser is subscribed; it is null when the page
     * omitted typeId.
     */
    private String typeId;
    private ImagePickUploader chooser;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The progress mode passed to the uploader. Unlike typeId, it keeps its previous value when a
     * request omits dataType.
     */
    private int dataType;
    /**
     * Request codes handed to the uploader: taking a photo uses 245, and multi-selection uses 246.
     */
    public static final int REQUEST_TAKE_PHOTO = 245;
    public static final int REQUEST_CHOOSE_IMAGES = 246;

    public ImageSelectHandler(BridgeContext context, LifecycleOwner owner) {
        super(context);
        // Registering as an observer makes destroyListener run on ON_DESTROY of this owner.
        owner.getLifecycle().addObserver(this);
    }

    private void takePhoto(BridgeCallback callback) {
        // Source type 2 is used here for the camera, and 1 for multi-selection below. Each call
        // replaces any earlier chooser.
        chooser = ImagePickUploader
                .create(getActivity())
                .setDisposable(disposables)
                .setSourceType(2)
                .setProgressMode(dataType)
                .setRequestCode(REQUEST_TAKE_PHOTO);
        subscribeChooser(callback);
    }

    private void chooseImagesLegacy(int maxCount, final String typeId) {
        // The legacy chooser needs a FragmentActivity; otherwise the request ends with no reply to
        // the page.
        if (!(getActivity() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getActivity();
        new JmMediaChooser(activity)
                .setMaxCount(maxCount)
                .setUploadStateListener(new JmMediaChooser.UploadStateListener() {
                    @Override
                    public void onStateChanged(@NotNull JmMediaChooser.UploadState state) {
                        // Every state change is sent to the page, built by toUploadImage with the
                        // typeId captured when the request was made.
                        String json = JSON.toJSONString(toUploadImage(state, typeId));
                        Logger2.logDebug("JsUploadImage", json);
                        callJs2("takePhotoResult", json, null);
                    }
                })
                .start(new JmMediaChooser.ListResultCallback<UploadImageResponse.ResultBean>() {
                    @Override
                    public void onResult(int state, @NotNull List<? extends UploadImageResponse.ResultBean> results) {
                        // A non-zero final state is reported as a JsUploadImage with state 3 and
                        // only typeId set. Total and current therefore stay 0, and imageUrls stays
                        // null.
                        if (state != 0) {
                            JsUploadImage j = new JsUploadImage();
                            j.setTypeId(typeId);
                            j.setState(3);
                            String json = JSON.toJSONString(j);
                            Logger2.logDebug("JsUploadImage", json);
                            callJs2("takePhotoResult", json, null);
                        }
                    }
                });
    }

    /**
     * Declared to throw so it can run inside the Rx map step, where a thrown exception becomes an
     * error signal on the stream.
     */
    private JsUploadImage buildUploadImage(ImagePickUploader.PickResult result, String typeId) throws Exception {
        JsUploadImage jsUploadImage = new JsUploadImage();
        jsUploadImage.parse(result, typeId);
        return jsUploadImage;
    }

    /**
     * Unlike JsUploadImage.parse, this copies only prefixUrl and absoluteUrl, and current is the
     * number of URLs received so far. For example, a state with total 5 and three URLs gives total
     * 5, current 3 and three ImageInfo entries.
     */
    private JsUploadImage toUploadImage(JmMediaChooser.UploadState uploadState, String typeId) {
        JsUploadImage uploadImage = new JsUploadImage();
        uploadImage.setState(uploadState.getState());
        uploadImage.setTypeId(typeId);
        uploadImage.setTotal(uploadState.getTotal());
        uploadImage.setCurrent(uploadState.getImageUrls().size());
        List<JsUploadImage.ImageInfo> images = new ArrayList<>();
        for (UploadImageResponse.ResultBean r : uploadState.getImageUrls()) {
            JsUploadImage.ImageInfo imageInfo = new JsUploadImage.ImageInfo();
            imageInfo.setPrefixUrl(r.getPrefixUrl());
            imageInfo.setAbsoluteUrl(r.getUrl());
            images.add(imageInfo);
        }
        uploadImage.setImageUrls(images);
        return uploadImage;
    }

    private void chooseMultiImages(int maxCount, BridgeCallback callback) {
        chooser = ImagePickUploader
                .create(getActivity())
                .setDisposable(disposables)
                .setSourceType(1)
                .setMaxCount(maxCount)
                .setProgressMode(dataType)
                .setRequestCode(REQUEST_CHOOSE_IMAGES);
        subscribeChooser(callback);
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Once an uploader has been created, every activity result is offered to it and its answer
        // is returned. Before that, results go to the base handler.
        if (chooser != null) {
            return chooser.onActivityResult(requestCode, resultCode, data);
        } else {
            return super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyListener() {
        // Disposes every subscription added in subscribeChooser. A disposed CompositeDisposable
        // disposes anything added to it later straight away.
        disposables.dispose();
    }

    // Forwards every pick/upload progress update to the page as "takePhotoResult"
    void subscribeChooser(BridgeCallback callback) {
        // typeId is copied now because a later request overwrites the field while this stream may
        // still be emitting.
        final String pickTypeId = typeId;
        chooser.getObservable()
                .map(result -> {
                    return buildUploadImage(result, pickTypeId);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<JsUploadImage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here is what lets destroyListener cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JsUploadImage jsUploadImage) {
                        Logger2.logDebug("JsUploadImage", JSON.toJSONString(jsUploadImage));
                        callJs2("takePhotoResult", JSON.toJSONString(jsUploadImage), null);
                    }
                });
    }

    @Override
    protected boolean onInvoke(String api, String parameter, BridgeCallback callback) throws Exception {
        // Both cases reset typeId to null when it is absent but keep the old dataType. A missing
        // maxCount reads as 0 through getIntValue.
        switch (api) {
            case "chooseImageMultApi":
                JSONObject jsonObject = JSON.parseObject(parameter);
                if (jsonObject.containsKey("typeId")) {
                    typeId = jsonObject.getString("typeId");
                } else {
                    typeId = null;
                }
                if (jsonObject.containsKey("dataType")) {
                    dataType = jsonObject.getIntValue("dataType");
                }
                int maxCount = jsonObject.getIntValue("maxCount");
                // The config flag "album"/"new_multiple" (default false) selects the uploader
                // path. The legacy path receives no callback and answers only through callJs2.
                if (JmConfig.INSTANCE.getBoolean("album", "new_multiple", false)) {
                    chooseMultiImages(maxCount, callback);
                } else {
                    chooseImagesLegacy(maxCount, typeId);
                }
                return true;
            case "cameraPhoto":
                jsonObject = JSON.parseObject(parameter);
                if (jsonObject.containsKey("typeId")) {
                    typeId = jsonObject.getString("typeId");
                } else {
                    typeId = null;
                }
                if (jsonObject.containsKey("dataType")) {
                    dataType = jsonObject.getIntValue("dataType");
                }
                takePhoto(callback);
                return true;
            default:
                return super.onInvoke(api, parameter, callback);
        }

    }
}
