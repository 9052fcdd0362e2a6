/*
 * Parcelable value pairing a sound type with three client strings, sent to the picker activity in
 * intent extras. writeToParcel writes the type through its own Parcelable methods and then the
 * three strings. Creator reads them back in the same order, so the two must change together.
 */
package music;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.ViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class MusicSource implements Parcelable {
    public static final Parcelable.Creator<MusicSource> CREATOR = new Creator();
    private final model.MusicSource soundType;
    private final String clientId;
    private final String clientSecret;
    private final String redirectUri;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Creator implements Parcelable.Creator<MusicSource> {
        @Override
        public final MusicSource createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the type is read first, then clientId,
            // clientSecret and redirectUri, matching writeToParcel.
            return new MusicSource(model.MusicSource.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final MusicSource[] newArray(int size) {
            return new MusicSource[size];
        }

    }

    public MusicSource(model.MusicSource soundType, String clientId, String clientSecret, String redirectUri) {
        // All four arguments must be non-null, and each check rejects a null one.
        Intrinsics.checkNotNullParameter(soundType, "soundType");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
        Intrinsics.checkNotNullParameter(redirectUri, "redirectUri");
        this.soundType = soundType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    public MusicSource(model.MusicSource soundType, String clientId, String clientSecret, String redirectUri, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 of mask each swap the matching string for ViewExtensions.emptyString().
        // Bit 1 is not read, so soundType is always taken as given. For example, mask 14 replaces
        // all three strings and mask 4 replaces only clientSecret.
        this(soundType, (mask & 2) != 0 ? ViewExtensions.emptyString() : clientId, (mask & 4) != 0 ? ViewExtensions.emptyString() : clientSecret, (mask & 8) != 0 ? ViewExtensions.emptyString() : redirectUri);
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final String getRedirectUri() {
        return redirectUri;
    }

    public final model.MusicSource getSoundType() {
        return soundType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        soundType.writeToParcel(out, flags);
        out.writeString(clientId);
        out.writeString(clientSecret);
        out.writeString(redirectUri);
    }
}
