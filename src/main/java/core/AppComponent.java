package core;

/**
 * The forced-update notice of the app-control reply as the dialog shows it: title, message, the
 * read-more url and its button label. Any field may be null.
 */
public final class AppComponent {
    public String title;
    public String message;
    public String url;
    public String urlLabel;
}
