package barcode;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.obtevia.loyalty2.rewards.presentation.activity.RewardContentV2Activity;

import app.barcode.BarcodeGenerator;

/**
 * Fills the "scan to redeem" dialog once its images have their laid-out size: side 0 draws the
 * value into the left image, side 1 into the right one, in the screen's barcode format, with the
 * value as text between them. A value that cannot be drawn shows the dialog's alert instead.
 */
public final class BarcodeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String value;
    public final int side;
    public final RewardContentV2Activity activity;

    public BarcodeLayoutListener(String value, int side, RewardContentV2Activity activity) {
        this.value = value;
        this.side = side;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        ImageView image = side == 0 ? activity.barcodeLeftImage : activity.barcodeRightImage;
        image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            Bitmap code = BarcodeGenerator.encode(value, activity.barcodeFormat, image.getWidth(), image.getHeight());
            image.setImageBitmap(code);
            activity.barcodeDetailsText.setText(value);
        } catch (WriterException e) {
            image.setImageResource(0);
            activity.barcodeDetailsContainer.setVisibility(View.GONE);
            activity.barcodeAlert.showDescription(value + "\n\n(An error occurred while generating barcode)");
        }
    }
}
