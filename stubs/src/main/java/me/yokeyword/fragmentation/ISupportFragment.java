package me.yokeyword.fragmentation;

/**
 * Stand-in for the Fragmentation library's fragment type (me.yokeyword:fragmentation, not served):
 * a page that a screen loads into a container and shows or hides (JMSimpleActivity's
 * loadMultipleRootFragment and showHideFragment). Its implementations are androidx Fragments
 * (SupportFragment).
 */
public interface ISupportFragment {
}
