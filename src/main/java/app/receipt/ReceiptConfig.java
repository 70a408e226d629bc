/*
 * Receipt defaults: a dashed day-month-year pattern used for both the main and the fallback
 * format, one E_RECEIPT action button, and no grouping.
 */
package app.receipt;

import model.GroupingMode;
import model.SupportMenuItem;

public abstract class ReceiptConfig {

    public static final String dateFormat = "dd-MM-yyyy";

    public static final SupportMenuItem[] defaultActionButtons = new SupportMenuItem[]{
            SupportMenuItem.E_RECEIPT
    };

    public static final GroupingMode defaultGrouping = GroupingMode.WITHOUT_GROUPING;

    public static final String fallbackDateFormat = "dd-MM-yyyy";
}
