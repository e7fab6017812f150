/*
 * Shows one dictionary entry, passed in the launching Intent as a serialized ListItem under the
 * key "word", and lets the user mark it favourite, share it, copy it or hear the English word.
 * onCreate reads the item, sets up the toolbar, then lets init bind every view and handler before
 * the DatabaseHelper is created. This order works because the handlers use db only when clicked.
 * The activity is its own TextToSpeech listener: init creates the engine, onInit selects US
 * English and enables voice_img, speakOut reads the word, and onDestroy stops and shuts down the
 * engine.
 */
package com.ac.englishtotelugutranslator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.database.DatabaseHelper;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;
import com.ac.englishtotelugutranslator.utils.ClipboardHelper;

import java.util.Locale;

public class TeluguDetailActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    ImageView backImg, voice_img, copy_img, share_img;
    CheckBox fav_img;
    FrameLayout bannerAds;
    Toolbar toolbar;
    ListView meaningList;
    TextView selectedWordTxt, langDetailsWordTxt;
    String selectedWord;
    /**
     * Set once from the Intent extra and never replaced; every handler reads its fields.
     */
    ListItem getIntentItem;
    private TextToSpeech tts;
    DatabaseHelper db;

    /**
     * Binds the views and their click handlers for the selected word.
     */
    private void init() {
        // Passing this as the listener means onInit receives the engine's start-up status.
        tts = new TextToSpeech(this, this);
        selectedWordTxt = findViewById(R.id.selectedWordTxt);
        langDetailsWordTxt = findViewById(R.id.langDetailsWordTxt);
        selectedWordTxt.setText(getIntentItem.EnglishWord);
        voice_img = findViewById(R.id.voice_img);
        copy_img = findViewById(R.id.copy_img);
        share_img = findViewById(R.id.share_img);
        fav_img = findViewById(R.id.fav_img);
        bannerAds = findViewById(R.id.bannerAds);
        backImg = findViewById(R.id.back);
        backImg.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The box is ticked only when Fav is "1"; null or any other value leaves it as the layout
        // sets it.
        if (getIntentItem.Fav != null) {
            if (getIntentItem.Fav.equals("1")) {
                fav_img.setChecked(true);
            }
        }

        langDetailsWordTxt.setText(getIntentItem.TeluguWord);
        fav_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListItem item;
                // The click handler runs after the box has toggled, so isChecked already holds the
                // new state. A copy of the item with Fav set to "1" or "0" is written through
                // db.updateItem, and getIntentItem itself keeps its old Fav value.
                if (!fav_img.isChecked()) {
                    item = new ListItem(getIntentItem.EnglishWord, getIntentItem.TeluguWord,
                            getIntentItem.WordId,
                            "0");
                } else {
                    item = new ListItem(getIntentItem.EnglishWord, getIntentItem.TeluguWord,
                            getIntentItem.WordId,
                            "1");
                }
                Toast.makeText(TeluguDetailActivity.this, "Data Updated", Toast.LENGTH_SHORT).show();
                db.updateItem(item); //update data for favorite checkbox stored in db
            }
        });

        share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPackageName();
                String subject = getString(R.string.app_url);

                // For the English word hello, the body is the app URL, a newline, then hello =>
                // followed by the Telugu text.
                String bodyText = subject + "\n" + getIntentItem.EnglishWord + " => " + getIntentItem.TeluguWord;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Quillbyte" + " \n" + subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                startActivity(Intent.createChooser(sendIntent, "Share To.."));
            }
        });

        copy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                // The clipboard text has the same word => meaning form as the share body, without
                // the URL.
                sb.append(getIntentItem.EnglishWord).append(" => ").append(getIntentItem.TeluguWord);
                ClipboardHelper.copyToClipboard(getApplicationContext(), sb.toString());
            }
        });

        voice_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();

            }
        });
        meaningList = findViewById(R.id.meaningList);
        // Meanings are the comma-separated parts of TeluguWord, e.g. "a,b" gives two rows; the list
        // is then hidden.
        String[] meanings = getIntentItem.TeluguWord.split(",");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getApplicationContext(),
                R.layout.meaning_list_item, meanings);

        //set the new adapter to the listview
        meaningList.setAdapter(adapter);
        meaningList.setVisibility(View.GONE);

    }

    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Speaks the English word aloud.
     */
    private void speakOut() {
        // QUEUE_FLUSH drops any speech still queued or playing, so repeated taps restart the word
        // rather than stacking it.
        tts.speak(getIntentItem.EnglishWord, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Ends the activity whether it is reached from the back key, the toolbar, the back image or
     * the home menu item.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telugu_detail_layout);

        Intent intent = getIntent();
        // The launching Intent must carry a ListItem under "word"; without it getIntentItem is
        // null and the log line below throws NullPointerException.
        getIntentItem = (ListItem) intent.getSerializableExtra("word");
        Log.d("item", "::" + getIntentItem.EnglishWord + " :: " + getIntentItem.Fav);

        setToolbar();

        // init reads getIntentItem, so it must run after the item is read.
        init();
        db = new DatabaseHelper(this);

        AllInOneAdsUtils adsUtilsBuilder = new AllInOneAdsUtils(this);
        adsUtilsBuilder.showBannerAd(bannerAds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        // Don't forget to shutdown tts!
        if (tts != null) {
            // stop halts current speech before shutdown frees the engine; the null check covers a
            // destroy in which init never ran.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // voice_img is enabled only when US English is available. On missing data, an
            // unsupported language or a failed start, the error is logged and the button is left
            // as it was.
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                voice_img.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppActions appActions = new AppActions(this);
        // Menu ids known here return true after acting; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.privacy:
                appActions.privacyPolicy();
                return true;
            case R.id.rateUs:
                appActions.rateApp();
                return true;
            case R.id.shareApp:
                appActions.shareApp();
                return true;
            case R.id.moreApps:
                appActions.moreApps();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
