package app.push.provider;

/**
 * The type under which the push components' int holders (params.*) are kept.
 */
public interface IntStore {
}
