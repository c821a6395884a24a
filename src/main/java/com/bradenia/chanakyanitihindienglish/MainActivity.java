/*
 * Shows the chapter list in the language stored in MyPreference, lets the user flip that language,
 * and opens a chapter in DescriptionDataActivity. Before every third chapter it shows an
 * interstitial ad when one is ready. onCreate loads a banner and an interstitial, picks the list
 * resource from the stored flag, and wires the language toggle and the menu. Tapping an item
 * passes a 1-based chapter number to showData, which starts the detail screen and finishes this
 * one. Flipping the language saves the new flag and restarts this activity so the list is rebuilt.
 */
package com.bradenia.chanakyanitihindienglish;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    ListView listv1;
    TextView tvLangage, tvAppName, tvMore;
    private MyPreference myPreference;
    int langType = 0;
    private PopupWindow mPopupWindow;
    /**
     * Shared between onCreate and showData; showData swaps its listener, which changes what
     * happens when the ad is closed.
     */
    private InterstitialAd mInterstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_idinter));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After each close a new ad is requested so one may be ready for the next third chapter.
        // This listener stays in place only until showData replaces it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        tvLangage = findViewById(R.id.tvLangage);
        myPreference = new MyPreference(this);
        tvAppName = findViewById(R.id.tvAppName);
        tvMore = findViewById(R.id.tvMore);
        AdView adView = findViewById(R.id.ad);
        // Banner events go to SpeedListener, which takes no action on them.
        adView.setAdListener(new SpeedListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        listv1 = findViewById(R.id.hindlist);
        // Flag 0 is the default when nothing is stored. With 0 the list comes from sports_array1,
        // the title is in Devanagari and the toggle reads English. Any other value uses
        // sports_array and the Latin title, so the toggle always names the other language.
        langType = myPreference.getIntFromPreference(MyPreference.LANGUAGE_TYPE, 0);
        if (langType == 0) {
            ArrayAdapter<CharSequence> listadapter = ArrayAdapter.createFromResource(this, R.array.sports_array1,
                    android.R.layout.simple_list_item_1);
            listv1.setAdapter(listadapter);
            tvLangage.setText("English");
            tvAppName.setText("चाणक्य नीति");
        } else {
            ArrayAdapter<CharSequence> listadapter = ArrayAdapter.createFromResource(this, R.array.sports_array,
                    android.R.layout.simple_list_item_1);
            listv1.setAdapter(listadapter);
            tvLangage.setText("हिंदी");
            tvAppName.setText("Chanakya Niti");
        }
        listv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List rows are 0-based and chapters 1-based, so the first row opens chapter 1.
                showData(position + 1);
            }
        });
        tvLangage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only between 0 and 1. commit writes synchronously, so the restarted
                // activity reads the new value.
                if (langType == 0) {
                    myPreference.saveIntInPreference(MyPreference.LANGUAGE_TYPE, 1);
                    myPreference.commitPreference();
                } else {
                    myPreference.saveIntInPreference(MyPreference.LANGUAGE_TYPE, 0);
                    myPreference.commitPreference();
                }
                overridePendingTransition(0, 0);
                // Finishing and starting the same intent rebuilds the screen with the new flag;
                // the zero transitions keep the restart from animating.
                finish();
                overridePendingTransition(0, 0);
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupwindiw(view);
            }
        });
    }

    /**
     * Builds a new popup on each tap and shows it near the top right. mPopupWindow holds the
     * latest popup so its item handlers can dismiss it.
     */
    private void popupwindiw(View view) {
        LayoutInflater inflater = getLayoutInflater();
        View customView = inflater.inflate(R.layout.popup_more, null);
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Lets a touch outside the popup dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 10, 50);
        // setElevation exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
        TextView tvShareApp = customView.findViewById(R.id.tvShareApp);
        TextView tvRateUs = customView.findViewById(R.id.tvRateUs);
        TextView tvDisclaimer = customView.findViewById(R.id.tvDisclaimer);
        tvShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                final String appPackageName = getPackageName();
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // Shares a plain-text store link built from the package name through an
                // ACTION_SEND intent.
                i.putExtra(Intent.EXTRA_TEXT, "Download Chanakya Niti App :- https://play.google.com/store/apps/details?id=" + appPackageName);
                i.setType("text/plain");
                startActivity(i);
            }
        });
        tvRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        tvDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.rateus_popup, null));
                dialog.show();
            }
        });
    }

    /**
     * Every chapter number that is a multiple of three (3, 6, 9, 12, 15) goes through the ad first
     * when one has loaded. For example, row index 5 gives i = 6, which shows the ad and opens
     * chapter 6 only once the ad closes. Other numbers, or an ad that is not ready, open the
     * chapter at once. In each path this activity finishes after starting the detail screen.
     */
    public void showData(final int i) {
        if (i % 3 == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // This listener replaces the one set in onCreate, so closing the ad opens the
                // chapter instead of requesting another ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(MainActivity.this, DescriptionDataActivity.class);
                        intent.putExtra("POSITION", i);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
            } else {
                Intent intent = new Intent(MainActivity.this, DescriptionDataActivity.class);
                intent.putExtra("POSITION", i);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } else {
            Intent intent = new Intent(MainActivity.this, DescriptionDataActivity.class);
            intent.putExtra("POSITION", i);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
