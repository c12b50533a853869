package com.branorio.widget.recycler.indexer;

/**
 * An entry of an indexed list (the bank list): the letter it files under and its row type.
 */
public interface JPIndexableBean {

    char getIndexChar();

    int getType();
}
