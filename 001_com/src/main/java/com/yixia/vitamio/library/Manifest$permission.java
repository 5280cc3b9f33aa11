/*
 * Holds two permission name strings as compile-time constants, inlined wherever they are used.
 */
package com.yixia.vitamio.library;

public final class Manifest$permission {
	public static final String RECEIVE_MESSAGES = "io.vov.vitamio.permission.RECEIVE_MESSAGES";
	public static final String WRITE_PROVIDERS = "io.vov.vitamio.permission.WRITE_PROVIDERS";
}
