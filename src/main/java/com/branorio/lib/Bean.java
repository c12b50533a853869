package com.branorio.lib;

/**
 * Marks a model that the payment SDK fills from a server answer (kept whole by the shrinker).
 */
public interface Bean {
}
