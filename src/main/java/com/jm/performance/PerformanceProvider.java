package com.jm.performance;

/**
 * Providers
 */
public interface PerformanceProvider {
}
