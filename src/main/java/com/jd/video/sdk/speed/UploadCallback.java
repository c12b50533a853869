/*
 * Hook the upload loop calls after each report's response is read.
 */
package com.jd.video.sdk.speed;

public interface UploadCallback {

    void onUploaded();

}
