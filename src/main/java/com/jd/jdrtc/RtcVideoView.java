/*
 * SurfaceViewRenderer subclass that pairs each view with a native counterpart, created in the
 * constructor and freed in dispose. It maps its own mirror and render mode enums onto the
 * renderer's mirror flag and scaling types. The chosen modes are kept in fields so updateParam can
 * apply them again, for example after setLocalView changes what AUTO mirroring resolves to.
 */
package com.jd.jdrtc;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;

/** View to display the video stream. */
public final class RtcVideoView extends SurfaceViewRenderer {

	public enum MirrorMode {
		MIRROR_MODE_AUTO, // 自动模式，本地预览时视频前后镜像，远端视频不镜像
		MIRROR_MODE_ENABLE, // 视频前后镜像
		MIRROR_MODE_DISABLE // 视频不镜像
	}

	public enum RenderMode {
		RENDER_MODE_BALANCE, // 视频保持原始比例，如果尺寸与视窗不同画面可能会有黑边
		RENDER_MODE_FIT, // 视频铺满一边，另外一边视频保持比例，可能出现黑边
		RENDER_MODE_FILL // 视频保持比例铺满视窗，超出部分会被裁剪
	}

	/**
	 * onFrameResolutionChanged has an empty default body, so implementers only have to supply
	 * onFirstFrameRendered; nothing in this class calls either method.
	 */
	public interface Observer {
		void onFirstFrameRendered();

		default public void onFrameResolutionChanged(int i, int i2, int i3) {
		}
	}

	private static final String TAG = "RtcVideoView";

	private boolean isLocal;
	/**
	 * Holds the native handle; 0 means it was never created or has already been released.
	 */
	private long nativeVideoView;
	private MirrorMode mirrorMode = MirrorMode.MIRROR_MODE_AUTO;
	private RenderMode renderMode = RenderMode.RENDER_MODE_BALANCE;

	public RtcVideoView(Context context) {
		super(context);
		initInternal();
	}

	public RtcVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternal();
	}

	/**
	 * Runs from both constructors; it passes the view itself, typed as a VideoSink, to the native
	 * side.
	 */
	private void initInternal() {
		this.isLocal = false;
		nativeVideoView = nativeCreateRtcVideoView(this);
	}

	/**
	 * The native handle is released at most once because it is zeroed afterwards, but
	 * super.release() runs on every call.
	 */
	public void dispose() {
		if (nativeVideoView != 0) {
			nativeReleaseRtcVideoView(nativeVideoView);
			nativeVideoView = 0;
		}
		super.release();
	}

	long getNativeRtcVideoView() {
		return nativeVideoView;
	}

	/**
	 * Only stores the flag; mirroring changes on the next setMirrorMode or updateParam call.
	 */
	void setLocalView(boolean isLocal) {
		this.isLocal = isLocal;
	}

	/**
	 * AUTO mirrors only when isLocal is true. A null mode is stored but matches no branch, so the
	 * mirror setting is left as it was.
	 */
	public void setMirrorMode(MirrorMode mode) {
		this.mirrorMode = mode;
		if (mode == MirrorMode.MIRROR_MODE_AUTO) {
			setMirror(isLocal);
		} else if (mode == MirrorMode.MIRROR_MODE_ENABLE) {
			setMirror(true);
		} else if (mode == MirrorMode.MIRROR_MODE_DISABLE) {
			setMirror(false);
		}
	}

	/**
	 * The same scaling type is passed for both arguments, so the result does not depend on whether
	 * the frame and view orientations match.
	 */
	public void setRenderMode(RenderMode mode) {
		this.renderMode = mode;
		if (mode == RenderMode.RENDER_MODE_BALANCE) {
			setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED,
					RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
		} else if (mode == RenderMode.RENDER_MODE_FIT) {
			setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT, RendererCommon.ScalingType.SCALE_ASPECT_FIT);
		} else if (mode == RenderMode.RENDER_MODE_FILL) {
			setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
		}
	}

	void updateParam() {
		setMirrorMode(this.mirrorMode);
		setRenderMode(this.renderMode);
	}

	private native long nativeCreateRtcVideoView(VideoSink self);

	private native void nativeReleaseRtcVideoView(long videoView);

}
