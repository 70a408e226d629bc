// Stands in for the loyalty backend (test and start-example server): the paths of the app's
// VoucherApi (achievement/..., voucherCatalogues/..., rewards).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class VoucherRoutes {
    private final LoyaltyState state;

    VoucherRoutes(LoyaltyState state) {
        this.state = state;
    }

    /** achievement/simplified and achievement/{id}/simplified: campaigns with the member's progress. */
    Object achievements(Call call) {
        Member member = state.memberFor(call.header("token"));
        if (call.is("GET", "simplified")) {
            return campaigns(call, member);
        }
        if (call.method.equals("GET") && call.path.matches("\\d+/simplified")) {
            long id = Long.parseLong(call.path.substring(0, call.path.indexOf('/')));
            Campaign campaign = state.campaigns.get(id);
            if (campaign == null) {
                throw ApiException.notFound("Campaign not found");
            }
            return LoyaltyState.viewFor(campaign, member.progress.get(id));
        }
        throw ApiException.notFound("No such path: achievement/" + call.path);
    }

    /** voucherCatalogues (optionally ?tagNames=), voucherCatalogues/{id}, /purchase, /redeem. */
    Object catalogues(Call call) {
        Member member = state.memberFor(call.header("token"));
        if (call.is("GET", "")) {
            return catalogue(call.query("tagNames"));
        }
        if (call.is("POST", "purchase")) {
            return purchase(call, member);
        }
        if (call.is("POST", "redeem")) {
            return redeem(call, member);
        }
        if (call.method.equals("GET") && call.path.matches("\\d+")) {
            CatalogueItem item = state.catalogue.get(Long.parseLong(call.path));
            if (item != null) {
                return item;
            }
        }
        throw ApiException.notFound("Catalogue not found");
    }

    /** rewards: the member's vouchers, newest first. */
    Object rewards(Call call) {
        if (!call.is("GET", "")) {
            throw ApiException.notFound("No such path: rewards/" + call.path);
        }
        return state.vouchersOf(state.memberFor(call.header("token")));
    }

    private List<Campaign> campaigns(Call call, Member member) {
        String mission = call.query("joiningMission");
        if (mission != null && !mission.equals("Joined") && !mission.equals("NotJoined")) {
            throw ApiException.badRequest("Unsupported joiningMission " + mission);
        }
        List<Campaign> found = new ArrayList<>();
        for (Campaign campaign : state.campaigns.values()) {
            Map<Long, Double> progress = member.progress.get(campaign.campaignId);
            boolean joined = progress != null;
            if (mission != null && joined != mission.equals("Joined")) {
                continue;
            }
            if (!matches(call.query("campaignType"), campaign.campaignType)
                    || !matches(call.query("joiningStatus"), LoyaltyState.campaignStatus(campaign, progress))) {
                continue;
            }
            found.add(LoyaltyState.viewFor(campaign, progress));
        }
        return found;
    }

    /** The items on sale now, those with one of the comma-separated tags when tagNames is given. */
    private List<CatalogueItem> catalogue(String tagNames) {
        long now = System.currentTimeMillis();
        List<CatalogueItem> found = new ArrayList<>();
        for (CatalogueItem item : state.catalogue.values()) {
            if (item.activeOnMillis > now || item.expiredOnMillis <= now) {
                continue;
            }
            if (tagNames != null && !tagNames.trim().isEmpty() && !hasTag(item, tagNames)) {
                continue;
            }
            found.add(item);
        }
        return found;
    }

    /** Spends the item's cost in points and gives the member its voucher. */
    private Object purchase(Call call, Member member) {
        String id = call.requireString("voucherMasterId");
        CatalogueItem item;
        try {
            item = state.catalogue.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            item = null;
        }
        long now = System.currentTimeMillis();
        if (item == null || item.activeOnMillis > now || item.expiredOnMillis <= now) {
            throw ApiException.badRequest("This reward is not available");
        }
        if (item.maxRedemptionPerClient > 0) {
            int bought = 0;
            for (Voucher voucher : member.vouchers) {
                if (voucher.campaignId.equals(String.valueOf(item.catalogueId))) {
                    bought++;
                }
            }
            if (bought >= item.maxRedemptionPerClient) {
                throw ApiException.badRequest("You have reached the redemption limit for this reward");
            }
        }
        if (member.points < item.cost) {
            throw ApiException.badRequest("Insufficient points");
        }
        member.points -= item.cost;
        state.issueVoucher(member, item, "Purchased", "Bought with " + Math.round(item.cost) + " points");
        return null;
    }

    /** Gives the member the voucher a redeem code stands for; each code works once. */
    private Object redeem(Call call, Member member) {
        String code = call.requireString("redeemCode").toUpperCase(Locale.ROOT);
        Long catalogueId = state.redeemCodes.get(code);
        if (catalogueId == null) {
            throw ApiException.badRequest("Invalid redemption code");
        }
        if (!state.usedRedeemCodes.add(code)) {
            throw ApiException.badRequest("This code has already been redeemed");
        }
        Voucher voucher = state.issueVoucher(member, state.catalogue.get(catalogueId), "Redeem code",
                "Redeemed with code " + code);
        voucher.redemptionCode = code;
        return null;
    }

    private static boolean hasTag(CatalogueItem item, String tagNames) {
        for (String tag : tagNames.split(",")) {
            for (String own : item.tags) {
                if (own.equalsIgnoreCase(tag.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A filter value matches when absent, ALL, or equal ignoring case and underscores. */
    private static boolean matches(String filter, String value) {
        if (filter == null || filter.trim().isEmpty() || normal(filter).equals("ALL")) {
            return true;
        }
        return normal(filter).equals(normal(value));
    }

    private static String normal(String text) {
        return text == null ? "" : text.replaceAll("[_\\s-]", "").toUpperCase(Locale.ROOT);
    }
}
