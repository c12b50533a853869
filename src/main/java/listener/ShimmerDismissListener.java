package listener;

/** Told when the eye shimmer dialog closes, so that the eye effect is shown again. */
public interface ShimmerDismissListener {
    void onDismiss();
}
