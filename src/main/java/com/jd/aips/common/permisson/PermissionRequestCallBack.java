package com.jd.aips.common.permisson;

import com.selroza.risk.jdcn.common.permisson.FsRequestCameraPermissionUtils;

/**
 * The outcomes of a camera request (granted, denied, ignored, cancelled, settings opened).
 */
public abstract class PermissionRequestCallBack extends FsRequestCameraPermissionUtils.PermissionResultCallBack {
}
