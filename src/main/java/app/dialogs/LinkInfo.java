/*
 * Holds a link's texts, URL and enabled flag; DialogClickHandler opens its url.
 */
package app.dialogs;

public final class LinkInfo {
    public String title;
    public String description;
    public String url;
    public String actionLabel;
    public boolean enabled;
}
