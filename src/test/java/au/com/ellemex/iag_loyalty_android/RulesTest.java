/*
 * Checks, without driving any screen, the rules that start-up and service code rest on: PIN-keyed
 * password encryption, the mapping of error responses to ServiceErrorType, taking a one-time code
 * out of SMS text, and reading dates in each server format. Each test builds its inputs directly
 * and calls the app class, then compares the result; only the encryption and SMS tests use the
 * Robolectric application, for its secure settings and string resources. The shared translator is
 * stateless as far as these tests use it, so the order of calls within a test does not matter.
 */
package au.com.ellemex.iag_loyalty_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.Settings;

import au.com.ellemex.iag_loyalty_android.NRMA.service.Gson.GsonFactory;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorTranslator;
import au.com.ellemex.iag_loyalty_android.NRMA.service.exception.ServiceErrorType;
import au.com.ellemex.iag_loyalty_android.NRMA.service.manager.PasswordEncryptionManager;
import au.com.ellemex.iag_loyalty_android.NRMA.service.utils.StringUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** The rules the start-up and service code rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * One translator serves every error-mapping test; each call reads only the response it is
     * handed.
     */
    private final ServiceErrorTranslator translator = new ServiceErrorTranslator();

    /**
     * Builds a failed Retrofit response with the given HTTP status and a JSON media type, the form
     * in which the translator methods receive error answers.
     */
    private static Response<Object> error(int code, String body) {
        return Response.error(code, ResponseBody.create(MediaType.get("application/json"), body));
    }

    /**
     * Wraps a description in the OAuth error shape so each case varies only error_description; the
     * text is put in unescaped, so it must not contain a quote or backslash.
     */
    private static String described(String description) {
        return "{\"error\":\"invalid_grant\",\"error_description\":\"" + description + "\"}";
    }

    @Test
    public void passwordIsEncryptedWithThePinAndOnlyThatPinDecryptsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // encryptPassword takes the device id as an argument while decryptPassword reads it from
        // the Context, so the same value is written to ANDROID_ID here; with different ids the
        // right PIN would not decrypt.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "979b70e444b86aa5");
        PasswordEncryptionManager manager = new PasswordEncryptionManager();

        String encrypted = manager.encryptPassword("979b70e444b86aa5", "1357", "Sunshine12");

        assertNotEquals("Sunshine12", encrypted);
        assertEquals("Sunshine12", manager.decryptPassword(context, "1357", encrypted));
        // A wrong PIN over the same ciphertext yields null rather than garbled text.
        assertNull(manager.decryptPassword(context, "7531", encrypted));
    }

    @Test
    public void oauthErrorsAreMappedFromTheDescriptionThenTheStatus() {
        // The description is matched without regard to case, as "account LOCKED" shows.
        assertEquals(ServiceErrorType.WRONG_PASSWORD, translator.getOauthServiceErrorType(error(400, described("Wrong Password"))));
        assertEquals(ServiceErrorType.ACCOUNT_LOCKED, translator.getOauthServiceErrorType(error(401, described("account LOCKED"))));
        assertEquals(ServiceErrorType.OTP_TIMED_OUT, translator.getOauthServiceErrorType(error(400, described("OTP Timed Out"))));
        // The status narrows the match: the same "Invalid Refresh Token" gives INVALID_TOKEN under
        // 400 but UNKNOWN_ERROR under 401, while 503 gives OUTAGE whatever the description says.
        assertEquals(ServiceErrorType.INVALID_TOKEN, translator.getOauthServiceErrorType(error(400, described("Invalid Refresh Token"))));
        assertEquals(ServiceErrorType.UNKNOWN_ERROR, translator.getOauthServiceErrorType(error(401, described("Invalid Refresh Token"))));
        assertEquals(ServiceErrorType.OUTAGE, translator.getOauthServiceErrorType(error(503, described("Wrong Password"))));
        // A body that is not JSON does not throw; it falls through to UNKNOWN_ERROR.
        assertEquals(ServiceErrorType.UNKNOWN_ERROR, translator.getOauthServiceErrorType(error(500, "not json")));
    }

    @Test
    public void otpAndPasswordPolicyErrorsAreMapped() {
        assertEquals(ServiceErrorType.OTP_USER_NOT_FOUND, translator.getGenerateOtpErrorType(error(400, described("Multiple User Found"))));
        assertEquals(ServiceErrorType.OTP_RATE_LIMIT_EXCEEDED, translator.getGenerateOtpErrorType(error(429, described("OTP Rate Limit Exceeded"))));
        // "No User Found" under 401 is not taken as OTP_USER_NOT_FOUND, though "Multiple User
        // Found" under 400 is.
        assertEquals(ServiceErrorType.UNKNOWN_ERROR, translator.getGenerateOtpErrorType(error(401, described("No User Found"))));

        // The policy guideline in the body is carried on the returned type as getData()[0], beside
        // the INVALID_PASSWORD kind.
        ServiceErrorType policy = translator.getUpdatePasswordServiceErrorType(error(400,
                "{\"error_description\":\"Supplied password does not meet policy\",\"guideline\":\"Use 8 or more characters\"}"));
        assertEquals(ServiceErrorType.INVALID_PASSWORD, policy);
        assertEquals("Use 8 or more characters", policy.getData()[0]);
        // An empty JSON object under 401 still maps, by its status alone, to TOKEN_EXPIRED.
        assertEquals(ServiceErrorType.TOKEN_EXPIRED, translator.getUpdatePasswordServiceErrorType(error(401, "{}")));
    }

    @Test
    public void oneTimeCodeIsTakenFromTheSmsText() {
        Context context = RuntimeEnvironment.getApplication();
        String prefix = context.getString(R.string.login_otp_sms_prefix);
        String suffix = context.getString(R.string.login_otp_sms_sufix);

        // The code is returned only when both resource strings surround it; leaving out either the
        // prefix or the suffix gives null.
        assertEquals("482913", StringUtils.extractOTP(prefix + " 482913" + suffix, context));
        assertNull(StringUtils.extractOTP("482913" + suffix, context));
        assertNull(StringUtils.extractOTP(prefix + " 482913", context));
    }

    @Test
    public void datesAreReadInEachServerFormatAndWrittenBackToTheSameDay() throws Exception {
        Gson gson = GsonFactory.getGsonInstance();
        Date expected = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("1985-03-14");

        // Day-first, ISO and long month formats all parse to the same Date at midnight in the
        // default zone.
        assertEquals(expected, gson.fromJson("\"14/03/1985\"", Date.class));
        assertEquals(expected, gson.fromJson("\"1985-03-14\"", Date.class));
        assertEquals(expected, gson.fromJson("\"Mar 14, 1985 00:00:00\"", Date.class));
        // Text in no known format gives null rather than an exception.
        assertNull(gson.fromJson("\"the fourteenth\"", Date.class));
        // Writing a Date and reading it back gives the same instant, so the written form is one
        // the reader accepts.
        assertEquals(expected, gson.fromJson(gson.toJson(expected), Date.class));
    }
}
