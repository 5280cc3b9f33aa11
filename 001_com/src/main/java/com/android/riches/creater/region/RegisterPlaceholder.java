/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.android.riches.creater.region;

public final class RegisterPlaceholder {
}
