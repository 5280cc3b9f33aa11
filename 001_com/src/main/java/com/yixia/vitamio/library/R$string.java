/*
 * Maps string resource names to int ids. Declaration order differs from value order: the last
 * field holds the lowest value, and each permission label is one below its description. The fields
 * are non-final statics, so code may reassign them, and they cannot be used as switch case labels.
 */
package com.yixia.vitamio.library;

/**
 *字符串资源
 */
public final class R$string {
    public static  int VideoView_error_button = 0x7f050004;
    public static  int VideoView_error_text_invalid_progressive_playback = 0x7f050002;
    public static  int VideoView_error_text_unknown = 0x7f050003;
    /** videoview 的 错误 标题  */
    public static  int VideoView_error_title = 0x7f050001;
    public static  int mediacontroller_play_pause = 0x7f050005;
    public static  int permission_group_tools_description = 0x7f05000a;
    public static  int permission_group_tools_label = 0x7f050009;
    public static  int permission_receive_messages_description = 0x7f05000c;
    public static  int permission_receive_messages_label = 0x7f05000b;
    public static  int permission_write_providers_description = 0x7f05000e;
    public static  int permission_write_providers_label = 0x7f05000d;
    public static  int vitamio_init_decoders = 0x7f050008;
    public static  int vitamio_library_app_name = 0x7f050007;
    public static  int vitamio_sdk_app_name = 0x7f050006;
    public static  int vitamio_theme_app_name = 0x7f050000;
}
