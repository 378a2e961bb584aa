/*
 * Checks how NotifyService turns a push message into a notification. The title packs four
 * '~'-separated parts. When the first part is Website, the link is saved to url.txt and a tap
 * opens Website; any other first part opens MainActivity and leaves url.txt untouched. The picture
 * comes from the image link, which the market server holds, so serve runs first.
 */
package abc.def.safeermarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    /**
     * Builds the data map that a message carries and delivers it. It returns the notification
     * posted with id 7, the number that both test titles end with.
     */
    static Notification push(NotifyService service, String title) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", "Up to half off this week");
        data.put("image", "https://www.market-site.example/images/offer.png");
        service.onMessageReceived(new RemoteMessage(data));
        // This is null if no notification with that id was posted.
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(7);
    }

    static String target(Notification notification) {
        // This gives the class name of the screen that tapping the notification opens.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aWebsiteMessageSavesItsLinkAndOpensWebsite() throws Exception {
        Host.serve();
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();

        // The parts are the screen (Website), the title (Big sale), the link, and 7, which the
        // notification uses as its channel id.
        Notification notification = push(service, "Website~Big sale~https://www.market-site.example/eflyer/panda~7");

        assertEquals("https://www.market-site.example/eflyer/panda", Website.readFile(service, "url.txt"));
        assertEquals(Website.class.getName(), target(notification));
        assertEquals("7", notification.getChannelId());
        assertEquals("Big sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Up to half off this week", notification.extras.getString(Notification.EXTRA_TEXT));
        // the blue 120x60 offer image that the server holds
        Bitmap picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(120, picture.getWidth());
        assertEquals(0xFF1565C0, picture.getPixel(5, 5));
    }

    @Test
    public void anyOtherMessageOpensMainActivity() throws Exception {
        Host.serve();
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();

        Notification notification = push(service, "Main~New stores~https://www.market-site.example/offers/~7");

        assertEquals(MainActivity.class.getName(), target(notification));
        // url.txt was never written, so readFile finds no file.
        assertEquals("", Website.readFile(service, "url.txt"));
    }
}
