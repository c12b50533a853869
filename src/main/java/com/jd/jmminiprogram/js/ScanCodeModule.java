/*
 * Connects the mini program's scan API to the host's scan page and converts a scan activity's
 * result into the bundle the framework expects.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.weltetia.manto.jsapi.refact.JsApiScanCode;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.obdanor.scan.ScanUtil;

/***********************
 * 扫码模块
 */
public class ScanCodeModule extends JsApiScanCode {


    @Override
    public Bundle OnResult(Intent data, int resultCode) {
        Bundle result = new Bundle();

        // Only RESULT_OK with a non-null result string reports errorcode 1. A cancel, any other
        // code or a missing string all report errorcode 0.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                result.putString("errorcode", "0");
                break;
            case Activity.RESULT_OK:
                String qrcode = data.getStringExtra("result");
                if (qrcode != null) {
                    result.putString("charSet", "utf-8");
                    result.putString("result", qrcode);
                    result.putString("errorcode", "1");
                    // rawData is the Base64 of the text's bytes in the default charset, and
                    // Base64.DEFAULT adds a line break, so abc becomes YWJj followed by a newline.
                    String t = Base64.encodeToString(qrcode.getBytes(), Base64.DEFAULT);
                    result.putString("rawData", t);
                } else {
                    result.putString("errorcode", "0");
                }
                break;
            default:
                result.putString("errorcode", "0");

        }
        return result;
    }

    @Override
    public void scan(Activity activity, Bundle bundle, MantoResultCallBack resultCallBack) {
        Bundle build = new Bundle();
        build.putString("source", "mini_program");
        // The source extra marks the scan page as opened from a mini program, and the usage report
        // follows right after opening it.
        ScanUtil.openScanPage(activity,build,65535);
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("JmpScanApi");
    }
}
