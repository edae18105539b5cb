/*
 * Exposes the app's own MAPS_RECEIVE permission name as a string constant.
 */
package com.example.storen;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.example.storen.permission.MAPS_RECEIVE";
    }
}
