/*
 * Turns a template's JSON into the text input's styles, attributes and event ids. The three custom
 * factory methods supply empty holders, and each parse method maps one template key to one field,
 * skipping any key it does not list. Style keys arrive as strings and attribute and event keys as
 * ints, and the numbers overlap: "49" is font size among styles but 49 is the input type among
 * attributes. Most fields get a default that u_2 receives when the value can't be used, so a key
 * that is present still writes its field.
 */
package com.jd.silk.view.textinput.attribute;

import android.graphics.Color;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.taronative.utils.u_2;
import com.jd.taronative.utils.v0_2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class TextInputProperty extends BaseViewProperty<TextInputStyles, TextInputAttributes, TextInputEvents> {

    public TextInputProperty(JSONObject obj) {
        super(obj);
    }


    @Override
    protected TextInputStyles customStyles() {
        return new TextInputStyles();
    }

    @Override
    protected TextInputAttributes customAttributes() {
        return new TextInputAttributes();
    }

    @Override
    protected TextInputEvents customEvents() {
        return new TextInputEvents();
    }

    @Override
    protected void parseStyles(@NotNull TextInputStyles styles, String key, Object value) {
        switch (key) {
            case "49": // font size
                // Zero, a negative value and the -1 default all reach the check below and are
                // replaced by v0_2.D(14.0F).
                styles.textSize = u_2.i(value, -1.0F);
                if (styles.textSize <= 0) {
                    styles.textSize = v0_2.D(14.0F);
                }
                break;
            case "50": // font family
                styles.fontFamily = u_2.o(value);
                break;
            case "51": // color
                styles.textColor = u_2.j(value, 0);
                break;
            case "61": // font weight
                styles.fontWeight = u_2.o(value);
                break;
            case "54": // number of lines
                // One line is passed as the default.
                styles.numberOfLines = u_2.j(value, 1);
                break;
            case "53": // text align
                // The default passed for text align is 2.
                styles.textAlign = u_2.j(value, 2);
                break;
            case "55": // line height
                // The default passed is -1, while an unparsed key leaves the field's initial 0.
                styles.lineHeight = u_2.i(value, -1.0F);
                break;
        }
    }

    @Override
    protected void parseAttributes(TextInputAttributes attributes, int key, Object value) {
        switch (key) {
            case 4: // text
                // The default passed is "", the same as for the placeholder below.
                attributes.text = u_2.p(value, "");
                break;
            case 5: // placeholder
                attributes.placeholder = u_2.p(value, "");
                break;
            case 6: // placeholder color
                // The default passed is Color.BLACK.
                attributes.placeholderTextColor = u_2.j(value, Color.BLACK);
                break;
            case 7: // confirm type, values follow the EditorInfo IME actions

                String v = u_2.p(value, "");
                // The field is reset first, so a string that matches no case (or an empty one)
                // leaves 0 and not the previous value; for example "search" gives 3 and "foo"
                // gives 0.
                attributes.confirmType = 0;

                switch (v) {
                    default:
                        break;
                    case "none":
                        attributes.confirmType = 1;
                        break;
                    case "send":
                        attributes.confirmType = 4;
                        break;
                    case "search":
                        attributes.confirmType = 3;
                        break;
                    case "next":
                        attributes.confirmType = 5;
                        break;
                    case "go":
                        attributes.confirmType = 2;
                        break;
                    case "done":
                        attributes.confirmType = 6;
                        break;
                    case "previous":
                        attributes.confirmType = 7;
                        break;

                }


                break;
            case 8: // focus
                // Only a value read as exactly 1 turns focus on; 0, 2 or an unreadable value give
                // false.
                attributes.focus = u_2.j(value, 0) == 1;
                break;
            // The braces give the local `type` its own scope, and the break after them still ends
            // this case.
            case 49: { // type
                // each type value follows android.text.InputType
                String type = u_2.o(value);
                // 1 is the text class, so any unlisted string such as "text" stays plain text. 129
                // is 1 | 128, the text class with the password variation, and "digit" maps to 3,
                // the phone class.
                attributes.type = 1;

                switch (type) {
                    case "number":
                        attributes.type = 2;
                        break;
                    case "digit":
                        attributes.type = 3;
                        break;
                    case "password":
                        attributes.type = 129;
                        break;

                }
            }
            break;
            case 53: // max length
                // With no usable value the limit is Integer.MAX_VALUE.
                attributes.maxLength = u_2.j(value, Integer.MAX_VALUE);
                break;
            case 54: // placeholder font size
                // Unlike textSize, a zero or negative value here is kept as it is; only the passed
                // default is v0_2.D(14.0F).
                attributes.placeholderTextSize = u_2.i(value, v0_2.D(14.0F));
                break;
            case 55: // placeholder font weight
                // Only the exact string "bold" gives 1; "Bold" or "700" give 0.
                attributes.placeholderTextWeight = "bold".equals(u_2.o(value)) ? 1 : 0;
                break;
            // Keys 127 to 129 carry no label; case order in a switch does not matter.
            case 128:
                attributes.maxLines = u_2.j(value, 0);
                break;
            case 129:
                // Boolean keys default to false when the value can't be read.
                attributes.secureEntry = u_2.e(value, false);
                break;
            case 127:
                attributes.autoCorrect = u_2.e(value, false);
                break;
        }
    }

    @Override
    protected void parseEvents(TextInputEvents events, int key, Object value) {
        switch (key) {
            // Event keys 10, 11, 50 and 51 map to focus, blur, change and submit; each falls back
            // to -1, the same as the field's initial value.
            case 10:
                events.onFocus = u_2.n(value, -1L);
                break;
            case 11:
                events.onBlur = u_2.n(value, -1L);
                break;
            case 50:
                events.onChange = u_2.n(value, -1L);
                break;
            case 51:
                events.onSubmit = u_2.n(value, -1L);
                break;
        }

    }

    @Override
    public String toString() {
        // Lists the parsed holders next to the raw beans kept by the base class.
        return "ViewGroupProperty{" +
                "data=" + data +
                ", styles=" + styles +
                ", attributes=" + attributes +
                ", events=" + events +
                ", styleBean=" + styleBean +
                ", attributesBean=" + attributesBean +
                ", eventBean=" + eventBean +
                '}';
    }
}
