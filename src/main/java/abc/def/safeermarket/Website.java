/*
 * Shows url.txt inside the app and provides readFile, the shared helper that every screen uses to
 * read the small private text files through which the screens pass links, choices and settings to
 * one another.
 */
package abc.def.safeermarket;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Shows the link saved in url.txt (by MainActivity, LoadStore or a push message) in a WebView.
 */
public class Website extends AppCompatActivity {

    /**
     * This many chars are read per pass, so longer files take several passes; for example, 4500
     * chars are read as 2000, 2000 and 500.
     */
    static final int READ_BLOCK_SIZE = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website);

        WebView webView = findViewById(R.id.webview);
        // With a plain WebViewClient, links tapped in the page load in this same WebView instead
        // of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(readFile(this, "url.txt"));
    }

    /**
     * Reads one of the app's private files whole. A missing or unreadable file is logged and
     * gives "".
     */
    static String readFile(Context context, String name)
    {
        // Because the text is built up here, a read that fails partway returns what was read
        // before the failure.
        String dataRead = "";
        try
        {
            FileInputStream fileInputStream = context.openFileInput(name);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            int counter;
            // The loop ends when read returns -1 at the end of the file.
            while((counter = inputStreamReader.read(inputBuffer))>0)
            {
                dataRead += String.copyValueOf(inputBuffer, 0, counter);
            }
            inputStreamReader.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dataRead;
    }
}
