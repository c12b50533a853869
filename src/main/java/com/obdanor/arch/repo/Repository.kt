/*
 * Marker type that RepoManager uses as its cache key bound and value type.
 */
package com.obdanor.arch.repo

interface Repository
