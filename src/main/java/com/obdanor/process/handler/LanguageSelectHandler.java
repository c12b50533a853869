/*
 * Switches the app language to the one named by the "language" key of the JSON data, then reports
 * success, or failure if parsing or switching throws.
 */
package com.obdanor.process.handler;

import android.os.RemoteException;
import android.text.TextUtils;

import com.obdanor.app.JmAppProxy;
import com.obdanor.process.ProcessCallback;
import com.obdanor.process.ProcessHandler;
import com.meltatix.language.LanguageManager;

import java.util.Locale;

import org.json.JSONObject;

public class LanguageSelectHandler implements ProcessHandler {

    public static String ACTION_SELECT_LANGUAGE = "selectLanguage";

    @Override
    public void handle(String action, String data, ProcessCallback callback) throws RemoteException {
        try {
            JSONObject object = new JSONObject(data);
            // A missing key makes this null, the Locale constructor then throws
            // NullPointerException, and the catch reports failure.
            String language = (String) object.opt("language");
            Locale locale=new Locale(language);
            String localeTagNew = LanguageManager.getInstance().getLocaleTagHelper().encodeLanguageTag(locale);
            // An encoded tag of in_ID is replaced with id_ID, so Indonesian is applied under the
            // id code.
            if (!TextUtils.isEmpty(localeTagNew) && localeTagNew.equals("in_ID")){
                localeTagNew = "id_ID";//矫正印尼国家码
            }
            LanguageManager.getInstance().changeLanguage(JmAppProxy.mInstance.getApplication(), localeTagNew);
            callback.onResult(true, null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(false, null);
        }
    }
}
