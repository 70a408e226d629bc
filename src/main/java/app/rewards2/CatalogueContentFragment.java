/*
 * Shows one reward catalogue entry: thumbnail, title, description, redeemable dates, terms and a
 * redeem button. It also shows the progress and outcome of a redemption. The fragment must be
 * created with a serialized Promotion under "__ctg" or an id under "__ctgId". onAttach creates
 * both presenters, and onStart and session changes call refresh. refresh either renders the
 * Promotion it already holds or asks catalogueLoader to load it by id. The ValueCallback methods
 * render the loading, error and content states. The CompletionCallback methods drive the redeem
 * progress dialog and its result dialogs, and onDetach disposes the presenters and the dialog.
 */
package app.rewards2;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.common.session.UserSession;

import base.BaseFragment;
import app.callback.ContentCallbacks;
import app.campaign.presenter.CampaignPresenter;
import config.RemoteConfig;
import app.dialog.DialogClickListener;
import app.dispatch.ScreenPresenter;
import errors.SessionExpiredException;
import dates.DateFormatter;
import app.util.TextFormats;
import app.vouchers.Promotion;
import app.vouchers.SessionHolder;
import callback.CompletionCallback;
import callback.ValueCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Date;

public class CatalogueContentFragment extends BaseFragment implements ValueCallback, CompletionCallback {
    /**
     * Either passed in through arguments or stored by showCatalogue after a load by id. When
     * non-null, refresh renders it without loading.
     */
    public Promotion catalogue = null;
    public String catalogueId;

    /**
     * Stays null unless the host context implements ContentCallbacks, and is cleared again in
     * onDetach.
     */
    public ContentCallbacks callbacks;
    public ScreenPresenter presenter;
    public CampaignPresenter catalogueLoader;

    public AlertView alertView;
    public ContentLoadingProgressBar progressBar;
    public ScrollView scrollView;

    public ImageView thumbnailView;
    public TextView titleView;
    public TextView descriptionView;

    public View redeemableDivider;
    public LinearLayout redeemableDateLayout;
    public TextView redeemableDateView;

    public View termsDivider;
    public LinearLayout termsLayout;
    public TextView termsView;

