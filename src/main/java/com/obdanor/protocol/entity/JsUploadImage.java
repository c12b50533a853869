/*
 * Holds the upload progress that is sent to the web page: a state code, the caller's typeId, the
 * expected total, how many images are done so far, and their URL records. parse fills every field
 * from a pick-and-upload result and turns each server result entry into an ImageInfo. Other code
 * may set the fields directly instead. The @Keep annotations stop code shrinking from removing or
 * renaming the class and its members.
 */
package com.obdanor.protocol.entity;

import androidx.annotation.Keep;

import com.obdanor.protocol.helper.ImagePickUploader;

import java.util.ArrayList;
import java.util.List;

@Keep
public class JsUploadImage {
    int state;
    String typeId;
    int total;
    int current;
    /**
     * Despite its name, this holds ImageInfo records rather than plain URL strings.
     */
    List<ImageInfo> imageUrls;

    public int getCurrent() {
        return current;
    }

    /**
     * Builds a new ImageInfo for each server result, in the same order, copying prefixUrl, url (as
     * absoluteUrl), data and path. An empty input gives an empty list, and no instance field is
     * touched.
     */
    public List<ImageInfo> getImageInfos(List<UploadImageResponse.ResultBean> imageUrls) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (UploadImageResponse.ResultBean imageUrl : imageUrls) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setPrefixUrl(imageUrl.getPrefixUrl());
            imageInfo.setAbsoluteUrl(imageUrl.getUrl());
            imageInfo.setData(imageUrl.data);
            imageInfo.setPath(imageUrl.path);
            imageInfos.add(imageInfo);
        }
        return imageInfos;
    }

    public List<ImageInfo> getImageUrls() {
        return imageUrls;
    }

    public int getState() {
        return state;
    }

    public int getTotal() {
        return total;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setImageUrls(List<ImageInfo> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * current comes from the result's image count rather than from the size of its image list.
     */
    public void parse(ImagePickUploader.PickResult result, String typeId) {
        setState(result.getStatus());
        setTypeId(typeId);
        setTotal(result.getTotal());
        setCurrent(result.getImageCount());
        setImageUrls(getImageInfos(result.getImages()));
    }

    /**
     * Describes one uploaded image as sent to the page; absoluteUrl holds the server entry's url
     * value.
     */
    @Keep
    public static class ImageInfo {
        String prefixUrl;
        String absoluteUrl;
        String data;
        String path;

        public String getAbsoluteUrl() {
            return absoluteUrl;
        }

        public String getData() {
            return data;
        }

        public String getPath() {
            return path;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public void setAbsoluteUrl(String absoluteUrl) {
            this.absoluteUrl = absoluteUrl;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }
    }
}
