/*
 * Implements the search dialog model contract with no members or behavior.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchDialogContract;

public class SearchDialogModel implements JMSearchDialogContract.DialogModel {
}
