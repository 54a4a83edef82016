/*
 * Stand-in for the Cloudmersive image-conversion client library (not served on Maven Central):
 * the error its calls throw.
 */
package com.cloudmersive.client.invoker;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
