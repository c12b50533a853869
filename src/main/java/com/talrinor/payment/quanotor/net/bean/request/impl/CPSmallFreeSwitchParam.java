package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The unifiedSwitch request: the flow's pay account and, when small free payment is switched, the
 * switch (open or close, the small free id) with what the user verified it with (password, FIDO,
 * face, risk sign).
 */
public class CPSmallFreeSwitchParam extends SessionRequestParam {

    private String opType;
    private String openSmallFreeId;
    private String pcPwd;
    private String mobilePwd;
    private String fidoSignedData;
    private String tdSignedData;
    private String payWayType;
    private String faceBusinessId;
    private String faceVerifyToken;

    public CPSmallFreeSwitchParam(int recordKey) {
        super(recordKey);
    }

    public CPSmallFreeSwitchParam(int recordKey, @Nullable CPFreeCheckParam check) {
        super(recordKey);
        if (check != null) {
            opType = check.getOpType();
            openSmallFreeId = check.getOpenSmallFreeId();
            pcPwd = check.getPcPwd();
            mobilePwd = check.getMobilePwd();
            fidoSignedData = check.getFidoSignedData();
            tdSignedData = check.getTdSignedData();
            payWayType = check.getPayWayType();
            faceBusinessId = check.getFaceBusinessId();
            faceVerifyToken = check.getFaceVerifyToken();
        }
    }
}
