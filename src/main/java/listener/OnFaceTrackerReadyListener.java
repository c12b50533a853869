package listener;

/** Told when the face tracker's renderer is ready to take make-up. */
public interface OnFaceTrackerReadyListener {
    void onReady();
}
