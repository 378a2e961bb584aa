/*
 * On launch, MainActivity writes the package name to a private file and reads it back with the
 * version code. It subscribes the device to a push topic named after the package, then posts those
 * two values to a startup endpoint once a network is available. The one-line reply is split on "~"
 * and "@" into many String fields, and each value is also saved to its own private file for later
 * screens. Depending on the launcher value, an interstitial ad may be shown first; either way
 * mainTask decides between a store update prompt and one of several target screens.
 */
package abc.def.safeermarket;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity{

    /**
     * postRequest appends appid to this base, so the query always carries the current package
     * name.
     */
    String appstartupURL="https://offers.example/_start.php?appid=";

    /**
     * Of these, onPostExecute assigns appversion, tapdaq, links, variables, locality,
     * platlocality, platshow, mycountry, mainweb and launcher, and readUser assigns reademail and
     * readpassword. FinalDataParse sets Result.
     */
    String appversion, tapdaq, links, variables, reademail, readpassword, Result, locality, localityredirect,
            platlocality, platshow, mycountry, interstitialWebsite, bannerWebsite, interstitialNotify, mainweb, launcher, platred;

    /**
     * Filled from the "@"-separated links part of the reply. They keep their previous values (null
     * on first use) if that part is too short.
     */
    String play, whatsapp, redirect, storesredirect;

    String packagewithdot, appid;

    /**
     * Holds whatever postRequest returned on the background thread, which may be null.
     */
    String finalResult;
    /**
     * Keeps the last reply line or the "Error: MA285" marker between calls, because the field
     * outlives each request.
     */
    String FinalHttpData = "";
    String ads;
    /**
     * One shared map is reused by every request. Repeated calls overwrite the same two keys, so
     * the body always carries exactly "email" and "password".
     */
    HashMap<String, String> hashMap = new HashMap<>();
    LoginParseClass loginParseClass = new LoginParseClass();
    URL url;
    OutputStream outputStream;
    BufferedWriter bufferedWriter;
    BufferedReader bufferedReader;
    /**
     * Reused by FinalDataParse, which clears it before each build.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Sizes the char buffer contact uses to read the stored chat link.
     */
    static final int READ_BLOCK_SIZE = 50000;



    //Interstitial Ads
    private InterstitialAd mInterstitialAd;




    /**
     * The order matters: appid must be set first, because readUser writes it, subscribeTopic uses
     * it as the topic, and the request started from getStartup appends it to the URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        //Get packageName
        appid = getPackageName();
        //We Call this method to write and read back our user ID file
        readUser();

        //Subscribe this device to notifications for this package
        subscribeTopic();
        //I USED CONNECTIVITY NETWORK CALLBACK IN API 21 AND ABOVE AND IN BELOW API 21, I USED CONNECTIVITY MANAGER
        getStartup();
        //A thread policy that permits all lets the network run on the main thread
        allowNetworkOnMainThread();

    }


    /**
     * permitAll turns off all StrictMode checks for the calling thread, so main-thread disk and
     * network calls are not reported.
     */
    private void allowNetworkOnMainThread()
    {
        //To allow network on MAIN THREAD
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Starts the startup request once a network is seen. On API 21 and above this uses a callback;
     * below that it uses a single check plus a delayed restart.
     */
    private void getStartup() {
        //Here we determine and check if there is internet with both Connectivity Manager and Network Connectivity
        //Manager
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // The default request matches any network. The callback unregisters itself in
            // onAvailable, so only the first available network triggers LoginFunction, and later
            // network changes start no further requests.
            connectivityManager.registerNetworkCallback(builder.build(), new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    connectivityManager.unregisterNetworkCallback(this);
                    LoginFunction(reademail, readpassword);
                }
            });
        }
        else
        {
            // A one-time check of the active network. If there is none, the else branch schedules
            // a full restart instead of a listener.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetworkInfo !=null && activeNetworkInfo.isConnected())
            {
                LoginFunction(reademail, readpassword);
            }
            else
            {
                Toast.makeText(MainActivity.this, "Internet slow, retrying in 5 seconds!", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh MainActivity is started and this one finished, so onCreate runs
                        // the whole sequence again and only one copy stays on the back stack.
                        Intent i = new Intent(MainActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                }, 5000);

            }
        }
    }

    /**
     * Every install of this package joins the same topic, which is how pushes reach NotifyService.
     * The success listener does nothing, and no failure listener is attached.
     */
    private void subscribeTopic() {
        //We are subscribing with our packagename
        FirebaseMessaging.getInstance().subscribeToTopic(appid)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                    }
                });
    }

    /**
     * Overwrites userID.txt with appid, then reads it straight back. After a successful write,
     * reademail ends up as the package name and readpassword as the versionCode in decimal, for
     * example "7". If the file is missing, both become "empty". If the file is empty, the loop
     * never runs and both stay null.
     */
    private void readUser() {
        try {
            FileOutputStream newfile = openFileOutput("userID.txt", Context.MODE_PRIVATE);
            OutputStreamWriter newfli = new OutputStreamWriter(newfile);
            newfli.write(appid);
            newfli.close();
        }
        catch (Exception e)
        { e.printStackTrace();}

        try
        {
            FileInputStream fileInputStream = openFileInput("userID.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[2000];
            String dataRead = "";
            int counter;
            // Reads up to 2000 chars per pass and appends them. Both fields are reassigned on each
            // pass, so after the last pass reademail holds the whole file text.
            while((counter = inputStreamReader.read(inputBuffer))>0)
            {
                dataRead += String.copyValueOf(inputBuffer, 0, counter);
                PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int versionNumber = pinfo.versionCode;
                reademail = dataRead;
                readpassword = Integer.toString(versionNumber);
            }
            inputStreamReader.close();

        }
        catch (FileNotFoundException e)
        {
            reademail = "empty";
            readpassword = "empty";
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It reads the chat link saved from the
     * startup reply in whatsapp.txt, opens it with ACTION_VIEW and finishes this screen.
     */
    public void contact(View view)
    {
        try
        {
            FileInputStream fileInputStream = openFileInput("whatsapp.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            char[] inputBuffer = new char[READ_BLOCK_SIZE];
            String dataRead = "";
            int counter;
            while((counter = inputStreamReader.read(inputBuffer))>0)
            {
                dataRead += String.copyValueOf(inputBuffer, 0, counter);

                // The link is opened as soon as the first chunk is read, and the buffer of
                // READ_BLOCK_SIZE chars leaves room for a long link in one read.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataRead)));
                finish();


            }
            inputStreamReader.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure, including a missing whatsapp.txt before the first successful startup
            // reply, falls back to this fixed chat link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=000000000000text=&source=&data=")));
            finish();
        }
    }


    /**
     * Sends the two values on an AsyncTask. The request runs off the main thread, and the reply is
     * handled in onPostExecute on the main thread, where all parsing and navigation happen.
     */
    public void LoginFunction(String email, String password){


        class LoginFunctionClass extends AsyncTask<String,Void,String> {

            @Override
            protected void onPreExecute() {

                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    super.onPostExecute(result);

                    // A null result only comes from an exception inside postRequest, such as a
                    // timeout. It also comes from a 200 reply with an empty body, because readLine
                    // then returns null. A non-200 status does not reach this branch, since
                    // postRequest turns it into a marker string.
                    if(result == null)
                    {
                        // The server was not reached: try again, as when there is no network
                        Toast.makeText(MainActivity.this, "Internet slow, retrying in 5 seconds!", Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The retry reuses the current reademail and readpassword, so each
                                // attempt sends the same values as the first.
                                LoginFunction(reademail, readpassword);
                            }
                        }, 5000);
                        return;
                    }


                    // The expected layout is appversion~tapdaq~links~variables. For example,
                    // "Error: MA285" has no "~", so sep has one element and sep[1] throws. The
                    // outer catch then shows the update prompt and opens the store page.
                    String[] sep = result.split("~");
                    appversion = sep[0];
                    tapdaq = sep[1];
                    links = sep[2];
                    variables = sep[3];
                    try
                    {
                        // The links part must hold five "@"-separated values in the order play,
                        // whatsapp, redirect, locality, storesredirect. A shorter part throws
                        // partway through, keeping the values assigned so far, and the exception
                        // is only logged.
                        String[] linkssep = links.split("@");
                        play =linkssep[0];
                        whatsapp =linkssep[1];
                        redirect =linkssep[2];
                        locality =linkssep[3];
                        storesredirect =linkssep[4];
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    try
                    {
                        // The variables part is read the same way, in the order platlocality,
                        // platshow, mycountry, mainweb, launcher. A short part leaves launcher
                        // unset, which later makes launcher.equals throw into the outer catch.
                        String[] VRestsep = variables.split("@");
                        platlocality = VRestsep[0];
                        platshow = VRestsep[1];
                        mycountry = VRestsep[2];
                        mainweb = VRestsep[3];
                        launcher = VRestsep[4];
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Each value goes to its own file, under its own try, so a failed write for
                    // one value does not stop the others from being saved.
                    try {
                        FileOutputStream newfile = openFileOutput("play.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(play);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                    try {
                        FileOutputStream newfile = openFileOutput("whatsapp.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(whatsapp);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                    try {
                        FileOutputStream newfile = openFileOutput("redirect.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(redirect);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                    try {
                        FileOutputStream newfile = openFileOutput("locality.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(locality);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                    try {
                        FileOutputStream newfile = openFileOutput("storesredirect.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(storesredirect);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}

                    //Add variables
                    try {
                        FileOutputStream newfile = openFileOutput("platlocality.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(platlocality);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}


                    try {
                        FileOutputStream newfile = openFileOutput("platshow.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(platshow);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}

                    try {
                        FileOutputStream newfile = openFileOutput("mycountry.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(mycountry);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}

                    try {
                        FileOutputStream newfile = openFileOutput("tapdaq.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(tapdaq);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}

                    try
                    {
                        FileOutputStream newfile = openFileOutput("mainweb.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(mainweb);
                        newfli.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        FileOutputStream newfile = openFileOutput("launcher.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(launcher);
                        newfli.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // An exact "error" value shows an interstitial before continuing. Any other
                    // value goes straight to mainTask.
                    if(launcher.equals("error"))
                    {
                        startAdmob();
                    }
                    else
                    {
                        mainTask();
                    }

                }
                catch (Exception e)
                {
                    // Any failure while parsing or dispatching ends here. It shows the bilingual
                    // update message, opens this package's store listing and closes the screen.
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "New Version Available: Update your app now  \n " +
                            "يتوفر إصدار جديد: قم بتحديث تطبيقك الآن", Toast.LENGTH_LONG).show();
                    Intent marketintent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                    startActivity(marketintent);
                    finish();


                }
            }

            /**
             * Runs on a background thread. params[0] and params[1] are the email and password
             * given to execute, stored in the shared map before posting.
             */
            @Override
            protected String doInBackground(String... params) {

                hashMap.put("email",params[0]);

                hashMap.put("password",params[1]);

                finalResult = loginParseClass.postRequest(hashMap);

                return finalResult;
            }
        }

        // An AsyncTask instance can execute only once, so each call, including each retry, creates
        // a new task.
        LoginFunctionClass loginFunctionClass = new LoginFunctionClass();

        loginFunctionClass.execute(email,password);
    }

    /**
     * An inner, non-static class, so it reads appid and appstartupURL and writes the activity's
     * url, stream, reader, builder and result fields directly.
     */
    public class LoginParseClass{


        /**
         * Returns the first line of the body on HTTP 200, "Error: MA285" for any other status, and
         * null if any step throws. The connect and read timeouts are 12 seconds each.
         */
        public String postRequest(HashMap<String, String> data) {
            try{
                url = new URL(appstartupURL+appid);

                HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();

                httpURLConnection.setReadTimeout(12000);

                httpURLConnection.setConnectTimeout(12000);

                httpURLConnection.setRequestMethod("POST");

                httpURLConnection.setDoInput(true);

                httpURLConnection.setDoOutput(true);

                // The form body must be written and closed before getResponseCode, which sends the
                // request and waits for the status.
                outputStream = httpURLConnection.getOutputStream();

                bufferedWriter = new BufferedWriter(
                        new OutputStreamWriter(outputStream, "UTF-8"));

                bufferedWriter.write(FinalDataParse(data));

                bufferedWriter.flush();

                bufferedWriter.close();

                outputStream.close();

                int RC = httpURLConnection.getResponseCode();

                if (RC == HttpURLConnection.HTTP_OK) {
                    bufferedReader = new BufferedReader(
                            new InputStreamReader(httpURLConnection.getInputStream()));

                    // Only the first line of the body is kept. Anything after the first line break
                    // is ignored.
                    FinalHttpData = bufferedReader.readLine();
                    bufferedReader.close();

                } else {
                    FinalHttpData = "Error: MA285";

                }
                httpURLConnection.disconnect();

            } catch (Exception e){

                e.printStackTrace();
                return null;
            }
            return FinalHttpData;
        }

        /**
         * Builds "&key=value" pairs with both sides URL-encoded in UTF-8, so the string always
         * starts with "&". For example, email "a.b" and password "7" give "&password=7&email=a.b"
         * or the reverse, depending on HashMap iteration order.
         */
        public String FinalDataParse(HashMap<String, String> finalData) throws UnsupportedEncodingException {

            // Clearing is needed because the builder is a field shared across calls; without it,
            // each retry would repeat the earlier pairs.
            stringBuilder.setLength(0);

            for(Map.Entry<String,String> item : finalData.entrySet()) {
                // Adding AMPERSAND before each key.
                stringBuilder.append("&");

                // Adding URL-encoded HashMap KEY and Values into string buffer.
                stringBuilder.append(URLEncoder.encode(item.getKey(), "UTF-8"));

                stringBuilder.append("=");

                stringBuilder.append(URLEncoder.encode(item.getValue(), "UTF-8"));
            }

            Result = stringBuilder.toString();

            // Returning result.
            return Result;

        }
    }

    /**
     * Initializes the ads SDK and loads one interstitial using the ad unit id in R.string.in. The
     * ad is shown as soon as it loads. Dismissal, failure to show, a click or a failed load all
     * lead on to mainTask, so startup continues whatever the ad does.
     */
    private void startAdmob() {

        //Interstitial AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load starts right after initialize is called, without waiting for the empty
        // completion callback.
        InterstitialAd.load(this,getString(R.string.in), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.show(MainActivity.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mainTask();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mainTask();
                            }

                            @Override
                            public void onAdClicked() {
                                mainTask();
                            }

                            // The reference is cleared once the ad is on screen, because an
                            // interstitial object is shown only once.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;

                            }
                        });
                    }
                    // Without an ad, the flow goes straight on to the version check.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                        mainTask();
                    }
                });
    }


    /**
     * If the installed versionName differs from appversion in the reply, mainTask opens the play
     * link and finishes. Otherwise it saves redirect to url.txt, the same file NotifyService
     * writes before opening Website. It then picks a screen by substring checks on platlocality.
     */
    private void mainTask() {


        try
        {
            PackageInfo pinfo1 = getPackageManager().getPackageInfo(getPackageName(), 0);

            String versionName = pinfo1.versionName;

            if(!versionName.equals(appversion))
            {
                Toast.makeText(MainActivity.this, "New Version Available: Update your app now  \n " +
                        "يتوفر إصدار جديد: قم بتحديث تطبيقك الآن", Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(play)));
                finish();
            }
            else
            {
                try
                {
                    try {
                        FileOutputStream newfile = openFileOutput("url.txt", Context.MODE_PRIVATE);
                        OutputStreamWriter newfli = new OutputStreamWriter(newfile);
                        newfli.write(redirect);
                        newfli.close();
                    }
                    catch (Exception e)
                    {e.printStackTrace();}
                    // The order of the checks matters because they use contains. "webview" also
                    // contains "web", so it must be tested first; for example, "webview" opens
                    // Website, not the browser branch. A value matching none of the four leaves
                    // this screen showing. Only the "web" branch finishes this activity.
                    if(platlocality.contains("android"))
                    {
                        startActivity(new Intent(MainActivity.this, Sync.class));

                    }
                    else if(platlocality.contains("webview"))
                    {
                        startActivity(new Intent(MainActivity.this, Website.class));
                    }
                    else if(platlocality.contains("web"))
                    {

                        Toast.makeText(MainActivity.this, "Opps there is an error! Check offers on our" + " " +
                                "partner Website." ,
                                Toast.LENGTH_LONG).show();
                        Toast.makeText(MainActivity.this, "عفوا هناك خطأ! تحقق من العروض على موقع شركائنا.",
                                Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://"+mainweb+"/")));
                        finish();
                    }
                    else if(platlocality.contains("chrome"))
                    {
                        startActivity(new Intent(MainActivity.this, Chrome.class));
                    }
                }
                catch (Exception e)
                {
                    // A null platlocality, left unset by a short reply, throws here and is only
                    // logged.
                    e.printStackTrace();
                }

            }

        }
        catch (Exception e)
        {e.printStackTrace();}


    }
}
