/*
 * Stand-in for the Taro Native renderer's view attributes (com.jd.silk.base.attribute.BaseViewAttributes, not in
 * the tree): the base of a custom component's attributes. No member is called.
 */
package com.jd.silk.base.attribute;

public class BaseViewAttributes {
}
