package com.evbedex.kids.app.free.model;

/**
 * A catalogue song: its id (the SongCatalog key), name, raw sound resource and row colour.
 */
public class Song {

    private final String id;
    private final String name;
    private final int raw;
    private final int color;

    public Song(final String id, final String name, final int raw, final int color) {
        this.id = id;
        this.name = name;
        this.raw = raw;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRaw() {
        return raw;
    }

    public int getColor() {
        return color;
    }
}
