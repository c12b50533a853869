/*
 * Empty serializable account model with no fields of its own.
 */
package jd.dd.waiter.account.model;

import java.io.Serializable;

public class Account implements Serializable{

}
