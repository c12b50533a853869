package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The BT brand upgrade answer: done, or another face check to pass first (with its token).
 */
public class BTBrandUpgradeResult extends ResultData<BTBrandUpgradeResult> {

    private boolean needFaceCheck;
    private FaceTokenInfo faceTokenInfo;

    public boolean isNeedFaceCheck() {
        return needFaceCheck;
    }

    public FaceTokenInfo getFaceTokenInfo() {
        return faceTokenInfo;
    }

    @Override
    @NonNull
    @WorkerThread
    protected BTBrandUpgradeResult initLocalData() {
        return this;
    }
}
