package com.pelvofen.httpclient.exception;

/**
 * An answer whose data can't be read into the task's model.
 */
public class AppPaserException extends Exception {

    public AppPaserException(String message) {
        super(message);
    }
}
