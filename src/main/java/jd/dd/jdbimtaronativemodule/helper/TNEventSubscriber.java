/*
 * Adapts a bridge callback into a bus subscriber. Each event is packed as a JSON object with
 * "action" and "content" keys and passed to the callback.
 */
package jd.dd.jdbimtaronativemodule.helper;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jd.taronative.api.interfaces.IBridgeProcessor;

import org.json.JSONObject;

/**
 * 事件总线订阅者实现类
 **/
public class TNEventSubscriber implements EventSubscriber {

    private final IBridgeProcessor.IBridgeCallback mBridgeCallback;

    public TNEventSubscriber(IBridgeProcessor.IBridgeCallback bridgeCallback) {
        mBridgeCallback = bridgeCallback;
    }

    @Override
    public void onReceiveEvent(@NonNull EventBody event) {
        // With a null callback, events are silently dropped.
        if (mBridgeCallback != null) {
            JSONObject response = new JSONObject();
            // org.json leaves out a key whose value is null, so an event with null content arrives
            // without a "content" key.
            try {
                response.put("action", event.action);
                response.put("content", event.content);
                mBridgeCallback.call(response);
            } catch (Exception e) {
                Log.e("TNEventSubscriber", "onReceiveEvent failed for action: " + event.action, e);
            }
        }
    }
}
