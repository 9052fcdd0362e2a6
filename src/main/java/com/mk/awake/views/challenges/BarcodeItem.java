/*
 * Declares an empty interface type with no methods or constants.
 */
package com.mk.awake.views.challenges;

public interface BarcodeItem {
}
