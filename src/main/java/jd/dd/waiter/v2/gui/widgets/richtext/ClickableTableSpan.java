package jd.dd.waiter.v2.gui.widgets.richtext;

import android.text.style.ClickableSpan;

/**
 * Subclasses supply the click handling and newInstance, so each use of the span can get its own
 * object. tableHtml stays null until setTableHtml runs.
 */
public abstract class ClickableTableSpan extends ClickableSpan {

    protected String tableHtml;

    /**
     * Returns an copy of the table object.
     *
     * @return copy of the ClickableTableSpan object.
     */
    public abstract ClickableTableSpan newInstance();

    /**
     * Returns the table html string.
     *
     * @return source string for the table in html format.
     */
    public String getTableHtml() {
        return tableHtml;
    }

    /**
     * Set the table html string.
     *
     * @param tableHtml source string for the table in html format.
     */
    public void setTableHtml(String tableHtml) {
        this.tableHtml = tableHtml;
    }
}
