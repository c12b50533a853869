/*
 * Exposes a JavaScript bridge named "client" so web page scripts can show toasts and one-button
 * dialogs in the hosting activity. Each call is dropped when its message is empty or the activity
 * is gone. Otherwise the UI work is posted to the activity's UI thread, because bridge methods run
 * off it. The dialoWithMsg overloads chain down to the five-argument form, which receives null for
 * a missing title, button or callback and false for closing the page.
 */
package jd.dd.waiter.ui.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import jd.dd.DDApp;
import jd.dd.waiter.R;
import jd.dd.waiter.proguard.ICommonProguard;
import jd.dd.waiter.util.DialogUtil;

public class WebJsObject implements ICommonProguard {
    
    /**
     * Kept for the object's whole life, so the page can still call in after the activity is
     * destroyed; each bridge method checks it first.
     */
    private Activity mWebContainer;
    
    public WebJsObject(Activity container) {
        mWebContainer = container;
    }
    
    public static void addToWeb(WebView webView, Activity container) {
        // Only methods annotated @JavascriptInterface are reachable from script, as
        // client.methodName.
        webView.addJavascriptInterface(new WebJsObject(container), "client");
    }
    
    /**
     * True means the activity can't be used. isDestroyed needs API 17, so older versions fall back
     * to isFinishing, which also covers a null container.
     */
    public static boolean checkInValid(Activity container) {
        if (container == null) {
            return true;
        }
        
        boolean isInValid = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isInValid = container.isDestroyed();
        } else {
            isInValid = container.isFinishing();
        }
        
        return isInValid;
    }

    @JavascriptInterface
    public void dialoWithMsg(final String msg) {
        dialoWithMsg(null, msg);
    }

    @JavascriptInterface
    public void toastMessage(final String message) {
        if(TextUtils.isEmpty(message)){
            return;
        }
        if(checkInValid(mWebContainer)){
            return;
        }
        mWebContainer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mWebContainer,message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @JavascriptInterface
    public void dialoWithMsg(final String title, final String msg) {
        dialoWithMsg(title, msg, null);
    }

    @JavascriptInterface
    public void dialoWithMsg(final String title, final String msg, final String buttonTitle) {
        dialoWithMsg(title, msg, buttonTitle, false);
    }

    /**
     * 
     * @param title 标题 为空则用默认标题
     * @param msg 消息
     * @param buttonTitle 按钮文字，为空则用默认的确定
     * @param needFinish 点击确定后是否关闭页面
     */
    @JavascriptInterface
    public void dialoWithMsg(final String title, final String msg, final String buttonTitle,
            final boolean needFinish) {

        dialoWithMsg(title, msg, buttonTitle, needFinish, null);
    }

    @JavascriptInterface
    public void dialoWithMsg(final String title, final String msg, final String buttonTitle,
            final boolean needFinish, String callBackWebFunc) {
        
        // An empty message shows nothing, even when a title or button is given.
        if(TextUtils.isEmpty(msg)){
            return;
        }
        if(checkInValid(mWebContainer)){
            return;
        }
        mWebContainer.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                // stringWithDefault supplies the internal_tip and ok resources as the defaults
                // when the page gives no title or button text.
                String titleStr = DDApp.stringWithDefault(title, R.string.internal_tip);
                String buttonStr = DDApp.stringWithDefault(buttonTitle, R.string.ok);

                DialogUtil.showDialogOnlyOk(mWebContainer, titleStr, msg, buttonStr,
                        new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Only when the page asked for it does pressing the button close the
                        // hosting activity.
                        if(needFinish){
                            mWebContainer.finish();
                        }
                    }
                });
            }
        });
    }
}
