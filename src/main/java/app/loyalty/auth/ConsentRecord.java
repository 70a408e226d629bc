/*
 * Mutable holder for whether consent was granted plus a free-text note.
 */
package app.loyalty.auth;

public final class ConsentRecord {

    public boolean granted;

    public String note;
}
