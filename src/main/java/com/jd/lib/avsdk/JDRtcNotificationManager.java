/*
 * Shows an incoming-call invitation as a popup banner at the top of an activity's content view,
 * starts a ringtone while it is up, and handles taps on the banner. showInviteNotification builds
 * the popup from the intent extras INFO, INSTANCE_ID and TYPE, saves the application context in
 * mContex and starts the ringtone. onClick either rejects the call or opens the call screen. It
 * then closes the banner through the SDK window controller when there is one, or through
 * dismissPopWindow when there is not.
 */
package com.jd.lib.avsdk;

import com.jd.lib.avsdk.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.sdk.INotificationManager;
import com.jd.lib.avsdk.sdk.IWindowController;
import com.jd.lib.avsdk.sdk.ImageLoaderInterface;
import com.jd.lib.avsdk.utils.RingToneUtil;
import com.jd.lib.avsdk.utils.UIDispatcher;

public class JDRtcNotificationManager implements OnClickListener, INotificationManager {
	private PopupWindow mPopupWindow;
	/**
	 * Application context saved while a banner is shown. It is non-null only between a successful
	 * showInviteNotification and the next dismissPopWindow, and dismissPopWindow releases the
	 * ringtone only when it is set.
	 */
	private Context mContex;

	private static JDRtcNotificationManager sInstance;
	/**
	 * Lazily creates the single instance. The second null check inside the lock stops two threads
	 * that both saw null from each building one.
	 */
	public static JDRtcNotificationManager getInstance(){
		if(sInstance == null) {
			synchronized (JDRtcNotificationManager.class) {
				if (sInstance == null) {
					sInstance = new JDRtcNotificationManager();
				}
			}
		}
		return sInstance;
	}
	
	private JDRtcNotificationManager(){
		mContex = null;
	}
	@Override
	public boolean isInviteNotificationShowing() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null when the intent has no INFO extra, and the caller then shows nothing. The whole
	 * intent is set as the tag of the root view and the answer button, so onClick can rebuild the
	 * call from it. The hang-up button carries only the instance id String, and onClick tells the
	 * actions apart by that tag type.
	 */
	private PopupWindow createNotification(Context context, Intent notificationIntent) {
		ViewConfiguration.get(context).getScaledEdgeSlop();
		PopupWindow notificationWindow = null;
		UserInfo info = notificationIntent.getParcelableExtra("INFO");
		if (info == null) {
			return null;
		}

		String instanceId = notificationIntent.getStringExtra("INSTANCE_ID");
		int type =  notificationIntent.getIntExtra("TYPE", 0);

		View view = LayoutInflater.from(context).inflate(R.layout.app_dongdong_notification_phone_view, null);
		view.setTag(notificationIntent);

		TextView userPin = (TextView) view.findViewById(R.id.dongdong_pop_userpin);
		// An empty or missing display name falls back to the pin.
		if (!TextUtils.isEmpty(info.getName())) {
			userPin.setText(info.getName());
		} else {
			userPin.setText(info.getPin());
		}

		TextView notificationContent = (TextView) view.findViewById(R.id.dongdong_pop_messageContent);
		// TYPE 0, which is also the value when the extra is missing, selects the voice-call text;
		// any other value selects the video-call text.
		notificationContent.setText(type == 0 ? R.string.avsdk_invite_to_call : R.string.avsdk_invite_to_call_video);

		ImageView headPortrait = (ImageView) view.findViewById(R.id.dongdong_pop_user_head_portrait);
		
		ImageLoaderInterface ili = JDRtcSdk.Sdk().getImageLoader();
		if (ili != null) {
			ili.loadImage(headPortrait, info.getAvatar());
		}

		View btn_answer = view.findViewById(R.id.tv_handle_answer);
		btn_answer.setTag(notificationIntent);

		view.setOnClickListener(this);
		btn_answer.setOnClickListener(this);

		View btn_hang = view.findViewById(R.id.tv_handle_up);
		btn_hang.setTag(instanceId);
		btn_hang.setOnClickListener(this);

		// Passing false as focusable keeps the banner from taking input focus from the activity
		// underneath.
		notificationWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);

		return notificationWindow;
	}

	@Override
	public void dismissPopWindow() {
		if(mContex != null) {
			RingToneUtil ringtone = RingToneUtil.getInstance(mContex);
			ringtone.releaseRingtone();
			mContex = null;
		}
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		if (mPopupWindow != null) {
			mPopupWindow = null;
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if ( id == R.id.tv_handle_up ) {
			// A tag that is not a String gives a null instance id, which is still passed to
			// JDConferenceManager.getInstance.
			String instanceId = (view.getTag() instanceof String )?(String)view.getTag():null;
			JDConferenceManager.getInstance(instanceId).MsgToRoute(JDConferenceManager.RouteTypeCode.CALL_END_ACTIVE.getValue(), "");
            JDConferenceManager.getInstance(instanceId).rejectInviting();
		} else {
			if (view.getTag() instanceof Intent) {
				UserInfo info = ((Intent)view.getTag()).getParcelableExtra("INFO");
				String instanceId = ((Intent)view.getTag()).getStringExtra("INSTANCE_ID");
				int type =  ((Intent)view.getTag()).getIntExtra("TYPE", 0);
				// A tap on the banner body also opens the call screen, but with the answer flag
				// false; only the answer button passes true.
				UIDispatcher.startActivity(view.getContext(), info, type, instanceId,
						(id == R.id.tv_handle_answer));
			}
		}
		// The banner is closed after every tap, whichever branch ran above.
		IWindowController ctrl = JDRtcSdk.Sdk().getWindowController();
		if (ctrl == null) {
			dismissPopWindow();
		} else {
			ctrl.dismiss();
		}
	}


	@Override
	public void showInviteNotification(Activity activity, Intent intent) {
		if(activity == null || intent == null){
			return;
		}

		// mContex is assigned only after the popup was built. If building fails, nothing is stored
		// and the ringtone is not started.
		mPopupWindow = createNotification(activity, intent);
		if (mPopupWindow == null) {
			return;
		}
		mContex = activity.getApplicationContext();

		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mPopupWindow.setAnimationStyle(com.jd.lib.avsdk.R.style.showPopAnimation_foravsdk);

		RingToneUtil ringtone = RingToneUtil.getInstance(activity.getApplicationContext());

		ringtone.playRingtone(true);

		// The banner is anchored at the top-left of the activity's content view with zero offsets.
		mPopupWindow.showAtLocation((View) activity.findViewById(Window.ID_ANDROID_CONTENT), Gravity.START | Gravity.TOP, 0, 0);
	}
}
