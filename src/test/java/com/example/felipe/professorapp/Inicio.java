package com.example.felipe.professorapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start, not a test: runs the manifest's launcher activity under Robolectric (the app's host
 * here) as Android would, lets the splash go by, prints which screen it reached and saves a PNG
 * of it; given a user and a password (-Dusuario, -Dsenha), it types them into the login screen
 * and taps Entrar first. Run it with the README's start command, with the server replacement
 * running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

    public static void main(String[] args) {
        Result resultado = JUnitCore.runClasses(Inicio.class);
        for (Failure falha : resultado.getFailures()) {
            System.out.println(falha.getTrace());
        }
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void inicia() throws Exception {
        Activity splash = Aparelho.inicia();
        System.out.println("Tela inicial: " + splash.getClass().getSimpleName());
        Aparelho.passa(2500);
        Activity tela = Aparelho.segue();
        Aparelho.passa(100);
        String usuario = System.getProperty("usuario", "");
        if (!usuario.isEmpty() && tela instanceof LoginActivity) {
            Activity login = tela;
            Aparelho.entra(login, usuario, System.getProperty("senha", ""));
            if (login.isFinishing()) {
                tela = Aparelho.segue();
            } else {
                System.out.println("Alerta: " + Aparelho.alerta());
            }
        }
        // A second goes by, as a user looks at the screen, so that what comes from the server on
        // other threads (the photo) reaches it.
        long depois = System.currentTimeMillis() + 1000;
        Aparelho.espera(() -> System.currentTimeMillis() > depois);
        File imagem = Aparelho.fotografa(tela.getWindow().getDecorView(), "target/inicio.png");
        System.out.println("Tela aberta: " + tela.getClass().getSimpleName());
        System.out.println("Imagem da tela: " + imagem.getAbsolutePath());
    }
}
