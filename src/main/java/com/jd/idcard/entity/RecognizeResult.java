package com.jd.idcard.entity;

/**
 * What the recognizer read of both sides of a card (the service's OCR answers as JSON) and the
 * token of the read.
 */
public class RecognizeResult {
    public String frontJson;
    public String backJson;
    public String idCardToken;
}
