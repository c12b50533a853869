/*
 * Stand-in for the mini-program SDK's page host (the engine's page renderer is not in the tree
 * and is not rebuilt): only its callback type, which page components such as the video
 * container take.
 */
package com.weltetia.manto.page;

public class PageHost {

    public interface Callback {
    }
}
