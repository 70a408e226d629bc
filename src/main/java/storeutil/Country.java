package storeutil;

/**
 * The countries the store map knows a default view for. The map opens on the country's view until
 * a store or the user's position is known.
 */
public enum Country {
    MALAYSIA
}
