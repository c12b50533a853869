package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The unifiedSwitch request: the flow's pay account and the switch asked for (pay way, open or
 * close, and the check that goes with it: risk code, password, face or fingerprint data).
 */
public class CPSmallFreeSwitchParam extends SessionRequestParam {

    private String payWayType;
    private String opType;
    private String tdSignedData;
    private String mobilePwd;
    private String pcPwd;
    private String faceBusinessId;
    private String faceVerifyToken;
    private String fidoSignedData;
    private String openSmallFreeId;

    public CPSmallFreeSwitchParam(int recordKey) {
        super(recordKey);
    }

    public CPSmallFreeSwitchParam(int recordKey, CPFreeCheckParam check) {
        super(recordKey);
        this.payWayType = check.getPayWayType();
        this.opType = check.getOpType();
        this.tdSignedData = check.getTdSignedData();
        this.mobilePwd = check.getMobilePwd();
        this.pcPwd = check.getPcPwd();
        this.faceBusinessId = check.getFaceBusinessId();
        this.faceVerifyToken = check.getFaceVerifyToken();
        this.fidoSignedData = check.getFidoSignedData();
        this.openSmallFreeId = check.getOpenSmallFreeId();
    }
}
