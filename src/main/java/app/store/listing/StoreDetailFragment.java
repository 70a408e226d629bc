/*
 * Shows the details of one store chosen by the ARG_STORE_ID argument and serves as the view for
 * StoreListingPresenter. onAttach builds a repository from a Retrofit StoreApi and the local store
 * DAO and creates the presenter, onCreate reads the id, and onViewCreated binds the views and
 * either starts a load or, for id 0, shows the form layout. The callback methods showLoading,
 * showStore, showError and onComplete each switch the same loading, result, alert, form and empty
 * views. The error alert's retry button goes through ClickDispatcher case 0, which reloads the
 * same id.
 */
package app.store.listing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import base.BaseFragment;
import app.database.StoreDatabaseHolder;
import config.RemoteConfig;
import storeapi.StoreApi;
import storemodel.Store;
import app.store.data.StoreRepository;
import storemodel.StoreTag;
import app.store.listing2.StoreListingPresenter;
import app.store.callback.StoreListingCallback;

import com.obtevia.design.widget.alert.AlertView;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;

import java.util.List;

public class StoreDetailFragment extends BaseFragment implements StoreListingCallback {

    /**
     * The view fields stay null until onViewCreated binds them, which is why every use checks for
     * null first.
     */
    public AlertView alertView;
    public ContentLoadingProgressBar loadingBar;
    public ProgressBar progressBar;
    public LinearLayout resultLayout;
    public LinearLayout formLayout;
    public LinearLayout emptyLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView tagsView;
    public TextView badgeView;
    public TextView addressView;
    public TextView phoneView;
    public TextView extraView;
    /**
     * Stays 0 when no argument was given, since getLong defaults to 0, and 0 is treated as no
     * store.
     */
    public long storeId;
    /**
     * Created in onAttach, so it exists before onViewCreated needs it for the first load.
     */
    public StoreListingPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558562, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            storeId = getArguments().getLong("ARG_STORE_ID");
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        StoreRepository repository = new StoreRepository(
                (StoreApi) RetrofitClient.getInstance().getRetrofit().create(StoreApi.class),
                StoreDatabaseHolder.getDatabase().storeDao());
        presenter = new StoreListingPresenter(repository, this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        loadingBar = view.findViewById(2131362534);
        progressBar = view.findViewById(2131362388);
        alertView = view.findViewById(2131362378);
        resultLayout = view.findViewById(2131362736);
        formLayout = view.findViewById(2131362492);
        emptyLayout = view.findViewById(2131362733);
        titleView = view.findViewById(2131362746);
        view.findViewById(2131362752);
        subtitleView = view.findViewById(2131362749);
        tagsView = view.findViewById(2131362760);
        badgeView = view.findViewById(2131362529);
        addressView = view.findViewById(2131362747);
        phoneView = view.findViewById(2131362732);
        extraView = view.findViewById(2131362730);

        // Id 0 skips loading and shows the form with the empty layout hidden.
        if (storeId == 0) {
            if (formLayout != null) {
                formLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            presenter.loadStore(storeId);
        }
    }

    @Override
    public final void showStore(Store store) {
        // The result and empty layouts both end up visible, and the form is hidden by
        // showEmptyState.
        hideLoadingViews();
        if (resultLayout != null) {
            resultLayout.setVisibility(View.VISIBLE);
        }
        showEmptyState();

        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
        // A null store reverses that for the form and empty layouts and leaves every text field
        // untouched.
        if (store == null) {
            if (formLayout != null) {
                formLayout.setVisibility(View.VISIBLE);
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            return;
        }

        RemoteConfig.logEvent("loyalty:auth:registration:phoneOtpRequestScreen-viewed", store);

        if (titleView != null) {
            titleView.setText(store.name);
        }
        if (subtitleView != null) {
            subtitleView.setText(store.subtitle);
        }

        Boolean remoteFlag = (Boolean) RemoteConfig.get(
                ":loyalty:store:showTagOnStoreDetail", Boolean.FALSE);
        // Tags appear only when the remote flag, off by default, is switched on.
        if ((boolean) remoteFlag) {
            if (tagsView != null) {
                List<StoreTag> tags = store.tags;
                if (tags.isEmpty()) {
                    tagsView.setVisibility(View.GONE);
                } else {
                    tagsView.setVisibility(View.VISIBLE);
                    StringBuilder buffer = new StringBuilder();
                    // Each non-empty tag name becomes a hash, the name and a space; tags cafe, an
                    // empty one and wifi give #cafe #wifi with a trailing space.
                    for (StoreTag tag : tags) {
                        String name = tag.name;
                        if (name != null && !name.isEmpty()) {
                            buffer.append("#")
                                    .append(tag.name)
                                    .append(" ");
                        }
                    }
                    tagsView.setText(buffer);
                }
            }
        }

        if (badgeView != null) {
            boolean certified = store.certified;
            badgeView.setVisibility(certified ? View.VISIBLE : View.GONE);
            // The text is set only when the badge became visible, that is for certified stores.
            if (badgeView.getVisibility() == View.VISIBLE) {
                badgeView.setText(2132017400);
            }
        }

        String address = store.address;
        // isEmpty is true for null or zero length, so a whitespace-only address still shows the
        // view, with empty text after the trim.
        if (TextUtils.isEmpty(address)) {
            if (addressView != null) {
                addressView.setVisibility(View.GONE);
            }
        } else {
            if (addressView != null) {
                addressView.setVisibility(View.VISIBLE);
                String trimmedAddr = address;
                addressView.setText(trimmedAddr != null ? trimmedAddr.trim() : null);
            }
        }

        String phone = store.phone;
        // Same rule as the address: null or empty hides the row, and any other value shows it
        // trimmed.
        if (TextUtils.isEmpty(phone)) {
            if (phoneView != null) {
                phoneView.setVisibility(View.GONE);
            }
        } else {
            if (phoneView != null) {
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setText(phone != null ? phone.trim() : null);
            }
        }

        // The branch code is shown as returned, without trimming, and branchCode() is called again
        // for the text.
        String storeBranchCode = store.branchCode();
        if (TextUtils.isEmpty(storeBranchCode)) {
            if (extraView != null) {
                extraView.setVisibility(View.GONE);
            }
        } else {
            if (extraView != null) {
                extraView.setVisibility(View.VISIBLE);
                extraView.setText(store.branchCode());
            }
        }
    }

    @Override
    public final void showError(Throwable throwable) {
        // The alert is set to gone first and then given the error message and a retry button;
        // getMessage can return null.
        hideLoadingViews();
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE);
        }
        showEmptyState();

        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
        if (alertView != null) {
            // The positive button uses ClickDispatcher selector 0, which calls
            // presenter.loadStore(storeId) again.
            alertView.showWithPositive(
                    throwable.getMessage(),
                    getString(2132017315),
                    new ClickDispatcher(0, this));
        }
    }

    @Override
    public final void showLoading() {
        // Both progress indicators show and the result layout hides, while the empty state and
        // hidden alert match the other states.
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.GONE);
        }
        showEmptyState();

        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onComplete() {
        // Hides the loading views and the alert but leaves the result layout as it was.
        hideLoadingViews();
        if (alertView != null) {
            alertView.setVisibility(View.GONE);
        }
        showEmptyState();
    }

    /**
     * Used by showStore, showError and onComplete to hide both progress indicators.
     */
    public final void hideLoadingViews() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called by every state method; showStore(null) has to undo it afterwards to bring the form
     * back.
     */
    public final void showEmptyState() {
        if (formLayout != null) {
            formLayout.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
