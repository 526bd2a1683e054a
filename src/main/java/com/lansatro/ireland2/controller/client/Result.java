/*
 * Outcomes a ForegroundAsyncTask passes from its worker thread to result handling.
 */
package com.lansatro.ireland2.controller.client;

public enum Result {
    SUCCESS,
    EXCEPTION,
    NETWORK_EXCEPTION,
}
