// Stand-in for the app's REST server (not available here): every endpoint of SetupService and
// ParkingService, plus "remote_config" for the Firebase Remote Config stand-in and the FAQ page
// "faqs_page", on the JDK's HttpServer with Gson. State lives in memory: accounts by email with password and verified flag,
// guest accounts per device, Facebook ids and Google emails, bearer tokens per device session, and
// favourites per account. Parking spaces, FAQs, remote config values and a sample account come
// from standin-data.json. Each PIN is generated per request and written to the log (standard
// output and the log list), where a tester reads it. Fields come from the query or a form body. A
// test can see each request in "requests" and have one reply cut short through "cutShort".
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {

    public static final String BASE_PATH = "/api/v1/mobile/";

    static class Account {
        String email;
        String password;
        String firstName;
        String lastName;
        String mobileNo = "";
        String avatar = "img_avatar01";
        String navigationApp = "google_maps";
        String facebookId;
        String googleEmail;
        String guestDeviceId;
        boolean verified;
        boolean firstLogin = true;
        String pin;
        final Set<String> favorites = new HashSet<>();
    }

    /** A token's kind: LOGIN after login_email, RESET after forgot_password, PASSWORD after a
     *  validated reset PIN or a sign-up, SESSION for a logged-in device. */
    enum Kind { LOGIN, RESET, PASSWORD, SESSION }

    static class Token {
        final Account account;
        final Kind kind;
        String deviceId;
        String deviceName;
        String lastLogin;

        Token(Account account, Kind kind) {
            this.account = account;
            this.kind = kind;
        }
    }

    static class Reply {
        final int code;
        final JsonObject body;
        /** A page sent instead of the body, which then only goes to the log. */
        String html;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private JsonArray parkings;
    private JsonArray faqs;
    private int fetchInterval;
    /** The values served to the Firebase Remote Config stand-in. */
    public JsonObject remoteConfig;
    public final List<String> log = new ArrayList<>();
    /** Each request's method and target (path and query) as it reached the server. */
    public final List<String> requests = new ArrayList<>();
    /**
     * A request such as "POST login_email" whose next reply breaks off after the first bytes of a
     * compressed body, as when the connection drops mid-reply; null for none.
     */
    public String cutShort;
    private HttpServer httpServer;

    public StandInServer() {
        reset();
    }

    /** Forgets all state and loads the data file again. */
    public synchronized void reset() {
        JsonObject data = gson.fromJson(new InputStreamReader(
                StandInServer.class.getResourceAsStream("standin-data.json"), StandardCharsets.UTF_8),
                JsonObject.class);
        parkings = data.getAsJsonArray("parkings");
        faqs = data.getAsJsonArray("faqs");
        fetchInterval = data.get("fetch_interval").getAsInt();
        remoteConfig = data.getAsJsonObject("remote_config");
        accounts.clear();
        tokens.clear();
        log.clear();
        requests.clear();
        cutShort = null;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject fields = element.getAsJsonObject();
            Account account = new Account();
            account.email = fields.get("email").getAsString();
            account.password = fields.get("password").getAsString();
            account.verified = true;
            account.firstLogin = false;
            applyProfile(account, fields);
            accounts.add(account);
        }
    }

    /** Starts on 127.0.0.1 at port (0 takes a free one) and returns the base URL of the API. */
    public String start(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext(BASE_PATH, this::handle);
        httpServer.start();
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        httpServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + new StandInServer().start(
                args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String endpoint = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                if ((exchange.getRequestMethod() + " " + endpoint).equals(cutShort)) {
                    cutShort = null;
                    exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                    exchange.sendResponseHeaders(200, 2);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(new byte[] {0x1f, (byte) 0x8b});
                    }
                    return;
                }
                reply = route(exchange.getRequestMethod() + " " + endpoint, query, authorization);
            }
        } catch (RuntimeException e) {
            reply = new Reply(500, message("Server Error: " + e));
        }
        System.out.println("[stand-in server] " + exchange.getRequestMethod() + " "
                + exchange.getRequestURI().getPath() + " -> " + reply.code + " " + gson.toJson(reply.body));
        byte[] bytes = (reply.html != null ? reply.html : gson.toJson(reply.body))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply.html != null ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String request, Map<String, String> q, String authorization) {
        switch (request) {
            case "GET remote_config":
                return new Reply(200, remoteConfig);
            case "POST login_email":
                return loginEmail(q.get("email"));
            case "POST login_password":
                return loginPassword(q);
            case "POST forgot_password":
                return forgotPassword(q.get("token"));
            case "POST validate_pin_token":
                return validatePinToken(q.get("token"), q.get("pin"));
            case "POST signup":
                return signUp(q, null);
            case "POST guest_user":
                return guestUser(q);
            case "POST check_fb":
                return findAccount(a -> q.get("fb_id") != null && q.get("fb_id").equals(a.facebookId));
            case "POST check_gmail":
                return findAccount(a -> q.get("email") != null && q.get("email").equals(a.googleEmail));
            case "POST fb_signup":
                return socialSignUp(q.get("data"), true, null);
            case "POST google_signup":
                return socialSignUp(q.get("data"), false, null);
            default:
                break;
        }
        Token token = tokens.get(authorization == null ? "" : authorization.replace("Bearer ", ""));
        if (token == null) {
            return new Reply(401, message("Unauthenticated."));
        }
        Account account = token.account;
        switch (request) {
            case "POST validate_pin":
                if (account.pin == null || !account.pin.equals(q.get("pin"))) {
                    return new Reply(422, message("The passcode is invalid."));
                }
                account.pin = null;
                return new Reply(200, message("Passcode verified."));
            case "POST resend_pin":
                newPin(account, "sign-up");
                return new Reply(200, message("Passcode sent."));
            case "POST update_password":
                return updatePassword(token, q.get("password"), q.get("c_password"));
            default:
                break;
        }
        if (token.kind != Kind.SESSION) {
            return new Reply(401, message("Unauthenticated."));
        }
        switch (request) {
            case "POST signup_guest":
                return account.guestDeviceId == null
                        ? new Reply(422, message("Only a guest can sign up here."))
                        : signUp(q, account);
            case "POST link_facebook":
                return socialSignUp(q.get("data"), true, token);
            case "POST link_google":
                return socialSignUp(q.get("data"), false, token);
            case "GET faqs_page":
                return faqPage();
            case "GET profile":
                return profile(account);
            case "PUT profile":
                return editProfile(account, q);
            case "GET devices":
                return devices(account);
            case "POST logout":
                tokens.values().removeIf(t -> t.account == account && t.kind == Kind.SESSION
                        && String.valueOf(q.get("device_id")).equals(t.deviceId));
                return new Reply(200, message("Logged out."));
            case "POST logout_all_devices":
                tokens.values().removeIf(t -> t.account == account);
                if ("1".equals(q.get("delete_user"))) {
                    accounts.remove(account);
                }
                return new Reply(200, message("Logged out of all devices."));
            case "POST toggle_first_login":
                account.firstLogin = false;
                return new Reply(200, message("First login recorded."));
            case "GET parkings":
                return parkingList(account);
            case "POST favorites":
            case "DELETE favorites":
                return favorite(account, q.get("parking_uuid"), request.startsWith("POST"));
            case "POST set_destination":
                return parking(q.get("parking")) == null
                        ? new Reply(422, message("The selected parking is invalid."))
                        : new Reply(201, message("Destination set."));
            default:
                return new Reply(404, message("Not found."));
        }
    }

    private Reply loginEmail(String email) {
        Account account = byEmail(email);
        if (account == null) {
            return new Reply(422, message("The selected email is invalid."));
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken(account, Kind.LOGIN));
        data.addProperty("is_verified", account.verified ? 1 : 0);
        return withData("Email found.", data);
    }

    private Reply loginPassword(Map<String, String> q) {
        Token login = tokens.get(String.valueOf(q.get("token")).replace("Bearer ", ""));
        if (login == null) {
            return new Reply(401, message("Unauthenticated."));
        }
        Account account = login.account;
        if (!account.verified || account.password == null || !account.password.equals(q.get("password"))) {
            return validationError("password", "The password is incorrect.");
        }
        return session(account, q.get("device_id"), q.get("device_name"));
    }

    private Reply forgotPassword(String tokenValue) {
        Token token = tokens.get(String.valueOf(tokenValue));
        if (token == null || (token.kind != Kind.LOGIN && token.kind != Kind.RESET)) {
            return new Reply(422, message("The token is invalid."));
        }
        newPin(token.account, "reset");
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken(token.account, Kind.RESET));
        return withData("Reset code sent.", data);
    }

    private Reply validatePinToken(String tokenValue, String pin) {
        Token token = tokens.get(String.valueOf(tokenValue));
        if (token == null || token.kind != Kind.RESET) {
            return new Reply(422, message("The token is invalid."));
        }
        if (token.account.pin == null || !token.account.pin.equals(pin)) {
            return new Reply(422, message("The reset code is invalid."));
        }
        token.account.pin = null;
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken(token.account, Kind.PASSWORD));
        return withData("Reset code verified.", data);
    }

    private Reply updatePassword(Token token, String password, String confirmation) {
        if (token.kind == Kind.LOGIN || token.kind == Kind.RESET || token.account.pin != null) {
            return new Reply(422, message("Verify your passcode first."));
        }
        if (password == null || !password.matches("^(?=.*[A-Za-z])(?=.*\\d).{8,}$")) {
            return new Reply(422, message("The password must have at least 8 letters and numbers."));
        }
        if (!password.equals(confirmation)) {
            return new Reply(422, message("The password confirmation does not match."));
        }
        if (password.equals(token.account.password)) {
            return new Reply(422, message("The new password must be different from the current one."));
        }
        token.account.password = password;
        token.account.verified = true;
        return new Reply(200, message("Password updated."));
    }

    /** Sign-up of a new account, or of the guest account when guest is given. */
    private Reply signUp(Map<String, String> q, Account guest) {
        JsonObject errors = profileErrors(q, guest);
        if (errors.size() > 0) {
            return new Reply(422, validation(errors));
        }
        Account account = guest != null ? guest : new Account();
        account.email = q.get("email");
        account.verified = false;
        account.guestDeviceId = null;
        applyProfile(account, gson.toJsonTree(q).getAsJsonObject());
        if (guest == null) {
            accounts.add(account);
        }
        newPin(account, "sign-up");
        JsonObject data = new JsonObject();
        data.addProperty("token", newToken(account, Kind.PASSWORD));
        return new Reply(201, withData("Passcode sent.", data).body);
    }

    private Reply guestUser(Map<String, String> q) {
        Account guest = null;
        for (Account account : accounts) {
            if (account.guestDeviceId != null && account.guestDeviceId.equals(q.get("device_id"))) {
                guest = account;
            }
        }
        if (guest == null) {
            guest = new Account();
            guest.guestDeviceId = q.get("device_id");
            accounts.add(guest);
        }
        if (q.get("navigation_app") != null) {
            guest.navigationApp = q.get("navigation_app");
        }
        return session(guest, q.get("device_id"), q.get("device_name"));
    }

    /**
     * Facebook or Google log-in and sign-up; with a guest session it links the account to that
     * guest. The social token is trusted the way the real server trusts the provider: it carries
     * the account as base64url JSON (Facebook: after "fb."; Google: the middle part of the ID token).
     */
    private Reply socialSignUp(String data, boolean facebook, Token guestSession) {
        JsonObject request;
        JsonObject social;
        try {
            request = gson.fromJson(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8),
                    JsonObject.class);
            String token = text(request, "token", "");
            String payload = facebook ? token.substring(3) : token.split("\\.")[1];
            social = gson.fromJson(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8),
                    JsonObject.class);
        } catch (RuntimeException e) {
            return new Reply(422, message("The social account could not be verified."));
        }
        String socialId = text(social, facebook ? "id" : "email", "");
        Account account = null;
        for (Account candidate : accounts) {
            if (socialId.equals(facebook ? candidate.facebookId : candidate.googleEmail)) {
                account = candidate;
            }
        }
        if (account == null) {
            String email = text(request, "email", text(social, "email", null));
            if (email == null || email.isEmpty()) {
                return new Reply(400, message("Account not found."));
            }
            account = byEmail(email);
            if (account == null) {
                account = guestSession != null ? guestSession.account : new Account();
                if (guestSession == null) {
                    accounts.add(account);
                }
                account.email = email;
                account.guestDeviceId = null;
                applyProfile(account, request);
            }
            account.verified = true;
            if (facebook) {
                account.facebookId = socialId;
            } else {
                account.googleEmail = socialId;
            }
        }
        return session(account, text(request, "device_id", null), text(request, "device_name", null));
    }

    private Reply faqPage() {
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement element : faqs) {
            JsonObject faq = element.getAsJsonObject();
            html.append("<h3>").append(faq.get("question").getAsString()).append("</h3><p>")
                    .append(faq.get("answer").getAsString()).append("</p>");
        }
        Reply reply = new Reply(200, message("FAQ page."));
        reply.html = html.append("</body></html>").toString();
        return reply;
    }

    private Reply profile(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("first_name", account.firstName);
        data.addProperty("last_name", account.lastName);
        data.addProperty("email", account.email);
        data.addProperty("mobile_no", account.mobileNo);
        data.addProperty("avatar", account.avatar);
        data.addProperty("navigation_app", account.navigationApp);
        return withData("Profile.", data);
    }

    private Reply editProfile(Account account, Map<String, String> q) {
        JsonObject errors = profileErrors(q, account);
        if (errors.size() > 0) {
            return new Reply(422, validation(errors));
        }
        account.email = q.get("email");
        applyProfile(account, gson.toJsonTree(q).getAsJsonObject());
        return new Reply(200, message("Profile updated."));
    }

    private Reply devices(Account account) {
        JsonArray data = new JsonArray();
        for (Token token : tokens.values()) {
            if (token.account == account && token.kind == Kind.SESSION) {
                JsonObject device = new JsonObject();
                device.addProperty("device", token.deviceId);
                device.addProperty("device_name", token.deviceName);
                device.addProperty("updated_at", token.lastLogin);
                data.add(device);
            }
        }
        JsonObject body = message("Devices.");
        body.add("data", data);
        return new Reply(200, body);
    }

    private Reply parkingList(Account account) {
        JsonArray data = new JsonArray();
        for (JsonElement element : parkings) {
            JsonObject parking = element.getAsJsonObject().deepCopy();
            parking.addProperty("is_favorite",
                    account.favorites.contains(parking.get("parking_uuid").getAsString()) ? 1 : 0);
            data.add(parking);
        }
        JsonObject body = message("Parkings.");
        body.add("data", data);
        body.addProperty("fetch_interval", fetchInterval);
        return new Reply(200, body);
    }

    private Reply favorite(Account account, String uuid, boolean add) {
        if (parking(uuid) == null) {
            return new Reply(422, message("The selected parking is invalid."));
        }
        if (add) {
            account.favorites.add(uuid);
            return new Reply(201, message("Added to favorites."));
        }
        account.favorites.remove(uuid);
        return new Reply(200, message("Removed from favorites."));
    }

    private JsonObject parking(String uuid) {
        for (JsonElement element : parkings) {
            if (element.getAsJsonObject().get("parking_uuid").getAsString().equals(uuid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Field errors of a sign-up or profile form; self is the account that may keep its email. */
    private JsonObject profileErrors(Map<String, String> q, Account self) {
        JsonObject errors = new JsonObject();
        for (String field : new String[] {"first_name", "last_name"}) {
            if (q.get(field) == null || q.get(field).trim().isEmpty()) {
                errors.addProperty(field, "The " + field.replace('_', ' ') + " field is required.");
            }
        }
        String email = q.get("email");
        Account owner = byEmail(email);
        if (email == null || !email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            errors.addProperty("email", "The email must be a valid email address.");
        } else if (owner != null && owner != self) {
            errors.addProperty("email", "The email has already been taken.");
        }
        String mobile = q.get("mobile_no");
        if (mobile != null && !mobile.isEmpty() && !mobile.matches("^(\\+639)\\d{9}$")) {
            errors.addProperty("mobile_no", "The mobile no format is invalid.");
        }
        if (q.get("avatar") == null || !q.get("avatar").matches("img_avatar0[1-4]")) {
            errors.addProperty("avatar", "The avatar is invalid.");
        }
        return errors;
    }

    private void applyProfile(Account account, JsonObject fields) {
        account.firstName = text(fields, "first_name", account.firstName);
        account.lastName = text(fields, "last_name", account.lastName);
        account.mobileNo = text(fields, "mobile_no", account.mobileNo);
        account.avatar = text(fields, "avatar", account.avatar);
        account.navigationApp = text(fields, "navigation_app", account.navigationApp);
    }

    /** The string at key, or otherwise when it is missing or null. */
    private static String text(JsonObject fields, String key, String otherwise) {
        return fields.has(key) && !fields.get(key).isJsonNull() ? fields.get(key).getAsString() : otherwise;
    }

    private Reply session(Account account, String deviceId, String deviceName) {
        tokens.values().removeIf(t -> t.account == account && t.kind == Kind.SESSION
                && deviceId != null && deviceId.equals(t.deviceId));
        String value = newToken(account, Kind.SESSION);
        Token token = tokens.get(value);
        token.deviceId = deviceId;
        token.deviceName = deviceName;
        token.lastLogin = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        JsonObject data = new JsonObject();
        data.addProperty("token", value);
        data.addProperty("is_first_login", account.firstLogin ? 1 : 0);
        data.addProperty("is_verified", account.verified ? 1 : 0);
        return withData("Logged in.", data);
    }

    private Reply findAccount(java.util.function.Predicate<Account> match) {
        for (Account account : accounts) {
            if (match.test(account)) {
                return new Reply(200, message("Account found."));
            }
        }
        return new Reply(400, message("Account not found."));
    }

    private Account byEmail(String email) {
        for (Account account : accounts) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private String newToken(Account account, Kind kind) {
        String value = UUID.randomUUID().toString();
        tokens.put(value, new Token(account, kind));
        return value;
    }

    private void newPin(Account account, String purpose) {
        account.pin = String.format("%04d", random.nextInt(10000));
        String line = "PIN " + account.pin + " (" + purpose + ") for " + account.email;
        log.add(line);
        System.out.println("[stand-in server] " + line);
    }

    private JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    private Reply withData(String text, JsonObject data) {
        JsonObject body = message(text);
        body.add("data", data);
        return new Reply(200, body);
    }

    private Reply validationError(String field, String text) {
        JsonObject errors = new JsonObject();
        errors.addProperty(field, text);
        return new Reply(422, validation(errors));
    }

    private JsonObject validation(JsonObject errors) {
        JsonObject body = message("Validation Error");
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> error : errors.entrySet()) {
            JsonArray messages = new JsonArray();
            messages.add(error.getValue());
            data.add(error.getKey(), messages);
        }
        body.add("data", data);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }
}
