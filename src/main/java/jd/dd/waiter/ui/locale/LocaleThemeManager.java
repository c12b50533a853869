package jd.dd.waiter.ui.locale;

import dd.ddui.R;

/**
 * The chat's look for the running locale. The app ships one look, so the state is always the
 * same; the lists ask it for the avatar an online contact shows until its picture loads.
 */
public enum LocaleThemeManager {
    INSTANCE;

    private final State state = new State();

    public State state() {
        return state;
    }

    public static class State {
        public int onlineAvatar() {
            return R.drawable.default_avatar;
        }
    }
}
