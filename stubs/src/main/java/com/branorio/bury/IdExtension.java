// Stand-in for the tracking SDK's event extension type (see EllaRia): extra values that an event
// carries, parcelable as the SDK hands them between processes.
package com.branorio.bury;

import android.os.Parcelable;

public interface IdExtension extends Parcelable {
}
