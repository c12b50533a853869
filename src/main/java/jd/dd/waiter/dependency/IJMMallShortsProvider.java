package jd.dd.waiter.dependency;

/**
 * The host's shop shortcuts that the chat's start (DDUniversalUI) keeps; nothing in the chat asks it
 * for anything yet.
 */
public interface IJMMallShortsProvider {
}
