package shake;

/** Starts and stops listening for the shake that opens the quick feedback menu. */
public interface ShakeControl {
    void startShake();

    void stopShake();
}
