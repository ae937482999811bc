/*
 * Gives each binding variable an int id: _all 0, view 1, vm 2.
 */
package com.owen.cru;

public class BR {
    public static final int _all = 0;
    public static final int view = 1;
    public static final int vm = 2;
}
