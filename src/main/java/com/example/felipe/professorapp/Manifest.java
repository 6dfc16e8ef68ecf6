/*
 * Holds one permission name as a string constant.
 */
package com.example.felipe.professorapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.professorapp.permission.C2D_MESSAGE";
    }
}
