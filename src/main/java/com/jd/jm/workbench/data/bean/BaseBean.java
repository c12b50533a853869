/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
