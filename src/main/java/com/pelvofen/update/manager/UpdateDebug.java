package com.pelvofen.update.manager;

/**
 * Switches the update service's log lines on.
 */
public class UpdateDebug {
    public static boolean DEBUG = false;
}
