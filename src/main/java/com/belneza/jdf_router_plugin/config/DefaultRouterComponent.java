package com.belneza.jdf_router_plugin.config;

import android.content.Context;

import com.belneza.jdf_router_plugin.JDFRouter;

import java.util.Map;

/**
 * The router component that JDFRouter registers in the container registry as "jdrouter": other
 * containers open a route through it, and it hands the route to JDFRouter.
 */
public class DefaultRouterComponent {

    public boolean open(Context context, String url, Map params, int requestCode) {
        return JDFRouter.getInstance().open(context, url, params, requestCode);
    }
}
