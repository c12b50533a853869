package com.jd.lib.unification.album.filter.filter;

/**
 * One step of a picture filter chain; the plain step passes the picture on unchanged.
 */
public class CommonFilter {
}
