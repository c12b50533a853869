package jd.dd.waiter.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.State;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

import app.context.AppContext;

/**
 * <p>
 *  Keeps the waiters keyed by their formatted pin; {@link #dump()} and {@link #load(String)}
 *  turn them into JSON and back.
 * </p>
 */

public class WaiterManager {

    public final static String TAG = "WaiterManager";
    private static final int MALL_TYPE_POP = 33;
    /**
     * Keys are formatted pins, so every lookup must format its pin first; load replaces this map
     * instance.
     */
    private ConcurrentHashMap<String, Waiter> mWaiters = new ConcurrentHashMap<>();

    /**
     *  @param pinSource the pin as given by the caller
     *  @return the pin in the form used as key of the waiters map
     */
    private String formattedPin(String pinSource) {
        return LogicUtils.getFormattedMyPin(pinSource);
    }

    /**
     * Private so that only getInstance, through the lazy holder class, creates the single
     * instance.
     */
    private WaiterManager() {
        //no-op
    }

    private static class SingletonHolder {
        private static final WaiterManager SINSTANCE = new WaiterManager();
    }

    public static WaiterManager getInstance() {
        return SingletonHolder.SINSTANCE;
    }

    /**
     * insert the waiter if the waiters do not contain this pin yet
     * @param myPin the pin, formatted before use as key
     * @see #formattedPin(String)
     */
    public void addWaiter(String myPin) {
        // Empty pins are ignored, so no waiter is ever stored under an empty key.
        if(TextUtils.isEmpty(myPin)){
            return ;
        }
        String pin = formattedPin(myPin);
        // An existing waiter is kept; only the first add for a pin creates one. The check and put
        // are separate steps, not one atomic call.
        if (!mWaiters.containsKey(pin)) {
            // The waiter gets the pin as given, while the map key is the formatted form.
            Waiter waiter = new Waiter(myPin);
            mWaiters.put(pin, waiter);
            LogUtils.i("addWaiter() :" + myPin + ", waiters' size: " + mWaiters.size());
        }
    }

    /**
     * compare the pin1 and pin2 to see if they are equal (after formatting)
     * @param pin1 the first pin
     * @param pin2 the second pin
     * @return false if either pin is empty, otherwise whether both formatted pins are equal
     */
    public boolean comparePins(String pin1, String pin2) {
        if (!TextUtils.isEmpty(pin1) && !TextUtils.isEmpty(pin2)) {
            return TextUtils.equals(LogicUtils.getFormattedMyPin(pin1), LogicUtils.getFormattedMyPin(pin2));
        }
        return false;
    }

    /**
     * @param myPin the pin, formatted before the lookup
     * @return does the waiters contain this pin after format
     */
    public boolean contains(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        String pin = formattedPin(myPin);
        return mWaiters.containsKey(pin);
    }

    /**
     * destroy the waiter info which pin is <tt>myPin</tt> after format
     * @param myPin the pin, formatted before the lookup
     */
    public void deleteWaiter(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        String pin = formattedPin(myPin);
        if (mWaiters.containsKey(pin)) {
            mWaiters.remove(pin);
            LogUtils.i("deleteWaiter() :" + myPin + ", waiters' size: " + mWaiters.size());
        }
        // Runs even when no waiter existed, so the stored DD state for the pin is removed either
        // way.
        AppConfig.getInst().removePreferenceDDState(pin);

    }

    /** transform the waiters to a JSON string */
    public String dump() {
        return new Gson().toJson(mWaiters);
    }

