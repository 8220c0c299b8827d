// Part of the stand-in for the app's REST back end: routing on the path, generic list / get /
// create / update / delete per resource, and the actions with behaviour (tokens, users, follow,
// coupons, cart and orders, bookings, cards and points, messages). Payments always answer unpaid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.arr;
import static server.Store.bool;
import static server.Store.intv;
import static server.Store.iso;
import static server.Store.num;
import static server.Store.present;
import static server.Store.str;
import static server.Store.time;

class Routes {
    /** Lists scoped to the token's user (the app sends no user parameter). */
    static final Set<String> SCOPED = new HashSet<>(Arrays.asList("user-coupon", "booking-user-shop-main",
            "menu-booking", "reserve-booking"));
    private final StubServer srv;
    private final Store s;

    Routes(StubServer srv) {
        this.srv = srv;
        this.s = srv.store;
    }

    Res handle(Req r) {
        List<String> g = r.segs;
        String res = g.isEmpty() ? "" : g.get(0), a1 = g.size() > 1 ? g.get(1) : null, a2 = g.size() > 2 ? g.get(2) : null;
        int id = a1 != null && a1.matches("\\d+") ? Integer.parseInt(a1) : 0;
        String action = id > 0 ? a2 : a1;
        if (res.equals("cards") && a1 != null) return cards(r, a1);
        switch (r.method + " " + res + (action == null ? "" : "/" + action)) {
            case "POST o/token": return token(r);
            case "GET media": return media(id);
            // users
            case "POST users": return register(r);
            case "GET users/me": return r.user == null ? auth() : getUser(r, r.user);
            case "GET users": if (id > 0) return getUser(r, id); break;
            case "PUT users": case "PATCH users": if (id > 0) return updateUser(r, id); break;
            case "DELETE users": if (id > 0) return deleteUser(r, id); break;
            case "POST users/set_last_login": return lastLogin(r);
            case "GET users/app_status": return appStatus(r);
            case "GET users/stripe_cards": return r.user == null ? auth() : Res.json(200, new JsonArray());
            case "POST users/stripe_cards": case "POST users/stripe_customer": return unpaid(400, "Stripe is not available.");
            case "DELETE users/stripe_cards": return Res.error(404, "No such payment method.");
            case "POST users/paypal": return unpaid(400, "PayPal is not available.");
            case "DELETE users/paypal": return disconnectPaypal(r);
            case "POST users/connect_facebook": return Res.error(400, "The Facebook token could not be verified.");
            case "POST devices": return device(r);
            case "POST devices/notification_received": case "POST devices/notification_displayed": return notification(r, action);
            // shops, showcases, items, messages
            case "POST user-shops": return follow(r, intv(r.body, "shop"));
            case "GET user-shops/get_or_create": return follow(r, (int) Store.parse(r.q.get("shop")));
            case "GET shop-showcases/images": return s.get("shop-showcases", id) == null ? notFound()
                    : Res.json(200, arr(s.get("shop-showcases", id), "images"));
            case "GET payment-receiver-account/get_paypal_receiver_email": return payee(r);
            case "GET user-messages/message_groups": return messageGroups(r);
            case "POST user-messages/update_readed": return markRead(r);
            case "POST push-messages": if (id == 0) return sendMessage(r); break;
            case "POST pictures": return Res.json(201, picture(r, str(r.body, "image"), intv(r.body, "shop")));
            case "GET deeplink-resolver": return deepLink(r);
            // coupons and welcome bonus
            case "POST user-coupon": return takeCoupon(r);
            case "POST user-coupon/buy_coupon": return unpaid(400, "The payment was refused.");
            case "POST user-coupon/buy_coupon_with_stripe_sca": return unpaid(409, "The payment was refused.");
            case "POST user-coupon/confirm_payment": return unpaid(400, "The payment is not confirmed.");
            case "GET welcome-bonus": if (id > 0) return found("welcome-bonus", s.find("welcome-bonus", "shop", id), r); break;
            case "POST user-welcome-bonus": return useWelcomeBonus(r);
            // cart and orders
            case "GET orders/myincart_orders": return orders(r, true);
            case "GET orders/mycompleted_orders": return orders(r, false);
            case "POST orders/booking": return confirmOrder(r, id);
            case "POST orders/delay_expiration": return delayOrder(r, id);
            case "POST orders/buy_with_stripe_sca": return unpaid(409, "The payment was refused.");
            case "POST orders/confirm_payment": case "POST payment-request/confirm_payment":
                return unpaid(400, "The payment is not confirmed.");
            case "POST orders/paid_with_paypal": case "POST payment-request/paid_with_paypal":
                return unpaid(400, "The PayPal payment could not be verified.");
            case "POST buy-booking": return createCart(r);
            case "PATCH buy-booking": case "PUT buy-booking": if (id > 0) return shipping(r, id); break;
            case "POST buy-booking/add_buyentitybooking": return addLine(r, id);
            case "POST buy-booking/update_buyentitybooking": return updateLine(r, id);
            case "POST buy-booking/delete_buyentitybooking": return deleteLine(r, id);
            case "GET buy-product-entity": return stock(r);
            // bookings and courses
            case "POST booking-user-shop-main": return serviceBooking(r);
            case "POST payment-request": return paymentRequest(r);
            case "POST payment-request/buy_with_stripe_sca": return unpaid(409, "The payment was refused.");
            case "POST menu-booking": return menuBooking(r);
            case "POST reserve-booking": return reserveBooking(r);
            case "POST course-booking": return courseBooking(r);
            case "POST buy-booking/cancel_booking": case "POST booking-user-shop-main/cancel_booking":
            case "POST menu-booking/cancel_booking": case "POST reserve-booking/cancel_booking":
            case "POST course-booking/cancel_booking": return cancel(r, res, id);
            case "POST shop-cards": return setPoints(r, 0);
            case "PUT shop-cards": case "PATCH shop-cards": if (id > 0) return setPoints(r, id); break;
            default:
        }
        return action != null ? notFound() : generic(r, res, id);
    }

