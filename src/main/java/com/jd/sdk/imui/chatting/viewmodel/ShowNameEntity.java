/*
 * Serializable holder for a display name, description and blackMark value.
 */
package com.jd.sdk.imui.chatting.viewmodel;

import java.io.Serializable;

public class ShowNameEntity implements Serializable {

    public String showName;

    public String showDesc;

    public int blackMark;
}
