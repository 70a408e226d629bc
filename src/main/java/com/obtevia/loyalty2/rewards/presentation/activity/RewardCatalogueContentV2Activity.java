/*
 * Screen that renders a reward catalogue entry directly in its own views instead of through a
 * fragment. Its callback methods switch between loading, content and error states and drive
 * dialogs for the action button's outcome. onCreate validates the intent extras, builds two
 * presenters and binds the views and toolbar, then calls loadContent. loadContent shows a
 * Promotion passed in the intent or asks CampaignPresenter to fetch one by id, and
 * onSessionChanged repeats that load. Both presenters are disposed in onDestroy.
 */
package com.obtevia.loyalty2.rewards.presentation.activity;

import app.dispatch.ScreenPresenter;

import base.BaseActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.vouchers.Promotion;
import app.vouchers.SessionHolder;


import com.bumptech.glide.request.BaseRequestOptions;


import dates.DateFormatter;

import app.store.listing.ClickDispatcher;

import app.campaign.presenter.CampaignPresenter;

import app.dialog.DialogClickListener;

import actions.CloseListener;
import actions.ErrorActionListener;

import callback.ValueCallback;
import callback.CompletionCallback;

import com.obtevia.loyalty2.common.session.UserSession;

import errors.SessionExpiredException;

public class RewardCatalogueContentV2Activity extends BaseActivity implements ValueCallback, CompletionCallback {
    public static final int REQUEST_CODE = 0;
    /**
     * Id used to fetch the entry when no Promotion object came with the intent.
     */
    public String contentId;
    /**
     * Promotion from the intent. When present it is shown as it is, and no fetch happens.
     */
    public Promotion content;

    public ScreenPresenter presenter;
    public CampaignPresenter contentPresenter;

    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public LinearLayout contentLayout;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public View dateDivider; public LinearLayout dateLayout; public TextView dateView;
    public View htmlDivider; public LinearLayout htmlLayout; public TextView htmlView;
    public Button actionButton;

    /**
     * Built on the first onFinished and reused after that. onCancel and onFailed dismiss it when
     * it exists.
     */
    public ProgressDialog progressDialog;

