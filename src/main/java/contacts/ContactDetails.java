package contacts;

/**
 * The optional-update notice of the app-control reply as the dialog shows it: name (the title),
 * message, the read-more url and its button label. Any field may be null.
 */
public final class ContactDetails {
    public String name;
    public String message;
    public String url;
    public String urlLabel;
}
