// Stands in for the loyalty backend (test and start-example server): the paths of the app's
// AuthApi (accounts/..., xilnex/..., Xilnex/..., tokens/validate, /SessionKey).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuthRoutes {
    private final LoyaltyState state;

    AuthRoutes(LoyaltyState state) {
        this.state = state;
    }

    /** accounts, accounts/... */
    Object accounts(Call call) {
        switch (call.method + " " + call.path) {
            case "POST ":
                return createAccount(call);
            case "GET ":
                return state.memberFor(call.header("token")).toProfileJson();
            case "POST validate":
                return validate(call);
            case "POST login":
                return login(call);
            case "POST login/loginotp":
                return loginOtp(call);
            case "POST ValidateCustomer":
                return validateCustomer(call);
            case "POST Update":
                state.memberFor(call.header("token")).applyProfile(call.body());
                return null;
            case "POST ChangePassword":
                return changePassword(call);
            case "POST resetPassword/generateOtp":
                return generateResetOtp(call);
            case "POST resetPassword/verifyOtp":
                state.checkOtp(call.requireString("otp", "username"), call.bodyString("otp", "serialNumber"),
                        call.bodyString("otp", "code"), "RESET_PASSWORD", false);
                return null;
            case "POST ResetPassword":
                return resetPassword(call);
            case "POST ResendVerification":
                return resendVerification(call);
            case "POST Logout":
                state.revoke(call.header("token"));
                return null;
            default:
                throw ApiException.notFound("No such path: accounts/" + call.path);
        }
    }

    /** xilnex/... and Xilnex/... */
    Object xilnex(Call call) {
        switch (call.method + " " + call.path) {
            case "GET countryPhone":
                return state.countries;
            case "POST bypassRegistration/generate":
                return generateBypassOtp(call);
            case "POST bypassRegistration/verify":
                return verifyBypassRegistration(call);
            case "POST client/lookup":
                return lookupClient(call);
            case "POST client/lookupVerification":
                return lookupVerification(call);
            default:
                throw ApiException.notFound("No such path: xilnex/" + call.path);
        }
    }

    /** tokens/validate: the TokenInfo of a live token. */
    Object tokens(Call call) {
        if (!call.is("GET", "validate")) {
            throw ApiException.notFound("No such path: tokens/" + call.path);
        }
        return state.tokenInfo(state.session(call.header("token")));
    }

    /** /SessionKey: a key for a web page (accessScope) that lasts tokenValidInMinute minutes. */
    Object sessionKey(Call call) {
        if (!call.is("POST", "")) {
            throw ApiException.notFound("No such path: SessionKey/" + call.path);
        }
        LoyaltyState.Session session = state.session(call.header("token"));
        call.requireString("accessScope");
        String minutes = call.bodyString("tokenValidInMinute");
        JsonObject json = new JsonObject();
        json.addProperty("sessionKey", state.issueSessionKey(session, minutes == null ? 90 : Integer.parseInt(minutes)));
        return json;
    }

    private Object validate(Call call) {
        String provider = provider(call);
        boolean registered;
        if ("FACEBOOK".equals(provider)) {
            registered = facebookMember(call.requireString("facebook", "username")) != null;
        } else {
            registered = state.registeredMember(call.requireString("xilnex", "username")) != null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("authProvider", provider);
        json.addProperty("registered", registered);
        return json;
    }

    private Object login(Call call) {
        if ("FACEBOOK".equals(provider(call))) {
            Member member = facebookMember(call.requireString("facebook", "username"));
            if (member == null) {
                throw ApiException.badRequest("Account not found");
            }
            return state.issueToken(member, "FACEBOOK");
        }
        String username = call.requireString("xilnex", "username");
        if (call.bodyString("xilnex", "otp") != null) {
            LoyaltyState.Otp otp = state.checkOtp(username, call.bodyString("xilnex", "serial"),
                    call.bodyString("xilnex", "otp"), "LOGIN", true);
            return state.issueToken(otp.member, "OTP");
        }
        Member member = state.registeredMember(username);
        if (member == null || member.password == null || !member.password.equals(call.bodyString("xilnex", "password"))) {
            throw ApiException.badRequest("Invalid username or password");
        }
        if (!member.verified) {
            throw ApiException.badRequest("Account is not verified");
        }
        return state.issueToken(member, "XILNEX");
    }

    private Object loginOtp(Call call) {
        String username = call.requireString("xilnex", "username");
        Member member = state.registeredMember(username);
        if (member == null) {
            throw ApiException.badRequest("Account not found");
        }
        return deviceInfo(state.sendOtp(username, "LOGIN", member, username));
    }

    private Object validateCustomer(Call call) {
        String username = call.requireString("xilnex", "username");
        Member member = state.member(username);
        JsonObject json = new JsonObject();
        json.addProperty("authProvider", provider(call));
        json.addProperty("xilnexClientId", member == null ? 0 : member.clientId);
        json.addProperty("registered", member != null && member.registered);
        return json;
    }

    private Object createAccount(Call call) {
        String provider = provider(call);
        JsonElement sentProfile = call.body().get("profile");
        String token = call.bodyString("otp", "otpVerifiedToken");
        String username;
        String password = null;
        String facebookId = null;
        if ("FACEBOOK".equals(provider)) {
            facebookId = call.requireString("facebook", "username");
            username = facebookId;
            if (facebookMember(facebookId) != null) {
                throw ApiException.badRequest("Account already activated");
            }
        } else {
            username = call.requireString("xilnex", "username");
            password = call.requireString("xilnex", "password");
            if (state.registeredMember(username) != null) {
                throw ApiException.badRequest("Account already activated");
            }
        }
        boolean email = username.contains("@");
        LoyaltyState.Verified verified = null;
        if (token != null) {
            verified = state.takeVerified(token);
            if (!verified.username.equalsIgnoreCase(username)) {
                throw ApiException.badRequest("The verified number does not match the account");
            }
        } else if (facebookId == null && !email) {
            throw ApiException.badRequest("Please verify your phone number first");
        }
        Member member = verified != null && verified.member != null ? verified.member : state.newMember();
        if (member.registered) {
            throw ApiException.badRequest("Account already activated");
        }
        if (sentProfile != null && sentProfile.isJsonObject()) {
            member.applyProfile(sentProfile.getAsJsonObject());
            // The outlet the member registers at is kept; a later update cannot change it.
            String outlet = Call.string(sentProfile.getAsJsonObject(), "createdOutlet");
            if (outlet != null) {
                member.profile.addProperty("createdOutlet", outlet);
            }
        }
        // A phone sign-up's form sends an empty contact number: the number is the one it registers with.
        if (facebookId == null && email && member.email() == null) {
            member.profile.addProperty("email", username);
        } else if (facebookId == null && !email && (member.contactNumber() == null || member.contactNumber().isEmpty())) {
            member.profile.addProperty("contactNumber", username);
        }
        member.username = username;
        member.password = password;
        member.facebookId = facebookId;
        member.registered = true;
        member.verified = facebookId != null || verified != null;
        JsonObject json = new JsonObject();
        if (member.verified) {
            json.add("tokenInfo", state.issueToken(member, facebookId != null ? "FACEBOOK" : "XILNEX"));
        } else {
            state.send(username, "Welcome! Please verify your email address with the link in this mail.", null);
        }
        return json;
    }

    private Object changePassword(Call call) {
        Member member = state.memberFor(call.header("token"));
        if (member.password == null || !member.password.equals(call.bodyString("oldPassword"))) {
            throw ApiException.badRequest("Current password is incorrect");
        }
        member.password = call.requireString("newPassword");
        return null;
    }

    private Object generateResetOtp(Call call) {
        String username = call.requireString("xilnex", "username");
        Member member = state.registeredMember(username);
        if (member == null) {
            throw ApiException.badRequest("Account not found");
        }
        return deviceInfo(state.sendOtp(username, "RESET_PASSWORD", member, username));
    }

    /** By OTP (otp + changePassword), or by email link (a bare username). */
    private Object resetPassword(Call call) {
        if (call.bodyString("otp", "code") != null) {
            LoyaltyState.Otp otp = state.checkOtp(call.requireString("otp", "username"),
                    call.bodyString("otp", "serialNumber"), call.bodyString("otp", "code"), "RESET_PASSWORD", true);
            otp.member.password = call.requireString("changePassword", "newPassword");
            state.revokeAll(otp.member);
            return null;
        }
        String username = call.requireString("username");
        Member member = state.registeredMember(username);
        if (member == null) {
            throw ApiException.badRequest("Account not found");
        }
        state.send(username, "Follow the link in this mail to reset your password.", null);
        return null;
    }

    private Object resendVerification(Call call) {
        String username = call.requireString("username");
        Member member = state.registeredMember(username);
        if (member == null) {
            throw ApiException.badRequest("Account not found");
        }
        if (member.verified) {
            throw ApiException.badRequest("Account is already verified");
        }
        state.send(username, "Please verify your email address with the link in this mail.", null);
        return null;
    }

    private Object generateBypassOtp(Call call) {
        String username = call.requireString("username");
        if (state.registeredMember(username) != null) {
            throw ApiException.badRequest("Account already activated");
        }
        return deviceInfo(state.sendOtp(username, "REGISTRATION", null, username));
    }

    private Object verifyBypassRegistration(Call call) {
        String username = call.requireString("username");
        LoyaltyState.Otp otp = state.checkOtp(username, call.bodyString("serialNumber"), call.bodyString("code"),
                "REGISTRATION", true);
        // A POS customer with this number (not yet in the app) is bound when the account is made.
        Member customer = state.member(username);
        JsonObject json = new JsonObject();
        json.addProperty("identifier", username);
        json.addProperty("purpose", otp.purpose);
        json.addProperty("contactNumber", username);
        json.addProperty("serial", otp.serial);
        json.addProperty("serialLength", LoyaltyState.SERIAL_LENGTH);
        json.addProperty("code", otp.code);
        json.addProperty("codeLength", LoyaltyState.CODE_LENGTH);
        json.addProperty("bypassAccountRegistration", true);
        json.addProperty("otpVerifiedToken", state.verifiedToken(username,
                customer != null && !customer.registered ? customer : null));
        return json;
    }

    private Object lookupClient(Call call) {
        String username = call.requireString("username");
        String value = first(call, "lookupValue");
        String selection = first(call, "lookupSelection");
        Member customer = state.lookupClient(selection, value);
        if (customer == null) {
            throw ApiException.badRequest("No membership record found");
        }
        if (customer.registered) {
            throw ApiException.badRequest("Account already activated");
        }
        String sendTo = "EMAIL".equals(selection) ? customer.email() : customer.contactNumber();
        return deviceInfo(state.sendOtp(username, "LOOKUP", customer, sendTo));
    }

    /** The bound customer's profile (UserProfile keys) plus the otpVerifiedToken that registration spends. */
    private Object lookupVerification(Call call) {
        String username = call.requireString("username");
        LoyaltyState.Otp otp = state.checkOtp(username, call.bodyString("serialNumber"), call.bodyString("code"),
                "LOOKUP", true);
        JsonObject json = otp.member.toProfileJson();
        json.addProperty("otpVerifiedToken", state.verifiedToken(username, otp.member));
        return json;
    }

    private Member facebookMember(String facebookId) {
        for (Member member : state.members) {
            if (member.registered && facebookId.equals(member.facebookId)) {
                return member;
            }
        }
        return null;
    }

    private static String provider(Call call) {
        String provider = call.bodyString("authProvider");
        return provider == null ? "XILNEX" : provider;
    }

    /** The first entry of xLookup's array under key. */
    private static String first(Call call, String key) {
        JsonElement lookup = call.body().get("xLookup");
        JsonElement values = lookup != null && lookup.isJsonObject() ? lookup.getAsJsonObject().get(key) : null;
        if (values == null || !values.isJsonArray() || ((JsonArray) values).size() == 0
                || ((JsonArray) values).get(0).isJsonNull()) {
            throw ApiException.badRequest("xLookup." + key + " is required");
        }
        return ((JsonArray) values).get(0).getAsString().trim();
    }

    private static JsonObject deviceInfo(LoyaltyState.Otp otp) {
        JsonObject json = new JsonObject();
        json.addProperty("username", otp.username);
        json.addProperty("serialNumber", otp.serial);
        return json;
    }
}
