/*
 * Holds four custom permission names as string constants, so that code can refer to them without
 * repeating the literal names.
 */
package com.draravia.ydd;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.fruitgarden.ydd.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.fruitgarden.ydd.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.fruitgarden.ydd.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.fruitgarden.ydd.permission.RECEIVE_MSG";
    }
}
