package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * One image of a violation's content (the detail row opens them when there are any).
 */
public class IllegalInfoContent implements Serializable {
}
