/*
 * Landscape variant of the live-room screen. It swaps in the horizontal content and share layouts,
 * binds four viewer head slots instead of three, and reports landscape so the comment view and
 * send popup use their landscape sizes.
 */
package com.jd.live.videoplayer.live;

import android.content.res.Configuration;

import com.jd.live.R;
import com.jd.live.videoplayer.view.CircleImageView;

public class NewLivePlayLandActivity extends NewLivePlayActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.jm_liveplay_h_layout;
	}

	@Override
	protected void bindHeadIcons() {
		// Landscape layout has four head slots, so up to four viewer heads are shown.
		headIcons = new CircleImageView[4];
		headIcons[0] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_one);
		headIcons[1] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_two);
		headIcons[2] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_three);
		headIcons[3] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_four);
	}

	@Override
	protected int getShareLayoutId() {
		return R.layout.jm_share_h_view;
	}

	@Override
	protected boolean isPortrait() {
		// false makes the send popup 12% of screen height and puts the comment view in landscape
		// mode.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
		// 这个配置是判断硬键盘
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			// 键盘没开
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			// 键盘开启
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
