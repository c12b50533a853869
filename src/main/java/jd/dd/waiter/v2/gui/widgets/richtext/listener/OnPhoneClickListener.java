package jd.dd.waiter.v2.gui.widgets.richtext.listener;

/** A tapped phone number of the rich text. */
public interface OnPhoneClickListener {
    void onClick(String phone);
}