    // ---------------------------------------------------------------- generic resources

    private Res generic(Req r, String t, int id) {
        switch (r.method) {
            case "GET":
                if (id > 0) return found(t, s.get(t, id), r);
                if (SCOPED.contains(t) && r.user == null) return auth();
                List<JsonObject> rows = s.select(t, r);
                if (SCOPED.contains(t)) rows.removeIf(o -> intv(o, "user") != r.user);
                if (Store.PAGED.contains(t) || (t.equals("push-messages") && r.version == 1))
                    return Res.json(200, s.page(s.renderAll(t, rows, r), r));
                if (r.q.containsKey("page_size")) rows = rows.subList(0, Math.min(rows.size(), (int) Store.parse(r.q.get("page_size"))));
                return Res.json(200, s.renderAll(t, rows, r));
            case "POST":
                if (id > 0) break;
                JsonObject o = r.body.deepCopy();
                o.remove("id");
                return Res.json(201, s.render(t, s.insert(t, o), r));
            case "PUT":
            case "PATCH":
                JsonObject row = s.get(t, id);
                if (row == null) return notFound();
                merge(row, r.body);
                return Res.json(200, s.render(t, row, r));
            case "DELETE":
                return s.table(t).remove(id) == null ? notFound() : new Res(204, new byte[0], "application/json");
            default:
        }
        return Res.error(405, "Method \"" + r.method + "\" not allowed.");
    }

