/*
 * Marker interface with no members; ExtProviders keys and caches implementations by class.
 */
package com.jd.sdk.libbase.provider

interface ServiceProvider
