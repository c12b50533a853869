/*
 * Hook that can take over a command sent to a view; returning true means the manager's own
 * receiveCommand is skipped.
 */
package com.jd.silk.base.manager;

import android.view.View;

import com.jd.taronative.base.TNContext;

import org.json.JSONArray;

interface CommandInterceptor {

    boolean intercept(View view, String commandName, TNContext context, JSONArray args);

}
