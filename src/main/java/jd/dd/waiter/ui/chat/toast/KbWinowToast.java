package jd.dd.waiter.ui.chat.toast;

/**
 * The chat's in-screen notices: their kinds, animations and backgrounds (KbActivityToast shows them).
 */
public class KbWinowToast {

    public enum Type { BUTTON }

    public enum Animations { FADE }

    public enum Background {
        GRAY(0xE6545454);

        public final int color;

        Background(int color) {
            this.color = color;
        }
    }
}
