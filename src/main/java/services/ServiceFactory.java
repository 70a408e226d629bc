package services;

import app.dialogs.DialogContent;
import com.obtevia.loyalty2.module.service.retrofit.ErrorParser;
import io.reactivex.Single;
import versioning.VersionRepository;

/**
 * Merged data source; kind 28 serves the app-control check from a VersionRepository and turns its
 * failures into the user-facing errors of ErrorParser (the cause stays attached, so the splash gate
 * can tell a missing network or a timeout apart).
 */
public final class ServiceFactory {
    public final int kind;
    public final VersionRepository repository;

    public ServiceFactory(int kind, VersionRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    public Single<DialogContent> check(String packageName) {
        return repository.getDialogContent(packageName)
                .onErrorResumeNext(error -> Single.error(new ErrorParser().parseThrowable(error)));
    }
}
