/*
 * Serializable holder for a campaign's number, texts, image URL, item list, expiry date and terms.
 */
package app.vouchers;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class Campaign implements Serializable {
    public long number;
    public String title;
    public String description;
    public String imageUrl;
    public List items;
    public Date expiryDate;
    public String terms;
}
