package com.branorio.net;

/**
 * Stand-in for the payment SDK's HTTP library (com.branorio.net, not in the tree and served by no
 * registry): the failure its network layer reports for a call that did not complete.
 */
public class JPNetworkException extends Exception {
}
