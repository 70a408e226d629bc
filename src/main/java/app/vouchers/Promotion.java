/*
 * Serializable promotion record holding a campaign id, code, texts, a double discount, a date
 * range and two URLs.
 */
package app.vouchers;

import java.io.Serializable;
import java.util.Date;

public final class Promotion implements Serializable {
    public long campaignId;
    public String code;
    public String name;
    public String description;
    public double discount;
    public Date startDate;
    public Date endDate;
    public String termsUrl;
    public String imageUrl;
}
