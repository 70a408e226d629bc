/*
 * Shows the detail of one voucher passed in through fragment arguments. onCreate reads the voucher
 * and the barcode format and accepts only QR_CODE or CODE_128, onViewCreated binds the views, and
 * onStart fills each section from the voucher, so the lifecycle order lets onStart rely on both.
 * Every section whose source field is null or blank is hidden. The dividers are decided from the
 * visibility of the sections next to them, and the barcode is handed to a global layout listener
 * on whichever image view is shown.
 */
package app.rewards2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import base.BaseFragment;
import common.CommonUtils;
import config.RemoteConfig;
import dates.DateFormatter;
import registry.ResourceRegistry;
import app.vouchers.VoucherItem;
import app.vouchers.VoucherStatus;

import com.bumptech.glide.Glide;
import com.obtevia.design.widget.alert.AlertView;

import java.util.Date;

public class RewardDetailFragment extends BaseFragment {

    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public ScrollView contentScroll;
    public ImageView thumbnailImage;
    public TextView descriptionText;
    public TextView titleText;
    public LinearLayout statusLayout;
    public TextView statusText;
    public View metaDivider;
    public LinearLayout dateLayout;
    public TextView dateText;
    public LinearLayout barcodeLayout;
    public ImageView code128Image;
    public ImageView qrCodeImage;
    public TextView barcodeErrorText;
    public View termsDivider;
    public LinearLayout termsLayout;
    public TextView termsText;

