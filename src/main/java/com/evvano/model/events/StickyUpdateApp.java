/*
 * Holds an action code plus title and message text, and defines three named action codes, 1000 to
 * 1002, as constants beside them.
 */
package com.evvano.model.events;

public class StickyUpdateApp {
    public static final int DOWNLOAD_NEW_VERSION_FORCE = 1000;
    public static final int DOWNLOAD_NEW_VERSION = 1001;
    public static final int CANCEL_NEW_VERSION = 1002;

    public int action;
    public String title;
    public String message;

    public StickyUpdateApp(int action, String title, String message) {
        this.action = action;
        this.title = title;
        this.message = message;
    }
}
