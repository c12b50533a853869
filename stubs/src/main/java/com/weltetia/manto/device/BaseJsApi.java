/*
 * Stand-in for the base of the mini-program SDK's JS APIs (its JS API registry and engine are not
 * in the tree and are not rebuilt): an API is known by its name.
 */
package com.weltetia.manto.device;

public abstract class BaseJsApi {

    public abstract String getJsApiName();
}
