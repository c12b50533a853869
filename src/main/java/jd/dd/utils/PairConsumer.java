package jd.dd.utils;

/**
 * Takes two values and returns nothing: how the chat's repositories set a found value on an item
 * (item, value) and how its requests report a failure (code, message).
 */
public interface PairConsumer<A, B> {
    void accept(A first, B second);
}
