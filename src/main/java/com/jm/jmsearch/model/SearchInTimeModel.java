/*
 * Implements the in-time search model contract with no members or behavior.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchInTimeContract;

public class SearchInTimeModel implements JMSearchInTimeContract.InTimeModel {
}
