/*
 * Maps source strings to enum constants without regard to case, through a read-only map built in a
 * static block from each constant's upper-cased name.
 */
package app.news;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.Map;

public enum MessageSource {
    XILNEX("XILNEX"),
    INSTAGRAM("INSTAGRAM"),
    UNKNOWN("UNKNOWN");

    private static final Map<String, MessageSource> SOURCE_MAP;

    static {
        ConcurrentHashMap<String, MessageSource> map = new ConcurrentHashMap<>();
        for (MessageSource source : MessageSource.values()) {
            map.put(source.getName().toUpperCase(), source);
        }
        SOURCE_MAP = Collections.unmodifiableMap(map);
    }

    private String name;

    MessageSource(String name) {
        this.name = name.toUpperCase();
    }

    /**
     * Unlike MediaType.get, a null name returns UNKNOWN, so callers never receive null.
     * "instagram" gives INSTAGRAM, and "other" gives UNKNOWN.
     */
    public static MessageSource get(String name) {
        if (name == null) {
            return MessageSource.UNKNOWN;
        }
        MessageSource source = SOURCE_MAP.get(name.toUpperCase());
        return (source != null) ? source : MessageSource.UNKNOWN;
    }

    public String getName() {
        return name;
    }
}
