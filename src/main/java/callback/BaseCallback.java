package callback;

/**
 * The common type of the network protocol's callbacks (protocol.RequestCallback).
 */
public interface BaseCallback {
}
