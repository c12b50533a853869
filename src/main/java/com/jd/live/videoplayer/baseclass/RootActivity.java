package com.jd.live.videoplayer.baseclass;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jd.live.videoplayer.request.ApiError;
import com.jd.live.videoplayer.request.ApiRequest;

import org.json.JSONObject;

/**
 * Base of the live module's player screens: the window set-up (title bar, full screen), the
 * paused state, toasts and text sizes scaled from the 750 px wide design; the live API's requests,
 * whose answers come back to the screen on the main thread.
 */
public class RootActivity extends FragmentActivity {

    private static final float DESIGN_WIDTH = 750f;

    protected Activity activity;
    protected boolean fullScreen;
    protected boolean paused;

    /** Must run before setContentView. */
    protected void setTitleBarVisible(boolean visible) {
        if (!visible) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /** The landscape screens' set-up: title bar as asked, full screen. */
    protected void setupScreen(boolean titleBarVisible) {
        setTitleBarVisible(titleBarVisible);
        fullScreen = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public float getScaledSize(Context context, int designSize) {
        return designSize * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    public float scaleSize(Context context, int designSize) {
        return getScaledSize(context, designSize);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sends the request on a thread of its own; the answer or the error comes back on the main thread. */
    protected void sendRequest(int method, String url, JSONObject body, String tag) {
        final ApiRequest<JSONObject> request = new ApiRequest<>(method, url, body, tag);
        new Thread(() -> {
            try {
                JSONObject response = request.execute();
                runOnUiThread(() -> onRequestResponse(request, response));
            } catch (ApiError error) {
                runOnUiThread(() -> onRequestError(request, error));
            }
        }).start();
    }

    protected void onRequestResponse(ApiRequest<JSONObject> request, JSONObject response) {
    }

    protected void onRequestError(ApiRequest<?> request, ApiError error) {
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }
}
