package com.yixia.vitamio.library;

/**
 * 样式资源
 */
public final class R$style {
    //MediaController_SeekBar 媒体控制器（Seekbar）
    public static  int MediaController_SeekBar = 0x7f060000;
    //MediaController_Text 媒体控制器（文本）
    public static  int MediaController_Text = 0x7f060001;
}
