/*
 * Robolectric tests of the timed picture game, each opened through the launcher's button by
 * Launcher.start. The question text names a car, and slot maps each of the four image buttons back
 * to its car through Launcher.carOf, so a tap is right or wrong by construction. waitSeconds
 * advances the main looper's clock, so delayed steps such as the next question, the countdown and
 * the closing of the screen run without real waiting. The tests check frame colours, the counters,
 * the clock text and the end panel.
 */
package com.talrario.dasauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CarGameActivityTest {

    /**
     * Expected frame backgrounds: GREEN marks the right slot, RED the slot that was tapped
     * wrongly.
     */
    private static final int GREEN = Color.rgb(65, 158, 34);
    private static final int RED = Color.rgb(158, 31, 31);

    private ActivityController<CarGameActivity> screen;
    private CarGameActivity game;
    private ImageButton[] buttons;
    private View[] frames;

    @Before
    public void open() {
        // The flag is static, so a value set by an earlier test would otherwise still be seen
        // here.
        CarsData.didShowAd = false;
        screen = Launcher.start(R.id.btnCarGame, CarGameActivity.class);
        game = screen.get();
        buttons = new ImageButton[] {game.findViewById(R.id.btnTest1), game.findViewById(R.id.btnTest2),
                game.findViewById(R.id.btnTest3), game.findViewById(R.id.btnTest4)};
        frames = new View[] {game.findViewById(R.id.LayoutTest1), game.findViewById(R.id.LayoutTest2),
                game.findViewById(R.id.LayoutTest3), game.findViewById(R.id.LayoutTest4)};
    }

    // the slot whose picture is the named car, or with right false the first other slot
    private int slot(boolean right) {
        // With right true this returns the first slot whose car name equals the question, with
        // false the first that differs; it throws if no slot fits.
        String question = text(R.id.txtKlausimas);
        for (int i = 0; i < 4; i++) {
            if (Launcher.carOf(buttons[i].getDrawable()).getPavadinimas().equals(question) == right)
                return i;
        }
        throw new AssertionError("no such picture");
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private int background(View frame) {
        // A missing background counts as 0, the value expected once frames are cleared; a
        // background that is not a ColorDrawable would throw ClassCastException.
        return frame.getBackground() == null ? 0 : ((ColorDrawable) frame.getBackground()).getColor();
    }

    private void waitSeconds(int seconds) {
        // Runs everything posted to the main looper up to that many seconds ahead, so delays in
        // the activity elapse at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tapsPaintAndCountThenTheNextQuestionComes() {
        String question = text(R.id.txtKlausimas);
        int right = slot(true);
        buttons[right].performClick();
        assertEquals("1", text(R.id.txtGeri));
        assertEquals(GREEN, background(frames[right]));
        for (ImageButton button : buttons)
            assertFalse(button.isEnabled());

        // One second is enough for the next question to appear, the frames to clear and the
        // buttons to unlock.
        waitSeconds(1);
        assertNotEquals(question, text(R.id.txtKlausimas));
        for (int i = 0; i < 4; i++) {
            assertTrue(buttons[i].isEnabled());
            assertEquals(0, background(frames[i]));
        }

        right = slot(true);
        int wrong = slot(false);
        // A wrong tap also paints the right slot green, so both answers are marked.
        buttons[wrong].performClick();
        assertEquals("1", text(R.id.txtBlogi));
        assertEquals(RED, background(frames[wrong]));
        assertEquals(GREEN, background(frames[right]));
    }

    @Test
    public void clockRunsTwoMinutesThenEndsTheGame() {
        // The clock already shows 01:59 once setup ends; after 1 and then 59 more seconds it reads
        // 00:59, and 60 further seconds bring it to 00:00, not below.
        assertEquals("01:59", text(R.id.txtLaikas));
        waitSeconds(1);
        assertEquals("01:58", text(R.id.txtLaikas));
        waitSeconds(59);
        assertEquals("00:59", text(R.id.txtLaikas));
        assertEquals(View.GONE, game.findViewById(R.id.pabaigosLayout).getVisibility());

        waitSeconds(60);
        assertEquals("00:00", text(R.id.txtLaikas));
        assertEquals(View.VISIBLE, game.findViewById(R.id.pabaigosLayout).getVisibility());
        for (ImageButton button : buttons)
            assertFalse(button.isEnabled());

        // Once the game has ended, back closes the screen and sets the static flag.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertTrue(CarsData.didShowAd);

        // the closed screen's score animation stops
        screen.pause().stop().destroy();
        float size = ((TextView) game.findViewById(R.id.txtTaskai)).getTextSize();
        waitSeconds(1);
        assertEquals(size, ((TextView) game.findViewById(R.id.txtTaskai)).getTextSize(), 0);
    }

    @Test
    public void scoreIsHundredARightLessFiftyAWrongNeverBelowZero() {
        // One right (+100) and three wrong (-150) would give -50, which must be shown as 0.
        buttons[slot(true)].performClick();
        for (int i = 0; i < 3; i++) {
            waitSeconds(1);
            buttons[slot(false)].performClick();
        }
        waitSeconds(1);

        // btnBackIsTesto ends the game early: it shows the end panel and disables itself.
        game.findViewById(R.id.btnBackIsTesto).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.pabaigosLayout).getVisibility());
        assertFalse(game.findViewById(R.id.btnBackIsTesto).isEnabled());
        assertEquals("Score \n0", text(R.id.txtTaskai));
        assertEquals("Correct: 1", text(R.id.txtGeru));
        assertEquals("Incorrect: 3", text(R.id.txtBlogu));
        assertEquals("Total: 4", text(R.id.txtViso));
        // the clock stops with the game
        waitSeconds(1);
        // The clock stays at 00:00 after an early end, so the countdown stopped with the game.
        assertEquals("00:00", text(R.id.txtLaikas));

        assertFalse(game.isFinishing());
        // With no further input, the screen closes itself within 120 seconds of the end panel.
        waitSeconds(120);
        assertTrue(game.isFinishing());
    }
}
