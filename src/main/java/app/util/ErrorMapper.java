package app.util;

import rewardlist.TierProgressViewHolder;

/**
 * Formats amounts for the membership and sales screens: whole numbers without decimals ("10"),
 * others as they are ("12.5").
 */
public final class ErrorMapper {
    private ErrorMapper() {
    }

    public static String formatAmount(Double amount) {
        return TierProgressViewHolder.formatNumber(amount);
    }
}
