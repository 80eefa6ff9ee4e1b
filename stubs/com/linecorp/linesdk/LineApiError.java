/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served by any registry reachable
 * here. Written for this project from its callers. The LINE sign-in service is not reachable here
 * either, so this stand-in always answers as unavailable: every login ends in an error.
 */
package com.linecorp.linesdk;

/** What went wrong in a LINE call. */
public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
