package touch;

/** Touches on the scanner screen. */
public class ScanTouchHelper {

    /** Told when the user touches the scanner screen. */
    public interface TouchCallback {
        void onTouch();
    }
}
