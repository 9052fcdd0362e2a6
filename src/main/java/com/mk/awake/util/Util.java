/*
 * An empty final class with no fields or methods.
 */
package com.mk.awake.util;

public final class Util {}
