package jd.dd.network.http.entities;

import java.io.Serializable;

/**
 * One step of an order's delivery track: when, and what happened.
 */
public class IepOrderTrack implements Serializable {
    public String time;
    public String content;
}
