package music;

import android.os.Parcel;
import android.os.Parcelable;

import app.theme.ViewExtensions;

import jg.h_2;
import jg.m_2;

import sound.SoundType;

public final class MusicSource implements Parcelable {
    public static final Parcelable.Creator<MusicSource> CREATOR = new Creator();
    private final SoundType soundType;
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
            m_2.f(parcel, "parcel");
            // Fields are read in the order writeToParcel writes them: the sound type, then
            // clientId, clientSecret and redirectUri.
            return new MusicSource(SoundType.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final MusicSource[] newArray(int size) {
            return new MusicSource[size];
        }

    }

    public MusicSource(SoundType soundType, String clientId, String clientSecret, String redirectUri) {
        m_2.f(soundType, "soundType");
        m_2.f(clientId, "clientId");
        m_2.f(clientSecret, "clientSecret");
        m_2.f(redirectUri, "redirectUri");
        this.soundType = soundType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUri = redirectUri;
    }

    public MusicSource(SoundType soundType, String clientId, String clientSecret, String redirectUri, int mask, h_2 marker) {
        // Mask bits 2, 4 and 8 each replace one credential with the empty string, so the null
        // checks in the main constructor pass. For example, mask 14 blanks all three.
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

    public final SoundType getSoundType() {
        return soundType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        m_2.f(out, "out");
        // This write order must match createFromParcel exactly, or the fields are read into the
        // wrong places.
        soundType.writeToParcel(out, flags);
        out.writeString(clientId);
        out.writeString(clientSecret);
        out.writeString(redirectUri);
    }
}
