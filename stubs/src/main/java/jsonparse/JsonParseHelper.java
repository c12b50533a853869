/*
 * Stand-in for the project's template parser jsonparse.JsonParseHelper, which stays held: it builds the Litho
 * renderer's components (taronative/litho/jsonstyle, another version). Only the value parser that the view
 * renderer's managers call: a template's aria-hidden as the view's importantForAccessibility.
 */
package jsonparse;

import android.view.View;

public class JsonParseHelper {

    /** "true": not important, "false": important, "hidden-all": hidden with its children; else 0 (auto). */
    public static int parseAriaHidden(String ariaHidden) {
        if ("true".equals(ariaHidden)) {
            return View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        } else if ("false".equals(ariaHidden)) {
            return View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        } else if ("hidden-all".equals(ariaHidden)) {
            return View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
        }
        return View.IMPORTANT_FOR_ACCESSIBILITY_AUTO;
    }
}
