package app.util;

import android.text.Spanned;

import common.CommonUtils;
import rewardlist.TierProgressViewHolder;

/**
 * Formats amounts for the membership, sales and catalogue screens: whole numbers without decimals
 * ("10"), others as they are ("12.5"). fromHtml hands on to CommonUtils.fromHtml.
 */
public final class TextFormats {
    private TextFormats() {
    }

    public static String formatAmount(Double amount) {
        return TierProgressViewHolder.formatNumber(amount);
    }

    public static String formatNumber(double amount) {
        return TierProgressViewHolder.formatNumber(amount);
    }

    public static Spanned fromHtml(String html, int flags) {
        return CommonUtils.fromHtml(html, flags);
    }
}
