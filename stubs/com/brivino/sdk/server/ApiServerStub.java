// Stand-in for the game's API server (init, access token and code endpoints), which no registry serves: a local server fed by a data file.
package com.brivino.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves the SDK's API on the loopback address from a data file ({"games": {gameId: {...}}}),
 * keeping issued tokens and used codes in memory. Replies are {code, msg, data}; 1000 is success.
 */
public class ApiServerStub {

    private final JSONObject games;
    private HttpServer server;
    /** token -> gameId */
    private final Map<String, String> tokens = new HashMap<>();
    /** gameId + "\n" + activation code */
    private final Set<String> usedActivationCodes = new HashSet<>();
    /** gameId + "\n" + device */
    private final Set<String> allowedDevices = new HashSet<>();
    /** gameId + "\n" + device + "\n" + gift code */
    private final Set<String> usedGiftCodes = new HashSet<>();

    public ApiServerStub(String dataFilePath) throws IOException, JSONException {
        String data = new String(Files.readAllBytes(Paths.get(dataFilePath)), "UTF-8");
        games = new JSONObject(data).getJSONObject("games");
    }

    /** Starts on a free port and returns the base URL, e.g. http://127.0.0.1:PORT. */
    public String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    JSONObject reply = route(exchange);
                    if (reply == null) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        byte[] body = reply.toString().getBytes("UTF-8");
                        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                        exchange.sendResponseHeaders(200, body.length);
                        exchange.getResponseBody().write(body);
                    }
                } catch (Exception e) {
                    exchange.sendResponseHeaders(500, -1);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseParams(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parseParams(readBody(exchange.getRequestBody())));
        }
        String gameId = value(params, "gameId");
        JSONObject game = games.optJSONObject(gameId);

        if ("/skinny/init".equals(path)) {
            if (game == null) {
                return reply(1001, "游戏不存在", null);
            }
            String sign = md5(gameId + value(params, "time") + game.getString("key"));
            if (!sign.equals(params.get("sign"))) {
                return reply(1002, "签名错误", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, gameId);
            return reply(1000, "成功", new JSONObject().put("accessToken", token));
        }

        String token = exchange.getRequestHeaders().getFirst("accessToken");
        boolean authorized = token != null && gameId.equals(tokens.get(token));
        String device = gameId + "\n" + value(params, "device");
        String code = value(params, "code");

        if ("/init/info".equals(path)) {
            if (!authorized) {
                return tokenInvalid();
            }
            JSONObject data = new JSONObject()
                    .put("platform", game.optJSONObject("platform"))
                    .put("game", new JSONObject().put("gameInfo", new JSONObject().put("gameName", game.optString("gameName"))))
                    .put("activation", game.optJSONObject("activation"))
                    .put("gift", game.optJSONObject("gift"));
            return reply(1000, "成功", data);
        }
        if ("/code/checkDevice".equals(path)) {
            if (!authorized) {
                return tokenInvalid();
            }
            return reply(1000, "成功", new JSONObject().put("allowed", allowedDevices.contains(device)));
        }
        if ("/code/useActivation".equals(path)) {
            if (!authorized) {
                return tokenInvalid();
            }
            if (!contains(game.optJSONArray("activationCodes"), code)) {
                return reply(2001, "激活码无效", null);
            }
            if (!usedActivationCodes.add(gameId + "\n" + code)) {
                return reply(2002, "激活码已被使用", null);
            }
            allowedDevices.add(device);
            return reply(1000, "成功", new JSONObject());
        }
        if ("/code/useGift".equals(path)) {
            if (!authorized) {
                return tokenInvalid();
            }
            JSONObject giftCodes = game.optJSONObject("giftCodes");
            if (giftCodes == null || !giftCodes.has(code)) {
                return reply(2101, "礼包码无效", null);
            }
            if (!usedGiftCodes.add(device + "\n" + code)) {
                return reply(2102, "礼包码已领取", null);
            }
            return reply(1000, "成功", new JSONObject().put("prizeContent", giftCodes.getString(code)));
        }
        return null;
    }

    private static JSONObject tokenInvalid() throws JSONException {
        return reply(1005, "accessToken无效", null);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    private static String value(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> parseParams(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toString("UTF-8");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
