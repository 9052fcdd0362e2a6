/*
 * Percent-encodes a string as UTF-8 with URLEncoder's form encoding.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UrlKt {
    /**
     * Form encoding turns spaces into '+'; any exception, including a checked one, passes through
     * rethrow unchanged.
     */
    public static final String encode2(String value) {
        try {
            Intrinsics.checkNotNullParameter(value, "<this>");
            String encode = URLEncoder.encode(value, StandardCharsets.UTF_8.name());
            Intrinsics.checkNotNullExpressionValue(encode, "encode(this, StandardCharsets.UTF_8.name())");
            return encode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
