/*
 * Stand-in for the shop's REST backend: a small server on 127.0.0.1 (JDK HttpServer) answering the
 * endpoints of the app's Retrofit interfaces (context config, sid, onboarding, suggest, catalogue and
 * search, products, reviews, shipping info, cart and coupons (with a delivery country's logistics fee and a
 * subscription line's delivery interval), settings lists and wishlist,
 * recommendations, login and register for one test account, token exchange, customer profile, cookie
 * bake, feedback, deep links, tracking events, notification center, push subscriptions, refer a friend,
 * pet profiles, magazine, category tree, personalisation, banners, brands, teasers, campaigns, bonus
 * balance, the fingerprint SDK's reports, the content system's delivery API: locales, content types, entries). Every answer is computed from the data in catalog.json and
 * site.json beside this file; carts, lists, pets and subscriptions are kept in memory. Start it with ShopStandIn.start(0).
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ShopStandIn {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern LOCALE = Pattern.compile("[a-z]{2}[-_][A-Za-z]{2}");
    /** A 1x1 grey PNG served for every picture URL. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNoaGj4DwAFhAKAjM1mJgAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final String base;
    private final JsonNode catalog;
    private final JsonNode site;
    private final AtomicInteger sidCounter = new AtomicInteger();
    /** sid -> (article id -> quantity), in insertion order. */
    private final Map<String, Map<Long, Integer>> carts = new ConcurrentHashMap<>();
    /** sid -> the cart's articles ordered as a subscription (ixnobex), and its delivery interval. */
    private final Map<String, Set<Long>> subscribed = new ConcurrentHashMap<>();
    private final Map<String, Integer> intervals = new ConcurrentHashMap<>();
    /** sid -> applied coupon code. */
    private final Map<String, String> coupons = new ConcurrentHashMap<>();
    /** list key -> values (one customer: the test account). */
    private final Map<String, List<Object>> lists = new ConcurrentHashMap<>();
    /** Accounts by e-mail (the test account from site.json, plus any registered), tokens issued -> e-mail. */
    private final Map<String, JsonNode> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Shop/device token -> push subscription; customer -> pet id -> profile. */
    private final Map<String, ObjectNode> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, Map<Long, ObjectNode>> pets = new ConcurrentHashMap<>();
    private final AtomicInteger petIds = new AtomicInteger(1000);
    /** The notification center's messages (from site.json), their status changed by the app. */
    private final List<ObjectNode> notifications = java.util.Collections.synchronizedList(new ArrayList<>());
    private final long startedAt = System.currentTimeMillis();
    /** Deep links, feedback, tracking events and fingerprint reports received, in order. */
    private final List<JsonNode> received = java.util.Collections.synchronizedList(new ArrayList<>());

    private ShopStandIn(int port) throws IOException {
        catalog = JSON.readTree(load("catalog.json"));
        site = JSON.readTree(load("site.json"));
        accounts.put(site.at("/account/email").asText(), site.get("account"));
        for (JsonNode n : site.path("notifications")) notifications.add(n.deepCopy());
        for (JsonNode s : site.path("pushSubscriptions")) subscriptions.put(s.get("siteId").asText() + "/" + s.get("deviceToken").asText(), s.deepCopy());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = any free port) and returns its base URL, ending with "/". */
    public static String start(int port) {
        return startServer(port).baseUrl();
    }

    /** Like start, but returns the server so that it can be stopped. */
    public static ShopStandIn startServer(int port) {
        try {
            return new ShopStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("shop stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return base;
    }

    /** Deep links, feedback, tracking events and fingerprint reports received so far, each with its "path". */
    public List<JsonNode> received() {
        return new ArrayList<>(received);
    }

    /** The dynamic config it serves, for its operators to change (maintenance, user notices). */
    public ObjectNode dynamicConfig() {
        return (ObjectNode) site.get("dynamicConfig");
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads a data file from the class path, else from stubs/backend below the working directory or a parent. */
    private static byte[] load(String name) throws IOException {
        try (InputStream in = ShopStandIn.class.getResourceAsStream(name)) {
            if (in != null) return in.readAllBytes();
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path file = dir.resolve("stubs/backend/" + name);
            if (Files.exists(file)) return Files.readAllBytes(file);
        }
        throw new IOException(name + " not found");
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object node) throws IOException {
            return new Reply(status, "application/json; charset=utf-8", JSON.writeValueAsBytes(node));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String sessionCookie = null;
        try {
            String path = ex.getRequestURI().getPath().trim();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonNode json = null;
            if (type.contains("x-www-form-urlencoded")) q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            else if (body.length > 0) json = JSON.readTree(body);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            q.put(":auth", auth == null ? "" : auth);
            q.put(":user", auth == null ? "" : tokens.getOrDefault(auth.replaceFirst("(?i)^bearer\\s+", ""), ""));
            String securityToken = ex.getRequestHeaders().getFirst("x-security-token");
            q.put(":securityToken", securityToken == null ? "" : securityToken);
            for (String h : new String[]{"Sid", "x-domain", "x-client-id"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                q.put(":" + h, v == null ? "" : v);
            }
            reply = route(ex.getRequestMethod(), path, q, json);
            // The cookie bake hands the login server's session cookie to the app (the login check looks for KEYCLOAK_).
            if (reply.status() == 200 && match("cookie-session/bake", path) != null)
                sessionCookie = "KEYCLOAK_SESSION=" + q.get("user-access-token") + "; Path=/";
        } catch (RuntimeException e) {
            reply = Reply.json(500, error(String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        if (sessionCookie != null) ex.getResponseHeaders().add("Set-Cookie", sessionCookie);
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile("(?:^|/)" + regex + "/?$").matcher(path);
        return m.find() ? m : null;
    }

    private Reply route(String method, String path, Map<String, String> q, JsonNode body) throws IOException {
        Matcher m;
        if (path.startsWith("/img/")) return new Reply(200, "image/png", PNG);
        if ((m = match("spaces/([^/]+)/environments/([^/]+)/(locales|content_types|entries)", path)) != null)
            return Reply.json(200, cms(m.group(3), q));
        if ((m = match("website/metadata/v1/sites/(\\d+)/([^/]+)", path)) != null) {
            String text = JSON.writeValueAsString(site.get("staticConfig"))
                    .replace("{ORIGIN}", base.substring(0, base.length() - 1)).replace("{BASE}", base);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
        if (match("config/v1/sites/(\\d+)/([^/]+)", path) != null) return Reply.json(200, site.get("dynamicConfig"));
        if (match("checkout/api/shop-api/v1/sid", path) != null) {
            String sid = "sid-" + sidCounter.incrementAndGet();
            carts.put(sid, new LinkedHashMap<>());
            return new Reply(200, "text/plain; charset=utf-8", sid.getBytes(StandardCharsets.UTF_8));
        }
        if (match("onboarding/([^/]+)/sites/(\\d+)/config", path) != null) return Reply.json(200, onboarding());
        if ((m = match("v1/sites/(\\d+)/([^/]+)/suggest", path)) != null) return Reply.json(200, suggest(q.getOrDefault("q", "")));
        if (match("v2/sites/(\\d+)/shippingInfo", path) != null) return Reply.json(200, shipping(Integer.parseInt(group(path, "v2/sites/(\\d+)/shippingInfo"))));
        if ((m = match("v1/sites/(\\d+)/([^/]+)/products/([^/]+)/feedback", path)) != null)
            return reviews(Long.parseLong(m.group(3)), intParam(q, "page", 1), intParam(q, "limit", 10));
        if ((m = match("v4/sites/(\\d+)/([^/]+)/pages/([^/]+)/recommendations", path)) != null) return Reply.json(200, recommendations(m.group(3), q));
        if (match("account/login", path) != null) {
            JsonNode account = body == null ? null : accounts.get(body.path("email").asText());
            if (account == null || !account.get("password").asText().equals(body.path("password").asText()))
                return Reply.json(401, error("wrong e-mail or password"));
            return Reply.json(200, token(account.get("email").asText()));
        }
        if (match("account/register", path) != null) {
            if (body == null || body.path("email").asText().isBlank() || body.path("password").asText().length() < 8)
                return Reply.json(400, error("e-mail and a password of 8 or more characters needed"));
            if (accounts.putIfAbsent(body.get("email").asText(), body) != null) return Reply.json(409, error("account exists"));
            return Reply.json(200, token(body.get("email").asText()));
        }
        if (match("protocol/openid-connect/token", path) != null) {
            String user = "refresh_token".equals(q.get("grant_type")) ? tokens.remove(q.getOrDefault("refresh_token", ""))
                    : q.containsKey("code") && !q.get("code").isBlank() ? site.at("/account/email").asText() : null;
            return user == null ? Reply.json(400, error("invalid_grant")) : Reply.json(200, token(user));
        }
        if (match("protocol/openid-connect/logout", path) != null) {
            tokens.values().removeIf(user -> user.equals(q.get(":user")));
            return new Reply(204, "text/plain", new byte[0]);
        }
        if (match("kc/v1/customer/profile", path) != null) {
            JsonNode account = accounts.get(q.get(":user"));
            if (account == null) return Reply.json(401, error("not logged in"));
            return Reply.json(200, JSON.createObjectNode().put("isRegistered", true).put("isActive", true).put("customerType", "private")
                    .put("orderCount", 0).put("registrationSiteId", 1).put("stage", "new").put("firstAppCustomer", true));
        }
        if (match("cookie-session/bake", path) != null) {
            if (!tokens.containsKey(q.getOrDefault("user-access-token", ""))) return Reply.json(401, error("unknown token"));
            return Reply.json(200, JSON.createObjectNode().put("status", "ok"));
        }
        if ((m = match("garsatia/(fingerprint|clickstream|report|shared-packages)", path)) != null && method.equals("POST")) {
            if (q.get(":auth").isBlank()) return Reply.json(401, error("api key missing"));
            if (body == null) return Reply.json(400, error("body missing"));
            ObjectNode event = JSON.createObjectNode().put("path", "garsatia/" + m.group(1));
            event.set("body", body);
            if (q.containsKey("platform")) event.put("platform", q.get("platform"));
            received.add(event);
            return new Reply(204, "text/plain", new byte[0]);
        }
        if (match("deeplinks/v1/sites/(\\d+)", path) != null && method.equals("PATCH")) {
            String url = body == null ? "" : body.path("url").asText("");
            if (url.isBlank()) return Reply.json(400, error("url missing"));
            received.add(JSON.createObjectNode().put("path", "deeplinks").put("sid", q.get(":Sid")).put("url", url));
            return new Reply(204, "text/plain", new byte[0]);
        }
        if ((m = match("shops/(\\d+)/subscriptions(/delete)?", path)) != null && method.equals("POST"))
            return pushSubscription(Integer.parseInt(m.group(1)), m.group(2) != null, q, body);
        if ((m = match("v1/countries/([^/]+)/rewards/(referrer|referent)", path)) != null) {
            JsonNode reward = site.at("/referAFriend/rewards/" + country(m.group(1)) + "/" + m.group(2));
            return reward.isMissingNode() ? Reply.json(404, error("no rewards for " + m.group(1))) : Reply.json(200, reward);
        }
        if ((m = match("v1/countries/([^/]+)/invitation", path)) != null) {
            JsonNode account = accounts.get(q.get(":user"));
            if (account == null) return Reply.json(401, error("not logged in"));
            String code = Integer.toString(Math.abs((account.get("email").asText() + m.group(1)).hashCode()), 36);
            return Reply.json(200, JSON.createObjectNode().put("link", base + "raf/invite/" + country(m.group(1)).toLowerCase(Locale.ROOT) + "/" + code));
        }
        if (match("v1/recommendations/overview", path) != null) return referralOverview(q.get(":user"));
        if ((m = match("v1/([^/]+)/(pets(?:/(\\d+))?|translations|catalogs)", path)) != null && LOCALE.matcher(m.group(1)).matches())
            return pets(method, m.group(2), m.group(3) == null ? null : Long.parseLong(m.group(3)), q, body);
        if ((m = match("sites/(\\d+)/articles", path)) != null) return Reply.json(200, articles(q.get("category"), intParam(q, "limit", 10)));
        if ((m = match("sites/(\\d+)/menu", path)) != null) return Reply.json(200, magazineMenu(q.get("locale"), q.get("petType")));
        if ((m = match("menu/sites/(\\d+)/([^/]+)", path)) != null) return Reply.json(200, magazineMenu(m.group(2), null));
        if ((m = match("v2/sites/(\\d+)/([^/]+)/categories", path)) != null) return Reply.json(200, shoppingCategories());
        if ((m = match("specialOffers/v3/sites/(\\d+)/([^/]+)", path)) != null) return specialOffers(q.get("petType"), q.get("categoryId"));
        if ((m = match("homefeed/pettypes/v1/sites/(\\d+)/([^/]+)", path)) != null) return Reply.json(200, petTypes(q.get(":user")));
        if ((m = match("homefeed/categories/v2/sites/(\\d+)/([^/]+)", path)) != null)
            return personalisedCategories(q.get("petType"), Boolean.parseBoolean(q.get("allView")));
        if ((m = match("v2/(?!sites/)([^/]+)/([^/]+)/(?:([^/]+)/desktop|app)", path)) != null)
            return Reply.json(200, banners(m.group(3) == null ? "app" : "desktop", q.getOrDefault("customer-group", "all")));
        if ((m = match("brands/([^/]+)/([^/]+)/([^/]+)", path)) != null) return Reply.json(200, brandCarousel(m.group(2)));
        if ((m = match("almelix/([^/]+)/teasers", path)) != null) return teaser(q.get("productGroup"));
        if (match("v5/customers/balance", path) != null) {
            JsonNode points = site.at("/bonusPoints/" + q.get(":user").replace("/", "~1"));
            if (q.get(":user").isBlank() || points.isMissingNode()) return Reply.json(401, error("not logged in"));
            ObjectNode r = JSON.createObjectNode();
            r.putObject("balance").put("active", points.get("active").asInt()).put("inactive", points.get("inactive").asInt())
                    .put("full", points.get("active").asInt() + points.get("inactive").asInt());
            r.set("expiringBonusPoints", points.get("expiring"));
            return Reply.json(200, r);
        }
        if ((m = match("campaign/v1/sites/(\\d+)/campaigns", path)) != null) return Reply.json(200, campaigns());
        if ((m = match("v4/campaigns/tracking/(\\d+)", path)) != null && method.equals("POST")) {
            String id = q.getOrDefault("campaignId", "");
            boolean known = false;
            for (JsonNode c : site.get("campaigns")) known |= c.get("campaignId").asText().equals(id);
            if (!known || q.getOrDefault("deviceId", "").isBlank()) return Reply.json(400, error("unknown campaign or device"));
            received.add(JSON.createObjectNode().put("path", "campaigns/tracking").put("campaignId", id).put("deviceId", q.get("deviceId")));
            return Reply.json(200, JSON.getNodeFactory().textNode("tracked"));
        }
        if (method.equals("POST") || method.equals("PATCH")) {
            if ((m = match("(events/sites/\\d+|v1/in-app-feedback/sites/\\d+|submitFeedback|pns/v1/melvarel-events|v\\d+/sites/\\d+/events/[^/]+)", path)) != null) {
                ObjectNode event = JSON.createObjectNode().put("path", m.group(1));
                if (body != null) event.set("body", body);
                q.forEach((k, v) -> { if (!k.startsWith(":")) event.put(k, v); });
                received.add(event);
                return Reply.json(200, event);
            }
        }
        if ((m = match("v1/customers/(\\d+)/(notifications|notification-settings)", path)) != null)
            return notificationCenter(method, m.group(2), q, body);
        if ((m = match("v1/sites/(\\d+)/wishlist/products", path)) != null)
            return Reply.json(200, catalogResponse(savedProducts(), null, intParam(q, "page", 1), intParam(q, "pageSize", 24)));
        if ((m = match("sites/(\\d+)/lists(?:/(.+))?", path)) != null) return settings(method, m.group(2), q, body);
        if ((m = match("v2/sites/(\\d+)/([^/]+)/products", path)) != null) {
            List<JsonNode> found = new ArrayList<>();
            for (String id : q.getOrDefault("psIds", "").split(",")) {
                JsonNode p = id.isBlank() ? null : product(Long.parseLong(id.trim().replaceAll("\\..*", "")));
                if (p != null) found.add(p);
            }
            return Reply.json(200, catalogResponse(found, null, intParam(q, "page", 1), intParam(q, "pageSize", 24)));
        }
        if ((m = match("v2/sites/(\\d+)/([^/]+)/search(/pet)?", path)) != null) {
            List<JsonNode> found = search(q.getOrDefault("searchTerm", ""), q.get("filter"), q.get("category"),
                    m.group(3) != null ? q.get("pet") : null);
            return Reply.json(200, catalogResponse(sorted(found, q), q.get("category"), intParam(q, "page", 1), intParam(q, "pageSize", 24)));
        }
        if ((m = match("v2/sites/(\\d+)/([^/]+?)(?:/(summary|totals|addCoupon|removeCoupon|logisticsFees|frequencyInterval))?", path)) != null) {
            String second = m.group(2);
            if (LOCALE.matcher(second).matches() && m.group(3) == null)
                return Reply.json(200, catalogResponse(search("", null, q.get("category"), null), q.get("category"), 1, 24));
            return cart(method, second, m.group(3), body);
        }
        return Reply.json(404, error("no endpoint " + method + " " + path));
    }

    private static String group(String path, String regex) {
        return match(regex, path).group(1);
    }

    private static int intParam(Map<String, String> q, String key, int fallback) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static ObjectNode error(String message) {
        return JSON.createObjectNode().put("status", "error").put("message", message);
    }

    // ---- catalogue ----

    private List<JsonNode> products() {
        List<JsonNode> all = new ArrayList<>();
        catalog.get("products").forEach(all::add);
        return all;
    }

    /** The product with this shop id, or the product holding this article (variant) id. */
    private JsonNode product(long id) {
        for (JsonNode p : catalog.get("products")) {
            if (p.get("id").asLong() == id) return p;
            for (JsonNode v : p.get("variants")) if (v.get("id").asLong() == id) return p;
        }
        return null;
    }

    private JsonNode variant(long articleId) {
        JsonNode p = product(articleId);
        if (p != null) for (JsonNode v : p.get("variants")) if (v.get("id").asLong() == articleId) return v;
        return null;
    }

    private static double minPrice(JsonNode p) {
        double min = Double.MAX_VALUE;
        for (JsonNode v : p.get("variants")) min = Math.min(min, v.get("price").asDouble());
        return min;
    }

    /** Price label in the site's currency format, e.g. "1.234,50 €". */
    private String label(double value) {
        JsonNode c = site.at("/staticConfig/websites/currency");
        String s = String.format(Locale.ROOT, "%,.2f", value).replace(",", "\u0000").replace(".", c.get("decimalPoint").asText())
                .replace("\u0000", c.get("thousandSeparator").asText());
        return c.get("symbolAfterPrice").asBoolean() ? s + " " + c.get("symbol").asText() : c.get("symbol").asText() + " " + s;
    }

    private ObjectNode price(double value) {
        return JSON.createObjectNode().put("currency", site.at("/staticConfig/websites/currency/code").asText())
                .put("label", label(value)).put("labelFull", label(value)).put("value", value);
    }

    /** The product page's path below the site: the shop's root product group, the category, the id. */
    private String productPath(JsonNode p) {
        return site.at("/staticConfig/websites/rootProductGroup").asText() + "/" + p.get("category").asText() + "/" + p.get("id").asText();
    }

    private String picture(JsonNode p) {
        return base + "img/p" + p.get("id").asText() + ".png";
    }

    private boolean matchesFilter(JsonNode p, String filter) {
        if (filter == null || filter.isBlank()) return true;
        // The app sends "key=v1;v2" pairs joined by "|", e.g. "brand=a;b|current_price=5;20".
        for (String part : filter.split("\\|")) {
            String[] kv = part.split("=", 2);
            if (kv.length < 2) continue;
            String key = kv[0].trim().toLowerCase(Locale.ROOT);
            List<String> values = List.of(kv[1].split(";"));
            String actual = switch (key) {
                case "brand", "brands" -> p.get("brand").asText();
                case "pet", "pettype", "pet_type" -> p.get("petType").asText();
                case "rating", "current_price" -> null;
                default -> "";
            };
            if (key.equals("rating")) {
                if (p.get("rating").asDouble() < Double.parseDouble(values.get(0))) return false;
            } else if (key.equals("current_price")) {
                double price = minPrice(p);
                if (price < Double.parseDouble(values.get(0)) || values.size() > 1 && price > Double.parseDouble(values.get(1))) return false;
            } else if (values.stream().noneMatch(v -> v.trim().equalsIgnoreCase(actual))) return false;
        }
        return true;
    }

    /** Products whose name, brand or category contain every word of the term, narrowed by filter, category and pet. */
    private List<JsonNode> search(String term, String filter, String category, String pet) {
        String[] words = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return products().stream().filter(p -> {
            String text = (p.get("name").asText() + " " + p.get("brand").asText() + " " + p.get("category").asText()
                    + " " + p.get("petType").asText()).toLowerCase(Locale.ROOT).replace('_', ' ');
            for (String w : words) if (!w.isEmpty() && !text.contains(w)) return false;
            if (category != null && !category.isBlank() && !(p.get("category").asText() + "/").startsWith(category + "/")) return false;
            if (pet != null && !pet.isBlank() && !p.get("petType").asText().equalsIgnoreCase(pet)) return false;
            return matchesFilter(p, filter);
        }).collect(Collectors.toList());
    }

    private static List<JsonNode> sorted(List<JsonNode> found, Map<String, String> q) {
        String sort = q.getOrDefault("sort", "");
        Comparator<JsonNode> by = switch (sort.toLowerCase(Locale.ROOT)) {
            case "price", "current_price" -> Comparator.comparingDouble(ShopStandIn::minPrice);
            case "rating" -> Comparator.comparingDouble(p -> -p.get("rating").asDouble());
            case "name" -> Comparator.comparing(p -> p.get("name").asText());
            default -> null;
        };
        if (by == null) return found;
        if ("desc".equalsIgnoreCase(q.get("sortDirection"))) by = by.reversed();
        return found.stream().sorted(by).collect(Collectors.toList());
    }

    private ObjectNode productNode(JsonNode p) {
        ObjectNode n = JSON.createObjectNode();
        n.put("shopIdentifier", p.get("id").asLong());
        ArrayNode articles = n.putArray("articles");
        for (JsonNode v : p.get("variants")) {
            ObjectNode a = articles.addObject();
            a.put("id", v.get("id").asLong()).put("variantId", v.get("id").asText()).put("name", v.get("name").asText());
            a.putArray("offers").addObject().put("id", "offer-" + v.get("id").asText()).put("type", "1P")
                    .put("outOfStock", false).set("price", price(v.get("price").asDouble()));
            if (v.has("analysis")) a.set("analysis", v.get("analysis"));
            a.putArray("pictures").addObject().put("detail", picture(p)).put("full", picture(p)).put("review", picture(p));
        }
        n.putArray("brands").add(p.get("brand").asText());
        n.put("description", p.get("description").asText());
        // the product page's tabs: summary, ingredients, feeding table (where the product has them), videos (none)
        for (String field : new String[]{"summary", "ingredients", "feedingRecommendation"})
            if (p.has(field)) n.put(field, p.get(field).asText());
        n.putArray("videos");
        ObjectNode feedback = n.putObject("feedbackAggregate");
        feedback.put("averageRating", p.get("rating").asDouble()).put("reviewCount", p.get("reviews").size());
        n.put("name", p.get("name").asText());
        n.put("path", "/" + productPath(p));
        n.put("pictureCount", 1).put("pictureUrl", picture(p));
        n.putArray("pictures").addObject().put("detail", picture(p)).put("full", picture(p)).put("review", picture(p));
        n.putObject("priceAggregate").put("minLabel", label(minPrice(p)));
        return n;
    }

    /** One page (1-based) of the products, with the category tree and brand filter counted over all of them. */
    private ObjectNode catalogResponse(List<JsonNode> found, String appliedCategory, int page, int pageSize) {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode cats = r.putArray("categories");
        for (JsonNode c : catalog.get("categories")) {
            String path = c.get("path").asText();
            if (path.contains("/")) continue;
            ObjectNode top = categoryNode(c, found, appliedCategory);
            ArrayNode children = top.putArray("child");
            for (JsonNode sub : catalog.get("categories"))
                if (sub.get("path").asText().startsWith(path + "/")) children.add(categoryNode(sub, found, appliedCategory));
            cats.add(top);
        }
        ObjectNode brand = r.putArray("filters").addObject();
        brand.put("applied", false).put("count", found.size()).put("name", "brand").put("nameLocalized", "Brand");
        ArrayNode values = brand.putArray("values");
        for (JsonNode b : catalog.get("brands")) {
            long count = found.stream().filter(p -> p.get("brand").asText().equals(b.asText())).count();
            if (count > 0) values.addObject().put("applied", false).put("count", count).put("value", b.asText()).put("valueLocalized", b.asText());
        }
        int size = Math.max(1, pageSize);
        r.putObject("pagination").put("pageCount", (found.size() + size - 1) / size).put("resultCount", found.size());
        ArrayNode products = r.putArray("products");
        found.stream().skip((long) (Math.max(1, page) - 1) * size).limit(size).forEach(p -> products.add(productNode(p)));
        r.put("requestId", "req-" + System.nanoTime());
        return r;
    }

    private ObjectNode categoryNode(JsonNode c, List<JsonNode> found, String applied) {
        String path = c.get("path").asText();
        long count = found.stream().filter(p -> (p.get("category").asText() + "/").startsWith(path + "/")).count();
        return JSON.createObjectNode().put("applied", path.equals(applied)).put("count", count).put("fullShortPath", path)
                .put("level", path.split("/").length).put("shortPath", path.substring(path.lastIndexOf('/') + 1))
                .put("shortPathLocalized", c.get("name").asText());
    }

    private ArrayNode onboarding() {
        ArrayNode pets = JSON.createArrayNode();
        for (JsonNode pet : site.get("onboarding")) {
            ObjectNode n = pet.deepCopy();
            String img = base + "img/pet-" + pet.get("petType").asText() + ".png";
            n.put("image", img).put("selectedImage", img).put("deselectedImage", img);
            pets.add(n);
        }
        return pets;
    }

    private ObjectNode suggest(String term) {
        List<JsonNode> found = search(term, null, null, null);
        ObjectNode r = JSON.createObjectNode().put("rid", "rid-" + System.nanoTime());
        ArrayNode results = r.putArray("results");
        // the groups the app's suggestion view model reads, in its order: "category" (searched by its path), "product", "page"
        ObjectNode categories = results.addObject().put("type", "category");
        ArrayNode categoryItems = categories.putArray("children");
        for (JsonNode c : catalog.get("categories")) {
            String path = c.get("path").asText();
            long count = found.stream().filter(p -> (p.get("category").asText() + "/").startsWith(path + "/")).count();
            if (count > 0 && path.contains("/")) categoryItems.addObject().put("display", c.get("name").asText()).put("search_title", path)
                    .put("group_title", c.get("name").asText()).put("count", count).put("redirect", false);
        }
        ObjectNode products = results.addObject().put("type", "product");
        ArrayNode items = products.putArray("children");
        found.stream().limit(5).forEach(p -> items.addObject().put("name", p.get("name").asText()).put("display", p.get("name").asText())
                .put("product_id", p.get("id").asInt()).put("shop_identifier", p.get("id").asLong()).put("picture", picture(p))
                .put("path", "/" + productPath(p)).put("redirect", false));
        results.addObject().put("type", "page").putArray("children");
        return r;
    }

    private ObjectNode shipping(int siteId) {
        JsonNode s = site.get("shipping");
        ObjectNode r = JSON.createObjectNode();
        r.set("countries", s.get("countries"));
        r.set("defaultCountry", s.get("countries").get(s.get("defaultCountry").asInt()));
        r.put("siteId", siteId);
        r.put("freeDeliveryInfo", "Free delivery from " + label(s.get("freeShippingFrom").asDouble()));
        return r;
    }

    private Reply reviews(long productId, int page, int limit) throws IOException {
        JsonNode p = product(productId);
        if (p == null) return Reply.json(404, error("no product " + productId));
        JsonNode all = p.get("reviews");
        int size = Math.max(1, limit);
        double sum = 0;
        for (JsonNode rv : all) sum += rv.get("rating").asDouble();
        ObjectNode r = JSON.createObjectNode();
        ArrayNode list = r.putArray("reviews");
        for (int i = (Math.max(1, page) - 1) * size; i < Math.min(all.size(), Math.max(1, page) * size); i++) list.add(all.get(i));
        r.put("averageRating", all.size() == 0 ? 0 : Math.round(sum / all.size() * 10) / 10.0);
        r.putObject("pagination").put("pageCount", (all.size() + size - 1) / size).put("resultCount", all.size());
        return Reply.json(200, r);
    }

    /** Products of the same pet type (and category first) as the given product or the cart, else the best rated. */
    private ArrayNode recommendations(String pageType, Map<String, String> q) {
        List<Long> seeds = new ArrayList<>();
        for (String key : new String[]{"product_id", "cart_products"})
            if (q.get(key) != null) for (String id : q.get(key).split(","))
                if (!id.isBlank()) seeds.add(Long.parseLong(id.trim().replaceAll("\\..*", "")));
        List<JsonNode> seedProducts = seeds.stream().map(this::product).filter(p -> p != null).collect(Collectors.toList());
        String pet = q.get("pet_type");
        List<JsonNode> picks = products().stream()
                .filter(p -> !seedProducts.contains(p))
                .filter(p -> pet == null || p.get("petType").asText().equalsIgnoreCase(pet))
                .filter(p -> seedProducts.isEmpty() || seedProducts.stream().anyMatch(s -> s.get("petType").equals(p.get("petType"))))
                .sorted(Comparator.comparingDouble(p -> -p.get("rating").asDouble()))
                .limit(6).collect(Collectors.toList());
        ArrayNode r = JSON.createArrayNode();
        ObjectNode item = r.addObject().put("caption", "Recommended for you").put("name", pageType);
        ArrayNode recos = item.putArray("recommendations");
        for (JsonNode p : picks) recos.add(recommendation(p));
        return r;
    }

    /** One product as a recommendation: its first variant with its offer, rating and link. */
    private ObjectNode recommendation(JsonNode p) {
        JsonNode v = p.get("variants").get(0);
        ObjectNode reco = JSON.createObjectNode();
        reco.putObject("article").put("unit", v.get("name").asText()).put("variantId", v.get("id").asInt());
        ObjectNode offer = reco.putArray("articleOffers").addObject().put("type", "1P").put("priceType", "regular");
        offer.set("price", price(v.get("price").asDouble()));
        reco.put("trackingId", "reco-" + p.get("id").asText());
        ObjectNode prod = reco.putObject("product");
        prod.putObject("feedbackAggregate").put("averageRating", p.get("rating").asDouble()).put("reviewCount", p.get("reviews").size());
        prod.put("link", base + productPath(p))
                .put("name", p.get("name").asText()).put("pictureUrl", picture(p)).put("shopIdentifier", p.get("id").asLong());
        return reco;
    }

    private ObjectNode token(String user) {
        String access = "at-" + java.util.UUID.randomUUID();
        String refresh = "rt-" + java.util.UUID.randomUUID();
        tokens.put(access, user);
        tokens.put(refresh, user);
        return JSON.createObjectNode().put("access_token", access).put("expires_in", 300).put("refresh_expires_in", 1800)
                .put("refresh_token", refresh).put("token_type", "Bearer").put("session_state", "st-" + user.hashCode())
                .put("s2s_token", "s2s-" + access);
    }

    // ---- push subscriptions, refer a friend ----

    /** Subscribes the device token to the topics (replacing earlier ones) or deletes its subscription. */
    private Reply pushSubscription(int shopId, boolean delete, Map<String, String> q, JsonNode body) throws IOException {
        String token = body == null ? "" : body.path("deviceToken").asText("");
        if (token.isBlank() || q.get(":x-client-id").isBlank()) return Reply.json(400, error("device token and client id needed"));
        if (delete) {
            return subscriptions.remove(shopId + "/" + token) == null ? Reply.json(404, error("no subscription for this device"))
                    : new Reply(204, "text/plain", new byte[0]);
        }
        ObjectNode s = JSON.createObjectNode().put("customerEmail", q.get(":user")).put("topics", body.path("topics").asText(""))
                .put("deviceToken", token).put("locale", body.path("locale").asText("")).put("platform", body.path("platform").asText(""))
                .put("siteId", shopId);
        subscriptions.put(shopId + "/" + token, s);
        return Reply.json(200, s);
    }

    /** The country code the app sends, or the one of the site id it sends instead (the shipping country with that id). */
    private String country(String codeOrSiteId) {
        for (JsonNode c : site.at("/shipping/countries"))
            if (c.get("id").asText().equals(codeOrSiteId)) return c.get("iso3166").asText();
        return codeOrSiteId.toUpperCase(Locale.ROOT);
    }

    /** The customer's referrals counted per status; bonus points are granted for each completed one. */
    private Reply referralOverview(String user) throws IOException {
        JsonNode referrals = site.at("/referAFriend/referrals/" + user.replace("/", "~1"));
        if (user.isBlank()) return Reply.json(401, error("not logged in"));
        ObjectNode counts = JSON.createObjectNode();
        for (String status : new String[]{"Completed", "Accepted", "Created", "Initiated", "Rejected", "Verified"}) counts.put(status, 0);
        for (JsonNode r : referrals) counts.put(r.asText(), counts.path(r.asText()).asInt() + 1);
        ObjectNode r = JSON.createObjectNode();
        r.set("recommendationsPerStatus", counts);
        r.put("totalBonusPointsGranted", counts.get("Completed").asInt() * site.at("/referAFriend/rewards/DE/referrer/value").asInt());
        return Reply.json(200, r);
    }

    // ---- pet profiles ----

    private static JsonNode byId(JsonNode models, long id) {
        for (JsonNode m : models) if (m.get("id").asLong() == id) return m;
        return null;
    }

    /** The food brands per pet type: each brand of the catalogue that sells for that pet (id = position + 1). */
    private ObjectNode petBrands() {
        ObjectNode brands = JSON.createObjectNode();
        for (String key : new String[]{"BIRD", "CAT", "DOG", "FISH", "HORSE", "SMALL_PET"}) {
            ArrayNode list = brands.putArray(key);
            for (int i = 0; i < catalog.get("brands").size(); i++) {
                String b = catalog.get("brands").get(i).asText();
                if (products().stream().anyMatch(p -> p.get("brand").asText().equals(b) && p.get("petType").asText().equalsIgnoreCase(key)))
                    list.addObject().put("id", i + 1).put("key", b.toUpperCase(Locale.ROOT).replace(' ', '_')).put("translation", b);
            }
        }
        return brands;
    }

    private ObjectNode petCatalog() {
        ObjectNode c = site.get("petCatalog").deepCopy();
        c.set("BRANDS", petBrands());
        return c;
    }

    /** A profile built from the app's PetProfileParamBody: ids are looked up in the pet catalogue. */
    private ObjectNode petProfile(long id, JsonNode body) {
        JsonNode catalogue = petCatalog();
        JsonNode type = byId(catalogue.get("PET_TYPES"), body.path("petType").asLong(-1));
        if (type == null || body.path("name").asText("").isBlank()) return null;
        String key = type.get("key").asText();
        ObjectNode p = JSON.createObjectNode().put("id", id).put("name", body.get("name").asText());
        p.put("nickname", body.path("nickname").asText(null));
        p.set("petType", type);
        p.set("breed", body.hasNonNull("breed") ? byId(catalogue.at("/BREEDS/" + key), body.get("breed").asLong()) : null);
        p.put("breedDescription", body.path("breedDescription").asText(null));
        ArrayNode care = p.putArray("healthcares");
        for (JsonNode h : body.path("healthcares")) { JsonNode m = byId(catalogue.at("/HEALTHCARES/" + key), h.asLong()); if (m != null) care.add(m); }
        String birthday = body.path("birthday").asText("");
        Long born = birthday.matches("-?\\d+") ? Long.valueOf(birthday) : null;
        p.put("birthday", born);
        p.put("isDead", false).put("gender", body.path("gender").asText(null));
        ArrayNode brands = p.putArray("favouriteFoodBrands");
        for (JsonNode b : body.path("favouriteFoodBrands")) { JsonNode m = byId(catalogue.at("/BRANDS/" + key), b.asLong()); if (m != null) brands.add(m); }
        p.put("foodBrandDescription", body.path("foodBrandDescription").asText(null)).put("description", body.path("description").asText(null));
        p.putNull("storyTelling");
        p.put("species", body.path("species").asText(null));
        String message = null;
        if (born != null) {
            java.time.LocalDate b = java.time.Instant.ofEpochMilli(born).atZone(java.time.ZoneOffset.UTC).toLocalDate();
            java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
            if (b.getMonth() == today.getMonth() && b.getDayOfMonth() == today.getDayOfMonth())
                message = "Happy birthday, " + body.get("name").asText() + "!";
        }
        p.put("birthdayMessage", message);
        p.put("isGDPRConsent", body.path("isGDPRConsent").asBoolean(false)).put("isPicturesConsent", body.path("isPicturesConsent").asBoolean(true));
        ArrayNode assets = p.putArray("assets");
        int n = 0;
        for (JsonNode a : body.path("assets"))
            if (!"DELETED".equals(a.path("state").asText())) assets.addObject().put("visibility", "PUBLIC").put("url", base + "img/pet-" + id + "-" + n++ + ".png");
        return p;
    }

    /** The logged-in customer's pets: list, create, update, delete; and the form's translations and catalogue. */
    private Reply pets(String method, String what, Long petId, Map<String, String> q, JsonNode body) throws IOException {
        if (what.equals("translations")) return Reply.json(200, site.get("petTranslations"));
        if (what.equals("catalogs")) return Reply.json(200, petCatalog());
        if (q.get(":user").isBlank()) return Reply.json(401, error("not logged in"));
        if (q.get(":x-domain").isBlank()) return Reply.json(400, error("x-domain missing"));
        Map<Long, ObjectNode> mine = pets.computeIfAbsent(q.get(":user"), u -> new LinkedHashMap<>());
        synchronized (mine) {
            if (petId == null && method.equals("GET")) return Reply.json(200, JSON.valueToTree(new ArrayList<>(mine.values())));
            if (petId == null && method.equals("POST")) {
                ObjectNode p = body == null ? null : petProfile(petIds.incrementAndGet(), body);
                if (p == null) return Reply.json(400, error("name and a known pet type needed"));
                mine.put(p.get("id").asLong(), p);
                return Reply.json(200, p);
            }
            if (petId == null || !mine.containsKey(petId)) return Reply.json(404, error("no pet " + petId));
            if (method.equals("DELETE")) {
                mine.remove(petId);
                return new Reply(204, "text/plain", new byte[0]);
            }
            if (method.equals("PUT")) {
                ObjectNode p = body == null ? null : petProfile(petId, body);
                if (p == null) return Reply.json(400, error("name and a known pet type needed"));
                mine.put(petId, p);
                return Reply.json(200, p);
            }
            return Reply.json(200, mine.get(petId));
        }
    }

    // ---- magazine ----

    private ObjectNode sizes(String name) {
        ObjectNode images = JSON.createObjectNode();
        for (int size : new int[]{300, 600, 1200}) images.put(Integer.toString(size), base + "img/mag-" + name + "-" + size + ".png");
        return images;
    }

    private static String slug(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    /** The magazine menu (categories with their subcategories), only those of the pet type when one is given. */
    private ObjectNode magazineMenu(String locale, String petType) {
        ObjectNode country = JSON.createObjectNode();
        country.set("image", sizes("home"));
        String loc = locale == null ? site.at("/staticConfig/websites/locales/0").asText() : locale;
        JsonNode s = site.get("shipping");
        country.put("locale", loc).put("name", s.get("countries").get(s.get("defaultCountry").asInt()).get("name").asText());
        ArrayNode cats = country.putObject("navigation").putArray("categories");
        for (JsonNode c : site.at("/magazine/categories")) {
            if (petType != null && !petType.isBlank() && !c.get("petType").asText().equalsIgnoreCase(petType)) continue;
            ObjectNode cat = cats.addObject().put("cat_id", c.get("id").asInt());
            cat.set("image", sizes(slug(c.get("name").asText())));
            cat.put("name", c.get("name").asText());
            ArrayNode subs = cat.putArray("subcategories");
            for (JsonNode sc : c.get("subcategories")) {
                ObjectNode sub = subs.addObject().put("cat_id", sc.get("id").asInt());
                sub.set("image", sizes(slug(sc.get("name").asText())));
                sub.put("name", sc.get("name").asText()).put("url", base + "magazine/" + slug(sc.get("name").asText()));
            }
        }
        country.put("url", base + "magazine");
        ObjectNode r = JSON.createObjectNode();
        r.set("countries", country);
        return r.put("success", true);
    }

    /** Magazine articles of a category (its id, or a parent category's id), at most limit of them. */
    private ObjectNode articles(String category, int limit) {
        Map<Integer, String> names = new LinkedHashMap<>();
        Map<Integer, Integer> parent = new LinkedHashMap<>();
        for (JsonNode c : site.at("/magazine/categories")) {
            names.put(c.get("id").asInt(), c.get("name").asText());
            for (JsonNode sc : c.get("subcategories")) {
                names.put(sc.get("id").asInt(), sc.get("name").asText());
                parent.put(sc.get("id").asInt(), c.get("id").asInt());
            }
        }
        ObjectNode r = JSON.createObjectNode();
        ArrayNode list = r.putArray("articles");
        for (JsonNode a : site.at("/magazine/articles")) {
            if (list.size() >= Math.max(0, limit)) break;
            boolean in = category == null || category.isBlank();
            for (JsonNode c : a.get("categories"))
                in |= c.asText().equals(category) || String.valueOf(parent.get(c.asInt())).equals(category);
            if (!in) continue;
            ObjectNode art = list.addObject();
            ArrayNode cats = art.putArray("categories");
            for (JsonNode c : a.get("categories")) cats.addObject().put("cat_id", c.asInt()).put("name", names.get(c.asInt()));
            art.put("imageUrl2x", base + "img/article-" + slug(a.get("title").asText()) + ".png").put("title", a.get("title").asText())
                    .put("url", base + "magazine/" + slug(a.get("title").asText())).put("estimated_reading_time", a.get("readingTime").asDouble());
        }
        return r.put("success", true);
    }

    // ---- category tree, personalisation, content ----

    /** Category id: its position in the catalogue, plus one. */
    private int categoryId(String path) {
        JsonNode cats = catalog.get("categories");
        for (int i = 0; i < cats.size(); i++) if (cats.get(i).get("path").asText().equals(path)) return i + 1;
        return 0;
    }

    private ObjectNode categoryItem(JsonNode c, boolean header) {
        String path = c.get("path").asText();
        ObjectNode n = JSON.createObjectNode().put("extId", categoryId(path)).put("title", c.get("name").asText())
                .put("path", "/" + site.at("/staticConfig/websites/rootProductGroup").asText() + "/" + path);
        if (header) n.put("animalType", path);
        n.put("pictureFile", "cat-" + path.replace('/', '-') + ".png");
        n.putArray("children");
        n.putArray("specials");
        n.put("description", c.get("name").asText() + ": " + search("", null, path, null).size() + " products")
                .put("level", path.split("/").length);
        if (header) n.put("type", "category");
        n.put("whitespaceAfter", 0);
        return n;
    }

    /** The category tree: each top category (a header) with its subcategories as children. */
    private ObjectNode shoppingCategories() {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode headers = r.putArray("header");
        for (JsonNode c : catalog.get("categories")) {
            if (c.get("path").asText().contains("/")) continue;
            ObjectNode h = categoryItem(c, true);
            for (JsonNode sub : catalog.get("categories"))
                if (sub.get("path").asText().startsWith(c.get("path").asText() + "/")) ((ArrayNode) h.get("children")).add(categoryItem(sub, false));
            headers.add(h);
        }
        return r;
    }

    private ObjectNode personalisedCategory(JsonNode c) {
        String path = c.get("path").asText();
        return JSON.createObjectNode().put("extId", Integer.toString(categoryId(path))).put("title", c.get("name").asText())
                .put("path", "/" + site.at("/staticConfig/websites/rootProductGroup").asText() + "/" + path)
                .put("pictureFile", "cat-" + path.replace('/', '-') + ".png").put("level", path.split("/").length + 1);
    }

    /** The pet's top category and its subcategories, those with the most products first; without allView only the first four. */
    private Reply personalisedCategories(String petType, boolean all) throws IOException {
        JsonNode top = null;
        // the app names the pet type by its PetType constant; the catalogue by its top category
        String wanted = petType == null ? "" : Map.of("DOGS", "dog", "CATS", "cat", "RODENTS", "small_pet").getOrDefault(petType, petType);
        for (JsonNode c : catalog.get("categories")) if (c.get("path").asText().equalsIgnoreCase(wanted)) top = c;
        if (top == null) return Reply.json(404, error("no category for pet " + petType));
        String path = top.get("path").asText();
        List<JsonNode> subs = new ArrayList<>();
        for (JsonNode c : catalog.get("categories")) if (c.get("path").asText().startsWith(path + "/")) subs.add(c);
        subs.sort(Comparator.comparingInt(c -> -search("", null, c.get("path").asText(), null).size()));
        ObjectNode r = JSON.createObjectNode();
        r.set("l2_category", personalisedCategory(top));
        ArrayNode l3 = r.putArray("l3_categories");
        subs.stream().limit(all ? subs.size() : 4).forEach(c -> l3.add(personalisedCategory(c)));
        return Reply.json(200, r);
    }

    /**
     * The home header's pet selector: all pets, then one entry per top category of the catalogue
     * under the app's pet type names; a logged-in customer's first pet profile gives the current one.
     */
    private ObjectNode petTypes(String user) {
        Map<String, String> appNames = Map.of("dog", "DOGS", "cat", "CATS", "small_pet", "RODENTS",
                "DOG", "DOGS", "CAT", "CATS", "SMALL_PET", "RODENTS");
        ObjectNode r = JSON.createObjectNode();
        ArrayNode types = r.putArray("petTypes");
        types.addObject().put("petType", "ALL_PETS").put("name", "All pets");
        for (JsonNode c : catalog.get("categories")) {
            String path = c.get("path").asText();
            if (!path.contains("/") && appNames.containsKey(path)) types.addObject().put("petType", appNames.get(path)).put("name", c.get("name").asText());
        }
        Map<Long, ObjectNode> mine = user == null || user.isBlank() ? null : pets.get(user);
        ObjectNode first = null;
        if (mine != null) synchronized (mine) { first = mine.values().stream().findFirst().orElse(null); }
        r.put("currentPetType", first == null ? null : appNames.get(first.at("/petType/key").asText()));
        return r;
    }

    /** The offers (site.json) for the pet, narrowed to a category when one is chosen; the categories holding offers. */
    private Reply specialOffers(String petType, String categoryId) throws IOException {
        if (petType == null || petType.isBlank()) return Reply.json(400, error("petType missing"));
        List<JsonNode> offers = new ArrayList<>();
        for (JsonNode id : site.get("specialOffers")) {
            JsonNode p = product(id.asLong());
            if (p != null && p.get("petType").asText().equalsIgnoreCase(petType)) offers.add(p);
        }
        ObjectNode r = JSON.createObjectNode().put("petType", petType);
        ArrayNode cats = r.putArray("categories");
        for (JsonNode c : catalog.get("categories")) {
            String path = c.get("path").asText();
            if (offers.stream().noneMatch(p -> p.get("category").asText().equals(path))) continue;
            String id = Integer.toString(categoryId(path));
            cats.addObject().put("extId", id).put("path", "/" + site.at("/staticConfig/websites/rootProductGroup").asText() + "/" + path)
                    .put("level", path.split("/").length + 1).put("title", c.get("name").asText())
                    .put("special_category_link", base + site.at("/staticConfig/websites/rootProductGroup").asText() + "/" + path)
                    .put("selected", id.equals(categoryId));
        }
        ArrayNode products = r.putArray("products");
        for (JsonNode p : offers) {
            if (categoryId != null && !categoryId.isBlank() && !Integer.toString(categoryId(p.get("category").asText())).equals(categoryId)) continue;
            products.add(recommendation(p));
        }
        return Reply.json(200, r);
    }

    /** Banner slides for the zone and customer group (slides for every group included). */
    private ObjectNode banners(String zone, String customerGroup) {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode slides = r.putObject("model").putArray("slides");
        for (JsonNode b : site.get("banners")) {
            String group = b.get("customerGroup").asText();
            if (!group.equals("all") && !group.equalsIgnoreCase(customerGroup)) continue;
            String img = base + "img/" + b.get("analyticsId").asText() + "-" + zone + ".png";
            slides.addObject().put("middleImage", img).put("middleImageAltText", b.get("title").asText()).put("mobileImage", img)
                    .put("mobileImageAltText", b.get("title").asText()).put("analyticsId", b.get("analyticsId").asText())
                    .put("targetLink", base + b.get("target").asText());
        }
        return r;
    }

    /** The brands of the product group (the root group: all of them), each linking to a search for it. */
    private ObjectNode brandCarousel(String productGroup) {
        ObjectNode r = JSON.createObjectNode();
        ArrayNode slides = r.putObject("model").putArray("slides");
        String root = site.at("/staticConfig/websites/rootProductGroup").asText();
        for (JsonNode b : catalog.get("brands")) {
            String brand = b.asText();
            if (!productGroup.equals(root) && products().stream().noneMatch(p -> p.get("brand").asText().equals(brand)
                    && p.get("petType").asText().equalsIgnoreCase(productGroup))) continue;
            slides.addObject().put("brandLogoImage", base + "img/brand-" + slug(brand) + ".png").put("brandLogoImageAltText", brand)
                    .put("targetLink", base + "search?q=" + java.net.URLEncoder.encode(brand, StandardCharsets.UTF_8));
        }
        return r;
    }

    /** Two teaser slides: the two best rated products of the product group (a pet type, or the root group). */
    private Reply teaser(String productGroup) throws IOException {
        String root = site.at("/staticConfig/websites/rootProductGroup").asText();
        List<JsonNode> best = products().stream()
                .filter(p -> productGroup == null || productGroup.equals(root) || p.get("petType").asText().equalsIgnoreCase(productGroup))
                .sorted(Comparator.comparingDouble(p -> -p.get("rating").asDouble())).limit(2).collect(Collectors.toList());
        if (best.size() < 2) return Reply.json(404, error("no teaser for " + productGroup));
        ObjectNode r = JSON.createObjectNode();
        String[] sides = {"leftSlide", "rightSlide"};
        for (int i = 0; i < 2; i++) {
            JsonNode p = best.get(i);
            r.putObject(sides[i]).put("image", picture(p)).put("defaultSizeImage", picture(p)).put("imageAltText", p.get("name").asText())
                    .put("inBoxTitle", p.get("name").asText()).put("targetLink", base + productPath(p)).put("analyticsId", "teaser-" + p.get("id").asText())
                    .put("appImage", picture(p)).put("textColor", "#000000");
        }
        return Reply.json(200, r);
    }

    /** The campaigns running today, as {"campaigns": [{campaignId: {siteId: {languageRegion: campaign}}}]}. */
    private ObjectNode campaigns() {
        String today = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
        ObjectNode response = JSON.createObjectNode();
        ArrayNode r = response.putArray("campaigns");
        for (JsonNode c : site.get("campaigns")) {
            if (today.compareTo(c.get("from").asText()) < 0 || today.compareTo(c.get("until").asText()) > 0) continue;
            ObjectNode campaign = c.deepCopy();
            campaign.remove(List.of("sites", "locales", "target"));
            campaign.put("targetLink", base + c.get("target").asText()).put("logo", base + "img/" + c.get("campaignId").asText() + "-logo.png");
            ObjectNode bySite = r.addObject().putObject(c.get("campaignId").asText());
            for (JsonNode siteId : c.get("sites")) {
                ObjectNode byLocale = bySite.putObject(siteId.asText());
                for (JsonNode locale : c.get("locales")) byLocale.set(locale.asText(), campaign.deepCopy().put("locale", locale.asText()));
            }
        }
        return response;
    }

    // ---- content system (its delivery API: locales, content types, entries) ----

    /** One page of the content system's locales, content types or entries, as its delivery API answers. */
    private ObjectNode cms(String type, Map<String, String> q) {
        JsonNode cms = site.get("cms");
        ObjectNode r = JSON.createObjectNode();
        r.putObject("sys").put("type", "Array");
        ArrayNode items = r.putArray("items");
        ArrayNode included = r.putObject("includes").putArray("Entry");
        if (type.equals("locales")) {
            ObjectNode locale = items.addObject().put("code", cms.get("locale").asText()).put("name", cms.get("locale").asText()).put("default", true);
            locale.putObject("sys").put("id", cms.get("locale").asText()).put("type", "Locale");
        } else if (type.equals("content_types")) {
            for (JsonNode t : cms.get("contentTypes")) {
                ObjectNode ct = items.addObject().put("name", t.get("id").asText()).put("displayField", "entryTitle");
                ct.putObject("sys").put("id", t.get("id").asText()).put("type", "ContentType");
                ct.set("fields", t.get("fields"));
            }
        } else {
            List<String> linked = new ArrayList<>();
            for (JsonNode e : cms.get("entries")) {
                if (!cmsMatches(e, q)) continue;
                items.add(cmsEntry(e, linked));
            }
            // include=N resolves links N levels deep; here one level, the depth the app asks for.
            if (intParam(q, "include", 0) > 0)
                for (JsonNode e : cms.get("entries")) if (linked.contains(e.get("id").asText())) included.add(cmsEntry(e, new ArrayList<>()));
            // linked assets come along as the delivery API's includes do: the image's address and type
            ArrayNode assets = ((ObjectNode) r.get("includes")).putArray("Asset");
            for (String link : linked) {
                if (!link.startsWith("asset:")) continue;
                ObjectNode asset = assets.addObject();
                asset.putObject("sys").put("id", link.substring(6)).put("type", "Asset").put("locale", cms.get("locale").asText());
                asset.putObject("fields").put("title", link.substring(6)).putObject("file")
                        .put("url", base + "img/" + link.substring(6) + ".png").put("contentType", "image/png");
            }
        }
        int skip = intParam(q, "skip", 0), limit = intParam(q, "limit", 100);
        List<JsonNode> all = new ArrayList<>();
        items.forEach(all::add);
        items.removeAll();
        all.stream().skip(skip).limit(limit).forEach(items::add);
        return r.put("total", all.size()).put("skip", skip).put("limit", limit);
    }

    /** Whether the entry passes the query's filters: sys.id, content_type, fields.x (equal, [in], [nin]). */
    private static boolean cmsMatches(JsonNode e, Map<String, String> q) {
        for (Map.Entry<String, String> f : q.entrySet()) {
            String key = f.getKey();
            String actual;
            if (key.equals("sys.id")) actual = e.get("id").asText();
            else if (key.equals("content_type")) actual = e.get("contentType").asText();
            else if (key.startsWith("fields.")) {
                JsonNode v = e.path("fields").path(key.substring(7).replaceAll("\\[.*", ""));
                List<String> values = new ArrayList<>();
                if (v.isArray()) v.forEach(x -> values.add(x.asText()));
                else if (!v.isMissingNode()) values.add(v.asText());
                List<String> wanted = List.of(f.getValue().split(","));
                boolean any = values.stream().anyMatch(wanted::contains);
                if (key.endsWith("[nin]") ? any : !(key.endsWith("[in]") ? any : values.contains(f.getValue()))) return false;
                continue;
            } else continue;
            if (!actual.equals(f.getValue())) return false;
        }
        return true;
    }

    /** The entry as the delivery API sends it; ids in link fields become links, collected into linked. */
    private JsonNode cmsEntry(JsonNode e, List<String> linked) {
        JsonNode cms = site.get("cms");
        ObjectNode entry = JSON.createObjectNode();
        ObjectNode sys = entry.putObject("sys").put("id", e.get("id").asText()).put("type", "Entry").put("locale", cms.get("locale").asText());
        sys.putObject("contentType").putObject("sys").put("type", "Link").put("linkType", "ContentType").put("id", e.get("contentType").asText());
        if (e.has("createdAt")) sys.put("createdAt", e.get("createdAt").asText());
        ObjectNode fields = entry.putObject("fields");
        JsonNode type = null;
        for (JsonNode t : cms.get("contentTypes")) if (t.get("id").asText().equals(e.get("contentType").asText())) type = t;
        for (JsonNode def : type == null ? JSON.createArrayNode() : type.get("fields")) {
            JsonNode v = e.path("fields").path(def.get("id").asText());
            if (v.isMissingNode()) continue;
            boolean links = def.get("type").asText().equals("Link") || def.path("items").path("type").asText().equals("Link");
            if (!links) {
                fields.set(def.get("id").asText(), v);
                continue;
            }
            ArrayNode list = JSON.createArrayNode();
            // an asset link names an image of this server; it is listed as "asset:<id>"
            String linkType = def.has("linkType") ? def.get("linkType").asText() : def.path("items").path("linkType").asText("Entry");
            for (JsonNode id : v.isArray() ? v : JSON.createArrayNode().add(v)) {
                list.addObject().putObject("sys").put("type", "Link").put("linkType", linkType).put("id", id.asText());
                linked.add(linkType.equals("Asset") ? "asset:" + id.asText() : id.asText());
            }
            fields.set(def.get("id").asText(), v.isArray() ? list : list.get(0));
        }
        return entry;
    }

    // ---- lists ----

    private List<JsonNode> savedProducts() {
        List<JsonNode> found = new ArrayList<>();
        for (Object id : lists.getOrDefault("shop/savedProductsList", List.of())) {
            JsonNode p = product(Long.parseLong(String.valueOf(id).replaceAll("\\..*", "")));
            if (p != null && !found.contains(p)) found.add(p);
        }
        return found;
    }

    private Reply settings(String method, String key, Map<String, String> q, JsonNode body) throws IOException {
        if (key == null) return Reply.json(200, lists);
        List<Object> values = lists.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (values) {
            Object value = body == null ? null : JSON.treeToValue(body.get("value"), Object.class);
            if (method.equals("PATCH") && value != null) {
                if (!"false".equals(q.get("removeDuplicates"))) values.removeIf(value::equals);
                values.add(Math.max(0, Math.min(values.size(), intParam(q, "atPosition", 0))), value);
            } else if (method.equals("DELETE") && value != null) {
                values.remove(value);
            } else if (!method.equals("GET")) {
                return Reply.json(400, error("value missing"));
            }
            ObjectNode r = JSON.createObjectNode().put("status", "ok");
            r.set("value", JSON.valueToTree(values));
            return Reply.json(200, r);
        }
    }

    // ---- notification center ----

    /**
     * The messages with their timestamp (ageHours before the server started) and date tag; a PATCH
     * sets the status of one message (messageId) or, without one, of every message not yet read.
     */
    private Reply notificationCenter(String method, String what, Map<String, String> q, JsonNode body) throws IOException {
        if (q.get(":securityToken").isBlank()) return Reply.json(401, error("security token missing"));
        if (what.equals("notification-settings")) {
            ObjectNode settings = JSON.createObjectNode();
            synchronized (notifications) {
                for (ObjectNode n : notifications) settings.put(n.get("topic").asText(), true);
            }
            return Reply.json(200, settings);
        }
        synchronized (notifications) {
            if (method.equals("PATCH")) {
                String status = body == null ? "" : body.path("status").asText();
                if (!List.of("NEW", "UNREAD", "READ").contains(status)) return Reply.json(400, error("unknown status " + status));
                String id = body.hasNonNull("messageId") ? body.get("messageId").asText() : null;
                boolean found = false;
                for (ObjectNode n : notifications) {
                    if (id != null ? n.get("messageId").asText().equals(id) : !n.get("status").asText().equals("READ")) {
                        n.put("status", status);
                        found = true;
                    }
                }
                if (id != null && !found) return Reply.json(404, error("no message " + id));
            }
            ArrayNode list = JSON.createArrayNode();
            for (ObjectNode n : notifications) {
                long age = n.get("ageHours").asLong();
                ObjectNode item = n.deepCopy();
                item.remove("ageHours");
                if (item.hasNonNull("targetUrl")) item.put("targetUrl", item.get("targetUrl").asText().replace("{BASE}", base));
                item.put("timestamp", (startedAt - age * 3_600_000L) / 1000); // epoch seconds, as the app formats them
                item.put("tag", age < 24 ? "today" : age < 24 * 7 ? "last_week" : "older");
                list.add(item);
            }
            return Reply.json(200, list);
        }
    }

    // ---- cart ----

    private Reply cart(String method, String sid, String action, JsonNode body) throws IOException {
        Map<Long, Integer> lines = carts.computeIfAbsent(sid, s -> new LinkedHashMap<>());
        synchronized (lines) {
            if ("addCoupon".equals(action)) {
                String code = body == null ? "" : body.path("couponCode").asText();
                JsonNode coupon = coupon(code);
                if (coupon == null) return Reply.json(400, error("Coupon code " + code + " is not valid"));
                coupons.put(sid, coupon.get("code").asText());
            } else if ("removeCoupon".equals(action)) {
                coupons.remove(sid);
            } else if (action == null && "PATCH".equals(method)) {
                long articleId = body.get("articleId").asLong();
                if (variant(articleId) == null) return Reply.json(404, error("no article " + articleId));
                int quantity = body.get("quantity").asInt();
                if (quantity <= 0) lines.remove(articleId);
                else lines.put(articleId, quantity);
                Set<Long> abo = subscribed.computeIfAbsent(sid, s -> ConcurrentHashMap.newKeySet());
                if (quantity > 0 && body.path("subscriptionSelected").asBoolean() && product(articleId).has("ixnobex")) abo.add(articleId);
                else abo.remove(articleId);
            } else if ("frequencyInterval".equals(action)) {
                int interval = body == null ? 0 : body.path("interval").asInt();
                boolean offered = false;
                for (JsonNode f : site.at("/ixnobex/frequencies")) offered |= f.asInt() == interval;
                if (!offered) return Reply.json(400, error("no delivery interval " + interval));
                intervals.put(sid, interval);
            } else if ("logisticsFees".equals(action)) {
                String country = body == null ? "" : body.path("deliveryCountry").asText();
                ObjectNode fee = logisticFee(lines, country);
                return fee == null ? Reply.json(400, error("no delivery to " + country)) : Reply.json(200, fee);
            }
            ObjectNode model = cartModel(sid, lines);
            return Reply.json(200, "summary".equals(action) ? model.get("summary") : model);
        }
    }

    /**
     * The logistics fee for delivering the cart's lines to a country (its short name), or null for a
     * country the shop does not deliver to: the lines' weight (the variants that carry one) above
     * the country's base weight costs its fee value for each band of weight begun.
     */
    private ObjectNode logisticFee(Map<Long, Integer> lines, String country) {
        JsonNode rule = null;
        for (JsonNode c : site.at("/shipping/countries")) if (c.get("shortName").asText().equalsIgnoreCase(country)) rule = c.get("logisticsFee");
        if (rule == null) return null;
        ObjectNode r = JSON.createObjectNode().put("currency", site.at("/staticConfig/websites/currency/code").asText());
        ArrayNode details = r.putArray("articleDetails");
        double weight = 0;
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            JsonNode v = variant(line.getKey());
            if (!v.has("weight")) continue;
            weight += v.get("weight").asDouble() * line.getValue();
            details.addObject().put("fullPictureUrl", picture(product(line.getKey()))).put("id", line.getKey())
                    .put("productName", product(line.getKey()).get("name").asText()).put("quantity", line.getValue())
                    .put("variantText", v.get("name").asText()).put("weight", v.get("weight").asDouble());
        }
        double base = rule.get("baseWeight").asDouble(), band = rule.get("bandWeight").asDouble(), value = rule.get("feeValue").asDouble();
        int factor = weight <= base ? 0 : (int) Math.ceil((weight - base) / band);
        double fee = Math.round(factor * value * 100) / 100.0;
        r.putObject("feeDetails").put("bandWeight", band).put("baseWeight", base).put("feeFactor", factor)
                .put("feeValue", value).put("feeValueLabel", label(value));
        return r.put("totalLogisticsFee", fee).put("totalLogisticsFeeLabel", label(fee)).put("totalWeight", weight);
    }

    private JsonNode coupon(String code) {
        for (JsonNode c : site.get("coupons")) if (c.get("code").asText().equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    /** The cart: each line's subtotal, the coupon's discount, the shipping fee below the free-shipping sum, the grand total. */
    private ObjectNode cartModel(String sid, Map<Long, Integer> lines) {
        ObjectNode r = JSON.createObjectNode().put("sid", sid).put("currency", site.at("/staticConfig/websites/currency/code").asText())
                .put("locale", site.at("/staticConfig/websites/locales/0").asText());
        ObjectNode shipment = JSON.createObjectNode().put("id", 1);
        shipment.putObject("seller").put("id", 1).put("sellerType", "1P"); // the shop itself sells every line
        ArrayNode articles = shipment.putArray("articles");
        double subTotal = 0, aboSaved = 0, aboTotalSum = 0;
        int count = 0, aboCount = 0;
        for (Map.Entry<Long, Integer> line : lines.entrySet()) {
            JsonNode p = product(line.getKey());
            JsonNode v = variant(line.getKey());
            double each = v.get("price").asDouble();
            double lineTotal = Math.round(each * line.getValue() * 100) / 100.0;
            JsonNode offer = p.get("ixnobex");
            boolean abo = offer != null && subscribed.getOrDefault(sid, Set.of()).contains(line.getKey());
            if (abo) { // a subscribed line costs its subscription price
                double aboTotal = Math.round(lineTotal * (100 - offer.get("percentage").asDouble())) / 100.0;
                aboSaved += lineTotal - aboTotal;
                aboTotalSum += aboTotal;
                aboCount += line.getValue();
                lineTotal = aboTotal;
            }
            subTotal += lineTotal;
            count += line.getValue();
            ObjectNode a = articles.addObject();
            a.put("id", line.getKey()).put("shopId", p.get("id").asText() + "." + v.get("id").asText()).put("psId", p.get("id").asText())
                    .put("type", "Standard").put("name", p.get("name").asText()).put("variantName", v.get("name").asText())
                    .put("pictureUrl", picture(p)).put("productLink", base + productPath(p));
            ObjectNode unit = price(each);
            a.set("price", unit);
            a.put("quantity", line.getValue()).put("subTotal", lineTotal).put("subTotalLabel", label(lineTotal))
                    .put("offerId", "offer-" + v.get("id").asText()).put("shipmentId", 1);
            if (offer != null) a.putObject("lineItemDiscounts").putObject("ixnobexDiscount").put("applied", abo).put("selected", abo)
                    .put("eligible", true).put("displaySwitch", true).put("percentage", offer.get("percentage").asDouble());
        }
        subTotal = Math.round(subTotal * 100) / 100.0;
        if (aboCount > 0) { // the subscription of the shop's shipment: its articles' total, saving and delivery interval
            aboSaved = Math.round(aboSaved * 100) / 100.0;
            aboTotalSum = Math.round(aboTotalSum * 100) / 100.0;
            ObjectNode ixnoBex = shipment.putObject("ixnoBex").put("valid", true).put("totalProducts", aboCount)
                    .put("interval", intervals.getOrDefault(sid, site.at("/ixnobex/interval").asInt()))
                    .put("total", aboTotalSum).put("totalLabel", label(aboTotalSum)).put("totalDiscount", aboSaved).put("totalDiscountLabel", label(aboSaved));
            ixnoBex.set("frequencies", site.at("/ixnobex/frequencies"));
            ixnoBex.putArray("showTemplate").add("GENERAL_ABO");
        }
        ArrayNode discounts = r.putArray("discounts");
        double discount = 0;
        String code = coupons.get(sid);
        if (code != null) {
            JsonNode c = coupon(code);
            discount = Math.round(subTotal * c.get("percent").asDouble()) / 100.0;
            ObjectNode d = discounts.addObject().put("type", "Coupon").put("name", c.get("name").asText())
                    .put("absoluteDiscount", discount).put("percentageDiscount", c.get("percent").asDouble())
                    .put("subtotal", -discount).put("subtotalLabel", "-" + label(discount));
            d.putObject("couponDetails").put("type", "Coupon").put("couponCode", code).put("couponActive", true).put("couponValid", true);
        }
        JsonNode s = site.get("shipping");
        double fee = lines.isEmpty() || subTotal - discount >= s.get("freeShippingFrom").asDouble() ? 0 : s.get("shippingFee").asDouble();
        ArrayNode fees = r.putArray("fees");
        if (fee > 0) fees.addObject().put("type", "Shipping").put("name", "Shipping").put("absolutePrice", fee)
                .put("subTotal", fee).put("subTotalLabel", label(fee));
        ObjectNode logistic = logisticFee(lines, s.get("countries").get(s.get("defaultCountry").asInt()).get("shortName").asText());
        double logisticsFee = logistic.get("totalLogisticsFee").asDouble();
        if (logisticsFee > 0) {
            fees.addObject().put("type", "Logistics").put("name", "Logistics fee").put("absolutePrice", logisticsFee)
                    .put("subTotal", logisticsFee).put("subTotalLabel", label(logisticsFee));
            r.set("logisticFee", logistic);
        }
        double grand = Math.round((subTotal - discount + fee + logisticsFee) * 100) / 100.0;
        shipment.put("shipmentTotal", subTotal);
        r.put("numberOfShipments", lines.isEmpty() ? 0 : 1);
        ArrayNode shipments = r.putArray("shipments");
        if (!lines.isEmpty()) shipments.add(shipment);
        r.putObject("summary").put("grandTotal", grand).put("grandTotalLabel", label(grand)).put("subTotal", subTotal)
                .put("subTotalLabel", label(subTotal)).put("articleCount", count);
        r.putArray("cartMessages");
        r.put("selectedDeliveryCountryName", s.get("countries").get(s.get("defaultCountry").asInt()).get("name").asText());
        return r;
    }
}
