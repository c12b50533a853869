/*
 * Lazily creates one shared toggle object whose isEnabled check always reports true.
 */
package app.switches;

public class FeatureToggle {

    private static FeatureToggle instance;

    public static FeatureToggle getInstance() {
        if (instance == null) {
            instance = new FeatureToggle();
        }
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }
}
