/*
 * Enum mapping storage purposes to string keys. The key can be changed through setKey, and because
 * each constant is a singleton, a change is seen by every user for the rest of the process.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

public enum StorageKey {
    BRIGHT_ENVIRONMENT_THRESHOLD("bright_environment_threshold"),
    PATTERN_PATH("pattern_path"),
    BARCODE("barcode"),
    PASSWORD_DATA("password_data"),
    MEMORY_DATA("memory_data"),
    QR_CODE_DATA("qr_code_data"),
    OBJECT_RECOGNITION_DATA("object_recognition_data");

    private String key;

    StorageKey(final String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }
}
