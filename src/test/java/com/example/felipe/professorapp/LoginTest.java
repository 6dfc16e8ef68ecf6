package com.example.felipe.professorapp;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void liga() throws Exception {
        Aparelho.ligaServidor();
    }

    @After
    public void desliga() {
        Aparelho.desligaServidor();
    }

    static Activity entra(String usuario, String senha) {
        Activity splash = Aparelho.inicia();
        Aparelho.passa(2500);
        Activity login = Aparelho.segue();
        ((EditText) login.findViewById(R.id.txtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
        login.findViewById(R.id.btnEntrar).performClick();
        Aparelho.espera(() -> login.isFinishing() || Aparelho.alerta() != null);
        return login;
    }

    @Test
    public void rightCredentialsOpenTheStartScreenWithNameAndClasses() {
        Activity login = entra("ana", "ana123");
        assertTrue(login.isFinishing());
        Activity main = Aparelho.segue();
        Aparelho.passa(100);
        assertEquals("Ana Souza", ((TextView) main.findViewById(R.id.nomeProfessor)).getText().toString());
        assertEquals(4, ((ListView) main.findViewById(R.id.listAulas)).getAdapter().getCount());
    }
}
