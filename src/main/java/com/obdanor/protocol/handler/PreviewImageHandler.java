/*
 * Opens an image browser for a previewImage bridge call and passes other methods to the base
 * handler. The param is a JSON object with an optional current URL and a urls field holding an
 * array of URLs. Each URL becomes a list entry, and the browser starts at the first entry equal to
 * current, or at 0 when none matches.
 */
package com.obdanor.protocol.handler;

import android.text.TextUtils;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreviewImageHandler extends BaseBridgeHandler {

    public PreviewImageHandler(BridgeContext bridgeContext) {
        super(bridgeContext);
    }

    @Override
    protected boolean onInvoke(String method, String param, BridgeCallback callback) throws Exception {
        switch(method){
            case "previewImage":{
                if(TextUtils.isEmpty(param)){
                    // An empty param is answered through the generic callback with an error text,
                    // and the call still counts as handled.
                    callback.callback("param is empty...", null);
                    return true;
                }
                try {
                    JSONObject data = new JSONObject(param);
                    // The empty default keeps index at 0 when current is absent.
                    String current = "";
                    if(data.has("current")){
                        current = data.getString("current");
                    }
                    ArrayList<ImageContent> urlList = new ArrayList<>();
                    int index = 0;
                    if(data.has("urls")){
                        // getString turns the value into text, so urls may be either a JSON array
                        // or a string that holds one; both are parsed again here.
                        String urlsString = data.getString("urls");
                        JSONArray urls = new JSONArray(urlsString);
                        if(urls.length() > 0){
                            boolean hasFound = false;
                            for(int i = 0; i < urls.length(); i++){
                                String item = urls.getString(i);
                                urlList.add(new ImageContent(item, ImageContent.MODE_LIST));
                                // The first match wins, e.g. urls [a, b, a] with current a give
                                // index 0.
                                if(!hasFound && current.equals(item)){
                                    index = i;
                                    hasFound = true;
                                }
                            }
                        }
                    }
                    // Without urls the browser is still launched, with an empty list at index 0.
                    ImageBrowseLauncher.launchImageList(getActivity(), urlList, index);

                    callback.callbackOnSuccess(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.callback("json exception...", null);
                }
            }
            break;
            default:
                return super.onInvoke(method, param, callback);
        }
        return true;
    }

}
