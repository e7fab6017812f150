/*
 * Runs the app's home screen: a search box that queries the bundled word database as the user
 * types, a set of cards that open other screens, a header with a random word and a random fact,
 * and ad loading. onCreate binds the views, then initDB must open the database before searchInit,
 * startClickEvent and setGsonFacts run, because the search watcher, the daily reminders and the
 * header all read dbhelper. Typing swaps the card scroll view for the result list, and clearing
 * the text swaps them back. Speech results come back through onActivityResult and are written into
 * the search box, which runs the same search path. Back first clears the search, then shows an
 * exit dialog built once in setBackDialog.
 */
package com.ac.englishtotelugutranslator.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.adapter.FavouriteListAdapter;
import com.ac.englishtotelugutranslator.database.WordDatabase;
import com.ac.englishtotelugutranslator.customads.AdLogger;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.ac.englishtotelugutranslator.model.FactJson;
import com.ac.englishtotelugutranslator.model.ListItem;
import com.ac.englishtotelugutranslator.utils.AlarmReceiver;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AlarmScheduler;
import com.ac.englishtotelugutranslator.utils.AppActions;
import com.ac.englishtotelugutranslator.utils.AssetReader;
import com.ac.englishtotelugutranslator.utils.ClipboardHelper;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class TeluguMainActivity_New extends AppCompatActivity {
    /**
     * Exit dialog, built by setBackDialog at the end of onCreate and shown by showDailog from
     * onBackPressed; it is null until setBackDialog has run.
     */
    Dialog dialog;

    AllInOneAdsUtils allinoneads;
    FavouriteListAdapter baseAdapter;
    WordDatabase dbhelper;
    LinearLayout listLayout;
    ImageView ic_clear, ic_mike;
    ScrollView scrollview_selection;
    ListView wordList;
    TextView selected_word_txt, telugu_selected_word_txt, learnSpell, todayFacts;
    /**
     * Starts empty and backs only the first adapter set in searchInit; each search builds a new
     * adapter over its own result list instead of filling this one.
     */
    List<ListItem> listItemList = new ArrayList<ListItem>();

    /**
     * Matched against the request code in onActivityResult, so results of any other request are
     * ignored there.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    EditText searchEdt;
    CardView quotecard, favcard, phracrd, idimcrd, learnconversation, snscrd, voicecard, trasnlatecard, shrcrd, mracrd, rtecrd;
    CardView nativeAds, nativeAdsSec;
    FrameLayout  nativeAd, bannerViewAds, bannerAdNew;

    public TeluguMainActivity_New() {

    }

    /**
     * Launches the system speech recognizer with the free-form model and the device's default
     * locale; the recognized text arrives in onActivityResult. If no installed app handles the
     * intent, a short toast is shown instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Needs dbhelper already open, since every non-empty edit of the search box queries it.
     */
    private void searchInit() {

        baseAdapter = new FavouriteListAdapter(listItemList, getApplicationContext());
        wordList.setAdapter(baseAdapter);
        wordList.setTextFilterEnabled(true);

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds at least one character.
                if (s.toString().length() > 0) {
                    ic_clear.setVisibility(View.VISIBLE);
                } else {
                    ic_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change runs dbhelper.searchWords with the whole current text and replaces
                // the adapter with one over the new results, so typing "ca" then "cat" runs two
                // queries and the list shows only the second result.
                if (s.length() > 0) {
                    AdLogger.logEvent("data", "s:"+s);
                    listLayout.setVisibility(View.VISIBLE);
                    scrollview_selection.setVisibility(View.GONE);
                    List<ListItem> listItems = dbhelper.searchWords(s.toString());
                    baseAdapter = new FavouriteListAdapter(listItems, getApplicationContext());
                    wordList.setAdapter(baseAdapter);
                    baseAdapter.notifyDataSetChanged();

                } else {
                    // Empty text hides the result list and brings the cards back.
                    listLayout.setVisibility(View.GONE);
                    scrollview_selection.setVisibility(View.VISIBLE);
                }
            }
        });

        ic_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which also restores the
                // card view.
                searchEdt.setText("");
            }
        });

        wordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListItem model;
                // baseAdapter is the adapter of the latest search, so the clicked position indexes
                // the list the user actually sees; the chosen ListItem is passed to the detail
                // screen under the "word" extra.
                model = (ListItem) baseAdapter.getItem(position);
                Log.i("selectedItem", "=>" + model.EnglishWord);
                startActivity(new Intent(TeluguMainActivity_New.this, TeluguDetailActivity.class).putExtra("word", model));
            }
        });
    }

    /**
     * Wires every home-screen tap target and ends by scheduling the reminders, so it must run
     * after initDB has opened the database.
     */
    private void startClickEvent() {

        ic_mike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });

        // The voice card and the mic icon both start the same speech prompt.
        voicecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });

        todayFacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the fact copies its current text through ClipboardHelper.
                ClipboardHelper.copyText(TeluguMainActivity_New.this, todayFacts.getText().toString());
            }
        });

        trasnlatecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeluguMainActivity_New.this, TeluguOnlineTranslatorActivity.class);
                // The current search text, possibly empty, is handed to the translator screen
                // under "headtranslation".
                intent.putExtra("headtranslation", searchEdt.getText().toString());
                startActivity(intent);
                allinoneads.showActionInterstitial();
            }
        });

        favcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, FavouritListActivity.class));
                // The favourites, idioms and phrases-list cards call loadInterstitial then
                // showInterstitial after starting their screen; the other content cards call
                // showActionInterstitial instead.
                allinoneads.loadInterstitial();       allinoneads.showInterstitial();
            }
        });

        idimcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, IdiomsListActivity.class));
                allinoneads.loadInterstitial();       allinoneads.showInterstitial();
            }
        });

        phracrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, PharsesListActivity.class));
                allinoneads.loadInterstitial();       allinoneads.showInterstitial();
            }
        });

        snscrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, PharsesActivity.class));
                allinoneads.showActionInterstitial();
            }
        });

        shrcrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(TeluguMainActivity_New.this).shareApp();
            }
        });

        rtecrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(TeluguMainActivity_New.this).rateApp();
            }
        });

        mracrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(TeluguMainActivity_New.this).moreApps();
            }
        });



        learnSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, LearnSpellActivity.class));
                allinoneads.showActionInterstitial();
            }
        });

        quotecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, RandomQuoteActivity.class));
                allinoneads.showActionInterstitial();
            }
        });

        learnconversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TeluguMainActivity_New.this, ConversationActivity.class));
                allinoneads.showActionInterstitial();
            }
        });

        // Runs on every onCreate that gets past initDB, so the reminders are scheduled again on
        // each launch.
        scheduleAlarm();
    }

    public void initDB() {
        // If createDatabase throws IOException, the user is told and the screen closes, because
        // the search and alarm calls in onCreate need the opened database.
        try {
            dbhelper = new WordDatabase(getApplicationContext());
            dbhelper.createDatabase();
            dbhelper.openDatabase();
            // The random word fills the header card; TeluguWord is shown in the second line of that
            // card.
            ListItem rndObj = dbhelper.getRandomWord();
            selected_word_txt.setText(rndObj.EnglishWord);
            telugu_selected_word_txt.setText(rndObj.TeluguWord);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open the word database", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful speech request with data is handled; a cancelled prompt leaves the
        // search box unchanged.
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == RESULT_OK && data != null) {

            ArrayList<String> result = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first entry of the results is used; setText fires the search watcher, and
            // setSelection puts the cursor after the inserted text.
            searchEdt.setText(result.get(0));
            searchEdt.setSelection(result.get(0).length());
        }
    }


    // Schedules two daily reminders showing three random words.
    private void scheduleAlarm() {
        // Three independent random draws, so the same word can appear more than once.
        ListItem word = dbhelper.getRandomWord();
        ListItem word1 = dbhelper.getRandomWord();
        ListItem word2 = dbhelper.getRandomWord();


        // Joins three "English : Telugu" pairs with " ,\n " so each pair starts a new line, e.g.
        // "a : x ,\n b : y ,\n c : z".
        String enText = word.EnglishWord + " : " + word.TeluguWord + " ,\n " + word1.EnglishWord + " : " + word1.TeluguWord + " ,\n " + word2.EnglishWord + " : " + word2.TeluguWord;

        // Both reminders carry the same text, chosen once during this launch.
        AlarmScheduler.scheduleDaily(this, AlarmReceiver.class, enText, 11, 40);
        AlarmScheduler.scheduleDaily(this, AlarmReceiver.class, enText, 22, 30);
    }

    @Override
    public void onBackPressed() {
        // With text in the search box, Back clears it, which restores the cards, instead of
        // leaving; with an empty box it shows the exit dialog.
        if (searchEdt.getText().toString().length() > 0) {
            searchEdt.setText("");
        } else {
            showDailog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.telugu_main_layout);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(getApplicationContext());

        allinoneads = new AllInOneAdsUtils(this);
        AudienceNetworkAds.initialize(getApplicationContext());

        searchEdt = findViewById(R.id.search_word);
        selected_word_txt = findViewById(R.id.eng_selected_word_title);
        telugu_selected_word_txt = findViewById(R.id.eng_selected_hword_txt);
        voicecard = findViewById(R.id.voiceSearch_layout);
        favcard = findViewById(R.id.fav_layout);
        trasnlatecard = findViewById(R.id.translate_layout);

        idimcrd = findViewById(R.id.idioms_layout);
        phracrd = findViewById(R.id.prepositions_layout);
        snscrd = findViewById(R.id.sentences_layout);
        shrcrd = findViewById(R.id.shar_par);
        rtecrd = findViewById(R.id.rate_par);
        mracrd = findViewById(R.id.more_par);

        quotecard = findViewById(R.id.quote_layout);
        learnconversation = findViewById(R.id.learn_conversation_layout);

        listLayout = findViewById(R.id.list_layout);
        wordList = findViewById(R.id.word_list);
        ic_mike = findViewById(R.id.voice_in);
        ic_clear = findViewById(R.id.ic_clear);
        scrollview_selection = findViewById(R.id.scrollview_selection);
        learnSpell = findViewById(R.id.learn_spelling);
        todayFacts = findViewById(R.id.todaysFactsTV);
        nativeAds = findViewById(R.id.native_ad_placeholder);
        nativeAdsSec = findViewById(R.id.native_ad_placeholder_second);

        bannerViewAds = findViewById(R.id.fb_banner_container);


        CustomAdsClass.checkVersionCode(this);

        initDB();
        // initDB calls finish when the database cannot be opened; returning here keeps searchInit,
        // scheduleAlarm and the rest from touching the unopened database.
        if (isFinishing()) {
            return;
        }
        searchInit();
        startClickEvent();
        setGsonFacts();

        // Any exception from ad loading is caught and printed, so setBackDialog below still runs.
        try {
            allinoneads.loadBanner(bannerViewAds);
            allinoneads.loadNative(nativeAds);
            allinoneads.loadSecondNative(nativeAdsSec);
            allinoneads.loadInterstitial();
            allinoneads.preloadAds();
            allinoneads.preloadExtraAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Built after allinoneads exists, because setBackDialog loads a native ad into the dialog.
        setBackDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs right after the first onCreate, so on launch these three loads follow
        // the same calls made in onCreate; later starts, such as returning from another screen,
        // reload them.
        allinoneads.loadBanner(bannerViewAds);
        allinoneads.loadNative(nativeAds);
        allinoneads.loadSecondNative(nativeAdsSec);
    }

    /**
     * Builds the exit dialog once; a transparent window background and no title leave the custom
     * layout as the only visible box, and being cancelable lets Back or an outside tap dismiss it.
     */
    public void setBackDialog() {
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.banner_dailogbox);

        TextView rateAppTv = dialog.findViewById(R.id.rateAppTv);
        rateAppTv.getPaint().setUnderlineText(true);

        FrameLayout adContainerView = dialog.findViewById(R.id.dialogFrameLayout);

        // This button only closes the dialog and keeps the app open.
        dialog.findViewById(R.id.ok_gotextbook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.exit_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the activities below it in the same
                // task.
                finishAffinity();
            }
        });

        rateAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppActions(TeluguMainActivity_New.this).rateApp();

            }
        });
        allinoneads.loadNative(adContainerView);
    }

    /**
     * Reads facts.json from assets, parses it with Gson into FactJson and shows one fact in
     * todayFacts.
     */
    public void setGsonFacts() {
        Gson gson = new Gson();
        String jsonFileString = AssetReader.readAsset(this, "facts.json");

        FactJson factsJson = gson.fromJson(jsonFileString, FactJson.class);

        Random random = new Random();
        // nextInt(size) returns 0 to size - 1, so with five facts the index is one of 0 to 4; an
        // empty facts list makes nextInt throw IllegalArgumentException.
        FactJson.FactsBean randObj = factsJson.getFacts().get(random.nextInt(factsJson.getFacts().size()));

        String data = randObj.getData();

        todayFacts.setText(data);

        AdLogger.logMessage("data", "==>" + factsJson.getFacts().size() + "  ::: " + data);

    }

    /**
     * Shows the dialog only while the activity is not finishing; a BadTokenException from show is
     * caught and nothing further happens.
     */
    public void showDailog() {
        try {
            if (!isFinishing())
                dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }
}
