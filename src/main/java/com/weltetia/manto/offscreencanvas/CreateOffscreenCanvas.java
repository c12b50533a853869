/*
 * Handles the createOffscreenCanvas call: builds a hidden offscreen canvas, registers it in
 * WebGLCanvasRegistry under a key of app id plus canvas id, and hooks its cleanup to the first
 * page's destroy event, where the same key is rebuilt to release it.
 */
package com.weltetia.manto.offscreencanvas;

import android.text.TextUtils;

import com.weltetia.canvas.JDCanvasJNI;
import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.app.MantoAppCore;
import com.weltetia.manto.device.CanvasJsApiBase;
import com.weltetia.manto.page.Page;
import com.weltetia.manto.page.PageView;

import java.util.HashMap;

import org.json.JSONObject;

public class CreateOffscreenCanvas extends CanvasJsApiBase {

    private void createCanvas(MantoCore core, String appId, final JSONObject data) {

        OffscreenCanvas offscreenCanvas = new OffscreenCanvas((MantoAppCore) core);
        try {
            int canvasId = data.optInt("canvasId");
            // String concatenation, so app "a" with canvasId 3 gives "a3"; a missing canvasId
            // reads as 0.
            String key = appId + canvasId;
            String type = data.optString("type", "2d");
            // Only the exact type "2d" counts as 2D; any other value, such as "webgl", turns
            // acceleration on below.
            boolean is2DContext = TextUtils.equals(type, "2d");

            offscreenCanvas.setAutoFlush(false);
            offscreenCanvas.setVisible(false);

            offscreenCanvas.setCanvasId(canvasId);
            offscreenCanvas.setViewport(0, 0, data.optInt("width"), data.optInt("height"));


            // Registered before acceleration and size are set, so the registry already holds the
            // canvas if a later step throws.
            WebGLCanvasRegistry.putCanvas(key, offscreenCanvas);
            offscreenCanvas.setAccelerated(!is2DContext);

            offscreenCanvas.setSize(data.optInt("width"), data.optInt("height"));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public String handle(final JsApiContext context, final JSONObject data) {
        createCanvas(context.getCore().getApp(), context.getAppId(), data);
        Page page = context.getCore().pageManager.getFirstPage();
        if (page != null) {
            final PageView pageView = page.getPageView();
            if (pageView != null) {
                // Cleanup follows the destruction of the first page from the page manager; with no
                // such page or page view, no listener is added to release the canvas.
                pageView.addDestroyListener(new PageView.PageDestroyListener() {
                    @Override
                    public void onDestroy() {
                        int canvasId = data.optInt("canvasId");
                        String key = context.getAppId() + canvasId;
                        // 清理canvas资源
                        if (WebGLCanvasRegistry.getCanvas(key) != null) {
                            WebGLCanvasRegistry.getCanvas(key).release();
                        }
                        WebGLCanvasRegistry.removeCanvas(key);
                        JDCanvasJNI.exitOffScreenCanvas(key);
                        // The listener unregisters itself so it runs only once.
                        pageView.removeDestroyListener(this);
                    }
                });
            }
        }

        return putErrMsg("ok", new HashMap());
    }

    @Override
    public String getJsApiName() {
        return "createOffscreenCanvas";
    }
}
