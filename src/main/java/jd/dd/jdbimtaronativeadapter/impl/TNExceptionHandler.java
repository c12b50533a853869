/*
 * Turns a TaroNative ErrorReport into a flat string map. The throwable's stack trace is rendered
 * to text, empty fields are replaced by a placeholder, and the error code, a debug flag and the
 * SDK version are added. Any exception raised while the map is built is caught and dropped, so
 * handle never throws.
 */
package jd.dd.jdbimtaronativeadapter.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.exception.IExceptionHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import taro.report.ErrorReport;

public class TNExceptionHandler implements IExceptionHandler {

    @Override
    public void handle(@NonNull ErrorReport error) {
        try {
            String exceptionString = null;
            String errorMessage;
            String tempId;
            String exceptionMsg;
            String exceptionTag;

            if (error.errorInfo != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(baos);
                error.errorInfo.printStackTrace(pw);
                // PrintWriter buffers its output, so without this flush the ByteArrayOutputStream
                // could still be empty when toString is read.
                pw.flush();
                exceptionString = baos.toString();
                baos.close();
                pw.close();
            }

            Map<String, String> params = new HashMap<>();
            errorMessage = handNullData(error.errorMsg);
            tempId = handNullData(error.templateId);
            exceptionMsg = handNullData(exceptionString);
            exceptionTag = handNullData(error.module);

            // type does not pass through handNullData, so a null type is stored as null.
            params.put("type", error.type);
            params.put("module", exceptionTag);
            params.put("errorMsg", errorMessage);
            params.put("exception", exceptionMsg);
            params.put("templateId", tempId);
            params.put("errorCode", String.valueOf(error.code));
            params.put("debug", "0");
            params.put("tnVersion", TaroNative.INSTANCE.getSdkVersion());

            if (error.extra != null) {
                params.put("extra", error.extra.toString());
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * Maps null and empty strings to "unknown". Any other value, including one made only of
     * whitespace, is returned unchanged.
     */
    private String handNullData(String data) {
        if (TextUtils.isEmpty(data)) {
            data = "unknown";
        }
        return data;
    }
}
