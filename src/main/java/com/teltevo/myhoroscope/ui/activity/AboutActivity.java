/*
 * Builds a fullscreen screen entirely in onCreate: it looks up three views from activity_about,
 * fills the name from string resources and the version from the package manager, and closes itself
 * when the back button is pressed.
 */
package com.teltevo.myhoroscope.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teltevo.myhoroscope.R;

/**
 * Shows the app's name and version, with a button back to the previous screen.
 */
public class AboutActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    TextView mTvAppName;
    TextView mTvVersion;
    Button mBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so this window opens without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about);

        mTvAppName = findViewById(R.id.tv_app_name);
        mTvVersion = findViewById(R.id.tv_version);
        mBtnBack = findViewById(R.id.btn_back);

        mTvAppName.setText(getString(R.string.app_name));
        try {
            // If the package lookup fails, the version label keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The label is the version string resource, a space, then versionName; for example
            // "Version 1.2" if the resource held "Version".
            mTvVersion.setText(getString(R.string.version) + " " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen and returns no result.
                finish();
            }
        });
    }
}
