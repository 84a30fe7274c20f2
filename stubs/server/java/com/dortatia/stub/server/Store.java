// Stand-in for the shop backend's data layer: the catalog read from data/catalog.json plus the live
// state (customers, sessions, carts, favorites, reminders, orders, stock, gift cards, coupons, logs).
// Every reply of StubServer is computed from this state at request time.
package com.dortatia.stub.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final double TAX_RATE = 0.08, SHIPPING = 5.99, EXPRESS = 14.99, FREE_SHIPPING_FROM = 49, SMART_PAY_FROM = 50;

    // ---- catalog (read-only, from catalog.json) ----
    static class Brand { int id; String name, image; }
    static class Event { int id, brandId; String name, category, description, image; double startDays, endDays; long start, end; List<Integer> productIds = new ArrayList<>(); }
    static class Variation { int id, stock; String label; }
    static class Product { int styleId, eventId, brandId; String name, description; double price, msrp; boolean giftCard; List<String> images; List<Variation> variations; com.google.gson.JsonObject customize; }
    static class Review { int styleId, rating; String author, title, text; }
    static class Coupon { String code; double amount, minSubtotal; }
    static class GiftCard { String code, pin; double balance; }
    static class Seed { String email, password, firstname, lastname, country; int isAdmin; List<Address> addresses; List<Profile> profiles; }
    static class Catalog { List<Brand> brands; List<Event> events; List<Product> products; List<Review> reviews; List<Coupon> coupons; List<GiftCard> giftCards; List<Seed> customers; Map<String, Integer> features; }

    // ---- state ----
    static class Address { String id, firstname, lastname, street, street2, city, region, postcode, country, telephone; boolean isDefault; }
    static class Profile { String id, ccType, last4, expMonth, expYear, nickname, processorId = "motu"; long createdAt; }
    static class Prefs { String country = "US", currency = "USD"; Map<String, Integer> toggles = new HashMap<>(); boolean cookiesAccepted; }
    static class Customer {
        int id; String incrementId, email, password, firstname, lastname, impactId, mobileToken; int gdpr, affiliate, isAdmin; long createdAt;
        List<Address> addresses = new ArrayList<>(); List<Profile> profiles = new ArrayList<>();
        Set<Integer> lovedProducts = new LinkedHashSet<>(), lovedEvents = new LinkedHashSet<>(), lovedBrands = new LinkedHashSet<>();
        Set<Integer> reminders = new LinkedHashSet<>(), notifyMe = new LinkedHashSet<>();
        List<String> invited = new ArrayList<>(); Prefs prefs = new Prefs(); String smsNumber;
    }
    static class Line { long id; int styleId, variationId, eventId, qty; boolean saved; String customOptions; Double price; }
    static class Cart { String id; int customerId; boolean buyNow; List<Line> lines = new ArrayList<>(); String addressId, profileId, shipping = "standard", coupon, giftCard; int installments = 1; }
    static class OrderLine { long id; int styleId, variationId, eventId, qty; double price; String name, brand, size, image, cancelReason, returnReason; boolean cancelled; }
    static class Order { String incrementId; int customerId; long createdAt; List<OrderLine> lines = new ArrayList<>(); Address address; Profile profile; Totals totals; List<String> issuedGiftCards = new ArrayList<>(); String shipping, coupon; int installments; }
    static class Totals { double subtotal, discount, shipping, tax, giftCard, total; int count, countUnsaleable; }
    static class Motu { int customerId; String auth; Profile card; String giftCard, application; }
    static class Failure extends RuntimeException { final int code; final List<String> fields; Failure(int code, String message, String... fields) { super(message); this.code = code; this.fields = List.of(fields); } }

    final Map<Integer, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Product> byVariation = new HashMap<>();
    final Map<Integer, Variation> variations = new HashMap<>();
    List<Review> reviews;
    /** The config's feature toggles (1 = on), as the data file sets them. */
    Map<String, Integer> features;
    final Map<String, Coupon> coupons = new HashMap<>();
    final Map<String, GiftCard> giftCards = new LinkedHashMap<>();
    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Prefs> devicePrefs = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Motu> motu = new HashMap<>();
    final List<String[]> logs = new ArrayList<>();
    final List<String> requests = new ArrayList<>();
    long now, nextId;

    Store() { reset(); }

    /** Reloads the catalog and drops all state: the same as a fresh start. */
    void reset() {
        Catalog c = GSON.fromJson(readCatalog(), Catalog.class);
        for (Map<?, ?> m : List.of(brands, events, products, byVariation, variations, coupons, giftCards, customers, sessions, devicePrefs, carts, orders, motu)) m.clear();
        logs.clear(); requests.clear();
        now = System.currentTimeMillis(); nextId = 1000;
        for (Brand b : c.brands) brands.put(b.id, b);
        for (Event e : c.events) { e.start = now + (long) (e.startDays * 86400000L); e.end = now + (long) (e.endDays * 86400000L); events.put(e.id, e); }
        for (Product p : c.products) {
            products.put(p.styleId, p); events.get(p.eventId).productIds.add(p.styleId);
            for (Variation v : p.variations) { byVariation.put(v.id, p); variations.put(v.id, v); }
        }
        reviews = c.reviews;
        features = c.features == null ? new HashMap<>() : c.features;
        for (Coupon k : c.coupons) coupons.put(k.code.toUpperCase(Locale.US), k);
        for (GiftCard g : c.giftCards) giftCards.put(g.code.toUpperCase(Locale.US), g);
        for (Seed s : c.customers) {
            Customer cu = signUp(s.email, s.password);
            cu.firstname = s.firstname; cu.lastname = s.lastname; cu.isAdmin = s.isAdmin;
            if (s.country != null) { cu.prefs.country = s.country; cu.prefs.currency = ShellPages.offered(s.country).get(0); }
            for (Address a : s.addresses) { a.id = id(); cu.addresses.add(a); }
            for (Profile p : s.profiles) { p.id = id(); p.createdAt = now / 1000; cu.profiles.add(p); }
        }
    }

    /** catalog.json as JSON, read once (the data file is read-only), for the pages that read its own keys. */
    static final JsonObject CATALOG = JsonParser.parseString(readCatalog()).getAsJsonObject();

    /** The gift card product of the catalog, or null when none is on sale. */
    Product giftCardProduct() {
        Product gc = null;
        for (Product p : products.values()) if (p.giftCard) gc = p;
        return gc;
    }

    static String readCatalog() {
        try (InputStream in = Store.class.getResourceAsStream("/catalog.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String prop = System.getProperty("stub.server.catalog");
            for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path p = prop != null ? Paths.get(prop) : dir.resolve("stubs/server/data/catalog.json");
                if (Files.exists(p)) return Files.readString(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("catalog.json not found: put stubs/server/data on the classpath or set -Dstub.server.catalog");
    }

    String id() { return String.valueOf(++nextId); }

    // ---- customers and sessions ----
    Customer byEmail(String email) {
        for (Customer c : customers.values()) if (c.email.equalsIgnoreCase(email == null ? "" : email.trim())) return c;
        return null;
    }

    Customer signUp(String email, String password) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(2, "Please enter a valid email address.", "email");
        if (password == null || password.length() < 6) throw new Failure(3, "Your password must be at least 6 characters.", "password");
        if (byEmail(email) != null) throw new Failure(4, "An account with this email already exists. Please sign in.", "email");
        Customer c = new Customer();
        c.id = customers.size() + 1; c.incrementId = String.valueOf(5000000 + c.id);
        c.email = email.trim(); c.password = password; c.firstname = ""; c.lastname = ""; c.createdAt = now();
        customers.put(c.id, c);
        return c;
    }

    Customer login(String email, String password) {
        Customer c = byEmail(email);
        if (c == null || !c.password.equals(password)) throw new Failure(5, "The email or password you entered is incorrect.", "password");
        return c;
    }

    String newSession(Customer c) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, c.id);
        return token;
    }

    Customer bySession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : customers.get(id);
    }

    /** The customer whose mobile token (GET /customer/mobiletoken) a web page carries. */
    Customer byMobileToken(String token) {
        for (Customer c : customers.values()) if (token != null && token.equals(c.mobileToken)) return c;
        return null;
    }

    Prefs prefs(Customer c, String guid) {
        return c != null ? c.prefs : devicePrefs.computeIfAbsent(guid == null ? "" : guid, g -> new Prefs());
    }

    // ---- catalog reads ----
    boolean isLive(Event e) { return e.start <= now() && now() < e.end; }
    boolean isUpcoming(Event e) { return e.start > now(); }
    long now() { return System.currentTimeMillis(); }

    Product product(int styleId) {
        Product p = products.get(styleId);
        if (p == null) throw new Failure(404, "This product is no longer available.");
        return p;
    }

    Event event(int id) {
        Event e = events.get(id);
        if (e == null) throw new Failure(404, "This event is no longer available.");
        return e;
    }

    boolean inStock(Product p) {
        for (Variation v : p.variations) if (v.stock > 0) return true;
        return false;
    }

    List<Review> reviews(int styleId) {
        List<Review> out = new ArrayList<>();
        for (Review r : reviews) if (r.styleId == styleId) out.add(r);
        return out;
    }

    /** Case-insensitive substring over product, brand and event names. */
    List<Product> search(String term) {
        String t = term == null ? "" : term.trim().toLowerCase(Locale.US);
        List<Product> out = new ArrayList<>();
        if (t.isEmpty()) return out;
        for (Product p : products.values()) {
            Event e = events.get(p.eventId);
            if (e.end <= now() || p.giftCard) continue;
            if ((p.name + "\n" + brands.get(p.brandId).name + "\n" + e.name).toLowerCase(Locale.US).contains(t)) out.add(p);
        }
        return out;
    }

    // ---- carts ----
    Cart cart(Customer c) {
        return carts.computeIfAbsent("c" + c.id, k -> { Cart cart = new Cart(); cart.id = k; cart.customerId = c.id; return cart; });
    }

    /** The buy-now cart when cartId names one of the customer's, else the main cart. */
    Cart cart(Customer c, String cartId) {
        Cart cart = cartId == null || cartId.isEmpty() ? null : carts.get(cartId);
        if (cart != null && cart.customerId != c.id) throw new Failure(403, "This cart belongs to another customer.");
        return cart != null ? cart : cart(c);
    }

    Line line(Cart cart, long id) {
        for (Line l : cart.lines) if (l.id == id) return l;
        throw new Failure(404, "This item is no longer in your basket.");
    }

    double price(Line l) { return l.price != null ? l.price : byVariation.get(l.variationId).price; }

    boolean saleable(Line l) { return variations.get(l.variationId).stock >= l.qty && events.get(l.eventId).end > now(); }

    /** Adds a variation; a line of the same variation and event (not saved for later) takes the quantity. */
    Line add(Cart cart, String variationId, String eventId, int qty, String customOptions) {
        int vid = parseInt(variationId, "product_id");
        Product p = byVariation.get(vid);
        if (p == null) throw new Failure(404, "This product is no longer available.", "product_id");
        int eid = eventId == null || eventId.isEmpty() || "0".equals(eventId) ? p.eventId : parseInt(eventId, "event_id");
        if (eid != p.eventId) throw new Failure(6, "This item is not part of that event.", "event_id");
        if (!isLive(events.get(eid))) throw new Failure(7, "This event is not open for sale.");
        if (qty < 1) qty = 1;
        Double price = null;
        if (p.giftCard) {
            price = giftCardAmount(customOptions);
        } else {
            for (Line l : cart.lines) {
                if (!l.saved && l.variationId == vid && l.eventId == eid) { checkStock(vid, l.qty + qty); l.qty += qty; return l; }
            }
        }
        checkStock(vid, qty);
        Line l = new Line();
        l.id = ++nextId; l.variationId = vid; l.styleId = p.styleId; l.eventId = eid; l.qty = qty; l.customOptions = customOptions; l.price = price;
        cart.lines.add(l);
        return l;
    }

    static double giftCardAmount(String customOptions) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("giftcard_amount\\W+(\\d+(?:\\.\\d+)?)").matcher(customOptions == null ? "" : customOptions);
        double amount = m.find() ? Double.parseDouble(m.group(1)) : 0;
        if (amount < 5 || amount > 500) throw new Failure(8, "Choose a gift card amount between $5 and $500.", "giftcard_amount");
        return amount;
    }

    void checkStock(int variationId, int qty) {
        Variation v = variations.get(variationId);
        if (v.stock < qty) throw new Failure(9, v.stock == 0 ? "Sorry, this size is sold out." : "Only " + v.stock + " left in this size.", "quantity");
    }

    void setQuantity(Cart cart, long lineId, int qty) {
        Line l = line(cart, lineId);
        if (qty <= 0) { cart.lines.remove(l); return; }
        checkStock(l.variationId, qty);
        l.qty = qty;
    }

    void remove(Cart cart, long lineId) { cart.lines.remove(line(cart, lineId)); }

    /** Changes a line to another variation of the same product (0 keeps the current one). */
    void changeVariation(Cart cart, long lineId, int variationId) {
        Line l = line(cart, lineId);
        if (variationId == 0 || variationId == l.variationId) return;
        Product p = byVariation.get(variationId);
        if (p == null || p.styleId != l.styleId) throw new Failure(10, "Choose a size of the same product.", "product_id");
        if (!l.saved) checkStock(variationId, l.qty);
        l.variationId = variationId;
    }

    void saveForLater(Cart cart, long lineId) { line(cart, lineId).saved = true; }

    void moveToCart(Cart cart, long lineId, int variationId) {
        Line l = line(cart, lineId);
        l.saved = false;
        try {
            changeVariation(cart, lineId, variationId);
            checkStock(l.variationId, l.qty);
        } catch (Failure f) {
            l.saved = true;
            throw f;
        }
    }

    /** Applies a coupon code or a gift card code to the cart. */
    void applyCode(Cart cart, String code) {
        String k = code == null ? "" : code.trim().toUpperCase(Locale.US);
        Coupon coupon = coupons.get(k);
        GiftCard gc = giftCards.get(k);
        if (coupon != null) {
            if (totals(cart).subtotal < coupon.minSubtotal) throw new Failure(11, String.format(Locale.US, "%s needs a subtotal of at least $%.2f.", coupon.code, coupon.minSubtotal), "coupon");
            cart.coupon = coupon.code;
        } else if (gc != null) {
            if (gc.balance <= 0) throw new Failure(12, "This gift card has no balance left.", "coupon");
            cart.giftCard = gc.code;
        } else {
            throw new Failure(13, "That code is not valid.", "coupon");
        }
    }

    Totals totals(Cart cart) {
        Totals t = new Totals();
        for (Line l : cart.lines) {
            if (l.saved) continue;
            if (saleable(l)) { t.count += l.qty; t.subtotal += price(l) * l.qty; } else { t.countUnsaleable += l.qty; }
        }
        t.subtotal = round(t.subtotal);
        Coupon coupon = cart.coupon == null ? null : coupons.get(cart.coupon);
        if (coupon != null && t.subtotal >= coupon.minSubtotal) t.discount = Math.min(coupon.amount, t.subtotal);
        t.shipping = t.subtotal == 0 ? 0 : shippingPrice(cart.shipping, t.subtotal);
        t.tax = round((t.subtotal - t.discount) * TAX_RATE);
        double due = round(t.subtotal - t.discount + t.shipping + t.tax);
        GiftCard gc = cart.giftCard == null ? null : giftCards.get(cart.giftCard);
        t.giftCard = gc == null ? 0 : round(Math.min(gc.balance, due));
        t.total = round(due - t.giftCard);
        return t;
    }

    static double shippingPrice(String method, double subtotal) { return "express".equals(method) ? EXPRESS : subtotal >= FREE_SHIPPING_FROM ? 0 : SHIPPING; }

    /** Smart Pay (installments) is offered from SMART_PAY_FROM after discounts. */
    static boolean smartPayEligible(Totals t) { return t.subtotal - t.discount >= SMART_PAY_FROM; }

    /** The cart's chosen number of payments while it is eligible, else 1. */
    static int installments(Cart cart, Totals t) { return smartPayEligible(t) ? cart.installments : 1; }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    Address address(Customer c, String id) {
        for (Address a : c.addresses) if (a.id.equals(id)) return a;
        return null;
    }

    Profile profile(Customer c, String id) {
        for (Profile p : c.profiles) if (p.id.equals(id)) return p;
        return null;
    }

    /** The cart's chosen address, else the customer's default, else the first. */
    Address shipTo(Customer c, Cart cart) {
        Address a = cart.addressId == null ? null : address(c, cart.addressId);
        if (a != null) return a;
        for (Address x : c.addresses) if (x.isDefault) return x;
        return c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    Profile payWith(Customer c, Cart cart) {
        Profile p = cart.profileId == null ? null : profile(c, cart.profileId);
        return p != null ? p : c.profiles.isEmpty() ? null : c.profiles.get(c.profiles.size() - 1);
    }

    // ---- addresses and payment ----
    /** Adds an address (existingId null) or updates one; checks the required fields first. */
    Address saveAddress(Customer c, String existingId, Address in, boolean makeDefault) {
        List<String> missing = new ArrayList<>();
        for (String[] f : new String[][]{{"firstname", in.firstname}, {"lastname", in.lastname}, {"street", in.street}, {"city", in.city}, {"region", in.region}, {"postcode", in.postcode}, {"country", in.country}}) {
            if (f[1] == null || f[1].trim().isEmpty()) missing.add(f[0]);
        }
        if (!missing.isEmpty()) throw new Failure(14, "Please fill in the required fields.", missing.toArray(new String[0]));
        if ("US".equals(in.country) && !in.postcode.trim().matches("\\d{5}(-\\d{4})?")) throw new Failure(15, "Please enter a valid ZIP code.", "postcode");
        Address a = existingId == null ? in : address(c, existingId);
        if (a == null) throw new Failure(404, "This address no longer exists.");
        if (existingId == null) { a.id = id(); c.addresses.add(a); }
        else { a.firstname = in.firstname; a.lastname = in.lastname; a.street = in.street; a.street2 = in.street2; a.city = in.city; a.region = in.region; a.postcode = in.postcode; a.country = in.country; a.telephone = in.telephone; }
        if (makeDefault || c.addresses.size() == 1) { for (Address x : c.addresses) x.isDefault = false; a.isDefault = true; }
        return a;
    }

    /** Mints the one-time authorisation that the card-tokenising endpoints require. */
    String motuAuth(Customer c) {
        Motu m = new Motu();
        m.customerId = c.id; m.auth = "ma-" + UUID.randomUUID();
        motu.put(m.auth, m);
        return m.auth;
    }

    /** Card-tokenising server: checks the card and returns an opaque payload for /payment/motu. */
    String tokenizeCard(String auth, String number, String cvv, String month, String year) {
        Motu m = auth == null ? null : motu.get(auth);
        if (m == null) throw new Failure(401, "The payment session has expired. Please try again.");
        String n = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!n.matches("\\d{13,19}") || !luhn(n)) throw new Failure(16, "Please enter a valid card number.");
        if (cvv == null || !cvv.matches("\\d{3,4}")) throw new Failure(17, "Please enter a valid security code.");
        int mm = parseInt(month, "cc_exp_month"), yy = parseInt(year, "cc_exp_year");
        if (yy < 100) yy += 2000;
        java.time.YearMonth exp = mm >= 1 && mm <= 12 ? java.time.YearMonth.of(yy, mm) : null;
        if (exp == null || exp.isBefore(java.time.YearMonth.now())) throw new Failure(18, "This card has expired.");
        Profile p = new Profile();
        p.ccType = n.startsWith("4") ? "VI" : n.matches("5[1-5].*|2[2-7].*") ? "MC" : n.matches("3[47].*") ? "AE" : n.startsWith("6") ? "DI" : "OT";
        p.last4 = n.substring(n.length() - 4); p.expMonth = String.format(Locale.US, "%02d", mm); p.expYear = String.valueOf(yy);
        motu.remove(auth);
        m.card = p; m.auth = "mp-" + UUID.randomUUID();
        motu.put(m.auth, m);
        return m.auth;
    }

    /** The card server's gift-card refusals by code. */
    static final Map<Integer, String> GIFT_CARD_REFUSALS = Map.of(401, "The payment session has expired. Please try again.",
            19, "Please check the gift card number and PIN.");

    String tokenizeGiftCard(String auth, String number, String pin) {
        Motu m = auth == null ? null : motu.get(auth);
        if (m == null) throw new Failure(401, GIFT_CARD_REFUSALS.get(401));
        GiftCard gc = giftCards.get(number == null ? "" : number.trim().toUpperCase(Locale.US));
        if (gc == null || gc.pin != null && !gc.pin.equals(pin)) throw new Failure(19, GIFT_CARD_REFUSALS.get(19));
        motu.remove(auth);
        m.giftCard = gc.code; m.auth = "mp-" + UUID.randomUUID();
        motu.put(m.auth, m);
        return m.auth;
    }

    /** Turns a tokenised card payload into a saved payment profile of its customer. */
    Profile addCard(Customer c, String payload, String nickname) {
        Motu m = payload == null ? null : motu.get(payload);
        if (m == null || m.card == null || m.customerId != c.id) throw new Failure(20, "The card could not be saved. Please enter it again.");
        motu.remove(payload);
        Profile p = m.card;
        p.id = id(); p.createdAt = now() / 1000; p.nickname = nickname != null ? nickname : p.ccType + " ending in " + p.last4;
        c.profiles.add(p);
        return p;
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    // ---- orders ----
    /** Checks the cart and places the order: stock goes down, gift cards are charged or issued, the cart empties. */
    Order placeOrder(Customer c, Cart cart) {
        List<Line> lines = new ArrayList<>();
        for (Line l : cart.lines) if (!l.saved) lines.add(l);
        if (lines.isEmpty()) throw new Failure(21, "Your basket is empty.");
        Address a = shipTo(c, cart);
        if (a == null) throw new Failure(22, "Please add a shipping address.");
        Profile p = payWith(c, cart);
        Totals t = totals(cart);
        if (p == null && t.total > 0) throw new Failure(23, "Please add a payment method.");
        for (Line l : lines) {
            Variation v = variations.get(l.variationId);
            if (events.get(l.eventId).end <= now()) throw new Failure(24, byVariation.get(l.variationId).name + " is no longer on sale.");
            if (v.stock < l.qty) throw new Failure(9, byVariation.get(l.variationId).name + " (" + v.label + "): only " + v.stock + " left.");
        }
        Order o = new Order();
        o.incrementId = String.valueOf(100000001 + orders.size()); o.customerId = c.id; o.createdAt = now();
        o.address = copy(a, Address.class); o.profile = p == null ? null : copy(p, Profile.class); o.totals = t;
        o.shipping = cart.shipping; o.coupon = t.discount > 0 ? cart.coupon : null; o.installments = installments(cart, t);
        for (Line l : lines) {
            Product pr = byVariation.get(l.variationId);
            variations.get(l.variationId).stock -= l.qty;
            OrderLine ol = new OrderLine();
            ol.id = ++nextId; ol.styleId = l.styleId; ol.variationId = l.variationId; ol.eventId = l.eventId; ol.qty = l.qty; ol.price = price(l);
            ol.name = pr.name; ol.brand = brands.get(pr.brandId).name; ol.size = variations.get(l.variationId).label; ol.image = pr.images.get(0);
            o.lines.add(ol);
            if (pr.giftCard) {
                GiftCard gc = new GiftCard();
                gc.code = "GC" + o.incrementId + ol.id; gc.balance = ol.price * ol.qty;
                giftCards.put(gc.code, gc);
                o.issuedGiftCards.add(gc.code);
            }
        }
        if (cart.giftCard != null) giftCards.get(cart.giftCard).balance = round(giftCards.get(cart.giftCard).balance - t.giftCard);
        cart.lines.removeAll(lines);
        cart.coupon = null; cart.giftCard = null; cart.installments = 1;
        if (cart.buyNow) carts.remove(cart.id);
        orders.put(o.incrementId, o);
        return o;
    }

    /** Orders keep a snapshot, so later edits of the address book don't change them. */
    static <T> T copy(T value, Class<T> type) { return GSON.fromJson(GSON.toJson(value), type); }

    Order order(Customer c, String incrementId) {
        Order o = orders.get(incrementId);
        if (o == null || o.customerId != c.id) throw new Failure(404, "We could not find this order.");
        return o;
    }

    List<Order> orders(Customer c) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.customerId == c.id) out.add(o);
        Collections.reverse(out);
        return out;
    }

    OrderLine orderLine(Order o, long id) {
        for (OrderLine l : o.lines) if (l.id == id) return l;
        throw new Failure(404, "We could not find this item.");
    }

    void cancel(Order o, long lineId, String reason) {
        OrderLine l = orderLine(o, lineId);
        if (l.cancelled) throw new Failure(25, "This item has already been cancelled.");
        l.cancelled = true; l.cancelReason = reason;
        variations.get(l.variationId).stock += l.qty;
        GiftCard issued = giftCards.get("GC" + o.incrementId + l.id);
        if (issued != null) issued.balance = 0;
    }

    void startReturn(OrderLine l, String reason) {
        if (l.cancelled) throw new Failure(38, "A cancelled item can't be returned.");
        if (reason == null || reason.trim().isEmpty()) throw new Failure(37, "Please choose a reason.", "reason");
        l.returnReason = reason.trim();
    }

    static int parseInt(String s, String field) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            throw new Failure(400, "Invalid " + field + ".", field);
        }
    }

    void log(String method, String path, String body) {
        logs.add(new String[]{method, path, body});
    }
}
