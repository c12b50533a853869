package com.weltetia.jdexreport.record;

import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.wireless.libs.jdexsdk.util.AppContextHolder;

import java.util.HashMap;

/**
 * Records one report (ReportTask runs it off the caller's thread): hands the params to
 * JDExReportInterface, which adds the common info and the user and sends them.
 */
public class JDExReportDbImpl {

    public boolean reqRecord(HashMap<String, String> params) {
        return JDExReportInterface.sendData(AppContextHolder.getContext(), null, params);
    }
}
