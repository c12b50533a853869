package com.talrinor.payment.quanotor.widget;

import java.util.Observer;

/**
 * An input whose content can be checked: verify() quietly, verifyWithMsg() telling the user what
 * is wrong. The observer hears each change of the content until it is deleted.
 */
public interface Verifiable {

    boolean verify();

    boolean verifyWithMsg();

    void addObserver(Observer observer);

    void deleteObserver(Observer observer);
}
