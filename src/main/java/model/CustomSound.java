package model;

/**
 * A sound file the user added to the picker (table device_music): its content uri (the key), its
 * name and an optional description.
 */
public final class CustomSound {
    private final String uri;
    private final String name;
    private final String desc;

    public CustomSound(String uri, String name, String desc) {
        this.uri = uri;
        this.name = name;
        this.desc = desc;
    }

    public final String getUri() {
        return uri;
    }

    public final String getName() {
        return name;
    }

    public final String getDesc() {
        return desc;
    }
}
