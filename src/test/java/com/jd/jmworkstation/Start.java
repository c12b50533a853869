package com.jd.jmworkstation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does what Android does to launch the app, and no more. Robolectric creates the
 * manifest's Application; this starts the launcher activity (or -Dstart.activity with
 * -Dstart.extras=k=v,k2=v2, as `am start` would; `k:int=5` gives an int extra), runs the main looper, starts each activity the
 * app itself starts, then prints the activity that shows, its view tree, any dialog on it and the last toast, and
 * saves the screen as target/start/NAME.png. With -Dstart.account=PIN the device is one where that
 * account signed in before: the login keeps the account as its default user, for automatic login,
 * with the A2 that the server at -Djm.api.host gives it, and the privacy consent is given (the app's
 * modules start), as the screens after login expect; a named activity starts once the app's automatic
 * login (the splash's) has signed the long connection in. -Dstart.grant=CAMERA,READ_MEDIA_IMAGES gives those permissions.
 * -Dstart.qualifiers=h900dp (Robolectric's resource qualifiers) makes the device that size, so a long page shows whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String qualifiers = System.getProperty("start.qualifiers", ""); // a device of another size, as h900dp
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers("+" + qualifiers);
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) keepAccount(account);
        for (String perm : System.getProperty("start.grant", "").split(",")) { // permissions the user gave before
            if (!perm.isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + perm);
        }
        Activity shown = launch(intent(System.getProperty("start.activity", ""), System.getProperty("start.extras", "")));
        shown = typeAndTap(shown, System.getProperty("start.type", ""), System.getProperty("start.tap", ""));
        if (!System.getProperty("start.tap", "").isEmpty()) shown = follow(shown); // a screen that the tap opened
        System.out.println("activity: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        print(shown.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        PopupWindow popup = popup();
        if (popup != null) {
            System.out.println("popup: " + popup.getClass().getName());
            print(popup.getContentView().getRootView(), "  ");
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast(); // the last toast shown
        if (toast != null) {
            System.out.println("toast:" + (toast.getView() == null ? " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : ""));
            if (toast.getView() != null) print(toast.getView(), "  ");
        }
        System.out.println("screen: " + screenshot(shown, dialog));
    }

    /**
     * A device where the account signed in before: the account kept as a sign-in keeps it, as the default user
     * for automatic login, with the A2 that the sign-in SDK gets for it from the server at jm.api.host; then the
     * consent given, so that the modules start with the account signed in.
     */
    static void keepAccount(String pin) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.obdanor.login.db.entity.PinUserInfo user = new com.obdanor.login.db.entity.PinUserInfo();
        user.setPin(pin);
        user.setUserName(pin);
        user.setBelongType("1");
        user.setExtraCode(System.getProperty("jm.api.host", "").isEmpty() ? "code-" + pin : signIn(pin));
        user.setAutoLogin(true); // as a sign-in keeps it (JMLoginPresenter.dealWithLoginSuccess)
        com.obdanor.login.db.PinUserCache.getInstance5().saveUserInfo(user);
        com.obdanor.login.db.PinUserCache.getInstance5().saveDefaultUser(pin, "", "1", pin);
        com.obdanor.app.PrivacyDialog.Companion.recordAcceptance(app);
        idle();
        if (!System.getProperty("start.activity", "").isEmpty()) signInAsTheSplashDid();
    }

    /** A named screen opens in a process whose splash signed the kept account in: its automatic login, awaited. */
    static void signInAsTheSplashDid() throws Exception {
        com.meltatix.account.AccountHelper.getLoginHelper().checkAutoLogin(false);
        for (int i = 0; i < 200 && !com.meltatix.login.LoginModelManager.getInstance().isLogin(); i++) {
            Thread.sleep(50); // the long connection and the account's base info answer on threads of their own
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs the account in through the sign-in SDK, as the login screen does; returns the A2 the server gave. */
    static String signIn(String pin) throws Exception {
        jd.fenlevo_sdk.common.FenleVoHelper sdk = com.meltatix.login.helper.ShangHaiLoginSDManager.instance.getHelper();
        boolean[] answered = {false};
        sdk.JDLoginWithPasswordNew(pin, "secret1", "", "", new jd.fenlevo_sdk.common.listener.OnLoginCallback(null) {
            @Override
            public void onSuccess() {
                answered[0] = true;
            }

            @Override
            public void onError(jd.fenlevo_sdk.model.ErrorResult result) {
                answered[0] = true;
            }
        });
        for (int i = 0; i < 200 && !answered[0]; i++) {
            Thread.sleep(50); // the SDK asks the server on a thread of its own and answers on the main looper
            shadowOf(Looper.getMainLooper()).idle();
        }
        return sdk.getA2();
    }

    /**
     * -Dstart.type=VIEW_ID=TEXT types the text into that view; -Dstart.tap=VIEW_ID then taps that view, as a user would.
     * Several taps go in turn, split by '>', each on the screen that the one before left; a tap names a view id or the
     * text that a shown view reads (on a showing pop-up first, then a dialog, then the screen; a list's row as its item,
     * a recycler's row with no click of its own by its switch or check box; one below the screen's end is scrolled to,
     * its list or scroll view scrolled down as a user would); `~VIEW_ID` presses and holds; `VIEW_ID=TEXT` types the text
     * into that view of the screen that the step before left.
     */
    static Activity typeAndTap(Activity shown, String type, String tap) throws Exception {
        int eq = type.indexOf('=');
        if (eq > 0) ((TextView) view(shown, type.substring(0, eq))).setText(type.substring(eq + 1));
        for (String step : tap.isEmpty() ? new String[]{""} : tap.split(">")) {
            long down = SystemClock.uptimeMillis();
            if (step.startsWith("~")) view(shown, step.substring(1)).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            else if (step.indexOf('=') > 0) ((TextView) view(shown, step.substring(0, step.indexOf('=')))).setText(step.substring(step.indexOf('=') + 1));
            else if (!step.isEmpty()) tap(view(shown, step));
            for (int i = 0; i < 60 && (eq > 0 || !tap.isEmpty()); i++) {
                Thread.sleep(50); // what the tap sends is answered on threads of their own
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            if (!step.isEmpty()) shown = follow(shown);
            while (shown.isFinishing() && CALLERS.containsKey(shown)) { // a closed screen's result goes back to its opener
                Activity caller = CALLERS.remove(shown);
                try {
                    shadowOf(caller).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // opened without startActivityForResult: no result to hand back
                }
                idle();
                shown = follow(caller);
            }
        }
        return shown;
    }

    static View view(Activity shown, String name) {
        int id = shown.getResources().getIdentifier(name, "id", shown.getPackageName());
        PopupWindow popup = popup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View[] roots = {popup == null ? null : popup.getContentView().getRootView(),
                dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView(), shown.getWindow().getDecorView()};
        for (View root : roots) {
            for (int scrolls = 0; root != null && scrolls < 50; scrolls++) {
                View view = id != 0 ? root.findViewById(id) : withText(root, name);
                while (id == 0 && view != null && !view.hasOnClickListeners() && view.getParent() instanceof View
                        && !(view.getParent() instanceof android.widget.AdapterView || view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
                if (view != null) return view;
                View list = scrollable(root); // not on screen: a list that goes on below is scrolled on, as a user would
                if (list == null) break;
                if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(list.getHeight() / 2);
                else list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        throw new IllegalArgumentException("no view " + name);
    }

    /**
     * Taps the view: a list's row with no click of its own as the list's item (its group or child, on an expandable one);
     * a recycler's row with no click of its own by its switch or check box.
     */
    static void tap(View view) {
        View box = !view.hasOnClickListeners() && view.getParent() instanceof RecyclerView ? compound(view) : null;
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else (box != null ? box : view).performClick();
    }

    static View compound(View view) {
        if (view instanceof android.widget.CompoundButton && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = compound(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first shown view that can scroll further down (a list, a scroll view), if one can. */
    static View scrollable(View view) {
        if (view.isShown() && !(view instanceof TextView) && view.canScrollVertically(1)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrollable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The app's pop-up window that shows, if one does. */
    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    static Intent intent(String activity, String extras) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).endsWith(":int")) { // an int extra, as `am start --ei` gives
                intent.putExtra(pair.substring(0, eq - 4), Integer.parseInt(pair.substring(eq + 1)));
            } else if (eq > 0 && pair.substring(0, eq).endsWith(":bool")) { // a boolean extra, as `--ez` gives
                intent.putExtra(pair.substring(0, eq - 5), Boolean.parseBoolean(pair.substring(eq + 1)));
            } else if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    /** Starts the intent's activity, then each one the app starts in turn; returns the one that shows. */
    static Activity launch(Intent intent) throws Exception {
        return follow(start(intent));
    }

    /** Each started activity's opener, that a result goes back to. */
    static final java.util.Map<Activity, Activity> CALLERS = new java.util.IdentityHashMap<>();

    /** Starts in turn each activity that the app starts from the one on top; returns the one that shows. */
    static Activity follow(Activity top) throws Exception {
        for (int hops = 0; hops < 10; hops++) {
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            Activity opener = top;
            top = start(next);
            CALLERS.put(top, opener);
        }
        return top;
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // frames at a display's pace, so that Compose screens (JmActivity) settle instead of redrawing forever
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // a screen that finishes in onCreate goes on to onDestroy, as on a device, and is not resumed
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create();
        Activity activity = screen.get().isFinishing() ? screen.get() : screen.start().postCreate(null).resume().visible().get();
        idle();
        return activity;
    }

    static void idle() {
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void print(View view, String indent) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = " #" + Integer.toHexString(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String hidden = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getName() + id + text + hidden);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** Draws the activity's window, and a showing dialog's and pop-up's windows over it, into target/start/NAME.png. */
    static File screenshot(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        PopupWindow popup = popup();
        if (popup != null) { // drawn where it shows
            View window = popup.getContentView().getRootView();
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.setMatrix(null);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        File file = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
