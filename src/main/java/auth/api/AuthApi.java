/*
 * Declares the account and authentication HTTP endpoints as a Retrofit interface. Each method is
 * one request whose relative path is joined to the base URL of the Retrofit instance that builds
 * it. Bodies go out through @Body, and the session token goes out in a header named token. Single
 * yields one value, Maybe may complete with no value, and Completable only signals success or
 * error.
 */
package auth.api;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.obtevia.loyalty2.auth.repository.service.dto.AuthFlowRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.AuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.ChangePasswordRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.CountryInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceAuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.DeviceInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.LoginResponse;
import com.obtevia.loyalty2.auth.repository.service.dto.OtpDetails;
import com.obtevia.loyalty2.auth.repository.service.dto.ProfileDto;
import com.obtevia.loyalty2.auth.repository.service.dto.ProviderLinkRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.RegistrationStatus;
import com.obtevia.loyalty2.auth.repository.service.dto.SessionResponse;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenInfo;
import com.obtevia.loyalty2.auth.repository.service.dto.TokenScopeRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.UserProfile;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernamePasswordRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.UsernameRequest2;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexAuthRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexOtpRequest;
import com.obtevia.loyalty2.auth.repository.service.dto.XilnexUsernameRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {

    /**
     * Returns Maybe, so subscribers must also handle completion without any OtpDetails.
     */
    @POST("Xilnex/bypassRegistration/verify")
    Maybe<OtpDetails> verifyBypassRegistration(@Body DeviceAuthRequest request);

    @POST("xilnex/bypassRegistration/generate")
    Single<DeviceInfo> generateBypassOtp(@Body UsernameRequest2 request);


    /**
     * Takes the same UsernameRequest2 body as generateBypassOtp and also yields DeviceInfo, while
     * lookupVerification pairs with the DeviceAuthRequest body instead.
     */
    @POST("xilnex/client/lookup")
    Single<DeviceInfo> lookupClient(@Body UsernameRequest2 request);

    @POST("xilnex/client/lookupVerification")
    Single<ProfileDto> lookupVerification(@Body DeviceAuthRequest request);

    /**
     * Needs neither a body nor a token, and the whole list arrives as one emission.
     */
    @GET(value = "xilnex/countryPhone")
    Single<List<CountryInfo>> getCountryPhones();


    /**
     * Maybe again, so account creation may complete with no LoginResponse.
     */
    @POST(value = "accounts")
    Maybe<LoginResponse> createAccount(@Body AuthRequest request);

    /**
     * Shares its path with loginWithCredentials, and only the serialized body type tells the two
     * requests apart.
     */
    @POST(value = "accounts/login")
    Single<TokenInfo> login(@Body XilnexOtpRequest request);

    @POST(value = "accounts/login")
    Single<TokenInfo> loginWithCredentials(@Body LoginRequest request);

    @POST(value = "accounts/login/loginotp")
    Single<DeviceInfo> loginWithOtp(@Body XilnexAuthRequest request);

    @POST(value = "accounts/validate")
    Single<RegistrationInfo> validateAccount(@Body LoginRequest request);

    /**
     * Retrofit omits the token header entirely when the argument is null.
     */
    @GET(value = "tokens/validate")
    Single<TokenInfo> validateToken(@Header(value = "token") String str);

    @POST("accounts/ValidateCustomer")
    Single<RegistrationStatus> validateCustomer(@Body ProviderLinkRequest request);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * part of the base URL, unlike every other endpoint here.
     */
    @POST(value = "/SessionKey")
    Single<SessionResponse> fetchSessionKey(@Header(value = "token") String str, @Body TokenScopeRequest request);

    @GET(value = "accounts")
    Single<UserProfile> getAccount(@Header(value = "token") String str);

    /**
     * Takes the same UserProfile type that getAccount returns, and the Completable gives no
     * profile back.
     */
    @POST(value = "accounts/Update")
    Completable updateAccount(@Header(value = "token") String str, @Body UserProfile request);

    @POST(value = "accounts/ChangePassword")
    Completable changePassword(@Header(value = "token") String str, @Body ChangePasswordRequest request);

    /**
     * Only this reset call returns data, while verifyPasswordOtp and resetPassword both send an
     * AuthFlowRequest and report only completion.
     */
    @POST(value = "accounts/resetPassword/generateOtp")
    Single<DeviceInfo> generateResetOtp(@Body XilnexUsernameRequest request);

    @POST(value = "accounts/resetPassword/verifyOtp")
    Completable verifyPasswordOtp(@Body AuthFlowRequest request);

    @POST(value = "accounts/ResetPassword")
    Completable resetPassword(@Body AuthFlowRequest request);

    @POST(value = "accounts/ResendVerification")
    Completable resendVerification(@Body UsernamePasswordRequest request);

    /**
     * Sends just the token header, with no body.
     */
    @POST(value = "accounts/Logout")
    Completable logout(@Header(value = "token") String str);

}
