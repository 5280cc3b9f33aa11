/*
 * Stands in for the QQ connect SDK's sign-in object. QQ sign-in can't be had here: the stand-in
 * holds no session and gives no token. The app only keeps a reference to it.
 */
package com.tencent.connect.auth;

public class QQAuth {
}
