/*
 * Checks MyStore's two spinners end to end. Picking a country rewrites locality.txt and
 * storesredirect.txt and syncs again. Picking a store saves its name to offerid.txt and leads
 * through LoadStore to Website. The remaining tests show that a failed sync keeps the old
 * stores.txt, and that a stores.txt longer than one read pass still lists every record.
 */
package abc.def.safeermarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyStoreTest {

    /**
     * The padding between an entry's link and its ~name~; the tests build entry text with exactly
     * 73 spaces to match the spinner.
     */
    static final String SPACES = " ".repeat(73);

    @Test
    public void pickingACountryBringsItsStoresAndFlag() throws Exception {
        MyStore store = Host.storeScreen();

        // The entry matches locality.txt's code:name form, and picking it rewrites that file.
        Host.pick(store.findViewById(R.id.textWhereAreWe), "SA:Saudi Arabia");

        assertEquals("SA:Saudi Arabia", Website.readFile(store, "locality.txt"));
        assertEquals("https://market-site.example/_locals.php?pageid=stores&app=storecy&bycountry=sa",
                Website.readFile(store, "storesredirect.txt"));
        // The pick starts Sync, and Sync's result opens a new MyStore for SA.
        Activity saudi = Host.follow(Host.follow(store));
        assertEquals(Arrays.asList("Select Store حدد متجرك",
                "Hypermarket (https://www.market-site.example/eflyer/panda)" + SPACES + "~Panda~",
                "Supermarket (https://www.market-site.example/eflyer/othaim)" + SPACES + "~Othaim~"),
                Host.entries(saudi.findViewById(R.id.textGoing)));
        assertEquals("Saudi Arabia تغيير الدولة", Host.entries(saudi.findViewById(R.id.textWhereAreWe)).get(0));
        BitmapDrawable flag = (BitmapDrawable) ((ImageView) saudi.findViewById(R.id.myflag)).getDrawable();
        // The width differs from EG's 40, which shows the flag was replaced.
        assertEquals(48, flag.getBitmap().getWidth());
    }

    @Test
    public void pickingAStoreShowsThatStoresLink() throws Exception {
        MyStore store = Host.storeScreen();

        Host.pick(store.findViewById(R.id.textGoing),
                "Hypermarket (https://www.market-site.example/eflyer/hyperone)" + SPACES + "~HyperOne~");

        // offerid.txt gets the name between the '~' marks, and the country stays EG.
        assertEquals("HyperOne", Website.readFile(store, "offerid.txt"));
        assertEquals("EG:Egypt", Website.readFile(store, "locality.txt"));
        Activity loadStore = Host.follow(store);
        assertEquals(LoadStore.class, loadStore.getClass());
        Activity website = Host.follow(loadStore);
        assertEquals("https://www.market-site.example/eflyer/hyperone",
                shadowOf((WebView) website.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aFailedSyncKeepsTheStoresSavedBefore() throws Exception {
        MyStore store = Host.storeScreen();
        String saved = Website.readFile(store, "stores.txt");
        // With the server stopped, the next download fails.
        Host.server.stop();

        // Opening Sync by hand repeats the download; after the failure it still opens MyStore on
        // the old file.
        Activity again = Host.follow(Host.open(new Intent(store, Sync.class)));

        assertEquals(saved, Website.readFile(again, "stores.txt"));
        // 4 entries: the prompt plus the three Egyptian stores.
        assertEquals(4, Host.entries(again.findViewById(R.id.textGoing)).size());
    }

    @Test
    public void aStoresFileLongerThanOneReadPassIsReadWhole() throws Exception {
        MyStore store = Host.storeScreen();
        // the first read pass of 100000 chars ends inside the second record's link
        try (Writer writer = new OutputStreamWriter(store.openFileOutput("stores.txt", Context.MODE_PRIVATE))) {
            // The second link is padded with 100000 '1's, so the Othaim name lies past the first
            // pass and is lost if only one pass is read.
            writer.write("Hypermarket@https://www.market-site.example/eflyer/panda@Panda@SA01%Supermarket@"
                    + "https://www.market-site.example/eflyer/othaim?week=" + "1".repeat(100000) + "@Othaim@SA02");
        }

        List<String> entries = Host.entries(Host.open(new Intent(store, MyStore.class)).findViewById(R.id.textGoing));

        // 3 entries: the prompt plus both records, and the last ends with the name that comes
        // after the long link.
        assertEquals(3, entries.size());
        assertTrue(entries.get(2).endsWith("~Othaim~"));
    }
}
