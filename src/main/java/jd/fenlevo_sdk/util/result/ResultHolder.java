/*
 * Carries one outcome as result text, an error flag and an ErrorResult; the setters are
 * independent, so callers keep isError in step with errorResult themselves.
 */
package jd.fenlevo_sdk.util.result;

import jd.fenlevo_sdk.model.ErrorResult;

public class ResultHolder {

    private String resultText;
    /**
     * Defaults to false, with resultText and errorResult null until set.
     */
    private boolean isError;
    private ErrorResult errorResult;

    public void setErrorResult(ErrorResult errorResult) {
        this.errorResult = errorResult;
    }

    public String getResultText() {
        return resultText;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public ErrorResult getErrorResult() {
        return errorResult;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }
}
