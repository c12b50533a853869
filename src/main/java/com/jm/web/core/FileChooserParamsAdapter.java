/*
 * Adapts the platform file-chooser parameters to the app's FileChooserParams interface by holding
 * the platform object and reading from it on each call.
 */
package com.jm.web.core;

import android.webkit.WebChromeClient;

import com.obdanor.web.helper.FileChooserParams;

public class FileChooserParamsAdapter implements FileChooserParams {
    public FileChooserParamsAdapter(WebChromeClient.FileChooserParams filechooserparams){
        this.params = filechooserparams;
    }
    public WebChromeClient.FileChooserParams params;

    @Override
    public boolean isCaptureEnabled() {
        return this.params.isCaptureEnabled();
    }
    @Override
    public String getAcceptType(){
        if(this.params == null){
            return null;
        }
        String strResult = "";
        String strAcceptTypes[] = this.params.getAcceptTypes();
        if(strAcceptTypes != null){
            StringBuilder builder = new StringBuilder();
            int iSize = strAcceptTypes.length;
            if(iSize > 0){
                builder.append(strAcceptTypes[0]);
            }
            for (int i = 1; i < iSize; i++){
                builder.append(",");
                builder.append(strAcceptTypes[i]);
            }
            strResult = builder.toString();
        }
        return strResult;
    }
}
