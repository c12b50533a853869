/*
 * Gives a plugin a screen where it can pass authorization before it starts. When the intent
 * carries a url, the page is shown in a web view, and the plugin starts once that page navigates
 * to a fixed authorization address. Without a url the plugin starts at once, and the screen closes
 * according to the result. finish and onDestroy detach and release the web view.
 */
package com.jd.jm.workbench.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.web.webview.BaseWebViewClient;
import com.jm.web.webview.JmWebView;
import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;
import com.obdanor.web.helper.JmWebView2;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.helper.FragmentHelper;

/***
 * 工作台插件
 *
 */
@DorsaLiaUri(path = "/JmWorkbench/PluginAuthActivity")
public class PluginAuthActivity extends JMSimpleActivity {

    /**
     * Error code for which the direct start leaves the screen open.
     */
    private static final int CANCEL_CODE = 1008;
    /**
     * Error code for which failures show no error toast.
     */
    private static final int FENGKONGKE_CODE = 1012;


    JmWebView mWebView;

    private JmPlugin plugin;

    private void delayFinish(String msg, long delayMillis) {
        if (!TextUtils.isEmpty(msg)) {
            com.jd.jmworkstation.jmview.ToastUtils2.showIconToast(mSelf, R.drawable.toast_error_cion, msg);
        }
        // An empty message skips the toast; finish runs on the UI handler after delayMillis, where
        // 0 means the next turn of the message loop.
        uiHandler.postDelayed(() -> finish(), delayMillis);
    }

    @Override
    public void finish() {
        try {
            dismissProgressDialog();
            // The web view is taken out of its parent before the activity finishes; any exception
            // here is printed and finishing still proceeds.
            ViewGroup group = (ViewGroup) mWebView.getParent();
            if (group != null) {
                group.removeView(mWebView);
            }
            mWebView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView = findViewById(R.id.webView);
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWebView.setWebViewListener(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(JmWebView2 jmWebView, String url) {
                // plugin is assigned from the bundle below, before loadUrl, so it is set by the
                // time a navigation reaches here. A failed start keeps the screen open, and every
                // url returns false.
                if ("http://pluginauth.example/".equalsIgnoreCase(url)) {
                    new PluginStarter(plugin).start(mSelf, true, new IPluginKitCallback() {
                        @Override
                        public void onSuccess(JmPlugin plugin) {
                            finish();
                        }

                        @Override
                        public void onFail(JmPlugin plugin, int errorCode) {
                            if (errorCode != FENGKONGKE_CODE) {
                                ToastUtils2.showToast(mSelf, "\u542f\u52a8\u63d2\u4ef6\u5931\u8d25");
                            }
                        }
                    });
                }
                return false;
            }
        });

        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            String url = bundle.getString("url");
            plugin = (JmPlugin) bundle.getSerializable("KEY_PLUGIN_PARAM");
            // With no extras nothing loads. A url shows the auth page. Otherwise the plugin starts
            // directly: success closes the screen after 1000 ms, a cancel keeps it open, and other
            // failures close it at once, with a toast unless the error is FENGKONGKE_CODE.
            if (!TextUtils.isEmpty(url)) {
                mNavigationBarDelegate.setTitleResource(R.string.GetAuth);
                mWebView.loadUrl(url);
            } else {
                new PluginStarter(plugin).start(mSelf, true, new IPluginKitCallback() {
                    @Override
                    public void onSuccess(JmPlugin plugin) {
                        delayFinish("" , 1000);
                    }

                    @Override
                    public void onFail(JmPlugin plugin, int errorCode) {
                        if (errorCode == CANCEL_CODE) {
                            //取消授权
                            return;
                        }
                        if (errorCode != FENGKONGKE_CODE) {
                            delayFinish("\u8df3\u8f6c\u63d2\u4ef6\u5931\u8d25", 0);
                        } else {
                            delayFinish("", 0);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.workbench_plugin_auth_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            FragmentHelper.releaseWebView(mWebView);
            mWebView.destroy();
        }
    }
}