    @Override
    public final void onCreate(Bundle arguments) {
        super.onCreate(arguments);

        // First check: reject intents that carry neither extra, before any layout or presenter
        // work.
        if (getIntent() == null ||
                (
                        (!getIntent().hasExtra("__ctg"))
                        && (!getIntent().hasExtra("__ctg_id"))
                )
        ) {
            // show general error alert
            Toast.makeText(this, "Rewards content unavailable", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        content = (Promotion) getIntent().getSerializableExtra("__ctg");
        contentId = getIntent().getStringExtra("__ctg_id");

        // Second check: extras can be present yet empty, for example a null Promotion with an
        // empty id string, and that case is rejected the same way.
        if (content == null
                && (contentId == null || contentId.isEmpty())
        ) {
            // show general error alert
            Toast.makeText(this, "Rewards content unavailable", Toast.LENGTH_SHORT).show();
            finish();

            return;
        }

        setContentView(2131558519);

        // Both presenters receive the shared session holder and this activity. They are created
        // only after both checks pass, and the null checks in onDestroy depend on that.
        contentPresenter = new CampaignPresenter(this, SessionHolder.getInstance());
        presenter = new ScreenPresenter(SessionHolder.getInstance(), this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        alertView = (AlertView) findViewById(R.id.__lc_alert_view);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.__lc_progress_bar);

        contentLayout = (LinearLayout) findViewById(R.id.__lc_content_layout);
        imageView = (ImageView) findViewById(R.id.__lc_image_view);
        titleView = (TextView) findViewById(R.id.__lc_title_view);
        descriptionView = (TextView) findViewById(R.id.__lc_description_view);
        dateDivider = findViewById(R.id.__lc_date_divider);
        dateLayout = (LinearLayout) findViewById(R.id.__lc_date_layout);
        dateView = (TextView) findViewById(R.id.__lc_date_view);
        htmlDivider = (View) findViewById(R.id.__lc_html_divider);
        htmlLayout = (LinearLayout) findViewById(R.id.__lc_html_layout);
        htmlView = (TextView) findViewById(R.id.__lc_html_view);
        actionButton = (Button) findViewById(R.id.__lc_action_button);

        // If the theme supplied no action bar, the layout's toolbar becomes it. The title is then
        // blanked so only the up arrow shows.
        Toolbar toolbar = (Toolbar) findViewById(2131362771);
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(""); // to hide title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        actionButton.setOnClickListener(new ClickDispatcher(18, this));

        // First load. onSessionChanged runs it again when the session changes.
        loadContent();
    }

    @Override
    public final void onSessionChanged(UserSession model) {
        loadContent();
    }

    /**
     * Checks run in this order: session, cached Promotion, id. With no session, the
     * session-expired alert wins even if a Promotion is already held. A held Promotion is shown
     * with no network call, and otherwise a non-empty id starts a fetch.
     */
    public final void loadContent() {
        // sessionStore comes from BaseActivity. Without a current session the user gets the
        // session-expired alert instead of content.
        if (sessionStore.currentSession == null) {
            showErrorAlert(new SessionExpiredException());
            return;
        }

        if (content != null) {
            showCatalogue(content);
            return;
        }

        if (contentId == null || contentId.isEmpty())
            return;

        // The fetch uses the current session's token together with the entry id.
        if (contentPresenter != null)
            contentPresenter.loadMissionDetail(getSession().getToken(), contentId);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // onDestroy still runs after the early finish() calls in onCreate, where no presenters
        // were created, hence the null checks.
        if (contentPresenter != null) {
            contentPresenter.dispose();
        }

        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public final void showLoading() {
        // Collapses the content and hides any alert while the progress bar shows. showCatalogue
        // and showErrorAlert undo this.
        contentLayout.setVisibility(View.GONE);

        alertView.hide();
        progressBar.show();
    }

    @Override
    public final void showCatalogue(Promotion catalog) {
        progressBar.hide();
        alertView.hide();

        contentLayout.setVisibility(View.VISIBLE);

        // The image is loaded from termsUrl. Without a URL the view is cleared and collapsed, so
        // an image from an earlier call does not linger.
        if (catalog != null && catalog.termsUrl != null) {
            BaseRequestOptions request = Glide.with(this)
                    .load(
                            catalog.termsUrl
                    );
            ((RequestBuilder) request.fitCenter())
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageResource(0);
            imageView.setVisibility(View.GONE);
        }


        // Each text section shows only when its field has non-blank text; a name made only of
        // spaces, for example, hides the title.
        if (catalog != null && catalog.name != null && (!catalog.name.trim().isEmpty())) {
            titleView.setText(catalog.name);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setText(null);
            titleView.setVisibility(View.GONE);
        }

        if (catalog != null && catalog.code != null && (!catalog.code.trim().isEmpty())) {
            // Each literal two-character sequence of a backslash followed by n in the code field
            // becomes a real line break.
            descriptionView.setText(catalog.code.replace("\\n", "\n"));
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setText(null);
            descriptionView.setVisibility(View.GONE);
        }

        // Picks one of three string resources depending on which of startDate and endDate are set.
        // The final else cannot be reached, because the outer check requires at least one date.
        if (catalog != null && (catalog.startDate != null || catalog.endDate != null)) {
            if (catalog.startDate != null && catalog.endDate != null) {
                dateView.setText(
                        getString(
                                2132017645,
                                DateFormatter.format(catalog.startDate),
                                DateFormatter.format(catalog.endDate)
                        )
                );
            } else if (catalog.startDate != null) {
                dateView.setText(
                        getString(
                                2132017644,
                                DateFormatter.format(catalog.startDate)
                        )
                );
            } else if (catalog.endDate != null) {
                dateView.setText(
                        getString(
                                2132017643,
                                DateFormatter.format(catalog.endDate)
                        )
                );
            } else {
                throw new IllegalStateException();
            }
            dateLayout.setVisibility(View.VISIBLE);
        } else {
            dateView.setText(null);
            dateLayout.setVisibility(View.GONE);
        }
        // A divider follows its section's visibility, so a hidden section leaves no stray line.
        if (dateLayout.getVisibility() == View.VISIBLE) {
            dateDivider.setVisibility(View.VISIBLE);
        } else {
            dateDivider.setVisibility(View.GONE);
        }

        if (catalog != null && catalog.description != null && (!catalog.description.trim().isEmpty())) {
            // description is treated as HTML markup and rendered as styled text.
            htmlView.setText(Html.fromHtml(catalog.description));
            htmlLayout.setVisibility(View.VISIBLE);
        } else {
            htmlView.setText(null);
            htmlLayout.setVisibility(View.GONE);
        }
        if (htmlLayout.getVisibility() == View.VISIBLE) {
            htmlDivider.setVisibility(View.VISIBLE);
        } else {
            htmlDivider.setVisibility(View.GONE);
        }

        // The action button is offered only when there is an entry to act on.
        if (catalog == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinished() {
        // Shows a progress dialog that the user cannot dismiss. It is built once, and only
        // onCancel or onFailed dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(2132017639));
        }

        progressDialog.show();
    }

    @Override
    public final void onCancel() {
        // The progress dialog is closed first, so the result dialog is not hidden behind it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(2132017641);
        builder.setMessage(2132017640);
        // The result dialog's dismiss listener is built with this activity, so dismissing the
        // dialog by its button or by cancelling reaches it.
        DialogClickListener listener = new DialogClickListener(3, this);
        MaterialAlertDialogBuilder params = builder;
        params.setOnDismissListener(listener);
        builder.setPositiveButton(2132017292, null);
        params.setCancelable(true);
        builder.show();
    }

    @Override
    public final void onFailed(Throwable error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(2132017638);
        // The throwable's own message is shown as it is; it can be null, which leaves the dialog
        // without a message.
        String message = error.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        builder.setNegativeButton(2132017292, null);
        params.setCancelable(true);
        builder.show();
    }

    @Override
    public final void showErrorAlert(Throwable error) {
        // Collapses the content and stops the progress bar before the alert shows.
        contentLayout.setVisibility(View.GONE);

        progressBar.hide();

        // Session-expired errors get a CloseListener on the first button. Other errors get
        // ErrorActionListener actions on both buttons, with different modes and a different first
        // label.
        if (error instanceof SessionExpiredException) {
            alertView
                    .show(
                            error.getMessage(),
                            getString(2132017339),
                            new CloseListener(),
                            getString(2132017277),
                            new ErrorActionListener(this, 0)
                    );
        } else {
            alertView
                    .show(
                            error.getMessage(),
                            getString(2132017315),
                            new ErrorActionListener(this, 1),
                            getString(2132017277),
                            new ErrorActionListener(this, 2)
                    );
        }
    }
}
