/*
 * Lists the outcomes that a failed service call is reported as. It also holds the
 * error_description texts that ServiceErrorTranslator compares, ignoring case, with server error
 * bodies. Callers pick TIMEOUT and SERVICE_CANCELED from the state of the call rather than from a
 * body.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.service.exception;

public enum ServiceErrorType {

    UNKNOWN_ERROR,
    UNKNOWN_USER,
    WRONG_PASSWORD,
    ACCOUNT_LOCKED,
    //Timeout error
    TIMEOUT,
    INVALID_TOKEN,
    SERVICE_CANCELED,
    NO_CONNECTION,
    OUTAGE,
    TOKEN_EXPIRED,
    WEB_SESSION_NOT_VALID,
    WEB_SESSION_NOT_CREATED,

    OTP_USER_NOT_FOUND,
    OTP_RATE_LIMIT_EXCEEDED,
    OTP_WRONG_OTP,
    OTP_TIMED_OUT,
    OTP_RETRY_LIMIT_EXCEEDED,
    INVALID_PASSWORD;

    public static final String INVALID_PASSWORD_KEY = "Supplied password does not meet policy";
    public static final String UNKNOWN_USER_KEY = "Unknown User";
    public static final String WRONG_PASSWORD_KEY = "Wrong Password";
    public static final String ACCOUNT_LOCKED_KEY = "Account locked";
    public static final String OTP_WRONG_OTP_KEY = "Wrong OTP";
    public static final String OTP_TIMED_OUT_KEY = "OTP Timed Out";
    public static final String OTP_RETRY_LIMIT_EXCEEDED_KEY = "OTP Retry Limit Exceeded";
    public static final String OTP_USER_NOT_FOUND_KEY = "No User Found";
    public static final String OTP_MULTIPLE_USER_FOUND_KEY = "Multiple User Found";
    public static final String OTP_RATE_LIMIT_EXCEEDED_KEY = "OTP Rate Limit Exceeded";

    /**
     * This text is not compared as a whole description: the translator looks for it anywhere in
     * the printed body map.
     */
    public static final String INVALID_REFRESH_TOKEN_KEY = "Invalid Refresh Token";

    /**
     * Each constant has one slot, shared by every use of that constant. The translator writes only
     * INVALID_PASSWORD's slot, with the password guideline.
     */
    private String data[] = new String[1];

    public String[] getData() {
        return data;
    }
}
