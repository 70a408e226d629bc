package storemodel;

/**
 * How the store list lays out its rows: one per line, or a grid of cards. Travels as a
 * Serializable argument.
 */
public enum LayoutType {
    LIST,
    GRID
}
