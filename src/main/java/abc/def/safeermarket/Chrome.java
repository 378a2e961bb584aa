/*
 * Hands the link saved in url.txt to whichever app handles a view intent, then finishes at once,
 * because this screen sets no content of its own.
 */
package abc.def.safeermarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the link saved in url.txt in the browser.
 */
public class Chrome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Website.readFile(this, "url.txt"))));
        finish();
    }
}
