/*
 * Holds the custom push-message permission name as a string constant that code can reference.
 */
package com.jf.lightcontrol;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jf.lightcontrol.permission.JPUSH_MESSAGE";
    }
}
