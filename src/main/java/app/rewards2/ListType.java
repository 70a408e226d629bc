package app.rewards2;

/**
 * RewardTabsFragment defaults its content order to CAMPAIGN, REWARD_ACTIVE, REWARD_INACTIVE,
 * CATALOGUE.
 */
public enum ListType {
    // Campaigns
    CAMPAIGN,
    // Rewards
    REWARD, REWARD_ACTIVE, REWARD_INACTIVE, REWARD_REDEEMED,
    // Catalogue / Campaign Catalogue
    CATALOGUE, CAMPAIGN_CATALOGUE
}
