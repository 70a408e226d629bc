/*
 * Switches the order tab between a signed-in layout (order button) and a signed-out one (login
 * button), both on resume and on every session change after the views exist. submitLiveOrder puts
 * the tab into a waiting state and asks the presenter for a session key with the member's token.
 * showOrderError leaves that state and shows the failure with a retry text. The presenter is
 * created in onCreate and disposed in onDestroy.
 */
package my.com.pritavik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.ScreenPresenter;
import app.loyalty.auth.ViewCompatUtils;
import app.ui.OrderClickListener;
import base.BaseFragment;
import com.obtevia.loyalty2.common.session.UserSession;
import my.com.pritavik.R;

/**
 * Order tab: hands the member over to the online-ordering web app. "Order now" fetches a session
 * key for the member's token; the presenter then opens the ordering page with it. Without a
 * session the tab offers the sign-in instead.
 */
public class OrderFragment extends BaseFragment {
    public ScreenPresenter presenter;
    public View orderButton;
    public View loginButton;
    public View progressView;
    public TextView errorText;

    /** Requests the session key of the signed-in member; the result opens the ordering page. */
    public static void submitLiveOrder(OrderFragment fragment) {
        UserSession session = fragment.getSession();
        // Without a session no request is sent; the tab falls back to the sign-in layout.
        if (session == null) {
            fragment.showSignedOut();
            return;
        }
        fragment.errorText.setVisibility(View.GONE);
        fragment.progressView.setVisibility(View.VISIBLE);
        // Disabling the button stops a second tap from starting another key request while one is
        // pending; showOrderError enables it again.
        fragment.orderButton.setEnabled(false);
        fragment.presenter.loadSessionKey(session.getToken());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ScreenPresenter(ViewCompatUtils.getSharedApiClient(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orderButton = view.findViewById(R.id.order_button);
        loginButton = view.findViewById(R.id.order_login_button);
        progressView = view.findViewById(R.id.order_progress);
        errorText = view.findViewById(R.id.order_error);
        orderButton.setOnClickListener(new OrderClickListener(this, 0));
        loginButton.setOnClickListener(new OrderClickListener(this, 1));
        errorText.setOnClickListener(new OrderClickListener(this, 2));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking again on each resume keeps the layout in step with a sign-in or sign-out that
        // happened while the tab was not shown.
        if (hasSession()) {
            showSignedIn();
        } else {
            showSignedOut();
        }
    }

    @Override
    public void onSessionChanged(UserSession session) {
        super.onSessionChanged(session);
        // orderButton is null until onViewCreated, so an earlier session change only reaches the
        // base class.
        if (orderButton == null) {
            return;
        }
        if (session == null) {
            showSignedOut();
        } else {
            showSignedIn();
        }
    }

    public void showOrderError(Throwable error) {
        progressView.setVisibility(View.GONE);
        orderButton.setEnabled(true);
        // The message of the failure is embedded in the retry text, e.g. a network error's
        // message.
        errorText.setText(getString(R.string.order_error_retry, error.getMessage()));
        errorText.setVisibility(View.VISIBLE);
    }

    private void showSignedIn() {
        orderButton.setVisibility(View.VISIBLE);
        orderButton.setEnabled(true);
        loginButton.setVisibility(View.GONE);
        // errorText is left as it is here, so a shown error stays until the next submit or a
        // sign-out hides it.
        progressView.setVisibility(View.GONE);
    }

    private void showSignedOut() {
        orderButton.setVisibility(View.GONE);
        loginButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }
}
