/*
 * Draws a voucher's barcode only after the target image view has been laid out, because the
 * encoder needs that view's real width and height. Kind 0 draws into code128Image and any other
 * kind draws into qrCodeImage. Both branches trim redeemUrl, encode it with the fragment's single
 * barcodeFormat, and show the trimmed text beneath the image. The listener removes itself first,
 * so each registration draws once. If encoding throws WriterException, the image is cleared and an
 * error note is added to the text. The barcode layout is made visible in either case.
 */
package app.rewards2;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import app.barcode.BarcodeGenerator;
import com.google.zxing.WriterException;
import app.vouchers.VoucherItem;

public final class BarcodeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final RewardDetailFragment fragment;

    public final VoucherItem barcodeItem;

    public BarcodeLayoutListener(RewardDetailFragment fragment, VoucherItem barcodeItem, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.barcodeItem = barcodeItem;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                // Unregister before encoding so that later layout passes, including one this
                // bitmap may trigger, do not encode again.
                this.fragment.code128Image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String redeemUrl = this.barcodeItem.redeemUrl.trim();
                try {
                    // The size is read here rather than earlier because a view reports zero width
                    // and height until it has been laid out.
                    Bitmap code128 = BarcodeGenerator.encode(
                            redeemUrl,
                            this.fragment.barcodeFormat,
                            this.fragment.code128Image.getWidth(),
                            this.fragment.code128Image.getHeight()
                    );
                    this.fragment.code128Image.setImageBitmap(code128);
                    this.fragment.barcodeErrorText.setText(redeemUrl);
                } catch (WriterException e) {
                    // Resource id 0 clears the image, so no stale barcode is left beside the error
                    // text.
                    this.fragment.code128Image.setImageResource(0);
                    this.fragment.barcodeErrorText.setText(redeemUrl + "\n\n" +
                            "(An error occurred while generating barcode)"
                    );
                }
                // Shown on success and on failure alike, so the URL text is always visible once
                // layout has happened.
                this.fragment.barcodeLayout.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                // Same steps as kind 0, but aimed at the QR image view. The format still comes
                // from fragment.barcodeFormat, not from the kind.
                this.fragment.qrCodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String redeemUrl = this.barcodeItem.redeemUrl.trim();
                try {
                    Bitmap qrCode = BarcodeGenerator.encode(
                            redeemUrl,
                            this.fragment.barcodeFormat,
                            this.fragment.qrCodeImage.getWidth(),
                            this.fragment.qrCodeImage.getHeight()
                    );
                    this.fragment.qrCodeImage.setImageBitmap(qrCode);
                    this.fragment.barcodeErrorText.setText(redeemUrl);
                } catch (WriterException e) {
                    this.fragment.qrCodeImage.setImageResource(0);
                    this.fragment.barcodeErrorText.setText(redeemUrl + "\n\n" +
                            "(An error occurred while generating barcode)"
                    );
                }
                this.fragment.barcodeLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
