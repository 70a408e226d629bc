package app.rewards2;

/**
 * Switch map of the rewards home tab titles: the case number of each ListType in
 * MultiTaskHandler.onConfigureTab (0 = no title case).
 */
public final class RewardsFilter {
    public static final int[] $SwitchMap$app$rewards2$RewardFilterOption = new int[ListType.values().length];

    static {
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.CATALOGUE.ordinal()] = 1;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.REWARD.ordinal()] = 2;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.CAMPAIGN_CATALOGUE.ordinal()] = 3;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.REWARD_INACTIVE.ordinal()] = 4;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.CAMPAIGN.ordinal()] = 5;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.REWARD_ACTIVE.ordinal()] = 6;
        $SwitchMap$app$rewards2$RewardFilterOption[ListType.REWARD_REDEEMED.ordinal()] = 7;
    }

    private RewardsFilter() {
    }
}
