/*
 * Stand-in for the Taro Native renderer's view events (com.jd.silk.base.attribute.BaseViewEvents, not in the
 * tree): the base of a custom component's events. No member is called.
 */
package com.jd.silk.base.attribute;

public class BaseViewEvents {
}
