/*
 * A chat screen that hosts a ChatManager inside a frame layout and takes the peer id from the
 * launching intent's UID extra. Lifecycle callbacks, activity results and touch events are
 * forwarded to the manager. Touches go to the manager first and reach the normal views only when
 * it declines them. A "more" button toggles a popup shown below it, and after layout the popup's
 * arrow is moved to point at the button's center. The popup is dismissed by a second click, by
 * back and on destroy. As a DDBehaveActivity, the screen's visible time is reported on each pause.
 */
package com.jd.jmworkstation.dd;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import dd.gyf.immersionbar.ImmersionBar;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.AsyncDataListener;
import com.jd.jmworkstation.utils.ToastUtil;
import jd.dd.waiter.IDDProxyActivity;
import jd.dd.waiter.callback.ChatObserver;
import jd.dd.waiter.ui.helper.UiHelper;
import jd.dd.waiter.ui.main.ChatManager;

/**
 * 聊天界面
 */
public class DDChatActivity extends DDBehaveActivity implements AsyncDataListener, ChatObserver, IDDProxyActivity {
	private PopupWindow pluginPopup;
	private ChatManager mainController;
	private FrameHelper frameHelper;
	/**
	 * Holds an empty string until onCreate runs, becomes null if the intent has no UID extra, and
	 * is returned as the page parameter.
	 */
	private String peerUid = "";
	private ImmersionBar statusBar;

	View.OnClickListener moreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A showing popup is closed and forgotten; otherwise a new one is built and shown, so
			// pluginPopup holds at most the latest one.
			if(pluginPopup!=null && pluginPopup.isShowing()){
				pluginPopup.dismiss();
				pluginPopup = null;
			}else{
				pluginPopup = showPluginPopup(v, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ToastUtil.show(DDChatActivity.this,"点击内容");
					}
				});
			}

		}

	};
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().hide();
		Intent intent = getIntent();
		if (intent != null) {
			peerUid = intent.getStringExtra("UID");
		}

		frameHelper = new FrameHelper();
		// The frame layout is attached first; the manager is then attached by the id of its
		// container, R.id.jm_container.
		frameHelper.attach(this, R.layout.dd_frame);
		mainController = new ChatManager();
		mainController.attach(this, R.id.jm_container);
		// Only the more-button listener is supplied, and the second slot is null.
		frameHelper.setClickListeners(moreClickListener, null);
		frameHelper.getHeaderView().setVisibility(View.GONE);
		UiHelper.attach(this);
		
	}

	@Override
	protected void onStop() {
		mainController.onStop();
		super.onStop();
	}

	@Override
	protected void onStart() {
		// Here and in onStop the manager is notified before the superclass call.
		mainController.onStart();
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		mainController.onDestroy();
		if(statusBar != null){
			statusBar.destroy();
		}
		// A popup still showing when the activity's window goes away would leak its window, so it
		// is dismissed here too.
		if(pluginPopup != null && pluginPopup.isShowing()){
			pluginPopup.dismiss();
			pluginPopup = null;
		}
		super.onDestroy();

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		mainController.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * 
	 * 触摸事件 先由mainController处理，如果mainController不处理，则由父方法处理
	 * @param event
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (mainController.dispatchTouchEvent(event)) {
			// Returning true consumes the event, so the activity's own views never receive it.
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public String getPageID() {
		return "Dongdong_ChatScreen";
	}

	@Override
	public String getPageParam() {
		return peerUid;
	}


	public PopupWindow showPluginPopup(View atView, View.OnClickListener listener) {
		LayoutInflater inflater = LayoutInflater.from(atView.getContext());
		final View popView = inflater.inflate(R.layout.dd_plugin_pop, null);
		// Measuring with UNSPECIFIED gives the popup's natural size before it is attached, and
		// that size sets both the window and the centering offset.
		popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		final PopupWindow popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(), popView.getMeasuredHeight(), false);
		// A click anywhere on the popup closes it before the caller's listener runs.
		popView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				listener.onClick(v);
			}
		});

		// Arrow placement needs on-screen positions, which exist only after the popup is laid out,
		// and the listener removes itself so it runs once.
		popView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				adjustArrowPosition(popupWindow, popView, atView);
				popView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// A non-null background together with setOutsideTouchable lets touches outside the popup
		// dismiss it, and setFocusable lets it receive back presses.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		//相对指定view水平居中显示
		int popupWidth = popView.getMeasuredWidth();
		int atWidth = atView.getWidth();
		// Example: a popup 300 px wide and an anchor 100 px wide give xoff -100, which puts the
		// popup's center over the anchor's center.
		int xoff = -(popupWidth - atWidth) / 2;//x轴偏移越大，靠右边越多
		int yoff = 0;//y轴偏移越大，靠下边越多
		// showAsDropDown may place the popup above the anchor when there is no room below, and
		// adjustArrowPosition checks for this with isAboveAnchor.
		popupWindow.showAsDropDown(atView, xoff, yoff);
		return popupWindow;

	}
	
	private void adjustArrowPosition(PopupWindow popupWindow, View popView, View atView) {
		View upArrow = popView.findViewById(R.id.up_arrow);
		View downArrow = popView.findViewById(R.id.down_arrow);


		int[] location = new int[2];
		popView.getLocationOnScreen(location);
		int popLeft = location[0];
		atView.getLocationOnScreen(location);
		int atLeft = location[0];

		// Example: anchor left 500, popup left 400, anchor width 100 and arrow width 20 give
		// 500-400+50-10 = 140, so the arrow's center sits over the anchor's center.
		int xoff = atLeft - popLeft + atView.getWidth() / 2 - upArrow.getWidth() / 2;//箭头x轴偏移越大，越向右

		if (popupWindow.isAboveAnchor()) {
			// Only the arrow pointing toward the anchor is visible, and INVISIBLE keeps the other
			// arrow's space in the layout.
			upArrow.setVisibility(View.INVISIBLE);
			downArrow.setVisibility(View.VISIBLE);
		} else {
			upArrow.setVisibility(View.VISIBLE);
			downArrow.setVisibility(View.INVISIBLE);
		}
		RelativeLayout.LayoutParams uplayoutParams = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
		// Margins are changed in place and the params are set again, which requests a new layout
		// pass.
		uplayoutParams.leftMargin = xoff;
		upArrow.setLayoutParams(uplayoutParams);
		RelativeLayout.LayoutParams downlayoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
		// The down arrow gets the same offset, since both arrows share one horizontal position.
		downlayoutParams.leftMargin = xoff;
		downArrow.setLayoutParams(downlayoutParams);

	}

	@Override
	public void onBackPressed() {
		// Back first closes an open popup and leaves the screen only when no popup is showing.
		if(pluginPopup!=null && pluginPopup.isShowing()){
			pluginPopup.dismiss();
			pluginPopup = null;
		}else {
			super.onBackPressed();
		}
	}
}
