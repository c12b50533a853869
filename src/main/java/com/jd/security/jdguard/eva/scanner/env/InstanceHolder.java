/*
 * Holds the single EnvReporter, which is created when this class is first used.
 */
package com.jd.security.jdguard.eva.scanner.env;

final class InstanceHolder {
    final static EnvReporter instance = new EnvReporter();
}
