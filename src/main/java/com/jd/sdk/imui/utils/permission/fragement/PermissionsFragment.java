/*
 * A headless platform Fragment receives the system's runtime-permission result and hands it
 * unchanged to whichever PermissionCallback was set last. When no callback is set, the result is
 * dropped.
 */
package com.jd.sdk.imui.utils.permission.fragement;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.sdk.imui.utils.permission.core.PermissionCallback;

/**
 * 实现权限校验的Fragment
 */
public class PermissionsFragment extends Fragment {
	private PermissionCallback callback;

	public void setCallback(PermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the same fragment, and the callback stored on it, across
		// configuration changes such as rotation while a request is pending.
		setRetainInstance(true);
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		dispatchPermissionResult(requestCode, permissions, grantResults);
	}

	private void dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if (null != callback) {
			callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
