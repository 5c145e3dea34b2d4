/*
 * Opens Home and finishes at once, so the splash screen is never left on the back stack and Back
 * from Home does not return to it.
 */
package br.com.eldaro.bolsafamilia.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }

}
