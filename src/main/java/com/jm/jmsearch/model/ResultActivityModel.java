/*
 * Implements the result activity model contract with no members or behavior.
 */
package com.jm.jmsearch.model;

import com.jm.jmsearch.contract.JMSearchResultActivityContract;

public class ResultActivityModel implements JMSearchResultActivityContract.ResultActivityModel {
}
