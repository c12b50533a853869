/*
 * Supplies the mode flags that UiManager reads to decide on elder mode and on whether a popup may
 * be shown.
 */
package app.ui;

public interface ElderModeChecker {
    boolean isEnabled();

    boolean isElderModel();

    boolean isSupported();
}
