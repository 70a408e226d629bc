/*
 * Shows the details of one voucher passed in through the launching Intent, along with the code
 * format to draw it in. All the work happens in onCreate in a fixed order. The extras are
 * validated first. Views are then bound from the main layout and from a separately inflated
 * barcode layout. Each section is then filled in turn and hidden when its source value is null or
 * blank. Drawing the code is left to global-layout listeners attached to the image views, which
 * receive this activity and either the voucher or its trimmed redeem URL.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import base.BaseActivity;

import com.google.zxing.BarcodeFormat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;


import app.vouchers.VoucherStatus;
import app.vouchers.VoucherItem;

import java.util.Date;


import barcode.BarcodeContainerClickListener;
import barcode.BarcodeLayoutListener;
import barcode.QrLayoutListener;

import dates.DateFormatter;

public class RewardContentV2Activity extends BaseActivity {

    /**
     * Set once from the "__rwd" extra and stays null until onCreate has validated the Intent.
     */
    public VoucherItem reward = null;
    /**
     * Only QR_CODE or CODE_128 get past validation, so the branch that picks the code image never
     * sees another format.
     */
    public BarcodeFormat barcodeFormat = null;

    // UI Components.
    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public NestedScrollView scrollView;
    public ImageView rewardImage;
    public TextView titleText;
    public TextView descriptionText;
    public View statusDivider;
    public LinearLayout statusContainer;
    public TextView statusText;
    public LinearLayout expiryContainer;
    public TextView expiryText;
    public View termsDivider;
    public LinearLayout termsContainer;
    public TextView termsText;
    public LinearLayout barcodeContainer;
    public ImageView qrCodeImage;
    public ImageView barcodeImage;
    public TextView barcodeText;
    /**
     * Root of the separately inflated barcode container layout; it is not added to this activity's
     * content view, only handed to the dialog builder as its content.
     */
    public View barcodeView;
    public AlertView barcodeAlert;
    public LinearLayout barcodeDetailsContainer;
    public ImageView barcodeLeftImage;
    public TextView barcodeDetailsText;
    public ImageView barcodeRightImage;

    // onCreate() Method Definition.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Intent Validation.
        if (getIntent() == null || !getIntent().hasExtra("__rwd") || !getIntent().hasExtra("__brc_fmt")) {
            // Both keys must be present; if either is missing, the exception propagates out of
            // onCreate before any view is created.
            throw new IllegalArgumentException("Expected valid nonnull Reward object and Barcode Type");
        } else {
            this.reward = (VoucherItem) getIntent().getSerializableExtra("__rwd");
            this.barcodeFormat = (BarcodeFormat) getIntent().getSerializableExtra("__brc_fmt");
            // hasExtra only checks that the key exists, so the stored value can still be null and
            // is checked again after reading; a value of the wrong type fails earlier, at the
            // cast.
            if (this.reward == null || this.barcodeFormat == null) {
                throw new IllegalArgumentException("Expected valid nonnull Reward object and Barcode Format");
            } else if (!barcodeFormat.equals(BarcodeFormat.QR_CODE) && !barcodeFormat.equals(BarcodeFormat.CODE_128)) {
                // Any other zxing format, for example EAN_13, is rejected here.
                throw new IllegalArgumentException("Barcode Format only accept QR_CODE and CODE_128");
            }
        }

        // Create and Load Layout & Components.
        setContentView(R.layout.activity_rewards_content);
        {
            // Binding UI Components.
            this.alertView = (AlertView) findViewById(R.id.rewards_content_activity_alert_view_info);
            this.progressBar = (ContentLoadingProgressBar) findViewById(R.id.rewards_content_activity_progress_loading);

            this.scrollView = (NestedScrollView) findViewById(R.id.rewards_content_activity_scroll_view);

            this.rewardImage = (ImageView) findViewById(R.id.rewards_content_activity_content_image);
            this.titleText = (TextView) findViewById(R.id.rewards_content_activity_content_text_title);
            this.descriptionText = (TextView) findViewById(R.id.rewards_content_activity_content_text_description);

            LinearLayout headerLayout = (LinearLayout) findViewById(R.id.rewards_content_activity_container_header);
            this.statusDivider = findViewById(R.id.rewards_content_activity_view_divider_status);
            this.statusContainer = (LinearLayout) findViewById(R.id.rewards_content_activity_container_status);
            this.statusText = (TextView) findViewById(R.id.rewards_content_activity_text_status);
            this.expiryContainer = (LinearLayout) findViewById(R.id.rewards_content_activity_container_expiry_date);
            this.expiryText = (TextView) findViewById(R.id.rewards_content_activity_text_expiry_date);
            this.termsDivider = findViewById(R.id.rewards_content_activity_view_divider_terms);
            this.termsContainer = (LinearLayout) findViewById(R.id.rewards_content_activity_container_terms);
            this.termsText = (TextView) findViewById(R.id.rewards_content_activity_text_terms);
            this.barcodeContainer = (LinearLayout) findViewById(R.id.rewards_content_activity_container_barcode);
            this.qrCodeImage = (ImageView) findViewById(R.id.rewards_content_activity_content_qr_code);
            this.barcodeImage = (ImageView) findViewById(R.id.rewards_content_activity_content_barcode);
            this.barcodeText = (TextView) findViewById(R.id.rewards_content_activity_text_barcode);

            Toolbar toolbar = (Toolbar) findViewById(R.id.rewards_content_activity_toolbar);
            // The toolbar is installed only when no action bar exists yet; the calls below then
            // configure whichever one is active, with an empty title and an up arrow.
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            }
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // Inflated with no parent and attachToRoot false, so the view stands alone; its
            // children are found through barcodeView.findViewById rather than through the
            // activity.
            this.barcodeView = LayoutInflater.from(this).inflate(R.layout.layout_barcode_container, null, false);
            this.barcodeAlert = barcodeView.findViewById(R.id.layout_barcode_container_alert_view_info);
            this.barcodeDetailsContainer = barcodeView.findViewById(R.id.layout_barcode_container_value_holder);
            this.barcodeLeftImage = barcodeView.findViewById(R.id.layout_barcode_container_image_scanner_left);
            this.barcodeDetailsText = barcodeView.findViewById(R.id.layout_barcode_container_text_value);
            this.barcodeRightImage = barcodeView.findViewById(R.id.layout_barcode_container_image_scanner_right);

            //-----------------------------------------------------------------------------------//
            // Custom Alert Dialog for displaying Barcode.
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
            // alertParams is the same object as dialogBuilder, so the view and title set through
            // it apply to the same dialog.
            MaterialAlertDialogBuilder alertParams = dialogBuilder;
            alertParams.setView(barcodeView);
            alertParams.setTitle("Scan to Redeem Reward");
            dialogBuilder.setPositiveButton(getString(R.string.label_close), null);
            dialogBuilder.create();
            //-----------------------------------------------------------------------------------//

            // Component Listeners.
            this.barcodeContainer.setOnClickListener(new BarcodeContainerClickListener());
        }

        // Updating the Layout & Components.
        {
            final VoucherItem _reward = reward;
            // Updating the Layout for Success State.
            {
                // The loading and alert views are hidden straight away and the content is shown,
                // since the data is already in hand from the Intent.
                this.progressBar.hide();
                this.alertView.hide();
                this.scrollView.setVisibility(View.VISIBLE);
            }

            // Updating the Reward Image.
            {
                String rewardImageUrl;
                // The assignment inside the condition runs only when _reward is non-null, because
                // of short-circuit evaluation; resource id 0 clears any earlier drawable before
                // the view is hidden.
                if (_reward == null || (rewardImageUrl = _reward.imageUrl) == null) {
                    this.rewardImage.setImageResource(0);
                    this.rewardImage.setVisibility(View.GONE);
                } else {
                    // Glide loads the URL asynchronously, scales it with fitCenter and ties the
                    // request to this activity's lifecycle.
                    com.bumptech.glide.Glide.with(this).load(rewardImageUrl).fitCenter().into(this.rewardImage);
                    this.rewardImage.setVisibility(View.VISIBLE);
                }
            }


            // Updating the Title Text.
            {
                String rewardTitle;
                // The title view shows voucherId; a value of only spaces, such as "  ", trims to
                // empty and hides the view just as null does.
                if (_reward == null || (rewardTitle = _reward.voucherId) == null || rewardTitle.trim().isEmpty()) {
                    this.titleText.setText(null);
                    this.titleText.setVisibility(View.GONE);
                } else {
                    this.titleText.setText(rewardTitle);
                    this.titleText.setVisibility(View.VISIBLE);
                }
            }

            // Updating the Description Text.
            {
                String rewardDescription;
                if (_reward == null || (rewardDescription = _reward.title) == null || rewardDescription.trim().isEmpty()) {
                    this.descriptionText.setText(null);
                    this.descriptionText.setVisibility(View.GONE);
                } else {
                    // Turns each literal backslash followed by n in the stored text into a real
                    // line break, so one stored line can display as several.
                    this.descriptionText.setText(rewardDescription.replace("\\n", "\n"));
                    this.descriptionText.setVisibility(View.VISIBLE);
                }
            }

            // Updating the Status Text.
            {
                if (_reward == null) {
                    this.statusText.setText(null);
                    this.statusContainer.setVisibility(View.GONE);
                } else {
                    // A status outside the four listed, including null, leaves the text empty but
                    // still shows the status row.
                    if (_reward.status == VoucherStatus.ACTIVE) {
                        this.statusText.setText(getString(R.string.label_status_active));
                    } else if (_reward.status == VoucherStatus.REDEEMED) {
                        this.statusText.setText(getString(R.string.label_status_redeemed));
                    } else if (_reward.status == VoucherStatus.EXPIRED) {
                        this.statusText.setText(getString(R.string.label_status_expired));
                    } else if (_reward.status == VoucherStatus.VOIDED) {
                        this.statusText.setText(getString(R.string.label_status_voided));
                    } else {
                        this.statusText.setText(null);
                    }
                    this.statusContainer.setVisibility(View.VISIBLE);
                }
            }

            // Updating the Expiry Text.
            {
                Date rewardExpiryDate;
                // DateFormatter decides the displayed form of the date; a null expiry hides the
                // whole row.
                if (_reward == null || (rewardExpiryDate = _reward.expiryDate) == null) {
                    this.expiryText.setText(null);
                    this.expiryContainer.setVisibility(View.GONE);
                } else {
                    this.expiryText.setText(DateFormatter.format(rewardExpiryDate));
                    this.expiryContainer.setVisibility(View.VISIBLE);
                }
            }

            // Controlling the visibility of the Header Status/Expiry Divider.
            {
                // Reads the visibility set by the status and expiry blocks above, so it must stay
                // after them; the divider shows when either row is shown.
                if (this.statusContainer.getVisibility() == View.VISIBLE || this.expiryContainer.getVisibility() == View.VISIBLE) {
                    this.statusDivider.setVisibility(View.VISIBLE);
                } else {
                    this.statusDivider.setVisibility(View.GONE);
                }
            }

            // Updating the Terms Text.
            {
                String rewardTerms;
                // The terms row is filled from the voucher's code field, with the same blank check
                // and newline handling as the description.
                if (_reward == null || (rewardTerms = _reward.code) == null || rewardTerms.trim().isEmpty()) {
                    this.termsText.setText(null);
                    this.termsContainer.setVisibility(View.GONE);
                } else {
                    this.termsText.setText(rewardTerms.replace("\\n", "\n"));
                    this.termsContainer.setVisibility(View.VISIBLE);
                }
            }

            // Controlling the visibility of the Terms/Barcode Divider.
            {
                // Depends on the terms block just above having run; the divider is shown exactly
                // when the terms row is.
                if (this.termsContainer.getVisibility() == View.VISIBLE) {
                    this.termsDivider.setVisibility(View.VISIBLE);
                } else {
                    this.termsDivider.setVisibility(View.GONE);
                }
            }

            // Updating the QR-Code/Barcode.
            {
                String rewardCodeUrl;
                // A null or blank redeemUrl hides the whole barcode area and clears both images
                // and the caption, so no listener is registered.
                if (_reward == null || (rewardCodeUrl = _reward.redeemUrl) == null || rewardCodeUrl.trim().isEmpty()) {
                    this.barcodeContainer.setVisibility(View.GONE);
                    this.qrCodeImage.setImageResource(0);
                    this.barcodeImage.setImageResource(0);
                    this.barcodeText.setText(null);
                } else {
                    // Trimmed once here so the listeners get the value without surrounding spaces;
                    // for example, " ABC123 " becomes "ABC123".
                    rewardCodeUrl = rewardCodeUrl.trim();
                    if (!rewardCodeUrl.equals("")) {
                        this.barcodeDetailsContainer.setVisibility(View.VISIBLE);
                        this.barcodeAlert.setVisibility(View.GONE);
                        // Global-layout listeners run after the view tree has been measured and
                        // laid out, when view sizes are known; the two listeners get the same
                        // value and differ only in the argument 0 or 1.
                        this.barcodeLeftImage.getViewTreeObserver().addOnGlobalLayoutListener(new BarcodeLayoutListener(rewardCodeUrl, 0, this));
                        this.barcodeRightImage.getViewTreeObserver().addOnGlobalLayoutListener(new BarcodeLayoutListener(rewardCodeUrl, 1, this));
                    }

                    // Only one of the two image views stays visible; its listener receives the
                    // whole voucher and 0 for QR_CODE or 1 for CODE_128.
                    if (this.barcodeFormat.equals(BarcodeFormat.QR_CODE)) {
                        this.qrCodeImage.setVisibility(View.VISIBLE);
                        this.barcodeImage.setVisibility(View.GONE);
                        this.qrCodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new QrLayoutListener(this, _reward, 0));
                    } else if (this.barcodeFormat.equals(BarcodeFormat.CODE_128)) {
                        this.qrCodeImage.setVisibility(View.GONE);
                        this.barcodeImage.setVisibility(View.VISIBLE);
                        this.barcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new QrLayoutListener(this, _reward, 1));
                    }
                }
            }

        }
    }

    // onOptionsItemSelected() Method Definition.
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press; all
        // other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
