/*
 * Checks that the launcher loads the raw car file into CarsData.cars once, line for line and in
 * order, and that each of its three buttons starts the expected activity, with the expected "year"
 * extra for the two quiz buttons.
 */
package com.talrario.dasauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherLoadsEveryCarOnceAndOpensTheThreeGames() throws Exception {
        // Cleared so the first setup really reads the file, since the static list may already have
        // been filled by another test.
        CarsData.cars.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is now non-empty, so this setup must add nothing; a second read would double
        // the list and break the comparison below.
        Robolectric.buildActivity(MainActivity.class).setup(); // a second start loads nothing again

        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                main.getResources().openRawResource(R.raw.cars)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                lines.add(line);
        }
        List<String> loaded = new ArrayList<>();
        for (Car car : CarsData.cars)
            loaded.add(car.getId() + ";" + car.getPavadinimas() + ";" + car.getMetai() + ";" + car.getSalis());
        assertEquals(lines, loaded);

        main.findViewById(R.id.btnModelQuiz).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameModelActivity.class.getName(), started.getComponent().getClassName());
        // The model quiz is started with "0" and the year quiz with "1", both as Strings.
        assertEquals("0", started.getStringExtra("year"));

        main.findViewById(R.id.btnYearQuiz).performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameModelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("year"));

        main.findViewById(R.id.btnCarGame).performClick();
        started = shadowOf(main).getNextStartedActivity();
        assertEquals(CarGameActivity.class.getName(), started.getComponent().getClassName());
    }
}
