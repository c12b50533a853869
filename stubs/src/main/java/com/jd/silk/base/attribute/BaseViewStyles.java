/*
 * Stand-in for the Taro Native renderer's view styles (com.jd.silk.base.attribute.BaseViewStyles; the project's
 * copy stays held with the renderer). No member is called.
 */
package com.jd.silk.base.attribute;

public class BaseViewStyles {
}
