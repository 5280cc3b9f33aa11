/*
 * Holds one mutable static int resource id, which is not a compile-time constant.
 */
package com.yixia.vitamio.library;

public final class R$layout {
    //媒体显示控制器
    public static  int mediacontroller = 0x7f030000;
}
