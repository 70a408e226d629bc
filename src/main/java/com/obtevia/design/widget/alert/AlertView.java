/*
 * Compound alert panel that inflates its own layout into a vertical, centred LinearLayout and
 * shows a description with up to two action buttons. The constructor finds the description, three
 * buttons and the flexbox row that holds them, then hides every button. show and its two shortcuts
 * set the text and choose which buttons appear, with their click listeners. They then hide the
 * action row when no button is visible and make the panel itself visible. hide only hides the
 * whole panel and leaves the last texts in place.
 */
package com.obtevia.design.widget.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public class AlertView extends LinearLayout {

    /**
     * The public final fields and the matching getters expose the same views, each assigned once
     * in the constructor.
     */
    public final FlexboxLayout actionLayout;
    public final TextView descriptionView;
    public final Button positiveButton;
    public final Button neutralButton;
    public final Button negativeButton;

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this view makes the layout's children direct children of the panel, so
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.alert_view, this, true);

        // Converts 16 dp to pixels with rounding: density 2.0 gives 32.5, which casts to 32;
        // density 1.5 gives 24.5, which casts to 24.
        final int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, padding, padding, padding);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        descriptionView = (TextView) findViewById(R.id.alert_view_description);

        positiveButton = (Button) findViewById(R.id.alert_view_positive);
        neutralButton = (Button) findViewById(R.id.alert_view_neutral);
        negativeButton = (Button) findViewById(R.id.alert_view_negative);
        actionLayout = (FlexboxLayout) findViewById(R.id.alert_view_action_layout);

        // The buttons start hidden so that nothing shows until show picks them.
        positiveButton.setVisibility(View.GONE);
        neutralButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);

        // In the layout editor preview, fills in sample text and shows two buttons so the design
        // can be seen.
        if(isInEditMode ()) {
            descriptionView.setText ("Alert description");
            positiveButton.setVisibility (View.VISIBLE);
            neutralButton.setVisibility (View.VISIBLE);
            negativeButton.setVisibility (View.GONE);
        }
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    public final void showDescription(String description) {
        show(description, null, null, null, null);
    }

    public final void showWithPositive(String description, String positive, OnClickListener positiveListener) {
        show(description, positive, positiveListener, null, null);
    }

    /**
     * A null label hides its button and clears the text and listener, so a callback from an
     * earlier call cannot fire. The neutral button is always hidden here.
     */
    public final void show(String description, String positive, OnClickListener positiveListener, String negative, OnClickListener negativeListener) {
        descriptionView.setText(description);

        if (positive == null) {
            positiveButton.setVisibility(View.GONE);
            positiveButton.setText(null);
            positiveButton.setOnClickListener(null);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positive);
            positiveButton.setOnClickListener(positiveListener);
        }

        if (negative == null) {
            negativeButton.setVisibility(View.GONE);
            negativeButton.setText(null);
            negativeButton.setOnClickListener(null);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negative);
            negativeButton.setOnClickListener(negativeListener);
        }

        neutralButton.setVisibility(View.GONE);
        neutralButton.setText(null);
        neutralButton.setOnClickListener(null);

        // Because neutral is always gone by this point, the row is visible exactly when positive
        // or negative was given. showDescription passes all nulls and so hides the row.
        boolean visible = positiveButton.getVisibility() != GONE || negativeButton.getVisibility() != GONE || neutralButton.getVisibility() != GONE;
        actionLayout.setVisibility(visible ? VISIBLE : GONE);

        setVisibility(View.VISIBLE);
    }

    public FlexboxLayout getActionLayout() {
        return actionLayout;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    public Button getNeutralButton() {
        return neutralButton;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The loop reaches only direct children; views nested inside them are not changed by this
        // method.
        super.setEnabled(enabled);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setEnabled(enabled);
        }
    }
}
