/*
 * Holds the base fields of an app record stored in the Firestore "apps" collection: time strings
 * for when the app was registered, last used and rated. The @PropertyName getters and setters map
 * each field to its stored name. @IgnoreExtraProperties lets documents with unknown fields still
 * load, and @Keep keeps the members available for reflection-based mapping. registered and
 * lastUsage must never be null and default to DateTimeUtils.nowIso(); rated may be null and
 * defaults to null.
 */
package com.mk.base.data.firebase.models;

import android.os.Parcelable;

import androidx.annotation.Keep;

import app.theme.DateTimeUtils;

import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.IgnoreExtraProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@IgnoreExtraProperties
@Keep
public abstract class AppBase implements Parcelable {
    private String registered;
    private String lastUsage;
    private String rated;
    public static final Companion Companion = new Companion(null);
    public static final String COLLECTION_APPS = "apps";
    public static final String FIELD_REGISTERED = "registered";
    public static final String FIELD_LAST_USAGE = "lastUsage";
    public static final String FIELD_RATED = "rated";

    @PropertyName("registered")
    public final String getRegistered() {
        return this.registered;
    }

    @PropertyName("registered")
    public final void setRegistered(String registered) {
        // Rejects null, unlike setRated.
        Intrinsics.checkNotNullParameter(registered, "<set-?>");
        this.registered = registered;
    }

    @PropertyName("lastUsage")
    public final String getLastUsage() {
        return this.lastUsage;
    }

    @PropertyName("lastUsage")
    public final void setLastUsage(String lastUsage) {
        Intrinsics.checkNotNullParameter(lastUsage, "<set-?>");
        this.lastUsage = lastUsage;
    }

    @PropertyName("rated")
    public final String getRated() {
        return this.rated;
    }

    @PropertyName("rated")
    public final void setRated(String rated) {
        // No null check here, so rated can be cleared back to null.
        this.rated = rated;
    }

    public AppBase(String registered, String lastUsage, String rated) {
        Intrinsics.checkNotNullParameter(registered, "registered");
        Intrinsics.checkNotNullParameter(lastUsage, "lastUsage");
        this.registered = registered;
        this.lastUsage = lastUsage;
        this.rated = rated;
    }

    // Default-argument constructor: each set bit in mask selects the default for that parameter.
    public AppBase(String registered, String lastUsage, String rated, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (binary 101) takes nowIso() for registered, keeps the passed lastUsage
        // and sets rated to null.
        this((mask & 1) != 0 ? DateTimeUtils.nowIso() : registered,
                (mask & 2) != 0 ? DateTimeUtils.nowIso() : lastUsage,
                (mask & 4) != 0 ? null : rated);
    }

    public AppBase() {
        // Mask 7 selects every default: both timestamps get the current time, and rated starts as
        // null.
        this((String) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
