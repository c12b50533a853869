/*
 * Base class for JsApi handlers, with empty exec overloads for page-view and context runtimes that
 * subclasses override. A package-private exec chooses between them based on the runtime's concrete
 * type.
 */
package com.weltetia.manto.jsapi;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.device.PageViewHelper;
import com.weltetia.manto.page.PageView;

import org.json.JSONObject;

public abstract class JsApiHandler extends PageViewHelper {
	public void exec(PageView runtime, JSONObject data, int callbackId, String page) {
	}

	// Routes the call to the overload matching the runtime's concrete type.
	void exec(JsApiBridge runtime, JSONObject data, int callbackId, String page) {
		if (runtime instanceof JsApiContext) {
			exec((JsApiContext) runtime, data, callbackId, page);
		}
		else {
			// Any bridge that is not a JsApiContext is cast to PageView, which throws
			// ClassCastException if it is neither.
			exec((PageView) runtime, data, callbackId, page);
		}
	}

	public void exec(JsApiContext runtime, JSONObject data, int callbackId, String page) {
	}
}