    /** find the a2 which the key pin is <tt>pin</tt> after format */
    public String getA2ByPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        pin = formattedPin(pin);
        // Returns "" both for a missing waiter and for a waiter without info.
        if (mWaiters.containsKey(pin) && mWaiters.get(pin).getMyInfo() != null) {
            return mWaiters.get(pin).getMyInfo().a2;
        }
        return "";
    }

    public String getAidByPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            LogUtils.e(TAG, "ERROR: getAidByPin() myPin is null , called with: pin = [" + pin + "]");
            return "";
        }
        Waiter waiter = getWaiter(pin);
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR: getAidByPin() waiter is null , called with: pin = [" + pin + "]");

            return "";
        }

        String Aid = waiter.getAid();
        if (TextUtils.isEmpty(Aid)) {
            LogUtils.e(TAG, "ERROR: getAidByPin() userInfo is null , called with: pin = [" + pin + "]");
            return "";
        }
        return Aid;
    }

    /** list all pins in this waiters */
    public List<String> getAllPins() {
        // Returns the formatted keys, not the pins as first given, in a new list the caller may
        // change.
        List<String> pins = new ArrayList<>();
        for (Map.Entry<String, Waiter> entry : mWaiters.entrySet()) {
            pins.add(entry.getKey());
        }
        return pins;
    }

    /**
     * the current state of the waiter as text
     * @param pin
     * @return "UNKNOWN" if there is no waiter for the pin or an error occurs, otherwise the state text
     */
    @NonNull
    public String getCurrentStateStr(String pin) {
        try {
            Waiter waiter = getWaiter(pin);
            if (waiter == null) {
                return "UNKNOWN";
            }
            // Any exception from the state lookup is logged and turned into "UNKNOWN".
            return waiter.getState().currentStateStr(AppContext.getContext());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return "UNKNOWN";
    }


    public List<Waiter> getOnlineWaiter() {
        List<Waiter> waiters = new ArrayList<>();
        for (Map.Entry<String, Waiter> entry : mWaiters.entrySet()) {
            Waiter waiter = entry.getValue();
            // Includes waiters in DND, since isOnline accepts it.
            if (waiter.getState().isOnline()) {
                waiters.add(waiter);
            }
        }
        return waiters;
    }

    public String getRealPinByPin(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return "";
        }
        Waiter waiter = getWaiter(myPin);
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR: getRealPinByPin() waiter is null , called with: pin = [" + myPin + "]");
            return "";
        }

        String realPin = waiter.getRealPin();
        if (TextUtils.isEmpty(realPin)) {
            LogUtils.e(TAG, "ERROR: getRealPinByPin() realPin is null , called with: pin = [" + myPin + "]");
            return "";
        }
        return realPin;
    }

    @NonNull
    public String getVenderId(String pin) {
        Waiter waiter = getWaiter(pin);
        return waiter != null ? waiter.getMallId() : "";
    }

    /**
     * find the waiter by pin key after format
     * @param myPin
     * @return <tt>mWaiters.get(pin)</tt> may be null
     */
    @Nullable
    public Waiter getWaiter(String myPin) {
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        String pin = formattedPin(myPin);
        return mWaiters.get(pin);

    }

    /**
     * Returns the live map, not a copy; changes made by callers affect this manager.
     */
    public ConcurrentHashMap<String, Waiter> getWaiters() {
        return mWaiters;
    }

    public boolean isJdDirect(String pin) {
        Waiter waiter = getWaiter(pin);
        // 44 is the JD direct mall type, per isValidStore.
        return waiter != null && waiter.getMallType() == 44;
    }

    public boolean isOffline(String pin) {
        Waiter waiter = getWaiter(pin);
        return waiter != null && waiter.getState().getState() == State.STATUS_OFFLINE;
    }

    public boolean isPop(String pin) {
        Waiter waiter = getWaiter(pin);
        return waiter != null && waiter.getMallType() == MALL_TYPE_POP;
    }

    public boolean isSupplier(String pin) {
        Waiter waiter = getWaiter(pin);
        // 22 is the supplier mall type, per isValidStore.
        return waiter != null && waiter.getMallType() == 22;
    }

    /** check if the mall type of the waiter with the pin key is pop (33), JD direct (44) or supplier (22) */
    public boolean isValidStore(String pin) {
        Waiter waiter = getWaiter(pin);
        return waiter != null && (waiter.getMallType() == MALL_TYPE_POP ||
                waiter.getMallType() == 44 ||
                waiter.getMallType() == 22);
    }

    /** replace the waiters with the ones parsed from the given JSON string */
    public void load(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic map type for Gson.
            Type type = new TypeToken<ConcurrentHashMap<String, Waiter>>() {
            }.getType();
            // A parse failure, or input Gson reads as null such as an empty string, leaves the
            // old map untouched.
            ConcurrentHashMap<String, Waiter> waiters = new Gson().fromJson(json, type);
            if (waiters != null) {
                mWaiters = waiters;
            }
        } catch (Exception e) {
        }
    }

    public void removeAll() {
        if (mWaiters != null) {
            mWaiters.clear();
        }
    }

    /**
     * Locks on the manager, so state changes made through it run one at a time; the log call is
     * guarded so a logging failure never stops the update.
     */
    public synchronized void updateAllState(Waiter waiter, int state) {
        if (waiter != null) {
            try {
                LogUtils.log("=DD=", waiter.getMyPin() + " from " + waiter.getState() + " > " + state + "(" + State.getStateStr(AppContext.getContext(), state) + ")");
            } catch (Exception ignored) {
            }
            waiter.updateAllState(state);
        }
    }

    /**
     * add the waiter under the pin key if the waiters do not contain it yet
     * @param myPin
     * @param waiterNew
     */
    public void updateWaiter(String myPin, Waiter waiterNew) {
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        String pin = formattedPin(myPin);
        // Like addWaiter, never replaces an existing waiter; waiterNew is dropped if the pin is
        // already present.
        if (!mWaiters.containsKey(pin)) {
            mWaiters.put(pin, waiterNew);
        }
    }
}
