package com.quanotor.widget.input.fiilter.abs;

/**
 * Groups the typed characters with a slash, as MM/YY.
 */
public abstract class SlashFormatFilter extends SpacingFormatFilter {

    @Override
    protected char getSeparator() {
        return '/';
    }
}
