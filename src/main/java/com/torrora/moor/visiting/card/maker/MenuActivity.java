/*
 * Runs the app's start screen. On creation it starts the StartApp and Google Mobile Ads SDKs, asks
 * for ad consent, places a banner and wires three clickable views. The start view opens
 * CardDesigner directly. The collection view opens MyGallery only once read-storage permission is
 * confirmed; when it is missing, the request made with code 1 is answered in
 * onRequestPermissionsResult, which then opens the gallery itself. The policy text opens a web
 * page, and the banner's AdView is kept in a field so onDestroy can release it.
 */
package com.torrora.moor.visiting.card.maker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torrora.moor.visiting.card.maker.gallery.MyGallery;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;

public class MenuActivity extends Activity implements View.OnClickListener {

    // Request Code
    static final Integer WRITE_EXST = 0x3;
    static final Integer READ_EXST = 0x4;
    static final Integer CAMERA = 0x5;
    ImageView startButton, collectionButton, rateusButton;
    /**
     * Kept as a field because the loaded-callback below calls show on it, so it must be assigned
     * before load runs.
     */
    ConsentForm form;
    private AdView adview;
    private StartAppAd startAppAd;

    /**
     * Opens the privacy policy in whatever app handles a view Intent for the URL. The
     * resolveActivity check skips the launch when no such app exists, which would otherwise throw
     * ActivityNotFoundException.
     */
    public void openWebPage() {
        Uri webpage = Uri.parse("https://privacy-policy.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView below, because requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        setContentView(R.layout.activity_menu);

        // The completion callback is empty, so the banner load further down does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ConsentInformation consentInformation = ConsentInformation.getInstance(MenuActivity.this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });


        // Stays null only if the literal fails to parse, and in that case the builder receives
        // null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The three options let the user pick personalized ads, non-personalized ads or an ad-free
        // choice in the form.
        form = new ConsentForm.Builder(MenuActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // The form shows itself from onConsentFormLoaded once loading finishes. It is loaded only
        // while the user has neither given nor refused consent.
        if (consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
            form.load();
        }
        StartAppAd.showSplash(this, savedInstanceState);
        initAds();
        RelativeLayout adContainer = findViewById(R.id.AddRelativeLayout);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        // The banner is built in code and added to adLayout. Its size and unit ID have to be set
        // before loadAd, as the Mobile Ads SDK requires.
        adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(getString(R.string.adMobId));
        adLayout.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        // Connectivity is checked only once, here, so the container stays shown or hidden for this
        // activity instance even if the network changes later. The ad request above is sent either
        // way.
        if (isOnline()) {
            adContainer.setVisibility(View.VISIBLE);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        initializeView();
    }

    public void initializeView() {
        startButton = findViewById(R.id.startButton);
        collectionButton = findViewById(R.id.collectionButton);
        startButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        TextView txtPolicy = findViewById(R.id.txtPolicy);
        txtPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startButton:
                Intent designerIntent = new Intent(getApplicationContext(), CardDesigner.class);
                startActivity(designerIntent);
                break;
            case R.id.collectionButton:
                // When permission is missing, this returns false after starting a request with
                // code 1, and the gallery is opened later from onRequestPermissionsResult instead.
                if (isStoragePermissionGranted()) {
                    Intent intent = new Intent(getApplicationContext(), MyGallery.class);
                    // The same action string is set in onRequestPermissionsResult, so both gallery
                    // launches must be kept in step.
                    intent.setAction("luminous.ACTION_SHOW");
                    startActivity(intent);
                }
                break;
            case R.id.txtPolicy:
                openWebPage();
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        adview.destroy();
        super.onDestroy();
    }

    /**
     * Creates the StartApp ad helper and calls its onResume once. It is invoked only from
     * onCreate, not from the activity's own onResume.
     */
    private void initAds() {
        startAppAd = new StartAppAd(this);
        startAppAd.onResume();
    }


    /**
     * Returns false when there is no active network, since getActiveNetworkInfo then yields null.
     * Otherwise it reports whether that network is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Requests the single permission with the given code only when it is not yet granted. The same
     * request is made whether or not a rationale should be shown.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(MenuActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(MenuActivity.this, permission)) {
                ActivityCompat.requestPermissions(MenuActivity.this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(MenuActivity.this, new String[]{permission}, requestCode);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The arrays are empty when the request was interrupted
        if (permissions.length > 0
                && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            // Code 1 is the one used by isStoragePermissionGranted, so a grant here completes the
            // pending gallery open. The grant is judged by a fresh checkSelfPermission on the
            // first permission rather than by grantResults.
            if (requestCode == 1) {
                Intent intent = new Intent(getApplicationContext(), MyGallery.class);
                intent.setAction("luminous.ACTION_SHOW");
                startActivity(intent);
            }
            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /*Permission*/
    public boolean isStoragePermissionGranted() {
        // From API 23 on, a denied check starts a runtime request with code 1 and returns false at
        // once, before the user answers.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {

                Log.v("", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("", "Permission is granted");
            return true;
        }
    }
}
