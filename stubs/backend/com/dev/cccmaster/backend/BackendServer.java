package com.dev.cccmaster.backend;

import com.dev.cccmaster.realtime.RealtimeServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the server behind ApiServiceProvider.BACKEND_URL): an HTTP
 * server on 127.0.0.1 with a routing table; the handlers and the state are in BackendRoutes and
 * BackendState. It also serves a solid placeholder PNG for every image URL and a short silent
 * WAV for every song URL the data names (media/NAME.png, media/NAME.wav). It starts its own
 * realtime stand-in (RealtimeServer), through which the artist side's messages reach the chat.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One handler per route; it returns the body of a 200, or a Reply. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply other than a plain 200 with JSON. */
    static class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }

        static Reply json(int status, Object body) {
            return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        static Reply html(int status, String body) {
            return new Reply(status, ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A request: path ids, parameters from the query string and a url-encoded body, a JSON body. */
    static class Req {
        final List<String> ids = new ArrayList<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        JsonObject json;
        String token;
        JsonObject user;

        /** The first value sent under any of the names. */
        String p(String... names) {
            for (String name : names) {
                if (params.containsKey(name)) {
                    return params.get(name).get(0);
                }
                if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                    return json.get(name).getAsString();
                }
            }
            return null;
        }

        List<String> all(String name) {
            return params.containsKey(name) ? params.get(name) : new ArrayList<String>();
        }

        JsonObject obj(String... names) {
            for (String name : names) {
                if (json != null && json.has(name) && json.get(name).isJsonObject()) {
                    return json.getAsJsonObject(name);
                }
            }
            return null;
        }

        int id(int i) {
            return Integer.parseInt(ids.get(i));
        }
    }

    private static class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{[^}]+}", "([^/]+)"));
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final BackendState state;
    private final String baseUrl;
    private final RealtimeServer realtime;

    private BackendServer(int port) throws IOException, InterruptedException {
        realtime = RealtimeServer.start(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = BackendState.load(baseUrl);
        BackendRoutes.register(this, state);
        route("GET", "media/{name}", false, this::media);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state from the data file. */
    public static BackendServer start(int port) throws IOException, InterruptedException {
        return new BackendServer(port);
    }

    /** "http://127.0.0.1:PORT/", the value the backend URL setting takes. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The realtime stand-in the chat's live messages go through (its port is the realtime.port setting). */
    public RealtimeServer getRealtime() {
        return realtime;
    }

    public void stop() throws IOException, InterruptedException {
        server.stop(0);
        realtime.stop();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + backend.getBaseUrl() + ", realtime stand-in on 127.0.0.1:" + backend.getRealtime().getPort());
    }

    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (NumberFormatException e) {
            reply = Reply.json(404, message("Not found."));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, message("Server error."));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Req req = new Req();
            for (int i = 1; i <= m.groupCount(); i++) {
                req.ids.add(decode(m.group(i)));
            }
            parse(exchange.getRequestURI().getRawQuery(), req.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.startsWith("{") || (!body.isEmpty() && type != null && type.toLowerCase().contains("json"))) {
                try {
                    req.json = GSON.fromJson(body, JsonObject.class);
                } catch (RuntimeException e) {
                    return Reply.json(400, message("Malformed JSON."));
                }
            } else {
                // A form body, read as url-encoded; a body labelled JSON is read as JSON above.
                parse(body, req.params);
            }
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String pair : cookie.split(";\\s*")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        req.cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            req.token = auth == null ? null : auth.replaceFirst("^(?i)bearer\\s+", "").trim();
            req.user = state.userByToken(req.token);
            if (route.auth && req.user == null) {
                return Reply.json(401, message("Unauthenticated."));
            }
            Object result = route.handler.handle(req);
            return result instanceof Reply ? (Reply) result : Reply.json(200, result);
        }
        return Reply.json(404, message("Not found."));
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void parse(String text, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!into.containsKey(name)) {
                into.put(name, new ArrayList<String>());
            }
            into.get(name).add(value);
        }
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Placeholder media: a 96x96 PNG in one of eight colours chosen by the name, or 2 s of silence. */
    private Object media(Req req) throws IOException {
        String name = req.ids.get(0);
        if (name.endsWith(".png")) {
            int[] palette = {0x1E88E5, 0x43A047, 0xE53935, 0x8E24AA, 0xFB8C00, 0x00897B, 0x3949AB, 0x6D4C41};
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(palette[(name.hashCode() & 0x7fffffff) % palette.length]).getRGB();
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Reply(200, out.toByteArray(), "image/png");
        }
        if (name.endsWith(".wav")) {
            int rate = 8000;
            int size = rate * 2 * BackendState.SONG_SECONDS;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
            return new Reply(200, wav.array(), "audio/wav");
        }
        return Reply.json(404, message("Not found."));
    }
}
