package jd.dd.dependency;

/**
 * The host's log sink that the chat SDK is handed; the SDK logs through its own LogUtils.
 */
public interface ILogProvider {
}
