/*
 * Connects the mWebView field of PluginAuthActivity to the JmWebView with id commonWebview, and
 * clears it again on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be set. unbind may run only once.
 */
package com.jd.jm.workbench.plugin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.jm.workbench.R;
import com.jm.web.webview.JmWebView;

public class PluginAuthActivity_ViewBinding implements Unbinder
{
    private PluginAuthActivity target;

    @UiThread
    public PluginAuthActivity_ViewBinding(PluginAuthActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PluginAuthActivity_ViewBinding(PluginAuthActivity target, View source)
    {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.commonWebview, "field 'mWebView'", JmWebView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PluginAuthActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, code in the activity that reads mWebView sees null.
        target.mWebView = null;
    }
}
