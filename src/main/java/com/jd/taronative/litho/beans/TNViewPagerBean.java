package com.jd.taronative.litho.beans;

/**
 * A pager's state, kept per page id while the page lives: the selected page, its place among the pages the
 * pager really lays out (with the copies added for a circular pager), and how far the last scroll stands off
 * the page (as a share of it and in pixels; both 0 when the pager rests on a page).
 */
public class TNViewPagerBean {
    public int selectedPosition;
    public int virtualSelectedPosition;
    public float positionOffset;
    public int positionOffsetPixels;
}
