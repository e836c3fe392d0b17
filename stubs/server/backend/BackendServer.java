/*
 * Each HTTP exchange goes to handle, which gathers the method, path, query, body and decoded token
 * claims into a Req. Paths holding /media/ are answered with generated or uploaded bytes. Every
 * other path runs the route whose registered path is the longest tail of the request path, while
 * the server's monitor is held, so the in-memory maps see one request at a time. Most routes read
 * their parameters from the token claims through Req.c and return JsonObject or JsonArray values
 * built with o and arr, or a String that goes out as HTML. A thrown Http becomes a JSON failure
 * reply with its status code, and any other exception becomes a 500. start stops any earlier
 * instance before building a new one, and the test hooks lock the running instance before they
 * touch its state.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Backend stand-in for the app's API hosts (the *.example hosts of app/data/model/ApiClient.kt, the
 * Hilt-built Retrofit clients in app/alerts and the coach persona). One JDK HTTP server answers every
 * host: with the app's setting {@code level.api.base=http://127.0.0.1:PORT/} a call to
 * {@code https://core-v5.service.example/app/v1/user/login} arrives here as
 * {@code /core-v5.service.example/app/v1/user/login}; the endpoint is the longest known path that ends
 * the request path. Content (categories, meditations and series, coaches, sleep stories, music, wisdom
 * stories, breathwork, workouts, affirmations, plans, ...) comes from content.json; users, OTPs,
 * favourites, history, XP, streaks, journal backups, coupons and gifts live in memory. Requests carry
 * {@code "auth " + JWT}: the claims are read as the app writes them, and {@code auth_token} is the
 * token this server issued at sign-in. OTP codes are random, printed to the log and readable through
 * {@link #lastOtp} or {@code GET /__test/otp?login=...}. Store purchases verify only when a test
 * registered them ({@link #addStorePurchase}); any other purchase is unpaid. Likewise a coupon code
 * is known only when a test registered it ({@link #addCoupon}). Media URLs point back
 * here: a short generated tone (WAV) and a plain generated image (PNG).
 * Run: {@code java -cp <test-classes>:<gson.jar> backend.BackendServer [port]} (0 = a free port; the
 * port is printed); content.json is read from {@code -Dlevel.server.content} or stubs/server/.
 */
public final class BackendServer {

    private static BackendServer running;

