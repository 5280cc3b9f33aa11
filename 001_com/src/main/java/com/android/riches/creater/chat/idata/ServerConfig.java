package com.android.riches.creater.chat.idata;

public final class ServerConfig {
    /**
     * Public and mutable, so any class may change the host at runtime.
     */
    public static String host = "127.0.0.1";
}
