/*
 * Runs the store download off the main thread. onCreate starts DownloadStores with the link in
 * storesredirect.txt and then returns. doInBackground fetches the whole body or gives null on any
 * failure. onPostExecute then runs back on the main thread: it saves the body as stores.txt only
 * if one arrived, and in either case opens MyStore and finishes this screen, which shows nothing
 * itself.
 */
package abc.def.safeermarket;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the stores of the current country (the link in storesredirect.txt) into stores.txt,
 * then opens MyStore. A failed download is only logged, and MyStore shows the stores saved before.
 */
public class Sync extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new DownloadStores().execute(Website.readFile(this, "storesredirect.txt"));
    }

    private class DownloadStores extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Each limit is 12 seconds, so an unreachable server holds up the sync for about
                // that long before the catch returns null.
                httpURLConnection.setReadTimeout(12000);
                httpURLConnection.setConnectTimeout(12000);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // readLine drops the line breaks, so a body of several lines is joined into one
                // string; the record separators '%' and '@' survive, but newlines do not.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
                return stringBuilder.toString();
            } catch (Exception e) {
                Log.e("Error Message", "Stores not downloaded: " + e);
                // A failure gives null, not an empty string, so onPostExecute can tell it from an
                // empty answer that did arrive; an empty answer would still overwrite stores.txt.
                return null;
            }
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    FileOutputStream newfile = openFileOutput("stores.txt", Context.MODE_PRIVATE);
                    OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                    newfli.write(result);
                    newfli.close();
                }
                catch (Exception e)
                {e.printStackTrace();}
            }
            // This runs after the write or after skipping it, so MyStore always opens.
            startActivity(new Intent(Sync.this, MyStore.class));
            finish();
        }
    }
}
