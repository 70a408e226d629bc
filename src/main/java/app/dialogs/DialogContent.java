/*
 * Bundles the settings, two links, contact details and time range that DialogClickHandler passes
 * to showDialogIfNeeded.
 */
package app.dialogs;

import core.AppComponent;

import contacts.ContactDetails;

public final class DialogContent {
    public AppComponent settings;
    public LinkInfo primaryLink;
    public LinkInfo secondaryLink;
    public ContactDetails details;
    public TimeRange timeRange;
}
