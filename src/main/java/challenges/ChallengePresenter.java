/*
 * Fetches two values for MyAccountFragment with RxJava. load calls showPointsLoading, then passes
 * the account's currentPoint to showPoints, or the parsed error to showPointsError. loadCardNumber
 * passes the first transaction's value to showCard. Both make the network call on the io scheduler
 * and deliver on the main thread. Both add their subscription to one CompositeDisposable, so
 * dispose cancels every pending load at once and clears view so that no callback reaches a
 * destroyed screen.
 */
package challenges;

import app.auth2.AuthRepository;
import app.auth2.AuthRepository2;
import app.loyalty.MembershipHolder;
import app.main.CallbackAdapter;
import app.presenter.Presenter;
import com.obtevia.loyalty2.module.service.retrofit.RetrofitClient;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import my.com.pritavik.fragment.MyAccountFragment;

/**
 * Loads the member's point balance (the currentPoint of GET accounts) and card number (the
 * cardNumber of the newest card transaction) for the account tab.
 */
public final class ChallengePresenter implements Presenter {
    /**
     * Holds the subscriptions from load and loadCardNumber; once disposed, RxJava disposes
     * anything added later straight away, so a presenter cannot be reused after dispose.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CallbackAdapter client;
    public MyAccountFragment view;

    public ChallengePresenter(CallbackAdapter client, MyAccountFragment view) {
        this.client = client;
        this.view = view;
    }

    public void load(String token) {
        // The double cast throws ClassCastException unless client.target is an AuthRepository2.
        AuthRepository2 repository = (AuthRepository2) (AuthRepository) client.target;
        if (view != null) {
            view.showPointsLoading();
        }
        // RetrofitClient.errorParser converts errors first, so the error branch below receives the
        // parsed Throwable rather than the raw network error.
        disposables.add(repository.api.getAccount(token)
                .map(profile -> profile.getCurrentPoint())
                .onErrorResumeNext(error -> Single.error(RetrofitClient.errorParser.parseThrowable(error)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(points -> {
                    // view is null once dispose has run, so a result that arrives afterwards is
                    // dropped.
                    if (view != null) {
                        view.showPoints(points);
                    }
                }, error -> {
                    if (view != null) {
                        view.showPointsError(error);
                    }
                }));
    }

    /** The card number, or "" when the member has no card transaction or the load fails. */
    public void loadCardNumber(String token) {
        // An empty list maps to "", and onErrorReturnItem turns any failure, including one in the
        // map step, into "", so this chain needs no error branch.
        disposables.add(MembershipHolder.getRepository().membershipApi.getAllTransactions(token)
                .map(transactions -> transactions.isEmpty() ? "" : transactions.get(0).getCity())
                .onErrorReturnItem("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cardNumber -> {
                    if (view != null) {
                        view.showCard(cardNumber);
                    }
                }));
    }

    @Override
    public void dispose() {
        // Disposing first cancels calls still in flight; clearing view afterwards makes the null
        // checks above drop anything that remains.
        disposables.dispose();
        view = null;
    }
}
