/*
 * Marker interface that bounds Mixable's second type parameter; it declares no members.
 */
package jd.dd.model.mixin

interface Mixin
