package com.dev.cccmaster.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the app's backend: its in-memory state, seeded from backend-data.json (next to
 * this file), and the JSON shapes the app's models read. Media names in the data become URLs on
 * the stand-in itself.
 */
class BackendState {

    static final String DATA = "backend-data.json";
    static final int SONG_SECONDS = 2;

    final String baseUrl;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    final JsonObject settings;

    private BackendState(String baseUrl, JsonObject data) {
        this.baseUrl = baseUrl;
        this.settings = data.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            if (table.getValue().isJsonArray()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    t(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /** Reads the data file from the class path, else from stubs/backend under the working directory. */
    static BackendState load(String baseUrl) throws IOException {
        InputStream in = BackendState.class.getResourceAsStream(DATA);
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/com/dev/cccmaster/backend", DATA));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new BackendState(baseUrl, BackendServer.GSON.fromJson(reader, JsonObject.class));
        }
    }

    // ---- tables

    List<JsonObject> t(String table) {
        if (!tables.containsKey(table)) {
            tables.put(table, new ArrayList<JsonObject>());
        }
        return tables.get(table);
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : t(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    JsonObject find(String table, String key, Object value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject other : t(table)) {
            max = Math.max(max, i(other, "id"));
        }
        row.addProperty("id", max + 1);
        t(table).add(row);
        return row;
    }

    static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < pairs.length; k += 2) {
            o.add((String) pairs[k], BackendServer.GSON.toJsonTree(pairs[k + 1]));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    String url(String media) {
        return media == null ? null : baseUrl + "media/" + media;
    }

    // ---- sessions and rights

    /** One session per user: a new token replaces the user's older ones. */
    String login(JsonObject user) {
        tokens.values().removeIf(id -> id == i(user, "id"));
        String token = newToken();
        tokens.put(token, i(user, "id"));
        return token;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    JsonObject subscription(JsonObject user, int artistId) {
        for (JsonObject sub : where("subscriptions", "user_id", i(user, "id"))) {
            if (i(sub, "artist_id") == artistId && s(sub, "ends_at").compareTo(now()) > 0) {
                return sub;
            }
        }
        return null;
    }

    /** Free content is open to all; the rest needs a running subscription to its artist. */
    boolean locked(JsonObject user, JsonObject content, int artistId) {
        return i(content, "free") != 1 && subscription(user, artistId) == null;
    }

    JsonObject follow(JsonObject user, int artistId) {
        for (JsonObject f : where("follows", "user_id", i(user, "id"))) {
            if (i(f, "artist_id") == artistId) {
                return f;
            }
        }
        return null;
    }

    boolean liked(JsonObject user, int songId) {
        for (JsonObject like : where("likes", "user_id", i(user, "id"))) {
            if (i(like, "song_id") == songId) {
                return true;
            }
        }
        return false;
    }

    // ---- shapes the app's models read

    JsonObject user(JsonObject u) {
        JsonObject view = o("id", i(u, "id"), "first_name", s(u, "first_name"), "last_name", s(u, "last_name"),
                "psudo", s(u, "psudo"), "name", s(u, "first_name"), "email", s(u, "email"), "phone", s(u, "phone"),
                "birth_day", s(u, "birth_day"), "adress", s(u, "adress"), "country", s(u, "country"), "active", 1, "logged", 1,
                "email_verified_at", null, "created_at", s(u, "created_at"), "updated_at", s(u, "created_at"), "free", 0);
        view.addProperty("city", s(u, "city") == null ? "" : s(u, "city"));
        return view;
    }

    List<JsonObject> albums(int artistId, String kind) {
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : where("albums", "artist_id", artistId)) {
            if (kind.equals(s(album, "kind"))) {
                albums.add(album);
            }
        }
        return albums;
    }

    private int count(int artistId, String kind, String items) {
        int n = 0;
        for (JsonObject album : albums(artistId, kind)) {
            n += where(items, "album_id", i(album, "id")).size();
        }
        return n;
    }

    JsonObject artist(JsonObject a, JsonObject user) {
        int id = i(a, "id");
        JsonObject follow = follow(user, id);
        JsonObject sub = subscription(user, id);
        return o("id", id, "display_name", s(a, "display_name"), "name", s(a, "display_name"), "description", s(a, "description"),
                "subscription_price", a.get("subscription_price"), "chatroom_name", s(a, "chatroom_name"),
                "store_url", baseUrl + "store/products?artist_id=" + id,
                "image_url", url(s(a, "image")), "medium_image_url", url(s(a, "image")), "thumb_image_url", url(s(a, "image")),
                "background_url", url(s(a, "background")), "medium_background_url", url(s(a, "background")),
                "thumb_background_url", url(s(a, "background")),
                "nbSongs", count(id, "song", "songs"), "nbAlbums", albums(id, "song").size(),
                "nbAlbumsPhotos", albums(id, "photo").size(), "nbAlbumsVideos", albums(id, "video").size(),
                "nbPhotos", count(id, "photo", "photos"), "nbVideos", count(id, "video", "videos"),
                "nbPub", where("publications", "artist_id", id).size(), "nbForum", where("forums", "artist_id", id).size(),
                "nbFollowers", where("follows", "artist_id", id).size(),
                "followed", follow != null, "FOLLOW_begins_at", s(follow, "since"),
                "premuim", sub != null, "SUB_ends_at", s(sub, "ends_at"), "SUB_withCoupon", sub == null ? null : i(sub, "with_coupon"));
    }

    JsonObject song(JsonObject song, JsonObject user) {
        JsonObject album = find("albums", "id", i(song, "album_id"));
        JsonObject artist = find("artists", "id", i(album, "artist_id"));
        return o("id", i(song, "id"), "name", s(song, "name"), "album_id", i(song, "album_id"), "free", i(song, "free"),
                "music_duration", String.format("00:%02d", SONG_SECONDS), "music_url", url(s(song, "audio")),
                "liked", liked(user, i(song, "id")), "album_name", s(album, "name"), "artist_name", s(artist, "display_name"),
                "created_at", s(song, "created_at"), "updated_at", s(song, "created_at"));
    }

    JsonArray songs(JsonObject album, JsonObject user, boolean likedOnly) {
        JsonArray songs = new JsonArray();
        for (JsonObject song : where("songs", "album_id", i(album, "id"))) {
            if (!likedOnly || liked(user, i(song, "id"))) {
                songs.add(song(song, user));
            }
        }
        return songs;
    }

    /** Album, AlbumSummary and AlbumDetail keys; photos or videos only when the album is open. */
    JsonObject album(JsonObject album, boolean open) {
        JsonObject artist = find("artists", "id", i(album, "artist_id"));
        JsonObject view = o("id", i(album, "id"), "name", s(album, "name"), "artist_id", i(album, "artist_id"),
                "artist_display_name", s(artist, "display_name"), "release_date", s(album, "release_date"), "type", s(album, "kind"),
                "image_url", url(s(album, "image")), "medium_image_url", url(s(album, "image")), "thumb_image_url", url(s(album, "image")),
                "background_url", url(s(album, "image")), "created_at", s(album, "release_date"), "updated_at", s(album, "release_date"),
                "nbSongs", where("songs", "album_id", i(album, "id")).size(), "nbPhotos", where("photos", "album_id", i(album, "id")).size());
        JsonArray photos = new JsonArray();
        JsonArray videos = new JsonArray();
        for (JsonObject photo : open ? where("photos", "album_id", i(album, "id")) : new ArrayList<JsonObject>()) {
            photos.add(o("id", i(photo, "id"), "title", s(photo, "title"), "album_id", i(album, "id"), "free", i(album, "free"),
                    "image_url", url(s(photo, "image")), "medium_image_url", url(s(photo, "image")), "thumb_image_url", url(s(photo, "image")),
                    "album_name", s(album, "name"), "artist_name", s(artist, "display_name")));
        }
        for (JsonObject video : open ? where("videos", "album_id", i(album, "id")) : new ArrayList<JsonObject>()) {
            videos.add(video(video));
        }
        view.add("photos", photos);
        view.add("videos", videos);
        return view;
    }

    JsonObject video(JsonObject video) {
        return o("id", i(video, "id"), "title", s(video, "title"), "album_id", i(video, "album_id"), "free", i(video, "free"),
                "created_at", s(video, "created_at"), "updated_at", s(video, "created_at"),
                "video_file_url", url(s(video, "file")), "thumbnail_file_url", url(s(video, "thumb")));
    }

    /** Track keys, plus content and date for the readers that use those names. */
    JsonObject publication(JsonObject pub, JsonObject user) {
        JsonObject artist = find("artists", "id", i(pub, "artist_id"));
        return o("id", i(pub, "id"), "title", s(pub, "title"), "description", s(pub, "description"), "content", s(pub, "description"),
                "artist_id", i(pub, "artist_id"), "artist", artist(artist, user), "free", i(pub, "free"),
                "image_url", url(s(pub, "image")), "medium_image_url", url(s(pub, "image")), "thumb_image_url", url(s(pub, "image")),
                "published_at", s(pub, "published_at"), "date", s(pub, "published_at"),
                "created_at", s(pub, "published_at"), "updated_at", s(pub, "published_at"));
    }

    JsonObject forum(JsonObject forum) {
        JsonObject artist = find("artists", "id", i(forum, "artist_id"));
        return o("id", i(forum, "id"), "title", s(forum, "title"), "categorie", s(forum, "categorie"),
                "description", s(forum, "description"), "nb_view", i(forum, "nb_view"), "artist_id", i(forum, "artist_id"),
                "artist_name", s(artist, "display_name"), "created_at", s(forum, "created_at"), "updated_at", s(forum, "created_at"),
                "nb_likes", 0, "nb_comments", where("comments", "forum_id", i(forum, "id")).size(), "liked", false,
                "thumbnail_url", url(s(forum, "image")), "medium_thumbnail_url", url(s(forum, "image")),
                "small_thumbnail_url", url(s(forum, "image")));
    }

    /** A forum's comments, newest first. */
    List<JsonObject> comments(int forumId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : where("comments", "forum_id", forumId)) {
            JsonObject author = find("users", "id", i(c, "user_id"));
            comments.add(0, o("id", i(c, "id"), "psudo", s(author, "psudo"), "first_name", s(author, "first_name"),
                    "last_name", s(author, "last_name"), "text", s(c, "text"), "updated_at", s(c, "updated_at"),
                    "created_at", s(c, "updated_at")));
        }
        return comments;
    }

    JsonObject message(JsonObject m) {
        return o("id", i(m, "id"), "message", s(m, "message"), "sender", s(m, "sender"), "vue", i(m, "vue"),
                "created_at", s(m, "created_at"));
    }

    JsonArray images(JsonObject product) {
        JsonArray images = new JsonArray();
        int n = 0;
        for (JsonElement name : product.getAsJsonArray("images")) {
            String url = url(name.getAsString());
            images.add(o("id", ++n, "name", name.getAsString(), "src", url, "url", url, "image_url", url, "path", url,
                    "small_image_url", url, "medium_image_url", url, "large_image_url", url, "original_image_url", url));
        }
        return images;
    }

    String firstImage(JsonObject product) {
        return url(product.getAsJsonArray("images").get(0).getAsString());
    }

    /** ProductData keys; price is a whole number as a string. */
    JsonObject product(JsonObject p) {
        String price = s(p, "price");
        return o("id", i(p, "id"), "artist_id", i(p, "artist_id"), "name", s(p, "name"), "slug", s(p, "sku"),
                "permalink", baseUrl + "store/products?artist_id=" + i(p, "artist_id"), "type", "simple", "status", "publish",
                "featured", false, "catalog_visibility", "visible", "description", s(p, "description"),
                "short_description", s(p, "description"), "sku", s(p, "sku"), "price", price, "regular_price", price, "sale_price", "",
                "price_html", price + " EUR", "on_sale", false, "purchasable", true, "total_sales", sold(i(p, "id")),
                "virtual", false, "downloadable", false, "tax_status", "taxable", "tax_class", "", "images", images(p));
    }

    private int sold(int productId) {
        int n = 0;
        for (JsonObject order : t("orders")) {
            for (JsonElement item : order.getAsJsonArray("items")) {
                if (i(item.getAsJsonObject(), "product_id") == productId && s(order, "paid_at") != null) {
                    n += i(item.getAsJsonObject(), "quantity");
                }
            }
        }
        return n;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    String payUrl(JsonObject order) {
        return baseUrl + "pay/" + s(order, "pay_key");
    }

    /** Creates a pending order from [product_id, quantity] lines; prices include 20 % tax. */
    JsonObject order(JsonObject user, String email, List<int[]> lines, JsonObject billing, JsonObject shipping) {
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (int[] line : lines) {
            JsonObject p = find("products", "id", line[0]);
            double total = Double.parseDouble(s(p, "price")) * line[1];
            subtotal += total;
            items.add(o("product_id", line[0], "name", s(p, "name"), "sku", s(p, "sku"), "quantity", line[1],
                    "price", s(p, "price"), "total", money(total), "image", firstImage(p)));
        }
        double shippingTotal = settings.get("shipping").getAsDouble();
        JsonObject order = o("user_id", user == null ? null : i(user, "id"), "email", email, "status", "pending",
                "date_created", now(), "paid_at", null, "card_id", null, "pay_key", newToken(), "subtotal", money(subtotal),
                "shipping_total", money(shippingTotal), "total", money(subtotal + shippingTotal),
                "total_tax", money((subtotal + shippingTotal) / 6), "billing", billing, "shipping", shipping, "emails", new JsonArray());
        order.add("items", items);
        insert("orders", order);
        order.addProperty("number", String.valueOf(1000 + i(order, "id")));
        return order;
    }

    /** CommandeResponse keys: the reply to a new order. */
    JsonObject order2(JsonObject order) {
        JsonArray sizes = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            sizes.add(o("label", s(item, "name"), "description", s(item, "sku"), "value", s(item, "quantity"),
                    "subtotal", s(item, "total"), "quantity", i(item, "quantity")));
        }
        JsonObject links = o("keywords", new JsonArray(), "tags", new JsonArray(), "categories", new JsonArray());
        JsonArray self = new JsonArray();
        self.add(o("url", payUrl(order), "href", payUrl(order)));
        links.add("links", self);
        links.add("self", self);
        return o("id", i(order, "id"), "parent_id", 0, "number", s(order, "number"), "order_key", s(order, "pay_key"),
                "status", s(order, "status"), "currency", "EUR", "discount_total", "0.00", "discount_tax", "0.00",
                "cart_tax", s(order, "total_tax"), "total", s(order, "total"), "total_tax", s(order, "total_tax"),
                "subtotal", s(order, "subtotal"), "sub_total", s(order, "subtotal"), "payment_method", "card",
                "shipping_total", s(order, "shipping_total"), "billing", order.get("billing"), "shipping", order.get("shipping"),
                "_links", links, "line_items", sizes);
    }

    /** Order keys: one entry of the order history. */
    JsonObject historyOrder(JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.add(o("id", s(order, "id") + "-" + i(item, "product_id"), "name", s(item, "name"),
                    "product_id", s(item, "product_id"), "quantity", s(item, "quantity"), "sku", s(item, "sku"),
                    "price", s(item, "price"), "subtotal", s(item, "total"), "total", s(item, "total"), "image", s(item, "image")));
        }
        return o("id", s(order, "id"), "number", s(order, "number"), "order_key", s(order, "pay_key"), "status", s(order, "status"),
                "date_created", s(order, "date_created"), "date_paid", s(order, "paid_at"), "shipping_total", s(order, "shipping_total"),
                "shipping_tax", "0.00", "cart_tax", s(order, "total_tax"), "total", s(order, "total"), "total_tax", s(order, "total_tax"),
                "prices_include_tax", "true", "customer_id", s(order, "user_id"), "billing", order.get("billing"),
                "shipping", order.get("shipping"), "line_items", items);
    }

    /** A date as the cart models read it: an object, not a string. */
    static JsonObject date(String at) {
        return o("date", at + ".000000", "timezone_type", 3, "timezone", "UTC");
    }
}