    /** Starts a fresh server (empty state) on 127.0.0.1:port (0 = a free port); returns the port. */
    public static synchronized int start(int port) throws Exception {
        stop();
        running = new BackendServer(port);
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** The last OTP code made for an email or phone number (as the app sent it), or null. */
    public static synchronized String lastOtp(String login) {
        if (running == null) return null;
        synchronized (running) { return running.lastCodes.get(login); }
    }

    /** Registers a purchase the store would confirm (test use only); no other purchase verifies. */
    public static synchronized void addStorePurchase(String purchaseToken, String orderId, String productId) {
        synchronized (running) { running.storePurchases.add(new String[]{purchaseToken, orderId, productId}); }
    }

    /** Registers a coupon the backend would know (test use only); no other code is accepted. */
    public static synchronized void addCoupon(String code, int id, int discountPercentage, int couponDays, int subscriptionType) {
        synchronized (running) {
            running.coupons.add(o("code", code, "id", id, "discount_percentage", discountPercentage, "coupon_days", couponDays,
                    "subscription_type", subscriptionType));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
        System.out.flush();
    }

    // ---------------------------------------------------------------- content and state

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int[] MIND = {2, 3, 4, 5, 21};

    private final HttpServer http;
    private final JsonObject content;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>(), series = new LinkedHashMap<>(),
            coaches = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] tokenKey = new byte[32];

    private final List<User> users = new ArrayList<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String[]> storePurchases = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final Map<String, GiftOrder> giftOrders = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> rooms = new HashMap<>();
    private final List<JsonObject> mails = new ArrayList<>(), feedback = new ArrayList<>();
    private long nextId = 1;
    // Google Drive files per account (OAuth bearer token) by id, their contents, open upload sessions
    private final Map<String, Map<String, JsonObject>> driveFiles = new HashMap<>();
    private final Map<String, String> driveContent = new HashMap<>();
    private final Map<String, JsonObject> driveSessions = new HashMap<>();

    static final class User {
        int id;
        String uuid, jwt;
        final JsonObject p = new JsonObject();         // profile fields, named as the app's User model
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();  // "type:id"
        final List<Done> history = new ArrayList<>();
        final Map<LocalDate, JsonObject> moods = new HashMap<>();
        final Set<LocalDate> restored = new HashSet<>(), claimed = new HashSet<>();
        final Set<String> applauseFrom = new HashSet<>();
        final Set<String> usedCoupons = new HashSet<>();  // coupon codes this user has used
        int xp, freePremium, disabled;
        boolean onboarded, experienceDone, cancelled;
        LocalDate premiumTill, premiumStarted, commitmentStart;
        int commitmentDays;
        String plan, purchaseToken, orderId, journalBackup, deepLink, createdAt;
    }

    record Done(long id, int itemId, int type, int xp, LocalDate date) {}

    record Otp(String login, String code, long expires, boolean phone) {}

    static final class GiftOrder {
        String orderId, owner, product;
        JsonObject details = new JsonObject();
        final Map<String, String> coupons = new LinkedHashMap<>();  // code -> uuid of the redeemer, or ""
    }

    static final class Http extends RuntimeException {
        final int code;
        Http(int code, String message) { super(message); this.code = code; }
    }

    interface Route { Object run(Req r) throws Exception; }

    /** One request: where it came from, its claims, query, headers and body. */
    final class Req {
        String path, base, method;
        JsonObject claims = new JsonObject();
        Map<String, String> query = new HashMap<>();
        byte[] body;
        HttpExchange ex;

        String c(String... names) {
            for (String n : names) {
                JsonElement e = claims.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        int ci(String name, int def) {
            try { return Integer.parseInt(c(name).trim()); } catch (Exception e) { return def; }
        }

        String need(String... names) {
            String v = c(names);
            if (v == null || v.isBlank()) throw new Http(400, "Missing " + names[0]);
            return v;
        }

        /** The signed-in user: by the auth token this server issued, else by the user id claim. */
        User userOrNull() {
            String token = c("auth_token", "authToken");
            if (token != null) {
                for (User u : users) if (token.equals(u.jwt)) return u;
                throw new Http(401, "Unauthorized");
            }
            return byUuid(c("user_id", "uuid"));
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Http(401, "Unauthorized");
            return u;
        }

        LocalDate today() {
            try { return LocalDate.now(ZoneId.of(c("time_zone"))); } catch (Exception e) { return LocalDate.now(); }
        }

        JsonObject json() { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
    }

    private BackendServer(int port) throws Exception {
        Path file = Path.of(System.getProperty("level.server.content", "stubs/server/content.json"));
        content = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (JsonElement e : content.getAsJsonArray("items")) items.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : content.getAsJsonArray("series")) series.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : content.getAsJsonArray("coaches")) coaches.put(i(e, "id"), e.getAsJsonObject());
        for (JsonElement e : content.getAsJsonArray("categories")) categories.put(i(e, "id"), e.getAsJsonObject());
        random.nextBytes(tokenKey);
        // the service's other users: each did an activity on each of the last "streak" days
        for (JsonElement e : content.getAsJsonArray("members")) {
            User m = newUser("name", s(e, "name"));
            for (int k = 0; k < i(e, "streak"); k++) complete(m, s(e, "activity_id"), 0, null, LocalDate.now().minusDays(k));
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            r.body = ex.getRequestBody().readAllBytes();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                r.query.put(dec(p[0]), p.length > 1 ? dec(p[1]) : "");
            }
            String auth = ex.getRequestHeaders().getFirst("authorization");
            // Drive takes an OAuth token (not a JWT), the file id in the path, and may gzip the body
            String[] drive = r.path.split("/drive/v3/files/", 2);
            if (drive.length == 2) { r.query.put("fileId", drive[1]); r.path = drive[0] + "/drive/v3/files/id"; }
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")))
                r.body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(r.body)).readAllBytes();
            if (auth != null && !r.path.contains("/drive/v3/files")) r.claims = claimsOf(auth);
            if (r.path.contains("/widget_images/"))  // the streak widget's card images
                r.path = "/media/img/" + r.path.substring(r.path.indexOf("/widget_images/") + 15);
            int media = r.path.indexOf("/media/");
            if (media >= 0) {
                String name = r.path.substring(media + 7);
                out = media(name);
                type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Object result;
                synchronized (this) { result = route(r).run(r); }
                if (result instanceof String page) {  // web pages
                    out = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else
                out = GSON.toJson(result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Http h) {
            code = h.code;
            // Drive requests fail with this same body, which differs from Google Drive's own error
            // shape, an "error" object with code, message and errors.
            out = GSON.toJson(o("id", 0, "message", h.getMessage(), "status", "failed")).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = GSON.toJson(o("id", 0, "message", String.valueOf(e), "status", "failed")).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    /** The route whose path is the longest tail of the request path (after the host segment). */
    private Route route(Req r) {
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        for (int from = 0; from < seg.length; from++) {
            String tail = String.join("/", Arrays.copyOfRange(seg, from, seg.length));
            Route route = routes.get(tail);
            if (route != null) {
                r.path = String.join("/", Arrays.copyOfRange(seg, 0, from));  // host and base path
                return route;
            }
        }
        throw new Http(404, "No endpoint " + r.path);
    }

    // ---------------------------------------------------------------- endpoints

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void on(String paths, Route route) {
        for (String p : paths.split("\\|")) routes.put(p, route);
    }

    private void routes() {
        on("__test/otp", r -> o("login", r.query.get("login"), "otp", lastCodes.get(r.query.get("login"))));
        on("status", r -> o("id", 1, "message", "Server is up"));

        // ---- sign-in
        on("v1/send/phone/otp|v1/send/email/otp", r -> sendOtp(r, null, false));
        // the account screen asks for a second contact's code by v2/update/verify/* (MyAccountActivity)
        on("v1/update/email|v1/update/phone|v2/update/verify/email|v2/update/verify/phone", r -> sendOtp(r, r.user(), true));
        on("v1/verify/phone/otp|v1/verify/email/otp", r -> verifyOtp(r, null));
        on("v1/verify/email/secondary/otp|v1/verify/phone/secondary/otp", r -> verifyOtp(r, r.user()));
        on("v1/user/login", r -> {
            String email = r.need("email");
            User u = byLogin("email", email);
            if (u == null) u = newUser("email", email);
            copy(r, u, "name", "image_url", "device_id", "device_type", "notification_id", "version");
            return signedIn(u, "Success", "Logged in");
        });
        on("v2/add/onboarding/data|v3/add/onboarding/data", r -> {
            User u = r.user();
            copy(r, u, "name", "goal", "mood", "language", "mind_experience", "body_experience", "gender", "birthday",
                    "occupation", "last_location", "device_id", "device_type", "notification_id", "version");
            u.onboarded = true;
            return o("id", 1, "message", "Onboarding data saved");
        });
        on("v1/check/experience", r -> {
            User u = r.user();
            copy(r, u, "mind_experience", "body_experience", "goal", "level");
            u.experienceDone = true;
            return arr(userJson(u, r, true));
        });
        on("v1/update/loggedin", r -> {
            User u = r.user();
            copy(r, u, "device_id", "device_type", "notification_id", "version", "last_location");
            return o("id", 1, "message", "Logged in updated");
        });
        on("v3/app/activity", r -> {
            User u = r.user();
            JsonObject screens = new JsonObject();
            for (String s : new String[]{"body", "journal", "mind", "sleep", "today"})
                screens.add(s, o("message", "", "status", u.disabled == 0));
            return o("id", 1, "screens_active", screens, "user", arr(userJson(u, r, true)));
        });
        on("get/languages", r -> {
            User u = r.userOrNull();
            JsonArray out = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("languages")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("isSelected", u != null && s(l, "id").equals(str(u.p, "language")));
                out.add(l);
            }
            return out;
        });

        // ---- profile and account
        on("v1/profile/get", r -> profileAnalytics(r.user()));
        on("v1/profile/history", r -> history(r, r.user()));
        on("v1/update/profile", r -> {
            User u = r.user();
            copy(r, u, "name", "image_url", "gender", "birthday", "occupation", "country_code", "language");
            return o("id", 1, "message", "Profile updated", "user", arr(userJson(u, r, true)));
        });
        on("v1/update/image", r -> {
            User u = r.user();
            byte[] image = multipartFile(r);
            if (image == null || image.length == 0) throw new Http(400, "No image");
            String name = "profile/" + u.uuid + "-" + (nextId++) + ".jpg";
            uploads.put(name, image);
            u.p.addProperty("image_url", r.base + "/media/" + name);
            return o("id", 1, "message", "Image updated", "image_url", str(u.p, "image_url"));
        });
        on("v1/profile/v1/profile/data", r -> {
            r.user();
            User target = byUuid(r.c("given_to", "user_id"));
            if (target == null) throw new Http(404, "No such user");
            JsonObject h = new JsonObject();
            int[][] kinds = {{2}, {3}, {1}, {5}};
            String[] names = {"meditation", "music", "workout", "sleep"};
            for (int k = 0; k < names.length; k++) {
                int type = kinds[k][0];
                List<Done> d = target.history.stream().filter(x -> x.type() == type).toList();
                h.add(names[k], o("count", d.size(), "xp", d.stream().mapToInt(Done::xp).sum()));
            }
            return o("activity_history", h, "user_data", userJson(target, r, target == r.userOrNull()),
                    "total_activities", target.history.size());
        });
        on("v1/profile/referral", r -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (User f : users)
                if (str(u.p, "referal_code").equals(str(f.p, "referred_by")))
                    out.add(o("created_at", f.createdAt, "id", f.id, "image_url", str(f.p, "image_url"), "name", str(f.p, "name")));
            return out;
        });
        on("v1/referral/image", r -> o("id", 1, "image_url", r.base + "/media/img/referral-" + str(r.user().p, "referal_code") + ".png"));
        on("v1/profile/engagement/time|v1/store/time", r -> {
            User u = r.user();
            copy(r, u, "engagement_time");
            if (r.c("activity_id") != null)
                feedback.add(o("user", u.uuid, "activity_id", r.c("activity_id"), "time_done", r.c("time_done"),
                        "stopped_at", r.c("stopped_at"), "content_length", r.c("content_length")));
            return o("id", 1, "message", "Time saved");
        });
        on("disable/user", r -> {
            r.user().disabled = 1;
            return o("id", 1, "message", "Account disabled");
        });
        on("v1/delete/user|v1/reasons/account-delete", r -> {
            User u = r.user();
            users.remove(u);
            return o("id", "1", "message", "Account deleted");
        });
        on("api/deleteAccount/reason", r -> {
            JsonObject b = r.json();
            User u = r.userOrNull();
            feedback.add(o("user", u == null ? s(b, "user") : u.uuid, "delete_reason", s(b, "reason")));
            return o("status", "success");
        });
        on("store/email", r -> {
            mails.add(o("to", "support", "subject", "Server failure notice", "text", r.query.get("email")));
            return o("id", 1, "message", "Email stored");
        });
        on("save/utm/data|v1/deeplink/store", r -> {
            User u = r.userOrNull();
            String link = r.c("deep_link", "utm_data");
            if (u != null) u.deepLink = link;
            feedback.add(o("user", r.c("user_id"), "link", link, "activity_id", r.c("activity_id"), "activity_type", r.c("activity_type")));
            return o("id", 1, "message", "Stored");
        });
        on("v1/deeplink/fetch", r -> {
            User u = r.user();
            return o("id", u.deepLink == null ? 0 : 1, "message", u.deepLink == null ? "" : u.deepLink);
        });
        on("v1/send-mail", r -> {
            JsonObject b = r.json();
            mails.add(b);
            System.out.println("[backend] mail: " + s(b, "subject"));
            return o("id", 1, "message", "Mail sent");
        });
        on("v1/add/feedback|v2/after/meditation", r -> {
            User u = r.user();
            JsonObject f = r.claims.deepCopy();
            f.remove("auth_token");
            f.addProperty("user", u.uuid);
            feedback.add(f);
            return o("id", 1, "message", "Feedback saved");
        });

        // ---- mood, commitment
        on("v1/check/mood", r -> {
            User u = r.user();
            JsonObject m = u.moods.get(date(r.c("completed_at"), r.today()));
            return m == null ? o("id", 1, "message", "Mood not added", "mood_id", "", "goal", str(u.p, "goal"), "important_id", "")
                    : o("id", 2, "message", "Mood already added", "mood_id", s(m, "mood"), "goal", s(m, "goal"), "important_id", s(m, "important_id"));
        });
        on("v1/add/mood", r -> {
            User u = r.user();
            String mood = r.need("mood", "mood_id");
            String goal = r.c("goal") == null ? str(u.p, "goal") : r.c("goal");
            u.moods.put(date(r.c("completed_at"), r.today()), o("mood", mood, "goal", goal, "important_id", r.c("important_id", "priority_id")));
            u.p.addProperty("mood", mood);
            if (goal != null) u.p.addProperty("goal", goal);
            return o("id", 1, "message", "Mood saved");
        });
        on("v1/add/commitment", r -> {
            User u = r.user();
            u.commitmentDays = Math.max(1, r.ci("commitment_for", 7));
            u.commitmentStart = date(r.c("start_date"), r.today());
            return o("id", 1, "message", "Commitment saved");
        });

        // ---- content
        on("today/get", r -> {
            User u = r.userOrNull();
            int hour = LocalDateTime.now(zone(r)).getHour();
            List<Integer> order = hour < 16 ? List.of(1, 2, 3) : List.of(3, 2, 1);
            JsonArray out = new JsonArray();
            for (int id : order)
                for (JsonElement e : content.getAsJsonArray("today"))
                    if (i(e, "id") == id) {
                        JsonArray data = new JsonArray();
                        for (JsonElement x : e.getAsJsonObject().getAsJsonArray("items")) data.add(item(items.get(x.getAsInt()), r, u));
                        out.add(o("id", id, "name", s(e, "name"), "category_name", s(e, "category_name"), "data", data));
                    }
            return out;
        });
        on("today/get/trending|v1/trending", r -> {
            User u = r.userOrNull();
            Map<Integer, Long> plays = users.stream().flatMap(x -> x.history.stream())
                    .collect(Collectors.groupingBy(Done::itemId, Collectors.counting()));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : content.getAsJsonArray("trending")) list.add(items.get(e.getAsInt()));
            list.sort(Comparator.comparingLong(c -> -plays.getOrDefault(i(c, "id"), 0L)));
            return o("trending", list(list, r, u));
        });
        on("today/recommendation", r -> recommendation(r, r.user()));
        on("today/get/message", r -> alerts(r, r.user(), false));
        on("v1/get/all", r -> {
            User u = r.userOrNull();
            boolean body = r.path.contains("body");
            int type = body ? 1 : 2, level = r.ci("body_experience", 0);
            java.util.function.IntPredicate atLevel = l -> level < 1 || level > 3 || l == level;  // the Body tab's chosen level; 5 = all
            JsonArray out = new JsonArray();
            for (JsonObject cat : categories.values()) {
                List<JsonObject> list = items.values().stream().filter(c -> i(c, "activity_type") == type
                        && i(c, "category_id") == i(cat, "id") && atLevel.test(i(c, "level"))).toList();
                if (!list.isEmpty()) out.add(o("category", s(cat, "name"), body ? "workouts" : "meditations", list(list, r, u)));
            }
            JsonArray ser = new JsonArray();
            for (JsonObject sr : series.values())
                if (i(sr, "activity_type") == type && atLevel.test(1)) ser.add(seriesItem(sr, r, u));  // a series row is level 1
            if (!ser.isEmpty()) out.add(o("category", "Series", body ? "workouts" : "meditations", ser));
            return out;
        });
        on("v1/get/from/series|v1/get/series/detail", r -> {
            int id = r.ci("series_id", r.ci("activity_id", 0));
            JsonObject episode = items.get(id);  // an episode's id stands for its series
            return episodes(episode != null && i(episode, "series_id") != 0 ? i(episode, "series_id") : id, r, r.userOrNull());
        });
        on("v1/get/workout/detail", r -> workout(r.ci("activity_id", 0), r, r.userOrNull()));
        on("v1/deeplink/get", r -> {
            User u = r.userOrNull();
            int type = r.ci("activity_type", 0), id = r.ci("activity_id", 0);
            if (r.c("series_id") != null) return episodes(r.ci("series_id", 0), r, u);
            if (type == 1) return workout(id, r, u);
            JsonObject c = items.get(id);
            if (c == null) throw new Http(404, "No such activity");
            return arr(item(c, r, u));
        });
        on("v2/get/sleep", r -> grouped(5, "music", r, r.userOrNull()));
        on("v1/get/music", r -> grouped(3, "music", r, r.userOrNull()));
        // the list opens each row as one story: its stories, a series' episodes too (the series is on its coach's page and link)
        on("v1/get/wisdom/stories", r -> list(ofType(21), r, r.userOrNull()));
        on("v1/get/belrenia", r -> list(ofType(4), r, r.userOrNull()));
        on("get/coaches", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : coaches.values()) out.add(coach(c, r));
            return out;
        });
        on("v3/get/coaches/id|v2/get/coaches/id", r -> {
            User u = r.userOrNull();
            JsonObject c = coaches.get(r.ci("coach_id", 0));
            if (c == null) throw new Http(404, "No such coach");
            List<JsonObject> own = items.values().stream().filter(x -> i(x, "coach_id") == i(c, "id")).toList();
            JsonArray ser = new JsonArray();
            for (JsonObject sr : series.values()) if (i(sr, "coach_id") == i(c, "id")) ser.add(seriesItem(sr, r, u));
            return o("coach", coach(c, r), "activities", list(own.stream().filter(x -> i(x, "series_id") == 0).toList(), r, u),
                    "series_activities", ser);
        });
        on("v1/onboarding/meditation", r -> {
            User u = r.user();
            JsonObject pick = ofType(2).stream().filter(c -> i(c, "isPaid") == 0 && s(c, "goal").equals(str(u.p, "goal")))
                    .findFirst().orElse(ofType(2).stream().filter(c -> i(c, "isPaid") == 0).findFirst().orElseThrow());
            return o("id", "1", "message", "success", "meditation", item(pick, r, u));  // Home shows it only for "success"
        });
        on("search/ai", r -> byType(search(r), r, r.userOrNull()));
        on("v1/search", r -> list(search(r), r, r.userOrNull()));
        on("v1/affirmations/category", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("affirmation_categories")) {
                String type = s(e, "type");
                String first = affirmations(type).stream().findFirst().map(a -> s(a, "affirmation")).orElse("");
                out.add(o("category", s(e, "category"), "category_img_url", r.base + "/media/img/affirmation-" + type + ".png",
                        "affirmation", first, "type", type, "id", i(e, "id")));
            }
            return o("data", out);
        });
        on("v1/affirmations/filtered", r -> {
            String type = r.c("type", "category");
            JsonArray out = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("affirmation_categories"))  // each with its own category's name
                for (JsonObject a : affirmations(type)) if (s(a, "type").equals(s(e, "type")))
                    out.add(o("category", s(e, "category"), "category_img_url", r.base + "/media/img/affirmation-" + s(a, "type") + ".png",
                            "affirmation", s(a, "affirmation"), "type", s(a, "type"), "id", i(a, "id")));
            return o("data", out);
        });
        on("v1/affirmations", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : affirmations(r.c("type", "category"))) out.add(a);
            return out;
        });

        // ---- favourites
        on("v1/favourites/add", r -> {
            User u = r.user();
            String key = r.need("activity_type") + ":" + r.need("activity_id");
            boolean now = !u.favourites.remove(key) && u.favourites.add(key);
            return o("id", "1", "message", now);
        });
        on("v1/favourites/check/favourite", r -> {
            User u = r.user();
            return o("id", "1", "message", u.favourites.contains(r.c("activity_type") + ":" + r.need("activity_id"))
                    || u.favourites.stream().anyMatch(k -> k.endsWith(":" + r.c("activity_id")) && r.c("activity_type") == null));
        });
        on("v1/favourites/get", r -> byType(favourites(r, r.user(), null), r, r.userOrNull()));
        on("v1/favourites/get/all", r -> list(favourites(r, r.user(), null), r, r.userOrNull()));
        on("v1/favourites/v2/get/mind", r -> byType(favourites(r, r.user(), MIND), r, r.userOrNull()));

        // ---- XP and streak
        on("v1/activity/completed", r -> {
            User u = r.user();
            complete(u, r.need("activity_id"), r.ci("activity_type", 0), r.c("xp"), date(r.c("completed_at"), r.today()));
            if (r.c("level") != null) u.p.addProperty("level", r.c("level"));
            return o("id", 1, "message", "Activity completed", "xp", u.xp);
        });
        on("v1/offline/activity", r -> {
            User u = r.user();
            String form = new String(r.body, StandardCharsets.UTF_8), json = form;
            for (String kv : form.split("&")) if (kv.startsWith("activities=")) json = dec(kv.substring(11));
            JsonElement list = JsonParser.parseString(json);
            if (list.isJsonObject()) list = list.getAsJsonObject().get("activities");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                complete(u, s(a, "activity_id"), i(a, "activity_type"), s(a, "xp"), date(s(a, "completed_at"), r.today()));
            }
            return o("id", 1, "message", "Offline activities saved");
        });
        on("v1/profile/streak/stats", r -> streak(r, r.user()));
        // ---- the home-screen streak widget, keyed by the user_id header
        on("v1/profile/streak/widget", r -> {
            User u = byUuid(r.ex.getRequestHeaders().getFirst("user_id"));
            if (u == null) throw new Http(401, "Unauthorized");
            LocalDate today = r.today();
            Set<LocalDate> days = activeDays(u);
            JsonObject dates = new JsonObject();
            for (int k = 6; k >= 0; k--) dates.addProperty(today.minusDays(k).format(DAY), days.contains(today.minusDays(k)));
            return o("currentStreak", streakOf(u, today), "dates", dates,
                    "recoveries", Math.max(0, i(content, "streak_recoveries") - u.restored.size()));
        });
        on("v1/profile/streak/leaderboard", r -> leaderboard(r, r.user()));
        on("v1/profile/claim/reward", r -> {
            User u = r.user();
            LocalDate today = r.today();
            if (r.c("date_for_restoration") != null) {
                LocalDate day = date(r.c("date_for_restoration"), today.minusDays(1));
                if (u.restored.size() >= i(content, "streak_recoveries") || activeDays(u).contains(day)) return o("status", "failed");
                u.restored.add(day);
                return o("status", "success");
            }
            LocalDate from = date(r.c("can_claim_on_or_after"), today);
            for (JsonElement e : commitment(u, today)) {
                JsonObject d = e.getAsJsonObject();
                LocalDate day = LocalDate.parse(s(d, "date"), DAY);
                if (!day.isBefore(from) && !day.isAfter(today) && d.get("reward").getAsBoolean()
                        && d.get("activity_completed").getAsBoolean() && !u.claimed.contains(day)) {
                    u.claimed.add(day);
                    u.xp += r.ci("xp", 0); // the amount the wheel landed on
                    return o("status", "success");
                }
            }
            return o("status", "failed");
        });
        on("v1/profile/streak/hall/of/fame", r -> {
            r.user();
            JsonArray out = new JsonArray();
            int upper = Integer.MAX_VALUE;
            for (JsonElement e : content.getAsJsonArray("hall_of_fame")) {
                int from = i(e, "from"), to = upper;
                JsonArray data = new JsonArray();
                users.stream().filter(x -> streakOf(x, r.today()) >= from && streakOf(x, r.today()) < to)
                        .sorted(Comparator.comparingInt(x -> -streakOf(x, r.today())))
                        .forEach(x -> data.add(o("image_url", str(x.p, "image_url"), "name", str(x.p, "name"),
                                "user_highest_streak", longest(x), "user_streak", streakOf(x, r.today()), "uuid", x.uuid, "badge", s(e, "badge"))));
                if (data.size() > 0)  // only groups someone is in (the screen titles each by its first user)
                out.add(o("data", data, "streak_from", from + (to == Integer.MAX_VALUE ? "+" : "-" + (to - 1)),
                        "start_count", from, "end_count", to == Integer.MAX_VALUE ? 0 : to - 1, "badge", s(e, "badge")));
                upper = from;
            }
            return out;
        });
        on("v1/profile/give/streak/applause", r -> {
            User giver = r.user(), target = byUuid(r.need("given_to"));
            if (target == null) throw new Http(404, "No such user");
            boolean now = !target.applauseFrom.remove(giver.uuid) && target.applauseFrom.add(giver.uuid);
            return o("id", 1, "message", now ? "Applause given" : "Applause removed", "applause", target.applauseFrom.size());
        });
        on("v1/profile/get/streak/applause", r -> {
            User viewer = r.user(), target = byUuid(r.c("given_to", "user_id"));
            if (target == null) throw new Http(404, "No such user");
            return o("applause", target.applauseFrom.size(), "current_user", target.applauseFrom.contains(viewer.uuid) ? 1 : 0,
                    "id", 1, "message", "");
        });

        // ---- journal
        on("journal/v1/questions", r -> {
            r.user();
            int detail = r.ci("activity_id", 0);
            JsonArray all = content.getAsJsonArray("journal_questions"), out = new JsonArray();
            for (JsonElement e : all) if (i(e, "details_id") == detail) out.add(e);
            return out.isEmpty() ? all : out;
        });
        on("journal/v2/get", r -> {
            User u = r.user();
            JsonArray prompts = new JsonArray();  // a prompt's id is its question set's details_id; its category is the entry's type
            for (JsonElement e : content.getAsJsonArray("journal_prompts")) {
                JsonObject p = item(e.getAsJsonObject(), r, u);
                p.addProperty("category", s(e, "category"));
                prompts.add(p);
            }
            List<JsonObject> recent = new ArrayList<>();
            for (int k = u.history.size() - 1; k >= 0 && recent.size() < 6; k--) {
                JsonObject c = items.get(u.history.get(k).itemId());
                if (c != null && !recent.contains(c)) recent.add(c);
            }
            return arr(o("id", 1, "name", "Prompts", "data", prompts),
                    o("id", 2, "name", "Continue where you left off", "data", list(recent, r, u)));
        });
        on("journal/get/message", r -> alerts(r, r.user(), true));
        on("old/encrypt", r -> {
            r.user().journalBackup = s(r.json(), "data");
            return o("id", 1, "message", "Journal saved");
        });
        on("old/decrypt", r -> o("decryptedText", r.user().journalBackup));
        // ---- Google Drive v3 (www.googleapis.com) as app/alerts/*Drive*Task call it: list, create,
        // metadata, content (alt=media), content upload (uploadType=resumable: a session, then PUT; or =media)
        on("drive/v3/files", r -> {
            Map<String, JsonObject> files = driveFiles(r);
            // Google Drive filters the list by q and spaces, pages it with pageSize and
            // nextPageToken, and returns only the default or requested fields. This handler
            // ignores all of those query parameters. It returns every file stored under the token,
            // with every field the client sent at creation.
            if (r.method.equals("GET")) return o("kind", "drive#fileList", "files", GSON.toJsonTree(files.values()));
            JsonObject f = r.json();
            // Google Drive gives opaque ids and adds "kind":"drive#file" to the created resource.
            // Here the id is "file" followed by the shared counter, and no kind is added.
            f.addProperty("id", "file" + nextId++);
            files.put(s(f, "id"), f);
            return f;
        });
        // A String result goes out as text/html, so downloaded content never carries the file's
        // own mimeType as Google Drive would send it. A file with no uploaded content gives an
        // empty body.
        on("drive/v3/files/id", r -> "media".equals(r.query.get("alt")) ? driveContent.getOrDefault(s(driveFile(r), "id"), "") : driveFile(r));
        on("upload/drive/v3/files/id", r -> {
            JsonObject f = driveFile(r);
            String session = r.query.get("upload_id");
            // Only uploadType=resumable opens a session. With uploadType=multipart, the whole
            // body, including its boundaries and metadata part, is kept as the file's content and
            // the metadata part is never parsed, unlike in Google Drive.
            if (session == null && "resumable".equals(r.query.get("uploadType"))) {
                session = "upload" + nextId++;
                driveSessions.put(session, r.body.length > 0 ? r.json() : new JsonObject());
                // Google Drive answers a session start with an empty body and a Location of its
                // own. Here the Location is the request's URI with upload_id appended, and the
                // body is an empty JSON object.
                r.ex.getResponseHeaders().set("Location", r.base + r.ex.getRequestURI() + "&upload_id=" + session);
                return new JsonObject();
            }
            JsonObject metadata = session == null ? null : driveSessions.remove(session);
            if (metadata != null) metadata.entrySet().forEach(e -> f.add(e.getKey(), e.getValue()));
            // Content is kept as a UTF-8 string, so bytes that are not valid UTF-8 come back
            // changed, where Google Drive keeps the bytes as sent.
            driveContent.put(s(f, "id"), new String(r.body, StandardCharsets.UTF_8));
            return f;
        });

        // ---- payments, coupons, gifts
        on("payments/plans/recursiveonetime", r -> {
            User u = r.userOrNull();
            JsonArray out = new JsonArray();
            JsonArray benefits = new JsonArray();
            for (JsonElement b : content.getAsJsonArray("plan_benefits")) benefits.add(o("isValid", true, "title", b.getAsString()));
            for (JsonElement e : content.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.add("benefits", benefits);
                p.add("features", content.getAsJsonArray("plan_benefits"));
                p.addProperty("country", "India");
                p.addProperty("iso_country_code", "IN");
                p.addProperty("currency", "INR");
                p.addProperty("currency_symbol", "₹");
                p.addProperty("description", s(p, "subHeading"));
                p.addProperty("is_disabled", u != null && premium(u) && s(p, "uuid").equals(u.plan));
                p.addProperty("pictureURL", r.base + "/media/img/plan-" + s(p, "id") + ".png");
                p.addProperty("platform_type", "android");
                p.addProperty("rzp_plan_id", "");
                p.addProperty("stripe_pricing_id", "");
                out.add(p);
            }
            return o("data", out, "message", "Plans", "status", "success");
        });
        on("payments/google/verify", r -> {
            User u = r.user();
            JsonObject b = r.json();
            String[] known = storePurchases.stream().filter(p -> p[0].equals(s(b, "purchaseToken"))).findFirst().orElse(null);
            JsonObject plan = planOf(s(b, "productId"));
            if (known == null || plan == null || !known[2].equals(s(b, "productId")))
                return o("data", JsonNull.INSTANCE, "message", "Purchase could not be verified", "status", "failed");
            LocalDate today = r.today();
            u.premiumStarted = today;
            u.premiumTill = (premium(u) ? u.premiumTill : today).plusDays(i(plan, "duration_in_days"));
            u.plan = s(plan, "uuid");
            u.purchaseToken = known[0];
            u.orderId = known[1];
            u.cancelled = false;
            return o("data", o("id", 1, "screens_active", JsonNull.INSTANCE, "user", arr(userJson(u, r, true))),
                    "message", "Payment verified", "status", "success");
        });
        on("payments/google/purchase-info", r -> {
            User u = r.user();
            String token = r.c("purchase_token", "purchaseToken");
            boolean mine = u.purchaseToken != null && (token == null || token.equals(u.purchaseToken));
            String status = !mine ? "INACTIVE" : !premium(u) ? "EXPIRED" : u.cancelled ? "CANCELLED" : "ACTIVE";
            return o("data", o("cancellation_time", u.cancelled ? u.premiumTill.format(DAY) : "", "status", status),
                    "message", "Purchase info", "status", "success");
        });
        // ---- the FAQ page the app's web view opens (https://app.example/faq), built
        // from the content's FAQs, optionally of one ?type
        on("faq", r -> {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>FAQ</title></head><body><h1>FAQ</h1>");
            for (JsonElement e : content.getAsJsonArray("faqs")) {
                JsonObject f = e.getAsJsonObject();
                if (r.query.containsKey("type") && !r.query.get("type").equals(s(f, "type"))) continue;
                page.append("<h3>").append(html(s(f, "question"))).append("</h3><p>").append(html(s(f, "answer"))).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        // ---- the terms, privacy and blog pages (Settings, referrals, home tiles), from the content's pages
        on("terms-and-conditions|privacy-policy|blogs", r -> {
            String name = r.ex.getRequestURI().getPath().replaceAll(".*/", "");
            JsonArray text = content.getAsJsonObject("pages").getAsJsonArray(name);
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(html(text.get(0).getAsString())).append("</title></head><body><h1>").append(html(text.get(0).getAsString())).append("</h1>");
            for (int k = 1; k < text.size(); k++) page.append("<p>").append(html(text.get(k).getAsString())).append("</p>");
            return page.append("</body></html>").toString();
        });
        on("payments/faq", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : content.getAsJsonArray("faqs")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.add("tags", new JsonArray());
                f.addProperty("created_at", "2024-01-01 00:00:00");
                f.addProperty("updated_at", "2024-01-01 00:00:00");
                out.add(f);
            }
            return o("data", out, "message", "FAQs", "status", "success");
        });
        on("voice-of-level", r -> {
            JsonArray out = new JsonArray();
            int k = 0;
            for (JsonElement e : content.getAsJsonArray("voices")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                String file = "voice-" + (++k) + ".png";
                v.add("avatarImage", o("contentType", "image/png", "description", s(v, "name"), "fileName", file, "height", 64,
                        "size", 0, "title", s(v, "name"), "url", r.base + "/media/img/" + file, "width", 64));
                out.add(v);
            }
            return out;
        });
        on("payments/cancellation/reasons", r -> {
            User u = r.userOrNull();
            feedback.add(o("user", u == null ? r.c("uuid") : u.uuid, "cancel_reason", r.c("selectedReason"), "other", r.c("otherReason")));
            if (u != null && u.purchaseToken != null) u.cancelled = true;
            return o("data", new JsonObject(), "message", "Reason saved", "status", "success");
        });
        on("payments/cancellation/user-stats", r -> {
            User u = r.user();
            long med = u.history.stream().filter(d -> d.type() == 2).count();
            return o("data", o("longestStreak", longest(u), "meditationsCount", med, "otherActivitiesCount", u.history.size() - med),
                    "message", "Stats", "status", "success");
        });
        on("v1/coupons/v1/redeem/coupon|gifting/redeemGift", r -> redeem(r, r.user(), r.need("coupon_code", "coupon")));
        on("v1/coupons/v1/redeem/premium/coupon", r -> {
            User u = r.user();
            JsonObject c = couponById(r.ci("coupon_id", 0));
            if (c == null || u.orderId == null || !u.orderId.equals(r.c("order_id")))
                return o("coupon_id", 0, "discount_percentage", 0, "coupon_days", 0, "id", 0, "subscription_type", 0, "message", "Invalid coupon");
            if (i(c, "coupon_days") > 0) u.premiumTill = u.premiumTill.plusDays(i(c, "coupon_days"));
            return couponResponse(c, 1, "Coupon applied");
        });
        on("v1/coupons/v1/failed/payment", r -> {
            feedback.add(o("user", r.c("user_id"), "payment_status", r.c("payment_status"), "transaction_id", r.c("transaction_id")));
            return o("id", 1, "message", "Saved");
        });
        on("v1/coupons/v1/free/premium", r -> {
            User u = r.user();
            // its caller is the cancel flow's offer to a subscriber: the days go after the paid ones
            if (!premium(u)) return o("id", 0, "message", "No subscription to extend");
            if (u.freePremium == 1) return o("id", 0, "message", "Free premium already used");
            u.freePremium = 1;
            u.premiumTill = u.premiumTill.plusDays(i(content, "free_premium_days"));
            return o("id", 1, "message", i(content, "free_premium_days") + " days of premium added");
        });
        // ---- the coupon screen checks a code (3 = discount, pay next; 4 = applied now;
        // 2 = already used; 0 = unknown), and after the coupon order is paid the success screen
        // redeems the checked coupon by id for that order (1 = applied). Replaces the route above.
        on("v1/coupons/v1/redeem/coupon", r -> {
            User u = r.user();
            int couponId = r.ci("coupon_id", 0);
            if (couponId > 0) {
                JsonObject c = couponById(couponId);
                if (c == null || u.orderId == null || !u.orderId.equals(r.c("order_id")) || !u.usedCoupons.add(s(c, "code")))
                    return o("coupon_id", 0, "discount_percentage", 0, "coupon_days", 0, "id", 0, "subscription_type", 0, "message", "Coupon could not be applied");
                if (i(c, "coupon_days") > 0) u.premiumTill = (premium(u) ? u.premiumTill : r.today()).plusDays(i(c, "coupon_days"));
                return couponResponse(c, 1, "Coupon applied");
            }
            String code = r.need("coupon_code", "coupon");
            for (JsonElement e : coupons)
                if (s(e, "code").equalsIgnoreCase(code)) {
                    JsonObject c = e.getAsJsonObject();
                    if (u.usedCoupons.contains(s(c, "code"))) return couponResponse(c, 2, "Coupon already used or expired");
                    if (i(c, "discount_percentage") > 0) return couponResponse(c, 3, "Coupon valid");
                    u.usedCoupons.add(s(c, "code"));
                    u.premiumStarted = r.today();
                    u.premiumTill = (premium(u) ? u.premiumTill : r.today()).plusDays(i(c, "coupon_days"));
                    return couponResponse(c, 4, "Coupon applied");
                }
            JsonObject gift = (JsonObject) redeem(r, u, code);
            if (i(gift, "id") == 1) gift.addProperty("id", 4);
            else if (s(gift, "message").equals("Coupon already redeemed")) gift.addProperty("id", 2);
            return gift;
        });
        on("gifting/templates", r -> {
            JsonArray out = new JsonArray();
            int k = 0;
            for (JsonElement e : content.getAsJsonArray("gift_templates")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("image_url", r.base + "/media/img/gift-" + (++k) + ".png");
                t.addProperty("cropped_img_url", r.base + "/media/img/gift-" + k + "-cropped.png");
                out.add(t);
            }
            return o("id", 1, "data", o("DEFAULT_GIFTS", out));
        });
        on("gifting/giftData", r -> {
            User u = r.user();
            String orderId = r.need("orderId");
            GiftOrder g = giftOrders.get(orderId);
            if (g == null) {
                String[] known = storePurchases.stream().filter(p -> p[1].equals(orderId)).findFirst().orElse(null);
                Integer qty = known == null || !content.getAsJsonObject("gift_products").has(known[2]) ? null
                        : content.getAsJsonObject("gift_products").get(known[2]).getAsInt();
                if (qty == null) return o("coupons", new JsonArray(), "id", 0, "message", "Purchase not found");
                g = new GiftOrder();
                g.orderId = orderId;
                g.owner = u.uuid;
                g.product = known[2];
                g.details.addProperty("date", r.today().format(DAY));
                for (int k = 0; k < qty; k++) g.coupons.put("GIFT" + Long.toString(Math.abs(random.nextLong()), 36).toUpperCase(Locale.ROOT), "");
                giftOrders.put(orderId, g);
            }
            if (!g.owner.equals(u.uuid)) throw new Http(403, "Not your order");
            for (String k : new String[]{"customMessage", "imgUrl", "date", "header_text", "body_text", "cropped_img_url", "priceAndCurrency", "status"})
                if (r.c(k) != null) g.details.addProperty(k, r.c(k));
            JsonArray coupons = new JsonArray();
            g.coupons.forEach((code, by) -> coupons.add(o("coupon_code", code, "redeemed", !by.isEmpty())));
            return o("coupons", coupons, "id", 1, "message", "Gift saved");
        });
        on("gifting/allGiftData", r -> {
            User u = r.user();
            JsonArray out = new JsonArray();
            for (GiftOrder g : giftOrders.values())
                if (g.owner.equals(u.uuid) && (r.c("orderId") == null || r.c("orderId").equals(g.orderId)))
                    g.coupons.forEach((code, by) -> out.add(o("coupon_code", code, "customMessage", s(g.details, "customMessage"),
                            "imgUrl", s(g.details, "imgUrl"), "orderId", g.orderId, "usage_limit_count", by.isEmpty() ? 1 : 0,
                            "date", s(g.details, "date"), "header_text", s(g.details, "header_text"), "body_text", s(g.details, "body_text"))));
            return o("id", 1, "data", out);
        });
        on("gifting/purchaseHistory", r -> {  // status is "redeemed/total", as the history card reads it
            User u = r.user();
            JsonArray out = new JsonArray();
            for (GiftOrder g : giftOrders.values())
                if (g.owner.equals(u.uuid))
                    out.add(o("couponQuantity", g.coupons.size(), "customMessage", s(g.details, "customMessage"), "imgUrl", s(g.details, "imgUrl"),
                            "orderId", g.orderId, "date", s(g.details, "date"), "priceAndCurrency", s(g.details, "priceAndCurrency"),
                            "status", g.coupons.values().stream().filter(by -> !by.isEmpty()).count() + "/" + g.coupons.size(), "cropped_img_url", s(g.details, "cropped_img_url")));
            return o("data", out, "id", 1);
        });

        // ---- group meditation, coach chat
        on("v1/create/room", r -> {
            User u = r.user();
            String room = UUID.randomUUID().toString();
            rooms.put(room, o("host", u.uuid, "activity_id", r.c("activity_id"), "schedule", r.c("schedule_date_time")));
            return o("room_id", room);
        });
        on("persona/userPersona", r -> {
            JsonObject b = r.json();
            String msg = Optional.ofNullable(s(b, "message")).orElse("").toLowerCase(Locale.ROOT);
            JsonObject best = null;
            int score = 0;
            for (JsonObject c : items.values()) {
                String text = (s(c, "name") + " " + s(c, "description") + " " + s(categories.get(i(c, "category_id")), "name")).toLowerCase(Locale.ROOT);
                int n = 0;
                for (String w : msg.split("[^\\p{L}]+")) if (w.length() > 3 && text.contains(w)) n++;
                if (n > score) { score = n; best = c; }
            }
            User u = byUuid(s(b, "user_id"));
            if (best == null)
                return o("message", "Tell me a little more: is it stress, sleep, focus or energy you want help with?");  // no recommendation: the key is left out
            return o("message", "Try \"" + s(best, "name") + "\": " + s(best, "description"), "recommendation", item(best, r, u));
        });
        on("persona/add/nps", r -> {
            JsonObject b = r.json();
            b.addProperty("header_user", r.ex.getRequestHeaders().getFirst("user_id"));
            b.addProperty("header_score", r.ex.getRequestHeaders().getFirst("nps_score"));
            feedback.add(b);
            return o("id", 1, "message", "Thank you for your feedback");
        });
    }

    private List<JsonObject> search(Req r) {
        String q = Optional.ofNullable(r.query.get("q")).orElse("").toLowerCase(Locale.ROOT);
        int type = r.ci("activity_type", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : items.values()) {
            if (type > 0 && i(c, "activity_type") != type) continue;
            String text = (s(c, "name") + " " + s(c, "description") + " " + s(categories.get(i(c, "category_id")), "name") + " "
                    + s(coaches.get(i(c, "coach_id")), "name")).toLowerCase(Locale.ROOT);
            if (!q.isBlank() && Arrays.stream(q.split("\\s+")).allMatch(text::contains)) hits.add(c);
        }
        return hits;
    }

    // the Drive files of the account whose OAuth token the request carries
    private Map<String, JsonObject> driveFiles(Req r) {
        String token = r.ex.getRequestHeaders().getFirst("authorization");
        // Any value that starts with "Bearer " is accepted without checking it, unlike Google,
        // which validates the OAuth token.
        if (token == null || !token.startsWith("Bearer ")) throw new Http(401, "Unauthorized");
        // Files are keyed by the token string itself, so a new or refreshed token sees an empty
        // Drive. Google Drive instead ties files to the account behind the token.
        return driveFiles.computeIfAbsent(token, k -> new LinkedHashMap<>());
    }

    private JsonObject driveFile(Req r) {
        JsonObject f = driveFiles(r).get(r.query.get("fileId"));
        if (f == null) throw new Http(404, "File not found");
        return f;
    }

    // ---------------------------------------------------------------- sign-in

    private Object sendOtp(Req r, User current, boolean secondary) {
        boolean phone = r.ex.getRequestURI().getPath().endsWith("phone/otp") || r.ex.getRequestURI().getPath().endsWith("/phone");
        String login = phone ? r.need("contact_number") : r.need("email");
        if (phone ? !login.replaceAll("[\\s+()-]", "").matches("\\d{6,15}") : !login.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return o("Status", "Error", "Details", phone ? "Invalid phone number" : "Invalid email", "status", false);
        User owner = byLogin(phone ? "contact_number" : "email", login);
        if (secondary && owner != null && owner != current)
            return o("Status", "2", "Details", (phone ? "This phone number" : "This email") + " is already linked to another account", "status", false);
        String code = String.format("%06d", random.nextInt(1_000_000));
        String session = UUID.randomUUID().toString();
        otps.put(session, new Otp(login, code, System.currentTimeMillis() + 10 * 60_000, phone));
        lastCodes.put(login, code);
        if (phone && r.c("country_code") != null) lastCodes.put(r.c("country_code") + login, code);
        System.out.println("[backend] OTP for " + login + ": " + code + " (session " + session + ")");
        return o("Status", "Success", "Details", session, "status", true);
    }

    private Object verifyOtp(Req r, User current) {
        Otp otp = otps.get(r.need("session_id"));
        String claimed = otp == null ? null : r.c(otp.phone() ? "contact_number" : "email");
        if (otp == null || otp.expires() < System.currentTimeMillis() || (claimed != null && !claimed.equals(otp.login()))
                || !otp.code().equals(r.need("otp").trim()))
            return o("Status", current != null ? "Failed" : "Error", "Details", otp == null ? "OTP Expired" : "OTP Mismatch", "status", false,  // a second contact's refused code is "Failed"
                    "onboardingCompleted", false, "experience_onboardingCompleted", false, "user", new JsonArray());
        otps.remove(r.c("session_id"));
        String field = otp.phone() ? "contact_number" : "email";
        User u = current;
        if (u != null) {
            u.p.addProperty(field, otp.login());
            if (otp.phone()) u.p.addProperty("phone_verified", 1);
        } else {
            u = byLogin(field, otp.login());
            if (u == null) u = newUser(field, otp.login());
            if (otp.phone()) u.p.addProperty("phone_verified", 1);
        }
        return signedIn(u, "Success", "OTP Matched");
    }

    private JsonObject signedIn(User u, String status, String details) {
        return o("Status", status, "Details", details, "status", true, "onboardingCompleted", u.onboarded,
                "experience_onboardingCompleted", u.experienceDone, "user", arr(userJson(u, null, true)));
    }

    private User newUser(String field, String login) {
        User u = new User();
        u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        u.uuid = UUID.randomUUID().toString();
        u.createdAt = LocalDateTime.now().format(STAMP);
        u.jwt = issueToken(u.uuid);
        for (String k : new String[]{"birthday", "body_experience", "contact_number", "country_code", "device_id", "device_type",
                "email", "gender", "goal", "image_url", "last_location", "mind_experience", "name", "notification_id",
                "occupation", "referred_by", "version", "mood"})
            u.p.addProperty(k, "");
        u.p.addProperty("language", "1");
        u.p.addProperty("level", "1");
        u.p.addProperty("phone_verified", 0);
        u.p.addProperty("referal_code", Long.toString(Math.abs(random.nextLong()), 36).substring(0, 6).toUpperCase(Locale.ROOT));
        u.p.addProperty(field, login);
        users.add(u);
        return u;
    }

    /** An HS256 JWT that this server signs: the auth_token the app sends back in every request. */
    private String issueToken(String uuid) {
        try {
            Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
            String head = b.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
            String body = b.encodeToString(GSON.toJson(o("uuid", uuid, "iat", System.currentTimeMillis() / 1000)).getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return head + "." + body + "." + b.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- user state

    private User byUuid(String uuid) {
        for (User u : users) if (u.uuid.equals(uuid)) return u;
        return null;
    }

    private User byLogin(String field, String login) {
        for (User u : users) if (login.equals(str(u.p, field))) return u;
        return null;
    }

    private static void copy(Req r, User u, String... names) {
        for (String n : names) if (r.c(n) != null) u.p.addProperty(n, r.c(n));
    }

    private boolean premium(User u) {
        return u != null && u.premiumTill != null && !u.premiumTill.isBefore(LocalDate.now());
    }

    /** The user as the app's User model reads it; other users' tokens and contacts are left out. */
    private JsonObject userJson(User u, Req r, boolean self) {
        JsonObject j = u.p.deepCopy();
        LocalDate today = r == null ? LocalDate.now() : r.today();
        boolean prem = premium(u);
        j.addProperty("id", u.id);
        j.addProperty("uuid", u.uuid);
        j.addProperty("jwt_token", self ? u.jwt : "");
        if (!self) { j.addProperty("email", ""); j.addProperty("contact_number", ""); }
        j.addProperty("language", parseInt(str(u.p, "language"), 1));
        j.addProperty("account_disabled", u.disabled);
        j.addProperty("deleted", 0);
        j.addProperty("coins", "0");
        j.addProperty("email_subscription", 1);
        j.addProperty("free_premium", u.freePremium);
        j.addProperty("is_occupation_being_verified", 0);
        j.addProperty("is_occupation_verified", 0);
        j.addProperty("met_bot", 0);
        j.addProperty("user_streak", String.valueOf(streakOf(u, today)));
        j.addProperty("user_highest_streak", String.valueOf(longest(u)));
        j.addProperty("need_to_logout", "0");
        j.addProperty("premium_started", u.premiumStarted == null ? "" : u.premiumStarted.format(DAY));
        j.addProperty("premium_till", u.premiumTill == null ? "" : u.premiumTill.format(DAY));
        j.addProperty("premium_with_timestamp", u.premiumTill == null ? "" : u.premiumTill.atStartOfDay().format(STAMP));
        j.addProperty("rzp_customer_id", "");
        j.addProperty("stripe_customer_id", "");
        j.addProperty("series", 0);
        j.addProperty("series_session_id", 0);
        j.addProperty("subscription_status", prem);
        j.add("subscription_type", o("id", prem ? 1 : 0, "name", prem ? "Premium" : "Free"));
        j.add("google_subscription", u.purchaseToken == null ? JsonNull.INSTANCE
                : o("status", !prem ? "EXPIRED" : u.cancelled ? "CANCELLED" : "ACTIVE", "subscription_type", u.plan,
                "order_id", u.orderId, "expiry_date", u.premiumTill.format(DAY)));
        j.add("features", o("download", o("status", prem)));
        j.addProperty("created_at", u.createdAt);
        j.addProperty("updated_at", LocalDateTime.now().format(STAMP));
        j.addProperty("xpoints", String.valueOf(u.xp));
        j.addProperty("email_checked", str(u.p, "email").isEmpty() ? "0" : "1");
        j.addProperty("paymentPageType", "1");
        j.remove("mood");
        j.remove("engagement_time");
        return j;
    }

    private void complete(User u, String activityId, int type, String xpClaim, LocalDate day) {
        int id = parseInt(activityId, 0);
        JsonObject c = items.get(id);
        int xp = xpClaim != null ? parseInt(xpClaim, 0) : c == null ? 0 : i(c, "xp");
        u.xp += xp;
        u.history.add(new Done(nextId++, id, type != 0 ? type : c == null ? 0 : i(c, "activity_type"), xp, day));
    }

    private Set<LocalDate> activeDays(User u) {
        Set<LocalDate> days = new HashSet<>(u.restored);
        for (Done d : u.history) days.add(d.date());
        return days;
    }

    private int streakOf(User u, LocalDate today) {
        Set<LocalDate> days = activeDays(u);
        LocalDate d = days.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (days.contains(d)) { n++; d = d.minusDays(1); }
        return n;
    }

    private int longest(User u) {
        List<LocalDate> days = new ArrayList<>(new TreeSet<>(activeDays(u)));
        int best = 0, run = 0;
        for (int k = 0; k < days.size(); k++) {
            run = k > 0 && days.get(k - 1).plusDays(1).equals(days.get(k)) ? run + 1 : 1;
            best = Math.max(best, run);
        }
        return best;
    }

    private JsonArray commitment(User u, LocalDate today) {
        JsonArray out = new JsonArray();
        if (u.commitmentStart == null) return out;
        Set<LocalDate> days = activeDays(u);
        int every = i(content, "streak_reward_every");
        for (int k = 0; k < u.commitmentDays; k++) {
            LocalDate d = u.commitmentStart.plusDays(k);
            boolean last = k == u.commitmentDays - 1;
            out.add(o("date", d.format(DAY), "activity_completed", days.contains(d), "reward", last || (k + 1) % every == 0,
                    "claimed", u.claimed.contains(d), "isLastDay", last));
        }
        return out;
    }

    private JsonObject streak(Req r, User u) {
        LocalDate today = r.today();
        JsonArray all = new JsonArray();
        List<Done> h = new ArrayList<>(u.history);
        h.sort(Comparator.comparing(Done::date).thenComparingLong(Done::id).reversed());
        for (Done d : h) all.add(o("id", d.id(), "completed_at", d.date().format(DAY)));
        JsonArray com = commitment(u, today);
        boolean active = u.commitmentStart != null && !today.isBefore(u.commitmentStart)
                && today.isBefore(u.commitmentStart.plusDays(u.commitmentDays));
        int done = 0, claimedCount = 0;
        boolean toClaim = false, todayReward = false, lastDay = false;
        for (JsonElement e : com) {
            JsonObject d = e.getAsJsonObject();
            boolean completed = d.get("activity_completed").getAsBoolean(), reward = d.get("reward").getAsBoolean();
            if (completed) done++;
            if (d.get("claimed").getAsBoolean()) claimedCount++;
            if (reward && completed && !d.get("claimed").getAsBoolean()) toClaim = true;
            if (s(d, "date").equals(today.format(DAY))) { todayReward = reward; lastDay = d.get("isLastDay").getAsBoolean(); }
        }
        int total = i(content, "streak_recoveries");
        return o("total_recovery", total, "recovery_remaining", Math.max(0, total - u.restored.size()), "streak", streakOf(u, today),
                "all_activities", all, "commitment_active", active, "hasActiveRewardsToClaim", toClaim, "longestStreak", longest(u),
                "isTodayReward", todayReward, "isLastDay", lastDay, "commitement_date_count", u.commitmentDays,
                "completed_commitement", done, "rewards_claimed", claimedCount, "commitment_streak", com);
    }

    private JsonArray leaderboard(Req r, User u) {
        LocalDate today = r.today();
        List<User> byCurrent = new ArrayList<>(users), byLongest = new ArrayList<>(users);
        byCurrent.sort(Comparator.comparingInt(x -> -streakOf(x, today)));
        byLongest.sort(Comparator.comparingInt(x -> -longest(x)));
        JsonArray current = ranks(byCurrent, today), allTime = ranks(byLongest, today);
        int rank = byCurrent.indexOf(u) + 1, highRank = byLongest.indexOf(u) + 1;
        return arr(o("current_streak", streakOf(u, today), "current_rank", rank, "current_highest_streak", longest(u),
                "current_highest_streak_rank", highRank, "streak_leaderboard", current,
                "all_time_data", o("all_time_streak_leaderboard", allTime, "current_rank", rank, "current_highest_streak_rank", highRank,
                        "streak_leaderboard", current, "current_highest_streak", longest(u))));
    }

    private JsonArray ranks(List<User> list, LocalDate today) {
        JsonArray out = new JsonArray();
        for (int k = 0; k < list.size(); k++) {
            User x = list.get(k);
            out.add(o("name", str(x.p, "name"), "uuid", x.uuid, "image_url", str(x.p, "image_url"), "level", str(x.p, "level"),
                    "user_streak", String.valueOf(streakOf(x, today)), "user_highest_streak", String.valueOf(longest(x)), "rank", k + 1));
        }
        return out;
    }

    private JsonObject profileAnalytics(User u) {
        int total = u.history.size();
        int[][] groups = {{1, 4, 13}, {6}, {2, 3, 5, 9, 21}};
        JsonObject[] parts = new JsonObject[4];
        int counted = 0, countedXp = 0;
        for (int g = 0; g < 3; g++) {
            int[] types = groups[g];
            List<Done> d = u.history.stream().filter(x -> Arrays.stream(types).anyMatch(t -> t == x.type())).toList();
            counted += d.size();
            int xp = d.stream().mapToInt(Done::xp).sum();
            countedXp += xp;
            parts[g] = o("count", d.size(), "percentage_value", pct(d.size(), total), "xp", xp);
        }
        int rest = total - counted;
        parts[3] = o("count", rest, "percentage_value", pct(rest, total), "xp", u.xp - countedXp);
        LocalDate today = LocalDate.now();
        return o("body", parts[0], "journal", parts[1], "mind", parts[2], "mini_games", parts[3], "total", u.xp,  // the profile shows "total" as XP
                "streak", streakOf(u, today), "longestStreak", longest(u));
    }

    private static String pct(int n, int total) {
        return total == 0 ? "0" : String.valueOf(Math.round(n * 100.0 / total));
    }

    private JsonArray history(Req r, User u) {
        int month = r.ci("month", 0), year = r.ci("year", 0);
        TreeMap<LocalDate, List<Done>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Done d : u.history)
            if ((month == 0 || d.date().getMonthValue() == month) && (year == 0 || d.date().getYear() == year))
                byDay.computeIfAbsent(d.date(), k -> new ArrayList<>()).add(d);
        JsonArray out = new JsonArray();
        byDay.forEach((day, list) -> {
            JsonArray data = new JsonArray();
            for (Done d : list) if (items.containsKey(d.itemId())) data.add(item(items.get(d.itemId()), r, u));
            out.add(o("completed_at", day.format(DAY), "isExpandable", false, "data", data));
        });
        return out;
    }

    private List<JsonObject> favourites(Req r, User u, int[] types) {
        String only = r.c("activity_type");
        List<JsonObject> out = new ArrayList<>();
        List<String> keys = new ArrayList<>(u.favourites);
        Collections.reverse(keys);
        for (String k : keys) {
            String[] p = k.split(":");
            JsonObject c = items.getOrDefault(parseInt(p[1], 0), series.get(parseInt(p[1], 0)));  // a series screen sends the series id
            if (c == null || (only != null && !only.equals(p[0]))) continue;
            if (types != null && Arrays.stream(types).noneMatch(t -> t == i(c, "activity_type"))) continue;
            out.add(c);
        }
        return out;
    }

    private JsonArray recommendation(Req r, User u) {
        String mood = r.c("mood") == null ? str(u.p, "mood") : r.c("mood"), goal = r.c("goal") == null ? str(u.p, "goal") : r.c("goal");
        int onlyType = r.ci("activity_type", 0), category = r.ci("activity_category", 0);
        Set<Integer> doneToday = u.history.stream().filter(d -> d.date().equals(r.today())).map(Done::itemId).collect(Collectors.toSet());
        Map<Integer, List<JsonObject>> byType = new TreeMap<>();
        for (JsonObject c : items.values()) {
            int type = i(c, "activity_type");
            if ((onlyType != 0 && type != onlyType && category == 0) || doneToday.contains(i(c, "id"))) continue;
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(c);
        }
        JsonArray out = new JsonArray();
        byType.forEach((type, list) -> {
            list.sort(Comparator.comparingInt(c -> -((s(c, "mood").equals(mood) ? 2 : 0) + (s(c, "goal").equals(goal) ? 1 : 0)
                    + (i(c, "category_id") == category ? 4 : 0))));
            out.add(o("activity_name", typeName(type), "activity_type", type, "data", list(list.subList(0, Math.min(3, list.size())), r, u)));
        });
        return out;
    }

    /** Reminders for today: streak at risk, a journal prompt, the paywall for free users. */
    private JsonArray alerts(Req r, User u, boolean journal) {
        LocalDateTime now = LocalDateTime.now(zone(r));
        int left = (int) ChronoUnit.SECONDS.between(now, now.toLocalDate().plusDays(1).atStartOfDay());
        boolean doneToday = activeDays(u).contains(r.today());
        boolean journalToday = u.history.stream().anyMatch(d -> d.type() == 6 && d.date().equals(r.today()));
        JsonArray out = new JsonArray();
        int streak = streakOf(u, r.today());
        if (journal) {
            if (!journalToday)
                out.add(alert(1, "How was your day? Write a few lines in your journal.", 1, 6, 0, 0, left, 0));
        } else {
            if (!doneToday && streak > 0)
                out.add(alert(1, "Keep your " + streak + "-day streak alive: one activity before midnight.", 1, 2, 101, 0, left, 0));
            else if (!doneToday)
                out.add(alert(2, "Start a streak today with a five-minute meditation.", 2, 2, 101, 0, left, 0));
            if (!premium(u)) out.add(alert(3, "Unlock every meditation, story and workout with premium.", 3, 0, 0, 0, 0, 1));
        }
        return out;
    }

    private JsonObject alert(int id, String message, int priority, int type, int activity, int seriesId, int left, int paymentPage) {
        return o("id", id, "message", message, "priority", priority, "activity_type", type, "url", "", "bg_url", "", "web_title", "",
                "activity_id", activity, "time_left", left, "isBoosterActive", false, "series_id", seriesId, "payment_page_type", paymentPage);
    }

    private Object redeem(Req r, User u, String code) {
        for (GiftOrder g : giftOrders.values())
            if (g.coupons.containsKey(code)) {
                if (!g.coupons.get(code).isEmpty() || g.owner.equals(u.uuid))
                    return o("id", 0, "message", g.coupons.get(code).isEmpty() ? "You cannot redeem your own gift" : "Coupon already redeemed",
                            "discount_percentage", 0, "extra_days", 0, "coupon_id", 0, "coupon_days", 0, "subscription_type", 0, "premium_till", "");
                g.coupons.put(code, u.uuid);
                u.premiumStarted = r.today();
                u.premiumTill = (premium(u) ? u.premiumTill : r.today()).plusDays(182);
                u.plan = g.product;
                return o("id", 1, "message", "Gift redeemed", "discount_percentage", 100, "extra_days", 182, "coupon_id", 0,
                        "coupon_days", 182, "subscription_type", 1, "premium_till", u.premiumTill.format(DAY));
            }
        for (JsonElement e : coupons)
            if (s(e, "code").equalsIgnoreCase(code)) {
                JsonObject c = e.getAsJsonObject();
                if (i(c, "coupon_days") > 0 && i(c, "discount_percentage") == 0) {
                    u.premiumStarted = r.today();
                    u.premiumTill = (premium(u) ? u.premiumTill : r.today()).plusDays(i(c, "coupon_days"));
                }
                JsonObject out = couponResponse(c, 1, "Coupon applied");
                out.addProperty("extra_days", i(c, "coupon_days"));
                out.addProperty("premium_till", u.premiumTill == null ? "" : u.premiumTill.format(DAY));
                return out;
            }
        return o("coupon_id", 0, "discount_percentage", 0, "coupon_days", 0, "id", 0, "subscription_type", 0, "message", "Invalid coupon",
                "extra_days", 0, "premium_till", "");
    }

    private JsonObject couponById(int id) {
        for (JsonElement e : coupons) if (i(e, "id") == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject couponResponse(JsonObject c, int id, String message) {
        return o("coupon_id", i(c, "id"), "discount_percentage", i(c, "discount_percentage"), "coupon_days", i(c, "coupon_days"),
                "id", id, "subscription_type", i(c, "subscription_type"), "message", message);
    }

    private JsonObject planOf(String productId) {
        for (JsonElement e : content.getAsJsonArray("plans")) if (s(e, "uuid").equals(productId)) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- content as the app's models read it

    private List<JsonObject> ofType(int type) {
        return items.values().stream().filter(c -> i(c, "activity_type") == type).toList();
    }

    private List<JsonObject> affirmations(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : content.getAsJsonArray("affirmations"))
            if (type == null || type.isBlank() || s(e, "type").equalsIgnoreCase(type)) out.add(e.getAsJsonObject());
        return out;
    }

    /** One ActivityResponseItem: media on this server, completion, lock and novelty for this user. */
    private JsonObject item(JsonObject c, Req r, User u) {
        int id = i(c, "id"), type = i(c, "activity_type");
        JsonObject coach = coaches.get(i(c, "coach_id"));
        String img = r.base + "/media/img/" + type + "-" + id + ".png", audio = r.base + "/media/audio/" + id + ".wav";
        List<JsonObject> same = ofType(type);
        boolean isNew = same.indexOf(c) >= same.size() - 2;
        return o("activity_type", type, "activity_url", audio, "category", s(categories.get(i(c, "category_id")), "name"),
                "category_id", i(c, "category_id"), "coach_id", i(c, "coach_id"), "coach_name", coach == null ? "0" : s(coach, "name"),
                "coach_thumbnail", coach == null ? "" : r.base + "/media/img/coach-" + i(coach, "id") + ".png",
                "description", s(c, "description"), "details_id", id, "goal", i(c, "goal"), "hls_url", audio, "id", id,
                "meditation_experience", i(c, "level"), "mood", i(c, "mood"), "name", s(c, "name"),
                "thumbnail_lg_url", img, "thumbnail_md_url", img, "thumbnail_sm_url", img, "time_in_seconds", i(c, "time_in_seconds"),
                "workout_experience", i(c, "level"), "xp", i(c, "xp"), "series_id", i(c, "series_id"), "loop_count", i(c, "loop_count"),
                "technique_belrenia", Optional.ofNullable(s(c, "technique_belrenia")).orElse(""), "isPaid", i(c, "isPaid"),
                "completed", u != null && u.history.stream().anyMatch(d -> d.itemId() == id),
                "locked", i(c, "isPaid") == 1 && !premium(u), "isNew", isNew, "referral_only", 0, "inside_image", img);
    }

    private JsonObject seriesItem(JsonObject sr, Req r, User u) {
        int id = i(sr, "id");
        List<JsonObject> eps = items.values().stream().filter(c -> i(c, "series_id") == id).toList();
        JsonObject j = item(o("id", id, "activity_type", i(sr, "activity_type"), "name", s(sr, "name"), "description", s(sr, "description"),
                "category_id", i(sr, "category_id"), "coach_id", i(sr, "coach_id"), "series_id", id, "isPaid", i(sr, "isPaid"),
                "time_in_seconds", eps.stream().mapToInt(c -> i(c, "time_in_seconds")).sum(), "xp", eps.stream().mapToInt(c -> i(c, "xp")).sum(),
                "level", 1), r, u);
        String img = r.base + "/media/img/series-" + id + ".png";
        for (String k : new String[]{"thumbnail_lg_url", "thumbnail_md_url", "thumbnail_sm_url", "inside_image"}) j.addProperty(k, img);
        j.addProperty("completed", u != null && eps.stream().allMatch(c -> u.history.stream().anyMatch(d -> d.itemId() == i(c, "id"))));
        j.addProperty("isNew", false);
        return j;
    }

    private JsonArray list(List<JsonObject> list, Req r, User u) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(series.containsValue(c) ? seriesItem(c, r, u) : item(c, r, u));
        return out;
    }

    private JsonArray episodes(int seriesId, Req r, User u) {
        if (!series.containsKey(seriesId)) throw new Http(404, "No such series");
        return list(items.values().stream().filter(c -> i(c, "series_id") == seriesId).toList(), r, u);
    }

    private JsonArray grouped(int type, String key, Req r, User u) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : categories.values()) {
            List<JsonObject> list = ofType(type).stream().filter(c -> i(c, "category_id") == i(cat, "id")).toList();
            if (!list.isEmpty()) out.add(o("category", s(cat, "name"), key, list(list, r, u)));
        }
        return out;
    }

    private JsonArray byType(List<JsonObject> list, Req r, User u) {
        Map<Integer, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject c : list) groups.computeIfAbsent(i(c, "activity_type"), k -> new ArrayList<>()).add(c);
        JsonArray out = new JsonArray();
        groups.forEach((type, l) -> out.add(o("category", typeName(type), "id", String.valueOf(type), "data", list(l, r, u))));
        return out;
    }

    private JsonObject workout(int id, Req r, User u) {
        JsonObject c = items.get(id);
        if (c == null || i(c, "activity_type") != 1) throw new Http(404, "No such workout");
        JsonArray steps = new JsonArray();
        int k = 0;
        for (JsonElement e : c.getAsJsonArray("steps")) {
            JsonObject st = e.getAsJsonObject();
            steps.add(o("at_time", s(st, "at_time"), "content_url", r.base + "/media/audio/" + id + "-" + (++k) + ".wav",
                    "description", s(st, "description"), "id", id * 100 + k, "name", s(st, "name"),
                    "thumbnail_url", r.base + "/media/img/step-" + id + "-" + k + ".png", "type", "exercise", "workout_id", String.valueOf(id)));
        }
        return o("inside_data", arr(o("data", steps, "type", "exercise")), "workout", item(c, r, u));
    }

    private JsonObject coach(JsonObject c, Req r) {
        int id = i(c, "id");
        return o("id", id, "name", s(c, "name"), "description", s(c, "description"),
                "thumbnail_url", r.base + "/media/img/coach-" + id + ".png",
                "activity_count", items.values().stream().filter(x -> i(x, "coach_id") == id).count());
    }

    private static String typeName(int type) {
        return switch (type) {
            case 1 -> "Workouts"; case 2 -> "Meditations"; case 3 -> "Music"; case 4 -> "Breathwork";
            case 5 -> "Sleep Stories"; case 6 -> "Journal"; case 9 -> "Affirmations"; case 21 -> "Wisdom Stories";
            default -> "Activities";
        };
    }

    // ---------------------------------------------------------------- media

    private byte[] media(String name) throws Exception {
        if (uploads.containsKey(name)) return uploads.get(name);
        int h = Math.abs(name.hashCode());
        if (name.startsWith("audio/") && name.endsWith(".wav")) {
            int rate = 8000, n = rate * 2;
            double freq = 220 + h % 440;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            le(out, 36 + n, 4);
            out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
            le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, rate, 4); le(out, rate, 4); le(out, 1, 2); le(out, 8, 2);
            out.write("data".getBytes(StandardCharsets.US_ASCII));
            le(out, n, 4);
            for (int k = 0; k < n; k++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * freq * k / rate)));
            return out.toByteArray();
        }
        if (name.startsWith("img/") && name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, (h & 0xFFFFFF) | (y * 2));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        }
        throw new Http(404, "No media " + name);
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) out.write((v >> (8 * k)) & 0xFF);
    }

    /** The first file part of a multipart/form-data body. */
    private static byte[] multipartFile(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = raw.indexOf("\r\n\r\n", raw.indexOf(boundary));
        int end = raw.indexOf("\r\n" + boundary, start);
        return start < 0 || end < 0 ? null : Arrays.copyOfRange(r.body, start + 4, end);
    }

    // ---------------------------------------------------------------- small helpers

    /** The claims of "auth <JWT>" (the signature keys are the app's placeholders, so it is not checked). */
    private static JsonObject claimsOf(String header) {
        String token = header.replaceFirst("^(?i)(auth|bearer)\\s+", "").trim();
        String[] parts = token.split("\\.");
        if (parts.length < 2) throw new Http(401, "Unauthorized");
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Http(401, "Unauthorized");
        }
    }

    private static ZoneId zone(Req r) {
        try { return ZoneId.of(r.c("time_zone")); } catch (Exception e) { return ZoneId.systemDefault(); }
    }

    /** A date as the app writes it: yyyy/MM/dd, yyyy-MM-dd, dd/MM/yyyy or dd-MM-yyyy. */
    private static LocalDate date(String s, LocalDate def) {
        if (s == null) return def;
        String[] p = s.trim().split("[-/ T]");
        try {
            return p[0].length() == 4 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (Exception e) {
            return def;
        }
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            j.add((String) kv[k], kv[k + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[k + 1]));
        return j;
    }

    private static JsonArray arr(JsonElement... elements) {
        JsonArray a = new JsonArray();
        for (JsonElement e : elements) a.add(e);
        return a;
    }

    private static int i(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String s(JsonElement e, String key) {
        if (e == null) return null;
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static String str(JsonObject o, String key) {
        String v = s(o, key);
        return v == null ? "" : v;
    }

    private static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
