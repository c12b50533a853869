package com.soltevio.nvsellershowsdk.jm;

/** What the seller-show screens ask of the host app. */
public interface ITMNotifier {
    void upload(String filePath, String fileName);
}
