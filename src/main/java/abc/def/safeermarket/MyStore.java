/*
 * Shows a country picker and a store picker on one Android screen, and records which one the user
 * picks. countrySpinner reads the saved country from locality.txt, starts a background download of
 * that country's flag into the myflag view, and fills the first spinner. It then reads stores.txt
 * into the cy, cyflag, cylink, cyname and cyCode field groups and builds the second spinner from
 * the records that contain "eflyer". Both spinners report to onItemSelected. Choosing a country
 * rewrites locality.txt and storesredirect.txt and opens Sync. Choosing a store writes its name to
 * offerid.txt and opens LoadStore.
 */
package abc.def.safeermarket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance is the listener for both spinners, so each selection from either list arrives at
 * the same onItemSelected. That method tells the two lists apart by the text of the chosen item,
 * not by which spinner raised the event.
 */
public class MyStore extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {


    BufferedReader bufferedReader;
    BufferedWriter bufferedWriter;
    OutputStream outputStream;
    URL url;
    HashMap<String,String> hashMap = new HashMap<>();
    /**
     * Size, in chars, of the buffer used to read locality.txt. A file longer than this is read in
     * more than one pass, and each pass repeats the country and flag work on the text gathered so
     * far.
     */
    static final int READ_BLOCK_SIZE = 20000;
    String Result;String FinalHttpData ="";
    StringBuilder stringBuilder = new StringBuilder();
 String finalResult;
    String country,image,platred,platlink;
    /**
     * mycountry holds the text read from locality.txt, for example "DE:Germany". mycountryshort is
     * its first two characters in lower case, "de" in that example. Both are set in countrySpinner
     * before the first list is built, which reads them.
     */
    String mystore,storeid, offerid, appstartupURL,mycountry,mycountryshort,readpassword, reademail;
    /**
     * cy0 to cy99 hold the raw records of stores.txt by position, each still in
     * flag@link@name@code form. Any slot whose record was never reached stays null. The store list
     * reads each slot whole when it tests for "eflyer".
     */
    String cy0,cy1,cy2,cy3,cy4,cy5,cy6,cy7,cy8,cy9,cy10,cy11,cy12,cy13,cy14,cy15,cy16,cy17,cy18,cy19,cy20,
            cy21,cy22,cy23,cy24,cy25,cy26,cy27,cy28,cy29,cy30,cy31,cy32,cy33,cy34,cy35,cy36,cy37,cy38,cy39,
            cy40,cy41,cy42,cy43,cy44,cy45,cy46,cy47,cy48,cy49,cy50,cy51,cy52,cy53,cy54,cy55,cy56,cy57,cy58,cy59,
            cy60,cy61,cy62,cy63,cy64,cy65,cy66,cy67,cy68,cy69,cy70,cy71,cy72,cy73,cy74,cy75,cy76,cy77,cy78,cy79,
            cy80,cy81,cy82,cy83,cy84,cy85,cy86,cy87,cy88,cy89,cy90,cy91,cy92,cy93,cy94,cy95,cy96,cy97,cy98,cy99;
    /**
     * cyflagN is the first '@' field of record N. It opens that record's label in the store
     * spinner.
     */
    String cyflag0,cyflag1,cyflag2,cyflag3,cyflag4,cyflag5,cyflag6,cyflag7,cyflag8,cyflag9,cyflag10,cyflag11,cyflag12,cyflag13,cyflag14,cyflag15,cyflag16,cyflag17,cyflag18,cyflag19,cyflag20,
            cyflag21,cyflag22,cyflag23,cyflag24,cyflag25,cyflag26,cyflag27,cyflag28,cyflag29,cyflag30,cyflag31,cyflag32,cyflag33,cyflag34,cyflag35,cyflag36,cyflag37,cyflag38,cyflag39,
            cyflag40,cyflag41,cyflag42,cyflag43,cyflag44,cyflag45,cyflag46,cyflag47,cyflag48,cyflag49,cyflag50,cyflag51,cyflag52,cyflag53,cyflag54,cyflag55,cyflag56,cyflag57,cyflag58,cyflag59,
            cyflag60,cyflag61,cyflag62,cyflag63,cyflag64,cyflag65,cyflag66,cyflag67,cyflag68,cyflag69,cyflag70,cyflag71,cyflag72,cyflag73,cyflag74,cyflag75,cyflag76,cyflag77,cyflag78,cyflag79,
            cyflag80,cyflag81,cyflag82,cyflag83,cyflag84,cyflag85,cyflag86,cyflag87,cyflag88,cyflag89,cyflag90,cyflag91,cyflag92,cyflag93,cyflag94,cyflag95,cyflag96,cyflag97,cyflag98,cyflag99;
    /**
     * cylinkN is the second '@' field of record N. It appears in parentheses in the store label.
     */
    String cylink0,cylink1,cylink2,cylink3,cylink4,cylink5,cylink6,cylink7,cylink8,cylink9,cylink10,cylink11,cylink12,cylink13,cylink14,cylink15,cylink16,cylink17,cylink18,cylink19,cylink20,
            cylink21,cylink22,cylink23,cylink24,cylink25,cylink26,cylink27,cylink28,cylink29,cylink30,cylink31,cylink32,cylink33,cylink34,cylink35,cylink36,cylink37,cylink38,cylink39,
            cylink40,cylink41,cylink42,cylink43,cylink44,cylink45,cylink46,cylink47,cylink48,cylink49,cylink50,cylink51,cylink52,cylink53,cylink54,cylink55,cylink56,cylink57,cylink58,cylink59,
            cylink60,cylink61,cylink62,cylink63,cylink64,cylink65,cylink66,cylink67,cylink68,cylink69,cylink70,cylink71,cylink72,cylink73,cylink74,cylink75,cylink76,cylink77,cylink78,cylink79,
            cylink80,cylink81,cylink82,cylink83,cylink84,cylink85,cylink86,cylink87,cylink88,cylink89,cylink90,cylink91,cylink92,cylink93,cylink94,cylink95,cylink96,cylink97,cylink98,cylink99;
    /**
     * cynameN is the third '@' field of record N. The label wraps it in '~' marks, and
     * onItemSelected cuts it back out of the label text to write it to offerid.txt.
     */
    String cyname0,cyname1,cyname2,cyname3,cyname4,cyname5,cyname6,cyname7,cyname8,cyname9,cyname10,cyname11,cyname12,cyname13,cyname14,cyname15,cyname16,cyname17,cyname18,cyname19,cyname20,
            cyname21,cyname22,cyname23,cyname24,cyname25,cyname26,cyname27,cyname28,cyname29,cyname30,cyname31,cyname32,cyname33,cyname34,cyname35,cyname36,cyname37,cyname38,cyname39,
            cyname40,cyname41,cyname42,cyname43,cyname44,cyname45,cyname46,cyname47,cyname48,cyname49,cyname50,cyname51,cyname52,cyname53,cyname54,cyname55,cyname56,cyname57,cyname58,cyname59,
            cyname60,cyname61,cyname62,cyname63,cyname64,cyname65,cyname66,cyname67,cyname68,cyname69,cyname70,cyname71,cyname72,cyname73,cyname74,cyname75,cyname76,cyname77,cyname78,cyname79,
            cyname80,cyname81,cyname82,cyname83,cyname84,cyname85,cyname86,cyname87,cyname88,cyname89,cyname90,cyname91,cyname92,cyname93,cyname94,cyname95,cyname96,cyname97,cyname98,cyname99;
    /**
     * cyCodeN is the fourth '@' field of record N. A record with fewer than four fields throws
     * while this field is being read.
     */
    String cyCode0,cyCode1,cyCode2,cyCode3,cyCode4,cyCode5,cyCode6,cyCode7,cyCode8,cyCode9,cyCode10,cyCode11,cyCode12,cyCode13,cyCode14,cyCode15,cyCode16,cyCode17,cyCode18,cyCode19,cyCode20,
            cyCode21,cyCode22,cyCode23,cyCode24,cyCode25,cyCode26,cyCode27,cyCode28,cyCode29,cyCode30,cyCode31,cyCode32,cyCode33,cyCode34,cyCode35,cyCode36,cyCode37,cyCode38,cyCode39,
            cyCode40,cyCode41,cyCode42,cyCode43,cyCode44,cyCode45,cyCode46,cyCode47,cyCode48,cyCode49,cyCode50,cyCode51,cyCode52,cyCode53,cyCode54,cyCode55,cyCode56,cyCode57,cyCode58,cyCode59,
            cyCode60,cyCode61,cyCode62,cyCode63,cyCode64,cyCode65,cyCode66,cyCode67,cyCode68,cyCode69,cyCode70,cyCode71,cyCode72,cyCode73,cyCode74,cyCode75,cyCode76,cyCode77,cyCode78,cyCode79,
            cyCode80,cyCode81,cyCode82,cyCode83,cyCode84,cyCode85,cyCode86,cyCode87,cyCode88,cyCode89,cyCode90,cyCode91,cyCode92,cyCode93,cyCode94,cyCode95,cyCode96,cyCode97,cyCode98,cyCode99;



