package com.ac.englishtotelugutranslator.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.sentences.SentencesFragment;

/**
 * Hosts the sentences screen; the fragment sets this activity's toolbar.
 */
public class PharsesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharses_layout);

        // After a restart the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SentencesFragment())
                    .commit();
        }
    }
}
