/*
 * Exposes the JPUSH_MESSAGE permission name as a string constant for this package.
 */
package com.milatec.childrenmalluser;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.milatec.childrenmalluser.permission.JPUSH_MESSAGE";
    }
}
