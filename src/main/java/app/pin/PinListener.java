/*
 * Receives the new pin each time PinManager accepts a non-empty update.
 */
package app.pin;

public interface PinListener {
    void updateJdPIN(String jdPin);
}
