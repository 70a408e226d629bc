/*
 * Fills the account tab from the session: onViewCreated binds the views and click handlers, then
 * showMember either starts both loads with the member's token or shows the sign-in prompt. The
 * card load's results arrive through the StateListener methods onItem, onDone and onFailure, which
 * swap between the tier card and the content. The public show methods update the points text and
 * open the card-number dialog. A session change runs showMember again, and onDestroy disposes both
 * presenters made in onCreate.
 */
package my.com.pritavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.NumberFormat;

import app.dispatch.ScreenPresenter;
import app.loyalty.auth.Profile;
import app.loyalty.auth.ViewCompatUtils;
import app.membership.CardNumberDialog;
import app.payment.PaymentGateway;
import app.ui.FadeAnimatorListener;
import app.ui.MyAccountClickListener;
import base.BaseFragment;
import challenges.ChallengePresenter;
import com.obtevia.loyalty2.common.session.UserSession;
import com.obtevia.loyalty2.membership.presentation.activity.CardTransactionHistoryActivity;
import com.obtevia.loyalty2.membership.presentation.activity.TopUpCreditActivity;
import com.obtevia.loyalty2.sales.presentation.activity.SalesHistoryActivity;
import config.RemoteConfig;
import listeners.StateListener;
import my.com.pritavik.R;

/**
 * Account tab: the member card (name, e-mail, phone, tier) loaded through cardPresenter and the
 * point balance loaded through pointsPresenter. Until the card is loaded the tier card (a prompt)
 * shows; the content fades in over it, with the ways to the card barcode, the card transactions,
 * the credit top-up (IPay88) and the sales history.
 */
public class MyAccountFragment extends BaseFragment implements StateListener {
    public ScreenPresenter cardPresenter;
    public ChallengePresenter pointsPresenter;
    public View tierCard;
    public View contentLayout;
    public TextView tierMessage;
    public View loginButton;
    public View reloadButton;
    public TextView nameText;
    public TextView emailText;
    public TextView phoneText;
    public TextView tierText;
    public TextView pointsText;

    public boolean hasMember() {
        return hasSession();
    }

    public UserSession getMember() {
        return getSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast selects the constructor that takes the fragment as a StateListener.
        cardPresenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), (StateListener) this);
        pointsPresenter = new ChallengePresenter(ViewCompatUtils.getSharedApiClient(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tierCard = view.findViewById(R.id.account_tier_card);
        tierMessage = view.findViewById(R.id.account_tier_message);
        loginButton = view.findViewById(R.id.account_login_button);
        reloadButton = view.findViewById(R.id.account_reload_button);
        contentLayout = view.findViewById(R.id.account_content);
        nameText = view.findViewById(R.id.account_name);
        emailText = view.findViewById(R.id.account_email);
        phoneText = view.findViewById(R.id.account_phone);
        tierText = view.findViewById(R.id.account_tier);
        pointsText = view.findViewById(R.id.account_points);
        loginButton.setOnClickListener(v -> RemoteConfig.navigator.openLogin(requireContext()));
        reloadButton.setOnClickListener(new MyAccountClickListener(this, 0));
        pointsText.setOnClickListener(new MyAccountClickListener(this, 1));
        // The token is read from the session at tap time, not from the session shown when the view
        // was built.
        view.findViewById(R.id.account_card_barcode_button).setOnClickListener(
                v -> pointsPresenter.loadCardNumber(getMember().getToken()));
        view.findViewById(R.id.account_transactions_button).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), CardTransactionHistoryActivity.class)));
        view.findViewById(R.id.account_top_up_button).setOnClickListener(v -> startActivity(
                new Intent(requireContext(), TopUpCreditActivity.class).putExtra("EXTRA_PAYMENT_GATEWAY", PaymentGateway.IPay88)));
        view.findViewById(R.id.account_sales_button).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), SalesHistoryActivity.class)));
        // This must come after every findViewById, since showMember writes to tierMessage and the
        // buttons.
        showMember(getMember());
    }

    @Override
    public void onSessionChanged(UserSession session) {
        super.onSessionChanged(session);
        // tierCard is still null before onViewCreated; skipping then is harmless because
        // onViewCreated calls showMember itself.
        if (tierCard != null) {
            showMember(session);
        }
    }

    private void showMember(UserSession member) {
        // With no session neither presenter is called; the tier card shows the signed-out text and
        // the login button.
        if (member == null) {
            hideContent();
            tierMessage.setText(R.string.account_signed_out);
            loginButton.setVisibility(View.VISIBLE);
            reloadButton.setVisibility(View.GONE);
            return;
        }
        // Reload stays hidden while the loads run; onFailure shows it again. Both loads use the
        // same token.
        tierMessage.setText(R.string.account_loading);
        loginButton.setVisibility(View.GONE);
        reloadButton.setVisibility(View.GONE);
        cardPresenter.loadAccount(member.getToken());
        pointsPresenter.load(member.getToken());
    }

    private void hideContent() {
        // Resetting alpha and visibility undoes any earlier fade, so the prompt is readable even
        // if the content never appeared.
        tierCard.setAlpha(1.0f);
        tierCard.setVisibility(View.VISIBLE);
        // The animation, and so its end listener of kind 1, starts only when the content was
        // visible before.
        if (contentLayout.getVisibility() == View.VISIBLE) {
            tierCard.animate().alpha(1.0f).setListener(new FadeAnimatorListener(this, 1)).start();
        }
    }

    @Override
    public void onItem(Profile profile) {
        // As ProfileActivity reads them: the last name is in nickname, the e-mail in addressLine1
        // and the contact number in email.
        nameText.setText(profile.fullName + " " + profile.nickname);
        emailText.setText(profile.addressLine1);
        phoneText.setText(profile.email);
        tierText.setText(profile.status);
        // The fade starts only while the content is not yet visible, so a repeated onItem does not
        // restart it.
        if (contentLayout.getVisibility() != View.VISIBLE) {
            contentLayout.animate().alpha(1.0f).setListener(new FadeAnimatorListener(this, 0)).start();
        }
        // A successful profile ends the same way as a done report: the reload button is hidden.
        onDone();
    }

    @Override
    public void onDone() {
        reloadButton.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable error) {
        hideContent();
        // The error's own message is shown in the tier card, and reload becomes visible so the
        // member can try again.
        tierMessage.setText(error.getMessage());
        reloadButton.setVisibility(View.VISIBLE);
    }

    public void showCard(String cardNumber) {
        new CardNumberDialog(requireActivity(), cardNumber).show();
    }

    public void showPointsLoading() {
        pointsText.setText(R.string.account_points_loading);
    }

    public void showPoints(double points) {
        // NumberFormat.getInstance groups digits in the default locale, e.g. 1234.5 becomes
        // "1,234.5" in an English locale.
        pointsText.setText(getString(R.string.account_points, NumberFormat.getInstance().format(points)));
    }

    public void showPointsError(Throwable error) {
        pointsText.setText(getString(R.string.account_points_error, error.getMessage()));
    }

    @Override
    public void onDestroy() {
        cardPresenter.dispose();
        pointsPresenter.dispose();
        super.onDestroy();
    }
}
