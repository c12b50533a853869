package jd.dd.waiter;

/**
 * Marks a screen that stays open when the chat closes its other screens
 * (DDUIHelper.finishActivitysExceptMainAndChat).
 */
public interface IDDProxyActivity {
}
