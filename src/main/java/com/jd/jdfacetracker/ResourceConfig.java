package com.jd.jdfacetracker;

/**
 * Values are global and mutable. startInitialization reads the url and md5 set here.
 */
public class ResourceConfig {
    public static String resourceUrl;
    public static String resourceMd5;
    /** The archive's size as the download dialog shows it, e.g. "5M". */
    public static String resourceSize;
    public static String resourceExtra;
}
