package com.jd.push;

/**
 * The page that holds the workbench cards (JMWorkBaseFragment finds it as its parent fragment or
 * activity): it scrolls for a card, hears when a card is shown or hidden, and ends the edit mode of
 * the other cards when one of them starts editing.
 */
public interface WindowsHolder {

    void scrollBy(int height);

    void afterModelVisibility();

    /** Ends the edit mode of any card; true when one was editing. */
    boolean cancelOtherEdit();

    /** Ends the edit mode of every card but those of the given class. */
    void cancelEditeExcepte(Class<?> except);
}
