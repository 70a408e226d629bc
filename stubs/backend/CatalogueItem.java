// Stands in for the loyalty backend (test and start-example server): a voucher of the rewards
// catalogue that members buy with points, with the JSON names of the app's VoucherCatalogue.
package backend;

import java.util.ArrayList;
import java.util.List;

public final class CatalogueItem {
    long catalogueId;
    String rulesTitle;
    String rulesDescription;
    String tnc;
    String activeOn;
    String expiredOn;
    /** How many of it one member may buy; 0 is no limit. */
    int maxRedemptionPerClient;
    String thumbnailUrl;
    String thumbnailHqUrl;
    String photoUrl;
    String photoHqUrl;
    double cost;
    /** The currency of cost: POINT or CREDIT. */
    String type;
    /** The tags that voucherCatalogues?tagNames= selects by. */
    transient List<String> tags = new ArrayList<>();
    /** How long a voucher bought from it stays valid. */
    transient int validDays;
    transient long activeOnMillis;
    transient long expiredOnMillis;
}
