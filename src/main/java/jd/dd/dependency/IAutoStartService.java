package jd.dd.dependency;

/**
 * Tells the chat SDK whether its notification service restarts itself when it is stopped.
 */
public interface IAutoStartService {

    boolean isAutoStart();
}
