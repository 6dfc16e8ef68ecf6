package com.example.felipe.professorapp;

import org.junit.After;
import org.junit.Before;

/** Tests that go through the server: each starts it afresh from its data file and stops it. */
public abstract class ComServidor {

    @Before
    public void ligaServidor() throws Exception {
        Aparelho.ligaServidor();
    }

    @After
    public void desligaServidor() {
        Aparelho.desligaServidor();
    }
}
