/*
 * Data binding variable ids; DataBinderMapperImpl's BR lookup maps the same numbers to names.
 */
package com.jm.jmsearch;

public class BrConstants {
    public static final int ALL = 0;

    public static final int DARK = 1;

    public static final int UI_MODE = 2;
}
