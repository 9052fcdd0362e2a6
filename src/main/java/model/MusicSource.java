package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a sound comes from: the system alarm sounds, a file on the device, Spotify, or a radio
 * stream. Stored by name (Firestore, parcels).
 */
public enum MusicSource implements Parcelable {
    SYSTEM,
    DEVICE,
    SPOTIFY,
    RADIO;

    public static final Parcelable.Creator<MusicSource> CREATOR = new Parcelable.Creator<MusicSource>() {
        @Override
        public MusicSource createFromParcel(Parcel parcel) {
            return MusicSource.valueOf(parcel.readString());
        }

        @Override
        public MusicSource[] newArray(int size) {
            return new MusicSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
