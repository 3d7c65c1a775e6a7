// Stand-in for the app's HTTPS servers (auth API), used by the start and the tests. Not product
// code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /services/consumer/mobile/auth/v1/: the users with their passwords and lockout, access and
 * refresh tokens, one-time codes sent to an outbox, the password policy and web sessions. The
 * other APIs ask it which user a bearer token belongs to.
 */
final class AuthApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    /** A token, code or session with the user it belongs to and when it stops working. */
    private static class Grant {
        final String user;
        long expiresAt;

        Grant(String user, long lifetimeSeconds) {
            this.user = user;
            this.expiresAt = System.currentTimeMillis() + lifetimeSeconds * 1000;
        }

        boolean live() {
            return System.currentTimeMillis() < expiresAt;
        }
    }

    private static final class Otp extends Grant {
        final String mobile;
        final String code;
        int wrongTries;

        Otp(String user, long lifetimeSeconds, String mobile, String code) {
            super(user, lifetimeSeconds);
            this.mobile = mobile;
            this.code = code;
        }
    }

    private final JsonObject settings;
    private final String apiKey;
    /** Users by lower-case username: {username, password, details, wrong_passwords, locked}. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    /** Live one-time codes by their current state_id. */
    private final Map<String, Otp> otps = new HashMap<>();
    /** Sent times of code requests per mobile number, for the rate limit. */
    private final Map<String, List<Long>> otpRequests = new HashMap<>();
    /** Sessions by PD-S-SESSION-ID; the grant's user field holds "user PD-ID". */
    private final Map<String, Grant> sessions = new LinkedHashMap<>();
    private final JsonArray outbox = new JsonArray();
    private final JsonArray grants = new JsonArray();
    private int tokenLifetime;

    AuthApi(JsonObject settings, JsonObject data) {
        this.settings = settings;
        this.apiKey = settings.get("api_key").getAsString();
        this.tokenLifetime = number("token_lifetime_seconds");
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject record = user.getAsJsonObject();
            record.addProperty("wrong_passwords", 0);
            record.addProperty("locked", false);
            users.put(record.get("username").getAsString().toLowerCase(), record);
        }
    }

    // Endpoints

    /** POST token: the password grant and the refresh grant. */
    void token(StubCall call) {
        Map<String, String> form = call.form();
        checkApiKey(form.get("api_key"));
        String grantType = form.get("grant_type");
        grants.add(grantType);
        if ("password".equals(grantType)) {
            JsonObject user = users.get(String.valueOf(form.get("username")).toLowerCase());
            if (user == null) {
                throw StubCall.fail(400, "Unknown User");
            }
            checkNotLocked(user);
            if (!user.get("password").getAsString().equals(form.get("password"))) {
                int wrong = user.get("wrong_passwords").getAsInt() + 1;
                user.addProperty("wrong_passwords", wrong);
                if (wrong >= number("lockout_after_wrong_passwords")) {
                    user.addProperty("locked", true);
                    throw StubCall.fail(400, "Account locked");
                }
                throw StubCall.fail(400, "Wrong Password");
            }
            user.addProperty("wrong_passwords", 0);
            call.ok(issueTokens(user.get("username").getAsString(), null));
        } else if ("refresh_token".equals(grantType)) {
            Grant refresh = refreshTokens.get(form.get("refresh_token"));
            if (refresh == null || !refresh.live()) {
                throw StubCall.fail(400, "Invalid Refresh Token");
            }
            call.ok(issueTokens(refresh.user, form.get("refresh_token")));
        } else {
            throw StubCall.fail(400, "Unsupported grant type");
        }
    }

    /** POST otp: finds the user by mobile number and date of birth and "sends" a code. */
    void requestOtp(StubCall call) {
        Map<String, String> form = call.form();
        checkApiKey(form.get("api_key"));
        String mobile = digits(form.get("mobile_number"));
        LocalDate birthDate = day(form.get("date_of_birth"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject user : users.values()) {
            JsonObject details = user.getAsJsonObject("details");
            if (mobile.equals(digits(mobileOf(details))) && birthDate != null
                    && birthDate.equals(day(details.get("date_of_birth").getAsString()))) {
                found.add(user);
            }
        }
        if (found.isEmpty()) {
            throw StubCall.fail(400, "No User Found");
        }
        if (found.size() > 1) {
            throw StubCall.fail(400, "Multiple User Found");
        }
        JsonObject user = found.get(0);
        checkNotLocked(user);

        long now = System.currentTimeMillis();
        List<Long> sent = otpRequests.computeIfAbsent(mobile, m -> new ArrayList<>());
        sent.removeIf(time -> time < now - number("otp_rate_window_seconds") * 1000L);
        if (sent.size() >= number("otp_rate_limit")) {
            throw StubCall.fail(429, "OTP Rate Limit Exceeded");
        }
        sent.add(now);

        // A new code replaces the user's earlier ones.
        String username = user.get("username").getAsString();
        otps.values().removeIf(otp -> otp.user.equals(username));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String stateId = randomId();
        otps.put(stateId, new Otp(username, number("otp_lifetime_seconds"), mobile, code));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", code);
        sms.addProperty("state_id", stateId);
        outbox.add(sms);

        JsonObject answer = new JsonObject();
        answer.addProperty("state_id", stateId);
        answer.addProperty("rate_limit_exceeded", false);
        call.ok(answer);
    }

    /** POST otp/token: a code for a state_id gives a token; a wrong one moves to a new state_id. */
    void otpToken(StubCall call) {
        Map<String, String> form = call.form();
        checkApiKey(form.get("api_key"));
        Otp otp = otps.remove(String.valueOf(form.get("state_id")));
        if (otp == null || !otp.live()) {
            throw StubCall.fail(400, "OTP Timed Out");
        }
        if (!otp.code.equals(form.get("one_time_pin"))) {
            otp.wrongTries++;
            if (otp.wrongTries >= number("otp_retry_limit")) {
                throw StubCall.fail(400, "OTP Retry Limit Exceeded");
            }
            String stateId = randomId();
            otps.put(stateId, otp);
            throw StubCall.fail(400, "Wrong OTP").with("state_id", stateId);
        }
        grants.add("otp");
        call.ok(issueTokens(otp.user, null));
    }

    /** PUT password: checks the policy and stores the new password of the token's user. */
    void password(StubCall call) {
        JsonObject user = users.get(requireUser(call).toLowerCase());
        String password = call.form().get("new_password");
        JsonObject policy = settings.getAsJsonObject("password_policy");
        if (password == null || password.length() < policy.get("min_length").getAsInt()
                || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")
                || password.equalsIgnoreCase(user.get("username").getAsString())) {
            throw StubCall.fail(400, "Supplied password does not meet policy")
                    .with("guideline", policy.get("guideline").getAsString());
        }
        user.addProperty("password", password);
        call.send(204, "application/json", new byte[0]);
    }

    /** GET session/create: starts a web session and sets its cookies. */
    void createSession(StubCall call) {
        String user = requireUser(call);
        String pdId = randomId();
        String sessionId = randomId();
        sessions.put(sessionId, new Grant(user + " " + pdId, number("session_lifetime_seconds")));
        call.setCookie("PD-ID", pdId);
        call.setCookie("PD-S-SESSION-ID", sessionId);
        JsonObject answer = new JsonObject();
        answer.addProperty("created", true);
        call.ok(answer);
    }

    /** GET session/validate: whether the cookies sent belong to a live session of the user. */
    void validateSession(StubCall call) {
        String user = requireUser(call);
        JsonObject answer = new JsonObject();
        answer.addProperty("valid", user.equals(sessionUser(call)));
        call.ok(answer);
    }

    // Used by the other APIs and the controls

    /** The user of the call's bearer token; a missing, unknown or expired token answers 401. */
    String requireUser(StubCall call) {
        Grant token = accessTokens.get(call.bearer());
        if (token == null || !token.live()) {
            throw StubCall.fail(401, "Invalid or expired access token");
        }
        return token.user;
    }

    /** The user whose live web session the call's cookies name, or null. */
    String sessionUser(StubCall call) {
        Map<String, String> cookies = call.requestCookies();
        Grant session = sessions.get(cookies.get("PD-S-SESSION-ID"));
        if (session == null || !session.live()) {
            return null;
        }
        String[] userAndPdId = session.user.split(" ");
        return userAndPdId[1].equals(cookies.get("PD-ID")) ? userAndPdId[0] : null;
    }

    /** The user whose details hold the email address (in any case), or null. */
    String userWithEmail(String email) {
        for (JsonObject user : users.values()) {
            JsonElement stored = user.getAsJsonObject("details").get("email");
            if (stored != null && stored.getAsString().equalsIgnoreCase(email)) {
                return user.get("username").getAsString();
            }
        }
        return null;
    }

    JsonObject details(String user) {
        return users.get(user.toLowerCase()).getAsJsonObject("details");
    }

    String lastOtp(String mobile) {
        String wanted = digits(mobile);
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject sms = outbox.get(i).getAsJsonObject();
            if (sms.get("mobile").getAsString().equals(wanted)) {
                return sms.get("code").getAsString();
            }
        }
        return null;
    }

    void setTokenLifetime(int seconds) {
        tokenLifetime = seconds;
    }

    void expireAccessTokens() {
        for (Grant token : accessTokens.values()) {
            token.expiresAt = 0;
        }
    }

    void expireOtps() {
        for (Otp otp : otps.values()) {
            otp.expiresAt = 0;
        }
    }

    void addState(JsonObject state) {
        JsonObject userState = new JsonObject();
        for (JsonObject user : users.values()) {
            userState.add(user.get("username").getAsString(), user.deepCopy());
        }
        state.add("users", userState);
        state.add("outbox", outbox.deepCopy());
        state.add("grants", grants.deepCopy());
        JsonArray sessionState = new JsonArray();
        for (Map.Entry<String, Grant> session : sessions.entrySet()) {
            String[] userAndPdId = session.getValue().user.split(" ");
            JsonObject entry = new JsonObject();
            entry.addProperty("user", userAndPdId[0]);
            entry.addProperty("PD-ID", userAndPdId[1]);
            entry.addProperty("PD-S-SESSION-ID", session.getKey());
            entry.addProperty("live", session.getValue().live());
            sessionState.add(entry);
        }
        state.add("sessions", sessionState);
        state.addProperty("token_lifetime_seconds", tokenLifetime);
        state.addProperty("live_access_tokens", accessTokens.values().stream().filter(Grant::live).count());
    }

    // Helpers

    /**
     * A new access token; the refresh grant keeps its refresh token (with its remaining lifetime),
     * the others get a new one.
     */
    private JsonObject issueTokens(String user, String refreshToken) {
        String accessToken = randomId();
        accessTokens.put(accessToken, new Grant(user, tokenLifetime));
        if (refreshToken == null) {
            refreshToken = randomId();
            refreshTokens.put(refreshToken, new Grant(user, number("refresh_token_lifetime_seconds")));
        }
        long refreshLeft = (refreshTokens.get(refreshToken).expiresAt - System.currentTimeMillis()) / 1000;
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", String.valueOf(tokenLifetime));
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("refresh_token_expires_in", String.valueOf(refreshLeft));
        answer.addProperty("username", user);
        return answer;
    }

    private void checkApiKey(String key) {
        if (!apiKey.equals(key)) {
            throw StubCall.fail(401, "Invalid API Key");
        }
    }

    private static void checkNotLocked(JsonObject user) {
        if (user.get("locked").getAsBoolean()) {
            throw StubCall.fail(400, "Account locked");
        }
    }

    private int number(String setting) {
        return settings.get(setting).getAsInt();
    }

    private static String mobileOf(JsonObject details) {
        JsonObject phones = details.getAsJsonObject("phone_numbers");
        JsonObject mobile = phones == null ? null : phones.getAsJsonObject("mobile");
        return mobile == null ? "" : mobile.get("number").getAsString();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    private static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String randomId() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        return id.toString();
    }
}
