/*
 * Immutable value holding one picked sound, passed between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A sound picked in the music picker: its source, name, description (artist, owner ...), uri,
 * cover image urls and duration in milliseconds. The picker returns a list of these.
 */
public final class MusicItem implements Parcelable {
    private final MusicSource type;
    private final String name;
    private final String desc;
    private final String uri;
    private final ArrayList<String> covers;
    private final long duration;

    public MusicItem(MusicSource type, String name, String desc, String uri, List<String> covers, long duration) {
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.uri = uri;
        // A null list becomes an empty one, so getCovers is never null. Copying also keeps later
        // changes to the caller's list out of this item.
        this.covers = covers != null ? new ArrayList<>(covers) : new ArrayList<>();
        this.duration = duration;
    }

    /** An empty item: a system sound without name or uri. */
    public MusicItem() {
        // The null covers argument ends up as an empty list through the constructor above.
        this(MusicSource.SYSTEM, "", null, "", null, 0L);
    }

    public final MusicSource getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getUri() {
        return uri;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final ArrayList<String> getCovers() {
        return covers;
    }

    public final long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "MusicItem(type=" + type + ", name=" + name + ", desc=" + desc + ", uri=" + uri + ", covers=" + covers + ", duration=" + duration + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The source goes in as a nested Parcelable; MusicSource writes just its constant name.
        out.writeParcelable(type, flags);
        out.writeString(name);
        out.writeString(desc);
        out.writeString(uri);
        // An empty list is written with a count of 0 and read back as an empty list.
        out.writeStringList(covers);
        out.writeLong(duration);
    }

    public static final Parcelable.Creator<MusicItem> CREATOR = new Parcelable.Creator<MusicItem>() {
        @Override
        public MusicItem createFromParcel(Parcel in) {
            // MusicSource's class loader is passed so the nested parcelable can be found when the
            // parcel is read.
            MusicSource type = in.readParcelable(MusicSource.class.getClassLoader());
            // Java evaluates arguments left to right, so the reads run in write order: name, desc,
            // uri, covers, duration.
            return new MusicItem(type, in.readString(), in.readString(), in.readString(), in.createStringArrayList(), in.readLong());
        }

        @Override
        public MusicItem[] newArray(int size) {
            return new MusicItem[size];
        }
    };
}
