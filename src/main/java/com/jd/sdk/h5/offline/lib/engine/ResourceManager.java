package com.jd.sdk.h5.offline.lib.engine;

/** The installed packages' index and caches; the engine's installer and loaders (held) fill it. */
public class ResourceManager {
}
