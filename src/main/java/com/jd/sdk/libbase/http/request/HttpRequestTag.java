/*
 * A plain map from string keys to any values; it adds no members.
 */
package com.jd.sdk.libbase.http.request;

import java.util.HashMap;

public class HttpRequestTag extends HashMap<String, Object> {

}
