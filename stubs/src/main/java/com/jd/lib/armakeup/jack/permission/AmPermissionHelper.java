package com.jd.lib.armakeup.jack.permission;

/** Stand-in for the AR make-up SDK's permission helper (see AmApp): only the host's result callback. */
public class AmPermissionHelper {

    public abstract static class AbstractPermissionResultCallBack {
        public abstract void onGranted();

        public abstract void onDenied();
    }
}
