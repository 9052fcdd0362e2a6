package model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

/**
 * Where a sound comes from: the system alarm sounds, a file on the device, Spotify, or a radio
 * stream, with its label and icon. Stored by name (Firestore, parcels).
 */
public enum MusicSource implements Parcelable {
    SYSTEM(R.string.systemSounds, R.drawable.ic_sound_system),
    DEVICE(R.string.deviceTabTitle, R.drawable.ic_sound_device),
    SPOTIFY(R.string.spotifyTabTitle, R.drawable.IC_SPOTIFY),
    RADIO(R.string.sound_source_radio, R.drawable.ic_sound_radio);

    private final int textRes;
    private final int drawableRes;

    MusicSource(int textRes, int drawableRes) {
        this.textRes = textRes;
        this.drawableRes = drawableRes;
    }

    /** Name of the source, for labels. */
    public final int getTextRes() {
        return textRes;
    }

    /** Icon of the source. */
    public final int getDrawableRes() {
        return drawableRes;
    }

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
