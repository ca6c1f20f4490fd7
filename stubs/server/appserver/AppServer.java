package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own HTTP server, which cannot be had here (JDK only). It answers the four
 * calls the app makes from what they send and from its small data below, and serves the pages that
 * data names. Alone: java stubs/server/appserver/AppServer.java [port, 8090 by default]
 */
public class AppServer {

    /** Pages served: path to title. */
    static final Map<String, String> PAGES = new HashMap<>();
    /** Link codes to pages. */
    static final Map<String, String> LINKS = new HashMap<>();
    /** Password entry per login type: isShow, page, opendtype. */
    static final Map<String, Object[]> TIPS = new HashMap<>();
    static final String[] COMMON = {"XQM", "IDENTITY", "XM", "XBM"};
    static final String[] STUDENT = {"XH", "YQH", "NJH", "BJDM", "SFZJH", "KSH", "BJMC"};
    static final String[] STAFF = {"GH", "SF", "DWH", "DWMC"};

    static {
        PAGES.put("help", "帮助与反馈");
        PAGES.put("password", "修改密码");
        LINKS.put("10004", "help");
        TIPS.put("1", new Object[]{2, "password", 2});
        TIPS.put("2", new Object[]{1, "password", 1});
    }

    /** Identity data saved per USER_ID. */
    public static final Map<String, Map<String, String>> identities = new ConcurrentHashMap<>();
    /** Logout requests received, in order. */
    public static final List<Map<String, String>> logouts = new CopyOnWriteArrayList<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        String body = scanner.hasNext() ? scanner.next() : "";
        String type = "application/json; charset=utf-8";
        String answer;
        switch (path) {
            case "/alumni/saveInfo":
                answer = saveInfo(form(body));
                break;
            case "/password/tips":
                answer = tips(body, base);
                break;
            case "/link":
                answer = link(form(exchange.getRequestURI().getRawQuery()), base);
                break;
            case "/user/logout":
                answer = logout(form(body));
                break;
            default:
                String title = PAGES.get(path.substring(1));
                if (title == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                type = "text/html; charset=utf-8";
                answer = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** 1000 when the identity is complete for its login type (student fields with XH, staff with GH), 1002 while one is empty. */
    static String saveInfo(Map<String, String> fields) {
        String userId = fields.get("USER_ID");
        if (userId == null || userId.isEmpty()) {
            return result(1001, "USER_ID is needed", "null");
        }
        identities.put(userId, fields);
        boolean complete = filled(fields, COMMON) && (fields.containsKey("XH") ? filled(fields, STUDENT)
                : !fields.containsKey("GH") || filled(fields, STAFF));
        return complete ? result(1000, "saved", "{}") : result(1002, "identity incomplete", "null");
    }

    static String tips(String body, String base) {
        Matcher type = Pattern.compile("\"type\"\\s*:\\s*(\\d+)").matcher(body);
        Object[] tip = type.find() ? TIPS.get(type.group(1)) : null;
        if (tip == null) {
            return result(0, "unknown login type", "null");
        }
        return result(1, "ok", "[{\"isShow\":" + tip[0] + ",\"url\":\"" + base + tip[1] + "\",\"opendtype\":" + tip[2] + "}]");
    }

    static String link(Map<String, String> query, String base) {
        String page = LINKS.get(query.get("code"));
        if (page == null) {
            return result(0, "unknown link code", "null");
        }
        return result(1, "ok", "{\"url\":\"" + base + page + "\",\"name\":\"" + PAGES.get(page) + "\"}");
    }

    static String logout(Map<String, String> fields) {
        logouts.add(fields);
        boolean complete = filled(fields, new String[]{"userId", "access_token", "telephone"});
        return "{\"resultCode\":" + (complete ? 1 : 0) + ",\"resultMsg\":\""
                + (complete ? "logged out" : "userId, access_token and telephone are needed") + "\",\"data\":null}";
    }

    static String result(int status, String msg, String result) {
        return "{\"status\":" + status + ",\"msg\":\"" + msg + "\",\"result\":" + result + "}";
    }

    static boolean filled(Map<String, String> fields, String[] keys) {
        for (String key : keys) {
            String value = fields.get(key);
            if (value == null || value.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            String[] keyValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return fields;
    }
}
