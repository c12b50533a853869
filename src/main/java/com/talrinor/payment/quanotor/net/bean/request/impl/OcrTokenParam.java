package com.talrinor.payment.quanotor.net.bean.request.impl;


import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The bank card OCR token query; it sends the flow's pay account alone.
 */
public class OcrTokenParam extends SessionRequestParam {


    public OcrTokenParam(int recordKey) {
        super(recordKey);
    }
}
