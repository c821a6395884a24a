/*
 * Shows one of fifteen chapter texts in Hindi or English, with buttons to step to the neighbouring
 * chapter, rate the app and return to the list. onCreate binds the views, reads the chapter number
 * from the launching intent and the language flag from MyPreference, then calls setdata. The page
 * buttons change the shared position field and call setdata again. The language flag is read once,
 * so it stays fixed while this screen is open. Going back starts MainActivity anew, because the
 * list screen finishes itself when it opens a chapter.
 */
package com.bradenia.chanakyanitihindienglish;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DescriptionDataActivity extends AppCompatActivity {
    private MyPreference myPreference;
    private ImageView ivBack, imgRate, imgBackPage, imgNextPage;
    private TextView tvTitle, tvTextData;
    /**
     * Holds the chapter on screen; once it is inside 1 to 15, the page buttons keep it within that
     * range.
     */
    int position = 1;
    /**
     * Language flag from preferences: 1 selects the English strings and any other value selects
     * the Hindi ones.
     */
    int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);
        Initilazation();
        // If the intent has no extras, the call throws and the catch swallows it, so no chapter
        // text is set and position stays 1. A bundle that lacks the POSITION key gives 0, which
        // setdata also leaves blank.
        try {
            position = getIntent().getExtras().getInt("POSITION");
            type = myPreference.getIntFromPreference(MyPreference.LANGUAGE_TYPE, 0);
            setdata(position, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = getPackageName();
                try {
                    // Tries the store app through the market scheme first; if no activity handles
                    // it, the catch opens the same listing as a web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        imgNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At chapter 15 only a notice appears. Otherwise the field is advanced before
                // redrawing, so a later page press steps from the new value.
                if (position == 15) {
                    Toast.makeText(DescriptionDataActivity.this, "Last Chapter", Toast.LENGTH_SHORT).show();
                } else {
                    position = position + 1;
                    setdata(position, type);
                }
            }
        });
        imgBackPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the next button: chapter 1 is the lower bound, so this button never
                // takes position below it.
                if (position == 1) {
                    Toast.makeText(DescriptionDataActivity.this, "First Chapter", Toast.LENGTH_SHORT).show();
                } else {
                    position = position - 1;
                    setdata(position, type);
                }
            }
        });
    }

    /**
     * Must run before anything reads the views or myPreference, since the listeners and setdata
     * use these fields.
     */
    private void Initilazation() {
        ivBack = findViewById(R.id.ivBack);
        imgRate = findViewById(R.id.imgRate);
        imgBackPage = findViewById(R.id.imgBackPage);
        imgNextPage = findViewById(R.id.imgNextPage);
        tvTitle = findViewById(R.id.tvTitle);
        tvTextData = findViewById(R.id.tvTextData);
        myPreference = new MyPreference(this);
    }

    /**
     * Picks the string resource by chapter number and language: position 4 with type 1 shows
     * title_english_four, and with type 0 shows title_hindi_four. Any position outside 1 to 15
     * matches no branch and leaves the current text unchanged. The parameters shadow the fields of
     * the same names.
     */
    private void setdata(int position, int type) {
        if (position == 1) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_first));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_first));
            }
        } else if (position == 2) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_second));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_second));
            }
        } else if (position == 3) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_third));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_third));
            }
        } else if (position == 4) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_four));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_four));
            }
        } else if (position == 5) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_five));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_five));
            }
        } else if (position == 6) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_six));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_six));
            }
        } else if (position == 7) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_seven));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_seven));
            }
        } else if (position == 8) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_eight));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_eight));
            }
        } else if (position == 9) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_nine));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_nine));
            }
        } else if (position == 10) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_ten));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_ten));
            }
        } else if (position == 11) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_eleven));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_eleven));
            }
        } else if (position == 12) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_twelve));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_twelve));
            }
        } else if (position == 13) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_thirteen));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_thirteen));
            }
        } else if (position == 14) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_fourteen));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_fourteen));
            }
        } else if (position == 15) {
            if (type == 1) {
                tvTextData.setText(getResources().getString(R.string.title_english_fifteen));
            } else {
                tvTextData.setText(getResources().getString(R.string.title_hindi_fifteen));
            }
        }
    }

    /**
     * After the default back handling, launches a fresh MainActivity with no transition animation,
     * since the list activity was finished when the chapter opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(DescriptionDataActivity.this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
