/*
 * Final class that declares no fields or methods.
 */
package com.ixvono.view.floatvideo;

public final class FloatVideoMarker {
}
