/*
 * NotifyService turns incoming push data messages into high-priority notifications with a large
 * downloaded picture. The title field packs four "~"-separated parts: target activity, visible
 * title, link and numeric id. A "Website" target first saves the link to url.txt and opens Website
 * on tap; any other target opens MainActivity. The id string is used both as the channel id and
 * name and as the notification id. The parsed parts live in static fields that each message
 * overwrites.
 */
package abc.def.safeermarket;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NotifyService extends FirebaseMessagingService {

    static final int READ_BLOCK_SIZE = 2000;
    /**
     * Shared by every message, so each one replaces the values of the previous one.
     */
    static int randomInt;
    static String notActivity, notTitle, notLink, randonSt;

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only the data payload is read. A missing "title" makes title.split throw, and no
        // notification is posted.
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String message = data.get("body");
        String pic = data.get("image");

        // The title carries activity~title~link~id
        String[] splitTitle = title.split("~");
        // For example, "Website~Hello~x~7" gives target Website, title Hello, link x and id "7".
        // Fewer than four parts throws here.
        notActivity = splitTitle[0];
        notTitle = splitTitle[1];
        notLink = splitTitle[2];
        randonSt = splitTitle[3];

        // The fourth part must be a decimal int. Otherwise parseInt throws, and no notification is
        // posted.
        randomInt = Integer.parseInt(randonSt);



        Intent intent;
        // Website notifications store their link for the Website activity, all others open MainActivity
        if(notActivity.equals("Website"))
        {

            // mainTask writes this same file, so whichever runs last decides the link stored
            // there.
            try {
                FileOutputStream newfile = openFileOutput("url.txt", Context.MODE_PRIVATE);
                OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                newfli.write(notLink);
                newfli.close();
            }
            catch (Exception e)
            {e.printStackTrace();}
            intent = new Intent(getApplicationContext(), Website.class);
        }
        else
        {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }
        // The PendingIntent uses request code 0 and no extras, so taps only reach the chosen
        // activity. FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(NotifyService.this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes att = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            // Channels exist from API 26 on. The id string doubles as the channel name, so each id
            // gets its own channel.
            NotificationChannel notificationChannel = new NotificationChannel(randonSt, randonSt,NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }
        //Download the image for the big picture style
        Bitmap bitmap = getBitmapfromUrl(pic);

        // On API 26 and above, sound is controlled by the channel, and this setting applies only
        // below that level.
        Uri sounduri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            // Both branches build the same notification, so the "Test" target only changes which
            // activity the tap opens, through the intent chosen above.
            if(notActivity.equals("Test"))
            {

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(getApplicationContext(), randonSt)
                                .setContentTitle(notTitle)
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.round)
                                .setSound(sounduri)
                                .setContentText(message)
                                .setContentIntent(pendingIntent)
                                .setWhen(System.currentTimeMillis())
                                .setLargeIcon(((BitmapDrawable)getDrawable(R.drawable.round2)).getBitmap())
                                .setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(bitmap));

                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    manager.notify(randomInt, notificationBuilder.build());

            }
            else {
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(getApplicationContext(), randonSt)
                            .setContentTitle(notTitle)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.round)
                            .setSound(sounduri)
                            .setContentText(message)
                            .setContentIntent(pendingIntent)
                            .setWhen(System.currentTimeMillis())
                            .setLargeIcon(((BitmapDrawable)getDrawable(R.drawable.round2)).getBitmap())
                            .setStyle(new NotificationCompat.BigPictureStyle().setSummaryText(message).bigPicture(bitmap));

                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                // Posting with the parsed id replaces any shown notification that has the same id.
                manager.notify(randomInt, notificationBuilder.build());

        }


    }

    /**
     * Downloads and decodes the picture on the calling thread, blocking until done. It returns
     * null on any exception, for example when the "image" value is missing or is not a valid URL.
     */
    public  Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the data is not a decodable image.
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
