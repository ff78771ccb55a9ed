package com.cyterel.efoto;

/**
 * Build flags of the release build.
 */
public final class AppFlags {

    /** Logs HTTP bodies and the app's debug lines. */
    public static boolean logEnabled = false;

    /** Fills the login form with the test account. */
    public static Boolean testAccount = false;

    /** Takes photo thumbnails from the test image host. */
    public static boolean testImageHost = false;

    private AppFlags() {
    }
}
