/*
 * Holds two mutable static int resource ids with consecutive values.
 */
package com.yixia.vitamio.library;

public final class R$raw {
    public static  int libarm = 0x7f040000;
    public static  int pub = 0x7f040001;
}
