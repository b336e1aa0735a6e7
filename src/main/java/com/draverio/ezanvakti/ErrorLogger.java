/*
 * Reports a failure by printing the exception's stack trace to standard error.
 */
package com.draverio.ezanvakti;

public final class ErrorLogger {

    public ErrorLogger() {
    }

    public final void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
