/*
 * Checks how MainActivity starts, against the market server. It covers the private files saved
 * from the server's answer and the screen or outside link that each platlocality value leads to.
 * It also covers the update prompt for a changed version or an unknown app, the retry when the
 * server is unreachable, and the contact button. Each test calls Host.serve first, with key=value
 * changes, so the answer differs from test to test.
 */
package abc.def.safeermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The redirect from the shipped settings; MainActivity saves it as redirect.txt and also as
     * the first url.txt.
     */
    static final String REDIRECT = "https://www.market-site.example/offers/";

    /**
     * Consumes the next started intent and checks that it is a view intent for link, the form used
     * for browser and store pages.
     */
    static void assertOpens(String link, Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    /** The update prompt, then the given store page in place of the app. */
    static void assertAsksForUpdate(String storePage, MainActivity main) {
        // Only the prompt's opening words are fixed, through startsWith.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("New Version Available"));
        assertOpens(storePage, main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startSavesTheAnswerAndRoutesAndroidToTheStoresOfTheCountry() throws Exception {
        Host.serve();
        MainActivity main = Host.start();

        assertEquals("abc.def.safeermarket", Website.readFile(main, "userID.txt"));
        assertEquals("https://play.google.com/store/apps/details?id=abc.def.safeermarket", Website.readFile(main, "play.txt"));
        assertEquals("https://api.whatsapp.com/send?phone=201000000000", Website.readFile(main, "whatsapp.txt"));
        assertEquals(REDIRECT, Website.readFile(main, "redirect.txt"));
        // locality.txt holds code and name, here EG:Egypt; the lowercase code, eg, ends up in
        // storesredirect.txt's bycountry and in mycountry.txt.
        assertEquals("EG:Egypt", Website.readFile(main, "locality.txt"));
        assertEquals("https://market-site.example/_locals.php?pageid=stores&app=storecy&bycountry=eg",
                Website.readFile(main, "storesredirect.txt"));
        assertEquals("android", Website.readFile(main, "platlocality.txt"));
        assertEquals("stores", Website.readFile(main, "platshow.txt"));
        assertEquals("eg", Website.readFile(main, "mycountry.txt"));
        assertEquals("none", Website.readFile(main, "tapdaq.txt"));
        assertEquals("www.market-site.example", Website.readFile(main, "mainweb.txt"));
        assertEquals("main", Website.readFile(main, "launcher.txt"));
        // Website and Chrome load this first url.txt on their routes.
        assertEquals(REDIRECT, Website.readFile(main, "url.txt"));
        // a later network announcement starts no second request
        assertTrue(shadowOf(main.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());

        // With platlocality android, the app goes from MainActivity to Sync, then to MyStore.
        Activity sync = Host.follow(main);
        assertEquals(Sync.class, sync.getClass());
        Activity store = Host.follow(sync);
        // The first entry is the prompt; each store shows its category and link, then the padding,
        // then its name between '~' marks.
        assertEquals(Arrays.asList("Select Store حدد متجرك",
                "Hypermarket (https://www.market-site.example/eflyer/carrefour-eg)" + MyStoreTest.SPACES + "~Carrefour~",
                "Hypermarket (https://www.market-site.example/eflyer/hyperone)" + MyStoreTest.SPACES + "~HyperOne~",
                "Electronics (https://www.market-site.example/eflyer/btech)" + MyStoreTest.SPACES + "~B.TECH~"),
                Host.entries(store.findViewById(R.id.textGoing)));
        // The country spinner's first entry is the country name from locality.txt followed by the
        // change-country label.
        assertEquals("Egypt تغيير الدولة", Host.entries(store.findViewById(R.id.textWhereAreWe)).get(0));
        // the red 40x30 flag that the server holds for eg
        BitmapDrawable flag = (BitmapDrawable) ((ImageView) store.findViewById(R.id.myflag)).getDrawable();
        assertEquals(40, flag.getBitmap().getWidth());
        assertEquals(0xFFCE1126, flag.getBitmap().getPixel(3, 3));
    }

    @Test
    public void webviewShowsTheRedirectInWebsite() throws Exception {
        // The webview value skips Sync and goes straight to Website.
        Host.serve("platlocality=webview");

        Activity website = Host.follow(Host.start());

        assertEquals(REDIRECT, shadowOf((WebView) website.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void webOpensTheMainWebsiteInTheBrowser() throws Exception {
        Host.serve("platlocality=web");

        // The web value shows an error toast, opens the main site (the host saved in mainweb.txt)
        // outside the app, and finishes.
        MainActivity main = Host.start();

        assertTrue(ShadowToast.showedToast("عفوا هناك خطأ! تحقق من العروض على موقع شركائنا."));
        assertOpens("https://www.market-site.example/", main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void chromeOpensTheRedirectInTheBrowser() throws Exception {
        Host.serve("platlocality=chrome");

        // The chrome value passes through Chrome, which sends REDIRECT to the browser and
        // finishes.
        Activity chrome = Host.follow(Host.start());

        assertEquals(Chrome.class, chrome.getClass());
        assertOpens(REDIRECT, chrome);
        assertTrue(chrome.isFinishing());
    }

    @Test
    public void anotherVersionOpensThePlayLink() throws Exception {
        // A version other than the app's triggers the prompt, and the store page opened is the
        // play link from this answer.
        Host.serve("appversion=2.0", "play=https://play.google.com/store/apps/details?id=abc.def.new");

        MainActivity main = Host.start();

        assertAsksForUpdate("https://play.google.com/store/apps/details?id=abc.def.new", main);
    }

    @Test
    public void unknownAppGetsTheUpdatePromptAndItsStorePage() throws Exception {
        Host.serve();
        // Without its settings file the server does not know the app, and the prompt then opens
        // the app's own store page.
        new File(Host.apps, "abc.def.safeermarket.properties").delete();

        MainActivity main = Host.start();

        assertAsksForUpdate("https://play.google.com/store/apps/details?id=abc.def.safeermarket", main);
    }

    @Test
    public void anUnreachableServerIsTriedAgainInsteadOfAskingForUpdate() throws Exception {
        Host.serve();
        Host.server.stop();

        MainActivity main = Host.start();

        // The first request failed: a retry toast shows, nothing is started, and MainActivity
        // stays open.
        assertEquals("Internet slow, retrying in 5 seconds!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // A new server plus 5 seconds on the clock lets the delayed retry reach the server and
        // route to Sync.
        Host.serve();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Sync.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorLauncherTriesTheInterstitialThenRoutes() throws Exception {
        Host.serve("launcher=error");

        MainActivity main = Host.start();

        // With the error launcher, the start still ends at Sync.
        assertEquals(Sync.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactOpensTheSavedWhatsappLinkOrTheFixedOne() throws Exception {
        Host.serve();
        MainActivity main = Host.start();
        // This drops the Sync intent left from start, so assertOpens sees the intent from the
        // click.
        shadowOf(main).clearNextStartedActivities();

        // The contact view is found by position, as the first child of the layout root, so
        // reordering that layout breaks this lookup.
        View contact = ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

        contact.performClick();
        assertOpens("https://api.whatsapp.com/send?phone=201000000000", main);

        // Without whatsapp.txt, the click falls back to a fixed link.
        main.deleteFile("whatsapp.txt");
        contact.performClick();
        assertOpens("https://api.whatsapp.com/send?phone=000000000000text=&source=&data=", main);
    }
}
