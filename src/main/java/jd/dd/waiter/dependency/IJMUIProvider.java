package jd.dd.waiter.dependency;

/**
 * The host's UI hook that the chat's start (DDUniversalUI) keeps; nothing in the chat asks it for
 * anything yet.
 */
public interface IJMUIProvider {
}
