/*
 * Runs a four-choice car quiz. Each round shows one car picture from CarsData.cars and labels four
 * buttons with either model names or production years, depending on the "year" intent extra. A
 * click scores the guess through spejam, updates the running tally and starts a one-second timer.
 * A correct guess locks every answer button, and when the last pending timer ends, prepareNext
 * builds the next round and atrakinamVisus re-enables the buttons; a wrong guess disables only the
 * clicked button. Ending the game shows a summary panel with a pulsing percentage for up to 120 s,
 * and a further back press closes the activity and may show an interstitial ad while
 * CarsData.didShowAd is false.
 */
package com.talrario.dasauto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class GameModelActivity extends AppCompatActivity {


    // ========== Variables ==========

    private InterstitialAd mInterstitialAd;
    private TextView rezultataiTxt;
    private TextView atsakymasTxt;

    private TextView txtProc;
    private TextView txtGeru;
    private TextView txtBlogu;
    private TextView txtViso;

    private LinearLayout pabaigosLayout;

    // google ads
    private AdView mAdView;

    /**
     * Set from the "year" intent extra in prepareUI. "0" makes the answers model names; any other
     * value makes them production years.
     */
    private String modelArYear = "0";
    /**
     * Counts every click, wrong ones included, so a round with two wrong tries and then a right
     * one adds 3 here and 1 to correctGuesses.
     */
    private int totalGuesses = 0;
    private int correctGuesses = 0;
    /**
     * Whole-number percentage, recomputed by showResult after each guess.
     */
    private int percentage = 0;
    /**
     * 1-based position (1 to 4) of the button holding the right answer in the current round.
     */
    private int goodOne = 1;

    /**
     * 1-based indexes into CarsData.cars, one per answer button, so each use subtracts 1 before
     * get.
     */
    private int [] parinkti = {0,0,0,0};

    /**
     * 0-based index of the pictured car, read by the hint dialog.
     */
    private int current = 0;

    /**
     * Becomes 1 in gameFinished; after that, goodResultTimer loads no more rounds and back closes
     * the activity.
     */
    private int finished = 0;

    private int timerisIjungtas = 0;
    private int lock = 0;

    /**
     * Id of the previous round's correct car, so the same car is never the answer two rounds in a
     * row; "0" before the first round.
     */
    private String katikBuves = "0";

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer pabaigosTimer;

    // ========== UI elements ==========

    // buttons and ImageView elements
    private Button ats1;
    private Button ats2;
    private Button ats3;
    private Button ats4;
    private Button btnBackIsTesto;

    private ImageButton klaustukas;

    private ImageView rodinys;




    // ======= ALL MEMBERS =============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_model);

        hideNavigation();

        prepareUI();

        prepareFunctionButtons();

        prepareGameButtons();


        // Must follow prepareUI and prepareGameButtons, because it reads modelArYear and writes to
        // the answer buttons and the picture view.
        prepareNext();

        // Shows "0 / 0  0%" directly, because showResult divides by totalGuesses, which is still 0
        // here.
        rezultataiTxt.setText(correctGuesses + " / " + totalGuesses + "  " + percentage + "%");

        prepareAds();
    }

    private void prepareUI() {

        Intent iModelArYear = getIntent();
        modelArYear = iModelArYear.getStringExtra("year");

        rezultataiTxt = findViewById(R.id.txtRezultatai);
        atsakymasTxt = findViewById(R.id.txtAtsakymnas);

        rodinys = findViewById(R.id.imageRodinys);

        pabaigosLayout = findViewById(R.id.pabaigosLayout);


        txtProc = findViewById(R.id.txtProc);
        txtGeru = findViewById(R.id.txtGeru);
        txtBlogu = findViewById(R.id.txtBlogu);
        txtViso = findViewById(R.id.txtViso);
    }

    private void prepareFunctionButtons() {

        btnBackIsTesto = findViewById(R.id.btnBackIsTesto);
        btnBackIsTesto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same as the first back press; gameFinished then disables this button,
                // so the summary is built only once.
                gameFinished();
            }
        });




        // buttons which opens dialog for showing hints

        klaustukas = findViewById(R.id.klaustukas);
        klaustukas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(GameModelActivity.this).create();
                // The hint gives the attribute that is not being asked: in name mode it reveals
                // the pictured car's year, and in year mode its name.
                if (modelArYear.equals("0")) {
                    alertDialog.setTitle("Production year");
                    alertDialog.setMessage(CarsData.cars.get(current).getMetai());
                } else {
                    alertDialog.setTitle("Model name");
                    alertDialog.setMessage(CarsData.cars.get(current).getPavadinimas());
                }

                alertDialog.show();
            }
        });
    }

    private void prepareGameButtons() {

        // main functions buttons

        ats1 = findViewById(R.id.btnTest1);
        ats2 = findViewById(R.id.btnTest2);
        ats3 = findViewById(R.id.btnTest3);
        ats4 = findViewById(R.id.btnTest4);





        ats1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // spejam updates the counters before anything else, so showResult below never sees
                // totalGuesses at 0.
                int atsakymas_buvo_1 = spejam(1);

                // timerisIjungtas counts the one-second timers still running. Each click adds one,
                // and each timer's onFinish subtracts one. Only the last timer to finish clears
                // the answer text, and after a correct guess only that last one loads the next
                // round, unless the game has finished.
                timerisIjungtas++;

                if (atsakymas_buvo_1 == 1) {
                    atsakymasTxt.setText(R.string.g_correct);
                    atsakymasTxt.setTextColor(Color.rgb(13, 114, 34));
                    // Locks all four answers and the hint until goodResultTimer loads the next
                    // round, so the round can't be scored twice.
                    rakinamVisus();
                    goodResultTimer();
                    lock = 1;
                    ats1.setTextColor(Color.rgb(13, 114, 34));
                } else {
                    atsakymasTxt.setText(R.string.g_incorrect);
                    atsakymasTxt.setTextColor(Color.rgb(130,6,6));
                    badResultTimer();
                    // Only this button is disabled, so the player can keep trying the others in
                    // the same round.
                    ats1.setEnabled(false);
                    ats1.setTextColor(Color.rgb(130, 6, 6));
                }
                showResult();
            }
        });

        // ats2 to ats4 behave exactly like ats1, differing only in the position passed to spejam
        // and the button that gets coloured.
        ats2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int atsakymas_buvo_1 = spejam(2);

                timerisIjungtas++;

                if (atsakymas_buvo_1 == 1) {
                    atsakymasTxt.setText(R.string.g_correct);
                    atsakymasTxt.setTextColor(Color.rgb(13, 114, 34));
                    rakinamVisus();
                    goodResultTimer();
                    lock = 1;
                    ats2.setTextColor(Color.rgb(13, 114, 34));
                } else {
                    atsakymasTxt.setText(R.string.g_incorrect);
                    atsakymasTxt.setTextColor(Color.rgb(130,6,6));
                    badResultTimer();
                    ats2.setEnabled(false);
                    ats2.setTextColor(Color.rgb(130, 6, 6));
                }
                showResult();
            }
        });
        ats3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int atsakymas_buvo_1 = spejam(3);

                timerisIjungtas++;

                if (atsakymas_buvo_1 == 1) {
                    atsakymasTxt.setText(R.string.g_correct);
                    atsakymasTxt.setTextColor(Color.rgb(13, 114, 34));
                    rakinamVisus();
                    goodResultTimer();
                    lock = 1;
                    ats3.setTextColor(Color.rgb(13, 114, 34));
                } else {
                    atsakymasTxt.setText(R.string.g_incorrect);
                    atsakymasTxt.setTextColor(Color.rgb(130,6,6));
                    badResultTimer();
                    ats3.setEnabled(false);
                    ats3.setTextColor(Color.rgb(130, 6, 6));
                }
                showResult();
            }
        });
        ats4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int atsakymas_buvo_1 = spejam(4);

                timerisIjungtas++;

                if (atsakymas_buvo_1 == 1) {
                    atsakymasTxt.setText(R.string.g_correct);
                    atsakymasTxt.setTextColor(Color.rgb(13, 114, 34));
                    rakinamVisus();
                    goodResultTimer();
                    lock = 1;
                    ats4.setTextColor(Color.rgb(13, 114, 34));
                } else {
                    atsakymasTxt.setText(R.string.g_incorrect);
                    atsakymasTxt.setTextColor(Color.rgb(130,6,6));
                    badResultTimer();
                    ats4.setEnabled(false);
                    ats4.setTextColor(Color.rgb(130, 6, 6));
                }
                showResult();
            }
        });
    }

    private void prepareAds() {

        // The SDK is initialised before either ad is requested below.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        //=============== ADS ==========================
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        // Loaded now but shown only from onBackPressed after the game has finished, and only if
        // loading has completed by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);

        //=============== ADS ==========================

    }

    /**
     * Returns 1 when position i is the correct one and 0 otherwise, counting every call as a
     * guess.
     */
    private int spejam(int i) {
        // tikrina atsakymo teisingumą
        totalGuesses += 1;

        if (i == goodOne) {
            correctGuesses += 1;
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each draw uses (int)(Math.random() * size) + 1, giving 1 to size; for example, with 50 cars
     * and a random value of 0.999 it gives 50, which reads index 49. The retry loops reject any
     * index already used or whose name matches an earlier pick ignoring case, so no two buttons
     * show the same name. CarsData.cars must therefore hold at least four distinct names, or a
     * retry loop cannot end.
     */
    private void prepareNext(){

        for (int i = 0; i < 4; i++) {
            parinkti[0] = (int) (Math.random() * CarsData.cars.size()) + 1 ;
            parinkti[1] = (int) (Math.random() * CarsData.cars.size()) + 1 ;

            while ((parinkti[1] == parinkti[0])
                    ||
                    CarsData.cars.get(parinkti[1]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0]-1).getPavadinimas().toLowerCase())) {
                parinkti[1] = (int) (Math.random() * CarsData.cars.size()) + 1 ;
            }

            parinkti[2] = (int) (Math.random() * CarsData.cars.size()) + 1 ;

            while ((parinkti[2] == parinkti[0]) || (parinkti[2] == parinkti[1])
                    ||
                    CarsData.cars.get(parinkti[2]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0]-1).getPavadinimas().toLowerCase())
                    ||
                    CarsData.cars.get(parinkti[2]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[1]-1).getPavadinimas().toLowerCase())
                    ) {
                parinkti[2] = (int) (Math.random() * CarsData.cars.size()) + 1 ;
            }

            parinkti[3] = (int) (Math.random() * CarsData.cars.size()) + 1 ;

            while ((parinkti[3] == parinkti[2]) || (parinkti[3] == parinkti[1]) || (parinkti[3] == parinkti[0])
                    ||
                    CarsData.cars.get(parinkti[3]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[2]-1).getPavadinimas().toLowerCase())
                    ||
                    CarsData.cars.get(parinkti[3]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[1]-1).getPavadinimas().toLowerCase())
                    ||
                    CarsData.cars.get(parinkti[3]-1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0]-1).getPavadinimas().toLowerCase())
                    ) {
                parinkti[3] = (int) (Math.random() * CarsData.cars.size()) + 1 ;
            }
        }

        // Picks the correct position uniformly from 1 to 4.
        goodOne = (int) ((4 * Math.random()) + 1);

        // tikrina ar nebuvo šis teisingas
        while (CarsData.cars.get(parinkti[goodOne - 1]-1).getId().equals(katikBuves)) {
            goodOne = (int) ((4 * Math.random()) + 1);
        }

        katikBuves = CarsData.cars.get(parinkti[goodOne - 1]-1).getId();


        // nustato variantų tekstus

        if (modelArYear.equals("0")) {
            // model
            ats1.setText(CarsData.cars.get(parinkti[0]-1).getPavadinimas());
            ats2.setText(CarsData.cars.get(parinkti[1]-1).getPavadinimas());
            ats3.setText(CarsData.cars.get(parinkti[2]-1).getPavadinimas());
            ats4.setText(CarsData.cars.get(parinkti[3]-1).getPavadinimas());
        } else {
            // year
            ats1.setText(CarsData.cars.get(parinkti[0]-1).getMetai());
            ats2.setText(CarsData.cars.get(parinkti[1]-1).getMetai());
            ats3.setText(CarsData.cars.get(parinkti[2]-1).getMetai());
            ats4.setText(CarsData.cars.get(parinkti[3]-1).getMetai());
        }

        // parodo atsitikinį automobilį iš duomenų bazes
        try {
            // Builds a resource name from the car id: id "17" gives "drawable/c17". When no such
            // drawable exists, getIdentifier returns 0, getDrawable throws, and the catch shows c1
            // instead.
            String drawable = "drawable/c"+CarsData.cars.get(parinkti[goodOne-1]-1).getId();
            int imageResource = getResources().getIdentifier(drawable, "drawable", getPackageName());

            rodinys.setImageDrawable(getResources().getDrawable(imageResource));

        } catch (Exception e) {
            rodinys.setImageResource(R.drawable.c1);

        }

        // Stores the 0-based index of the pictured car for the hint dialog.
        current = (parinkti[goodOne-1]-1);

    }

    /**
     * Also disables the hint button, so no hint can be opened after a correct answer or after the
     * game ends.
     */
    private void rakinamVisus() {
        ats1.setEnabled(false);
        ats2.setEnabled(false);
        ats3.setEnabled(false);
        ats4.setEnabled(false);
        klaustukas.setEnabled(false);

    }

    /**
     * Resets the text colours as well, clearing the green and red marks from the round just
     * played.
     */
    private void atrakinamVisus() {
        ats1.setEnabled(true);
        ats2.setEnabled(true);
        ats3.setEnabled(true);
        ats4.setEnabled(true);
        klaustukas.setEnabled(true);
        ats1.setTextColor(Color.BLACK);
        ats2.setTextColor(Color.BLACK);
        ats3.setTextColor(Color.BLACK);
        ats4.setTextColor(Color.BLACK);

    }

    private void showResult() {
        // Integer division truncates: 2 correct out of 3 gives 200 / 3 = 66.
        percentage = (100 * correctGuesses) / totalGuesses;
        rezultataiTxt.setText(correctGuesses + " / " + totalGuesses + "  " + percentage + "%");
    }

    /**
     * A one-shot 1 s delay; onTick does nothing. The finished check stops a new round from being
     * loaded over the summary panel.
     */
    private void goodResultTimer() {

        new CountDownTimer(1000,500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                timerisIjungtas -= 1;
                if (timerisIjungtas == 0 && finished == 0) {
                    atsakymasTxt.setText("");
                    prepareNext();
                    atrakinamVisus();
                    lock = 0;
                }

            }
        }.start();
    }

    /**
     * Only clears the answer text; it never unlocks buttons, because a wrong guess locked only the
     * clicked one.
     */
    private void badResultTimer() {

        new CountDownTimer(1000,500) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                timerisIjungtas -= 1;
                if (timerisIjungtas == 0) {
                    atsakymasTxt.setText("");
                }
            }
        }.start();
    }

    private void gameFinishedTimer() {

        // Runs for 120 s, then closes the activity; onDestroy stops it if the activity closes
        // earlier. Every 100 ms the result text size moves by 3, bouncing between 12 and 42
        // (15, 18 … 42, 39 … 12), so one full swing takes 20 ticks, about 2 s.
        pabaigosTimer = new CountDownTimer(120000,100) {
            // i is the current text size; kur is the direction, 0 for growing and 1 for shrinking.
            int i = 12;
            int kur = 0;

            @Override
            public void onTick(long l) {

                if (i == 42) {
                    kur = 1;
                } else if (i == 12) {
                    kur = 0;
                }

                if (kur == 0) {
                    i = i + 3;
                } else {
                    i = i - 3;
                }
                txtProc.setTextSize(i);
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    /**
     * Locks the quiz, fills the summary panel from the counters and starts the closing timer.
     */
    private void gameFinished() {

        rakinamVisus();

        btnBackIsTesto.setEnabled(false);

        finished = 1;
        // Uses the percentage from the last showResult call, which is still 0 if no guess was
        // made.
        txtProc.setText(getString(R.string.g_result) + " " + "\n" + String.valueOf(percentage) + "%");
        txtGeru.setText(getString(R.string.g_correct) + ": " + String.valueOf(correctGuesses));
        // Counts each wrong click, not each round with a wrong click.
        txtBlogu.setText(getString(R.string.g_incorrect) + ": " + String.valueOf(totalGuesses - correctGuesses));
        txtViso.setText(getString(R.string.g_total_shown) + ": " + String.valueOf(totalGuesses));

        pabaigosLayout.setVisibility(View.VISIBLE);
        // Brings the panel in front of the quiz views so it covers them.
        pabaigosLayout.bringToFront();

        gameFinishedTimer();

    }


    @Override
    public void onBackPressed() {
        // The first back press shows the summary instead of leaving; the next one closes the
        // activity.
        if (finished == 0) {
            gameFinished();
        } else {
            finish();
            // The flag is set before show, so the interstitial appears only while
            // CarsData.didShowAd is false, and then only if it has finished loading.
            if (!CarsData.didShowAd) {
                if (mInterstitialAd.isLoaded()) {
                    CarsData.didShowAd = true;
                    mInterstitialAd.show();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the 120 s timer, so it cannot resize text or call finish after the activity is
        // destroyed.
        if (pabaigosTimer != null) {
            pabaigosTimer.cancel();
        }
        super.onDestroy();
    }

    private void hideNavigation() {
        // With immersive sticky mode, the navigation bar stays hidden and reappears only briefly
        // after a swipe from the edge.
        final int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

}
