// Stand-in for the Neolane (Adobe Campaign) SDK's NeolaneException (not served here).
package com.neolane.android.v1;

/**
 * Reported to a request listener when a Campaign request cannot be made.
 */
public class NeolaneException extends Exception {

    public NeolaneException(String message) {
        super(message);
    }
}
