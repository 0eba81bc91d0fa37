package com.dev.cccmaster.backend;

import com.dev.cccmaster.backend.BackendServer.Reply;
import com.dev.cccmaster.backend.BackendServer.Req;
import com.dev.cccmaster.realtime.RealtimeServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import static com.dev.cccmaster.backend.BackendServer.message;
import static com.dev.cccmaster.backend.BackendState.date;
import static com.dev.cccmaster.backend.BackendState.i;
import static com.dev.cccmaster.backend.BackendState.money;
import static com.dev.cccmaster.backend.BackendState.now;
import static com.dev.cccmaster.backend.BackendState.o;
import static com.dev.cccmaster.backend.BackendState.s;

/**
 * Stands in for the app's backend: the routing table and its handlers, one per call of
 * APIService and of the activities' own Retrofit clients. POST parameters come from the query
 * string (or a form or JSON body); every success is a 200 with JSON.
 */
final class BackendRoutes {

    private static final int COMMENT_PAGE = 15;
    private static final int PUB_PAGE = 10;

    private final BackendState st;

    private BackendRoutes(BackendState state) {
        this.st = state;
    }

    static void register(BackendServer s, BackendState state) {
        BackendRoutes h = new BackendRoutes(state);
        // account
        s.route("POST", "api/login", false, h::login);
        s.route("POST", "api/register", false, h::register);
        s.route("POST", "api/password/create", false, h::reset);
        s.route("GET", "api/user", true, r -> state.user(r.user));
        s.route("POST", "api/edit_user_password", true, h::editPassword);
        s.route("POST", "api/edit_user", true, h::editEmail);
        // home, artists, follows, search
        s.route("GET", "api/home", true, h::home);
        s.route("GET", "api/user_followed_artists", true, h::followed);
        s.route("POST", "api/follow_artist/{id}", true, r -> h.follow(r, true));
        s.route("POST", "api/unfollow_artist/{id}", true, r -> h.follow(r, false));
        s.route("GET", "api/msg_artists", true, h::contacts);
        s.route("POST", "api/elastic_search", true, h::search);
        // music, photos, videos, publications, live
        s.route("GET", "api/album/{id}", true, h::album);
        s.route("GET", "api/albums/{artist}", true, h::albums);
        s.route("GET", "api/songs/{album}", true, h::songs);
        s.route("GET", "api/liked_songs", true, h::likedSongs);
        s.route("GET", "api/like_song/{id}", true, r -> h.like(r, true));
        s.route("GET", "api/dislike_song/{id}", true, r -> h.like(r, false));
        s.route("GET", "api/photo_album/{id}", true, h::photoAlbum);
        s.route("GET", "api/artist_with_photos/{id}", true, r -> h.artistAlbums(r, "photo"));
        s.route("GET", "api/artist_with_videos/{id}", true, r -> h.artistAlbums(r, "video"));
        s.route("GET", "api/pub/paginate/{artist}", true, h::publications);
        s.route("GET", "api/pub/{id}", true, h::publication);
        s.route("GET", "api/get-diff-artist/{artist}", true, h::stream);
        // forums
        s.route("GET", "api/forums/{artist}", true, h::forums);
        s.route("GET", "api/forum/comments/{id}", true, h::commentPage);
        s.route("GET", "api/forum/{id}", true, h::forum);
        s.route("POST", "api/comment_forum/{id}", true, h::addComment);
        // chat
        s.route("GET", "api/unviewed_messages", true, h::unviewed);
        s.route("GET", "api/conv_with_artist/{artist}", true, h::conversation);
        s.route("POST", "api/vue_message/{id}", true, h::seen);
        s.route("POST", "api/send_message", true, r -> h.send(r, s.getRealtime()));
        s.route("POST", "artist/send_message", false, r -> h.artistSend(r, s.getRealtime()));
        // subscription
        s.route("POST", "api/use_coupon", true, h::coupon);
        s.route("POST", "api/store_token", true, h::storeToken);
        s.route("POST", "api/payment/android_payment", true,
                r -> Reply.json(402, message("The store purchase cannot be verified here.")));
        // store
        s.route("GET", "store/products", false, h::products);
        s.route("GET", "api/products", false, h::productList);
        s.route("POST", "api/store/order", true, h::storeOrder);
        s.route("GET", "api/store/cards", true, h::cards);
        s.route("POST", "api/store/pay/{id}", true, h::pay);
        s.route("GET", "api/store/orders", true, h::orders);
        s.route("POST", "api/checkout/cart/add/{product}", false, h::cartAdd);
        s.route("POST", "api/checkout/save-address", false, h::saveAddress);
        s.route("POST", "api/addresses/create", false, h::createAddress);
        s.route("GET", "api/orders", false, h::customerOrders);
        // the payment page that the payment URLs open
        s.route("GET", "pay/{key}", false, r -> h.payPage(r, false));
        s.route("POST", "pay/{key}", false, r -> h.payPage(r, true));
    }

