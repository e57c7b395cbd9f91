package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the betting backend, which can't be had here. It keeps the markets of a data file
 * (name|open time|close time|result, and balance= for a new user's wallet), the users' wallets and
 * their bets in memory, and serves:
 * GET markets?mobile=M, POST place_bet (mobile, market, game, numbers, amounts, types), GET chart?market=NAME
 * and GET files/NAME from the files folder beside the data file.
 * Run: java stubs/server/backend/MarketServer.java [port] [data file]
 */
public final class MarketServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private final HttpServer server;
    private final List<String[]> markets = new ArrayList<>();
    private final Map<String, Integer> wallets = new HashMap<>();
    private final Path files;
    private int startingBalance;
    /** Every bet placed, as "mobile|market|game|number|amount|type". */
    public final List<String> bets = new ArrayList<>();

    public MarketServer(int port, Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile)) {
            line = line.trim();
            if (line.startsWith("balance=")) {
                startingBalance = Integer.parseInt(line.substring(8));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                markets.add(line.split("\\|"));
            }
        }
        files = dataFile.toAbsolutePath().resolveSibling("files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String[] chartMarket = find(params.get("market"));
        Path file = files.resolve(path.startsWith("/files/") ? path.substring(7) : "").normalize();
        try {
            if (path.equals("/markets")) {
                send(exchange, 200, "application/json", markets(params.getOrDefault("mobile", "")));
            } else if (path.equals("/place_bet")) {
                send(exchange, 200, "application/json", placeBet(params));
            } else if (path.equals("/chart") && chartMarket != null) {
                send(exchange, 200, "text/html", "<html><body><h1>" + html(chartMarket[0]) + "</h1><p>Result: " + html(chartMarket[3]) + "</p></body></html>");
            } else if (file.startsWith(files) && Files.isRegularFile(file)) {
                String type = Files.probeContentType(file);
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", "Bad request: " + e);
        }
    }

    private String markets(String mobile) {
        StringBuilder json = new StringBuilder("{\"wallet\": " + quote(String.valueOf(wallet(mobile))) + ", \"markets\": [");
        LocalTime now = LocalTime.now();
        for (String[] market : markets) {
            boolean holiday = market[1].equals("HOLIDAY");
            String open = !holiday && now.isBefore(LocalTime.parse(market[1], TIME)) ? "1" : "0";
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ", ")
                    .append("{\"name\": ").append(quote(market[0])).append(", \"result\": ").append(quote(market[3]))
                    .append(", \"open_time\": ").append(quote(market[1])).append(", \"close_time\": ").append(quote(market[2]))
                    .append(", \"open\": ").append(quote(open)).append(", \"betting\": ").append(quote(bettingOpen(market) ? "1" : "0")).append('}');
        }
        return json.append("]}").toString();
    }

    private String placeBet(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        String[] market = find(form.get("market"));
        String[] numbers = form.getOrDefault("numbers", "").split(",");
        String[] amounts = form.getOrDefault("amounts", "").split(",");
        String[] types = form.getOrDefault("types", "").split(",");
        int total = 0;
        for (String amount : amounts) {
            total += Integer.parseInt(amount);
        }
        String msg;
        boolean placed = false;
        if (market == null || !bettingOpen(market)) {
            msg = "Betting is closed for " + form.get("market");
        } else if (total > wallet(mobile)) {
            msg = "Insufficient balance";
        } else {
            List<String> placedBets = new ArrayList<>();
            for (int i = 0; i < numbers.length; i++) {
                placedBets.add(mobile + "|" + market[0] + "|" + form.get("game") + "|" + numbers[i] + "|" + amounts[i] + "|" + types[i]);
            }
            bets.addAll(placedBets);
            wallets.put(mobile, wallet(mobile) - total);
            placed = true;
            msg = numbers.length + " bids placed";
        }
        return "{\"success\": " + quote(placed ? "1" : "0") + ", \"msg\": " + quote(msg) + ", \"wallet\": " + quote(String.valueOf(wallet(mobile))) + "}";
    }

    private boolean bettingOpen(String[] market) {
        return !market[2].equals("HOLIDAY") && LocalTime.now().isBefore(LocalTime.parse(market[2], TIME));
    }

    private int wallet(String mobile) {
        return wallets.computeIfAbsent(mobile, m -> startingBalance);
    }

    private String[] find(String name) {
        for (String[] market : markets) {
            if (market[0].equals(name)) {
                return market;
            }
        }
        return null;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/backend/markets.txt");
        new MarketServer(port, data);
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }
}
