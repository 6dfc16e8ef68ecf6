/*
 * Fades in a logo and loads a saved professor from the config file. After 2.5 seconds it opens
 * MainActivity if that professor has a code, and LoginActivity otherwise. The activity is itself
 * the Runnable posted to the Handler, and onDestroy removes the pending post.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;

public class SplashActivity extends AppCompatActivity implements Runnable {

    private Activity context;
    private ProfessorBean professorBean = null;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        ImageView imageLogo = (ImageView) findViewById(R.id.imagemLogo);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The fade lasts 3.5 s but the switch is posted at 2.5 s, so the next screen opens before
        // the fade ends.
        alphaAnimation.setDuration(3500);
        imageLogo.setAlpha(1f);
        imageLogo.startAnimation(alphaAnimation);

        try {
            String content = Utils.readConfigFile(SplashActivity.this);
            // Any read or parse failure is swallowed, which leaves professorBean null and routes
            // to login.
            professorBean = new Gson().fromJson(content, ProfessorBean.class);
        } catch (Exception e) {
        }
        handler = new Handler();
        handler.postDelayed(this, 2500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends cancels the switch to the next screen.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // A saved bean without codProfessor counts as not logged in, so a file whose JSON lacks
        // that field also leads to the login screen.
        if (professorBean != null && professorBean.getCodProfessor() != null) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("professorBean", professorBean);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // On API 21 and later the status bar becomes transparent.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

}
