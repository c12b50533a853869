/*
 * Loads images from the app's drawable resources instead of fetching them over the network,
 * resolving a URI to an R$drawable field by reflection. The URI host names the package and the
 * last path segment names the resource. A host with fewer than three dot-separated parts is itself
 * taken as the resource, in the application's own package. Each failing step sends a JSON object
 * with errorMsg and url to onFail. On success the Drawable goes to onSuccess, rounded when
 * rounding params are given and the drawable is a bitmap. Callbacks run synchronously on the
 * calling thread.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.facebook.drawee.drawable.RoundedBitmapDrawable;
import com.facebook.drawee.generic.RoundingParams;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.taronative.api.interfaces.ITNImageCallback;
import com.jd.taronative.api.interfaces.ITNImageLoader;
import com.jd.taronative.litho.beans.ImageAttrs;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class TNAppImageLoader implements ITNImageLoader {

    /**
     * Supplies the class loader, the resources and the default package name used for each lookup.
     */
    private final Application application;

    public TNAppImageLoader(Application application){
        this.application = application;

    }

    @Override
    public void loadImage(String imageUrl, final ITNImageCallback imageCallback) {
        loadImage(imageUrl,null,imageCallback);
    }



    @Override
    public void loadImage(String imageUrl, RoundingParams roundingParams, final ITNImageCallback imageCallback) {
        LogUtils2.info("TNAppImageLoader","TNAppImageLoader ->" + imageUrl);
        // An empty URL fails with the message "image link is empty" and url "".
        if(TextUtils.isEmpty(imageUrl)){
            if(imageCallback != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorMsg", "图片链接为空");
                    jsonObject.put("url", "");
                } catch (JSONException e) {
                }
                imageCallback.onFail(jsonObject);
            }
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        String packageName = uri.getHost();
        String resourceName = uri.getLastPathSegment();
        // For example, host "ic_logo" has one part, so the resource is "ic_logo" and any path is
        // ignored. Host "a.b.c" with path "/icon" keeps package "a.b.c" and resource "icon".
        if (!TextUtils.isEmpty(packageName) && packageName.split("\\.").length < 3) { // short host: the host is the resource name in the app's own package
            resourceName = packageName;
            packageName = null;
        }
        if (TextUtils.isEmpty(resourceName)) {
            if (imageCallback != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorMsg", "资源不存在");
                    jsonObject.put("url", imageUrl);
                } catch (JSONException e) {
                }
                imageCallback.onFail(jsonObject);
              
            }
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = application.getPackageName();
        }
        if (TextUtils.isEmpty(packageName)) {
            if (imageCallback != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorMsg", "资源不存在");
                    jsonObject.put("url", imageUrl);
                } catch (JSONException e) {
                }
                imageCallback.onFail(jsonObject);
            }
            return;
        }
        // R's nested drawable class is loaded by its binary name, with $ before the nested class
        // name.
        packageName = packageName + ".R$drawable";
        // -1 stays the result if the class, the public field or its int read fails, and that case
        // is reported as "resource does not exist".
        int resourceIdentifier = -1;
        try {
            Class<?> aClass = application.getClassLoader().loadClass(packageName);
            Field drawableField = aClass.getField(resourceName);
            // R fields are static, so the receiver is null.
            resourceIdentifier = drawableField.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resourceIdentifier == -1) {
            if (imageCallback != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorMsg", "资源不存在");
                    jsonObject.put("url", imageUrl);
                } catch (JSONException e) {
                }
                imageCallback.onFail(jsonObject);

            }
            return;
        }
        // No theme is passed, so theme attributes in the drawable are not resolved.
        Drawable nullableDrawable = ResourcesCompat.getDrawable(application.getResources(), resourceIdentifier, null);
        if (nullableDrawable == null) {
            if (imageCallback != null){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorMsg", "资源不存在");
                    jsonObject.put("url", imageUrl);
                } catch (JSONException e) {
                }
                imageCallback.onFail(jsonObject);
            }
            return;
        }
        // Only a BitmapDrawable can be rounded; any other drawable type is returned as is, and the
        // rounding params are ignored.
        if (nullableDrawable instanceof BitmapDrawable && roundingParams != null) {
            RoundedBitmapDrawable roundedDrawable = TNImageLoaderFactory.getRoundingDrawable(application,(BitmapDrawable) nullableDrawable, roundingParams);
            if (imageCallback != null){
                imageCallback.onSuccess(roundedDrawable);
            }
        } else {
            if (imageCallback != null){
                imageCallback.onSuccess(nullableDrawable);
            }
        }
    }

    @Override
    public void loadImage(String imageUrl, RoundingParams roundingParams, ImageAttrs attrs, ITNImageCallback imageCallback) {
        // Attrs are ignored; the image is loaded with the given rounding parameters.
        loadImage(imageUrl,roundingParams,imageCallback);
    }

}