    private void merge(JsonObject row, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!e.getKey().equals("id")) row.add(e.getKey(), e.getValue());
        s.normalise(row);
    }

    private Res found(String t, JsonObject row, Req r) {
        return row == null ? notFound() : Res.json(200, s.render(t, row, r));
    }

    private static Res notFound() {
        return Res.error(404, "Not found.");
    }

    private static Res auth() {
        return Res.error(401, "Authentication credentials were not provided.");
    }

    private static Res forbidden() {
        return Res.error(403, "You do not have permission to perform this action.");
    }

    private static Res field(String field, String message) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(message);
        o.add(field, a);
        return Res.json(400, o);
    }

    /** Billing is not available here: every payment answers with an error object, never paid. */
    private static Res unpaid(int status, String detail) {
        return Res.error(status, detail);
    }

    // ---------------------------------------------------------------- tokens and users

    private Res token(Req r) {
        String grant = String.valueOf(str(r.body, "grant_type"));
        JsonObject user = null;
        if (grant.equals("password")) {
            user = byEmail(str(r.body, "username"));
            if (user != null && !String.valueOf(str(r.body, "password")).equals(str(user, "password"))) user = null;
        } else if (grant.equals("refresh_token")) {
            Integer id = srv.refreshTokens.remove(String.valueOf(str(r.body, "refresh_token")));
            user = id == null ? null : s.get("users", id);
        } else return oauthError("unsupported_grant_type", "Unsupported grant type.");
        return user == null ? oauthError("invalid_grant", "Invalid credentials given.") : Res.json(200, srv.issueToken(intv(user, "id")));
    }

    private static Res oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Res.json(400, o);
    }

    private JsonObject byEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : s.table("users").values()) if (email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        return null;
    }

    private Res register(Req r) {
        String email = str(r.body, "email"), password = str(r.body, "password");
        if (email == null || !email.contains("@")) return field("email", "Enter a valid email address.");
        if (password == null || password.isEmpty()) return field("password", "This field is required.");
        if (byEmail(email) != null) return field("email", "user with this email already exists.");
        JsonObject u = r.body.deepCopy();
        u.remove("id");
        u.addProperty("email", email.trim());
        return Res.json(201, s.render("users", s.insert("users", u), r));
    }

    private Res getUser(Req r, int id) {
        if (r.user == null) return auth();
        return r.user != id ? forbidden() : found("users", s.get("users", id), r);
    }

    private Res updateUser(Req r, int id) {
        if (r.user == null) return auth();
        if (r.user != id) return forbidden();
        JsonObject u = s.get("users", id), b = r.body.deepCopy();
        String email = str(b, "email");
        if (email != null && !email.contains("@")) return field("email", "Enter a valid email address.");
        JsonObject other = byEmail(email);
        if (other != null && other != u) return field("email", "user with this email already exists.");
        String image = str(b, "image");
        if (image != null && !image.isEmpty() && !image.startsWith("http")) {
            JsonObject p = picture(r, image, 0);
            if (p == null) return field("image", "Upload a valid image.");
            b.add("image", p.get("image"));
        }
        if (email != null) b.addProperty("is_guest", email.contains("@anonymous-user.example"));
        merge(u, b);
        return Res.json(200, s.render("users", u, r));
    }

    private Res deleteUser(Req r, int id) {
        if (r.user == null) return auth();
        if (r.user != id) return forbidden();
        s.table("users").remove(id);
        srv.tokens.values().removeIf(t -> t[0] == id);
        srv.refreshTokens.values().removeIf(u -> u == id);
        return new Res(204, new byte[0], "application/json");
    }

    private Res lastLogin(Req r) {
        if (r.user == null) return auth();
        JsonObject u = s.get("users", r.user);
        u.addProperty("last_login", iso(Instant.now()));
        return Res.json(200, s.render("users", u, r));
    }

    /** {update, block, message} for the app version; a row of "app-status" with that version overrides. */
    private Res appStatus(Req r) {
        JsonObject row = s.find("app-status", "version", r.q.get("version"));
        JsonObject o = new JsonObject();
        o.addProperty("update", row != null && bool(row, "update"));
        o.addProperty("block", row != null && bool(row, "block"));
        o.addProperty("message", row == null || str(row, "message") == null ? "" : str(row, "message"));
        return Res.json(200, o);
    }

    private Res disconnectPaypal(Req r) {
        if (r.user == null) return auth();
        JsonObject u = s.get("users", r.user);
        u.addProperty("has_paypal", false);
        return Res.json(200, s.render("users", u, r));
    }

    private Res device(Req r) {
        JsonObject d = s.find("devices", "imei", str(r.body, "imei"));
        if (r.user != null) r.body.addProperty("user", r.user);
        if (d == null || str(r.body, "imei") == null) return generic(r, "devices", 0);
        merge(d, r.body);
        return Res.json(200, d);
    }

    private Res notification(Req r, String event) {
        JsonObject n = r.body.deepCopy();
        n.remove("id");
        n.addProperty("event", event);
        n.addProperty("date", iso(Instant.now()));
        if (r.user != null) n.addProperty("user", r.user);
        return Res.json(201, s.insert("device-notifications", n));
    }

    // ---------------------------------------------------------------- shops, messages, pictures, links

    private JsonObject userShop(int user, int shop) {
        for (JsonObject us : s.all("user-shops", "user", user)) if (intv(us, "shop") == shop) return us;
        JsonObject us = new JsonObject();
        us.addProperty("user", user);
        us.addProperty("shop", shop);
        return s.insert("user-shops", us);
    }

    /** Follow: get or create the (token user, shop) user-shop; 201 when new, 200 when it existed. */
    private Res follow(Req r, int shop) {
        if (r.user == null) return auth();
        if (s.get("shops", shop) == null) return field("shop", "Invalid pk \"" + shop + "\" - object does not exist.");
        int before = s.table("user-shops").size();
        JsonObject us = userShop(r.user, shop);
        return Res.json(s.table("user-shops").size() > before ? 201 : 200, s.render("user-shops", us, r));
    }

    private Res payee(Req r) {
        JsonObject a = s.find("payment-receiver-account", "referent", r.q.get("referent"));
        if (a == null) return notFound();
        JsonObject o = new JsonObject();
        o.add("id_account", a.get("id_account"));
        return Res.json(200, o);
    }

    private Res sendMessage(Req r) {
        if (r.user == null) return auth();
        JsonObject m = r.body.deepCopy();
        m.remove("id");
        m.remove("shop_status");
        if (!m.has("shop")) m.addProperty("shop", r.q.get("shop"));
        if (!m.has("user")) m.addProperty("user", r.user);
        if (!m.has("owner")) m.addProperty("owner", 1);
        m.addProperty("tobe_sent_date", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now()));
        m = s.insert("push-messages", m);
        if (s.get("shops", intv(m, "shop")) == null) {
            s.table("push-messages").remove(intv(m, "id"));
            return field("shop", "This field is required.");
        }
        JsonObject um = new JsonObject();
        um.addProperty("user", intv(m, "user"));
        um.add("message", m.get("id"));
        um.addProperty("status", intv(m, "owner") == 1 ? 3 : 1);
        s.insert("user-messages", um);
        for (JsonObject us : s.all("user-shops", "user", intv(m, "user")))
            if (intv(us, "shop") == intv(m, "shop")) us.addProperty("has_messages", true);
        return Res.json(201, s.render("push-messages", m, r));
    }

    /** The latest user-message of each shop, newest first. */
    private Res messageGroups(Req r) {
        Integer user = r.q.containsKey("user") ? (Integer) (int) Store.parse(r.q.get("user")) : r.user;
        if (user == null) return auth();
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject um : s.all("user-messages", "user", user)) {
            JsonObject m = s.get("push-messages", intv(um, "message"));
            if (m == null) continue;
            JsonObject old = latest.get(intv(m, "shop"));
            if (old == null || newer(m, s.get("push-messages", intv(old, "message")))) latest.put(intv(m, "shop"), um);
        }
        List<JsonObject> rows = new java.util.ArrayList<>(latest.values());
        rows.sort((a, b) -> newer(s.get("push-messages", intv(a, "message")), s.get("push-messages", intv(b, "message"))) ? -1 : 1);
        return Res.json(200, s.page(s.renderAll("user-messages", rows, r), r));
    }

    private static boolean newer(JsonObject a, JsonObject b) {
        Instant ta = time(str(a, "tobe_sent_date")), tb = time(str(b, "tobe_sent_date"));
        return ta != null && tb != null && ta.equals(tb) ? intv(a, "id") > intv(b, "id") : Store.after(ta, tb);
    }

    private Res markRead(Req r) {
        int user = r.body.has("user") ? intv(r.body, "user") : r.user == null ? 0 : r.user, shop = intv(r.body, "shop");
        if (user == 0) return auth();
        int n = 0;
        for (JsonObject um : s.all("user-messages", "user", user))
            if (intv(s.get("push-messages", intv(um, "message")), "shop") == shop) {
                um.addProperty("status", 3);
                n++;
            }
        JsonObject o = new JsonObject();
        o.addProperty("updated", n);
        return Res.json(200, o);
    }

    /** Stores an uploaded base64 picture; it is served back at /media/{id}/. */
    JsonObject picture(Req r, String base64, int shop) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(String.valueOf(base64).replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        double ratio = 1;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img != null) ratio = img.getWidth() / (double) img.getHeight();
        } catch (Exception ignored) {
        }
        JsonObject p = new JsonObject();
        p.addProperty("shop", shop);
        p = s.insert("pictures", p);
        s.media.put(intv(p, "id"), bytes);
        p.addProperty("image", r.base() + "/media/" + intv(p, "id") + "/");
        p.add("image_hd", JsonNull.INSTANCE);
        p.addProperty("aspect_ratio", ratio);
        return p;
    }

    private Res media(int id) {
        byte[] b = s.media.get(id);
        if (b == null) return notFound();
        boolean png = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return new Res(200, b, png ? "image/png" : "image/jpeg");
    }

    /** A "deeplink-resolver" row with this link, else /shop/<udid>, /coupon/<id>, /item/<id>, /showcase/<id>, /card/<code>. */
    private Res deepLink(Req r) {
        String link = r.q.getOrDefault("link", "");
        JsonObject row = s.find("deeplink-resolver", "link", link);
        if (row != null) return Res.json(200, row);
        String[] parts = link.replaceFirst("^[a-z]+://[^/]*", "").split("[/?#]+");
        for (int i = 0; i + 1 < parts.length; i++) {
            JsonObject o = new JsonObject();
            String v = parts[i + 1];
            switch (parts[i].toLowerCase()) {
                case "shop": case "shops": o.addProperty("type", "Shop"); o.addProperty("shop_udid", v); break;
                case "coupon": case "coupons": o.addProperty("type", "CouponItem"); o.addProperty("id", (int) Store.parse(v)); break;
                case "item": case "items": case "shop-item": o.addProperty("type", "ShopItem"); o.addProperty("id", (int) Store.parse(v)); break;
                case "showcase": case "showcases": o.addProperty("type", "ShowcaseItem"); o.addProperty("id", (int) Store.parse(v)); break;
                case "card": case "cards": o.addProperty("type", "AddCard"); o.addProperty("card_code", v); break;
                default: continue;
            }
            return Res.json(200, o);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- coupons

    private Res takeCoupon(Req r) {
        if (r.user == null) return auth();
        JsonObject c = s.get("coupon", intv(r.body, "coupon")), us = s.get("user-shops", intv(r.body, "user_shop"));
        if (c == null) return field("coupon", "Invalid pk - object does not exist.");
        if (us == null || intv(us, "user") != r.user) return field("user_shop", "Invalid pk - object does not exist.");
        if (intv(c, "buy_status") == 1) return Res.error(400, "This coupon must be bought.");
        Instant now = Instant.now();
        if (intv(c, "quantity") <= 0 || Store.after(now, time(str(c, "expiration")))) return Res.error(400, "The coupon is no longer available.");
        c.addProperty("quantity", intv(c, "quantity") - 1);
        JsonObject uc = new JsonObject();
        uc.addProperty("coupon", intv(c, "id"));
        uc.addProperty("user_shop", intv(us, "id"));
        uc.addProperty("user", r.user);
        uc.addProperty("expiration", Store.isoMicros(now.plus(Store.duration(str(c, "duration_validity")))));
        uc.addProperty("is_usable", false);
        uc.addProperty("is_used", false);
        uc = s.insert("user-coupon", uc);
        uc.addProperty("use_coupon_link", r.base() + "/api/user-coupon/" + intv(uc, "id") + "/");
        us.addProperty("has_coupons", true);
        return Res.json(201, s.render("user-coupon", uc, r));
    }

    private Res useWelcomeBonus(Req r) {
        if (r.user == null) return auth();
        if (!r.body.has("user")) r.body.addProperty("user", r.user);
        for (JsonObject u : s.all("user-welcome-bonus", "user", intv(r.body, "user")))
            if (intv(u, "welcome_bonus") == intv(r.body, "welcome_bonus")) return Res.error(400, "The welcome bonus was already used.");
        return generic(r, "user-welcome-bonus", 0);
    }

    // ---------------------------------------------------------------- cart and orders

    private JsonObject orderOf(int buyBooking) {
        return s.find("orders", "buybooking", buyBooking);
    }

    private Res orders(Req r, boolean inCart) {
        if (r.user == null) return auth();
        List<JsonObject> rows = s.all("orders", "user", r.user);
        rows.removeIf(o -> bool(o, "in_cart") != inCart);
        if (inCart) return Res.json(200, s.renderAll("orders", rows, r));
        rows.sort((a, b) -> intv(b, "id") - intv(a, "id"));
        return Res.json(200, s.page(s.renderAll("orders", rows, r), r));
    }

    private Res createCart(Req r) {
        if (r.user == null) return auth();
        JsonObject us = s.get("user-shops", intv(r.body, "user_shop"));
        if (us == null || intv(us, "user") != r.user) return field("user_shop", "Invalid pk - object does not exist.");
        for (JsonObject o : s.all("orders", "user_shop", intv(us, "id")))
            if (bool(o, "in_cart")) return Res.json(201, s.render("buy-booking", s.get("buy-booking", intv(o, "buybooking")), r));
        JsonObject b = new JsonObject();
        b.addProperty("shop", intv(us, "shop"));
        b.addProperty("user_shop", intv(us, "id"));
        b.addProperty("user", r.user);
        b.addProperty("price", 0);
        JsonObject shop = s.get("shops", intv(us, "shop")), cc = present(shop, "country_code") ? shop.getAsJsonObject("country_code") : null;
        b.addProperty("currency", cc != null && present(cc, "currency") ? str(cc.getAsJsonObject("currency"), "currency") : "EUR");
        b.addProperty("buy_datetime", Store.isoMicros(Instant.now()));
        b.addProperty("notes", "");
        b.addProperty("status", 0);
        b.addProperty("to_ship", false);
        b.addProperty("shipping_fee_amount", 0);
        b.add("shipping_address", JsonNull.INSTANCE);
        b.add("buyentitybooking_set", new JsonArray());
        b = s.insert("buy-booking", b);
        JsonObject o = new JsonObject();
        o.addProperty("user", r.user);
        o.addProperty("user_shop", intv(us, "id"));
        o.addProperty("in_cart", true);
        o.add("payment", JsonNull.INSTANCE);
        o.addProperty("buybooking", intv(b, "id"));
        s.insert("orders", o);
        return Res.json(201, s.render("buy-booking", b, r));
    }

    /** The user's cart with this id, or null. */
    private JsonObject cart(Req r, int id) {
        JsonObject b = s.get("buy-booking", id), o = orderOf(id);
        return b == null || r.user == null || intv(b, "user") != r.user || o == null || !bool(o, "in_cart") ? null : b;
    }

    private Res addLine(Req r, int id) {
        JsonObject b = cart(r, id);
        if (b == null) return r.user == null ? auth() : notFound();
        JsonObject[] v = s.variant(intv(r.body, "product_entity"));
        if (v == null) return field("product_entity", "Invalid pk - object does not exist.");
        int quantity = Math.max(1, intv(r.body, "quantity"));
        JsonObject line = new JsonObject();
        line.addProperty("id", s.nextId("buyentitybooking_set"));
        line.addProperty("booking", id);
        line.addProperty("product_entity", intv(v[1], "id"));
        line.addProperty("notes", r.body.has("notes") ? str(r.body, "notes") : "");
        line.addProperty("charge_id", "");
        line.addProperty("quantity", quantity);
        line.addProperty("discount_amount", 0);
        line.addProperty("discount_code", 0);
        line.addProperty("is_paid", false);
        b.getAsJsonArray("buyentitybooking_set").add(line);
        return recompute(r, b);
    }

    private JsonObject line(JsonObject b, int lineId) {
        for (JsonElement l : arr(b, "buyentitybooking_set")) if (intv(l.getAsJsonObject(), "id") == lineId) return l.getAsJsonObject();
        return null;
    }

    private Res updateLine(Req r, int id) {
        JsonObject b = cart(r, id), line = b == null ? null : line(b, intv(r.body, "id"));
        if (line == null) return r.user == null ? auth() : notFound();
        if (r.body.has("quantity")) {
            if (intv(r.body, "quantity") <= 0) return deleteLine(r, id);
            line.addProperty("quantity", intv(r.body, "quantity"));
        }
        if (r.body.has("notes")) line.add("notes", r.body.get("notes"));
        if (r.body.has("discount_code")) {
            JsonObject dc = s.get("discount-codes", intv(r.body, "discount_code"));
            JsonObject[] v = s.variant(intv(line, "product_entity"));
            Instant now = Instant.now();
            if (dc == null || intv(dc, "shop") != intv(b, "shop") || !bool(dc, "is_active") || Store.after(time(str(dc, "start_date")), now)
                    || Store.after(now, time(str(dc, "expiration_date"))) || v == null || !Store.matches(dc.get("shop_items"), str(v[0], "id")))
                return field("discount_code", "The discount code is not valid for this item.");
            line.addProperty("discount_code", intv(dc, "id"));
        }
        return recompute(r, b);
    }

    private Res deleteLine(Req r, int id) {
        JsonObject b = cart(r, id), line = b == null ? null : line(b, intv(r.body, "id"));
        if (line == null) return r.user == null ? auth() : notFound();
        b.getAsJsonArray("buyentitybooking_set").remove(line);
        return recompute(r, b);
    }

    private Res shipping(Req r, int id) {
        JsonObject b = cart(r, id);
        if (b == null) return r.user == null ? auth() : notFound();
        if (r.body.has("to_ship")) b.addProperty("to_ship", bool(r.body, "to_ship"));
        b.addProperty("shipping_address", bool(b, "to_ship") ? intv(r.body, "shipping_address") : 0);
        if (!bool(b, "to_ship")) b.add("shipping_address", JsonNull.INSTANCE);
        return recompute(r, b);
    }

    /** Line price = (base price + variant delta) x quantity, discount on the line, booking price = sum of lines. */
    private Res recompute(Req r, JsonObject b) {
        double total = 0, fee = 0;
        for (JsonElement e : arr(b, "buyentitybooking_set")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject[] v = s.variant(intv(l, "product_entity"));
            if (v == null) continue;
            JsonObject bp = v[0].getAsJsonObject("buyproduct");
            int q = intv(l, "quantity");
            double price = round((num(bp, "base_price") + num(v[1], "delta_price")) * q);
            JsonObject dc = s.get("discount-codes", intv(l, "discount_code"));
            l.addProperty("price", price);
            l.addProperty("currency", str(bp, "currency"));
            l.addProperty("discount_amount", dc == null ? 0 : round(price * num(dc, "discount_percentage") / 100));
            b.addProperty("currency", str(bp, "currency"));
            total += price;
            fee += (num(bp, "base_shipping_fee") + num(v[1], "delta_shipping_fee")) * q;
        }
        JsonObject shop = s.get("shops", intv(b, "shop"));
        if (!bool(b, "to_ship") || (bool(shop, "free_shipping_available") && total >= num(shop, "free_shipping_min_amount"))) fee = 0;
        b.addProperty("price", round(total));
        b.addProperty("shipping_fee_amount", round(fee));
        return Res.json(200, s.render("buy-booking", b, r));
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private Res confirmOrder(Req r, int id) {
        JsonObject o = s.get("orders", id);
        if (o == null || r.user == null || intv(o, "user") != r.user || !bool(o, "in_cart")) return r.user == null ? auth() : notFound();
        JsonObject b = s.get("buy-booking", intv(o, "buybooking"));
        if (arr(b, "buyentitybooking_set").size() == 0) return Res.error(400, "The cart is empty.");
        JsonObject pay = new JsonObject();
        pay.addProperty("payment_method", "cash");
        pay.addProperty("is_paid", false);
        o.add("payment", pay);
        o.addProperty("in_cart", false);
        b.addProperty("status", 0);
        b.addProperty("buy_datetime", Store.isoMicros(Instant.now()));
        return Res.json(200, s.render("orders", o, r));
    }

    private Res delayOrder(Req r, int id) {
        JsonObject o = s.get("orders", id);
        if (o == null || r.user == null || intv(o, "user") != r.user) return r.user == null ? auth() : notFound();
        o.addProperty("expiration", iso(Instant.now().plus(Duration.ofMinutes(30))));
        return Res.json(200, s.render("orders", o, r));
    }

    private Res stock(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject item : s.table("shop-items").values()) {
            if ((r.q.containsKey("product") && !String.valueOf(intv(item, "id")).equals(r.q.get("product")))
                    || (r.q.containsKey("shop") && !String.valueOf(intv(item, "shop")).equals(r.q.get("shop"))) || !present(item, "buyproduct"))
                continue;
            for (JsonElement e : arr(item.getAsJsonObject("buyproduct"), "buyproductentity_set")) {
                JsonObject o = new JsonObject();
                o.add("id", e.getAsJsonObject().get("id"));
                o.addProperty("quantity", intv(e.getAsJsonObject(), "quantity"));
                a.add(o);
            }
        }
        return Res.json(200, a);
    }

    // ---------------------------------------------------------------- bookings

    /** A new booking row of the token user at the body's shop (the user-shop is derived, created if missing). */
    private JsonObject booking(Req r) {
        JsonObject b = r.body.deepCopy();
        b.remove("id");
        b.addProperty("user", r.user);
        b.addProperty("user_shop", intv(userShop(r.user, intv(b, "shop")), "id"));
        return b;
    }

    private Res serviceBooking(Req r) {
        if (r.user == null) return auth();
        if (s.get("shops", intv(r.body, "shop")) == null) return field("shop", "This field is required.");
        boolean confirm = false;
        for (JsonElement sv : arr(r.body, "bookingusershopmainservice_set")) {
            JsonObject item = s.get("shop-items", intv(sv.getAsJsonObject(), "service"));
            confirm |= item == null || !present(item, "bookingservice") || bool(item.getAsJsonObject("bookingservice"), "is_confirmation_needed");
            for (JsonElement x : arr(sv.getAsJsonObject(), "bookingusershopserviceactivityresource_set")) {
                JsonObject a = x.getAsJsonObject();
                Instant from = time(str(a, "start_datetime")), to = time(str(a, "end_datetime"));
                int load = a.has("load") ? intv(a, "load") : 100;
                for (JsonObject busy : s.all("booking-user-shop-service-activity-resource", "resource", intv(a, "resource")))
                    if (Store.after(to, time(str(busy, "start_datetime"))) && Store.after(time(str(busy, "end_datetime")), from))
                        load += intv(busy, "load");
                if (load > 100) return Res.error(400, "The slot is no longer available.");
            }
        }
        JsonObject b = booking(r);
        b.addProperty("status", confirm ? 0 : 1);
        b.add("payment_request", JsonNull.INSTANCE);
        b = s.insert("booking-user-shop-main", b);
        for (JsonElement sv : arr(b, "bookingusershopmainservice_set"))
            for (JsonElement x : arr(sv.getAsJsonObject(), "bookingusershopserviceactivityresource_set")) {
                JsonObject busy = x.getAsJsonObject().deepCopy();
                busy.remove("id");
                busy.addProperty("booking", intv(b, "id"));
                busy.addProperty("resource_service", intv(sv.getAsJsonObject(), "service"));
                if (!busy.has("load")) busy.addProperty("load", 100);
                s.insert("booking-user-shop-service-activity-resource", busy);
            }
        s.get("user-shops", intv(b, "user_shop")).addProperty("has_bookings", true);
        return Res.json(201, s.render("booking-user-shop-main", b, r));
    }

    private Res paymentRequest(Req r) {
        if (r.user == null) return auth();
        JsonObject b = s.get("booking-user-shop-main", intv(r.body, "bookingusershopmain"));
        if (b == null || intv(b, "user") != r.user) return field("bookingusershopmain", "Invalid pk - object does not exist.");
        JsonObject p = new JsonObject(), pay = new JsonObject();
        p.addProperty("bookingusershopmain", intv(b, "id"));
        pay.addProperty("is_paid", false);
        pay.add("payment_method", b.has("selected_payment_method") ? b.get("selected_payment_method") : JsonNull.INSTANCE);
        p.add("payment", pay);
        p = s.insert("payment-request", p);
        b.addProperty("payment_request", intv(p, "id"));
        return Res.json(201, p);
    }

    private Res menuBooking(Req r) {
        if (r.user == null) return auth();
        if (s.get("shops", intv(r.body, "shop")) == null) return field("shop", "This field is required.");
        JsonObject b = booking(r);
        b.addProperty("status", 0);
        b = s.insert("menu-booking", b);
        for (JsonElement e : arr(b, "menuitembooking_set")) {
            JsonObject l = e.getAsJsonObject(), row = new JsonObject();
            row.addProperty("shop", intv(b, "shop"));
            row.addProperty("menu_booking", intv(b, "id"));
            row.addProperty("menu_item", intv(l, "menu_item"));
            row.addProperty("quantity", intv(l, "quantity"));
            row.add("delivery_datetime", l.has("delivery_datetime") ? l.get("delivery_datetime") : b.get("delivery_datetime"));
            s.insert("menu-item-booking", row);
        }
        return Res.json(201, s.render("menu-booking", b, r));
    }

    private Res reserveBooking(Req r) {
        if (r.user == null) return auth();
        JsonObject item = s.get("shop-items", intv(r.body, "deal"));
        if (s.get("shops", intv(r.body, "shop")) == null || item == null || !present(item, "reservedeal"))
            return field("deal", "Invalid pk - object does not exist.");
        Instant from = time(str(r.body, "start_datetime")), to = time(str(r.body, "end_datetime"));
        for (JsonElement e : arr(r.body, "reservetablebooking_set")) {
            JsonObject want = e.getAsJsonObject(), table = s.reserveTable(intv(item, "id"), intv(want, "table")).getAsJsonObject();
            int used = intv(want, "quantity");
            for (JsonObject t : s.all("reserve-table-booking", "table", intv(want, "table")))
                if (Store.after(to, time(str(t, "start_datetime"))) && Store.after(time(str(t, "end_datetime")), from)) used += intv(t, "quantity");
            if (used > intv(table, "quantity")) return Res.error(400, "The table is no longer available.");
        }
        JsonObject b = booking(r);
        if (!b.has("status")) b.addProperty("status", bool(item.getAsJsonObject("reservedeal"), "is_confirmation_needed") ? 0 : 1);
        b = s.insert("reserve-booking", b);
        for (JsonElement e : arr(b, "reservetablebooking_set")) {
            JsonObject row = new JsonObject();
            row.addProperty("shop", intv(b, "shop"));
            row.addProperty("deal", intv(b, "deal"));
            row.addProperty("reserve_booking", intv(b, "id"));
            row.addProperty("table", intv(e.getAsJsonObject(), "table"));
            row.addProperty("quantity", intv(e.getAsJsonObject(), "quantity"));
            row.add("start_datetime", b.get("start_datetime"));
            row.add("end_datetime", b.get("end_datetime"));
            s.insert("reserve-table-booking", row);
        }
        return Res.json(201, s.render("reserve-booking", b, r));
    }

    private Res courseBooking(Req r) {
        if (r.user == null) return auth();
        JsonObject item = s.get("shop-items", intv(r.body, "course"));
        if (item == null || !present(item, "course")) return field("course", "Invalid pk - object does not exist.");
        int places = intv(item.getAsJsonObject("course"), "quantity");
        for (JsonElement e : arr(r.body, "courseappointmentbooking_set")) {
            JsonObject want = e.getAsJsonObject();
            int used = intv(want, "quantity");
            for (JsonObject row : s.all("course-appointment-booking", "course_appointment", intv(want, "course_appointment")))
                if (String.valueOf(str(row, "date")).equals(str(want, "date"))) used += intv(row, "quantity");
            if (used > places) return Res.error(400, "The course is full on " + str(want, "date") + ".");
        }
        JsonObject b = r.body.deepCopy();
        b.remove("id");
        b.addProperty("user", r.user);
        b.addProperty("status", 0);
        if (!b.has("shop")) b.addProperty("shop", intv(item, "shop"));
        b = s.insert("course-booking", b);
        for (JsonElement e : arr(b, "courseappointmentbooking_set")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("id");
            row.addProperty("course", intv(item, "id"));
            row.addProperty("course_booking", intv(b, "id"));
            s.insert("course-appointment-booking", row);
        }
        return Res.json(201, s.render("course-booking", b, r));
    }

    /** Cancellation by the user: status 5, and the slot, tables or places it held are freed. */
    private Res cancel(Req r, String t, int id) {
        if (r.user == null) return auth();
        JsonObject b = s.get(t, id);
        if (b == null || intv(b, "user") != r.user) return notFound();
        b.addProperty("status", 5);
        String held = t.equals("booking-user-shop-main") ? "booking-user-shop-service-activity-resource" : t.equals("menu-booking")
                ? "menu-item-booking" : t.equals("reserve-booking") ? "reserve-table-booking" : "course-appointment-booking";
        String key = t.equals("booking-user-shop-main") ? "booking" : t.equals("menu-booking") ? "menu_booking"
                : t.equals("reserve-booking") ? "reserve_booking" : "course_booking";
        if (!t.equals("buy-booking")) s.table(held).values().removeIf(o -> intv(o, key) == id);
        return Res.json(200, s.render(t, b, r));
    }

    // ---------------------------------------------------------------- fidelity cards and points

    private Res cards(Req r, String what) {
        if (r.user == null && !what.equals("uservirtualcard")) return auth();
        switch (r.method + " " + what) {
            case "GET mycards":
                return Res.json(200, s.renderAll("cards", s.all("cards", "user", r.user), r));
            case "GET mypoints":
                Map<Integer, Integer> totals = new LinkedHashMap<>();
                for (JsonObject c : s.all("cards", "user", r.user))
                    for (JsonObject sc : s.all("shop-cards", "card", intv(c, "id"))) totals.merge(intv(sc, "shop"), intv(sc, "points"), Integer::sum);
                JsonArray a = new JsonArray();
                for (Map.Entry<Integer, Integer> e : totals.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", e.getKey());
                    o.addProperty("shop", e.getKey());
                    o.addProperty("total_points", e.getValue());
                    a.add(o);
                }
                return Res.json(200, a);
            case "GET uservirtualcard":
                int user = r.q.containsKey("user") ? (int) Store.parse(r.q.get("user")) : r.user == null ? 0 : r.user;
                if (s.get("users", user) == null) return notFound();
                for (JsonObject c : s.all("cards", "user", user)) if (!bool(c, "is_printed")) return Res.json(200, s.render("cards", c, r));
                JsonObject c = new JsonObject();
                c.addProperty("code", String.format("V%08d", user));
                c.addProperty("user", user);
                c.addProperty("is_printed", false);
                return Res.json(200, s.render("cards", s.insert("cards", c), r));
            default:
        }
        JsonObject card = null;
        for (JsonObject c : s.table("cards").values()) if (what.equalsIgnoreCase(str(c, "code"))) card = c;
        if (card == null) return notFound();
        if (r.method.equals("GET")) return Res.json(200, s.render("cards", card, r));
        if (!r.method.equals("PUT") && !r.method.equals("PATCH")) return Res.error(405, "Method not allowed.");
        if (intv(card, "user") != 0 && intv(card, "user") != r.user) return Res.error(409, "The card belongs to another user.");
        card.addProperty("user", r.user);
        return Res.json(200, s.render("cards", card, r));
    }

    /** Shop staff (an admin-shops row) set a card's points at their shop; points are absolute. */
    private Res setPoints(Req r, int id) {
        if (r.user == null) return auth();
        JsonObject row = id > 0 ? s.get("shop-cards", id) : null;
        if (id > 0 && row == null) return notFound();
        int shop = r.body.has("shop") ? intv(r.body, "shop") : intv(row, "shop"), card = r.body.has("card") ? intv(r.body, "card") : intv(row, "card");
        boolean staff = false;
        for (JsonObject a : s.all("admin-shops", "user", r.user)) staff |= intv(a, "shop") == shop;
        if (!staff) return forbidden();
        if (s.get("cards", card) == null) return field("card", "Invalid pk - object does not exist.");
        if (row == null) for (JsonObject sc : s.all("shop-cards", "card", card)) if (intv(sc, "shop") == shop) row = sc;
        boolean created = row == null;
        if (created) {
            row = new JsonObject();
            row.addProperty("shop", shop);
            row.addProperty("card", card);
            row = s.insert("shop-cards", row);
        }
        row.addProperty("points", intv(r.body, "points"));
        return Res.json(created ? 201 : 200, row);
    }
}
