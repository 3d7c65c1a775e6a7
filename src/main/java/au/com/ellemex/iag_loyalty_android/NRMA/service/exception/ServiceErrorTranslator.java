/*
 * Turns failed Retrofit responses into ServiceErrorType values, with one public method per kind of
 * call. Each method reads the HTTP status first. For some statuses it parses the JSON error body
 * through getErrorBodyMap and compares its error_description text, ignoring case, with the keys on
 * ServiceErrorType. Every method that takes a Response and returns a type maps 503 to OUTAGE and
 * falls back to UNKNOWN_ERROR. The password method also writes the server's guideline into
 * INVALID_PASSWORD's shared data slot.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ServiceErrorTranslator {

    private static final String ERROR_DESCRIPTION = "error_description";

    /**
     * Reads the error body as a string and parses it into a raw Map with the shared Gson instance.
     * Any exception, such as a missing body or malformed JSON, is printed and becomes an empty
     * map. Callers then find no error_description and fall back to their default type.
     */
    public static Map getErrorBodyMap(Response<?> response) {
        try {
            Gson gson = GsonFactory.getGsonInstance();
            Map value = gson.fromJson(response.errorBody().string(), Map.class);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    /**
     * Decides from the status code alone and never reads the body. 401 gives TOKEN_EXPIRED, 503
     * gives OUTAGE, and any other code gives UNKNOWN_ERROR.
     */
    public ServiceErrorType getCustomerSummaryServiceErrorType(Response<?> response){
        ServiceErrorType result;
        int code = response.code();

        switch (code) {
            case 401:
                result = ServiceErrorType.TOKEN_EXPIRED;
                break;
            case 503:
                result = ServiceErrorType.OUTAGE;
                break;
            default:
                result = ServiceErrorType.UNKNOWN_ERROR;
        }
        return result;
    }

    public ServiceErrorType getUpdatePasswordServiceErrorType(Response<?> response) {
        ServiceErrorType result;
        int code = response.code();
        switch (code) {
            case 400:
                // Only a 400 has its body parsed. A missing or non-matching error_description
                // yields UNKNOWN_ERROR, and so does the empty map left by a parse failure.
                Map value = getErrorBodyMap(response);
                if (value == null) {
                    result = ServiceErrorType.UNKNOWN_ERROR;
                } else {
                    if (ServiceErrorType.INVALID_PASSWORD_KEY.equalsIgnoreCase((String) value.get(ERROR_DESCRIPTION))) {
                        String data = (String) value.get("guideline");
                        result = ServiceErrorType.INVALID_PASSWORD;
                        // The guideline text, null when absent, is stored in the single
                        // INVALID_PASSWORD constant. It replaces whatever an earlier call put
                        // there and is seen by every holder of that constant.
                        result.getData()[0] = data;
                    } else {
                        result = ServiceErrorType.UNKNOWN_ERROR;
                    }
                }
                break;
            case 401:
                result = ServiceErrorType.TOKEN_EXPIRED;
                break;
            case 503:
                result = ServiceErrorType.OUTAGE;
                break;
            default:
                result = ServiceErrorType.UNKNOWN_ERROR;
        }
        return result;
    }

    private ServiceErrorType getUpdatePasswordTypeFromKey(String key) {
        ServiceErrorType serviceErrorType = null;
        if (ServiceErrorType.INVALID_PASSWORD_KEY.equalsIgnoreCase(key)) {
            ServiceErrorType.INVALID_PASSWORD.getData()[0] = "";
            serviceErrorType = ServiceErrorType.UNKNOWN_USER;
        } else if (ServiceErrorType.WRONG_PASSWORD_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.WRONG_PASSWORD;
        } else if (ServiceErrorType.ACCOUNT_LOCKED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.ACCOUNT_LOCKED;
        } else if (ServiceErrorType.OTP_WRONG_OTP_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_WRONG_OTP;
        } else if (ServiceErrorType.OTP_TIMED_OUT_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_TIMED_OUT;
        } else if (ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED;
        }
        return serviceErrorType;
    }

    public ServiceErrorType getOauthServiceErrorType(Response<?> response) {
        return getOauthServiceErrorType(response, null);
    }

    /**
     * When outputMap is given, every field of the parsed body is copied into it, so the caller can
     * read fields beyond error_description.
     */
    public ServiceErrorType getOauthServiceErrorType(Response<?> response, Map outputMap) {
        ServiceErrorType serviceErrorType = null;
        int code = response.code();
        // A 503 is answered without reading the body, so outputMap stays unchanged in that case.
        if (code == 503) {
            serviceErrorType = ServiceErrorType.OUTAGE;
        } else {
            Map errorBodyMap = getErrorBodyMap(response);
            if (outputMap != null && errorBodyMap != null) {
                outputMap.putAll(errorBodyMap);
            }
            // The key lookup runs before any status check, so a recognised error_description wins
            // for any non-503 code. For example, a 401 whose description is Wrong Password gives
            // WRONG_PASSWORD.
            if (errorBodyMap != null) {
                String key = (String) errorBodyMap.get(ERROR_DESCRIPTION);
                serviceErrorType = getOauthErrorTypeFromKey(key);
            }
            if (serviceErrorType == null) {
                switch (code) {
                    case 400:
                        if (errorBodyMap != null) {
                            String responseContainsErrorBodyMap = errorBodyMap.toString();
                            // Searches the text of the whole map, in any field and
                            // case-sensitively. A 400 whose error_description is Invalid Refresh
                            // Token matches no key above, then matches here and gives
                            // INVALID_TOKEN.
                            if (responseContainsErrorBodyMap.contains(ServiceErrorType.INVALID_REFRESH_TOKEN_KEY)) {  // "Invalid Refresh Token"
                                serviceErrorType = ServiceErrorType.INVALID_TOKEN;
                            }
                        }
                        break;
                }
            }
        }
        // Any other code, 401 included, ends as UNKNOWN_ERROR, and so does a 400 without that
        // text.
        return serviceErrorType != null ? serviceErrorType : ServiceErrorType.UNKNOWN_ERROR;
    }

    /**
     * Compares ignoring case. Returns null for a null or unrecognised key, which sends the caller
     * to its status-based fallback.
     */
    private ServiceErrorType getOauthErrorTypeFromKey(String key) {
        ServiceErrorType serviceErrorType = null;
        if (ServiceErrorType.UNKNOWN_USER_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.UNKNOWN_USER;
        } else if (ServiceErrorType.WRONG_PASSWORD_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.WRONG_PASSWORD;
        } else if (ServiceErrorType.ACCOUNT_LOCKED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.ACCOUNT_LOCKED;
        } else if (ServiceErrorType.OTP_WRONG_OTP_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_WRONG_OTP;
        } else if (ServiceErrorType.OTP_TIMED_OUT_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_TIMED_OUT;
        } else if (ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_RETRY_LIMIT_EXCEEDED;
        }
        return serviceErrorType;
    }

    public ServiceErrorType getGenerateOtpErrorType(Response<?> response) {
        ServiceErrorType serviceErrorType = null;
        int code = response.code();
        // Only 400 and 429 are checked for a body key, and an unrecognised key still resolves to
        // UNKNOWN_ERROR.
        if (code == 400 || code == 429) {
            Map errorBodyMap = getErrorBodyMap(response);
            if (errorBodyMap != null) {
                String key = (String) errorBodyMap.get(ERROR_DESCRIPTION);
                serviceErrorType = getGenerateOTPErrorTypeFromKey(key);
            }
            if (serviceErrorType == null) {
                serviceErrorType = ServiceErrorType.UNKNOWN_ERROR;
            }
        } else if (code == 503) {
            serviceErrorType = ServiceErrorType.OUTAGE;
        } else {
            serviceErrorType = ServiceErrorType.UNKNOWN_ERROR;
        }
        return serviceErrorType;
    }


    private ServiceErrorType getGenerateOTPErrorTypeFromKey(String key) {
        ServiceErrorType serviceErrorType = null;
        // No User Found and Multiple User Found both become OTP_USER_NOT_FOUND. Returns null when
        // nothing matches.
        if (ServiceErrorType.OTP_USER_NOT_FOUND_KEY.equalsIgnoreCase(key) || ServiceErrorType.OTP_MULTIPLE_USER_FOUND_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_USER_NOT_FOUND;
        } else if (ServiceErrorType.OTP_RATE_LIMIT_EXCEEDED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.OTP_RATE_LIMIT_EXCEEDED;
        } else if (ServiceErrorType.ACCOUNT_LOCKED_KEY.equalsIgnoreCase(key)) {
            serviceErrorType = ServiceErrorType.ACCOUNT_LOCKED;
        }
        return serviceErrorType;
    }


}
