/*
 * Logs in through LoginTest.telaInicial and then drives the main activity under Robolectric. Each
 * drawer choice, button click or back press is followed by a check of the fragment type that
 * Aparelho.tela returns. The first test walks the drawer from the diary list to the start screen
 * and then to logout. The second test checks that back presses return through the opened screens
 * before the activity finishes.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ComServidor {

    @Test
    public void theDrawerOpensTheDiaryListAndTheStartScreenAndLogsOut() {
        Activity main = LoginTest.telaInicial("ana", "ana123");
        Aparelho.menu(main, R.id.nav_diario);
        assertTrue(Aparelho.tela(main) instanceof DiarioClasseFragment);
        ListView diarios = main.findViewById(R.id.listDiario);
        // The list may appear before its adapter is set, so the test waits for a non-null adapter;
        // otherwise getCount below would fail on null.
        Aparelho.espera(() -> diarios.getAdapter() != null);
        // Two diaries are the expected count for the user "ana" in the data the test runs against.
        assertEquals(2, diarios.getAdapter().getCount());

        Aparelho.menu(main, R.id.nav_home);
        assertTrue(Aparelho.tela(main) instanceof InicialFragment);
        assertEquals("Ana Souza", ((TextView) main.findViewById(R.id.nomeProfessor)).getText().toString());

        Aparelho.menu(main, R.id.nav_logout);
        assertTrue(main.isFinishing());
        // After logout the saved configuration reads as null, yet the login screen below still
        // shows the user name "ana".
        assertNull(Utils.readConfigFile(main));
        Activity login = Aparelho.segue();
        assertTrue(login instanceof LoginActivity);
        assertEquals("ana", ((EditText) login.findViewById(R.id.txtUsuario)).getText().toString());
    }

    @Test
    public void theBackKeyWalksBackToTheStartScreenAndThenLeaves() {
        Activity main = LoginTest.telaInicial("ana", "ana123");
        main.findViewById(R.id.btnDiarioClasse).performClick();
        assertTrue(Aparelho.tela(main) instanceof DiarioClasseFragment);
        main.findViewById(R.id.btnAddDiario).performClick();
        assertTrue(Aparelho.tela(main) instanceof DiarioTurmaFragment);
        // Each back press removes one screen: DiarioTurma goes back to DiarioClasse, and that goes
        // back to the start screen.
        main.onBackPressed();
        assertTrue(Aparelho.tela(main) instanceof DiarioClasseFragment);
        main.onBackPressed();
        assertTrue(Aparelho.tela(main) instanceof InicialFragment);
        assertEquals(View.GONE, main.findViewById(R.id.naoExisteAulas).getVisibility());
        assertFalse(main.isFinishing());
        // Only the third press, made on the start screen, finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
