package com.ixvono.reveal;

/**
 * What a reveal animation carries to its view (absent from the tree, written with what the follow
 * button reads): the state to show once the reveal ends.
 */
public class RevealState {
    public final Object data;

    public RevealState(Object data) {
        this.data = data;
    }
}
