/*
 * Maps media-type strings to enum constants without regard to case. A static block fills a
 * read-only map keyed by each constant's upper-cased name, and get() looks names up in that map.
 */
package app.news;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Map;

public enum MediaType {
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    CAROUSEL_ALBUM("CAROUSEL_ALBUM"),
    UNKNOWN("UNKNOWN");

    private static final Map<String, MediaType> MEDIA_TYPE_MAP;

    static {
        ConcurrentHashMap<String, MediaType> map = new ConcurrentHashMap<>();
        for (MediaType mediaType : MediaType.values()) {
            map.put(mediaType.getName().toUpperCase(), mediaType);
        }
        MEDIA_TYPE_MAP = Collections.unmodifiableMap(map);
    }

    private String name;

    MediaType(String name) {
        this.name = name.toUpperCase();
    }

    /**
     * A null name yields null rather than UNKNOWN. Lookup upper-cases the input, so "image" gives
     * IMAGE, and an unmatched string such as "reel" gives UNKNOWN.
     */
    public static MediaType get(String name) {
        if (name == null) {
            return null;
        }
        MediaType mediaType = MEDIA_TYPE_MAP.get(name.toUpperCase());
        return (mediaType != null) ? mediaType : MediaType.UNKNOWN;
    }

    public String getName() {
        return name;
    }
}
