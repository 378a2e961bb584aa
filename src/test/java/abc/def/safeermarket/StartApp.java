/*
 * Walks the app screen by screen and prints what each one shows. In each round, run prints a
 * screen, applies the front pick if that screen offers it, and then opens the last in-app intent
 * the screen started, printing any links that leave the app. The walk stops when a screen starts
 * nothing inside the app. files and toasts remember what has already been printed, so each screen
 * adds only new toasts and changed files.
 */
package abc.def.safeermarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start (see README): runs the app as a user does, on the stand-in market server, and prints
 * what each screen shows. run follows the app from MainActivity, picking the spinner entries or
 * pressing the buttons given in -Dpick (separated by ';') as the screens show them; push delivers one push message
 * (-Dtitle, -Dbody, -Dimage) to NotifyService and prints the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Holds the last printed content of each private file, so showFiles prints only files this
     * screen created or changed.
     */
    final Map<String, String> files = new HashMap<>();
    /**
     * Index of the first toast not yet printed; getShownToasts keeps every toast of the run, so
     * this index only grows.
     */
    int toasts;

    @Test
    public void run() throws Exception {
        Host.serve();
        Deque<String> picks = new ArrayDeque<>();
        // Empty pieces are skipped; a missing property splits into one empty string, which gives
        // no picks.
        for (String pick : System.getProperty("pick", "").split(";")) {
            if (!pick.isEmpty()) picks.add(pick);
        }
        Activity screen = Host.start();
        while (screen != null) {
            show(screen);
            // Only the front pick is tried, and if this screen has no match it waits for a later
            // screen, so picks apply in the order given.
            if (!picks.isEmpty() && pick(screen.getWindow().getDecorView(), picks.peek())) {
                picks.poll();
            }
            Intent next = null;
            // This drains the whole queue: intents without a component leave the app and are only
            // printed, and among the in-app intents the last one started wins.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (started.getComponent() == null) {
                    System.out.println("opens outside the app: " + started.getAction() + " " + started.getDataString());
                } else {
                    next = started;
                }
            }
            // null ends the walk, as after Website, or after a screen that opens only outside
            // links.
            screen = next == null ? null : Host.open(next);
        }
        if (!picks.isEmpty()) System.out.println("-- not picked, no screen showed them: " + picks);
    }

    @Test
    public void push() throws Exception {
        Host.serve();
        Map<String, String> data = new HashMap<>();
        // The defaults match NotifyServiceTest's Website message.
        data.put("title", System.getProperty("title", "Website~Big sale~https://www.market-site.example/eflyer/panda~7"));
        data.put("body", System.getProperty("body", "Up to half off this week"));
        data.put("image", System.getProperty("image", "https://www.market-site.example/images/offer.png"));
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        System.out.println("== push message " + data);
        service.onMessageReceived(new RemoteMessage(data));
        for (Notification notification : shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()) {
            Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
            System.out.println("notification on channel " + notification.getChannelId() + ": "
                    + notification.extras.getString(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.getString(Notification.EXTRA_TEXT));
            System.out.println("  big picture: " + (picture == null ? "none" : picture.getWidth() + "x" + picture.getHeight()));
            System.out.println("  opens: " + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Files the service saved, such as url.txt, print after the notification.
        showFiles(service);
    }

    void show(Activity screen) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // The toast text is read through reflection from ShadowToast's text field.
        Field text = ShadowToast.class.getDeclaredField("text");
        text.setAccessible(true);
        // The loop resumes where the previous screen stopped, so each toast prints once.
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + text.get(Shadow.extract(shown.get(toasts))));
        }
        showViews(screen.getWindow().getDecorView());
        showFiles(screen);
    }

    void showViews(View view) {
        // The checks run in this order, and a view that matches one is not walked into; a Spinner
        // is also a ViewGroup, so its own children are never listed.
        if (view instanceof Spinner) {
            List<String> entries = Host.entries((Spinner) view);
            System.out.println("spinner, " + entries.size() + " entries:");
            // At most 8 entries print, and runs of spaces shrink to one so the padding doesn't
            // flood the output.
            for (String entry : entries.subList(0, Math.min(8, entries.size()))) {
                System.out.println("  " + entry.replaceAll(" +", " "));
            }
            if (entries.size() > 8) System.out.println("  ...");
        } else if (view instanceof WebView) {
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof Button) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap image = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.println("image: " + (image == null ? "none" : image.getWidth() + "x" + image.getHeight()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    void showFiles(Context context) {
        for (String file : context.fileList()) {
            String content = Website.readFile(context, file);
            // put returns the earlier content, or null for a file not seen yet, so new and changed
            // files print and unchanged ones do not.
            if (!content.equals(files.put(file, content))) {
                System.out.println("saved " + file + ": " + content);
            }
        }
    }

    /** Picks the first spinner entry that holds the wanted text, or presses the button that says it. */
    boolean pick(View view, String wanted) {
        // Spinner entries match when they contain the wanted text, and buttons when their whole
        // label matches ignoring case; the search goes depth first and stops at the first match.
        if (view instanceof Spinner) {
            for (String entry : Host.entries((Spinner) view)) {
                if (entry.contains(wanted)) {
                    System.out.println("-- picks " + entry.replaceAll(" +", " "));
                    // The exact entry text is passed, so Host.pick's indexOf finds it.
                    Host.pick((Spinner) view, entry);
                    return true;
                }
            }
        } else if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(wanted)) {
            System.out.println("-- presses " + wanted);
            view.performClick();
            // idle lets the work the click posted run before the started intents are read.
            Host.idle();
            return true;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pick(((ViewGroup) view).getChildAt(i), wanted)) return true;
            }
        }
        return false;
    }
}