 /**
  * Sets the layout before countrySpinner runs. Every view that countrySpinner looks up by id, the
  * flag image and both spinners, must exist by then. Before setContentView, findViewById has no
  * content to search.
  */
 @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mystore);
    // Runs all the file reading and list building on the main thread, in the order the method's
    // steps need.
    countrySpinner();
}


    /**
     * Builds both spinners in a fixed order. It reads locality.txt first, because the country list
     * depends on mycountry and mycountryshort. It builds the country list next. It then parses
     * stores.txt into the cy fields, and only after that builds the store list from those fields.
     * Moving the store list before the parse would leave every slot null, and the list would hold
     * only its placeholder.
     */
    public void countrySpinner() {
        // try-with-resources closes fileIn when the block ends. A missing or unreadable
        // locality.txt throws here; the catch below prints it and the method goes on.
        try (FileInputStream fileIn=openFileInput("locality.txt")) {
            // The reader wraps fileIn and decodes with the platform default charset, which is
            // UTF-8 on Android. Closing fileIn through the try is what releases the file.
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            // read fills at most 20000 chars per call. A locality.txt within that size is read in
            // a single pass.
            char[] inputBuffer= new char[READ_BLOCK_SIZE];
            String s="";
            int charRead;
            // read returns -1 at end of file, so the loop ends there. It would also end on a read
            // that returned 0.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                // s holds all the text read so far, so mycountry below always covers the whole
                // file up to this pass, not only the latest chunk.
                s +=readstring;
                mycountry=s;
                // Takes the first two characters in lower case: "FR:France" gives "fr". A file
                // with fewer than two characters throws StringIndexOutOfBoundsException here. That
                // exception is caught below, before any download is queued.
                mycountryshort = mycountry.substring(0,2).toLowerCase();
                // A new loader is made on every pass, aimed at the view with id myflag. The
                // generic return of findViewById is inferred as ImageView to match the
                // constructor.
                DownloadImageFromInternet imageLoader = new DownloadImageFromInternet(findViewById(R.id.myflag));
                // execute runs doInBackground on a worker thread and onPostExecute back on the
                // main thread. This method therefore goes on at once, without waiting for the
                // image. With "de" the request ends in "/de.png".
                imageLoader.execute("https://www.market-site.example/code/flags/4x3/"+mycountryshort+".png");

            }
        } catch (Exception e) {
            // A failure is only printed, and mycountry and mycountryshort keep whatever they held
            // before.
            e.printStackTrace();
        }

        Spinner spinner = findViewById(R.id.textWhereAreWe);
        // Registers this activity, so the first spinner's selections go to onItemSelected.
        spinner.setOnItemSelectedListener(this);

        List<String> categories = new ArrayList<>();
        // Compares the lower-cased code. A saved value starting "US:" or "us:" both take this
        // branch.
        if(mycountryshort.equals("us")){
            // substring(3) drops the two-letter code and its colon: "US:United States of America"
            // gives "United States of America". That label is the only entry and has no colon, so
            // onItemSelected takes no action for any selection in this spinner while "us" is
            // saved.
            categories.add(mycountry.substring(3)); }
        else {
            // The first entry is the saved country's name, without its code, followed by a fixed
            // suffix. "DE:Germany" becomes "Germany" plus the suffix. The saved country also
            // appears again further down in its coded form.
            categories.add(mycountry.substring(3) + " تغيير الدولة");
            // Each country entry is a two-letter code, a colon, then the name. onItemSelected
            // saves the whole entry and takes the code from its first two characters. A new entry
            // needs exactly two letters before the colon and no '~' anywhere, or it is handled as
            // a store entry.
            categories.add("AF:Afghanistan");
            categories.add("AL:Albania");
            categories.add("DZ:Algeria");
            categories.add("AD:Andorra");
            categories.add("AO:Angola");
            categories.add("AG:Antigua and Barbuda");
            categories.add("AR:Argentina");
            categories.add("AM:Armenia");
            categories.add("AU:Australia");
            categories.add("AT:Austria");
            categories.add("AZ:Azerbaijan");
            categories.add("BS:Bahamas");
            categories.add("BH:Bahrain");
            categories.add("BD:Bangladesh");
            categories.add("BB:Barbados");
            categories.add("BY:Belarus");
            categories.add("BE:Belgium");
            categories.add("BZ:Belize");
            categories.add("BJ:Benin");
            categories.add("BT:Bhutan");
            categories.add("BO:Bolivia (Plurinational State of)");
            categories.add("BA:Bosnia and Herzegovina");
            categories.add("BW:Botswana");
            categories.add("BR:Brazil");
            categories.add("BN:Brunei Darussalam");
            categories.add("BG:Bulgaria");
            categories.add("BF:Burkina Faso");
            categories.add("BI:Burundi");
            categories.add("CV:Cabo Verde");
            categories.add("KH:Cambodia");
            categories.add("CM:Cameroon");
            categories.add("CA:Canada");
            categories.add("CF:Central African Republic");
            categories.add("TD:Chad");
            categories.add("CL:Chile");
            categories.add("CN:China");
            categories.add("CO:Colombia");
            categories.add("KM:Comoros");
            categories.add("CG:Congo");
            // A comma inside the name is harmless. Only the first two characters are parsed, and
            // the rest is stored unchanged in locality.txt.
            categories.add("CD:Congo, Democratic Republic of the");
            categories.add("CR:Costa Rica");
            categories.add("CI:CÃ´te d'Ivoire");
            categories.add("HR:Croatia");
            categories.add("CU:Cuba");
            categories.add("CY:Cyprus");
            categories.add("CZ:Czechia");
            categories.add("DK:Denmark");
            categories.add("DJ:Djibouti");
            categories.add("DM:Dominica");
            categories.add("DO:Dominican Republic");
            categories.add("EC:Ecuador");
            categories.add("EG:Egypt");
            categories.add("SV:El Salvador");
            categories.add("GQ:Equatorial Guinea");
            categories.add("ER:Eritrea");
            categories.add("EE:Estonia");
            categories.add("SZ:Eswatini");
            categories.add("ET:Ethiopia");
            categories.add("FJ:Fiji");
            categories.add("FI:Finland");
            categories.add("FR:France");
            categories.add("GA:Gabon");
            categories.add("GM:Gambia");
            categories.add("GE:Georgia");
            categories.add("DE:Germany");
            categories.add("GH:Ghana");
            categories.add("GR:Greece");
            categories.add("GD:Grenada");
            categories.add("GT:Guatemala");
            categories.add("GN:Guinea");
            categories.add("GW:Guinea-Bissau");
            categories.add("GY:Guyana");
            categories.add("HT:Haiti");
            categories.add("HN:Honduras");
            categories.add("HU:Hungary");
            categories.add("IS:Iceland");
            categories.add("IN:India");
            categories.add("ID:Indonesia");
            categories.add("IR:Iran (Islamic Republic of)");
            categories.add("IQ:Iraq");
            categories.add("IE:Ireland");
            categories.add("IL:Israel");
            categories.add("IT:Italy");
            categories.add("JM:Jamaica");
            categories.add("JP:Japan");
            categories.add("JO:Jordan");
            categories.add("KZ:Kazakhstan");
            categories.add("KE:Kenya");
            categories.add("KI:Kiribati");
            // Apostrophes and parentheses in a name are likewise kept as they are. On the next
            // start, substring(3) of the saved entry shows the full name with them.
            categories.add("KP:Korea (Democratic People's Republic of)");
            categories.add("KR:Korea, Republic of");
            categories.add("KW:Kuwait");
            categories.add("KG:Kyrgyzstan");
            categories.add("LA:Lao People's Democratic Republic");
            categories.add("LV:Latvia");
            categories.add("LB:Lebanon");
            categories.add("LS:Lesotho");
            categories.add("LR:Liberia");
            categories.add("LY:Libya");
            categories.add("LI:Liechtenstein");
            categories.add("LT:Lithuania");
            categories.add("LU:Luxembourg");
            categories.add("MG:Madagascar");
            categories.add("MW:Malawi");
            categories.add("MY:Malaysia");
            categories.add("MV:Maldives");
            categories.add("ML:Mali");
            categories.add("MT:Malta");
            categories.add("MH:Marshall Islands");
            categories.add("MR:Mauritania");
            categories.add("MU:Mauritius");
            categories.add("MX:Mexico");
            categories.add("FM:Micronesia (Federated States of)");
            categories.add("MD:Moldova, Republic of");
            categories.add("MC:Monaco");
            categories.add("MN:Mongolia");
            categories.add("ME:Montenegro");
            categories.add("MA:Morocco");
            categories.add("MZ:Mozambique");
            categories.add("MM:Myanmar");
            categories.add("NA:Namibia");
            categories.add("NR:Nauru");
            categories.add("NP:Nepal");
            categories.add("NL:Netherlands");
            categories.add("NZ:New Zealand");
            categories.add("NI:Nicaragua");
            categories.add("NE:Niger");
            categories.add("NG:Nigeria");
            categories.add("MK:North Macedonia");
            categories.add("NO:Norway");
            categories.add("OM:Oman");
            categories.add("PK:Pakistan");
            categories.add("PW:Palau");
            categories.add("PA:Panama");
            categories.add("PG:Papua New Guinea");
            categories.add("PY:Paraguay");
            categories.add("PE:Peru");
            categories.add("PH:Philippines");
            categories.add("PL:Poland");
            categories.add("PT:Portugal");
            categories.add("QA:Qatar");
            categories.add("RO:Romania");
            categories.add("RU:Russian Federation");
            categories.add("RW:Rwanda");
            categories.add("KN:Saint Kitts and Nevis");
            categories.add("LC:Saint Lucia");
            categories.add("VC:Saint Vincent and the Grenadines");
            categories.add("WS:Samoa");
            categories.add("SM:San Marino");
            categories.add("ST:Sao Tome and Principe");
            categories.add("SA:Saudi Arabia");
            categories.add("SN:Senegal");
            categories.add("RS:Serbia");
            categories.add("SC:Seychelles");
            categories.add("SL:Sierra Leone");
            categories.add("SG:Singapore");
            categories.add("SK:Slovakia");
            categories.add("SI:Slovenia");
            categories.add("SB:Solomon Islands");
            categories.add("SO:Somalia");
            categories.add("ZA:South Africa");
            categories.add("SS:South Sudan");
            categories.add("ES:Spain");
            categories.add("LK:Sri Lanka");
            categories.add("SD:Sudan");
            categories.add("SR:Suriname");
            categories.add("SE:Sweden");
            categories.add("CH:Switzerland");
            categories.add("SY:Syrian Arab Republic");
            categories.add("TJ:Tajikistan");
            categories.add("TZ:Tanzania, United Republic of");
            categories.add("TH:Thailand");
            categories.add("TL:Timor-Leste");
            categories.add("TG:Togo");
            categories.add("TO:Tonga");
            categories.add("TT:Trinidad and Tobago");
            categories.add("TN:Tunisia");
            categories.add("TR:Turkey");
            categories.add("TM:Turkmenistan");
            categories.add("TV:Tuvalu");
            categories.add("UG:Uganda");
            categories.add("UA:Ukraine");
            categories.add("AE:United Arab Emirates");
            categories.add("GB:United Kingdom of Great Britain and Northern Ireland");
            // Choosing this entry saves "US:..." to locality.txt. On the next run the "us" branch
            // above is taken, and the list shrinks to that single label.
            categories.add("US:United States of America");
            categories.add("UY:Uruguay");
            categories.add("UZ:Uzbekistan");
            categories.add("VU:Vanuatu");
            categories.add("VE:Venezuela (Bolivarian Republic of)");
            categories.add("VN:Viet Nam");
            categories.add("YE:Yemen");
            categories.add("ZM:Zambia");
            // The list ends here. Entries stay in the order they were added, and that order is
            // what the spinner shows below the saved country's entry.
            categories.add("ZW:Zimbabwe");
        }

        // The closed spinner draws its current item with the app's myspinner layout. The open
        // dropdown below uses the platform's standard dropdown row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.myspinner, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Setting the adapter lets the spinner select position 0 by itself, which sends that first
        // entry to onItemSelected.
        spinner.setAdapter(dataAdapter);


        // stores.txt is read in 100000-char chunks and parsed inside the read loop, once the last
        // chunk is in.
        try (FileInputStream fileIn=openFileInput("stores.txt")) {
            // Decodes stores.txt with the default charset. Record and field separators are plain
            // ASCII, so a multi-byte character split between two reads is still rebuilt correctly
            // by the reader.
            InputStreamReader InputRead= new InputStreamReader(fileIn);

            // Each read call returns up to 100000 chars. A larger file takes several passes before
            // it is parsed.
            char[] inputBuffer= new char[100000];
            String s="";
            int charRead;
            // read returns -1 once the file is used up. Any exception inside the body also leaves
            // the loop, because it jumps to the catch below.
            while ((charRead=InputRead.read(inputBuffer))>0) {
                // char to string conversion
                String readstring=String.copyValueOf(inputBuffer,0,charRead);
                // s accumulates, and the whole file is split once no more of it is waiting, so no
                // pass meets a record cut in half between two chunks.
                s +=readstring;
                // Whenever ready() is false, the full text gathered so far is split and assigned.
                // If that happens on more than one pass, the last such pass decides the field
                // values for every index it reaches.
                if (InputRead.ready()) continue;
                // stores are separated by '%', each one holds flag@link@name@code
                String[] parts = s.split("%");

                // Fixed indexes 0..99 assume at least 100 '%'-separated records. With fewer, the
                // ArrayIndexOutOfBoundsException ends the loop at the first missing index. Earlier
                // slots keep their new values and later ones stay null. split("%") drops trailing
                // empty strings, so a final '%' adds no record.
                cy0= parts[0];
                // Splitting "F@L@N@C" gives four pieces, F, L, N and C. split also drops trailing
                // empty strings, so a record ending in '@', such as "F@L@N@", has only three
                // pieces and throws at the code field.
                String[]cyParts0 = cy0.split("@");
                // The four assignments run in order. When a record is short, the fields before the
                // missing one are already set when the exception hits.
                cyflag0 = cyParts0[0];
                cylink0 = cyParts0[1];
                cyname0 = cyParts0[2];
                cyCode0 = cyParts0[3];

                // The block for record 0 repeats here and at each later index through 99. Record N
                // always fills cyN, cyflagN, cylinkN, cynameN and cyCodeN, so a slot's index stays
                // tied to the record's position in the file.
                cy1= parts[1];
                String[]cyParts1 = cy1.split("@");
                cyflag1 = cyParts1[0];
                cylink1 = cyParts1[1];
                cyname1 = cyParts1[2];
                cyCode1 = cyParts1[3];

                cy2= parts[2];
                String[]cyParts2 = cy2.split("@");
                cyflag2 = cyParts2[0];
                cylink2 = cyParts2[1];
                cyname2 = cyParts2[2];
                cyCode2 = cyParts2[3];

                cy3= parts[3];
                String[]cyParts3 = cy3.split("@");
                cyflag3 = cyParts3[0];
                cylink3 = cyParts3[1];
                cyname3 = cyParts3[2];
                cyCode3 = cyParts3[3];

                cy4= parts[4];
                String[]cyParts4 = cy4.split("@");
                cyflag4 = cyParts4[0];
                cylink4 = cyParts4[1];
                cyname4 = cyParts4[2];
                cyCode4 = cyParts4[3];

                cy5= parts[5];
                String[]cyParts5 = cy5.split("@");
                cyflag5 = cyParts5[0];
                cylink5 = cyParts5[1];
                cyname5 = cyParts5[2];
                cyCode5 = cyParts5[3];

                cy6= parts[6];
                String[]cyParts6 = cy6.split("@");
                cyflag6 = cyParts6[0];
                cylink6 = cyParts6[1];
                cyname6 = cyParts6[2];
                cyCode6 = cyParts6[3];

                cy7= parts[7];
                String[]cyParts7 = cy7.split("@");
                cyflag7 = cyParts7[0];
                cylink7 = cyParts7[1];
                cyname7 = cyParts7[2];
                cyCode7 = cyParts7[3];

                cy8= parts[8];
                String[]cyParts8 = cy8.split("@");
                cyflag8 = cyParts8[0];
                cylink8 = cyParts8[1];
                cyname8 = cyParts8[2];
                cyCode8 = cyParts8[3];

                cy9= parts[9];
                String[]cyParts9 = cy9.split("@");
                cyflag9 = cyParts9[0];
                cylink9 = cyParts9[1];
                cyname9 = cyParts9[2];
                cyCode9 = cyParts9[3];

                // Reaching this block means records 0 to 9 each split into at least four pieces.
                // Pieces beyond the fourth are ignored: "a@b@c@d@e" gives a code of "d", and "e"
                // is dropped.
                cy10= parts[10];
                String[]cyParts10 = cy10.split("@");
                cyflag10 = cyParts10[0];
                cylink10 = cyParts10[1];
                cyname10 = cyParts10[2];
                cyCode10 = cyParts10[3];

                cy11= parts[11];
                String[]cyParts11 = cy11.split("@");
                cyflag11 = cyParts11[0];
                cylink11 = cyParts11[1];
                cyname11 = cyParts11[2];
                cyCode11 = cyParts11[3];

                cy12= parts[12];
                String[]cyParts12 = cy12.split("@");
                cyflag12 = cyParts12[0];
                cylink12 = cyParts12[1];
                cyname12 = cyParts12[2];
                cyCode12 = cyParts12[3];

                cy13= parts[13];
                String[]cyParts13 = cy13.split("@");
                cyflag13 = cyParts13[0];
                cylink13 = cyParts13[1];
                cyname13 = cyParts13[2];
                cyCode13 = cyParts13[3];

                cy14= parts[14];
                String[]cyParts14 = cy14.split("@");
                cyflag14 = cyParts14[0];
                cylink14 = cyParts14[1];
                cyname14 = cyParts14[2];
                cyCode14 = cyParts14[3];

                cy15= parts[15];
                String[]cyParts15 = cy15.split("@");
                cyflag15 = cyParts15[0];
                cylink15 = cyParts15[1];
                cyname15 = cyParts15[2];
                cyCode15 = cyParts15[3];

                cy16= parts[16];
                String[]cyParts16 = cy16.split("@");
                cyflag16 = cyParts16[0];
                cylink16 = cyParts16[1];
                cyname16 = cyParts16[2];
                cyCode16 = cyParts16[3];

                cy17= parts[17];
                String[]cyParts17 = cy17.split("@");
                cyflag17 = cyParts17[0];
                cylink17 = cyParts17[1];
                cyname17 = cyParts17[2];
                cyCode17 = cyParts17[3];

                cy18= parts[18];
                String[]cyParts18 = cy18.split("@");
                cyflag18 = cyParts18[0];
                cylink18 = cyParts18[1];
                cyname18 = cyParts18[2];
                cyCode18 = cyParts18[3];

                cy19= parts[19];
                String[]cyParts19 = cy19.split("@");
                cyflag19 = cyParts19[0];
                cylink19 = cyParts19[1];
                cyname19 = cyParts19[2];
                cyCode19 = cyParts19[3];

                cy20= parts[20];
                String[]cyParts20 = cy20.split("@");
                cyflag20 = cyParts20[0];
                cylink20 = cyParts20[1];
                cyname20 = cyParts20[2];
                cyCode20 = cyParts20[3];

                cy21= parts[21];
                String[]cyParts21 = cy21.split("@");
                cyflag21 = cyParts21[0];
                cylink21 = cyParts21[1];
                cyname21 = cyParts21[2];
                cyCode21 = cyParts21[3];

                cy22= parts[22];
                String[]cyParts22 = cy22.split("@");
                cyflag22 = cyParts22[0];
                cylink22 = cyParts22[1];
                cyname22 = cyParts22[2];
                cyCode22 = cyParts22[3];

                cy23= parts[23];
                String[]cyParts23 = cy23.split("@");
                cyflag23 = cyParts23[0];
                cylink23 = cyParts23[1];
                cyname23 = cyParts23[2];
                cyCode23 = cyParts23[3];

                cy24= parts[24];
                String[]cyParts24 = cy24.split("@");
                cyflag24 = cyParts24[0];
                cylink24 = cyParts24[1];
                cyname24 = cyParts24[2];
                cyCode24 = cyParts24[3];

                cy25= parts[25];
                String[]cyParts25 = cy25.split("@");
                cyflag25 = cyParts25[0];
                cylink25 = cyParts25[1];
                cyname25 = cyParts25[2];
                cyCode25 = cyParts25[3];

                cy26= parts[26];
                String[]cyParts26 = cy26.split("@");
                cyflag26 = cyParts26[0];
                cylink26 = cyParts26[1];
                cyname26 = cyParts26[2];
                cyCode26 = cyParts26[3];

                cy27= parts[27];
                String[]cyParts27 = cy27.split("@");
                cyflag27 = cyParts27[0];
                cylink27 = cyParts27[1];
                cyname27 = cyParts27[2];
                cyCode27 = cyParts27[3];

                cy28= parts[28];
                String[]cyParts28 = cy28.split("@");
                cyflag28 = cyParts28[0];
                cylink28 = cyParts28[1];
                cyname28 = cyParts28[2];
                cyCode28 = cyParts28[3];

                cy29= parts[29];
                String[]cyParts29 = cy29.split("@");
                cyflag29 = cyParts29[0];
                cylink29 = cyParts29[1];
                cyname29 = cyParts29[2];
                cyCode29 = cyParts29[3];

                // An assignment only replaces a value when a pass reaches this index. Slots a pass
                // does not reach keep what an earlier pass gave them, or stay null.
                cy30= parts[30];
                String[]cyParts30 = cy30.split("@");
                cyflag30 = cyParts30[0];
                cylink30 = cyParts30[1];
                cyname30 = cyParts30[2];
                cyCode30 = cyParts30[3];

                cy31= parts[31];
                String[]cyParts31 = cy31.split("@");
                cyflag31 = cyParts31[0];
                cylink31 = cyParts31[1];
                cyname31 = cyParts31[2];
                cyCode31 = cyParts31[3];

                cy32= parts[32];
                String[]cyParts32 = cy32.split("@");
                cyflag32 = cyParts32[0];
                cylink32 = cyParts32[1];
                cyname32 = cyParts32[2];
                cyCode32 = cyParts32[3];

                cy33= parts[33];
                String[]cyParts33 = cy33.split("@");
                cyflag33 = cyParts33[0];
                cylink33 = cyParts33[1];
                cyname33 = cyParts33[2];
                cyCode33 = cyParts33[3];

                cy34= parts[34];
                String[]cyParts34 = cy34.split("@");
                cyflag34 = cyParts34[0];
                cylink34 = cyParts34[1];
                cyname34 = cyParts34[2];
                cyCode34 = cyParts34[3];

                cy35= parts[35];
                String[]cyParts35 = cy35.split("@");
                cyflag35 = cyParts35[0];
                cylink35 = cyParts35[1];
                cyname35 = cyParts35[2];
                cyCode35 = cyParts35[3];

                cy36= parts[36];
                String[]cyParts36 = cy36.split("@");
                cyflag36 = cyParts36[0];
                cylink36 = cyParts36[1];
                cyname36 = cyParts36[2];
                cyCode36 = cyParts36[3];

                cy37= parts[37];
                String[]cyParts37 = cy37.split("@");
                cyflag37 = cyParts37[0];
                cylink37 = cyParts37[1];
                cyname37 = cyParts37[2];
                cyCode37 = cyParts37[3];

                cy38= parts[38];
                String[]cyParts38 = cy38.split("@");
                cyflag38 = cyParts38[0];
                cylink38 = cyParts38[1];
                cyname38 = cyParts38[2];
                cyCode38 = cyParts38[3];

                cy39= parts[39];
                String[]cyParts39 = cy39.split("@");
                cyflag39 = cyParts39[0];
                cylink39 = cyParts39[1];
                cyname39 = cyParts39[2];
                cyCode39 = cyParts39[3];

                cy40= parts[40];
                String[]cyParts40 = cy40.split("@");
                cyflag40 = cyParts40[0];
                cylink40 = cyParts40[1];
                cyname40 = cyParts40[2];
                cyCode40 = cyParts40[3];

                cy41= parts[41];
                String[]cyParts41 = cy41.split("@");
                cyflag41 = cyParts41[0];
                cylink41 = cyParts41[1];
                cyname41 = cyParts41[2];
                cyCode41 = cyParts41[3];

                cy42= parts[42];
                String[]cyParts42 = cy42.split("@");
                cyflag42 = cyParts42[0];
                cylink42 = cyParts42[1];
                cyname42 = cyParts42[2];
                cyCode42 = cyParts42[3];

                cy43= parts[43];
                String[]cyParts43 = cy43.split("@");
                cyflag43 = cyParts43[0];
                cylink43 = cyParts43[1];
                cyname43 = cyParts43[2];
                cyCode43 = cyParts43[3];

                cy44= parts[44];
                String[]cyParts44 = cy44.split("@");
                cyflag44 = cyParts44[0];
                cylink44 = cyParts44[1];
                cyname44 = cyParts44[2];
                cyCode44 = cyParts44[3];

                cy45= parts[45];
                String[]cyParts45 = cy45.split("@");
                cyflag45 = cyParts45[0];
                cylink45 = cyParts45[1];
                cyname45 = cyParts45[2];
                cyCode45 = cyParts45[3];

                cy46= parts[46];
                String[]cyParts46 = cy46.split("@");
                cyflag46 = cyParts46[0];
                cylink46 = cyParts46[1];
                cyname46 = cyParts46[2];
                cyCode46 = cyParts46[3];

                cy47= parts[47];
                String[]cyParts47 = cy47.split("@");
                cyflag47 = cyParts47[0];
                cylink47 = cyParts47[1];
                cyname47 = cyParts47[2];
                cyCode47 = cyParts47[3];

                cy48= parts[48];
                String[]cyParts48 = cy48.split("@");
                cyflag48 = cyParts48[0];
                cylink48 = cyParts48[1];
                cyname48 = cyParts48[2];
                cyCode48 = cyParts48[3];

                cy49= parts[49];
                String[]cyParts49 = cy49.split("@");
                cyflag49 = cyParts49[0];
                cylink49 = cyParts49[1];
                cyname49 = cyParts49[2];
                cyCode49 = cyParts49[3];

                // A three-field record such as "a@b@c" sets cy50, cyflag50, cylink50 and cyname50
                // before cyParts50[3] throws. Parsing stops, but this slot is already filled
                // enough to be listed later.
                cy50= parts[50];
                String[]cyParts50 = cy50.split("@");
                cyflag50 = cyParts50[0];
                cylink50 = cyParts50[1];
                cyname50 = cyParts50[2];
                cyCode50 = cyParts50[3];

                cy51= parts[51];
                String[]cyParts51 = cy51.split("@");
                cyflag51 = cyParts51[0];
                cylink51 = cyParts51[1];
                cyname51 = cyParts51[2];
                cyCode51 = cyParts51[3];

                cy52= parts[52];
                String[]cyParts52 = cy52.split("@");
                cyflag52 = cyParts52[0];
                cylink52 = cyParts52[1];
                cyname52 = cyParts52[2];
                cyCode52 = cyParts52[3];

                cy53= parts[53];
                String[]cyParts53 = cy53.split("@");
                cyflag53 = cyParts53[0];
                cylink53 = cyParts53[1];
                cyname53 = cyParts53[2];
                cyCode53 = cyParts53[3];

                cy54= parts[54];
                String[]cyParts54 = cy54.split("@");
                cyflag54 = cyParts54[0];
                cylink54 = cyParts54[1];
                cyname54 = cyParts54[2];
                cyCode54 = cyParts54[3];

                cy55= parts[55];
                String[]cyParts55 = cy55.split("@");
                cyflag55 = cyParts55[0];
                cylink55 = cyParts55[1];
                cyname55 = cyParts55[2];
                cyCode55 = cyParts55[3];

                cy56= parts[56];
                String[]cyParts56 = cy56.split("@");
                cyflag56 = cyParts56[0];
                cylink56 = cyParts56[1];
                cyname56 = cyParts56[2];
                cyCode56 = cyParts56[3];

                cy57= parts[57];
                String[]cyParts57 = cy57.split("@");
                cyflag57 = cyParts57[0];
                cylink57 = cyParts57[1];
                cyname57 = cyParts57[2];
                cyCode57 = cyParts57[3];

                cy58= parts[58];
                String[]cyParts58 = cy58.split("@");
                cyflag58 = cyParts58[0];
                cylink58 = cyParts58[1];
                cyname58 = cyParts58[2];
                cyCode58 = cyParts58[3];

                cy59= parts[59];
                String[]cyParts59 = cy59.split("@");
                cyflag59 = cyParts59[0];
                cylink59 = cyParts59[1];
                cyname59 = cyParts59[2];
                cyCode59 = cyParts59[3];

                cy60= parts[60];
                String[]cyParts60 = cy60.split("@");
                cyflag60 = cyParts60[0];
                cylink60 = cyParts60[1];
                cyname60 = cyParts60[2];
                cyCode60 = cyParts60[3];

                cy61= parts[61];
                String[]cyParts61 = cy61.split("@");
                cyflag61 = cyParts61[0];
                cylink61 = cyParts61[1];
                cyname61 = cyParts61[2];
                cyCode61 = cyParts61[3];

                cy62= parts[62];
                String[]cyParts62 = cy62.split("@");
                cyflag62 = cyParts62[0];
                cylink62 = cyParts62[1];
                cyname62 = cyParts62[2];
                cyCode62 = cyParts62[3];

                cy63= parts[63];
                String[]cyParts63 = cy63.split("@");
                cyflag63 = cyParts63[0];
                cylink63 = cyParts63[1];
                cyname63 = cyParts63[2];
                cyCode63 = cyParts63[3];

                cy64= parts[64];
                String[]cyParts64 = cy64.split("@");
                cyflag64 = cyParts64[0];
                cylink64 = cyParts64[1];
                cyname64 = cyParts64[2];
                cyCode64 = cyParts64[3];

                cy65= parts[65];
                String[]cyParts65 = cy65.split("@");
                cyflag65 = cyParts65[0];
                cylink65 = cyParts65[1];
                cyname65 = cyParts65[2];
                cyCode65 = cyParts65[3];

                cy66= parts[66];
                String[]cyParts66 = cy66.split("@");
                cyflag66 = cyParts66[0];
                cylink66 = cyParts66[1];
                cyname66 = cyParts66[2];
                cyCode66 = cyParts66[3];

                cy67= parts[67];
                String[]cyParts67 = cy67.split("@");
                cyflag67 = cyParts67[0];
                cylink67 = cyParts67[1];
                cyname67 = cyParts67[2];
                cyCode67 = cyParts67[3];

                cy68= parts[68];
                String[]cyParts68 = cy68.split("@");
                cyflag68 = cyParts68[0];
                cylink68 = cyParts68[1];
                cyname68 = cyParts68[2];
                cyCode68 = cyParts68[3];

                cy69= parts[69];
                String[]cyParts69 = cy69.split("@");
                cyflag69 = cyParts69[0];
                cylink69 = cyParts69[1];
                cyname69 = cyParts69[2];
                cyCode69 = cyParts69[3];

                // An empty record, as from "%%" in the middle of the file, gives "" here.
                // Splitting that on '@' yields one empty piece, so cyflag70 becomes "" and the
                // read of cylink70 throws.
                cy70= parts[70];
                String[]cyParts70 = cy70.split("@");
                cyflag70 = cyParts70[0];
                cylink70 = cyParts70[1];
                cyname70 = cyParts70[2];
                cyCode70 = cyParts70[3];

                cy71= parts[71];
                String[]cyParts71 = cy71.split("@");
                cyflag71 = cyParts71[0];
                cylink71 = cyParts71[1];
                cyname71 = cyParts71[2];
                cyCode71 = cyParts71[3];

                cy72= parts[72];
                String[]cyParts72 = cy72.split("@");
                cyflag72 = cyParts72[0];
                cylink72 = cyParts72[1];
                cyname72 = cyParts72[2];
                cyCode72 = cyParts72[3];

                cy73= parts[73];
                String[]cyParts73 = cy73.split("@");
                cyflag73 = cyParts73[0];
                cylink73 = cyParts73[1];
                cyname73 = cyParts73[2];
                cyCode73 = cyParts73[3];

                cy74= parts[74];
                String[]cyParts74 = cy74.split("@");
                cyflag74 = cyParts74[0];
                cylink74 = cyParts74[1];
                cyname74 = cyParts74[2];
                cyCode74 = cyParts74[3];

                cy75= parts[75];
                String[]cyParts75 = cy75.split("@");
                cyflag75 = cyParts75[0];
                cylink75 = cyParts75[1];
                cyname75 = cyParts75[2];
                cyCode75 = cyParts75[3];

                cy76= parts[76];
                String[]cyParts76 = cy76.split("@");
                cyflag76 = cyParts76[0];
                cylink76 = cyParts76[1];
                cyname76 = cyParts76[2];
                cyCode76 = cyParts76[3];

                cy77= parts[77];
                String[]cyParts77 = cy77.split("@");
                cyflag77 = cyParts77[0];
                cylink77 = cyParts77[1];
                cyname77 = cyParts77[2];
                cyCode77 = cyParts77[3];

                cy78= parts[78];
                String[]cyParts78 = cy78.split("@");
                cyflag78 = cyParts78[0];
                cylink78 = cyParts78[1];
                cyname78 = cyParts78[2];
                cyCode78 = cyParts78[3];

                cy79= parts[79];
                String[]cyParts79 = cy79.split("@");
                cyflag79 = cyParts79[0];
                cylink79 = cyParts79[1];
                cyname79 = cyParts79[2];
                cyCode79 = cyParts79[3];

                cy80= parts[80];
                String[]cyParts80 = cy80.split("@");
                cyflag80 = cyParts80[0];
                cylink80 = cyParts80[1];
                cyname80 = cyParts80[2];
                cyCode80 = cyParts80[3];

                cy81= parts[81];
                String[]cyParts81 = cy81.split("@");
                cyflag81 = cyParts81[0];
                cylink81 = cyParts81[1];
                cyname81 = cyParts81[2];
                cyCode81 = cyParts81[3];

                cy82= parts[82];
                String[]cyParts82 = cy82.split("@");
                cyflag82 = cyParts82[0];
                cylink82 = cyParts82[1];
                cyname82 = cyParts82[2];
                cyCode82 = cyParts82[3];

                cy83= parts[83];
                String[]cyParts83 = cy83.split("@");
                cyflag83 = cyParts83[0];
                cylink83 = cyParts83[1];
                cyname83 = cyParts83[2];
                cyCode83 = cyParts83[3];

                cy84= parts[84];
                String[]cyParts84 = cy84.split("@");
                cyflag84 = cyParts84[0];
                cylink84 = cyParts84[1];
                cyname84 = cyParts84[2];
                cyCode84 = cyParts84[3];

                cy85= parts[85];
                String[]cyParts85 = cy85.split("@");
                cyflag85 = cyParts85[0];
                cylink85 = cyParts85[1];
                cyname85 = cyParts85[2];
                cyCode85 = cyParts85[3];

                cy86= parts[86];
                String[]cyParts86 = cy86.split("@");
                cyflag86 = cyParts86[0];
                cylink86 = cyParts86[1];
                cyname86 = cyParts86[2];
                cyCode86 = cyParts86[3];

                cy87= parts[87];
                String[]cyParts87 = cy87.split("@");
                cyflag87 = cyParts87[0];
                cylink87 = cyParts87[1];
                cyname87 = cyParts87[2];
                cyCode87 = cyParts87[3];

                cy88= parts[88];
                String[]cyParts88 = cy88.split("@");
                cyflag88 = cyParts88[0];
                cylink88 = cyParts88[1];
                cyname88 = cyParts88[2];
                cyCode88 = cyParts88[3];

                cy89= parts[89];
                String[]cyParts89 = cy89.split("@");
                cyflag89 = cyParts89[0];
                cylink89 = cyParts89[1];
                cyname89 = cyParts89[2];
                cyCode89 = cyParts89[3];

                // A '%' inside any field starts a new record and moves every later record up one
                // index. An '@' inside a field likewise moves that record's remaining fields one
                // slot along.
                cy90= parts[90];
                String[]cyParts90 = cy90.split("@");
                cyflag90 = cyParts90[0];
                cylink90 = cyParts90[1];
                cyname90 = cyParts90[2];
                cyCode90 = cyParts90[3];

                cy91= parts[91];
                String[]cyParts91 = cy91.split("@");
                cyflag91 = cyParts91[0];
                cylink91 = cyParts91[1];
                cyname91 = cyParts91[2];
                cyCode91 = cyParts91[3];

                cy92= parts[92];
                String[]cyParts92 = cy92.split("@");
                cyflag92 = cyParts92[0];
                cylink92 = cyParts92[1];
                cyname92 = cyParts92[2];
                cyCode92 = cyParts92[3];

                cy93= parts[93];
                String[]cyParts93 = cy93.split("@");
                cyflag93 = cyParts93[0];
                cylink93 = cyParts93[1];
                cyname93 = cyParts93[2];
                cyCode93 = cyParts93[3];

                cy94= parts[94];
                String[]cyParts94 = cy94.split("@");
                cyflag94 = cyParts94[0];
                cylink94 = cyParts94[1];
                cyname94 = cyParts94[2];
                cyCode94 = cyParts94[3];

                cy95= parts[95];
                String[]cyParts95 = cy95.split("@");
                cyflag95 = cyParts95[0];
                cylink95 = cyParts95[1];
                cyname95 = cyParts95[2];
                cyCode95 = cyParts95[3];

                cy96= parts[96];
                String[]cyParts96 = cy96.split("@");
                cyflag96 = cyParts96[0];
                cylink96 = cyParts96[1];
                cyname96 = cyParts96[2];
                cyCode96 = cyParts96[3];

                cy97= parts[97];
                String[]cyParts97 = cy97.split("@");
                cyflag97 = cyParts97[0];
                cylink97 = cyParts97[1];
                cyname97 = cyParts97[2];
                cyCode97 = cyParts97[3];

                cy98= parts[98];
                String[]cyParts98 = cy98.split("@");
                cyflag98 = cyParts98[0];
                cylink98 = cyParts98[1];
                cyname98 = cyParts98[2];
                cyCode98 = cyParts98[3];

                // The last fixed slot. Records from index 100 onward are split off but never read,
                // so no more than 100 stores can reach the second spinner.
                cy99= parts[99];
                String[]cyParts99 = cy99.split("@");
                cyflag99 = cyParts99[0];
                cylink99 = cyParts99[1];
                cyname99 = cyParts99[2];
                cyCode99 = cyParts99[3];

            }
        } catch (Exception e) {
            // This catch also ends the read loop, so no later chunk is read after a failure. The
            // store list below is still built from whatever fields were set up to that point.
            e.printStackTrace();
        }

        Spinner spinner1 = findViewById(R.id.textGoing);
        // The store spinner shares the activity as its listener. The '~' around each store name is
        // what steers its selections to the store branch of onItemSelected.
        spinner1.setOnItemSelectedListener(this);

        List<String> categories1 = new ArrayList<>();
        // The placeholder takes position 0, so it is what the spinner selects by itself when the
        // adapter is set. Its text has neither ':' nor '~', and onItemSelected ignores it.
        categories1.add("Select Store حدد متجرك");


        // Each slot has its own try, so a null slot throws NullPointerException only here and the
        // later slots are still checked. The case-sensitive test runs on the whole raw record. A
        // matching record "F@L@N@C" becomes "F (L)", a long run of spaces, then "~N~".
        try {
            if (cy0.contains("eflyer") ){
                categories1.add(cyflag0 + " ("+cylink0 +")                                                                         ~" + cyname0 + "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entries keep record order, but slots that fail the test add nothing. Position in the
        // spinner therefore differs from record index: if only records 0 and 2 match, record 2
        // sits at position 2, after the placeholder and record 0.
        try {
            if (cy1.contains("eflyer") ){
                categories1.add(cyflag1 + " ("+cylink1 +")                                                                         ~" + cyname1+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cy2.contains("eflyer") ){
                categories1.add(cyflag2 + " ("+cylink2 +")                                                                         ~" + cyname2+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy3.contains("eflyer") ){
                categories1.add(cyflag3 + " ("+cylink3 +")                                                                         ~" + cyname3+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy4.contains("eflyer") ){
                categories1.add(cyflag4 + " ("+cylink4 +")                                                                         ~" + cyname4+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy5.contains("eflyer") ){
                categories1.add(cyflag5 + " ("+cylink5 +")                                                                         ~" + cyname5+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy6.contains("eflyer") ){
                categories1.add(cyflag6 + " ("+cylink6 +")                                                                         ~" + cyname6+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy7.contains("eflyer") ){
                categories1.add(cyflag7 + " ("+cylink7 +")                                                                         ~" + cyname7+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy8.contains("eflyer") ){
                categories1.add(cyflag8 + " ("+cylink8 +")                                                                         ~" + cyname8+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy9.contains("eflyer") ){
                categories1.add(cyflag9 + " ("+cylink9 +")                                                                         ~" + cyname9+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy10.contains("eflyer") ){
                categories1.add(cyflag10 + " ("+cylink10 +")                                                                         ~" + cyname10+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy11.contains("eflyer") ){
                categories1.add(cyflag11 + " ("+cylink11 +")                                                                         ~" + cyname11+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy12.contains("eflyer") ){
                categories1.add(cyflag12 + " ("+cylink12 +")                                                                         ~" + cyname12+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy13.contains("eflyer") ){
                categories1.add(cyflag13 + " ("+cylink13 +")                                                                         ~" + cyname13+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy14.contains("eflyer") ){
                categories1.add(cyflag14 + " ("+cylink14 +")                                                                         ~" + cyname14+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy15.contains("eflyer") ){
                categories1.add(cyflag15 + " ("+cylink15 +")                                                                         ~" + cyname15+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy16.contains("eflyer") ){
                categories1.add(cyflag16 + " ("+cylink16 +")                                                                         ~" + cyname16+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy17.contains("eflyer") ){
                categories1.add(cyflag17 + " ("+cylink17 +")                                                                         ~" + cyname17+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy18.contains("eflyer") ){
                categories1.add(cyflag18 + " ("+cylink18 +")                                                                         ~" + cyname18+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy19.contains("eflyer") ){
                categories1.add(cyflag19 + " ("+cylink19 +")                                                                         ~" + cyname19+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the flag, link and name go into the label. The fourth field, cyCode20 here, never
        // appears in the spinner text, so onItemSelected has no way to read it.
        try {
            if (cy20.contains("eflyer") ){
                categories1.add(cyflag20 + " ("+cylink20 +")                                                                         ~" + cyname20+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy21.contains("eflyer") ){
                categories1.add(cyflag21 + " ("+cylink21 +")                                                                         ~" + cyname21+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy22.contains("eflyer") ){
                categories1.add(cyflag22 + " ("+cylink22 +")                                                                         ~" + cyname22+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy23.contains("eflyer") ){
                categories1.add(cyflag23 + " ("+cylink23 +")                                                                         ~" + cyname23+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy24.contains("eflyer") ){
                categories1.add(cyflag24 + " ("+cylink24 +")                                                                         ~" + cyname24+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy25.contains("eflyer") ){
                categories1.add(cyflag25 + " ("+cylink25 +")                                                                         ~" + cyname25+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy26.contains("eflyer") ){
                categories1.add(cyflag26 + " ("+cylink26 +")                                                                         ~" + cyname26+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy27.contains("eflyer") ){
                categories1.add(cyflag27 + " ("+cylink27 +")                                                                         ~" + cyname27+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy28.contains("eflyer") ){
                categories1.add(cyflag28 + " ("+cylink28 +")                                                                         ~" + cyname28+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy29.contains("eflyer") ){
                categories1.add(cyflag29 + " ("+cylink29 +")                                                                         ~" + cyname29+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Because the test looks at the raw record, "eflyer" in any of the four fields is enough.
        // A record that has it only in its link is listed just the same as one that has it in its
        // flag.
        try {
            if (cy30.contains("eflyer") ){
                categories1.add(cyflag30 + " ("+cylink30 +")                                                                         ~" + cyname30+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy31.contains("eflyer") ){
                categories1.add(cyflag31 + " ("+cylink31 +")                                                                         ~" + cyname31+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy32.contains("eflyer") ){
                categories1.add(cyflag32 + " ("+cylink32 +")                                                                         ~" + cyname32+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy33.contains("eflyer") ){
                categories1.add(cyflag33 + " ("+cylink33 +")                                                                         ~" + cyname33+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy34.contains("eflyer") ){
                categories1.add(cyflag34 + " ("+cylink34 +")                                                                         ~" + cyname34+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy35.contains("eflyer") ){
                categories1.add(cyflag35 + " ("+cylink35 +")                                                                         ~" + cyname35+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy36.contains("eflyer") ){
                categories1.add(cyflag36 + " ("+cylink36 +")                                                                         ~" + cyname36+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy37.contains("eflyer") ){
                categories1.add(cyflag37 + " ("+cylink37 +")                                                                         ~" + cyname37+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy38.contains("eflyer") ){
                categories1.add(cyflag38 + " ("+cylink38 +")                                                                         ~" + cyname38+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy39.contains("eflyer") ){
                categories1.add(cyflag39 + " ("+cylink39 +")                                                                         ~" + cyname39+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A record that stopped parsing after its name, for lack of a fourth field, already has
        // its cy, cyflag, cylink and cyname values. It can pass this test and appear in the list
        // like a complete record.
        try {
            if (cy40.contains("eflyer") ){
                categories1.add(cyflag40 + " ("+cylink40 +")                                                                         ~" + cyname40+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy41.contains("eflyer") ){
                categories1.add(cyflag41 + " ("+cylink41 +")                                                                         ~" + cyname41+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy42.contains("eflyer") ){
                categories1.add(cyflag42 + " ("+cylink42 +")                                                                         ~" + cyname42+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy43.contains("eflyer") ){
                categories1.add(cyflag43 + " ("+cylink43 +")                                                                         ~" + cyname43+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy44.contains("eflyer") ){
                categories1.add(cyflag44 + " ("+cylink44 +")                                                                         ~" + cyname44+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy45.contains("eflyer") ){
                categories1.add(cyflag45 + " ("+cylink45 +")                                                                         ~" + cyname45+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy46.contains("eflyer") ){
                categories1.add(cyflag46 + " ("+cylink46 +")                                                                         ~" + cyname46+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy47.contains("eflyer") ){
                categories1.add(cyflag47 + " ("+cylink47 +")                                                                         ~" + cyname47+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy48.contains("eflyer") ){
                categories1.add(cyflag48 + " ("+cylink48 +")                                                                         ~" + cyname48+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy49.contains("eflyer") ){
                categories1.add(cyflag49 + " ("+cylink49 +")                                                                         ~" + cyname49+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the first run, slots after the first failing record are still null. Each one throws
        // here, and its catch prints one stack trace per empty slot.
        try {
            if (cy50.contains("eflyer") ){
                categories1.add(cyflag50 + " ("+cylink50 +")                                                                         ~" + cyname50+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy51.contains("eflyer") ){
                categories1.add(cyflag51 + " ("+cylink51 +")                                                                         ~" + cyname51+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy52.contains("eflyer") ){
                categories1.add(cyflag52 + " ("+cylink52 +")                                                                         ~" + cyname52+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy53.contains("eflyer") ){
                categories1.add(cyflag53 + " ("+cylink53 +")                                                                         ~" + cyname53+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy54.contains("eflyer") ){
                categories1.add(cyflag54 + " ("+cylink54 +")                                                                         ~" + cyname54+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy55.contains("eflyer") ){
                categories1.add(cyflag55 + " ("+cylink55 +")                                                                         ~" + cyname55+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy56.contains("eflyer") ){
                categories1.add(cyflag56 + " ("+cylink56 +")                                                                         ~" + cyname56+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy57.contains("eflyer") ){
                categories1.add(cyflag57 + " ("+cylink57 +")                                                                         ~" + cyname57+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy58.contains("eflyer") ){
                categories1.add(cyflag58 + " ("+cylink58 +")                                                                         ~" + cyname58+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy59.contains("eflyer") ){
                categories1.add(cyflag59 + " ("+cylink59 +")                                                                         ~" + cyname59+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name goes between the two '~' marks unchanged. A name that held a '~' of its own
        // would be cut at that mark when onItemSelected splits the label, and only the part before
        // it would be saved.
        try {
            if (cy60.contains("eflyer") ){
                categories1.add(cyflag60 + " ("+cylink60 +")                                                                         ~" + cyname60+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy61.contains("eflyer") ){
                categories1.add(cyflag61 + " ("+cylink61 +")                                                                         ~" + cyname61+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy62.contains("eflyer") ){
                categories1.add(cyflag62 + " ("+cylink62 +")                                                                         ~" + cyname62+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy63.contains("eflyer") ){
                categories1.add(cyflag63 + " ("+cylink63 +")                                                                         ~" + cyname63+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy64.contains("eflyer") ){
                categories1.add(cyflag64 + " ("+cylink64 +")                                                                         ~" + cyname64+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy65.contains("eflyer") ){
                categories1.add(cyflag65 + " ("+cylink65 +")                                                                         ~" + cyname65+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy66.contains("eflyer") ){
                categories1.add(cyflag66 + " ("+cylink66 +")                                                                         ~" + cyname66+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy67.contains("eflyer") ){
                categories1.add(cyflag67 + " ("+cylink67 +")                                                                         ~" + cyname67+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy68.contains("eflyer") ){
                categories1.add(cyflag68 + " ("+cylink68 +")                                                                         ~" + cyname68+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy69.contains("eflyer") ){
                categories1.add(cyflag69 + " ("+cylink69 +")                                                                         ~" + cyname69+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A store whose flag starts with "Select" is still added here. onItemSelected skips any
        // item with that prefix, so choosing it writes nothing and opens nothing.
        try {
            if (cy70.contains("eflyer") ){
                categories1.add(cyflag70 + " ("+cylink70 +")                                                                         ~" + cyname70+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy71.contains("eflyer") ){
                categories1.add(cyflag71 + " ("+cylink71 +")                                                                         ~" + cyname71+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy72.contains("eflyer") ){
                categories1.add(cyflag72 + " ("+cylink72 +")                                                                         ~" + cyname72+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy73.contains("eflyer") ){
                categories1.add(cyflag73 + " ("+cylink73 +")                                                                         ~" + cyname73+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy74.contains("eflyer") ){
                categories1.add(cyflag74 + " ("+cylink74 +")                                                                         ~" + cyname74+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy75.contains("eflyer") ){
                categories1.add(cyflag75 + " ("+cylink75 +")                                                                         ~" + cyname75+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy76.contains("eflyer") ){
                categories1.add(cyflag76 + " ("+cylink76 +")                                                                         ~" + cyname76+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy77.contains("eflyer") ){
                categories1.add(cyflag77 + " ("+cylink77 +")                                                                         ~" + cyname77+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy78.contains("eflyer") ){
                categories1.add(cyflag78 + " ("+cylink78 +")                                                                         ~" + cyname78+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy79.contains("eflyer") ){
                categories1.add(cyflag79 + " ("+cylink79 +")                                                                         ~" + cyname79+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing removes repeats. Two identical matching records give two identical entries, and
        // either one writes the same name when chosen.
        try {
            if (cy80.contains("eflyer") ){
                categories1.add(cyflag80 + " ("+cylink80 +")                                                                         ~" + cyname80+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy81.contains("eflyer") ){
                categories1.add(cyflag81 + " ("+cylink81 +")                                                                         ~" + cyname81+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy82.contains("eflyer") ){
                categories1.add(cyflag82 + " ("+cylink82 +")                                                                         ~" + cyname82+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy83.contains("eflyer") ){
                categories1.add(cyflag83 + " ("+cylink83 +")                                                                         ~" + cyname83+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy84.contains("eflyer") ){
                categories1.add(cyflag84 + " ("+cylink84 +")                                                                         ~" + cyname84+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy85.contains("eflyer") ){
                categories1.add(cyflag85 + " ("+cylink85 +")                                                                         ~" + cyname85+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy86.contains("eflyer") ){
                categories1.add(cyflag86 + " ("+cylink86 +")                                                                         ~" + cyname86+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy87.contains("eflyer") ){
                categories1.add(cyflag87 + " ("+cylink87 +")                                                                         ~" + cyname87+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy88.contains("eflyer") ){
                categories1.add(cyflag88 + " ("+cylink88 +")                                                                         ~" + cyname88+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy89.contains("eflyer") ){
                categories1.add(cyflag89 + " ("+cylink89 +")                                                                         ~" + cyname89+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the label string is stored in the list, with no record index beside it. On
        // selection, the name is recovered by splitting the text on '~'.
        try {
            if (cy90.contains("eflyer") ){
                categories1.add(cyflag90 + " ("+cylink90 +")                                                                         ~" + cyname90+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy91.contains("eflyer") ){
                categories1.add(cyflag91 + " ("+cylink91 +")                                                                         ~" + cyname91+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy92.contains("eflyer") ){
                categories1.add(cyflag92 + " ("+cylink92 +")                                                                         ~" + cyname92+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy93.contains("eflyer") ){
                categories1.add(cyflag93 + " ("+cylink93 +")                                                                         ~" + cyname93+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy94.contains("eflyer") ){
                categories1.add(cyflag94 + " ("+cylink94 +")                                                                         ~" + cyname94+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy95.contains("eflyer") ){
                categories1.add(cyflag95 + " ("+cylink95 +")                                                                         ~" + cyname95+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy96.contains("eflyer") ){
                categories1.add(cyflag96 + " ("+cylink96 +")                                                                         ~" + cyname96+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy97.contains("eflyer") ){
                categories1.add(cyflag97 + " ("+cylink97 +")                                                                         ~" + cyname97+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cy98.contains("eflyer") ){
                categories1.add(cyflag98 + " ("+cylink98 +")                                                                         ~" + cyname98+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last slot, which makes at most 101 items in all: the placeholder and up to 100
        // stores.
        try {
            if (cy99.contains("eflyer") ){
                categories1.add(cyflag99 + " ("+cylink99 +")                                                                         ~" + cyname99+ "~"); }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Uses the same row and dropdown layouts as the country spinner, so both pickers look
        // alike.
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, R.layout.myspinner, categories1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // As with the first spinner, setting the adapter brings on the automatic selection of the
        // placeholder, which onItemSelected ignores.
        spinner1.setAdapter(dataAdapter1);


    }

    /**
     * An empty override of the activity's pointer-capture callback. A capture change causes no
     * action on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Receives selections from both spinners, including the automatic first selection each spinner
     * makes when its adapter is set. pos is the index in the list behind the spinner that fired,
     * and the item's text alone decides the action.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int pos, long id) {
        // Both lists hold plain Strings, so toString returns the label exactly as it was built in
        // countrySpinner.
        String item = parent.getItemAtPosition(pos).toString();

        // Branching is by the item's text, not by which spinner fired. Country entries look like
        // "DE:Germany"; store entries always hold '~' and may hold a ':' in their link, so they
        // are kept out of this branch. The first country-spinner entry has no colon unless the
        // saved name has one, so the automatic selection at startup normally does nothing.
        if(item.contains(":") && !item.contains("~")) {
            try {
                // MODE_PRIVATE replaces the file's contents on each write. Choosing "DE:Germany"
                // leaves exactly that text in locality.txt, which the next countrySpinner reads to
                // get "de".
                FileOutputStream fileout = openFileOutput("locality.txt", MODE_PRIVATE);
                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                outputWriter.write(item);
                // Closing the writer pushes out any text it still buffers and closes the file
                // stream under it. Without this, the saved country could be lost.
                outputWriter.close();
            } catch (Exception e) {
                // A failed write is only printed. The second file is still written and Sync is
                // still started.
                e.printStackTrace();
            }
            try {
                FileOutputStream fileout = openFileOutput("storesredirect.txt", MODE_PRIVATE);
                OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                // The last query value is the entry's code in lower case: "FR:France" gives
                // "bycountry=fr". This file holds only that URL, replacing anything it held
                // before.
                outputWriter.write("https://market-site.example/_locals.php?pageid=stores&app=storecy&bycountry="+item.substring(0,2).toLowerCase());
                outputWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both writes run on this thread and finish, or fail and are printed, before Sync is
            // started.
            Intent intent = new Intent(MyStore.this, Sync.class);
            startActivity(intent);

        }
      else   if (item.contains("~")) {


          // Splitting "F (L)   ~N~" on '~' gives "F (L)   " and "N". The trailing empty piece
          // after the last '~' is dropped, so parts[1] is the store name.
          String[] parts = item.split("~");
          String part = parts[1];
          // Items whose text begins with "Select" are skipped here, with no file written and no
          // screen opened.
          if (!item.startsWith("Select")) {
              try {
                  // offerid.txt ends up holding only the name from between the '~' marks, replaced
                  // on each store selection.
                  FileOutputStream fileout = openFileOutput("offerid.txt", MODE_PRIVATE);
                  OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
                  outputWriter.write(part);
                  outputWriter.close();
              } catch (Exception e) {
                  e.printStackTrace();
              }

              // Started only after offerid.txt has been written or the write has failed, so the
              // choice is on disk before LoadStore opens.
              Intent intent = new Intent(MyStore.this, LoadStore.class);
              startActivity(intent);
          }

      }


    }




    /**
     * Required by AdapterView.OnItemSelectedListener. A spinner losing its selection causes no
     * action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Fetches one image off the main thread and shows it in the ImageView given to the
     * constructor. As an inner class it also holds a reference to the activity that made it. Each
     * instance is used for a single execute call.
     */
    private class DownloadImageFromInternet extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        public DownloadImageFromInternet(ImageView imageView) {
            // Kept for onPostExecute, which must touch the view on the main thread. countrySpinner
            // passes the view with id myflag.
            this.imageView=imageView;

        }
        /**
         * Runs on a worker thread, so the network read does not block the screen. Only the first
         * URL is used, and any others passed to execute are ignored.
         */
        protected Bitmap doInBackground(String... urls) {
            String imageURL=urls[0];
            Bitmap bimage=null;
            try {
                // openStream connects with default settings and returns the response body.
                // decodeStream returns null when the bytes are not an image it can read.
                InputStream in=new java.net.URL(imageURL).openStream();
                bimage= BitmapFactory.decodeStream(in);
                in.close();

            } catch (Exception e) {
                // The exception's message is logged under this tag before the stack trace is
                // printed. It may be null, which Log.e does not take, so it goes through valueOf.
                Log.e("Error Message", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            // The result is null when the download or decode failed, and the view then receives
            // null.
            return bimage;
        }
        /**
         * Runs on the main thread after doInBackground returns, which is where an ImageView may be
         * changed. The bitmap, or null, is handed over as it is.
         */
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }
    }

}
