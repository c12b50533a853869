/*
 * Base type for one entry in the shake menu. Subclasses supply a type number, a title and the
 * behaviour to run. The shared helpers open a route through the router and attach extras only when
 * a bundle is given.
 */
package com.melredor.yaoyiyao;

import android.content.Context;
import android.os.Bundle;

import app.router.RouteBuilder;

import com.jd.jm.router.Router;

public abstract class ShakeAction {
    public void navigateTo(Context context, String route) {
        navigateToWithExtras(context, route, (Bundle) null);
    }

    public void navigateToWithExtras(Context context, String route, Bundle bundle) {
        RouteBuilder builder = Router.buildPostcard(context, route);
        if (bundle != null) {
            builder.withExtras(bundle).navigate();
        } else {
            builder.navigate();
        }
    }

    // 每个子类在这里实现自己的行为逻辑
    public abstract void performAction(Context context, String route);

    /**
     * When this returns true, ShakeManager requests a screen capture first and runs performAction
     * later with the saved screenshot path, or with null if the capture is skipped.
     */
    protected boolean isConfirmRequired() {
        return false;
    }

    public abstract int getType();

    public abstract String getTitle();
}
