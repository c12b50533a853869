// Stand-in for Tinker's patch installer (the hot-patch library; not served): Tinker is never
// installed here (see Tinker), so a received patch is not applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
