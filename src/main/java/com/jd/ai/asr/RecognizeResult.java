/*
 * Pairs recognized text with an error number and prints both for logging.
 */
package com.jd.ai.asr;

public class RecognizeResult{
    private String result;
    private int errNo;

    public RecognizeResult() {}

    public int getErrNo() {
        return errNo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "err_no : "+errNo+" result: "+result;
    }

    public RecognizeResult(String result, int errNo) {
        this.result = result;
        this.errNo = errNo;
    }

    /**
     * Leaves result null, so getResult returns null for error-only results.
     */
    public RecognizeResult(int errNo) {
        this.errNo = errNo;
    }
}
