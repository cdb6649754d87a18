/*
 * Holds the app's custom permission name as a string constant.
 */
package com.quarolin.v1.exoalarm;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.quarolin.v1.exoalarm.permission.C2D_MESSAGE";
    }
}
