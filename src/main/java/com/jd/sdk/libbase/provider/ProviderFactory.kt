/*
 * Builds the ServiceProvider for a requested class when ExtProviders has none cached.
 */
package com.jd.sdk.libbase.provider

interface ProviderFactory {

    fun create(cls: Class<out ServiceProvider?>): ServiceProvider?
}
