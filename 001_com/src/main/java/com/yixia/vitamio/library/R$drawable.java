/*
 * Maps drawable names to int resource ids, with values rising by one in declaration order. The
 * fields are static but not final, so they are not compile-time constants: they cannot serve as
 * switch case labels, and any code may reassign them at runtime.
 */
package com.yixia.vitamio.library;

public final class R$drawable {
    public static  int ic_launcher = 0x7f020000;
    public static  int mediacontroller_bg = 0x7f020001;
    public static  int mediacontroller_pause01 = 0x7f020002;
    public static  int mediacontroller_pause02 = 0x7f020003;
    public static  int mediacontroller_pause_button = 0x7f020004;
    public static  int mediacontroller_play01 = 0x7f020005;
    public static  int mediacontroller_play02 = 0x7f020006;
    public static  int mediacontroller_play_button = 0x7f020007;
    public static  int mediacontroller_seekbar = 0x7f020008;
    public static  int mediacontroller_seekbar01 = 0x7f020009;
    public static  int mediacontroller_seekbar02 = 0x7f02000a;
    public static  int mediacontroller_seekbar_thumb = 0x7f02000b;

}
