package barcode;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardContentV2Activity;

import app.barcode.BarcodeGenerator;
import app.vouchers.VoucherItem;

/**
 * Draws the voucher's code once the image has its laid-out size: kind 0 into qrCodeImage, any
 * other kind into barcodeImage, both in the screen's barcode format. The code text goes under the
 * image; a code that cannot be drawn leaves the image empty and says so under it.
 */
public final class QrLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RewardContentV2Activity activity;
    public final VoucherItem reward;
    public final int kind;

    public QrLayoutListener(RewardContentV2Activity activity, VoucherItem reward, int kind) {
        this.activity = activity;
        this.reward = reward;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        ImageView image = kind == 0 ? activity.qrCodeImage : activity.barcodeImage;
        // Runs once: setting the bitmap causes another layout pass.
        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        String value = reward.redeemUrl.trim();
        try {
            Bitmap code = BarcodeGenerator.encode(value, activity.barcodeFormat, image.getWidth(), image.getHeight());
            image.setImageBitmap(code);
            activity.barcodeText.setText(value);
        } catch (WriterException e) {
            image.setImageResource(0);
            activity.barcodeText.setText(value + "\n\n(An error occurred while generating barcode)");
        }
        activity.barcodeContainer.setVisibility(View.VISIBLE);
    }
}
