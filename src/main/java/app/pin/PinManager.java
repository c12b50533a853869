/*
 * Process-wide holder of the current pin that pushes each non-empty update to registered
 * listeners. Registration returns the current value, so a listener starts in sync without waiting
 * for the next change.
 */
package app.pin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PinManager {
    private String pin = "";
    /**
     * Volatile, so threads skipping the lock in getInstance see a fully constructed object.
     */
    private static volatile PinManager instance;
    private final List<PinListener> listeners = new ArrayList<>();

    private PinManager() {

    }

    public static PinManager getInstance() {
        if (instance == null) {
            synchronized (PinManager.class) {
                if (instance == null) {
                    instance = new PinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" until the first update; registering the same listener twice adds it twice.
     */
    public String registerListener(PinListener listener) {
        listeners.add(listener);

        return pin;
    }

    public void updatePin(String pinNew) {
        // Null or empty input is ignored, leaving the stored pin and listeners untouched.
        if (TextUtils.isEmpty(pinNew)) {
            return;
        }

        pin = pinNew;

        // A throwing listener is logged and the rest still receive this update.
        for (PinListener listener: listeners) {
            try {
                listener.updateJdPIN(pin);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
