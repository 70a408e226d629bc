/*
 * Handles the submit and cancel buttons of the verification code screen. For action 0 it checks
 * the entered code. It then builds a DeviceAuthRequest from the username, displayName, code and
 * the lookup lists held by the fragment, and sends it through the repository's lookupVerification
 * call on the io scheduler. Loading and result handling go to the fragment's ScreenPresenter
 * through LoadingVisibilityConsumer and ResultObserver, and the observer is kept in the
 * presenter's disposables. Any other action asks for confirmation in a dialog before cancelling.
 */
package loyalty.auth.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.obtevia.loyalty2.auth.repository.service.dto.ProfileDto;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceAuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.LookupParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.auth.LoadingVisibilityConsumer;
import app.auth.ResultObserver;
import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import app.dispatch.ScreenPresenter;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.Exceptions;
import app.store.listing.DismissDialogListener;
import app.loyalty.auth.SerializableLists;
import mapping.FunctionHandler;
import app.loyalty.config.FlexibleDispatcher;
import app.main.CallbackAdapter;
import observers.SchedulingObserver;
import single.SingleOperator;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import adapters.SubscriberAdapter;
import io.reactivex.schedulers.Schedulers;
import app.ui.validation.DialogClickHandler;

/**
 * The verification fragment makes one instance for its submit button with action 0 and one for its
 * cancel button with action 1.
 */
public final class XilnexVerificationClickListener implements View.OnClickListener {
    // 0 = submit the verification code, anything else = ask to cancel
    public final int action;
    public final XilnexVerificationFragment fragment;

    public XilnexVerificationClickListener(XilnexVerificationFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                XilnexVerificationFragment verificationFragment = this.fragment;
                String username = verificationFragment.username;
                // With no username or no code input, the tap does nothing and shows no error.
                if (username != null) {
                    EditText editText = verificationFragment.codeInput;
                    if (editText != null) {
                        String displayName = verificationFragment.displayName;
                        String code = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            TextInputLayout layout = verificationFragment.codeLayout;
                            if (layout != null) {
                                layout.setError(verificationFragment.getString(2132017867));
                                return;
                            }
                            return;
                        } else if (code.trim().length() != 6) {
                            TextInputLayout layout = verificationFragment.codeLayout;
                            if (layout != null) {
                                layout.setError(verificationFragment.getString(2132017424));
                                return;
                            }
                            return;
                        } else {
                            TextInputLayout layout = verificationFragment.codeLayout;
                            if (layout != null) {
                                layout.setError(null);
                            }
                            com.bumptech.glide.c_2.h(verificationFragment.requireActivity());
                            ScreenPresenter screenPresenter = verificationFragment.presenter;
                            SerializableLists serializableLists = verificationFragment.lookupResult;
                            // The cast chain requires the presenter's repository to be the
                            // CallbackAdapter set in the fragment's onAttach, with an
                            // AuthRepository2 as its target.
                            AuthRepository2 authRepository = (AuthRepository2) (AuthRepository) ((CallbackAdapter) screenPresenter.repository).target;
                            // lookupResult must be non-null here; it comes from the "ul" argument.
                            // The method labels are converted by lookupMethodsToNames and stay
                            // parallel to the values.
                            LookupParams lookupParams = new LookupParams(serializableLists.values,
                                    AuthRepository2.lookupMethodsToNames(serializableLists.labels));
                            DeviceAuthRequest request = new DeviceAuthRequest(username, displayName, code, lookupParams);
                            Single<ProfileDto> submit = authRepository.api.lookupVerification(request);
                            FlexibleDispatcher flexibleDispatcher = new FlexibleDispatcher(21);
                            SingleOperator mapped = new SingleOperator(submit, flexibleDispatcher, 0);
                            FunctionHandler fallbackDispatcher = new FunctionHandler(21);
                            // subscribeOn moves the call onto the io scheduler. Nothing runs until
                            // the subscribe below.
                            Single scheduled = new SingleOperator(mapped, fallbackDispatcher, 2).subscribeOn(Schedulers.io());
                            LoadingVisibilityConsumer loadingConsumer = new LoadingVisibilityConsumer(screenPresenter, 1);
                            Scheduler mainScheduler = AndroidSchedulers.mainThread();
                            ResultObserver resultObserver = new ResultObserver(screenPresenter, 1);
                            try {
                                SchedulingObserver callback = new SchedulingObserver(resultObserver, mainScheduler, 1);
                                try {
                                    // Any throwable from subscribe other than a
                                    // NullPointerException goes through throwIfFatal and is
                                    // rethrown as a NullPointerException carrying it as cause. The
                                    // outer catch passes that on unchanged, so non-fatal failures
                                    // here reach the caller as NullPointerException.
                                    scheduled.subscribe(new SubscriberAdapter(callback, loadingConsumer));
                                } catch (NullPointerException e) {
                                    throw e;
                                } catch (Throwable e) {
                                    Exceptions.throwIfFatal(e);
                                    Throwable wrapped = new NullPointerException("subscribeActual failed");
                                    wrapped.initCause(e);
                                    throw wrapped;
                                }
                            } catch (NullPointerException e) {
                                throw e;
                            } catch (Throwable e) {
                                throw Exceptions.propagate(e);
                            }
                            // Holding the observer in the presenter's CompositeDisposable lets the
                            // pending call be disposed together with the presenter's other
                            // subscriptions.
                            screenPresenter.disposables.add(resultObserver);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                Fragment owner = this.fragment;
                // With cancelable off, the two buttons are the only way out: the positive one
                // hands the fragment to DialogClickHandler, and the negative one uses
                // DismissDialogListener.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(owner.requireContext());
                alertDialogBuilder.setMessage(2132017427);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(2132017425, new DialogClickHandler(9, owner));
                alertDialogBuilder.setNegativeButton(2132017292, new DismissDialogListener(5));
                alertDialogBuilder.show();
                return;
        }
    }
}
