/*
 * A scroll helper whose scheduling, reset and destroy calls do nothing; InputScrollHelper.forPage
 * returns it for null or invalid pages, and its toString adds a DUMMY tag.
 */
package com.weltetia.manto.widget.input;

class DummyInputScrollHelper extends InputScrollHelper {
    /**
     * The protected base constructor leaves page null, so every base method that reads page is
     * overridden here with an empty body.
     */
    public DummyInputScrollHelper() {
        super();
    }
    @Override
    public final void scheduleScrollReset() {}
    @Override
    public final void reset() {}
    @Override
    public final void onDestroy() {}
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append("|DUMMY");
        return builder.toString();
    }
}
