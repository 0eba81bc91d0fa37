package com.dev.cccmaster.realtime;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the hosted realtime service the chat screen's client (com.pusher:pusher-java-client)
 * connects to: a websocket server on 127.0.0.1 speaking the client's protocol (5 to 7). It greets each
 * connection with pusher:connection_established, answers pusher:subscribe with
 * pusher_internal:subscription_succeeded, pusher:ping with pusher:pong, and trigger() sends an
 * event to every connection subscribed to the channel (the artist side's way to send).
 */
public class RealtimeServer extends WebSocketServer {

    private static final Map<Integer, RealtimeServer> RUNNING = new ConcurrentHashMap<>();

    private final Map<WebSocket, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    private RealtimeServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) and waits until it listens. */
    public static RealtimeServer start(int port) throws InterruptedException {
        RealtimeServer server = new RealtimeServer(port);
        server.start();
        server.started.await();
        RUNNING.put(server.getPort(), server);
        return server;
    }

    /** The server started on 127.0.0.1:port, or null. */
    public static RealtimeServer at(int port) {
        return RUNNING.get(port);
    }

    /** How many connections are subscribed to channel. */
    public int subscribers(String channel) {
        int n = 0;
        for (Set<String> channels : subscriptions.values()) {
            n += channels.contains(channel) ? 1 : 0;
        }
        return n;
    }

    /** Sends event with data (a string, often JSON) on channel to every connection subscribed to it. */
    public void trigger(String channel, String event, String data) {
        for (Map.Entry<WebSocket, Set<String>> e : subscriptions.entrySet()) {
            if (e.getValue().contains(channel) && e.getKey().isOpen()) {
                e.getKey().send(frame(event, channel, data));
            }
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // The client asks for /app/KEY?client=java-client&protocol=5&version=... (2.0.2 says protocol 5; 5 to 7 share these messages)
        if (!handshake.getResourceDescriptor().matches("/app/[^/?]+\\?(.*&)?protocol=[5-7](&.*)?")) {
            conn.send(frame("pusher:error", null, "{\"message\":\"Unsupported protocol version\",\"code\":4007}"));
            conn.close(4007);
            return;
        }
        subscriptions.put(conn, ConcurrentHashMap.<String>newKeySet());
        conn.send(frame("pusher:connection_established", null,
                "{\"socket_id\":\"" + sockets.incrementAndGet() + "." + System.identityHashCode(conn) + "\",\"activity_timeout\":120}"));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        String event = frame.get("event").getAsString();
        JsonElement data = frame.get("data");
        if (data != null && data.isJsonPrimitive()) {
            data = JsonParser.parseString(data.getAsString());
        }
        String channel = data != null && data.isJsonObject() && data.getAsJsonObject().has("channel")
                ? data.getAsJsonObject().get("channel").getAsString() : null;
        Set<String> channels = subscriptions.get(conn);
        if (event.equals("pusher:ping")) {
            conn.send(frame("pusher:pong", null, "{}"));
        } else if (event.equals("pusher:subscribe") && channel != null && channels != null) {
            channels.add(channel);
            conn.send(frame("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if (event.equals("pusher:unsubscribe") && channel != null && channels != null) {
            channels.remove(channel);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        subscriptions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    private static String frame(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) {
            o.addProperty("channel", channel);
        }
        o.addProperty("data", data);
        return o.toString();
    }
}
