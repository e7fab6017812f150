/*
 * Runs a screen that translates typed or spoken text through a remote translate endpoint, then
 * lets the user hear, copy, share or save the result. onCreate finds the views, loads a banner ad
 * and wires the action buttons in setClicker. When the launching intent carries text under
 * "headtranslation", onCreate translates it at once. A translation first goes through
 * wordTranslate; if that call fails or its body cannot be parsed, it falls back to getLanguage,
 * which calls a second endpoint and is the last attempt. Source and target codes come from static
 * fields of LanguageSelectActivity and the static isEnglishToOtherLan flag, and onResume re-reads
 * the language names after that screen closes.
 */
package com.ac.englishtotelugutranslator.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.TeluguTranslatorApp;
import com.ac.englishtotelugutranslator.api.TranslateService;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;
import com.ac.englishtotelugutranslator.utils.NetworkUtils;
import com.google.gson.JsonElement;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class TeluguOnlineTranslatorActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    FrameLayout adView;

    Button translatorBtn;
    TextView translatedTxt;
    EditText englishEdt;
    TextView english_header_Txt;
    TextView bangla_header_txt;
    private TextToSpeech tts;
    ProgressDialog pd;
    TextView share_txt;
    TextView copy_txt;
    TextView save_txt;
    TeluguTranslatorApp mApp;
    /**
     * Request code for the speech recognizer; onActivityResult only handles results that carry
     * this value.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    ScrollView scrollView;
    ImageView voice_txt;
    ImageView ic_mike, ic_share, ic_translate;
    RelativeLayout speak_square, voice_square, share_square, translate_sqaure;
    FrameLayout adView1, frameOnline;
    AllInOneAdsUtils allInOneAds;

    int counter = 0;
  /**
   * Text passed in the launching intent; when it is non-empty, onCreate puts it in the input field
   * and translates it right away.
   */
  String getTranslationString;
    /**
     * Static, so every instance shares it and it outlives this screen. When true, the target is
     * LanguageSelectActivity.ToLang; when false, the target is fixed to "en". The source is
     * LanguageSelectActivity.FromLang either way.
     */
    public static  boolean isEnglishToOtherLan = true;



    Toolbar toolbar;


    /**
     * Hides the keyboard of the focused view; with no focused view there is none to hide.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm;
        imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /**
     * Launches the platform speech recognizer in free-form mode for the device's default locale;
     * the recognized text comes back in onActivityResult under REQ_CODE_SPEECH_INPUT.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,   getString(R.string.speak_input_text));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            // This runs when no app on the device handles the recognition intent; the user gets a
            // toast and no input is recorded.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.stt_not_supported_message),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attaches the click handlers for translating, copying, speaking, sharing, voice input and
     * saving. They read the view fields, so onCreate calls this only after all its findViewById
     * calls have run.
     */
    private void setClicker() {

        translatorBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(TeluguOnlineTranslatorActivity.this);
                // Posting the scroll defers it until the current event finishes, so it runs after
                // the keyboard is hidden and any pending layout is done, and so reaches the new
                // bottom of the content.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });

                // Offline, no request is sent and the result view shows a notice instead. Online,
                // the button goes through wordTranslate, which falls back to getLanguage on error.
                if (NetworkUtils.isNetworkAvailable(TeluguOnlineTranslatorActivity.this)) {
                    wordTranslate(englishEdt.getText().toString(), true);
                } else {
                    translatedTxt.setText("Please Check Network Connection...");
                }
            }
        });

        copy_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String getLefttext = englishEdt.getText().toString();

                String getRighttext = translatedTxt.getText().toString();

                // Both sides must be non-empty; the copied text joins them with an arrow, so
                // "hello" and "X" give "hello => X".
                if (!TextUtils.isEmpty(getLefttext) && !TextUtils.isEmpty(getRighttext)) {
                    String scannedStuff = getLefttext + " => " + getRighttext;

                  com.ac.englishtotelugutranslator.utils.ClipboardHelper.copyText(TeluguOnlineTranslatorActivity.this, scannedStuff);

                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        speak_square.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the input field aloud, not the translation.
                speakOut();

            }
        });
        share_square.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String getLefttext = englishEdt.getText().toString();

                String getRighttext = translatedTxt.getText().toString();

                if (!TextUtils.isEmpty(getLefttext) && !TextUtils.isEmpty(getRighttext)) {
                    Uri uri = Uri.parse(getString(R.string.app_url));


                    // The app link from resources is appended after the pair, so "hello" and "X"
                    // give the shared text "hello => X", a newline, the link and a final newline.
                    String scannedStuff = getLefttext + " => " + getRighttext;

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "@AllDictionaryApp");
                    i.putExtra(Intent.EXTRA_TEXT, scannedStuff + "\n" + uri.toString() + "\n");
                    // The chooser lets the user pick any app that accepts plain text; if neither
                    // side has text, only a toast shows.
                    startActivity(Intent.createChooser(i, "Share To.."));

                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        share_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the same text as the share square and sends it the same way.
                String getLefttext = englishEdt.getText().toString();

                String getRighttext = translatedTxt.getText().toString();

                if (!TextUtils.isEmpty(getLefttext) && !TextUtils.isEmpty(getRighttext)) {
                    Uri uri = Uri.parse(getString(R.string.app_url));


                    String scannedStuff = getLefttext + " => " + getRighttext;

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "@AllDictionaryApp");
                    i.putExtra(Intent.EXTRA_TEXT, scannedStuff + "\n" + uri.toString() + "\n");
                    startActivity(Intent.createChooser(i, "Share To.."));

                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        save_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String getLefttext = englishEdt.getText().toString();

                String getRighttext = translatedTxt.getText().toString();

                Uri uri = Uri.parse(getString(R.string.app_url));

                if (!TextUtils.isEmpty(getLefttext) && !TextUtils.isEmpty(getRighttext)) {


                    String scannedStuff = getLefttext + " => " + getRighttext;

                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "@AllDictionaryApp");
                    i.putExtra(Intent.EXTRA_TEXT, scannedStuff + "\n" + uri.toString() + "\n");
                    startActivity(Intent.createChooser(i, "Share To.."));

                } else {
                    Toast.makeText(getApplicationContext(), "Enter your words",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
        translate_sqaure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftKeyboard(TeluguOnlineTranslatorActivity.this);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                // Unlike the main button, this goes straight to getLanguage, the second endpoint,
                // and has no fallback after it.
                if (NetworkUtils.isNetworkAvailable(TeluguOnlineTranslatorActivity.this)) {
                    getLanguage(englishEdt.getText().toString());
                } else {
                    translatedTxt.setText("Please Check Network Connection...");
                }

            }
        });
        voice_square.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The recognized speech only fills the input field in onActivityResult; the user
                // still has to start a translation.
                promptSpeechInput();

            }
        });

        // Replaces the share listener set above: saving stores the pair in the word database.
        save_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new WordDatabase is constructed on each save tap.
                WordDatabase wordDatabase = new WordDatabase(TeluguOnlineTranslatorActivity.this);
                String getLeft = englishEdt.getText().toString();
                String getRight = translatedTxt.getText().toString();

                // When either side is empty, nothing is stored and no message is shown.
                if (!TextUtils.isEmpty(getLeft) && !TextUtils.isEmpty(getRight)) {


                    // The third value is the current time in milliseconds since the epoch, written
                    // as a decimal string.
                    wordDatabase.insert(new ListItem(getLeft, getRight,
                            "" + new Date().getTime(), "1"));
                    Toast.makeText(getApplicationContext(), "Add Record Successfully",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });



    }

    /**
     * Installs the layout's toolbar as the action bar. The built-in title is cleared so that only
     * the custom toolbarTitle view shows text, and the navigation icon acts as back.
     */
    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Online Translator");

         toolbar.setNavigationOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laymini_free_texttelugu_activity);
        // The cast holds only when the manifest names TeluguTranslatorApp as the application
        // class.
        mApp = (TeluguTranslatorApp) getApplicationContext();


        // The engine reports readiness later through onInit; if this branch is skipped, tts stays
        // null, and onDestroy checks for that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            tts = new TextToSpeech(this, TeluguOnlineTranslatorActivity.this);
        }


         getTranslationString = getIntent().getStringExtra("headtranslation");

        translatedTxt = findViewById(R.id.english_text);
        englishEdt = findViewById(R.id.english);
        translatorBtn = findViewById(R.id.konvert);

        share_txt = findViewById(R.id.share_txt);

        save_txt = findViewById(R.id.save_txt);

        voice_txt = findViewById(R.id.voice_txt);

        copy_txt = findViewById(R.id.copy_txt);

        ic_mike = findViewById(R.id.ic_mike);
        ic_share = findViewById(R.id.ic_share);
        ic_translate = findViewById(R.id.ic_translate);

        // Created before the banner load below, which places an ad in frameOnline.
        allInOneAds = new AllInOneAdsUtils(this);



        speak_square = findViewById(R.id.speak_square);
        voice_square = findViewById(R.id.voice_square);
        share_square = findViewById(R.id.share_square);
        translate_sqaure = findViewById(R.id.translate_sqaure);

        scrollView = findViewById(R.id.scrollView);

        english_header_Txt = findViewById(R.id.english_header_Txt);
        bangla_header_txt = findViewById(R.id.bangla_header_txt);
        ImageView backImage = findViewById(R.id.backImage);


        english_header_Txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnglishToOtherLan = false;
                setTranslation(view);
            }
        });
        bangla_header_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnglishToOtherLan = true;
                setTranslation(view);
            }
        });

        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        frameOnline = findViewById(R.id.frameOnline);
        allInOneAds.loadBanner(frameOnline);
        setToolbar();


        // Must follow the view lookups above, because the handlers it attaches read those fields.
        setClicker();

        // With no extra, getStringExtra returns null, and TextUtils.isEmpty treats that like an
        // empty string, so nothing is translated.
        if (!TextUtils.isEmpty(getTranslationString)) {
            englishEdt.setText(getTranslationString);
            if (NetworkUtils.isNetworkAvailable(TeluguOnlineTranslatorActivity.this)) {
                wordTranslate(getTranslationString, true);
            } else {
                translatedTxt.setText("Please Check Network Connection...");
            }
        }

        // Each header opens LanguageSelectActivity with "translate" set to "to" or "from" to say
        // which side is being chosen, then asks the ad helper for an interstitial. The choice
        // comes back through static fields read in onResume, not through an activity result.
        bangla_header_txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TeluguOnlineTranslatorActivity.this,
                        LanguageSelectActivity.class);
                i.putExtra("translate", "to");
                startActivity(i);

                AllInOneAdsUtils allInOneAdsUtils = new AllInOneAdsUtils(TeluguOnlineTranslatorActivity.this);
                allInOneAdsUtils.showInterstitial();


            }
        });
        english_header_Txt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(TeluguOnlineTranslatorActivity.this,
                        LanguageSelectActivity.class);
                i.putExtra("translate", "from");
                startActivity(i);

                AllInOneAdsUtils allInOneAdsUtils = new AllInOneAdsUtils(TeluguOnlineTranslatorActivity.this);
                allInOneAdsUtils.showInterstitial();
            }
        });

        // Initial labels; onResume sets them again, so they also update after the user returns
        // from the selection screen.
        english_header_Txt.setText(LanguageSelectActivity.FromLangName);
        bangla_header_txt.setText(LanguageSelectActivity.ToLangName);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Translates the input through wordTranslate once the connection check in CustomAdsClass
     * passes. When that check returns false, nothing is sent; when the input is empty, only a
     * toast shows.
     */
    public void setTranslation(View v) {
        if (!CustomAdsClass.checkInternetVPNConnectionDailog(this)) {
            return;
        }
        if (englishEdt.getText().toString().length() > 0) {
            wordTranslate(englishEdt.getText().toString(), true);
        } else {
            Toast.makeText(this, "Please enter your text", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each known menu id hands off to an AppActions helper and returns true to mark the item
        // handled; the home id acts as back, and any other id goes to the superclass.
        AppActions actions = new AppActions(this);
        switch (item.getItemId())
        {
            case R.id.privacy:
                actions.privacyPolicy();
                return true;
            case R.id.moreApps:
                actions.moreApps();
                return true;
            case R.id.rateUs:
                actions.rateApp();
                return true;
            case R.id.shareApp:
                actions.shareApp();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by the engine once it has finished starting. Voice output is set to US English. If
     * that locale lacks data or support, only a log entry is written; otherwise voice_txt is
     * enabled.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {

                voice_txt.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Speaks the input field's text, not the translation. QUEUE_FLUSH drops anything still queued,
     * so a new tap cuts off the previous utterance. Empty input is ignored.
     */
    private void speakOut() {
        String text = englishEdt.getText().toString();
        if (!TextUtils.isEmpty( text)) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * First translation attempt. It picks the target code from isEnglishToOtherLan, shows a
     * placeholder, and on each call builds a new Retrofit client with a logging interceptor, then
     * enqueues an asynchronous request. Retrofit delivers the callback on the Android main thread,
     * so the views are updated directly there. Any failure, at transport or in parsing, hands the
     * same words to getLanguage.
     */
    private void wordTranslate(final String words, boolean showDialog) {

        String to = "";

        // For example, with the flag false the request asks for FromLang to "en"; with it true, it
        // asks for FromLang to ToLang.
        if (isEnglishToOtherLan) {
            to = LanguageSelectActivity.ToLang;
        } else {
            to = "en";
        }

        translatedTxt.setText("Please Wait..");
        // Saving is disabled while a request is pending, so the placeholder text is never stored;
        // a translation enables it again.
        save_txt.setEnabled(false);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // BODY level writes full request and response bodies to the log, including the text being
        // translated.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);

        OkHttpClient cc = httpClient.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.tranlator_url));
        builder.client(cc);
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit mRf = builder.build();
        TranslateService service = mRf
                .create(TranslateService.class);

        service.translate(LanguageSelectActivity.FromLang, to, words)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        try {
                            // If the response has no body, response.body() is null. This line then
                            // throws, and the catch retries with the other endpoint.
                            Log.i("res", "=>" + response.body().toString());
                            // The response is expected to be a nested JSON array whose element
                            // [0][0][0] is the translated string. If that shape differs, the
                            // catch retries with the other endpoint too.
                            String result = response.body().toString();
                            final JSONArray json0 = new JSONArray(result);
                            Log.i("res", "=>" + json0.get(0).toString());
                            final JSONArray json1 = json0.getJSONArray(0);
                            Log.i("res", "=>" + json1.get(0).toString());
                            final JSONArray json2 = json1.getJSONArray(0);
                            Log.e("res", "json2" + json2.get(0).toString());
                            final String result1 = json2.get(0).toString();

                            // For a body of [[["X","hello"]]], json0[0] is [["X","hello"]],
                            // json1[0] is ["X","hello"] and json2[0] is "X"; that string replaces
                            // the placeholder, and saving is enabled again.
                            translatedTxt.setText(result1);
                            save_txt.setEnabled(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                            getLanguage(words);
                        }

                    }

                    // On failure, retry with the other translate endpoint.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable throwable) {

                        getLanguage(words);

                    }
                });
    }

    /**
     * Second and final translation attempt, also called directly by the translate square. It
     * passes two fixed values plus the source, target and text to translateWithClient. A failed
     * call only shows a toast with the error message, so the result view keeps "Wait for Translate
     * ..." and saving stays disabled.
     */
    public void getLanguage(final String word) {
        String to = "";

        if (isEnglishToOtherLan) {
            to = LanguageSelectActivity.ToLang;
        } else {
            to = "en";
        }

        translatedTxt.setText("Wait for Translate ...");
        save_txt.setEnabled(false);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(getString(R.string.tranlator_url));
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit mRf = builder.build();
        TranslateService service = mRf
                .create(TranslateService.class);

        // Unlike wordTranslate, this builds the client without the logging interceptor.
        service.translateWithClient("gtx", "t", LanguageSelectActivity.FromLang, to, word)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable throwable) {
                        throwable.printStackTrace();
                        Log.w("TAG", "res" + throwable.getMessage());
                        Toast.makeText(getApplicationContext(), "Error" + throwable.getMessage(),
                                Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        Log.w("TAG", "res" + response.body());

                        // An unsuccessful HTTP status shows "Network Error !!!".
                        if (response.isSuccessful()) {
                            // Concatenating with an empty string turns a null body into the text
                            // "null". That text fails to parse as a JSON array, so it lands in the
                            // catch below and shows the error text.
                            String result = "" + response.body();
                            try {
                                final JSONArray json0 = new JSONArray(result);
                                Log.e("res", "json0" + json0);
                                final JSONArray json1 = json0.getJSONArray(0);
                                Log.e("res", "json1" + json1);
                                final JSONArray json2 = json1.getJSONArray(0);
                                Log.e("res", "json2" + json2.get(0).toString());
                                final String result1 = json2.get(0).toString();

                                Log.d("response", "result :: " + result1);
                                // Parsing follows the same [0][0][0] path as wordTranslate; a body
                                // such as [[["X","hello"]]] shows "X".
                                translatedTxt.setText(result1);
                                save_txt.setEnabled(true);
                            } catch (Exception e) {
                                translatedTxt.setText("Network Error !!!");
                                e.printStackTrace();
                            }
                            // The scroll runs after both a parsed result and a parse error, so the
                            // outcome stays in view.
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        } else {
                            translatedTxt.setText("Network Error !!!");
                        }
                    }
                });
    }

    /**
     * stop halts any speech in progress and shutdown frees the engine; the null check covers the
     * case where onCreate never created it.
     */
    @Override
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Refreshes both header labels from the static names in LanguageSelectActivity; this is how a
     * choice made on that screen reaches this one after startActivity returns.
     */
    @Override
    public void onResume() {
        english_header_Txt.setText(LanguageSelectActivity.FromLangName);
        bangla_header_txt.setText(LanguageSelectActivity.ToLangName);

        super.onResume();
    }

    /**
     * Puts the first entry of the recognizer's result list into the input field without starting a
     * translation. A cancelled result, or one with no data, leaves the field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    englishEdt.setText(result.get(0));
                }
                break;
            }

        }
    }

}
