/*
 * Maps view names to int ids. The values do not follow declaration order, and play_pause holds the
 * lowest. The fields are non-final, so they are not compile-time constants.
 */
package com.yixia.vitamio.library;

/**
 * ID管理
 */
public final class R$id {
    public static  int mediacontroller_file_name = 0x7f070004;
    public static  int mediacontroller_play_pause = 0x7f070000;
    public static  int mediacontroller_seekbar = 0x7f070003;
    //mediacontroller_time_current 当前播放时间
    public static  int mediacontroller_time_current = 0x7f070001;
    //mediacontroller_time_total 总时间
    public static  int mediacontroller_time_total = 0x7f070002;
}
