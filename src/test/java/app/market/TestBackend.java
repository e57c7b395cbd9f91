/*
 * Starts a local MarketServer on a port the system picks and points the app's requests at it. It
 * also lets a test pump the Robolectric main looper until the app's background calls have produced
 * some visible result. Call start before the activity under test is built, because
 * WalletUtil.baseUrl is a static field that every later request reads.
 */
package app.market;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.MarketServer;

/** Starts the backend stand-in on a free port for a test and waits for the app's background calls. */
public final class TestBackend {

    /** Serves the given data file lines; with none, the stand-in's own data and files. */
    public static MarketServer start(String... dataLines) throws Exception {
        Path data = Path.of("stubs/server/backend/markets.txt");
        if (dataLines.length > 0) {
            // A fresh temp folder has no files folder beside markets.txt, so GET files/ requests
            // answer 404 for servers started with custom lines.
            data = Files.createTempDirectory("backend").resolve("markets.txt");
            Files.write(data, Arrays.asList(dataLines));
        }
        // Port 0 asks the system for any free port, and port() then reports the one actually
        // bound.
        MarketServer server = new MarketServer(0, data);
        WalletUtil.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the tasks that background work has posted to the main thread. The short
            // sleep gives that work time to finish between checks of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
