/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.brivalia.mfb_ur;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE ="com.brivalia.mfb_ur.permission.C2D_MESSAGE";

    }
}
