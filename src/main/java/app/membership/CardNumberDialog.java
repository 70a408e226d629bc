/*
 * Shows a membership card number in a dialog, or an error message when the number is empty.
 * onCreate inflates the layout and finds the views. It then either reports failure through
 * showResult, or shows the loading view and the number and attaches a layout listener. Last, it
 * sizes the window and raises its brightness.
 */
package app.membership;

import errors.AuthException;

import app.store.listing.ClickDispatcher;
import app.store.listing.StoreLayoutListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtevia.design.widget.alert.AlertView;

public final class CardNumberDialog extends Dialog {
    public ImageView loadingView;
    public TextView cardNumberText;
    public AlertView alertView;
    public final Context context;
    public final String cardNumber;

    public CardNumberDialog(Context context, String cardNumber) {
        super(context);
        this.context = context;
        this.cardNumber = cardNumber;
    }

    // Hides the loading view and shows the error message
    public final void showResult(Boolean isSucceeded, AuthException error) {
        // The view fields are null until onCreate assigns them, so this must run only after
        // onCreate; the number text stays visible only when isSucceeded is true.
        loadingView.setVisibility(ImageView.GONE);
        alertView.setVisibility(TextView.VISIBLE);
        alertView.showDescription(error.getMessage());
        cardNumberText.setVisibility(isSucceeded ? TextView.VISIBLE : TextView.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_number);

        loadingView = (ImageView)findViewById(R.id.progressbar);
        cardNumberText = (TextView)findViewById(R.id.card_number_text);
        alertView = (AlertView)findViewById(R.id.error_view);
        findViewById(R.id.close).setOnClickListener(new ClickDispatcher(25, this));
        
        // An empty string takes the failure path with a fixed message instead of showing a blank
        // number.
        if (cardNumber.isEmpty()) {
            showResult(false, new AuthException("Your membership card number retrieval is failed."
                    + "Please contact customer service for assistant", null));
        }
        else {
            loadingView.setVisibility(ImageView.VISIBLE);
            cardNumberText.setVisibility(TextView.VISIBLE);
            alertView.setVisibility(TextView.GONE);

            cardNumberText.setText(cardNumber);

            ViewTreeObserver vto = loadingView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new StoreLayoutListener(6, this));
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // For a 1080-pixel-wide screen the dialog gets 1026 pixels, and its height follows its
        // content.
        int width = (int)(displaymetrics.widthPixels * 0.95);
        int hegiht = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, hegiht);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Forces full screen brightness while this dialog's window is shown.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(lp);
    }

}
