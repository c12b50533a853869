/*
 * Switches the camera preview to a resolution whose aspect ratio clearly differs from the current
 * one, then checks incoming frames against it. changePreviewSize needs setSupportedSizes first. It
 * records the current size as previousSize, picks a target from the supported sizes or from fixed
 * configured dimensions, and requests it from the camera. The size that arrives is passed to
 * setChangedSize, and validateSizeChanged then accepts only frames matching it. resumePreviewSize
 * requests the recorded size again.
 */
package com.jd.aips.verify.face.biz;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;

import com.jd.aips.camera.CameraDelegate;
import com.jd.aips.camera.config.size.AspectRatio;
import com.jd.aips.camera.config.size.Size;
import com.jd.aips.camera.config.size.SizeMap;
import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.config.VerificationSdk;
import com.jd.aips.verify.face.FaceVerifyTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 预览分辨率改变支持
 */
public class PreviewSizeChangeHelper {

	/**
	 * Candidate widths must lie strictly between these bounds, so widths of exactly 300 or 2000
	 * are skipped too.
	 */
	private static final int MAX_WIDTH = 2000;
	private static final int MIN_WIDTH = 300;

	private final CameraDelegate camera;
	private final VerificationSdk.Config config;
	private final FaceVerifyTracker verifyTracker;

	private final int bitsPerPixel;

	private volatile Size previousSize = null;
	private volatile Size changedSize = null;
	private SizeMap supportedSizes = null;

	public PreviewSizeChangeHelper(@NonNull CameraDelegate camera, @NonNull VerificationSdk.Config config,
								   @NonNull FaceVerifyTracker verifyTracker) {
		this.camera = camera;
		this.config = config;
		this.verifyTracker = verifyTracker;
		// Bits per pixel of the camera's preview format, used to compute the expected frame byte
		// length.
		this.bitsPerPixel = ImageFormat.getBitsPerPixel(camera.getPreviewFormat());
	}

	/**
	 * 从分辨率列表中搜寻一个最近的分辨率
	 */
	private Size getClosestSize(@NonNull List<Size> sizes, @NonNull Size size) {

		// Keeps the first size with the smallest width difference inside the allowed range, or
		// null if none qualifies. Example: for a 1280-wide target among widths 1920, 1024 and
		// 2560, 2560 is skipped and 1024 wins with a difference of 256.
		Size result = null;

		int distance = Integer.MAX_VALUE;
		for (Size item : sizes) {
			if (item.width >= MAX_WIDTH || item.width <= MIN_WIDTH) {
				continue;
			}
			int diff = Math.abs(item.width - size.width);
			if (diff < distance) {
				distance = diff;
				result = item;
			}
		}
		return result;
	}

	/**
	 * 获取一个与当前分辨率宽高比相差较大的分辨率
	 */
	private Size getDifferentAspectSize(@NonNull SizeMap supportedSizes, @NonNull Size size) {

		Logger.d("to get different aspect size ...");
		List<Size> farResults = new ArrayList<>();
		List<Size> nearResults = new ArrayList<>();

		AspectRatio currentRatio = new AspectRatio(size.width, size.height);
		Logger.d("current aspect ratio: %s", currentRatio.toString());

		for (AspectRatio itemRatio : supportedSizes.keySet()) {

			Logger.d("compare aspect ratio: %s", itemRatio);

			// 跳过宽比小于高比的分辨率
			if (itemRatio.widthRatio < itemRatio.heightRatio) {
				continue;
			}
			// Diff is the larger ratio over the smaller, so it is at least 1 whichever ratio is
			// bigger. Example: ratios 1.6 and 1.2 give about 1.33, which is above 1.3 but not
			// above 1.5, so the closest size goes to the near list.
			double diff = Math.max(currentRatio.ratio, itemRatio.ratio) / Math.min(currentRatio.ratio,
					itemRatio.ratio);
			Logger.d("diff: %f", diff);

			if (diff > 1.3) {

				Size temp = getClosestSize(supportedSizes.get(itemRatio), size);
				if (temp != null) {
					Logger.d("to get closest size: %s", temp);
					if (diff > 1.5) {
						farResults.add(temp);
					} else {
						nearResults.add(temp);
					}
				}
			}
		}

		// 最终策略：
		// 1、最好拉开1.5倍的宽高比
		// 2、其次1.3倍的宽高比
		Size result = getRandomSize(farResults);
		if (result == null) {
			result = getRandomSize(nearResults);
		}
		return result;
	}

	private Size getRandomSize(@NonNull List<Size> sizes) {

		final int length = sizes.size();
		if (length == 0) {
			return null;
		} else if (length == 1) {
			return sizes.get(0);
		} else {
			final int index = new Random().nextInt(length);
			return sizes.get(index);
		}
	}

	/**
	 * 尝试改变预览分辨率
	 *
	 * @return 是否改变成功
	 */
	public boolean changePreviewSize() {

		boolean changed = false;
		Size currentSize = camera.getPreviewSize();
		if (supportedSizes != null && currentSize != null) {
			previousSize = currentSize;
			verifyTracker.trackChangeResolution(currentSize.width, currentSize.height);
			try {
				Size size = null;
				// With the query switch on, a size map with no more entries than
				// lock_preview_rule_count gets the configured fixed size instead of a searched
				// one.
				if (config.perform_get_support_preview_size) {
					if (supportedSizes.size() > config.lock_preview_rule_count) {
						size = getDifferentAspectSize(supportedSizes, currentSize);
					} else {
						size = new Size(config.lock_camera_preview_width, config.lock_camera_preview_height);
					}
				} else {
					size = getDifferentAspectSize(supportedSizes, currentSize);
				}

				if (size != null) {
					Logger.d("expect changed size: %s", size);
					camera.setExpectedSize(size);
					// True only means the size was requested; validateSizeChanged later checks
					// that frames really arrive at that size.
					changed = true;
				} else {
					Logger.w("cannot get expected size!");
				}
			} catch (Exception e) {
				Logger.w(e, "change resolution error!");
				verifyTracker.trackChangeResolutionException(currentSize.width, currentSize.height, e);
			}
		}
		return changed;
	}

	public Size getPreviousSize() {
		return previousSize;
	}

	public void resumePreviewSize() {
		try {
			if (previousSize != null) {
				camera.setExpectedSize(previousSize);
			}
		} catch (Exception e) {
			Logger.w(e, "failed resume preview size!");
		}
	}

	public void setChangedSize(Size changedSize) {
		this.changedSize = changedSize;
	}

	public void setSupportedSizes(SizeMap supportedSizes) {
		this.supportedSizes = supportedSizes;
	}

	public boolean validateSizeChanged(byte[] data, Size size) {

		// Example: at 12 bits per pixel, a 640×480 frame must be 640 × 480 × 12 / 8 = 460800
		// bytes, and any other length or size is rejected.
		return changedSize != null
				&& changedSize.equals(size)
				&& (data.length == size.width * size.height * bitsPerPixel / 8);
	}
}
