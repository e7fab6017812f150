/*
 * Shows a random quote from an assets text file over a blurred, randomly picked background image.
 * The user can swap the quote, share it as text, or share the quote card as an image. onCreate
 * binds views, starts a native banner ad, loads all quote lines through randomInit, picks a
 * background URL from AdUnitIds.backgroundUrls and wires the click handlers. qoutes_lines is the
 * shared state: randomInit fills it, and setRandomQoutes draws from it on every refresh tap. Image
 * sharing runs from tv_love to checkStoragePermission, then to either shareLayoutImage or a
 * permission request.
 */
package com.ac.englishtotelugutranslator.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.AdLogger;
import com.ac.englishtotelugutranslator.customads.BlurTransformation;
import com.ac.englishtotelugutranslator.utils.AdUnitIds;
import com.ac.englishtotelugutranslator.utils.AllInOneAdsUtils;
import com.ac.englishtotelugutranslator.utils.AppActions;
import com.ac.englishtotelugutranslator.utils.ImageShareHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomQuoteActivity extends AppCompatActivity {
    ImageView iv_bg, iv_back_random, iv_bg_img, iv_quotes_img, tv_love;
    Toolbar toolbar;
    TextView txtQuote, iv_quotes;
    /**
     * Holds one quote per line of random.txt. It starts empty and stays empty if reading fails, in
     * which case setRandomQoutes throws.
     */
    List<String> qoutes_lines = new ArrayList<>();
    /**
     * The card that is rendered to a bitmap when the quote is shared as an image.
     */
    CardView save_view;
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private static final int MY_STORAGE_REQUEST_CODE = 10;
    FloatingActionButton fabQCopy, fabQShare;
    FrameLayout nativeBannerAdsVer;
    AllInOneAdsUtils allInOneAdsUtils;

    /**
     * Reads all quotes from the assets file and shows a random one.
     */
    private void randomInit() {
        try {
            String fileName = "random.txt";
            // The reader is closed once the lines are read.
            BufferedReader qouteReader = new BufferedReader(
                    new InputStreamReader(getAssets().open(fileName), "UTF-8"));
            // A fresh list is made so that calling randomInit again does not append duplicate
            // lines.
            qoutes_lines = new ArrayList<>();
            String qLine = qouteReader.readLine();
            // Every line becomes a quote, blank ones included; a blank line would show as just a
            // pair of quote marks.
            while (qLine != null) {
                qoutes_lines.add(qLine);
                qLine = qouteReader.readLine();
            }
            qouteReader.close();
            setRandomQoutes();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void checkStoragePermission() {
        int cameraPermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = androidx.core.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only the storage permission decides the outcome. When it is missing the user is asked,
        // and no image is shared in this call, so a later tap must run the check again.
        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
            shareLayoutImage(save_view);
        } else {
            requestStoragePermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.random_quote_layout);

        iv_bg = findViewById(R.id.iv_bg);
        iv_back_random = findViewById(R.id.iv_back_random);
        iv_quotes_img = findViewById(R.id.iv_quotes_img);
        iv_bg_img = findViewById(R.id.iv_bg_img);
        tv_love = findViewById(R.id.tv_love);
        txtQuote = findViewById(R.id.txtQuote);
        save_view = findViewById(R.id.save_view);
        nativeBannerAdsVer = findViewById(R.id.nativeBannerAdsVer);
        allInOneAdsUtils = new AllInOneAdsUtils(this);
        allInOneAdsUtils.showNativeBannerAd(nativeBannerAdsVer);

        randomInit();
        // nextInt needs a positive bound, so backgroundUrls must hold at least one URL.
        int lastImg = AdUnitIds.backgroundUrls.length;
        // Any background URL may be chosen, the last one included.
        int randomInt = new Random().nextInt(lastImg);
        String imgUrl = AdUnitIds.backgroundUrls[randomInt];
        // Load the picked background image into iv_bg
        Glide.
                with(getApplicationContext()).
                load(imgUrl).
                placeholder(R.drawable.quote_placeholder).
                transform(new BlurTransformation(getApplicationContext())).
                into(iv_bg);

        tv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission check and share run 50 ms after the tap, posted to a Handler on
                // the main thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkStoragePermission();
                    }
                }, 50);
            }
        });

        iv_back_random.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_quotes_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRandomQoutes();
            }
        });
        iv_bg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri subject = Uri.parse(getString(R.string.app_url));
                // The body is the app URL, a newline, then the quote as shown with its surrounding
                // quote marks; for example, a line Be kind gives the URL followed by "Be kind".
                String bodyText = subject + "\n" + txtQuote.getText().toString();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                startActivity(Intent.createChooser(sendIntent, "Share To.."));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppActions appActions = new AppActions(this);
        // Menu ids known here return true after acting; any other id falls through to the
        // superclass.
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

    public void requestStoragePermission() {
        try {
            // Below API 23 nothing is requested. On newer systems a request with code
            // MY_STORAGE_REQUEST_CODE is made only when READ_EXTERNAL_STORAGE is not yet granted,
            // and the answer arrives through the activity's permission result callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_STORAGE_REQUEST_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGone() {
        iv_back_random.setVisibility(View.GONE);
        iv_quotes_img.setVisibility(View.GONE);
        iv_bg_img.setVisibility(View.GONE);
        iv_back_random.setVisibility(View.GONE);
    }

    public void setRandomQoutes() {
        // Draws an index in 0..size-1, so a list of 3 lines yields index 0, 1 or 2, while an empty
        // list makes nextInt throw IllegalArgumentException. The same quote can come up twice in a
        // row.
        Random r = new Random();
        String randomString = qoutes_lines.get(r.nextInt(qoutes_lines.size()));
        // Wraps the quote in double quote marks, and the text share handler sends this wrapped
        // form.
        txtQuote.setText("\"" + randomString + "\"");
        AdLogger.logMessage("randomString", randomString);
    }


    public void shareLayoutImage(ViewGroup v) {
        // The card view is drawn to a bitmap and written out by ImageShareHelper, and the boolean
        // from saveBitmap decides whether sharing goes ahead.
        Bitmap bitmap = ImageShareHelper.createBitmap(v);
        boolean isSaved = ImageShareHelper.saveBitmap(bitmap, this);
        if (isSaved) {
            // FileProvider turns the saved file, read from the static ImageShareHelper.savedFile,
            // into a content URI. getUriForFile throws IllegalArgumentException unless a provider
            // with authority package name plus .fileprovider covers that file's path.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(ImageShareHelper.savedFile.toString()));
            AdLogger.logEvent("imageshare", "::" + uri);
            AdLogger.logEvent("imageshare", "::" + ImageShareHelper.savedFile.toString());
            ImageShareHelper.shareImage(uri, this);

        } else {
            // When the save fails, the user sees only a short toast and nothing is shared.
            Toast.makeText(this, "Some Issue", Toast.LENGTH_SHORT).show();
        }
    }
}
