package com.jd.taronative.api.interfaces;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The host's share: a template's share bridge hands it what to share, or the share dialog to show.
 */
public interface ITNShareProvider {

    void singleShare(Activity activity, JSONObject params);

    void showDialog(Activity activity, JSONObject params);
}
