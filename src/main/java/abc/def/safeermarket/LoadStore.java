/*
 * Turns the store picked in MyStore into a page on screen. It reads the name from offerid.txt and
 * scans the records of stores.txt for one whose third '@' field equals that name. It writes that
 * record's second field to url.txt and always hands over to Website, which loads url.txt. When no
 * record matches, url.txt keeps whatever it held before.
 */
package abc.def.safeermarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Finds the store picked in MyStore (its name in offerid.txt) among the records of stores.txt,
 * saves that store's link as url.txt and shows it in Website.
 */
public class LoadStore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String offerid = Website.readFile(this, "offerid.txt");
        // stores are separated by '%', each one holds flag@link@name@code
        for (String store : Website.readFile(this, "stores.txt").split("%"))
        {
            String[] storeParts = store.split("@");
            // The length check skips records with fewer than three fields, such as the empty piece
            // after a trailing '%'. Every match rewrites url.txt in MODE_PRIVATE, so if two
            // records share a name, the last one wins.
            if (storeParts.length > 2 && storeParts[2].equals(offerid))
            {
                try {
                    FileOutputStream newfile = openFileOutput("url.txt", Context.MODE_PRIVATE);
                    OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                    newfli.write(storeParts[1]);
                    newfli.close();
                }
                catch (Exception e)
                {e.printStackTrace();}
            }
        }

        // This runs whether or not a record matched, so Website may show an older link.
        startActivity(new Intent(LoadStore.this, Website.class));
        finish();
    }
}
