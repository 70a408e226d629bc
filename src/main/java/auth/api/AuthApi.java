package auth.api;

import O6.b_2;
import O6.h_2;
import O6.r_2;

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

import r8.a_2;
import r8.i;
import r8.o_2;

/**
 * Each method pairs a relative path with its request and result types; String parameters are bound
 * under the name "token".
 */
public interface AuthApi {

    @o_2("Xilnex/bypassRegistration/verify")
    h_2<OtpDetails> verifyBypassRegistration(@a_2 DeviceAuthRequest request);

    /**
     * generateBypassOtp and lookupClient take the same request type and return DeviceInfo, on
     * different paths.
     */
    @o_2("xilnex/bypassRegistration/generate")
    r_2<DeviceInfo> generateBypassOtp(@a_2 UsernameRequest2 request);


    @o_2("xilnex/client/lookup")
    r_2<DeviceInfo> lookupClient(@a_2 UsernameRequest2 request);

    @o_2("xilnex/client/lookupVerification")
    r_2<ProfileDto> lookupVerification(@a_2 DeviceAuthRequest request);

    /**
     * getCountryPhones takes no arguments and yields a list of CountryInfo.
     */
    @r8.f_2(value = "xilnex/countryPhone")
    r_2<List<CountryInfo>> getCountryPhones();


    /**
     * Result types differ by call (h_2, r_2, b_2), so changing one changes what callers receive.
     */
    @o_2(value = "accounts")
    h_2<LoginResponse> createAccount(@a_2 AuthRequest request);

    /**
     * login and loginWithCredentials share the accounts/login path and differ only in the request
     * type they send.
     */
    @o_2(value = "accounts/login")
    r_2<TokenInfo> login(@a_2 XilnexOtpRequest request);

    @o_2(value = "accounts/login")
    r_2<TokenInfo> loginWithCredentials(@a_2 LoginRequest request);

    @o_2(value = "accounts/login/loginotp")
    r_2<DeviceInfo> loginWithOtp(@a_2 XilnexAuthRequest request);

    /**
     * validateAccount takes the same LoginRequest type as loginWithCredentials, on a different
     * path.
     */
    @o_2(value = "accounts/validate")
    r_2<RegistrationInfo> validateAccount(@a_2 LoginRequest request);

    @r8.f_2(value = "tokens/validate")
    r_2<TokenInfo> validateToken(@i(value = "token") String str);

    @o_2("accounts/ValidateCustomer")
    r_2<RegistrationStatus> validateCustomer(@a_2 ProviderLinkRequest request);

    @o_2(value = "/SessionKey")
    r_2<SessionResponse> fetchSessionKey(@i(value = "token") String str, @a_2 TokenScopeRequest request);

    @r8.f_2(value = "accounts")
    r_2<UserProfile> getAccount(@i(value = "token") String str);

    @o_2(value = "accounts/Update")
    b_2 updateAccount(@i(value = "token") String str, @a_2 UserProfile request);

    @o_2(value = "accounts/ChangePassword")
    b_2 changePassword(@i(value = "token") String str, @a_2 ChangePasswordRequest request);

    /**
     * The generate step takes XilnexUsernameRequest, while verifyPasswordOtp and resetPassword
     * share AuthFlowRequest.
     */
    @o_2(value = "accounts/resetPassword/generateOtp")
    r_2<DeviceInfo> generateResetOtp(@a_2 XilnexUsernameRequest request);

    @o_2(value = "accounts/resetPassword/verifyOtp")
    b_2 verifyPasswordOtp(@a_2 AuthFlowRequest request);

    @o_2(value = "accounts/ResetPassword")
    b_2 resetPassword(@a_2 AuthFlowRequest request);

    @o_2(value = "accounts/ResendVerification")
    b_2 resendVerification(@a_2 UsernamePasswordRequest request);

    @o_2(value = "accounts/Logout")
    b_2 logout(@i(value = "token") String str);

}
