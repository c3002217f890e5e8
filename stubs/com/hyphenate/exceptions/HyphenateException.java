// Stand-in for the Hyphenate chat SDK's HyphenateException (the service can't be had here): a checked exception for failed chat calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