    public Button redeemButton;
    /**
     * Created lazily in onFinished and reused for later redemptions. Only onDetach sets it back to
     * null.
     */
    public ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_rew_reward_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.alertView = view.findViewById(R.id.alertView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.scrollView = view.findViewById(R.id.scrollView);

        this.thumbnailView = view.findViewById(R.id.thumbnailView);
        this.titleView = view.findViewById(R.id.titleView);
        this.descriptionView = view.findViewById(R.id.descriptionView);

        this.redeemableDivider = view.findViewById(R.id.redeemableDivider);
        this.redeemableDateLayout = view.findViewById(R.id.redeemableDateLayout);
        this.redeemableDateView = view.findViewById(R.id.redeemableDateView);

        this.termsDivider = view.findViewById(R.id.termsDivider);
        this.termsLayout = view.findViewById(R.id.termsLayout);
        this.termsView = view.findViewById(R.id.termsView);

        this.redeemButton = view.findViewById(R.id.redeemButton);
        this.redeemButton.setOnClickListener(new CampaignDetailClickListener(this, 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen re-checks the session and re-renders.
        refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Both presenters are null-checked, so this also works when onAttach never ran.
        if (presenter != null) {
            presenter.dispose();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Drops the reference to the host so the detached fragment does not hold on to the
        // activity.
        callbacks = null;
        if (catalogueLoader != null) {
            catalogueLoader.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts that do not implement ContentCallbacks are accepted and simply leave callbacks
        // null.
        if (context instanceof ContentCallbacks) {
            this.callbacks = (ContentCallbacks) context;
        }

        // New presenters are created on every onAttach call; onDetach disposes them.
        this.catalogueLoader = new CampaignPresenter(this, SessionHolder.getInstance());
        this.presenter = new ScreenPresenter(SessionHolder.getInstance(), this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (getArguments() == null) {
            // Arguments are required because the fragment cannot choose what to show without them.
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null catalogue or catalogueId");
        }
        this.catalogue = (Promotion) getArguments().getSerializable("__ctg");
        this.catalogueId = getArguments().getString("__ctgId");

        // Either value is enough. A blank id counts as missing, so a null catalogue with "" as the
        // id is rejected.
        if (catalogue == null &&
                (this.catalogueId == null || this.catalogueId.isEmpty())) {
            throw new IllegalArgumentException("Fragment should be instantiated with valid non null catalogue or catalogueId");
        }
    }

    @Override
    public void onSessionChanged(UserSession session) {
        refresh();
    }

    public final void refresh() {
        // Without a session, nothing is loaded and the session-expired alert is shown instead.
        if (!hasSession()) {
            showErrorAlert(new SessionExpiredException());
            return;
        }

        // A held catalogue takes priority over the id, so no request is made when both are
        // present.
        if (this.catalogue != null) {
            showCatalogue(this.catalogue);
        } else if (this.catalogueId != null && !this.catalogueId.isEmpty()) {
            // load from application
            if (this.catalogueLoader != null) {
                // The token and the id go to the loader, which reports the outcome through the
                // ValueCallback methods of this fragment.
                this.catalogueLoader.loadMissionDetail(getSession().getToken(), catalogueId);
            }
        }
    }

    @Override
    public void showLoading() {
        this.scrollView.setVisibility(View.GONE);
        this.redeemButton.setVisibility(View.GONE);

        this.alertView.hide();
        this.progressBar.show();
    }

    @Override
    public void showErrorAlert(Throwable e) {
        this.scrollView.setVisibility(View.GONE);
        this.redeemButton.setVisibility(View.GONE);

        this.progressBar.hide();
        // Session expiry gets two buttons, listener kinds 1 and 2. Any other error gets a single
        // refresh button, kind 3.
        if (e instanceof SessionExpiredException) {
            this.alertView.show(
                    e.getMessage(),
                    getString(R.string.reward_alert_button_redeems),
                    new CampaignDetailClickListener(this, 1),
                    getString(R.string.reward_alert_button_secondary),
                    new CampaignDetailClickListener(this, 2)
            );
        } else {
            this.alertView.showWithPositive(
                    e.getMessage(),
                    getString(R.string.reward_alert_button_refresh),
                    new CampaignDetailClickListener(this, 3)
            );
        }
    }

    @Override
    public void showCatalogue(Promotion value) {
        // The value is stored only when the fragment was opened by id. For example, if it was
        // opened with "__ctgId", the first refresh loads the entry and stores it here, and the
        // next onStart renders it without another load.
        if (this.catalogueId != null) {
            this.catalogue = value;
        }
        this.progressBar.hide();
        this.alertView.hide();
        this.scrollView.setVisibility(View.VISIBLE);
        this.redeemButton.setVisibility(View.VISIBLE);

        String termsUrl;
        // The thumbnail URL is taken from value.termsUrl. A blank or whitespace-only URL falls
        // through to the configured default drawable.
        if (value != null &&
                ((termsUrl = value.termsUrl) != null && !termsUrl.trim().isEmpty())) {
            Glide.with(requireActivity())
                    .load(termsUrl)
                    .centerCrop()
                    .placeholder((Drawable) RemoteConfig.get(":loyalty:reward:catalogueThumbnailPlaceholder-drawable", null))
                    .into(thumbnailView);
            this.thumbnailView.setVisibility(View.VISIBLE);
        } else {
            // With no default drawable configured, the image is cleared and the view is hidden.
            Drawable drawable = (Drawable) RemoteConfig.get(":loyalty:reward:catalogueThumbnailDefault-drawable", null);
            if (drawable != null) {
                this.thumbnailView.setImageDrawable(drawable);
            } else {
                this.thumbnailView.setImageResource(0);
                this.thumbnailView.setVisibility(View.GONE);
            }
        }

        String name;
        if (value != null &&
                (name = value.name) != null && !name.trim().isEmpty()) {
            this.titleView.setText(name);
            this.titleView.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setText(null);
            this.titleView.setVisibility(View.GONE);
        }

        String description;
        // The description body comes from value.code. Both the two-character sequence backslash-n
        // and real newlines become <br/>, inside a justified paragraph. For example, "A\nB"
        // becomes "<p style= \"text-align: justify;\">A<br/>B</p>".
        if (value != null && (description = value.code) != null && !description.trim().isEmpty()) {
            String html = "<p style= \"text-align: justify;\">" + description.replace("\\n", "<br/>").replace("\n", "<br/>") + "</p>";
            Spanned text = TextFormats.fromHtml(html, 0);
            this.descriptionView.setText(text);
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            this.descriptionView.setText(null);
            this.descriptionView.setVisibility(View.GONE);
        }

        // The date row defaults to shown. When the remote flag turns it off, the row is hidden and
        // this block does not touch the divider.
        if (!(Boolean) RemoteConfig.get(":loyalty:reward:catalogueContentRedeemableDate-shown", Boolean.TRUE)) {
            this.redeemableDateLayout.setVisibility(View.GONE);
        } else {
            if (value != null) {
                Date startDate = value.startDate;
                Date endDate = value.endDate;
                // Three combinations pick the string: both dates, start only, or end only.
                if (startDate != null || endDate != null) {
                    if (startDate != null && endDate != null) {
                        // start date and end date
                        this.redeemableDateView.setText(
                                getString(R.string.reward_catalogue_content_redeemable_start_end,
                                        DateFormatter.format(startDate),
                                        DateFormatter.format(endDate))
                        );
                    } else if (startDate != null) {
                        // only start date
                        this.redeemableDateView.setText(
                                getString(R.string.reward_catalogue_content_redeemable_start,
                                        DateFormatter.format(startDate))
                        );
                    } else if (endDate != null) {
                        // only end date
                        this.redeemableDateView.setText(
                                getString(R.string.reward_catalogue_content_redeemable_end,
                                        DateFormatter.format(endDate))
                        );
                    } else {
                        // Cannot be reached, because the enclosing check guarantees that at least
                        // one date is non-null.
                        throw new IllegalStateException();
                    }
                    this.redeemableDateLayout.setVisibility(View.VISIBLE);
                } else {
                    this.redeemableDateView.setText(null);
                    this.redeemableDateLayout.setVisibility(View.GONE);
                }
            } else {
                this.redeemableDateView.setText(null);
                this.redeemableDateLayout.setVisibility(View.GONE);
            }

            // The divider follows the date row, so no orphaned divider appears when the row is
            // hidden.
            if (this.redeemableDateLayout.getVisibility() == View.VISIBLE) {
                this.redeemableDivider.setVisibility(View.VISIBLE);
            } else {
                this.redeemableDivider.setVisibility(View.GONE);
            }
        }

        String termsCondition;
        // The terms text is taken from value.description and converted to HTML the same way as the
        // description.
        if (value != null &&
                (termsCondition = value.description) != null && !termsCondition.trim().isEmpty()) {
            String html = "<p style= \"text-align: justify;\">" + termsCondition.replace("\\n", "<br/>").replace("\n", "<br/>") + "</p>";
            Spanned text = TextFormats.fromHtml(html, 0);
            this.termsView.setText(text);
            this.termsLayout.setVisibility(View.VISIBLE);
        } else {
            this.termsView.setText(null);
            this.termsLayout.setVisibility(View.GONE);
        }

        if (this.termsLayout.getVisibility() == View.VISIBLE) {
            this.termsDivider.setVisibility(View.VISIBLE);
        } else {
            this.termsDivider.setVisibility(View.GONE);
        }

        // Without a catalogue there is nothing to redeem, so the button is hidden.
        if (value == null) {
            this.redeemButton.setVisibility(View.GONE);
        } else {
            this.redeemButton.setVisibility(View.VISIBLE);

            // Off by default. The points come from value.discount, and only a positive amount
            // replaces the button label. For example, 500 is formatted with formatNumber into the
            // required-points string, while 0 leaves the existing label unchanged.
            if ((Boolean) RemoteConfig.get(":loyalty:reward:voucherShowRequiredPointsInRedeemButton-enabled", Boolean.FALSE)) {
                double requiredPoints = value.discount;
                if (requiredPoints > 0) {
                    this.redeemButton.setText(
                            getString(R.string.reward_catalogue_content_button_redeem_required_points,
                                    TextFormats.formatNumber(requiredPoints))
                    );
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // The dialog is dismissed but the field is kept, so onFinished can show the same instance
        // again.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.reward_redeem_confirmation_dialog_title);
        builder.setMessage(R.string.reward_redeem_confirmation_dialog_message);
        // Listener kind 6 is attached as the dismiss listener, so it fires however the dialog is
        // closed.
        DialogClickListener listener = new DialogClickListener(6, this);
        MaterialAlertDialogBuilder params = builder;
        params.setOnDismissListener(listener);
        builder.setPositiveButton(R.string.reward_alert_button_dismiss, null);
        params.setCancelable(true);
        builder.show();
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setTitle(R.string.reward_redeem_error_dialog_title);
        // The exception message is shown as-is, and it may be null.
        String message = throwable.getMessage();
        MaterialAlertDialogBuilder params = builder;
        params.setMessage(message);
        builder.setNegativeButton(R.string.reward_alert_button_dismiss, null);
        params.setCancelable(true);
        builder.show();
    }

    @Override
    public void onFinished() {
        if (this.progressDialog == null) {
            // Indeterminate mode is off and back-button cancellation is blocked, so only the
            // callbacks that dismiss it close it.
            this.progressDialog = new ProgressDialog(requireContext());
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(getString(R.string.reward_progress_dialog_message_redeem));
        }
        this.progressDialog.show();
    }
}
