package com.android.riches.creater.chat.idata;

public final class ServerConfig {
    /**
     * Public and mutable, so any class may change the host at runtime. Host and port come from the
     * one setting, idata.ServerConfig.
     */
    public static String host = com.android.riches.creater.idata.ServerConfig.CHAT_HOST;

    public static int port = com.android.riches.creater.idata.ServerConfig.CHAT_PORT;
}