    private static Reply error(int status, String text) {
        return Reply.json(status, message(text));
    }

    private static JsonArray list(Object... items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(BackendServer.GSON.toJsonTree(item));
        }
        return array;
    }

    private static Integer number(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : st.t("users")) {
            if (email != null && email.trim().equalsIgnoreCase(s(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    // ---- account

    private JsonObject session(JsonObject user) {
        String token = st.login(user);
        return o("token_type", "Bearer", "access_token", token, "token", token, "expires_in", 31536000, "user", st.user(user));
    }

    /** A wrong email or password is a 401 with a message, as a real server answers it. */
    private Object login(Req r) {
        JsonObject user = userByEmail(r.p("email"));
        if (user == null || !s(user, "password").equals(r.p("password"))) {
            return error(401, "These credentials do not match our records.");
        }
        return session(user);
    }

    /** Field errors come back as 422 {"field": ["..."]}, the shape the sign-up screen reads. */
    private Object register(Req r) {
        String email = r.p("email");
        String password = r.p("password");
        JsonObject errors = new JsonObject();
        if (!validEmail(email)) {
            errors.add("email", list("The email must be a valid email address."));
        } else if (userByEmail(email) != null) {
            errors.add("email", list("The email has already been taken."));
        }
        if (password == null || password.length() < 6) {
            errors.add("password", list("The password must be at least 6 characters."));
        }
        if (errors.size() > 0) {
            return Reply.json(422, errors);
        }
        String birth = r.p("birth_day", "birthDay");
        if (birth != null && birth.matches("\\d{2}-\\d{2}-\\d{4}")) {
            birth = birth.substring(6) + "-" + birth.substring(3, 5) + "-" + birth.substring(0, 2);
        }
        String first = r.p("first_name", "firstName", "pseudo", "psudo");
        return session(st.insert("users", o("first_name", first, "last_name", r.p("last_name", "lastName"), "psudo", first,
                "email", email.trim(), "password", password, "birth_day", birth, "city", "", "created_at", now())));
    }

    private Object reset(Req r) {
        JsonObject user = userByEmail(r.p("email"));
        if (user == null) {
            return error(404, "We can't find a user with that email address.");
        }
        st.t("password_resets").add(o("email", s(user, "email"), "token", BackendState.newToken(), "created_at", now()));
        return message("We have emailed your password reset link.");
    }

    private Object editPassword(Req r) {
        String password = r.p("password");
        if (!s(r.user, "password").equals(r.p("oldPassword", "old_password")) || password == null || password.length() < 6) {
            return error(400, "The current password is wrong or the new one is shorter than 6 characters.");
        }
        r.user.addProperty("password", password);
        return st.user(r.user);
    }

    private Object editEmail(Req r) {
        String email = r.p("email");
        JsonObject other = userByEmail(email);
        if (!validEmail(email) || (other != null && other != r.user)) {
            return Reply.json(422, o("email", list("The email is invalid or already taken.")));
        }
        r.user.addProperty("email", email.trim());
        return st.user(r.user);
    }

    // ---- home, artists, follows, search

    private JsonObject artist(int id) {
        return st.find("artists", "id", id);
    }

    private Object home(Req r) {
        JsonObject featured = artist(st.settings.get("featured_artist").getAsInt());
        int id = i(featured, "id");
        JsonArray favorites = new JsonArray();
        for (JsonObject follow : st.where("follows", "user_id", i(r.user, "id"))) {
            JsonObject view = st.artist(artist(i(follow, "artist_id")), r.user);
            view.addProperty("artist_id", i(follow, "artist_id"));
            view.addProperty("user_id", i(r.user, "id"));
            favorites.add(view);
        }
        JsonArray collections = new JsonArray();
        for (JsonObject a : st.t("artists")) {
            collections.add(st.artist(a, r.user));
        }
        JsonObject pub = null;
        for (JsonObject p : st.where("publications", "artist_id", id)) {
            if (pub == null || s(p, "published_at").compareTo(s(pub, "published_at")) > 0) {
                pub = p;
            }
        }
        JsonObject video = null;
        for (JsonObject album : st.albums(id, "video")) {
            for (JsonObject v : st.where("videos", "album_id", i(album, "id"))) {
                if (video == null || s(v, "created_at").compareTo(s(video, "created_at")) > 0) {
                    video = v;
                }
            }
        }
        JsonObject profile = st.artist(featured, r.user);
        JsonObject current = pub == null ? null : st.publication(pub, r.user);
        JsonObject recommended = null;
        if (video != null) {
            recommended = st.video(video);
            recommended.addProperty("image_url", s(recommended, "thumbnail_file_url"));
            recommended.addProperty("medium_image_url", s(recommended, "thumbnail_file_url"));
            recommended.addProperty("published_at", s(video, "created_at"));
        }
        return o("artistProfile", profile, "artist_profile", profile, "favorites", favorites, "collections", collections,
                "currentPublication", current, "current_publication", current,
                "recommendedVideo", recommended, "recommended_video", recommended);
    }

    private Object followed(Req r) {
        JsonArray artists = new JsonArray();
        for (JsonObject follow : st.where("follows", "user_id", i(r.user, "id"))) {
            artists.add(st.artist(artist(i(follow, "artist_id")), r.user));
        }
        return artists;
    }

    private Object follow(Req r, boolean on) {
        JsonObject a = artist(r.id(0));
        if (a == null) {
            return error(404, "No such artist.");
        }
        JsonObject follow = st.follow(r.user, i(a, "id"));
        if (on && follow == null) {
            st.t("follows").add(o("user_id", i(r.user, "id"), "artist_id", i(a, "id"), "since", now()));
        } else if (!on && follow != null) {
            st.t("follows").remove(follow);
        }
        return on ? "followed" : "unfollowed";
    }

    private List<JsonObject> messages(JsonObject user, int artistId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonObject m : st.where("messages", "user_id", i(user, "id"))) {
            if (i(m, "artist_id") == artistId) {
                messages.add(m);
            }
        }
        return messages;
    }

    /** The artists the user can write to (followed, or already in a conversation), latest message first. */
    private Object contacts(Req r) {
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject a : st.t("artists")) {
            List<JsonObject> messages = messages(r.user, i(a, "id"));
            if (messages.isEmpty() && st.follow(r.user, i(a, "id")) == null) {
                continue;
            }
            JsonObject view = st.artist(a, r.user);
            JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            int unviewed = 0;
            for (JsonObject m : messages) {
                unviewed += "artist".equals(s(m, "sender")) && i(m, "vue") == 0 ? 1 : 0;
            }
            view.addProperty("lastMessageAt", s(last, "created_at"));
            view.addProperty("lastMessageSender", s(last, "sender"));
            view.addProperty("nbMessagesUnviewed", unviewed);
            contacts.add(view);
        }
        Collections.sort(contacts, (a, b) -> (s(b, "lastMessageAt") == null ? "" : s(b, "lastMessageAt"))
                .compareTo(s(a, "lastMessageAt") == null ? "" : s(a, "lastMessageAt")));
        return contacts;
    }

    /** Text search over artist and song names; without text, the most followed artists and most liked songs. */
    private Object search(Req r) {
        String text = r.p("search_input");
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> artists = new ArrayList<>();
        for (JsonObject a : st.t("artists")) {
            if (s(a, "display_name").toLowerCase(Locale.ROOT).contains(q)) {
                artists.add(a);
            }
        }
        List<JsonObject> songs = new ArrayList<>();
        for (JsonObject song : st.t("songs")) {
            if (s(song, "name").toLowerCase(Locale.ROOT).contains(q)) {
                songs.add(song);
            }
        }
        if (q.isEmpty()) {
            Collections.sort(artists, (a, b) -> st.where("follows", "artist_id", i(b, "id")).size() - st.where("follows", "artist_id", i(a, "id")).size());
            Collections.sort(songs, (a, b) -> st.where("likes", "song_id", i(b, "id")).size() - st.where("likes", "song_id", i(a, "id")).size());
            artists = artists.subList(0, Math.min(5, artists.size()));
            songs = songs.subList(0, Math.min(5, songs.size()));
        }
        JsonArray artistViews = new JsonArray();
        for (JsonObject a : artists) {
            artistViews.add(st.artist(a, r.user));
        }
        JsonArray songViews = new JsonArray();
        for (JsonObject song : songs) {
            songViews.add(st.song(song, r.user));
        }
        return o("artists", artistViews, "songs", songViews);
    }

    // ---- music, photos, videos, publications, live

    private JsonObject album(int id, String kind) {
        JsonObject album = st.find("albums", "id", id);
        return album != null && kind.equals(s(album, "kind")) ? album : null;
    }

    /** A locked album keeps its id but comes back with a null name and no songs. */
    private Object album(Req r) {
        JsonObject album = album(r.id(0), "song");
        if (album == null) {
            return error(404, "No such album.");
        }
        JsonObject view = st.album(album, true);
        boolean locked = st.locked(r.user, album, i(album, "artist_id"));
        if (locked) {
            view.add("name", JsonNull.INSTANCE);
        }
        view.add("songs", locked ? new JsonArray() : st.songs(album, r.user, false));
        return view;
    }

    private Object albums(Req r) {
        JsonArray albums = new JsonArray();
        for (JsonObject album : st.albums(r.id(0), "song")) {
            albums.add(st.album(album, true));
        }
        return albums;
    }

    private Object songs(Req r) {
        JsonObject album = album(r.id(0), "song");
        if (album == null) {
            return error(404, "No such album.");
        }
        return st.locked(r.user, album, i(album, "artist_id")) ? new JsonArray() : st.songs(album, r.user, false);
    }

    private Object likedSongs(Req r) {
        JsonArray albums = new JsonArray();
        for (JsonObject album : st.t("albums")) {
            JsonArray songs = "song".equals(s(album, "kind")) ? st.songs(album, r.user, true) : new JsonArray();
            if (songs.size() > 0) {
                JsonObject view = st.album(album, true);
                view.add("songs", songs);
                albums.add(view);
            }
        }
        return albums;
    }

    private Object like(Req r, boolean on) {
        JsonObject song = st.find("songs", "id", r.id(0));
        if (song == null) {
            return error(404, "No such song.");
        }
        boolean liked = st.liked(r.user, i(song, "id"));
        if (on && !liked) {
            st.t("likes").add(o("user_id", i(r.user, "id"), "song_id", i(song, "id")));
        }
        for (Iterator<JsonObject> it = st.t("likes").iterator(); !on && it.hasNext(); ) {
            JsonObject like = it.next();
            if (i(like, "user_id") == i(r.user, "id") && i(like, "song_id") == i(song, "id")) {
                it.remove();
            }
        }
        return on ? "liked" : "disliked";
    }

    /** A locked photo album is a 200 with null. */
    private Object photoAlbum(Req r) {
        JsonObject album = album(r.id(0), "photo");
        if (album == null) {
            return error(404, "No such album.");
        }
        return st.locked(r.user, album, i(album, "artist_id")) ? JsonNull.INSTANCE : st.album(album, true);
    }

    private Object artistAlbums(Req r, String kind) {
        JsonObject a = artist(r.id(0));
        if (a == null) {
            return error(404, "No such artist.");
        }
        JsonArray albums = new JsonArray();
        for (JsonObject album : st.albums(i(a, "id"), kind)) {
            albums.add(st.album(album, !st.locked(r.user, album, i(a, "id"))));
        }
        return o("artist", st.artist(a, r.user), "albums", albums);
    }

    private Object publications(Req r) {
        List<JsonObject> pubs = st.where("publications", "artist_id", r.id(0));
        Collections.sort(pubs, (a, b) -> s(b, "published_at").compareTo(s(a, "published_at")));
        Integer asked = number(String.valueOf(r.p("page")));
        int last = Math.max(1, (pubs.size() + PUB_PAGE - 1) / PUB_PAGE);
        int page = asked == null || asked < 1 ? 1 : asked;
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PUB_PAGE; k < Math.min(pubs.size(), page * PUB_PAGE); k++) {
            data.add(st.publication(pubs.get(k), r.user));
        }
        return o("current_page", page, "data", data, "last_page", last, "per_page", PUB_PAGE, "total", pubs.size(),
                "next_page_url", page < last ? st.baseUrl + "api/pub/paginate/" + r.id(0) + "?page=" + (page + 1) : null);
    }

    /** A locked publication is a 200 with null. */
    private Object publication(Req r) {
        JsonObject pub = st.find("publications", "id", r.id(0));
        if (pub == null) {
            return error(404, "No such publication.");
        }
        return st.locked(r.user, pub, i(pub, "artist_id")) ? JsonNull.INSTANCE : st.publication(pub, r.user);
    }

    private Object stream(Req r) {
        JsonObject stream = st.find("streams", "artist_id", r.id(0));
        if (stream == null) {
            return error(404, "This artist has no live stream.");
        }
        return o("stream", o("status", s(stream, "status"), "playback_url", st.url(s(stream, "playback")),
                "playback_id", s(stream, "playback_id"), "Thumbnail", st.url(s(stream, "thumb"))), "assets", new JsonArray());
    }

    // ---- forums

    private Object forums(Req r) {
        JsonArray forums = new JsonArray();
        for (JsonObject forum : st.where("forums", "artist_id", r.id(0))) {
            forums.add(st.forum(forum));
        }
        return forums;
    }

    private Object forum(Req r) {
        JsonObject forum = st.find("forums", "id", r.id(0));
        if (forum == null) {
            return error(404, "No such forum.");
        }
        forum.addProperty("nb_view", i(forum, "nb_view") + 1);
        JsonObject view = st.forum(forum);
        view.add("comms", BackendServer.GSON.toJsonTree(st.comments(i(forum, "id"))));
        return view;
    }

    /** Pages of 15 comments, newest first; opening page 1 counts as a view. */
    private Object commentPage(Req r) {
        JsonObject forum = st.find("forums", "id", r.id(0));
        if (forum == null) {
            return error(404, "No such forum.");
        }
        List<JsonObject> comments = st.comments(i(forum, "id"));
        Integer asked = number(String.valueOf(r.p("page")));
        int page = asked == null || asked < 1 ? 1 : asked;
        int last = Math.max(1, (comments.size() + COMMENT_PAGE - 1) / COMMENT_PAGE);
        if (page == 1) {
            forum.addProperty("nb_view", i(forum, "nb_view") + 1);
        }
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * COMMENT_PAGE; k < Math.min(comments.size(), page * COMMENT_PAGE); k++) {
            data.add(comments.get(k));
        }
        return o("current_page", page, "data", data, "last_page", last, "per_page", COMMENT_PAGE, "total", comments.size(),
                "next_page_url", page < last ? st.baseUrl + "api/forum/comments/" + i(forum, "id") + "?page=" + (page + 1) : null);
    }

    private Object addComment(Req r) {
        JsonObject forum = st.find("forums", "id", r.id(0));
        String text = r.p("text");
        if (forum == null) {
            return error(404, "No such forum.");
        }
        if (blank(text)) {
            return Reply.json(422, o("text", list("The text field is required.")));
        }
        st.insert("comments", o("forum_id", i(forum, "id"), "user_id", i(r.user, "id"), "text", text.trim(), "updated_at", now()));
        return "Comment added";
    }

    // ---- chat

    private Object unviewed(Req r) {
        int n = 0;
        for (JsonObject m : st.where("messages", "user_id", i(r.user, "id"))) {
            n += "artist".equals(s(m, "sender")) && i(m, "vue") == 0 ? 1 : 0;
        }
        return n;
    }

    /** Newest first: the chat screen turns it round. */
    private Object conversation(Req r) {
        JsonArray messages = new JsonArray();
        List<JsonObject> stored = messages(r.user, r.id(0));
        Collections.reverse(stored);
        for (JsonObject m : stored) {
            messages.add(st.message(m));
        }
        return messages;
    }

    private Object seen(Req r) {
        JsonObject m = st.find("messages", "id", r.id(0));
        if (m == null || i(m, "user_id") != i(r.user, "id")) {
            return error(404, "No such message.");
        }
        m.addProperty("vue", 1);
        return "seen";
    }

    /** Stored, then pushed on the artist's room like every message of the conversation. */
    private Object send(Req r, RealtimeServer realtime) {
        Integer artistId = number(String.valueOf(r.p("artist_id")));
        String text = r.p("message");
        if (artistId == null || artist(artistId) == null) {
            return error(404, "No such artist.");
        }
        if (blank(text)) {
            return Reply.json(422, o("message", list("The message field is required.")));
        }
        return push(realtime, artist(artistId), st.message(st.insert("messages", o("user_id", i(r.user, "id"), "artist_id", artistId,
                "message", text.trim(), "sender", "client", "vue", 0, "created_at", now()))));
    }

    /** The artist side writes to a fan (email): the message is stored, then pushed as event "messagerie" on the artist's room. */
    private Object artistSend(Req r, RealtimeServer realtime) {
        Integer artistId = number(String.valueOf(r.p("artist_id")));
        JsonObject artist = artistId == null ? null : artist(artistId);
        JsonObject fan = userByEmail(r.p("email"));
        String text = r.p("message");
        if (artist == null || fan == null) {
            return error(404, "No such artist or fan.");
        }
        if (blank(text)) {
            return Reply.json(422, o("message", list("The message field is required.")));
        }
        return push(realtime, artist, st.message(st.insert("messages", o("user_id", i(fan, "id"), "artist_id", artistId,
                "message", text.trim(), "sender", "artist", "vue", 0, "created_at", now()))));
    }

    /** Event "messagerie" on the artist's room: {"message": "{\"message\":..., \"sender\":..., \"id\": \"N\"}"}. */
    private static JsonObject push(RealtimeServer realtime, JsonObject artist, JsonObject m) {
        String payload = o("message", s(m, "message"), "sender", s(m, "sender"), "id", String.valueOf(i(m, "id"))).toString();
        realtime.trigger(s(artist, "chatroom_name"), "messagerie", o("message", payload).toString());
        return m;
    }

    // ---- subscription

    /** A coupon is used once; it opens its artist's premium content for its number of days, the number returned. */
    private Object coupon(Req r) {
        JsonObject coupon = null;
        for (JsonObject c : st.t("coupons")) {
            if (s(c, "code").equalsIgnoreCase(String.valueOf(r.p("coupon")).trim())) {
                coupon = c;
            }
        }
        if (coupon == null) {
            return error(404, "Unknown coupon.");
        }
        if (s(coupon, "used_by") != null) {
            return error(400, "This coupon has already been used.");
        }
        coupon.addProperty("used_by", i(r.user, "id"));
        String ends = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + i(coupon, "days") * 86400000L));
        st.t("subscriptions").add(o("user_id", i(r.user, "id"), "artist_id", i(coupon, "artist_id"), "ends_at", ends, "with_coupon", 1));
        return i(coupon, "days");
    }

    private Object storeToken(Req r) {
        Integer artistId = number(String.valueOf(r.p("artist_id")));
        if (artistId == null || artist(artistId) == null) {
            return error(404, "No such artist.");
        }
        String token = BackendState.newToken();
        st.t("store_tokens").add(o("token", token, "user_id", i(r.user, "id"), "artist_id", artistId, "created_at", now()));
        return token;
    }

    // ---- store

    private Object products(Req r) {
        Integer artistId = number(String.valueOf(r.p("artist_id")));
        JsonArray products = new JsonArray();
        for (JsonObject p : st.t("products")) {
            if (artistId == null || i(p, "artist_id") == artistId) {
                products.add(st.product(p));
            }
        }
        return products;
    }

    private JsonObject summary(JsonObject p) {
        JsonObject view = st.product(p);
        String image = st.firstImage(p);
        view.add("base_image", o("small_image_url", image, "medium_image_url", image, "large_image_url", image, "original_image_url", image));
        view.addProperty("url_key", s(p, "sku"));
        view.addProperty("formated_price", s(p, "price") + ".00 EUR");
        view.addProperty("in_stock", true);
        view.addProperty("is_saved", false);
        return view;
    }

    private Object productList(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject p : st.t("products")) {
            data.add(summary(p));
        }
        String path = st.baseUrl + "api/products";
        return o("links", o("first", path + "?page=1", "last", path + "?page=1", "prev", null, "next", null),
                "meta", o("current_page", 1, "from", 1, "last_page", 1, "path", path, "per_page", data.size(), "to", data.size(),
                        "total", data.size()), "data", data);
    }

    /** An address in BillingDetail/ShippingDetail keys from the spellings the app may send. */
    private static JsonObject address(Req r, JsonObject body, String email) {
        Req from = r;
        if (body != null) {
            from = new Req();
            from.json = body;
        }
        String street = from.p("address1", "address_1", "address", "street", "address_lines", "addressLines");
        if (street == null && body != null) {
            for (String key : new String[]{"address1", "address_lines", "addressLines"}) {
                if (body.has(key) && body.get(key).isJsonArray() && body.getAsJsonArray(key).size() > 0) {
                    street = body.getAsJsonArray(key).get(0).getAsString();
                }
            }
        }
        String postcode = from.p("postcode", "zip_code", "zipCode", "postal_code", "postalCode");
        return o("first_name", from.p("first_name", "firstName", "name"), "last_name", from.p("last_name", "lastName"),
                "company", "", "address_1", street, "address_2", "", "address", street, "street", street,
                "city", from.p("city"), "state", from.p("state"), "postcode", postcode, "zip_code", postcode, "postal_code", postcode,
                "country", from.p("country", "country_name"), "country_code", from.p("country_code", "countryCode"),
                "email", from.p("email") == null ? email : from.p("email"), "phone", from.p("phone", "dialCode", "dial_code"));
    }

    /** The app's own order form: one product, its quantity and a delivery address. */
    private Object storeOrder(Req r) {
        Integer productId = number(String.valueOf(r.p("productId", "product_id")));
        Integer quantity = r.p("quantity") == null ? Integer.valueOf(1) : number(r.p("quantity"));
        if (productId == null || st.find("products", "id", productId) == null) {
            return error(400, "Unknown product.");
        }
        if (quantity == null || quantity < 1) {
            return error(400, "The quantity must be at least 1.");
        }
        JsonObject address = address(r, null, s(r.user, "email"));
        List<int[]> lines = new ArrayList<>();
        lines.add(new int[]{productId, quantity});
        return st.order2(st.order(r.user, s(r.user, "email"), lines, address, address.deepCopy()));
    }

    private Object cards(Req r) {
        JsonArray cards = new JsonArray();
        for (JsonObject c : st.where("cards", "user_id", i(r.user, "id"))) {
            cards.add(o("id", i(c, "id"), "CardNumber", "**** **** **** " + s(c, "last4"), "CardMonth", s(c, "month"),
                    "CardYear", s(c, "year"), "CardType", s(c, "type"), "CardCountry", s(c, "country"),
                    "created_at", s(c, "created_at"), "updated_at", s(c, "created_at")));
        }
        return cards;
    }

    /**
     * With card_id the stored card pays the order at once; without it the reply names the payment
     * page. emails[] are kept as the order's recipients. 400 once the order is paid.
     */
    private Object pay(Req r) {
        JsonObject order = st.find("orders", "id", r.id(0));
        if (order == null || i(order, "user_id") != i(r.user, "id")) {
            return error(404, "No such order.");
        }
        if (s(order, "paid_at") != null) {
            return error(400, "This order has already been paid.");
        }
        for (String email : r.all("emails[]")) {
            order.getAsJsonArray("emails").add(email);
        }
        String cardId = r.p("card_id");
        if (cardId != null) {
            JsonObject card = st.find("cards", "id", cardId);
            if (card == null || i(card, "user_id") != i(r.user, "id")) {
                return error(404, "No such card.");
            }
            order.addProperty("card_id", i(card, "id"));
            markPaid(order);
        }
        return o("redirectUrl", st.payUrl(order), "url", st.payUrl(order));
    }

    private static void markPaid(JsonObject order) {
        order.addProperty("paid_at", now());
        order.addProperty("status", "processing");
    }

    private Object orders(Req r) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : st.where("orders", "user_id", i(r.user, "id"))) {
            orders.add(st.historyOrder(order));
        }
        return orders;
    }

    /** The account's email, when the app sends a token where the email belongs. */
    private String email(String value) {
        JsonObject user = value == null ? null : st.userByToken(value.replaceFirst("^(?i)bearer\\s+", "").trim());
        return user != null ? s(user, "email") : value;
    }

    private JsonObject cartView(JsonObject cart) {
        JsonObject user = userByEmail(s(cart, "email"));
        JsonArray items = new JsonArray();
        double subtotal = 0;
        int quantity = 0;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = st.find("products", "id", i(item, "product_id"));
            double price = Double.parseDouble(s(p, "price"));
            double total = price * i(item, "quantity");
            subtotal += total;
            quantity += i(item, "quantity");
            JsonObject product = summary(p);
            product.addProperty("price", price);
            product.add("created_at", date(s(p, "created_at")));
            product.add("updated_at", date(s(p, "created_at")));
            items.add(o("id", items.size() + 1, "quantity", i(item, "quantity"), "sku", s(p, "sku"), "type", "simple",
                    "name", s(p, "name"), "price", money(price), "formated_price", money(price) + " EUR", "base_price", money(price),
                    "total", money(total), "formated_total", money(total) + " EUR", "base_total", money(total), "tax_percent", "20.0000",
                    "product", product, "created_at", date(s(item, "created_at")), "updated_at", date(s(item, "created_at"))));
        }
        double shipping = st.settings.get("shipping").getAsDouble();
        double grand = subtotal + shipping;
        return o("id", i(cart, "id"), "customer_email", s(cart, "email"), "customer_first_name", s(user, "first_name"),
                "customer_last_name", s(user, "last_name"), "is_gift", 0, "items_count", items.size(), "items_qty", String.valueOf(quantity),
                "global_currency_code", "EUR", "base_currency_code", "EUR", "channel_currency_code", "EUR", "cart_currency_code", "EUR",
                "grand_total", money(grand), "formated_grand_total", money(grand) + " EUR", "base_grand_total", money(grand),
                "sub_total", money(subtotal), "formated_sub_total", money(subtotal) + " EUR", "base_sub_total", money(subtotal),
                "tax_total", money(grand / 6), "formated_tax_total", money(grand / 6) + " EUR", "base_tax_total", money(grand / 6),
                "is_guest", user == null ? 1 : 0, "is_active", 1, "items", items,
                "created_at", date(s(cart, "created_at")), "updated_at", date(now()),
                "total", money(grand), "total_tax", money(grand / 6), "shipping_total", money(shipping),
                "first_name", s(user, "first_name"), "last_name", s(user, "last_name"));
    }

    /** The cart lives under the cart_session cookie, made on the first add. */
    private Object cartAdd(Req r) {
        JsonObject p = st.find("products", "id", r.id(0));
        if (p == null) {
            return error(404, "No such product.");
        }
        String email = email(r.p("email"));
        String key = r.cookies.get("cart_session");
        JsonObject cart = key == null ? null : st.find("carts", "key", key);
        boolean created = cart == null;
        if (created) {
            key = BackendState.newToken();
            cart = st.insert("carts", o("key", key, "email", email, "items", new JsonArray(), "created_at", now()));
        } else if (email != null) {
            cart.addProperty("email", email);
        }
        JsonObject line = null;
        for (JsonElement e : cart.getAsJsonArray("items")) {
            line = i(e.getAsJsonObject(), "product_id") == i(p, "id") ? e.getAsJsonObject() : line;
        }
        if (line == null) {
            cart.getAsJsonArray("items").add(o("product_id", i(p, "id"), "quantity", 1, "created_at", now()));
        } else {
            line.addProperty("quantity", i(line, "quantity") + 1);
        }
        JsonArray addresses = new JsonArray();
        for (JsonObject a : st.t("addresses")) {
            if (email != null && email.equalsIgnoreCase(s(a, "email"))) {
                addresses.add(a);
            }
        }
        JsonObject data = cartView(cart);
        String shipping = money(st.settings.get("shipping").getAsDouble());
        Reply reply = Reply.json(200, o("message", "Product added to the cart.",
                "rates", o("title", "Flat rate", "description", "Delivery", "default_rate", shipping, "type", "flat", "active", "1", "default", "1"),
                "data", data, "cart", data, "pricing", o("product_total", s(data, "sub_total")), "addresses", addresses));
        return created ? reply.header("Set-Cookie", "cart_session=" + key + "; Path=/; HttpOnly") : reply;
    }

    /** Turns the cookie's cart into an order with these addresses and answers with its payment page. */
    private Object saveAddress(Req r) {
        JsonObject cart = st.find("carts", "key", String.valueOf(r.cookies.get("cart_session")));
        JsonObject billingBody = r.obj("billing", "billingAddress", "billing_address");
        JsonObject shippingBody = r.obj("shipping", "shippingAddress", "shipping_address");
        if (cart == null || cart.getAsJsonArray("items").size() == 0 || billingBody == null) {
            return Reply.json(400, o("success", false, "message", "No cart or no billing address."));
        }
        JsonObject billing = address(r, billingBody, s(cart, "email"));
        JsonObject shipping = shippingBody == null ? billing.deepCopy() : address(r, shippingBody, s(cart, "email"));
        String email = s(cart, "email") == null ? s(billing, "email") : s(cart, "email");
        List<int[]> lines = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("items")) {
            lines.add(new int[]{i(e.getAsJsonObject(), "product_id"), i(e.getAsJsonObject(), "quantity")});
        }
        JsonObject order = st.order(userByEmail(email), email, lines, billing, shipping);
        st.t("carts").remove(cart);
        return o("success", true, "redirect_url", st.payUrl(order), "url", st.payUrl(order), "order_id", i(order, "id"));
    }

    private Object createAddress(Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        JsonObject a = address(r, r.json, null);
        JsonArray lines = body.has("address1") && body.get("address1").isJsonArray() ? body.getAsJsonArray("address1") : list(s(a, "street"));
        JsonObject saved = st.insert("addresses", o("email", s(a, "email"), "first_name", s(a, "first_name"), "last_name", s(a, "last_name"),
                "street", s(a, "street"), "address1", lines, "city", s(a, "city"), "state", s(a, "state"), "country", s(a, "country"),
                "country_code", s(a, "country_code"), "postcode", number(String.valueOf(s(a, "postcode"))),
                "postal_code", s(a, "postcode"), "phone", s(a, "phone"), "created_at", now()));
        return o("message", "Address created.", "data", saved);
    }

    private Object customerOrders(Req r) {
        JsonArray orders = new JsonArray();
        for (JsonObject order : st.where("orders", "user_id", number(String.valueOf(r.p("customer_id"))))) {
            JsonObject shipping = order.getAsJsonObject("shipping");
            JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
            orders.add(o("status", s(order, "status"), "created_at", s(order, "date_created"), "grand_total", s(order, "total"),
                    "base_currency_code", "EUR", "sub_total", s(order, "subtotal"), "shipping_amount", s(order, "shipping_total"),
                    "coupon_code", null, "total_weight", "0", "price", s(item, "price"), "product_name", s(item, "name"),
                    "address1", s(shipping, "address_1"), "country", s(shipping, "country"), "state", s(shipping, "state"),
                    "city", s(shipping, "city"), "postcode", s(shipping, "postcode"), "phone", s(shipping, "phone")));
        }
        return orders;
    }

    /** The payment page: shows the order, and a POST (its button) marks it paid. */
    private Object payPage(Req r, boolean pay) {
        JsonObject order = st.find("orders", "pay_key", r.ids.get(0));
        if (order == null) {
            return Reply.html(404, "<p>No such order.</p>");
        }
        String title = "<h1>Order " + s(order, "number") + "</h1><p>Total: " + s(order, "total") + " EUR</p>";
        if (s(order, "paid_at") == null && pay) {
            markPaid(order);
        }
        if (s(order, "paid_at") != null) {
            return Reply.html(200, title + "<p>Paid on " + s(order, "paid_at") + ".</p>");
        }
        return Reply.html(200, title + "<form method=\"post\"><button type=\"submit\">Pay</button></form>");
    }
}
