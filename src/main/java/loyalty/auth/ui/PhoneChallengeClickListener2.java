/*
 * Handles the two buttons of the phone challenge screen. Action 0 checks the typed OTP code and
 * submits a password reset through the presenter's repository. Any other action asks the fragment
 * to request a new OTP. The reset Completable has its errors translated and runs on the io
 * scheduler. It notifies ChallengeSubscribeHandler on subscribe and delivers its outcome on the
 * main thread to ChallengeResultHandler, which is then kept in the presenter's disposables.
 */
package loyalty.auth.ui;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;

import com.obtevia.loyalty2.auth.repository.service.dto.AuthProvider;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthFlowRequest;

import java.util.Objects;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import app.auth2.AuthRepository2;
import io.reactivex.exceptions.Exceptions;
import app.main.CallbackAdapter;
import functions.ErrorTranslator;
import handlers.ChallengeResultHandler;
import handlers.ChallengeSubscribeHandler;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import completable.ObserveOnObserver;
import completable.CompletablePeek;
import completable.CompletableOperator;
import io.reactivex.plugins.RxJavaPlugins;
import presenters.ChallengePresenter;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public final class PhoneChallengeClickListener2 implements View.OnClickListener {

    public final int action;
    public final PhoneChallengeFragment2 fragment;

    public PhoneChallengeClickListener2(PhoneChallengeFragment2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NonNull final View view) {
        final int i = this.action;
        PhoneChallengeFragment2 fragment = this.fragment;
        switch (i) {
            case 0:
                final String code;

                Editable A = fragment.codeInput.getText();
                Objects.requireNonNull(A);
                // Trimming makes a code of only spaces count as empty, so it is rejected below.
                code = A.toString().trim();

                if (code.isEmpty()) {
                    fragment.codeLayout.setError(fragment.getString(R.string.xp_error_required));
                    return;
                }
                // Clears any earlier "required" error once a non-empty code is present.
                fragment.codeLayout.setError(null);

                com.bumptech.glide.c_2.h(fragment.requireActivity());

                ChallengePresenter presenter = fragment.presenter;
                String challengeId = fragment.challengeId;
                // These checks throw if a value is unset; phoneNumber is only assigned in the
                // fragment's onResult, which is also where the verify button is enabled.
                Objects.requireNonNull(challengeId);
                String newPassword = fragment.newPassword;
                Objects.requireNonNull(newPassword);
                String phoneNumber = fragment.phoneNumber;
                Objects.requireNonNull(phoneNumber);
                // The cast requires the presenter's repository to be a CallbackAdapter whose
                // target is an AuthRepository2.
                AuthRepository2 authRepository = (AuthRepository2) ((CallbackAdapter) presenter.repository).target;
                // The request carries the XILNEX provider, the challenge id, the new password, the
                // phone number and the trimmed code, in that order.
                AuthFlowRequest request = new AuthFlowRequest(AuthProvider.XILNEX,
                        challengeId, newPassword, phoneNumber, code);
                Completable task = authRepository.service.resetPassword(request);
                ErrorTranslator translator = new ErrorTranslator(23);
                Completable mapped = new CompletableOperator(task, translator, 1).subscribeOn(Schedulers.io());
                ChallengeSubscribeHandler subscribeHandler = new ChallengeSubscribeHandler(presenter, 1);
                Action emptyAction = Functions.EMPTY_ACTION;
                CompletableSource source = new CompletablePeek(mapped, subscribeHandler, emptyAction);
                Scheduler scheduler = AndroidSchedulers.mainThread();
                ChallengeResultHandler resultHandler = new ChallengeResultHandler(presenter, 2);
                // A NullPointerException from subscribe is rethrown unchanged. Any other throwable
                // is first checked for fatal errors and reported to RxJavaPlugins.onError. It is
                // then wrapped as the cause of a NullPointerException so it can leave subscribe.
                try {
                    source.subscribe(new ObserveOnObserver(resultHandler, scheduler));
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                    npe.initCause(e);
                    throw npe;
                }
                // Added only after subscribe returns, so the presenter's disposables can later
                // cancel the pending request.
                presenter.disposables.add(resultHandler);
                break;
            default:
                // The resend button is bound with action 1, so it lands here and requests a fresh
                // OTP.
                fragment.sendOtp();
                break;
        }
    }
}
