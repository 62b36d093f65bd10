/*
 * Hosts the noble fragment in a plain container and hands it the launching intent's extras, so the
 * "position" extra reaches it unchanged. createIntent sends -1 as that position.
 */
package com.lanvalix.md.noble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvalix.BaseActivity;
import com.lanvalix.R;
import com.lanvalix.md.tab.noble.NobleFragment;

/**
 * The noble center: the noble titles for sale, the one at "position" marked.
 */
public class NobleCenterActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return createIntentAt(context, -1);
    }

    public static Intent createIntentAt(Context context, int position) {
        return new Intent(context, NobleCenterActivity.class).putExtra("position", position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // On a restore the fragment manager recreates the fragment with its arguments, so it is
        // added only the first time.
        if (savedInstanceState == null) {
            NobleFragment fragment = new NobleFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment_container, fragment).commit();
        }
    }
}
