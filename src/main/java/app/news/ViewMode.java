/*
 * Stored by ordinal in NewsLayoutState parcels, so reordering the constants changes what saved
 * parcels restore.
 */
package app.news;

public enum ViewMode {
    GRID,
    LIST
}
