package com.soltevio.common;

import android.os.Environment;

/** The seller-show SDK's settings: where its templates come from and where downloaded asset packages go. */
public class Constant {
    /** Templates (themes, caption styles, stickers) come from the host app (TmApp), not from a server of the SDK's own. */
    public static final boolean IS_TEMPLATE_FROM_JM = true;
    /** The folder on external storage under which downloaded asset packages are unpacked, by type and ratio. */
    public static final String NV_GLOBAL_ASSETS_SDCARD_PATH = Environment.getExternalStorageDirectory() + "/NvSellerShow/assets";
    /** The folder on external storage into which asset package archives are downloaded. */
    public static final String NV_GLOBAL_DOWNLOAD_ASSETS_PATH = Environment.getExternalStorageDirectory() + "/NvSellerShow/download";
}
