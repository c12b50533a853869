/*
 * Shows short on-screen messages, either as a plain toast supplied by FlavorsManager or as a
 * centered square toast inflated from dd_base_toast_view with an optional icon. Every display path
 * shares the one static Toast. Each new toast first cancels the previous one, is stored in
 * instance, and is then passed to showToast(). On API 25, showToast() swaps the toast view's
 * Context for a wrapper whose WindowManager swallows addView failures. Toasts are built only on
 * the main thread: the square paths drop calls from other threads, and the text path starts a
 * looper thread that shows a fixed string resource instead. Resource-id overloads look up their
 * text through the application context from DDApp.
 */
package jd.dd.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.lang.reflect.Field;

import jd.dd.DDApp;
import jd.dd.waiter.R;
import jd.dd.waiter.flavors.FlavorsManager;

/**
 * 吐出提示信息
 * <br><br>
 */
public final class ToastUtils {
	/**
	 * The last toast built here. cancel() and every show path use it, so only one tracked toast is
	 * live at a time; showToast() reads its view.
	 */
	private static Toast instance;

	/**
	 * Hides the last tracked toast; does nothing before any toast has been created.
	 */
	public static void cancel() {
		if (instance != null) {
			instance.cancel();
		}
	}

	/**
	 * Inflates without a parent, so the root's layout params are not applied. Returns null when
	 * the inflater service is unavailable.
	 */
	private static View getView(Context context, @LayoutRes int resId) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		if (inflater != null) {
			view = inflater.inflate(resId, null);
		}
		return view;
	}

	/**
	 * Formats msg with String.format before showing it; for example "%d new" with args 3 gives "3
	 * new". A bad pattern or argument throws IllegalFormatException here.
	 */
	public static void show(final Context context, String msg, int duration, Object... args) {
		String formatted = String.format(msg, args);
		// Without varargs this call matches the private CharSequence overload, so it does not
		// recurse. A null context is passed on as null.
		show(context != null ? context.getApplicationContext() : null, formatted, duration);
	}

	/**
	 * Wraps the given view in a new toast centered with zero offsets; calls made off the main
	 * thread are ignored.
	 */
	private static void showCenterAsSquare(final Context context, final View view, int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// Cancel before replacing instance; otherwise the old toast would lose its only
			// reference and could no longer be cancelled.
			cancel();
			instance = new Toast(context);
			instance.setView(view);
			instance.setDuration(duration);
			instance.setGravity(Gravity.CENTER, 0, 0);
			showToast();
		}
	}

	private static void show(final Context context, CharSequence msg, int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			cancel();
			// On the main thread the Toast object comes from FlavorsManager rather than being
			// built here.
			instance = FlavorsManager.getInstance()
					.getToast(context, msg, duration);
			showToast();
		} else {
			// Off the main thread, a new thread prepares its own Looper so that Toast.makeText can
			// run there. It shows the fixed sql_init_fail string for LENGTH_SHORT; msg and
			// duration are not used, and instance is not updated.
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(context, R.string.sql_init_fail, Toast.LENGTH_SHORT)
							.show();
					Looper.loop();
				}
			}.start();
		}
	}

	/**
	 * All showToast overloads route to the icon-less square style. The int versions look up the
	 * text in application resources, and the one-argument versions use LENGTH_SHORT.
	 */
	public static void showToast(CharSequence resId, int duration) {
		showToastAsSquare(resId, duration);
	}

	public static void showToast(int resId, int duration) {
		showToastAsSquare(DDApp.getApplication()
				.getApplicationContext()
				.getResources()
				.getText(resId), duration);
	}

	public static void showToast(String resId) {
		showToastAsSquare(resId, Toast.LENGTH_SHORT);
	}

	public static void showToast(int resId) {
		showToastAsSquare(DDApp.getApplication()
				.getApplicationContext()
				.getResources()
				.getText(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * Shows the current instance, so callers must assign instance first.
	 */
	private static void showToast() {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			//替换View的Context,以拦截addView时的异常
			try {
				// If reflection on the private View field fails, the Throwable is printed and the
				// toast is still shown with its original context.
				Field contextField = View.class.getDeclaredField("mContext");
				contextField.setAccessible(true);
				contextField.set(instance.getView(), new ApplicationContextWrapperForApi25());
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		instance.show();
	}

	/**
	 * Fills the icon and text slots of the square layout and shows it centered for LENGTH_SHORT;
	 * the three-argument overload does the same with a chosen duration.
	 */
	public static void showToastAsSquare(@DrawableRes final int icon, final CharSequence msg) {

		Context context = DDApp.getApplication()
				.getApplicationContext();
		final View view = getView(context, R.layout.dd_base_toast_view);
		ImageView image = view.findViewById(R.id.toast_icon);
		TextView text = view.findViewById(R.id.toast_prompt);
		image.setImageResource(icon);
		text.setText(msg);

		showCenterAsSquare(DDApp.getApplication()
				.getApplicationContext(), view, Toast.LENGTH_SHORT);
	}

	public static void showToastAsSquare(@DrawableRes int icon, CharSequence msg, int duration) {

		Context context = DDApp.getApplication()
				.getApplicationContext();
		final View view = getView(context, R.layout.dd_base_toast_view);
		ImageView image = view.findViewById(R.id.toast_icon);
		TextView text = view.findViewById(R.id.toast_prompt);
		image.setImageResource(icon);
		text.setText(msg);

		showCenterAsSquare(DDApp.getApplication()
				.getApplicationContext(), view, duration);
	}

	/**
	 * Text-only variant; the icon view keeps whatever the layout inflates it with.
	 */
	public static void showToastAsSquare(final CharSequence msg, int duration) {

		Context context = DDApp.getApplication()
				.getApplicationContext();
		final View view = getView(context, R.layout.dd_base_toast_view);
		TextView text = view.findViewById(R.id.toast_prompt);
		text.setText(msg);

		showCenterAsSquare(DDApp.getApplication()
				.getApplicationContext(), view, duration);
	}

	public static void showToastAsSquare(final CharSequence msg) {

		Context context = DDApp.getApplication()
				.getApplicationContext();
		final View view = getView(context, R.layout.dd_base_toast_view);
		TextView text = view.findViewById(R.id.toast_prompt);
		text.setText(msg);

		showCenterAsSquare(DDApp.getApplication()
				.getApplicationContext(), view, Toast.LENGTH_SHORT);
	}

	private static void show(final Context context, final View view, int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			cancel();
			instance = new Toast(context);
			instance.setView(view);
			instance.setDuration(duration);
			showToast();
		}
	}

	/**
	 * Context given to the toast view on API 25. It wraps the application context and returns
	 * itself from getApplicationContext(), so lookups through that path stay wrapped. For
	 * WINDOW_SERVICE it hands out a WindowManagerWrapper.
	 */
	private final static class ApplicationContextWrapperForApi25 extends ContextWrapper {
		ApplicationContextWrapperForApi25() {
			super(DDApp.getApplication()
					.getApplicationContext());
		}

		@Override
		public Object getSystemService(@NonNull String name) {
			if (Context.WINDOW_SERVICE.equals(name)) {
				// A new wrapper is created on each lookup, around the real window manager from the
				// base context.
				return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
			}
			return super.getSystemService(name);
		}

		@Override
		public Context getApplicationContext() {
			return this;
		}

		/**
		 * Passes every WindowManager call straight to base; only addView behaves differently.
		 */
		private final static class WindowManagerWrapper implements WindowManager {
			private final WindowManager base;

			private WindowManagerWrapper(@NonNull WindowManager base) {
				this.base = base;
			}

			@Override
			public void addView(View view, ViewGroup.LayoutParams layoutParams) {
				// BadTokenException and any other Throwable from adding the view are caught and
				// dropped, so the toast fails to appear instead of throwing to the caller.
				try {
					base.addView(view, layoutParams);
				} catch (BadTokenException e) {
					String s = e.getMessage();
				} catch (Throwable e) {
				}
			}

			@Override
			public Display getDefaultDisplay() {
				return base.getDefaultDisplay();
			}

			@Override
			public void removeView(View view) {
				base.removeView(view);
			}

			@Override
			public void removeViewImmediate(View view) {
				base.removeViewImmediate(view);
			}

			@Override
			public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
				base.updateViewLayout(view, layoutParams);
			}

			@Override
			public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
				base.requestAppKeyboardShortcuts(receiver, deviceId);
			}

			@Override
			public android.graphics.Region getCurrentImeTouchRegion() {
				return base.getCurrentImeTouchRegion();
			}
		}
	}
}
