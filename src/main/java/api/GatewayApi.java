package api;

import shared.AuthResult;

import com.obtevia.appcontrol.repository.service.dto.AppControlResponse;

import http.GetRequest;
import http.QueryParam;

/**
 * Fetches the app-control response for a package, sent as the packageName query parameter.
 */
public interface GatewayApi {
    @GetRequest("v2/gateway")
    AuthResult<AppControlResponse> getGatewayByPackage(
            @QueryParam("packageName") String packageName
    );
}
