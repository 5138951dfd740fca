// Stands in for the backend's account API (the app's PhoneVerificationService): accounts by phone with an OTP sent
// by SMS (the SMS gateway's stand-in prints the code on the console and keeps it for lastOtp), passwords, access and
// refresh tokens, profiles, and Google sign-in with an ID token from the Google sign-in stand-in (an unsigned JWT
// whose payload names the account and carries a nonce this server issued). State lives in memory for the run.
package backend;

import static backend.BackendStandIn.error;
import static backend.BackendStandIn.form;
import static backend.BackendStandIn.json;
import static backend.BackendStandIn.text;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class AccountEndpoints {
    private static final Duration OTP_LIFETIME = Duration.ofSeconds(120);
    private static final Duration VERIFICATION_LIFETIME = Duration.ofMinutes(10);

    static final class Account {
        final long id;
        String phone;
        String googleSubject;
        String email;
        String name;
        String salt;
        String passwordHash;

        Account(long id) {
            this.id = id;
        }
    }

    /** A code, a verification token or an access token: what it is for, and until when. */
    private record Grant(String subject, Instant expiresAt) {
        boolean lapsed() {
            return !Instant.now().isBefore(expiresAt);
        }
    }

    private final Duration accessTokenLifetime;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Grant> otps = new HashMap<>();
    private final Map<String, String> lastTexted = new HashMap<>();
    private final Map<String, Grant> verificationTokens = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Set<String> unusedNonces = new HashSet<>();
    private long nextId = 1001;

    AccountEndpoints(Duration accessTokenLifetime) {
        this.accessTokenLifetime = accessTokenLifetime;
    }

    /** "0912345678" and "84912345678" become "+84912345678", as the app's normalizePhone does. */
    static String normalizePhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[\\s-]", "");
        if (digits.startsWith("0")) {
            return "+84" + digits.substring(1);
        }
        return digits.startsWith("84") ? "+" + digits : digits;
    }

    /** The OTP challenge id the app computes from the phone number it was sent to (AccountSessionManager). */
    static long requestId(String phone) {
        long hashed = phone.hashCode() & Long.MAX_VALUE;
        return hashed < 1L ? 1L : hashed;
    }

    /** The password rule: 8 to 128 characters with a letter and a digit (the app's Validators.validatePassword). */
    static boolean meetsPolicy(String password) {
        return password != null && password.length() >= 8 && password.length() <= 128
                && password.chars().anyMatch(Character::isLetter) && password.chars().anyMatch(Character::isDigit);
    }

    String lastOtp(String phone) {
        return lastTexted.get(normalizePhone(phone));
    }

    private Account byPhone(String phone) {
        return accounts.values().stream().filter(a -> phone.equals(a.phone)).findFirst().orElse(null);
    }

    private Account create() {
        Account account = new Account(nextId++);
        accounts.put(account.id, account);
        return account;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(Account account, String password) {
        account.salt = randomToken();
        account.passwordHash = hash(account.salt, password);
    }

    private boolean passwordMatches(Account account, String password) {
        return account.passwordHash != null && password != null
                && account.passwordHash.equals(hash(account.salt, password));
    }

    /** New access and refresh tokens for [account], as AuthResponse. */
    private Map<String, Object> signIn(Account account) {
        String accessToken = randomToken();
        String refreshToken = randomToken();
        accessTokens.put(accessToken, new Grant(String.valueOf(account.id), Instant.now().plus(accessTokenLifetime)));
        refreshTokens.put(refreshToken, account.id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("customer_id", account.id);
        body.put("access_token", accessToken);
        body.put("refresh_token", refreshToken);
        return body;
    }

    /**
     * The account of the request's "Authorization: Bearer" access token; when it is unknown or lapsed, answers 401
     * and gives null.
     */
    Account bearer(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Grant grant = header == null || !header.startsWith("Bearer ") ? null : accessTokens.get(header.substring(7));
        Account account = grant == null || grant.lapsed() ? null : accounts.get(Long.parseLong(grant.subject()));
        if (account == null) {
            error(exchange, 401, "UNAUTHORIZED", "Access token unknown or expired");
        }
        return account;
    }

    // GET v1/auth/phone/status?phone -> AccountStatusDto
    void phoneStatus(HttpExchange exchange) throws IOException {
        String phone = normalizePhone(BackendStandIn.query(exchange).get("phone"));
        Account account = byPhone(phone);
        Grant otp = otps.get(phone);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("customer_id", account == null ? 0L : account.id);
        body.put("is_update_password", account != null && account.passwordHash != null);
        if (otp != null && !otp.lapsed()) {
            body.put("otp_time_expired", Duration.between(Instant.now(), otp.expiresAt()).toSeconds());
        }
        json(exchange, 200, body);
    }

    // POST v1/auth/otp (phone) -> PhoneOtpDto
    void requestOtp(HttpExchange exchange) throws IOException {
        String phone = normalizePhone(form(exchange).get("phone"));
        if (phone.isEmpty()) {
            error(exchange, 400, "PHONE_REQUIRED", "A phone number is required");
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(phone, new Grant(code, Instant.now().plus(OTP_LIFETIME)));
        lastTexted.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": your code is " + code);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("phone_number", phone);
        body.put("phone_country_code", "+84");
        body.put("otp_time_expired", OTP_LIFETIME.toSeconds());
        json(exchange, 200, body);
    }

    // POST v1/auth/otp/check (request_id, phone, otp) -> the verification token, a JSON string
    void checkOtp(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        String phone = normalizePhone(fields.get("phone"));
        Grant otp = otps.get(phone);
        if (otp == null || !String.valueOf(requestId(phone)).equals(fields.get("request_id"))) {
            error(exchange, 400, "OTP_REQUEST_NOT_FOUND", "No code was sent for this request");
        } else if (otp.lapsed()) {
            error(exchange, 400, "OTP_EXPIRED", "The code has expired");
        } else if (!otp.subject().equals(fields.get("otp"))) {
            error(exchange, 400, "OTP_INCORRECT", "The code is incorrect");
        } else {
            otps.remove(phone);
            String token = randomToken();
            verificationTokens.put(token, new Grant(phone, Instant.now().plus(VERIFICATION_LIFETIME)));
            json(exchange, 200, token);
        }
    }

    // POST v1/auth/password/setup {verification_token, password} -> AuthResponse (creates or resets the account)
    void setupPassword(HttpExchange exchange) throws IOException {
        JsonObject request = BackendStandIn.jsonBody(exchange);
        String token = text(request, "verification_token");
        String password = text(request, "password");
        Grant verification = verificationTokens.get(token);
        if (verification == null || verification.lapsed()) {
            error(exchange, 400, "VERIFICATION_TOKEN_INVALID", "Verify the phone number again");
            return;
        }
        if (!meetsPolicy(password)) {
            error(exchange, 400, "PASSWORD_POLICY_VIOLATION", "8 to 128 characters with a letter and a digit");
            return;
        }
        verificationTokens.remove(token);
        Account account = byPhone(verification.subject());
        if (account == null) {
            account = create();
            account.phone = verification.subject();
        }
        setPassword(account, password);
        json(exchange, 200, signIn(account));
    }

    // POST v1/auth/login (phone, password) -> AuthResponse
    void login(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        Account account = byPhone(normalizePhone(fields.get("phone")));
        if (account == null || !passwordMatches(account, fields.get("password"))) {
            error(exchange, 401, "INVALID_CREDENTIALS", "Phone number or password is incorrect");
            return;
        }
        json(exchange, 200, signIn(account));
    }

    // POST v1/auth/refresh (refresh_token) -> AuthResponse with new tokens; an unknown or used one answers 644
    void refresh(HttpExchange exchange) throws IOException {
        Long accountId = refreshTokens.remove(form(exchange).get("refresh_token"));
        Account account = accountId == null ? null : accounts.get(accountId);
        if (account == null) {
            error(exchange, 644, "SESSION_REVOKED", "The session has ended");
            return;
        }
        json(exchange, 200, signIn(account));
    }

    // GET v1/auth/google/nonce -> GoogleNonceDto
    void googleNonce(HttpExchange exchange) throws IOException {
        String nonce = randomToken();
        unusedNonces.add(nonce);
        json(exchange, 200, Map.of("nonce", nonce));
    }

    // POST v1/auth/google {id_token, nonce} -> AuthResponse for the account the token names (created if new)
    void googleSignIn(HttpExchange exchange) throws IOException {
        JsonObject request = BackendStandIn.jsonBody(exchange);
        JsonObject claims;
        try {
            String[] parts = request.get("id_token").getAsString().split("\\.");
            claims = BackendStandIn.GSON.fromJson(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            error(exchange, 401, "ID_TOKEN_INVALID", "The ID token can't be read");
            return;
        }
        String nonce = text(claims, "nonce");
        boolean sameNonce = !request.has("nonce") || request.get("nonce").getAsString().equals(nonce);
        if (!sameNonce || !unusedNonces.remove(nonce) || !claims.has("sub")) {
            error(exchange, 401, "NONCE_INVALID", "The ID token's nonce was not issued here or was used");
            return;
        }
        String subject = claims.get("sub").getAsString();
        Account account = accounts.values().stream().filter(a -> subject.equals(a.googleSubject)).findFirst()
                .orElse(null);
        if (account == null) {
            account = create();
            account.googleSubject = subject;
        }
        if (claims.has("email")) {
            account.email = claims.get("email").getAsString();
        }
        if (claims.has("name")) {
            account.name = claims.get("name").getAsString();
        }
        json(exchange, 200, signIn(account));
    }

    // POST v1/account/password {current_password, new_password}, Bearer, X-Customer-Id -> AuthResponse
    void changePassword(HttpExchange exchange) throws IOException {
        Account account = bearer(exchange);
        if (account == null) {
            return;
        }
        if (!String.valueOf(account.id).equals(exchange.getRequestHeaders().getFirst("X-Customer-Id"))) {
            error(exchange, 403, "CUSTOMER_MISMATCH", "The access token belongs to another account");
            return;
        }
        JsonObject request = BackendStandIn.jsonBody(exchange);
        String current = text(request, "current_password");
        String next = text(request, "new_password");
        if (account.passwordHash == null) {
            error(exchange, 400, "NOT_SUPPORTED_FOR_GOOGLE_ACCOUNT", "A Google account has no password");
        } else if (!passwordMatches(account, current)) {
            error(exchange, 400, "CURRENT_PASSWORD_INCORRECT", "The current password is incorrect");
        } else if (passwordMatches(account, next)) {
            error(exchange, 400, "PASSWORD_SAME_AS_CURRENT", "The new password is the current one");
        } else if (!meetsPolicy(next)) {
            error(exchange, 400, "PASSWORD_POLICY_VIOLATION", "8 to 128 characters with a letter and a digit");
        } else {
            setPassword(account, next);
            // Every other session of the account ends with the old password.
            accessTokens.values().removeIf(g -> g.subject().equals(String.valueOf(account.id)));
            refreshTokens.values().removeIf(id -> id == account.id);
            json(exchange, 200, signIn(account));
        }
    }

    // GET account/profile, Bearer -> ProfileResponse (the session check of AccountRepository)
    void sessionProfile(HttpExchange exchange) throws IOException {
        Account account = bearer(exchange);
        if (account == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", account.id);
        data.put("display_name", account.name);
        data.put("email", account.email);
        json(exchange, 200, Map.of("data", data));
    }
}
