/*
 * Drives the app under Robolectric for the tests and StartApp. serve must run first: it restarts
 * the market server with a fresh settings directory and makes AsyncTask work run inline. start
 * launches MainActivity and fires its network callbacks. open and follow build each next screen
 * from the intent the previous one started and drain the main looper, so each call moves the app
 * one screen on. server and apps are static, so each serve replaces what an earlier one set up.
 */
package abc.def.safeermarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import market.MarketServer;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's part under Robolectric, for the tests and the start: the market server on the
 * shipped data, the network announcement, and the screens that the app opens.
 */
class Host {

    /**
     * This field is kept so the next serve can stop the old server, and so tests can stop it to
     * make the host unreachable.
     */
    static MarketServer server;
    /**
     * This directory holds only the app's settings file, and a test may delete that file so the
     * server no longer knows the app.
     */
    static File apps;

    /** Serves the shipped data, with the app's settings changed by "key=value" pairs. */
    static void serve(String... changes) throws IOException {
        if (server != null) {
            server.stop();
        }
        Properties settings = MarketServer.settings(new File(MarketServer.DATA, "apps/abc.def.safeermarket.properties"));
        for (String change : changes) {
            String[] keyValue = change.split("=", 2);
            settings.setProperty(keyValue[0], keyValue[1]);
        }
        // A new directory for each call, so settings changed by an earlier serve do not carry
        // over.
        apps = Files.createTempDirectory("apps").toFile();
        apps.deleteOnExit();
        File settingsFile = new File(apps, "abc.def.safeermarket.properties");
        settingsFile.deleteOnExit();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(settingsFile), StandardCharsets.UTF_8)) {
            settings.store(writer, null);
        }
        server = new MarketServer(apps, new File(MarketServer.DATA, "stores.txt"), new File(MarketServer.DATA, "files"));
        MarketServer.route();
        // AsyncTask work runs where it is started; its results arrive with idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Launches MainActivity and announces the network, as the device would. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
        // The callbacks are copied into a new list because the app unregisters them when the
        // network arrives (the test expects none left), which would change the list during the
        // loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivityManager).getNetworkCallbacks())) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        idle();
        return activity;
    }

    /** Opens one of the app's screens as the system does for the given intent. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The screen class comes from the intent's component, so an intent without one, such as a
        // browser view intent, fails here with a NullPointerException.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the next screen that the given one started. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes and returns the oldest queued intent, so each follow
        // consumes one.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the app on the shipped data and follows it through Sync to the store screen. */
    static MyStore storeScreen() throws Exception {
        serve();
        // MainActivity's first intent opens Sync, and Sync's intent opens MyStore.
        return (MyStore) follow(follow(start()));
    }

    /** Picks the given spinner entry, as a user does. */
    static void pick(Spinner spinner, String text) {
        // The text must equal an entry exactly, since indexOf gives -1 otherwise; idle then lets
        // the selection listener's work run.
        spinner.setSelection(entries(spinner).indexOf(text), false);
        idle();
    }

    /**
     * Each item's toString is returned, padding spaces included, which is why the tests build
     * entry text with MyStoreTest.SPACES.
     */
    static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add(spinner.getItemAtPosition(i).toString());
        }
        return entries;
    }

    static void idle() {
        // This runs every main-looper task that is due now without moving the clock, so delayed
        // tasks such as a 5-second retry need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
