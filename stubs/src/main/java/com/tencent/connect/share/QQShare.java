/*
 * Stands in for the QQ connect SDK's share object. Sharing to QQ can't be had here; the app only
 * keeps a reference to it.
 */
package com.tencent.connect.share;

public class QQShare {
}
