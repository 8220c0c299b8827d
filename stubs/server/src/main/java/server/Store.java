// Part of the stand-in for the app's REST back end: the in-memory tables (one per resource name),
// the list filters and paging, and the rendering of stored rows into the shapes the app parses
// (related objects stored as ids and nested on output).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Holds each resource's rows in an id-ordered TreeMap under the resource name, with a per-name
 * counter in ids that insert and normalise raise past any seeded id so that later rows get fresh
 * ids. A row stored by insert has its id fields that arrive as digit strings turned into numbers
 * and its slot date-times rewritten with a microsecond fraction. Nested "_set" rows get their own
 * ids, and the keys that defaults names for that resource are filled in. select narrows a table by
 * the query's equality filters and by the special keys in NOT_FILTERS, then sorts the rows, and
 * page slices the result. render works on a deep copy of a row and swaps stored ids for the
 * related objects.
 */
class Store {
    final Map<String, TreeMap<Integer, JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final Map<Integer, byte[]> media = new HashMap<>();

    /** Fields holding an id (or a count): text values sent by forms are stored as numbers. */
    static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList("shop", "user", "user_shop", "coupon",
            "card", "points", "quantity", "welcome_bonus", "owner", "status", "shop_item", "product_entity",
            "discount_code", "course", "course_appointment", "menu_item", "deal", "table", "n_people", "service",
            "resource", "activity", "load", "shipping_address", "bookingusershopmain", "image", "message",
            "parent_shop_type", "buy_status", "referent", "shop_item_type", "discount_percentage", "week_day"));
    /** Query keys that are not equality filters. */
    static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("page", "page_size", "detailed",
            "shop_details", "format", "latitude", "longitude", "search", "start", "end", "before",
            "followed", "only_usable", "anonym", "shop_type", "category", "kind"));
    static final Set<String> PAGED = new HashSet<>(Arrays.asList("shops", "user-shops", "shop-showcases",
            "shop-items", "rewards-catalogs", "coupon"));

    TreeMap<Integer, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new TreeMap<>());
    }

    int nextId(String name) {
        int id = ids.getOrDefault(name, 0) + 1;
        ids.put(name, id);
        return id;
    }

    JsonObject get(String t, int id) {
        return table(t).get(id);
    }

    /** Stores a row, keeping a given free id (seeds), else the next one; nested "_set" rows get ids too. */
    JsonObject insert(String t, JsonObject o) {
        int id = intv(o, "id");
        if (id <= 0 || table(t).containsKey(id)) id = nextId(t);
        else ids.put(t, Math.max(ids.getOrDefault(t, 0), id));
        o.addProperty("id", id);
        normalise(o);
        defaults(t, o);
        table(t).put(id, o);
        return o;
    }

    JsonObject find(String t, String k, Object v) {
        for (JsonObject o : table(t).values()) if (String.valueOf(v).equals(str(o, k))) return o;
        return null;
    }

    List<JsonObject> all(String t, String k, Object v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : table(t).values()) if (String.valueOf(v).equals(str(o, k))) l.add(o);
        return l;
    }

    void normalise(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && INT_FIELDS.contains(e.getKey())
                    && v.getAsString().matches("-?\\d+")) e.setValue(new JsonPrimitive(Integer.parseInt(v.getAsString())));
            // Slot date-times are kept in the back end's own form (with a fraction), which the app's ISO parser needs.
            else if (e.getKey().matches("(start|end|open|close|delivery)_datetime") && v.isJsonPrimitive() && time(v.getAsString()) != null)
                e.setValue(new JsonPrimitive(isoMicros(time(v.getAsString()))));
            else if (v.isJsonArray() && e.getKey().endsWith("_set")) {
                for (JsonElement x : v.getAsJsonArray())
                    if (x.isJsonObject()) {
                        JsonObject n = x.getAsJsonObject();
                        if (intv(n, "id") <= 0) n.addProperty("id", nextId(e.getKey()));
                        else ids.put(e.getKey(), Math.max(ids.getOrDefault(e.getKey(), 0), intv(n, "id")));
                        normalise(n);
                    }
            } else if (v.isJsonObject()) normalise(v.getAsJsonObject());
        }
    }

    private static void def(JsonObject o, String k, Object v) {
        if (o.has(k)) return;
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else o.addProperty(k, v.toString());
    }

    /** Keys the app requires on every row of a resource. */
    void defaults(String t, JsonObject o) {
        String now = iso(Instant.now());
        switch (t) {
            case "users":
                for (String k : new String[]{"firstname", "surname", "phone", "address", "city", "provincia",
                        "country", "zip_code", "sex", "birth_date", "image", "facebook_id", "device_id"}) def(o, k, null);
                def(o, "registration_date", now);
                for (String k : new String[]{"mail_confirmed", "mail_bounced", "mail_complaints", "has_paypal",
                        "has_stripe"}) def(o, k, false);
                def(o, "is_active", true);
                def(o, "is_guest", str(o, "email") == null || str(o, "email").contains("@anonymous-user.example"));
                break;
            case "shops":
                def(o, "udid", "shop-" + intv(o, "id"));
                for (String k : new String[]{"icon", "image", "description", "timezone"}) def(o, k, "");
                def(o, "latitude", "0");
                def(o, "longitude", "0");
                def(o, "parent", null);
                def(o, "country_code", null);
                break;
            case "shop-showcases":
                def(o, "issued_date", now);
                def(o, "images", new JsonArray());
                def(o, "video", null);
                def(o, "share_link", "");
                def(o, "text", "");
                break;
            case "shop-items":
                def(o, "is_visible", true);
                def(o, "is_deleted", false);
                def(o, "issued_date", now);
                def(o, "images", new JsonArray());
                def(o, "discount_codes", new JsonArray());
                def(o, "video", null);
                if (present(o, "buyproduct")) {
                    JsonObject bp = o.getAsJsonObject("buyproduct");
                    for (String k : new String[]{"is_bookable", "is_ships", "is_done_in", "is_confirmation_needed",
                            "is_physical_product"}) def(bp, k, false);
                    def(bp, "shop", intv(o, "shop"));
                    def(bp, "buyproductattribute_set", new JsonArray());
                    for (JsonElement e : arr(bp, "buyproductentity_set"))
                        if (e.isJsonObject()) def(e.getAsJsonObject(), "attribute_values", new JsonArray());
                }
                break;
            case "coupon":
                def(o, "created", now);
                def(o, "start_date", now);
                def(o, "images", new JsonArray());
                def(o, "quantity", 0);
                def(o, "buy_status", 0);
                def(o, "duration_validity", "365 00:00:00");
                break;
            case "user-shops":
                for (String k : new String[]{"has_messages", "has_coupons", "has_bookings"}) def(o, k, false);
                def(o, "is_push_active", true);
                def(o, "date", now);
                break;
            case "push-messages":
                def(o, "tobe_sent_date", iso(Instant.now()));
                def(o, "owner", 0);
                def(o, "video", null);
                def(o, "image", null);
                break;
            case "user-address":
                for (String k : new String[]{"firstname", "surname", "address", "city", "zip_code", "provincia",
                        "country", "phone", "c_f"}) def(o, k, "");
                break;
            case "cards":
                def(o, "created", now);
                def(o, "is_printed", true);
                def(o, "user", null);
                def(o, "owner", 0);
                break;
            case "shop-cards":
                def(o, "created", now);
                def(o, "points", 0);
                break;
            case "rewards-catalogs":
                def(o, "rewards_set", new JsonArray());
                break;
            case "welcome-bonus":
                def(o, "is_active", true);
                break;
            default:
        }
    }

    // ---------------------------------------------------------------- lists

    /** The rows of a table that pass the query's filters, in the order the app expects. */
    List<JsonObject> select(String t, Req r) {
        List<JsonObject> rows = new ArrayList<>(table(t).values());
        for (Map.Entry<String, String> f : r.q.entrySet()) {
            String k = f.getKey(), v = f.getValue();
            if (NOT_FILTERS.contains(k)) continue;
            if (k.equals("resource_service")) { // a resource's busy time holds for every service that it serves
                Set<Integer> serving = new HashSet<>(); // the resources named by the service's activity steps
                for (JsonObject step : all("booking-service-activity", "service", v))
                    for (JsonElement type : arr(step.getAsJsonObject("activity"), "bookingactivityresourcetype_set"))
                        for (JsonElement res : arr(type.getAsJsonObject().getAsJsonObject("resource_type"), "bookingresource_set"))
                            serving.add(intv(res.getAsJsonObject(), "id"));
                rows.removeIf(o -> !serving.contains(intv(o, "resource")));
                continue;
            }
            String top = k.split("\\.")[0];
            boolean known = false;
            for (JsonObject o : rows) known |= o.has(top);
            if (known) rows.removeIf(o -> !matches(at(o, k), v));
        }
        String search = r.q.get("search");
        if (search != null && !search.isEmpty()) rows.removeIf(o -> !text(o).contains(search.toLowerCase()));
        String type = r.q.containsKey("shop_type") ? r.q.get("shop_type") : r.q.get("category");
        if (type != null && !type.isEmpty() && !type.equals("-1")) {
            Set<String> types = new HashSet<>();
            types.add(type);
            for (JsonObject st : table("shop-types").values())
                if (type.equals(str(st, "parent_shop_type"))) types.add(str(st, "id"));
            rows.removeIf(o -> {
                JsonObject s = t.equals("shops") ? o : get("shops", intv(o, "shop"));
                if (s == null) return true;
                for (String x : types) if (matches(s.get("shop_type"), x)) return false;
                return true;
            });
        }
        if (truth(r.q.get("followed"))) {
            Set<Integer> followed = new HashSet<>();
            for (JsonObject us : all("user-shops", "user", r.user)) followed.add(intv(us, "shop"));
            rows.removeIf(o -> !followed.contains(intv(o, "shop")));
        }
        if (truth(r.q.get("only_usable"))) {
            Instant now = Instant.now();
            rows.removeIf(o -> intv(o, "quantity") <= 0 || after(now, time(str(o, "expiration")))
                    || after(time(str(o, "start_date")), now));
        }
        if ("false".equalsIgnoreCase(r.q.get("anonym")))
            rows.removeIf(o -> { JsonObject u = get("users", intv(o, "user")); return u == null || bool(u, "is_guest"); });
        String kind = r.q.get("kind");
        if (kind != null) rows.removeIf(o -> !kind.equals(kind(o)));
        Instant before = time(r.q.get("before"));
        if (before != null) rows.removeIf(o -> !after(before, time(str(o, "tobe_sent_date"))));
        Instant start = time(r.q.get("start")), end = time(r.q.get("end"));
        if (start != null || end != null) rows.removeIf(o -> {
            Instant[] span = span(o);
            return span != null && ((start != null && !after(span[1], start)) || (end != null && !after(end, span[0])));
        });
        sort(t, rows, r);
        return rows;
    }

    void sort(String t, List<JsonObject> rows, Req r) {
        Comparator<JsonObject> c = Comparator.comparingInt(o -> intv(o, "id"));
        if (t.equals("shop-showcases")) c = Comparator.comparing((JsonObject o) -> stamp(o, "issued_date")).thenComparing(c).reversed();
        else if (t.equals("push-messages")) c = Comparator.comparing((JsonObject o) -> stamp(o, "tobe_sent_date")).thenComparing(c).reversed();
        else if (!rows.isEmpty() && rows.get(0).has("order")) c = Comparator.comparingDouble((JsonObject o) -> num(o, "order"));
        if (r.q.containsKey("latitude") && r.q.containsKey("longitude")) {
            double la = parse(r.q.get("latitude")), lo = parse(r.q.get("longitude"));
            c = Comparator.comparingDouble(o -> {
                JsonObject s = t.equals("shops") ? o : get("shops", intv(o, "shop"));
                if (s == null) return Double.MAX_VALUE;
                double dla = parse(str(s, "latitude")) - la, dlo = (parse(str(s, "longitude")) - lo) * Math.cos(Math.toRadians(la));
                return dla * dla + dlo * dlo;
            });
        }
        rows.sort(c);
    }

    /** DRF-style page: next/previous are absolute URLs on the host the app used, with every filter kept. */
    JsonObject page(JsonArray items, Req r) {
        int size = Math.max(1, (int) parse(r.q.getOrDefault("page_size", "30")));
        int page = Math.max(1, (int) parse(r.q.getOrDefault("page", "1")));
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        JsonArray res = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) res.add(items.get(i));
        o.add("next", page * size < items.size() ? new JsonPrimitive(r.url(page + 1)) : JsonNull.INSTANCE);
        o.add("previous", page > 1 ? new JsonPrimitive(r.url(page - 1)) : JsonNull.INSTANCE);
        o.add("results", res);
        return o;
    }

    private String kind(JsonObject item) {
        if (present(item, "buyproduct")) return "product";
        if (present(item, "bookingservice")) return "service";
        if (present(item, "reservedeal") || present(item, "hotelroomtype") || present(item, "course")) return "other";
        return "";
    }

    private String text(JsonObject o) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString())
                b.append(e.getValue().getAsString()).append(' ');
        JsonObject u = o.has("email") ? null : get("users", intv(o, "user"));
        if (u != null) b.append(str(u, "firstname")).append(' ').append(str(u, "surname")).append(' ').append(str(u, "email"));
        return b.toString().toLowerCase();
    }

    private static Instant[] span(JsonObject o) {
        for (String[] p : new String[][]{{"open_datetime", "close_datetime"}, {"start_datetime", "end_datetime"},
                {"delivery_datetime", "delivery_datetime"}}) {
            Instant a = time(str(o, p[0])), b = time(str(o, p[1]));
            if (a != null && b != null) return new Instant[]{a, b};
        }
        return null;
    }

    /** Value at a path such as "shop" or "shop.id"; an id stored in place of an object answers ".id". */
    static JsonElement at(JsonObject o, String path) {
        JsonElement e = o;
        for (String p : path.split("\\.")) {
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonObject()) e = e.getAsJsonObject().get(p);
            else if (!p.equals("id")) return null;
        }
        return e;
    }

    static boolean matches(JsonElement e, String v) {
        if (e == null || e.isJsonNull()) return v.isEmpty() || v.equalsIgnoreCase("null") || v.equalsIgnoreCase("none");
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (matches(x, v)) return true;
            return false;
        }
        if (e.isJsonObject()) return matches(e.getAsJsonObject().get("id"), v);
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() == truth(v);
        if (p.isNumber() && v.matches("-?\\d+(\\.\\d+)?")) return p.getAsDouble() == Double.parseDouble(v);
        return p.getAsString().equals(v);
    }

    // ---------------------------------------------------------------- rendering

    JsonElement render(String t, JsonObject row, Req r) {
        if (row == null) return JsonNull.INSTANCE;
        JsonObject o = row.deepCopy();
        switch (t) {
            case "users":
                o.remove("password");
                break;
            case "shops":
                JsonObject parent = get("shops", intv(o, "parent"));
                if (parent != null) parent = parent.deepCopy();
                if (parent != null) parent.add("parent", JsonNull.INSTANCE);
                o.add("parent", parent == null ? JsonNull.INSTANCE : parent);
                JsonObject wb = find("welcome-bonus", "shop", intv(o, "id"));
                o.add("welcomebonus", wb == null ? JsonNull.INSTANCE : wb);
                o.addProperty("has_welcomebonus", wb != null && bool(wb, "is_active"));
                break;
            case "shop-types":
                String name = str(o, "name_" + r.q.getOrDefault("lang", ""));
                if (name != null) o.addProperty("name", name);
                break;
            case "user-shops":
                o.add("user", render("users", get("users", intv(o, "user")), r));
                o.add("shop", render("shops", get("shops", intv(o, "shop")), r));
                o.addProperty("points", points(intv(row, "user"), intv(row, "shop")));
                break;
            case "coupon":
            case "admin-shops":
                o.add("shop", render("shops", get("shops", intv(o, "shop")), r));
                break;
            case "user-coupon":
                o.remove("user");
                o.add("coupon", render("coupon", get("coupon", intv(o, "coupon")), r));
                break;
            case "shop-showcases":
                if (r.version == 3) {
                    Instant d = time(str(o, "issued_date"));
                    if (d != null) o.addProperty("issued_date", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            .withZone(ZoneOffset.UTC).format(d));
                    if (o.getAsJsonArray("images").size() == 0) o.add("images", JsonNull.INSTANCE);
                } else o.add("shop", render("shops", get("shops", intv(o, "shop")), r));
                break;
            case "shop-items":
                JsonObject type = get("shop-item-type", intv(o, "shop_item_type"));
                if (type != null || !present(o, "shop_item_type")) o.add("shop_item_type", type == null ? JsonNull.INSTANCE : type);
                break;
            case "push-messages":
                o.remove("user");
                o.add("image", o.get("image").isJsonPrimitive() ? render("pictures", get("pictures", intv(o, "image")), r) : o.get("image"));
                break;
            case "user-messages":
                o.remove("user");
                o.add("message", render("push-messages", get("push-messages", intv(o, "message")), r));
                break;
            case "orders":
                o.remove("user");
                o.add("buybooking", render("buy-booking", get("buy-booking", intv(o, "buybooking")), r));
                break;
            case "buy-booking":
                o.add("shipping_address", render("user-address", get("user-address", intv(o, "shipping_address")), r));
                for (JsonElement l : o.getAsJsonArray("buyentitybooking_set"))
                    l.getAsJsonObject().add("product_entity", productEntity(intv(l.getAsJsonObject(), "product_entity")));
                break;
            case "cards":
                o.add("user", render("users", get("users", intv(o, "user")), r));
                JsonArray sc = new JsonArray();
                for (JsonObject s : all("shop-cards", "card", intv(o, "id"))) sc.add(s);
                o.add("shopcard_set", sc);
                break;
            case "booking-user-shop-main":
                o.add("shipping_address", render("user-address", get("user-address", intv(o, "shipping_address")), r));
                JsonObject pr = get("payment-request", intv(o, "payment_request"));
                o.add("payment_request", pr == null ? JsonNull.INSTANCE : pr);
                for (JsonElement s : arr(o, "bookingusershopmainservice_set")) {
                    JsonObject item = get("shop-items", intv(s.getAsJsonObject(), "service"));
                    JsonObject service = item == null || !present(item, "bookingservice") ? new JsonObject()
                            : item.getAsJsonObject("bookingservice").deepCopy();
                    service.add("shop_item", brief(item));
                    s.getAsJsonObject().add("service", service);
                }
                break;
            case "menu-booking":
                for (JsonElement l : arr(o, "menuitembooking_set"))
                    l.getAsJsonObject().add("menu_item", menuItem(intv(l.getAsJsonObject(), "menu_item")));
                break;
            case "menu-item-booking":
                o.add("menu_item", menuItem(intv(o, "menu_item")));
                break;
            case "reserve-booking":
                JsonObject deal = get("shop-items", intv(o, "deal"));
                JsonObject d = deal == null || !present(deal, "reservedeal") ? new JsonObject()
                        : deal.getAsJsonObject("reservedeal").deepCopy();
                d.add("shop_item", brief(deal));
                o.add("deal", d);
                break;
            case "reserve-table-booking":
                o.add("table", reserveTable(intv(o, "deal"), intv(o, "table")));
                JsonObject rb = get("reserve-booking", intv(o, "reserve_booking"));
                JsonObject b = new JsonObject();
                if (rb != null) for (String k : new String[]{"id", "start_datetime", "end_datetime"}) b.add(k, rb.get(k));
                JsonObject dl = new JsonObject();
                dl.addProperty("shop_item", intv(o, "deal"));
                b.add("deal", dl);
                o.add("reserve_booking", b);
                break;
            case "course-booking":
                JsonObject ci = get("shop-items", intv(o, "course"));
                JsonObject course = ci == null || !present(ci, "course") ? new JsonObject() : ci.getAsJsonObject("course").deepCopy();
                JsonElement item = render("shop-items", ci, r);
                if (item.isJsonObject()) item.getAsJsonObject().add("course", JsonNull.INSTANCE);
                course.add("shop_item", item);
                o.add("course", course);
                break;
            default:
        }
        return o;
    }

    JsonArray renderAll(String t, List<JsonObject> rows, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(render(t, o, r));
        return a;
    }

    /** Points of a user at a shop: the shop-cards of the user's cards. */
    int points(int user, int shop) {
        int p = 0;
        for (JsonObject c : all("cards", "user", user))
            for (JsonObject s : all("shop-cards", "card", intv(c, "id"))) if (intv(s, "shop") == shop) p += intv(s, "points");
        return p;
    }

    /** The shop item fields nested in bookings and cart lines. */
    JsonElement brief(JsonObject item) {
        if (item == null) return JsonNull.INSTANCE;
        JsonObject b = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "video", "shop_item_type", "discount_codes", "images", "shop"})
            if (item.has(k)) b.add(k, item.get(k));
        return b;
    }

    /** The shop item whose buyproduct holds the variant, and the variant. */
    JsonObject[] variant(int id) {
        for (JsonObject item : table("shop-items").values())
            if (present(item, "buyproduct"))
                for (JsonElement e : arr(item.getAsJsonObject("buyproduct"), "buyproductentity_set"))
                    if (intv(e.getAsJsonObject(), "id") == id) return new JsonObject[]{item, e.getAsJsonObject()};
        return null;
    }

    JsonElement productEntity(int id) {
        JsonObject[] v = variant(id);
        if (v == null) return JsonNull.INSTANCE;
        JsonObject item = v[0], bp = item.getAsJsonObject("buyproduct"), e = v[1].deepCopy();
        int shop = intv(item, "shop"), product = intv(item, "id");
        JsonObject p = bp.deepCopy();
        p.remove("buyproductentity_set");
        p.addProperty("shop", shop);
        JsonObject cc = new JsonObject();
        cc.addProperty("currency", str(bp, "currency"));
        p.add("country_currency", cc);
        for (String k : new String[]{"base_shipping_fee"}) if (!p.has(k)) p.addProperty(k, 0);
        if (!p.has("is_shipping_fee_associable")) p.addProperty("is_shipping_fee_associable", false);
        JsonArray attrs = new JsonArray();
        for (JsonElement a : arr(bp, "buyproductattribute_set")) {
            JsonObject x = a.getAsJsonObject().deepCopy();
            x.addProperty("shop", shop);
            x.addProperty("product", product);
            attrs.add(x);
        }
        p.add("buyproductattribute_set", attrs);
        p.add("shop_item", brief(item));
        e.addProperty("shop", shop);
        if (!e.has("delta_shipping_fee")) e.addProperty("delta_shipping_fee", 0);
        JsonArray values = new JsonArray();
        for (JsonElement a : arr(e, "attribute_values")) {
            JsonObject x = a.getAsJsonObject().deepCopy();
            x.addProperty("shop", shop);
            for (JsonElement at : attrs)
                if (intv(at.getAsJsonObject(), "id") == intv(x, "product_attribute")) x.add("product_attribute", at);
            values.add(x);
        }
        e.add("attribute_values", values);
        e.add("product", p);
        return e;
    }

    JsonElement menuItem(int id) {
        for (JsonObject c : table("menu-category").values())
            for (JsonElement m : arr(c, "menuitem_set"))
                if (intv(m.getAsJsonObject(), "id") == id) return m;
        return JsonNull.INSTANCE;
    }

    JsonElement reserveTable(int deal, int table) {
        JsonObject item = get("shop-items", deal);
        if (item != null && present(item, "reservedeal"))
            for (JsonElement d : arr(item.getAsJsonObject("reservedeal"), "reservetabledeal_set")) {
                JsonObject tb = d.getAsJsonObject().getAsJsonObject("table");
                if (tb != null && intv(tb, "id") == table) return tb;
            }
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- small helpers

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean present(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) e = e.getAsJsonObject().get("id");
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intv(JsonObject o, String k) {
        return (int) parse(str(o, k));
    }

    static double num(JsonObject o, String k) {
        return parse(str(o, k));
    }

    static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return truth(str(o, k));
    }

    static boolean truth(String s) {
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static final DateTimeFormatter MINI = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static String iso(Instant t) {
        return MINI.format(t);
    }

    static String isoMicros(Instant t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC).format(t);
    }

    /** Parses the dates the app and the seeds use: ISO with Z, ±hh:mm or ±hhmm, or a plain date. */
    static Instant time(String s) {
        if (s == null || s.isEmpty()) return null;
        s = s.trim().replaceFirst(" (\\d{2}:?\\d{2})$", "+$1").replaceFirst("([+-]\\d{2})(\\d{2})$", "$1:$2");
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (Exception e) {
            try {
                return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC);
            } catch (Exception e2) {
                try {
                    return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC);
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

    private static long stamp(JsonObject o, String k) {
        Instant t = time(str(o, k));
        return t == null ? 0 : t.toEpochMilli();
    }

    /** a after b; a missing bound never excludes. */
    static boolean after(Instant a, Instant b) {
        return a != null && b != null && a.isAfter(b);
    }

    /** Django durations "HH:MM:SS" or "D HH:MM:SS". */
    static Duration duration(String s) {
        if (s == null || s.isEmpty()) return Duration.ofDays(365);
        String[] dayTime = s.trim().split(" ");
        String[] hms = dayTime[dayTime.length - 1].split(":");
        Duration d = Duration.ofDays(dayTime.length > 1 ? (long) parse(dayTime[0]) : 0);
        if (hms.length == 3) d = d.plusHours((long) parse(hms[0])).plusMinutes((long) parse(hms[1])).plusSeconds((long) parse(hms[2]));
        return d;
    }
}
