package com.branorio.lib.converter;

/**
 * Turns one form of a value into another, such as an HTTP answer into its data.
 */
public interface Converter<F, T> {
    T convert(F value) throws Exception;
}
