package com.jd.lib.unification.album.filter.video;

import com.jd.lib.unification.album.filter.filter.CommonFilter;

/**
 * The first step of a video's filter chain: the decoded frame as the chain's picture.
 */
public class CommonExtTexFilter extends CommonFilter {
}
