package listener;

/** The make-up screen's listener for its face tracker's readiness (see OnFaceTrackerReadyListener). */
public interface ReadyListener extends OnFaceTrackerReadyListener {
}
