package common;

/**
 * State of the media maker shared by its screens: whether the AR effects (beauty, props,
 * filters) are in use for the current shoot.
 */
public class MakerState {
    private static final MakerState INSTANCE = new MakerState();

    private volatile boolean arvrEnabled;

    public static MakerState getInstance() {
        return INSTANCE;
    }

    public void setArvrEnabled(boolean enabled) {
        arvrEnabled = enabled;
    }

    public boolean isArvrEnabled() {
        return arvrEnabled;
    }
}
