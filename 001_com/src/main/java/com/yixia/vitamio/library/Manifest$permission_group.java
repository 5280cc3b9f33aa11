/*
 * Holds one permission-group name as a compile-time string constant.
 */
package com.yixia.vitamio.library;

public final class Manifest$permission_group {
	public static final String TOOLS = "io.vov.vitamio.permission-group.TOOLS";
}