    /**
     * May still be null after onCreate, because only the barcode format is validated; onStart then
     * hides or clears every voucher-driven section.
     */
    public VoucherItem reward = null;
    public BarcodeFormat barcodeFormat = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(2131558539, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        alertView = view.findViewById(2131362378);
        progressBar = view.findViewById(2131362534);
        contentScroll = view.findViewById(2131362463);

        thumbnailImage = view.findViewById(2131362685);
        titleText = view.findViewById(2131362704);
        descriptionText = view.findViewById(2131362683);
        LinearLayout statusRow = view.findViewById(2131362696);

        statusLayout = view.findViewById(2131362697);
        metaDivider = view.findViewById(2131362698);
        statusText = view.findViewById(2131362695);
        dateLayout = view.findViewById(2131362707);
        dateText = view.findViewById(2131362706);

        termsDivider = view.findViewById(2131362702);
        termsLayout = view.findViewById(2131362701);
        termsText = view.findViewById(2131362700);

        barcodeLayout = view.findViewById(2131362674);
        code128Image = view.findViewById(2131362673);
        qrCodeImage = view.findViewById(2131362680);
        barcodeErrorText = view.findViewById(2131362681);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // A fragment created without arguments has neither the voucher nor the format, so it fails
        // at creation rather than in onStart.
        if (args == null) {
            throw new IllegalArgumentException("Expected valid Reward object and Barcode Type");
        }

        // The keys "__rwd" and "__brc_fmt" are the same extra keys that
        // RewardListingFragment.openRewardDetail puts on its intent.
        reward = (VoucherItem) args.getSerializable("__rwd");
        barcodeFormat = (BarcodeFormat) args.getSerializable("__brc_fmt");

        // A null format is rejected first; any format other than QR_CODE and CODE_128, for example
        // EAN_13, falls through to the second check and is rejected as well.
        if (barcodeFormat == null) {
            throw new IllegalArgumentException("Expected valid Reward object and nonnull Barcode Type");
        } else if (!(barcodeFormat.equals(BarcodeFormat.QR_CODE) || barcodeFormat.equals(BarcodeFormat.CODE_128))) {
            throw new IllegalArgumentException("Barcode Format only accept QR_CODE and CODE_128");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        VoucherItem reward = this.reward;
        // Nothing is fetched here because the data comes from the arguments, so the progress bar
        // and alert are hidden and the content is shown straight away.
        progressBar.hide();
        alertView.hide();
        contentScroll.setVisibility(View.VISIBLE);

        // Thumbnail
        String imageUrl;
        // The URL is assigned inside the condition, and a whitespace-only URL such as "   " counts
        // as missing because it is trimmed before the emptiness check.
        if (reward != null && (imageUrl = reward.imageUrl) != null && !imageUrl.trim().isEmpty()) {
            FragmentActivity activity = requireActivity();
            int resourceVersion = ResourceRegistry.version;
            // Glide is bound to the activity, and the placeholder drawable comes from remote
            // config with a null default.
            Glide.with(activity).load(imageUrl).centerCrop()
                    .placeholder((Drawable) RemoteConfig.get(":loyalty:reward:rewardThumbnailPlaceholder-drawable", null))
                    .into(thumbnailImage);
            thumbnailImage.setVisibility(View.VISIBLE);
        } else {
            int resourceVersion = ResourceRegistry.version;
            // Without an image URL, a remote-config default drawable is shown if one exists;
            // otherwise the image is cleared and the view hidden.
            Drawable defaultPlaceholder = (Drawable) RemoteConfig.get(":loyalty:reward:rewardThumbnailDefault-drawable", null);
            if (defaultPlaceholder != null) {
                thumbnailImage.setImageDrawable(defaultPlaceholder);
            } else {
                thumbnailImage.setImageBitmap(null);
                thumbnailImage.setVisibility(View.GONE);
            }
        }

        // Title
        String voucherId;
        // The title view shows the voucher id, not the voucher's title field.
        if (reward != null && (voucherId = reward.voucherId) != null && !voucherId.trim().isEmpty()) {
            titleText.setText(voucherId);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setText(null);
            titleText.setVisibility(View.GONE);
        }

        // Description
        String title;
        if (reward != null && (title = reward.title) != null && !title.trim().isEmpty()) {
            // Both literal backslash-n sequences and real newlines become line breaks inside a
            // justified paragraph, so "A\nB" is rendered from "<p ...>A<br/>B</p>".
            Spanned htmlTitle = CommonUtils.fromHtml("<p style= \"text-align: justify;\">" + title.replace("\\n", "<br/>").replace("\n", "<br/>") + "</p>", 0);
            descriptionText.setText(htmlTitle);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setText(null);
            descriptionText.setVisibility(View.GONE);
        }

        // Status
        if (reward == null) statusText.setText(null);
        else if (reward.status == VoucherStatus.ACTIVE) statusText.setText(getString(2132017660));
        else if (reward.status == VoucherStatus.REDEEMED) statusText.setText(getString(2132017663));
        else if (reward.status == VoucherStatus.EXPIRED) statusText.setText(getString(2132017661));
        else if (reward.status == VoucherStatus.VOIDED) statusText.setText(getString(2132017664));
        else statusText.setText(null);
        // The status row is shown for any non-null voucher, even when its status matches none of
        // the four cases and the text was set to null.
        statusLayout.setVisibility(reward == null ? View.GONE : View.VISIBLE);

        // Date
        Date expiryDate;
        if (reward != null && (expiryDate = reward.expiryDate) != null) {
            dateText.setText(DateFormatter.format(expiryDate));
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateText.setText(null);
            dateLayout.setVisibility(View.GONE);
        }

        // This must run after the status and date sections are set, because it reads their final
        // visibility; the divider shows if either of them is visible.
        if (statusLayout.getVisibility() == View.VISIBLE || dateLayout.getVisibility() == View.VISIBLE) {
            metaDivider.setVisibility(View.VISIBLE);
        } else {
            metaDivider.setVisibility(View.GONE);
        }

        String code;
        if (reward != null && (code = reward.code) != null && !code.trim().isEmpty()) {
            // The terms section is filled from reward.code using the same newline conversion as
            // the description, but with flag 1 passed to fromHtml instead of 0.
            Spanned htmlTerms = CommonUtils.fromHtml("<p style= \"text-align: justify;\">" + code.replace("\\n", "<br/>").replace("\n", "<br/>") + "</p>", 1);
            termsText.setText(htmlTerms);
            termsLayout.setVisibility(View.VISIBLE);
        } else {
            termsText.setText(null);
            termsLayout.setVisibility(View.GONE);
        }

        // Terms divider
        if (termsLayout.getVisibility() == View.VISIBLE) termsDivider.setVisibility(View.VISIBLE);
        else termsDivider.setVisibility(View.GONE);

        // The barcode is only considered when redeemUrl is non-blank. The listener is added to the
        // visible image view's tree observer, so it runs after layout passes, when that view has
        // its measured size. It gets 0 for CODE_128 and 1 for QR_CODE.
        if (reward != null && reward.redeemUrl != null && !reward.redeemUrl.trim().isEmpty()) {
            if (barcodeFormat.equals(BarcodeFormat.CODE_128)) {
                code128Image.setVisibility(View.VISIBLE);
                qrCodeImage.setVisibility(View.GONE);
                ViewTreeObserver viewTreeObserver = code128Image.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new BarcodeLayoutListener(this, reward, 0));
            } else if (barcodeFormat.equals(BarcodeFormat.QR_CODE)) {
                code128Image.setVisibility(View.GONE);
                qrCodeImage.setVisibility(View.VISIBLE);
                ViewTreeObserver viewTreeObserver = qrCodeImage.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new BarcodeLayoutListener(this, reward, 1));
            }
        } else {
            // With no redeem URL, the whole barcode area is hidden and both images and the error
            // text are cleared, so no stale content remains from an earlier start.
            barcodeLayout.setVisibility(View.GONE);
            code128Image.setImageResource(0);
            qrCodeImage.setImageResource(0);
            barcodeErrorText.setText(null);
        }
    }
}
