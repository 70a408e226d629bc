package versioning;

import api.GatewayApi;
import app.dialogs.DialogContent;
import factories.ValueFactory;
import io.reactivex.Single;

/**
 * Reads the app-control reply of a package from the app-version gateway and maps it to the dialog
 * content of the splash gate.
 */
public final class VersionRepository {
    /** Read and write timeout of the gateway client, in milliseconds. */
    public static final long defaultTimeout = 10000L;

    public final GatewayApi api;
    public final ValueFactory mapper;

    public VersionRepository(GatewayApi api, ValueFactory mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    public Single<DialogContent> getDialogContent(String packageName) {
        return api.getGatewayByPackage(packageName).map(mapper);
    }
}
