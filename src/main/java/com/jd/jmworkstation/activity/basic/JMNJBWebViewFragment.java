package com.jd.jmworkstation.activity.basic;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.utils.JSMessageHandler;
import com.jd.jmworkstation.widget.jmwebviewcore.IJSHandler;
import com.jd.jmworkstation.widget.jmwebviewcore.JMWebViewWrapper;
import com.jd.jmworkstation.widget.jmwebviewcore.NativeJSBridge;

/**
 * The older app's pages of a web page inside a tab (absent from the tree, written with the members
 * its subclasses call): the page's web view mWebview (layout jm_njb_webview_fragment) with the page
 * bridge "JmJsBridge", as WebviewBasicActivity joins them; the page's messages reach handleJsMessage
 * on the main thread.
 */
public class JMNJBWebViewFragment extends JMBaseFragment implements IJSHandler {

    protected JMWebViewWrapper mWebview;
    protected NativeJSBridge njBridge;
    protected final JSMessageHandler mHandler = new JSMessageHandler(this);

    @Override
    protected int getLayoutID() {
        return R.layout.jm_njb_webview_fragment;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        mWebview = view.findViewById(R.id.jm_njb_webview);
        njBridge = new NativeJSBridge(mHandler, mWebview);
        mWebview.addJavascriptInterface_JM(njBridge, "JmJsBridge");
    }

    @Override
    public Activity getHostCallback() {
        return getActivity();
    }

    /** A message of the page; the pages of this kind take none. */
    @Override
    public void handleJsMessage(Message message) {
    }

    @Override
    public void onDestroyView() {
        if (njBridge != null) {
            njBridge.destory();
        }
        if (mWebview != null) {
            mWebview.destory_JM();
        }
        super.onDestroyView();
    }
}
