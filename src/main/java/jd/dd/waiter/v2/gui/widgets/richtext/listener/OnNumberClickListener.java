package jd.dd.waiter.v2.gui.widgets.richtext.listener;

/** A tapped number link of the rich text (its digits). */
public interface OnNumberClickListener {
    void onClick(String number);
}
