/*
 * Empty serializable base class that SearchResultPojo extends to become Serializable.
 */
package jd.dd.model;

import java.io.Serializable;

public class BasePojo implements Serializable {
}
