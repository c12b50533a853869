package com.jd.silk.view.text.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

/**
 * 文本事件
 */
public class TextEvents extends BaseViewEvents {
}
