package com.talrario.dasauto;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class CarGameActivity extends AppCompatActivity {

    // visi naudojami objektai
    private InterstitialAd mInterstitialAd; // tarpine reklama
    private AdView mAdView; // banerio reklama
    private TextView txtKlausimas, txtGeri, txtBlogi, txtLaikas;
    private TextView txtTaskai, txtGeru, txtBlogu, txtViso;
    private Button btnBackIsTesto;
    private ImageButton ats1, ats2, ats3, ats4;
    private LinearLayout l1,l2,l3,l4, pabaigosLayout;

    // zaidimo skaitikliai
    private int s, geri, blogi, viso, taskai, kelintasgeras;
    private int[] parinkti; // keturi parinkti automobiliai (numeriai nuo 1)
    private int esamas, judinam, sekundes, arBbaige, pabaiga; // visi sitie technikos reikalams sitame zaidime
    private String min, katikBuves;
    private CountDownTimer laikmatis, pabaigosLaikmatis; // zaidimo ir pabaigos animacijos laikmaciai

    // kai startuos
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so the title and
        // fullscreen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_game);

        // inicijuoja visus kintamuosius
        s = 0;
        geri = 0;
        blogi = 0;
        viso = 0;
        taskai = 0;
        // Slot (1 to 4) of the correct answer; spejam and spalvinam compare the tapped slot
        // against it.
        kelintasgeras = 1;
        parinkti = new int[] {0,0,0,0};
        esamas = 0;
        judinam = 0; // ar tekstas siuo metu padidintas
        // With min "01" this gives a two-minute display; the first tick shows 01:59 (see
        // skaiciuojam).
        sekundes = 60;
        min = "01";
        arBbaige = 0; // jei baige laika, reiskias baige zaidima
        pabaiga = 0; // ar baigia zaidima
        // "0" means no previous car yet; prepareNext rejects a question car whose id equals this.
        katikBuves = "0"; // ka tik buves automobilis, kad nesikartotu

        prepareUI(); // visi uzkraunami objektai
        prepareFunctionButtons(); // funkciniai mygtukai
        prepareGameButtons(); // zaidimo mygtukai
        prepareAds(); // reklamu uzkrovimas
        // Must run after prepareGameButtons, because it sets images on ats1 to ats4.
        prepareNext(); // nustato automobiliu klausima ir sudeda i masyva

        // paleidzia zaidimo laikmati
        gameTimer();
    }

    // sujungia objektus su kintamaisiais
    private void prepareUI() {
        l1 = findViewById(R.id.LayoutTest1);
        l2 = findViewById(R.id.LayoutTest2);
        l3 = findViewById(R.id.LayoutTest3);
        l4 = findViewById(R.id.LayoutTest4);
        pabaigosLayout = findViewById(R.id.pabaigosLayout);

        txtKlausimas = findViewById(R.id.txtKlausimas);
        txtGeri = findViewById(R.id.txtGeri);
        txtBlogi = findViewById(R.id.txtBlogi);
        txtLaikas = findViewById(R.id.txtLaikas);
        txtTaskai = findViewById(R.id.txtTaskai);
        txtGeru = findViewById(R.id.txtGeru);
        txtBlogu = findViewById(R.id.txtBlogu);
        txtViso = findViewById(R.id.txtViso);
    }

    // funkciniu mygtuku prisegejimai
    private void prepareFunctionButtons() {
        // baigia testa
        btnBackIsTesto = findViewById(R.id.btnBackIsTesto);
        btnBackIsTesto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameFinished();
            }
        });
    }

    // zaidimo mygtuku prisegiejimas
    private void prepareGameButtons() {
        // sie yra atsakymu mygtukai
        ats1 = findViewById(R.id.btnTest1);
        ats2 = findViewById(R.id.btnTest2);
        ats3 = findViewById(R.id.btnTest3);
        ats4 = findViewById(R.id.btnTest4);

        // sitie yra click listeneriai, iskvieciantys proceduras
        ats1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spejam(1);
            }
        });
        ats2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spejam(2);
            }
        });
        ats3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spejam(3);
            }
        });
        ats4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spejam(4);
            }
        });
    }

    //reklamu inicializavimas
    private void prepareAds() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequestInt = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInt);
    }

    // funkcija skirta kai paspaudziama mygtuka - "speja"
    // parametras - 1 = atsakymas vienas, 2 = atsakymas du, 3 = atsakymas trys, 4 = atsakymas keturi
    private int spejam(int a) {
        // uzrakina mygtukus
        lockAll();

        // nuspalvina teisinga ir pasirinkta atsakymus
        spalvinam(a);

        // pridedu prie visu kartu
        viso++;

        // jei geras, skaiciuoja, jei ne - skaiciuoja nepavykimus
        int f = 0;
        // Buttons were locked above and stay locked until resultTimer finishes, so each question
        // is counted only once. Returns 1 for a correct guess, 0 otherwise.
        if (a == kelintasgeras) {
            // paleidzia rezultato animacija: 1 - geras, 0 - blogas
            resultTimer(1);
            geri++;
            f=1;
        } else {
            resultTimer(0);
            blogi++;
            f=0;
        }

        // atnaujina statistika
        txtGeri.setText(String.valueOf(geri));
        txtBlogi.setText(String.valueOf(blogi));
        return f;
    }

    // trumpa rezultato animacija, po kurios ruosiamas kitas klausimas
    // 1 = startavo geras; 0 = startavo blogas
    private void resultTimer(int k) {
        // One second with 200 ms ticks pulses the counter that changed. onFinish loads the next
        // question and unlocks only if the game is not over.
        new CountDownTimer(1000,200) {
            @Override
            public void onTick(long l) {
                // keicia skaitiklio teksto dydi
                judinamAts(k);
            }

            @Override
            public void onFinish() {
                // po nelyginio tiku skaiciaus grazina skaitikli i normalu dydi
                if (judinam == 1)
                    judinamAts(k);

                // paruosia nauja klausima
                prepareNext();

                // nuima spalvas
                atspalvinam();

                // jei nepabaige zaidimo - galima is naujo spaudinet
                if (pabaiga == 0) {
                    unlockAll();
                }
            }
        }.start();
    }

    // zaidimo laikmatis, kas sekunde atnaujina laika
    private void gameTimer() {
        // 120000 ms with one tick per second drives skaiciuojam. onFinish sets arBbaige and ends
        // the game; gameFinished stops this timer when the game ends earlier.
        laikmatis = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {

                // skaiciuoja likusi laika
                skaiciuojam();
            }

            public void onFinish() {

                // jei baige laika, reiskias arBbaige = 1
                arBbaige = 1;

                // sustabdo darbus
                lockAll();

                // laikas baigesi
                gameFinished();

            }

        }.start();
    }

    // pabaigus testa didina ir mazina tasku teksta, o tada uzdaro zaidima
    private void gameFinishedAnimationTimer() {
        // Every 100 ms the text size steps by 3 between 12 and 42. Going 12 to 42 takes 10 ticks,
        // so one grow-and-shrink cycle lasts 2 s. After 120000 ms the activity closes on its own.
        pabaigosLaikmatis = new CountDownTimer(120000, 100) {

            int i = 12;
            int kur = 0; // pradzioje eis didyn, tada eis mazyn, o vel didyn, vel mazyn
            public void onTick(long millisUntilFinished) {

                // The bounds are matched exactly only because 42 minus 12 is a multiple of the
                // step 3.
                if (i == 42)
                    kur = 1;
                else if (i == 12)
                    kur = 0;

                if (kur == 0)
                    i = i + 3;
                else
                    i = i - 3;

                txtTaskai.setTextSize(i);
            }

            public void onFinish() {
                finish();

            }

        }.start();
    }

    // pakaitomis didina ir mazina geru arba blogu skaitiklio teksta
    private void judinamAts(int k) {
        // judinam is a field; resultTimer's onFinish toggles it back, so each answer's animation
        // ends at 36.
        if (judinam == 0) {
            judinam = 1;
            if (k == 1)
                txtGeri.setTextSize(70);
            else
                txtBlogi.setTextSize(70);
        } else {
            judinam = 0;
            if (k == 1)
                txtGeri.setTextSize(36);
            else
                txtBlogi.setTextSize(36);
        }
    }

    // nuspalvina atsakymus
    private void spalvinam(int p) {
        // teisinga atsakyma nuspalvina zaliai
        if (kelintasgeras == 1)
            l1.setBackgroundColor(Color.rgb(65,158,34));
        else if (kelintasgeras == 2)
            l2.setBackgroundColor(Color.rgb(65,158,34));
        else if (kelintasgeras == 3)
            l3.setBackgroundColor(Color.rgb(65,158,34));
        else if (kelintasgeras == 4)
            l4.setBackgroundColor(Color.rgb(65,158,34));

        // neteisingai pasirinkta nuspalvina raudonai
        if (p == 1 && p != kelintasgeras)
            l1.setBackgroundColor(Color.rgb(158,31,31));
        else if (p == 2 && p != kelintasgeras)
            l2.setBackgroundColor(Color.rgb(158,31,31));
        else if (p == 3 && p != kelintasgeras)
            l3.setBackgroundColor(Color.rgb(158,31,31));
        else if (p == 4 && p != kelintasgeras)
            l4.setBackgroundColor(Color.rgb(158,31,31));
    }
    // po laiko visi nuatspalvins
    private void atspalvinam() {
        l1.setBackgroundColor(Color.TRANSPARENT);
        l2.setBackgroundColor(Color.TRANSPARENT);
        l3.setBackgroundColor(Color.TRANSPARENT);
        l4.setBackgroundColor(Color.TRANSPARENT);
    }

    private void prepareNext() {
        // parenka keturis skirtingus automobilius su skirtingais pavadinimais

        for (int i = 0; i < 4; i++) {
            // Values are 1-based positions into CarsData.cars, from 1 to size; every lookup
            // subtracts 1. Because Math.random() is below 1, the value never exceeds size.
            parinkti[0] = (int) (Math.random() * CarsData.cars.size() + 1);
            parinkti[1] = (int) (Math.random() * CarsData.cars.size() + 1);
            // Retries until the second car differs from the first by index and by case-insensitive
            // name. The list needs at least four distinct names, or these loops never end.
            while (parinkti[1] == parinkti[0] || // ne tas pats
                    CarsData.cars.get(parinkti[1] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0] - 1).getPavadinimas().toLowerCase()) // ta pati marke
                    ) {
                parinkti[1] = (int) (Math.random() * CarsData.cars.size() + 1);
            }

            // trecias
            parinkti[2] = (int) (Math.random() * CarsData.cars.size() + 1);
            while (parinkti[2] == parinkti[0] || parinkti[2] == parinkti[1] || // ne tas pats
                    CarsData.cars.get(parinkti[2] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0] - 1).getPavadinimas().toLowerCase()) || // ta pati marke
                    CarsData.cars.get(parinkti[2] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[1] - 1).getPavadinimas().toLowerCase()) // ta pati marke
                    ) {
                parinkti[2] = (int) (Math.random() * CarsData.cars.size() + 1);
            }

            // ketvirtas
            parinkti[3] = (int) (Math.random() * CarsData.cars.size() + 1);
            while (parinkti[3] == parinkti[2] || parinkti[3] == parinkti[1] || parinkti[3] == parinkti[0] ||  // ne tas pats
                    CarsData.cars.get(parinkti[3] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[2] - 1).getPavadinimas().toLowerCase()) || // ta pati marke
                    CarsData.cars.get(parinkti[3] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[1] - 1).getPavadinimas().toLowerCase()) || // ta pati marke
                    CarsData.cars.get(parinkti[3] - 1).getPavadinimas().toLowerCase().equals(CarsData.cars.get(parinkti[0] - 1).getPavadinimas().toLowerCase())  // ta pati marke
                    ) {
                parinkti[3] = (int) (Math.random() * CarsData.cars.size() + 1);
            }
        }

        // dabar kuris is ju randomu bus?
        kelintasgeras = (int) (Math.random() * 4 + 1);

        // turi buti kitas, nei ka tik buves
        while (CarsData.cars.get(parinkti[kelintasgeras - 1] - 1).getId().equals(katikBuves))
            kelintasgeras = (int) (Math.random() * 4 + 1);

        // Remembered so the next round cannot ask about the same car twice in a row.
        katikBuves = CarsData.cars.get(parinkti[kelintasgeras - 1] - 1).getId();

        // nustatom ju paveikslelius

        try {
            // The image resource name is "c" plus the car id. If one lookup throws, the remaining
            // buttons are skipped and keep the previous round's images.
            String uri = "drawable/c" + CarsData.cars.get(parinkti[0] - 1).getId();
            ats1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(uri, "drawable", getPackageName())));

            uri = "drawable/c" + CarsData.cars.get(parinkti[1] - 1).getId();
            ats2.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(uri, "drawable", getPackageName())));

            uri = "drawable/c" + CarsData.cars.get(parinkti[2] - 1).getId();
            ats3.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(uri, "drawable", getPackageName())));

            uri = "drawable/c" + CarsData.cars.get(parinkti[3] - 1).getId();
            ats4.setImageDrawable(getResources().getDrawable(getResources().getIdentifier(uri, "drawable", getPackageName())));
        }
        catch(Exception e) {

        }

        // klausimas - teisingo automobilio pavadinimas
        esamas = parinkti[kelintasgeras - 1] - 1;
        // The question text is the correct car's name; esamas above holds its 0-based list index.
        txtKlausimas.setText(CarsData.cars.get(parinkti[kelintasgeras - 1] - 1).getPavadinimas());

    }

    // uzrakina atsakymu mygtukus
    private void lockAll() {
        ats1.setEnabled(false);
        ats2.setEnabled(false);
        ats3.setEnabled(false);
        ats4.setEnabled(false);
    }
    // atrakina atsakymu mygtukus
    private void unlockAll() {
        ats1.setEnabled(true);
        ats2.setEnabled(true);
        ats3.setEnabled(true);
        ats4.setEnabled(true);
    }

    // mazina sekundes ir rodo likusi laika
    private void skaiciuojam() {
        // Example: sekundes 60 becomes 59 and shows "01:59". At 9 a leading zero is added to give
        // "01:09".
        sekundes--;

        String nulis = "0";
        if (sekundes < 10)
            nulis = nulis + String.valueOf(sekundes);
        else
            nulis = String.valueOf(sekundes);
        String setTxt = min + ":" + nulis;
        txtLaikas.setText(setTxt);

        // After 01:00 the minutes become "00" and the seconds restart from 60, so the next tick
        // shows 00:59.
        if (sekundes == 0) {
            sekundes = 60;
            min = "00";
        }
    }

    // baigia zaidima ir parodo rezultatus
    private void gameFinished() {

        // Marks the game over, so the next back press closes the activity instead of ending the
        // game again.
        pabaiga = 1;

        // sustabdo darbus ir laikrodi
        lockAll();
        laikmatis.cancel();

        // Disabled so this button cannot trigger the end screen a second time.
        btnBackIsTesto.setEnabled(false);

        txtLaikas.setText("00:00");

        // apskaiciuoja taskus, neigiamus nukerpa iki nulio
        taskai = geri * 100 - blogi * 50;
        // Example: 3 correct and 8 wrong give 300 minus 400 = -100, which is shown as 0.
        if (taskai < 0)
            taskai = 0;

        // atnaujina statistika
        txtTaskai.setText(getString(R.string.g_score) + " " + "\n" + String.valueOf(taskai));
        txtGeru.setText(getString(R.string.g_correct) + ": " + String.valueOf(geri));
        txtBlogu.setText(getString(R.string.g_incorrect) + ": " + String.valueOf(blogi));
        txtViso.setText(getString(R.string.g_total_shown) + ": " + String.valueOf(viso));

        // parodo pabaigos langa ir paleidzia animacija
        pabaigosLayout.setVisibility(View.VISIBLE);
        // Brought to the front so the results cover the answer grid.
        pabaigosLayout.bringToFront();
        gameFinishedAnimationTimer();
    }

    // jei zaidimas nebaigtas - baigia ji, kitaip uzdaro langa
    @Override
    public void onBackPressed() {
        // The first back press ends the game and shows the results; the next one closes the
        // screen.
        if (pabaiga == 0)
            gameFinished();
        else {

            finish();

            // tarpine reklama rodoma tik viena karta
            if (CarsData.didShowAd == false && mInterstitialAd.isLoaded()) {
                    // Set before show(). Because the flag is static, the interstitial appears at
                    // most once per app process, not once per game.
                    CarsData.didShowAd = true;
                    mInterstitialAd.show();
            }

        }
    }

    // uzdarius langa sustabdo laikmacius
    @Override
    protected void onDestroy() {
        laikmatis.cancel();
        if (pabaigosLaikmatis != null)
            pabaigosLaikmatis.cancel();
        super.onDestroy();
    }

    // paslepia navigacijos juosta
    private void hideNavigation() {
        View decorView = getWindow().getDecorView();
        // In sticky immersive mode a swipe reveals the bar briefly, and it then hides again.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

}
