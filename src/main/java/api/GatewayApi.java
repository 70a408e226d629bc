/*
 * Retrofit GET endpoint that looks up gateway data by package name and returns one RxJava result.
 */
package api;

import io.reactivex.Single;

import com.obtevia.appcontrol.repository.service.dto.AppControlResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GatewayApi {
    @GET("v2/gateway")
    Single<AppControlResponse> getGatewayByPackage(
            @Query("packageName") String packageName
    );
}
