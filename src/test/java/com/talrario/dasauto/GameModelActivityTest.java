/*
 * Robolectric tests of the quiz activity in both modes, each opened through the launcher's model
 * or year button. pictured maps the shown image back to its Car through Launcher.carOf, and answer
 * picks a button whose text equals or differs from that car's name, so each tap is right or wrong
 * by construction. waitSeconds runs delayed work on the main looper at once. The tests check the
 * feedback text and colour, the running result line, which views lock, the hint dialog, the end
 * summary and closing with the static ad flag.
 */
package com.talrario.dasauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameModelActivityTest {

    private GameModelActivity game;
    private Button[] buttons;

    @Before
    public void resetAdFlag() {
        // The flag is static; resetting it before every test keeps the last test from seeing a
        // value left by another.
        CarsData.didShowAd = false;
    }

    /**
     * Each call builds a new launcher and a new quiz, so after a second call the fields point to
     * the second screen.
     */
    private void open(int launcherButton) {
        game = Launcher.open(launcherButton, GameModelActivity.class);
        buttons = new Button[] {game.findViewById(R.id.btnTest1), game.findViewById(R.id.btnTest2),
                game.findViewById(R.id.btnTest3), game.findViewById(R.id.btnTest4)};
    }

    private Car pictured() {
        return Launcher.carOf(((ImageView) game.findViewById(R.id.imageRodinys)).getDrawable());
    }

    private Button answer(boolean right) {
        String name = pictured().getPavadinimas();
        for (Button button : buttons) {
            // Button text is compared with the car's name, so this helper fits only the model
            // quiz, which is what every caller opens.
            if (button.getText().toString().equals(name) == right)
                return button;
        }
        throw new AssertionError("no such button");
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void modelQuizRightTapLocksAndLoadsAnotherCar() {
        open(R.id.btnModelQuiz);
        Car car = pictured();
        Set<String> names = new HashSet<>();
        for (Button button : buttons)
            names.add(button.getText().toString());
        // Four distinct names, one of them the pictured car's.
        assertEquals(4, names.size());
        assertTrue(names.contains(car.getPavadinimas()));

        answer(true).performClick();
        assertEquals("Correct", text(R.id.txtAtsakymnas));
        assertEquals(Color.rgb(13, 114, 34), ((TextView) game.findViewById(R.id.txtAtsakymnas)).getCurrentTextColor());
        // Shown as right taps / all taps, two spaces, then the percent: 1 of 1 gives "1 / 1
        // 100%".
        assertEquals("1 / 1  100%", text(R.id.txtRezultatai));
        for (Button button : buttons)
            assertFalse(button.isEnabled());
        // After a right tap the klaustukas view locks too, until the next car is loaded.
        assertFalse(game.findViewById(R.id.klaustukas).isEnabled());

        waitSeconds(1);
        assertEquals("", text(R.id.txtAtsakymnas));
        for (Button button : buttons)
            assertTrue(button.isEnabled());
        assertTrue(game.findViewById(R.id.klaustukas).isEnabled());

        // a round never asks about the car of the round before
        for (int round = 0; round < 30; round++) {
            Car before = pictured();
            answer(true).performClick();
            waitSeconds(1);
            assertNotEquals(before.getId(), pictured().getId());
        }
    }

    @Test
    public void modelQuizWrongTapDisablesOnlyThatButton() {
        open(R.id.btnModelQuiz);
        Button wrong = answer(false);
        wrong.performClick();
        assertEquals("Incorrect", text(R.id.txtAtsakymnas));
        assertEquals(Color.rgb(130, 6, 6), ((TextView) game.findViewById(R.id.txtAtsakymnas)).getCurrentTextColor());
        // A wrong tap still counts as an answer, so 0 of 1 gives 0%.
        assertEquals("0 / 1  0%", text(R.id.txtRezultatai));
        for (Button button : buttons)
            assertEquals(button != wrong, button.isEnabled());
        assertTrue(game.findViewById(R.id.klaustukas).isEnabled());
    }

    @Test
    public void yearQuizButtonsShowYears() {
        open(R.id.btnYearQuiz);
        Set<String> years = new HashSet<>();
        for (Button button : buttons)
            years.add(button.getText().toString());
        assertEquals(4, years.size());
        assertTrue(years.contains(pictured().getMetai()));
    }

    @Test
    public void hintGivesTheYearInTheModelQuizAndTheNameInTheYearQuiz() {
        open(R.id.btnModelQuiz);
        game.findViewById(R.id.klaustukas).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        // The hint dialog shows the field the buttons do not show: the year when buttons show
        // names.
        assertEquals(pictured().getMetai(), ((TextView) hint.findViewById(android.R.id.message)).getText().toString());

        // Opening again replaces game and buttons, so getLatestDialog now returns this screen's
        // hint.
        open(R.id.btnYearQuiz);
        game.findViewById(R.id.klaustukas).performClick();
        hint = ShadowDialog.getLatestDialog();
        assertEquals(pictured().getPavadinimas(), ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void finishButtonShowsTheSummaryWithTruncatedPercentThenClosesByItself() {
        open(R.id.btnModelQuiz);
        answer(true).performClick();
        waitSeconds(1);
        answer(true).performClick();
        waitSeconds(1);
        answer(false).performClick();
        waitSeconds(1);

        game.findViewById(R.id.btnBackIsTesto).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.pabaigosLayout).getVisibility());
        assertFalse(game.findViewById(R.id.btnBackIsTesto).isEnabled());
        // 2 of 3 is 66.67%, shown as 66, so the percent is truncated, not rounded.
        assertEquals("Result \n66%", text(R.id.txtProc));
        assertEquals("Correct: 2", text(R.id.txtGeru));
        assertEquals("Incorrect: 1", text(R.id.txtBlogu));
        assertEquals("Total: 3", text(R.id.txtViso));

        assertFalse(game.isFinishing());
        waitSeconds(120);
        assertTrue(game.isFinishing());
    }

    @Test
    public void firstBackShowsTheSummaryAndTheNextClosesWithTheInterstitialOnce() {
        ActivityController<GameModelActivity> screen = Launcher.start(R.id.btnModelQuiz, GameModelActivity.class);
        game = screen.get();
        // The first back only shows the summary: the screen stays open and no interstitial is
        // marked.
        game.onBackPressed();
        assertEquals(View.VISIBLE, game.findViewById(R.id.pabaigosLayout).getVisibility());
        assertFalse(game.isFinishing());
        assertFalse(CarsData.didShowAd);

        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertTrue(CarsData.didShowAd);

        // the closed screen's result animation stops
        screen.pause().stop().destroy();
        float size = ((TextView) game.findViewById(R.id.txtProc)).getTextSize();
        waitSeconds(1);
        assertEquals(size, ((TextView) game.findViewById(R.id.txtProc)).getTextSize(), 0);
    }
}
