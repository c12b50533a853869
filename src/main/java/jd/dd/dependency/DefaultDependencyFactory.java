package jd.dd.dependency;

/**
 * The chat core's defaults for the host hooks that the host does not hand in.
 */
public class DefaultDependencyFactory {

    /**
     * A notifier for a host that shows no notices: nothing is shown and nothing is taken back.
     */
    public static INotifier createDefaultNotifier() {
        return new BaseNotifier(null) {
            @Override
            public void notify(String pin, int state, String title, String message, long timeStamp,
                               boolean isNewTask, String pushMsg, int pushMsgModel) {
            }
        };
    }
}
