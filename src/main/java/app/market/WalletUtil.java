/*
 * Holds the mutable static base that every backend address in the app starts from. It reads the
 * wallet balance that the launcher and the bet submission store in preferences. It also provides
 * the one blocking HTTP call that both of those background threads use.
 */
package app.market;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The wallet balance kept in the "cuevasoft" preferences, and the backend's address.
 */
public final class WalletUtil {
    /** The backend's address, ending in "/". */
    public static String baseUrl = "http://localhost:8080/";

    /**
     * Returns the stored wallet string, or "0" when MainActivity has not saved one yet.
     */
    public static String getBalance(Context context) {
        return context.getSharedPreferences("cuevasoft", Context.MODE_PRIVATE).getString("wallet", "0");
    }

    /**
     * Parses the stored balance as an int, so a decimal or non-numeric wallet throws
     * NumberFormatException. A wallet of "500" with amount 120 gives "380", and a larger amount
     * gives a negative string.
     */
    public static String getBalanceAfter(Context context, int amount) {
        return String.valueOf(Integer.parseInt(getBalance(context)) - amount);
    }

    /**
     * True when the balance covers amount exactly or more; a balance of 100 with amount 100
     * passes.
     */
    public static boolean hasEnoughBalance(Context context, int amount) {
        return Integer.parseInt(getBalance(context)) >= amount;
    }

    /**
     * Calls the backend at baseUrl + path: a GET, or a POST of the form when form is not null.
     * Returns the body; a status other than 200 throws. Must not run on the main thread.
     */
    public static String request(String path, String form) throws IOException {
        // openConnection doesn't connect yet, so the timeouts and output mode below must be set
        // before the first write or getResponseCode.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                // With doOutput set, HttpURLConnection sends a POST. The form must already be
                // URL-encoded, as BetSubmitListener builds it.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode sends the request if it hasn't been sent. Any status but exactly
            // 200, including other 2xx codes, throws before the body is read.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The whole body is decoded at once, so a multibyte UTF-8 character split across two
            // buffer reads stays intact.
            return body.toString("UTF-8");
        } finally {
            // Runs after success, after an HTTP error and after an IOException alike.
            connection.disconnect();
        }
    }
}
