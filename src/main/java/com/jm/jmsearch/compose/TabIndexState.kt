/*
 * Mutable holder for a tab index and a sub-tab index, both starting at -1.
 */
package com.jm.jmsearch.compose

class TabIndexState {

    var tabIndex = -1
    var subTabIndex = -1
}
