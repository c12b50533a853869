package jd.dd.waiter.proguard;

/**
 * Marks a class whose names must stay as written, such as a JavaScript bridge that a page calls by
 * its method names.
 */
public interface ICommonProguard {
}
