/*
 * Launcher screen: on creation it fills the shared CarsData.cars list from a raw text resource,
 * then wires three buttons. Two buttons start the same quiz activity and differ only by the "year"
 * extra; the third starts the car picture game. Reading happens in onCreate before any button can
 * be tapped, and a later start in the same process skips it because the list is already non-empty.
 */
package com.talrario.dasauto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MainActivity extends AppCompatActivity {

    // pradinio lango mygtukai
    private Button btnModelQuiz, btnYearQuiz, btnCarGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loadCars(); // automobiliu sarasas
        prepareFunctionButtons(); // zaidimu mygtukai
    }

    // Reads res/raw/cars, one car a line as id;name;year;country, into CarsData.cars once per
    // process.
    private void loadCars() {
        // A non-empty list means an earlier onCreate in this process already read the file, so
        // returning here keeps every car from being added a second time.
        if (!CarsData.cars.isEmpty())
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.cars), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line such as "12;Name;1990;X" gives four fields; split drops trailing empty
                // strings, so "12;Name;;" gives only two and f[2] throws, ending onCreate.
                String[] f = line.split(";");
                CarsData.cars.add(new Car(f[0], f[1], f[2], f[3]));
            }
        } catch (IOException e) {
            // onCreate cannot declare IOException, so a read failure is rethrown unchecked and the
            // screen fails to open.
            throw new RuntimeException(e);
        }
    }

    private void prepareFunctionButtons() {
        btnModelQuiz = findViewById(R.id.btnModelQuiz);
        btnModelQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuiz("0");
            }
        });

        btnYearQuiz = findViewById(R.id.btnYearQuiz);
        btnYearQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startQuiz("1");
            }
        });

        btnCarGame = findViewById(R.id.btnCarGame);
        btnCarGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, CarGameActivity.class));
            }
        });
    }

    // "year" extra: "0" - the buttons show names, "1" - they show years
    private void startQuiz(String year) {
        // Both quiz modes share one activity; the String extra is all that tells them apart.
        Intent intent = new Intent(MainActivity.this, GameModelActivity.class);
        intent.putExtra("year", year);
        startActivity(intent);
    }
}
