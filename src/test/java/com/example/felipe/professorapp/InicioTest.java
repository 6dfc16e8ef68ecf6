/*
 * Checks where the launcher's splash leads: to the login screen when no profile is saved, straight
 * to the start screen once a login has saved one, and nowhere when the user leaves before its
 * delay. Each test starts the splash, lets 2500 ms go by, then takes the next activity it started.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InicioTest extends ComServidor {

    @Test
    public void withNoSavedProfileTheSplashOpensLogin() {
        Activity splash = Aparelho.inicia();
        Aparelho.passa(2500);
        assertTrue(splash.isFinishing());
        assertTrue(Aparelho.segue() instanceof LoginActivity);
    }

    @Test
    public void theProfileSavedAtLoginOpensTheStartScreenDirectly() {
        LoginTest.entra("ana", "ana123");
        // Takes the start screen that the login opened, so that the later segue returns what the
        // splash itself starts.
        Aparelho.segue();
        Activity splash = Aparelho.inicia();
        Aparelho.passa(2500);
        Activity main = Aparelho.segue();
        assertTrue(main instanceof MainActivity);
        Aparelho.passa(100);
        assertEquals("Ana Souza", ((TextView) main.findViewById(R.id.nomeProfessor)).getText().toString());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // Shown as far as resumed: drawing its window would run the logo's fade, and the clock with it.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Aparelho.passa(2500);
        // Left and destroyed before its delay ran out, the splash started no activity.
        assertNull(Aparelho.segue());
    }
}
