/*
 * Declares an empty final class with no fields or methods.
 */
package com.yixia.vitamio.library;

public final class Manifest {
}
