/*
 * Declares an empty final class with no fields or methods.
 */
package jd.dd.jdbimtaronativemodule.bean;

public final class EmptyBeanMarkerA {
}
