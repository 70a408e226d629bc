/*
 * RxJava Function whose mode picks one of four conversions from app.rewards data into app.vouchers
 * models. Mode 0 returns the converted campaign itself. Mode 1 builds VoucherItems from Rewards
 * and stores them as the repository's voucher list. Mode 2 converts catalogues into promotions
 * cached under the key "default". Any other mode wraps a single converted promotion in a Single.
 * The list modes stamp a static update time in epoch milliseconds and drop entries whose
 * conversion yields null.
 */
package app.vouchers;

import io.reactivex.functions.Function;

import io.reactivex.Single;

import app.rewards.Campaign;


import app.rewards.Reward;
import app.rewards.VoucherCatalogue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class VoucherMapper implements Function {
    public final int mode;
    public final VoucherRepository repository;

    public VoucherMapper(VoucherRepository repository, int mode) {
        this.mode = mode;
        this.repository = repository;
    }

    @Override
    public Object apply(Object var) {
        Single none = null;
        switch (mode) {
            case 0: {
                Campaign info = (Campaign) var;
                repository.getClass();
                // Unlike the other modes, this result is not wrapped in a Single.
                return VoucherRepository.toCampaign(info);
            }
            case 1: {
                List<Reward> list = (List<Reward>) var;
                List<VoucherItem> list3 = new ArrayList();
                for (Reward reward : list) {
                    repository.getClass();
                    VoucherItem item = null;
                    // A null reward produces no item and is skipped, so the output list can be
                    // shorter than the input.
                    if (reward != null) {
                        ItemType itemType;
                        Reward.RewardType rewardType1 = reward.getRewardType();
                        // A null or unlisted reward type ends up as ItemType.UNKNOWN, through this
                        // null branch or the check after the status switch.
                        if (rewardType1 == null) {
                            itemType = null;
                        } else {
                            switch (rewardType1) {
                                default:
                                    itemType = ItemType.UNKNOWN;
                                    break;
                                case CAMPAIGN:
                                    itemType = ItemType.CAMPAIGN;
                                    break;
                                case VOUCHER:
                                    itemType = ItemType.VOUCHER;
                                    break;
                            }
                        }

                        VoucherStatus status = null;
                        String campaign = reward.getCampaign();
                        String description = reward.getDescription();
                        String tnc = reward.getTnc();
                        String thumbnailUrl = reward.getThumbnailUrl();
                        String photoUrl = reward.getPhotoUrl();
                        Date validUntil = reward.getValidUntil();
                        Reward.RewardStatus rewardStatus = reward.getRewardStatus();
                        // Status maps by name, for example REDEEMED to VoucherStatus.REDEEMED. A
                        // null or unlisted status becomes UNKNOWN, so every built item carries a
                        // status.
                        if (rewardStatus != null) {
                            switch (rewardStatus) {
                                default:
                                    status = VoucherStatus.UNKNOWN;
                                    break;
                                case ACTIVE:
                                    status = VoucherStatus.ACTIVE;
                                    break;
                                case REDEEMED:
                                    status = VoucherStatus.REDEEMED;
                                    break;
                                case EXPIRED:
                                    status = VoucherStatus.EXPIRED;
                                    break;
                                case VOIDED:
                                    status = VoucherStatus.VOIDED;
                                    break;
                            }
                        }
                        String voucherNumber = reward.getVoucherNumber();
                        if (itemType == null) itemType = ItemType.UNKNOWN;
                        if (status  == null ) status = VoucherStatus.UNKNOWN;

                        // The getters feed the item as follows: campaign to voucherId, description
                        // to title, tnc to code, thumbnail URL to description, photo URL to
                        // imageUrl, valid-until to expiryDate and voucher number to redeemUrl.
                        VoucherItem voucherItem = new VoucherItem();
                        voucherItem.voucherId = campaign;
                        voucherItem.title = description;
                        voucherItem.code = tnc;
                        voucherItem.description = thumbnailUrl;
                        voucherItem.imageUrl = photoUrl;
                        voucherItem.expiryDate = validUntil;
                        voucherItem.status = status;
                        voucherItem.redeemUrl = voucherNumber;

                        item = voucherItem;
                    }

                    if (item != null) {
                        list3.add(item);
                    }
                }

                // The new list replaces repository.vouchers outright. vouchersUpdatedAt is static,
                // so it reflects the latest refresh by any repository.
                repository.vouchers = list3;
                VoucherRepository.vouchersUpdatedAt = (new Date()).getTime();
                return Single.just(list3);
            }
            case  2: {
                List<VoucherCatalogue> list2 = (List<VoucherCatalogue>) var;
                List<Promotion> list3 = new ArrayList();

                for (VoucherCatalogue catalouge : list2) {
                    repository.getClass();
                    Promotion promotion = VoucherRepository.toPromotion(catalouge);
                    if (promotion != null) {
                        list3.add(promotion);
                    }
                }

                // Always uses the fixed key "default", whereas ListTransformer takes its key from
                // the caller; the timestamp follows the same pattern.
                repository.promotionCache.put("default", list3);
                VoucherRepository.promotionsUpdatedAt = (new Date()).getTime();
                return Single.just(list3);
            }
            default: {
                VoucherCatalogue catalogue = (VoucherCatalogue) var;
                repository.getClass();
                Promotion promotion = VoucherRepository.toPromotion(catalogue);
                // When toPromotion returns null, null is returned instead of a Single.
                return promotion != null ? Single.just(promotion) : none;
            }
        }
    }
}
