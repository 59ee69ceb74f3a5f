/*
 * Splash screen that logs an app-open analytics event, then shows the splash image 250 ms after
 * creation. At 2750 ms it picks the next screen from the stored login status. With status LOGIN it
 * opens home, passing on id and type from the launch extras for the two booking types. With an
 * empty or NOT_LOGIN status it opens login. It finishes itself in each of these paths.
 */
package com.evrivik.sa.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evrivik.ui.R;
import com.evrivik.ui.AnalyticsHelper;
import com.evrivik.sa.dialog.AppPreferences;
import com.evrivik.sa.view.login_register.LoginActivity;

public class SplashActivity extends AppCompatActivity {

    private Bundle extras;

    private String notificationId, notificationType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initFirebase();
        loadSplashImage();
        scheduleNavigation();

    }

    private void loadSplashImage() {
        // The image loads on a 250 ms delay. Exceptions are caught and printed, so a failed load
        // leaves the splash blank without stopping the navigation timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageView imgSplash = (ImageView) findViewById(R.id.img_splash);
                    GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imgSplash);
                    Glide.with(SplashActivity.this)
                            .load(Integer.valueOf(R.drawable.otomotosa_splashscreen_icon))
                            .into(imageViewTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);
    }

    private void initFirebase(){
        AnalyticsHelper.getInstance().logAppOpen();
        Log.v("Firebase", "App Open");
    }

    public void scheduleNavigation(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Neither Handler is cancelled, so this check keeps a splash the user already left
                // from launching home or login afterwards.
                if (!isFinishing()) navigateByLoginState();
            }
        }, 2750);

    }

    private void navigateByLoginState(){
        if( AppPreferences.getInstance().getLoginStatus().equals("LOGIN") ){
            try {
                extras = getIntent().getExtras();
                // Null extras means a normal launch rather than one from a notification tap.
                if( extras == null ){
                    startActivity(new Intent(this, HomeActivity.class));
                } else {
                    notificationId = extras.getString("id");
                    notificationType = extras.getString("type");
                    System.out.println("FCM BUNDLE ID   : " + notificationId);
                    System.out.println("FCM BUNDLE TYPE : " + notificationType);

                    // Only these two types forward id and type to home. Any other type opens home
                    // as a normal launch.
                    if( notificationType.equals("REMINDER_BOOKING")  ||
                            notificationType.equals("BOOKING_REQUEST") ){
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("id", notificationId);
                        intent.putExtra("type", notificationType);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(this, HomeActivity.class));
                    }
                }
            } catch(Exception e){
                startActivity(new Intent(this, HomeActivity.class));
            }



        } else {
            // A status that is not LOGIN, not empty and not NOT_LOGIN starts nothing. The activity
            // still finishes below, so the app closes.
            if( AppPreferences.getInstance().getLoginStatus().isEmpty() ||
                    AppPreferences.getInstance().getLoginStatus().equals("NOT_LOGIN") ){
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        // Finishing removes the splash from the back stack, so pressing back on home or login does
        // not return here.
        finish();
    }
}
