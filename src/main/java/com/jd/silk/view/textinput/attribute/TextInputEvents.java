/*
 * Holds the callback ids for the focus, blur, change and submit events; each stays -1 until its
 * template key is parsed.
 */
package com.jd.silk.view.textinput.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class TextInputEvents extends BaseViewEvents {
    public long onFocus = -1;
    public long onBlur = -1;
    public long onChange = -1;
    public long onSubmit = -1;
}
