/*
 * Adapts widget client callbacks to a CardSameLayerDisplay built in the constructor and remembers
 * the session it belongs to. Surface creation, touch events and destroy are forwarded to the
 * display; the other lifecycle callbacks do nothing.
 */
package com.weltetia.manto.card.samelayer;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;

import com.weltetia.manto.card.MantoCardManager;
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class CardViewClient implements IEmbeddedWidgetClient {
    private String sessionId;
    private CardSameLayerDisplay display;

    public CardViewClient(String sessionId, MantoCardManager mantoCardManager, Map<String, String> param, WebView webView, String customid) {
        this.sessionId = sessionId;
        display = new CardSameLayerDisplay(sessionId, mantoCardManager, param, webView, customid);
    }

    /**
     * Called by unRegister for each cached client of a session.
     */
    public void clear() {
        if (null != display) {
            display.clear();
        }
    }

    /**
     * Lets the helper reuse a cached client only for the session that created it.
     */
    public boolean isSameSession(String session) {
        return TextUtils.equals(sessionId, session);
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        if (null != display) {
            display.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
    }

    @Override
    public void onRequestRedraw() {
    }

    @Override
    public void onActive() {
    }

    @Override
    public void onDeactive() {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Events are passed to the display, but false is returned in every case, reporting them as not
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != display) {
            display.dispatchEvent(event);
        }
        return false;
    }

    @Override
    public void onRectChanged(Rect rect) {

    }

    @Override
    public void onDestroy() {
        if (null != display) {
            display.onDestroy();
        }
    }

}
