package me.yokeyword.fragmentation_swipeback;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Stand-in for the Fragmentation library's SwipeBackFragment (me.yokeyword:fragmentation-swipeback,
 * not served): a SupportFragment whose page a side swipe closes. The older app's JMBaseFragment
 * extends it and calls none of its swipe members, so the gesture is not rebuilt here.
 */
public class SwipeBackFragment extends SupportFragment {
}
