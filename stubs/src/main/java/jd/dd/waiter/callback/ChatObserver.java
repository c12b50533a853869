package jd.dd.waiter.callback;

/**
 * Stand-in for the chat runtime's mark of a screen that watches a chat (the older chat screen
 * implements it and declares no member of it).
 */
public interface ChatObserver {
}
