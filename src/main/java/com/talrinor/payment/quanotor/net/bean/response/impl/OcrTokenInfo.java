/*
 * Holds a single OCR token string from the server; initLocalData returns the instance itself, so
 * getOcrToken reads the token straight from this object and returns null when it is absent.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * 服务端生成的OCR token
 */
public class OcrTokenInfo extends ResultData<OcrTokenInfo> {
    private String ocrToken;

    public String getOcrToken() {
        return ocrToken;
    }

    @NonNull
    @Override
    @WorkerThread
    protected OcrTokenInfo initLocalData() {
        return this;
    }
}
