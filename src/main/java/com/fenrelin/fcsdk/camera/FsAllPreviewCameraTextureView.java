/*
 * Shows a live camera preview that a camera proxy draws into this view's surface, and turns
 * touches into focus and zoom requests. The constructor reads facing and orientation attributes
 * and builds the proxy. When the surface becomes available, the listener opens the camera and
 * stores the preview size as an aspect ratio. It then requests a layout so onMeasure shrinks the
 * view to that ratio, and finally starts the preview. Destroying the surface releases the camera.
 */
package com.fenrelin.fcsdk.camera;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.jd.jmworkstation.R;

public class FsAllPreviewCameraTextureView extends TextureView {
	/**
	 * Both stay zero until the surface is first available, and onMeasure fills the offered space
	 * while either is zero.
	 */
	private int ratioWidth = 0;
	private int ratioHeight = 0;
	private FsCameraProxy cameraProxy;
	private int facingType = 0;
	private int orientationMode = 1;
	int viewWidth = 0;
	int viewHeight = 0;

	private final SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
		@Override
		public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
			new StringBuilder().append("onSurfaceTextureAvailable. width: ").append(width).append(", height: ").append(height);
			cameraProxy.openCamera(width, height);
			int realPreviewWidth = cameraProxy.getmPreviewWidth();
			int realPreviewHeight = cameraProxy.getmPreviewHeight();
			// A landscape surface keeps the preview size as it is, while a portrait one swaps it,
			// so a 1920x1080 preview on a 1080x1920 surface gives ratio 1080:1920.
			if (width > height) {
				if (realPreviewWidth < 0 || realPreviewHeight < 0) {
					throw new IllegalArgumentException("Size cannot be negative.");
				}
				ratioWidth = realPreviewWidth;
				ratioHeight = realPreviewHeight;
				requestLayout();
			} else {
				if (realPreviewHeight < 0 || realPreviewWidth < 0) {
					throw new IllegalArgumentException("Size cannot be negative.");
				}
				ratioWidth = realPreviewHeight;
				ratioHeight = realPreviewWidth;
				requestLayout();

			}

			// Runs only after openCamera and the ratio update, because the preview needs an opened
			// camera.
			cameraProxy.startPreview(surfaceTexture);
		}

		@Override
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
			cameraProxy.releaseCamera();
			// Returning false means the SurfaceTexture is not released automatically when this
			// callback returns.
			return false;
		}

		@Override
		public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
			new StringBuilder().append("onSurfaceTextureSizeChanged. width: ").append(width).append(", height: ").append(height);
		}

		@Override
		public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
		}
	};

	public FsAllPreviewCameraTextureView(Context context) {
		this(context, null);
	}

	public FsAllPreviewCameraTextureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FsAllPreviewCameraTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FsAllPreviewCameraTextureView);
		// Styleable index 1 is read as facing (default 0) and index 0 as orientation mode (default
		// 1).
		facingType = a.getInteger(1, 0);
		orientationMode = a.getInteger(0, 1);
		a.recycle();
		setSurfaceTextureListener(surfaceTextureListener);
		// The context is cast to Activity, so any other context throws ClassCastException here.
		cameraProxy = new FsCameraProxy((Activity) context, facingType, orientationMode);
	}

	/**
	 * 计算surface缩放参数
	 * 要注意的是正常情况下，surface方向是固定的，并且要根据屏幕方向调整surface方向
	 */
	public Matrix calculateTextureTransform(float selfWidth, float selfHeight) {
		int degree = cameraProxy.getmdegrees();
		float previewWidth, previewHeight;
		// At 0 or 180 degrees the preview width and height are swapped before the ratio is taken.
		if (degree == 0 || degree == 180) {
			previewWidth = cameraProxy.getmPreviewHeight();
			previewHeight = cameraProxy.getmPreviewWidth();
		} else {
			previewWidth = cameraProxy.getmPreviewWidth();
			previewHeight = cameraProxy.getmPreviewHeight();
		}

		float bufferRatio = previewWidth / previewHeight;
		float viewRatio = selfWidth / selfHeight;
		float scaleX = 1;
		float scaleY = 1;

		// With preview 1920x1080 at 90 degrees and a 1080x1920 view, bufferRatio is about 1.78 and
		// viewRatio is 0.5625, so scaleX is about 3.16.
		if (viewRatio < bufferRatio) {
			// 中间放大
			scaleX = bufferRatio / viewRatio;
		} else {
			// 拉伸
			scaleY = viewRatio / bufferRatio;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY);
		// Shifts by half the growth so the scaled image stays centered, e.g. x = (1080 -
		// 3.16*1080)/2 ≈ -1167.
		matrix.postTranslate((selfWidth - scaleX * selfWidth) / 2, (selfHeight - scaleY * selfHeight) / 2);
		return matrix;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (0 == ratioWidth || 0 == ratioHeight) {
			setMeasuredDimension(width, height);
		} else {
			// Integer math, e.g. ratio 1080:1920 with 1080x2200 offered gives 1080 < 1237, so the
			// view is measured 1080x1920.
			if (width < height * ratioWidth / ratioHeight) {
				new StringBuilder().append("onMeasureonMeasureonMeasure. width: ").append(width).append(", height: ").append((ratioHeight * width / ratioWidth));
				setMeasuredDimension(width, ratioHeight * width / ratioWidth);
			} else {
				new StringBuilder().append("onMeasureonMeasureonMeasure.  else  width: ").append(width).append(", height: ").append((width * ratioHeight / ratioWidth));
				setMeasuredDimension(ratioWidth * height / ratioHeight, height);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	public FsCameraProxy getCameraProxy() {
		return cameraProxy;
	}

	private float lastPinchDistance;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any single-finger event, including moves and lifts, requests focus and is consumed here.
		if (event.getPointerCount() == 1) {
			//单指触摸，聚焦
			cameraProxy.focusOnPoint((int) event.getX(), (int) event.getY(), getWidth(), getHeight());
			return true;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_POINTER_DOWN:
				// The second finger going down sets the baseline for pinch comparisons.
				lastPinchDistance = getPointerDistance(event);
				break;
			case MotionEvent.ACTION_MOVE:
				final float distance = getPointerDistance(event);
				// Each move zooms one step in the direction of change, however large the change
				// is.
				if (distance > lastPinchDistance) {
					//手指间距变大->放大
					cameraProxy.handleZoom(true);
				} else if (distance < lastPinchDistance) {
					//手指间距变小->缩小
					cameraProxy.handleZoom(false);
				}
				lastPinchDistance = distance;
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Reads only pointers 0 and 1, and is reached only when at least two pointers are down.
	 */
	private static float getPointerDistance(MotionEvent event) {
		final float x = event.getX(0) - event.getX(1);
		final float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
