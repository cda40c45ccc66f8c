/*
 * Lets the user type free text and share it through the system chooser as a plain-text
 * ACTION_SEND; blank input gets a toast instead and starts nothing.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * One field to write a recipe or message in, and a Share button that sends it as text.
 */
public class Compose extends ActionBarActivity {
    EditText compose_text;
    Button share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compose_activity);
        compose_text = (EditText) findViewById(R.id.compose_text);
        share = (Button) findViewById(R.id.compose_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = compose_text.getText().toString();
                // trim() makes input of only spaces or newlines count as empty, so the chooser
                // never opens with nothing to send.
                if (text.trim().isEmpty()) {
                    Toast.makeText(Compose.this, "Nothing to share: write something first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, text);
                // createChooser wraps the send intent in ACTION_CHOOSER titled "Share Recipe", so
                // the user picks the target app on each share.
                startActivity(Intent.createChooser(share, "Share Recipe"));
            }
        });
    }
}
