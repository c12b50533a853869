/*
 * Generic base type for the request parameter extractors; declares no members.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.requestparams;

public abstract class ParamExtractor<T> {
}
