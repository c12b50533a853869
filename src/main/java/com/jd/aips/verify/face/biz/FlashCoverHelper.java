/*
 * Plays a scan-line flash over the face preview. The mask image and scan view are shown, an
 * animator moves the scan view from the mask's bottom to its top and back, and the mask image is
 * swapped at the turn. Both views are hidden before the caller's callback runs. The animator is
 * the only mutable state and is replaced on each start, while resetFlash hides the views and
 * cancels it.
 */
package com.jd.aips.verify.face.biz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.face.FaceVerifyTracker;

public class FlashCoverHelper {

	private static final long FLASH_DURATION = 750L;
	private final ImageView flashCover;
	private final ImageView scanView;
	private final FaceVerifyTracker verifyTracker;

	private volatile ValueAnimator animator;

	public FlashCoverHelper(@NonNull final ImageView flashCover, @NonNull final ImageView scanView,
							@NonNull final FaceVerifyTracker verifyTracker) {

		this.flashCover = flashCover;
		this.scanView = scanView;
		this.verifyTracker = verifyTracker;
	}

	public void resetFlash() {

		this.flashCover.setVisibility(View.INVISIBLE);
		this.scanView.setVisibility(View.INVISIBLE);
		// resetFlash must come after startFlash, since the animator is created only there.
		this.animator.cancel();
	}

	public void startFlash(@NonNull final FlashEndCallback flashEndCallback) {

		// Cancelling a running animator also triggers its onAnimationEnd, so the old callback
		// fires and hides the views; this happens before the views are made visible again.
		if (this.animator != null) {
			this.animator.cancel();
		}

		// 闪光开始时的遮罩图片资源
		this.flashCover.setImageResource(2131230892);
		this.flashCover.setVisibility(View.VISIBLE);
		this.scanView.setVisibility(View.VISIBLE);

		// Start and end values are the mask's current layout coordinates, so the mask must already
		// be laid out for the scan view to move.
		this.animator = ValueAnimator.ofFloat(this.flashCover.getBottom(), this.flashCover.getTop());
		this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				scanView.setY(value);
			}
		});
		this.animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				Logger.d("on animation start ...");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				Logger.d("on animation end ...");

				flashCover.setVisibility(View.INVISIBLE);
				scanView.setVisibility(View.INVISIBLE);

				flashEndCallback.onFlashEnd();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				Logger.d("on animation cancel ...");
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				Logger.d("on animation repeat ...");
				// 反向播放时切换遮罩图片资源
				flashCover.setImageResource(2131230889);
			}
		});
		// One repeat in REVERSE mode plays upward and then back down, so a full flash lasts 2 ×
		// 750 = 1500 ms and onAnimationRepeat runs once.
		this.animator.setRepeatCount(1);
		this.animator.setRepeatMode(ValueAnimator.REVERSE);
		this.animator.setDuration(FLASH_DURATION);
		this.animator.start();
	}

	@Keep
	public interface FlashEndCallback {
		@Keep
		void onFlashEnd();
	}
}
