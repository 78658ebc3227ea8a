/*
 * Opens a game the way a player does: a full MainActivity setup, a tap on one of its buttons, then
 * the game is built from the captured intent. Going through the real intent means the game
 * receives the extras, such as "year", that MainActivity sets. carOf then maps a displayed
 * drawable back to the car it was made from.
 */
package com.talrario.dasauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens a game as a player does, through the launcher's button, and reads what pictures show. */
final class Launcher {

    static <T extends Activity> T open(int buttonId, Class<T> game) {
        return start(buttonId, game).get();
    }

    static <T extends Activity> ActivityController<T> start(int buttonId, Class<T> game) {
        // setup runs onCreate, which also fills CarsData.cars, the list carOf searches.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails at once if the button started some other activity.
        assertEquals(game.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(game, intent).setup();
    }

    // the car whose drawable (c + id) a picture was made from
    static Car carOf(Drawable picture) {
        // Robolectric records the resource a drawable came from; for car id "12" its entry name is
        // "c12". An unmatched name throws.
        String name = RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(shadowOf(picture).getCreatedFromResId());
        for (Car car : CarsData.cars) {
            if (name.equals("c" + car.getId()))
                return car;
        }
        throw new AssertionError("no car for " + name);
    }
}
