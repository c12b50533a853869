package androidx.fragment.app;

/**
 * Stand-in for the Fragmentation library's FragmentationMagician (me.yokeyword:fragmentation, not
 * served; see SupportFragment): keeps the listener that the app hands in for errors of the
 * library's fragment-manager hooks. The stand-in hooks nothing, so it never calls it.
 */
public class FragmentationMagician {
    private static OnHookErrorListener hookErrorListener;

    public static void setOnHookErrorListener(OnHookErrorListener listener) {
        hookErrorListener = listener;
    }

    public interface OnHookErrorListener {
        void onHookError(Exception e);
    }
}
