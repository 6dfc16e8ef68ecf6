package com.example.felipe.professorapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import servidor.ServidorEscola;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part under Robolectric: starts the activities that the app asks for, as Android
 * would, lets time pass on the main thread, and reads or pictures what the screen shows.
 */
public final class Aparelho {

    private static ServidorEscola servidor;

    private Aparelho() {
    }

    /** Starts the server replacement afresh from its data file, on the port that url.conexao names. */
    public static void ligaServidor() throws IOException {
        servidor = ServidorEscola.iniciar(ServidorEscola.PORTA, new File("stubs/dados.json"));
    }

    public static void desligaServidor() {
        if (servidor != null) {
            servidor.parar();
            servidor = null;
        }
    }

    /** The manifest's launcher activity, started as the home screen would. */
    public static Activity inicia() {
        Context app = RuntimeEnvironment.getApplication();
        return abre(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public static Activity abre(Intent intent) {
        try {
            Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(classe, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the user and password into the login screen and taps Entrar; waits for it to leave or alert. */
    public static void entra(Activity login, String usuario, String senha) {
        ((EditText) login.findViewById(R.id.txtUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.txtSenha)).setText(senha);
        login.findViewById(R.id.btnEntrar).performClick();
        espera(() -> login.isFinishing() || alerta() != null);
    }

    /** Opens the activity that the app started last; null when it started none. */
    public static Activity segue() {
        Intent proxima = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return proxima == null ? null : abre(proxima);
    }

    public static void passa(long milissegundos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milissegundos));
    }

    /** Lets the main thread run, in 100 ms steps, until the condition holds (the server's answers arrive on it). */
    public static void espera(BooleanSupplier pronto) {
        long limite = System.currentTimeMillis() + 15000;
        while (!pronto.getAsBoolean()) {
            if (System.currentTimeMillis() > limite) {
                throw new AssertionError("a tela não chegou ao estado esperado");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            passa(100);
        }
    }

    /** The screen that MainActivity shows now, after letting pending transactions run. */
    public static Fragment tela(Activity main) {
        passa(10);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /** Taps a drawer item. */
    public static void menu(Activity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        passa(10);
    }

    /** Taps row i of a list, as the user would. */
    public static void toca(ListView lista, int i) {
        lista.performItemClick(lista.getAdapter().getView(i, null, lista), i, i);
        passa(10);
    }

    /** The text of the app's alert dialog shown last and still open, or null. */
    public static String alerta() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo == null || !dialogo.isShowing() || dialogo.findViewById(R.id.text_dialog) == null) {
            return null;
        }
        return ((TextView) dialogo.findViewById(R.id.text_dialog)).getText().toString();
    }

    /** Closes the open alert dialog with its button, as the user would. */
    public static void fechaAlerta() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        passa(10);
    }

    /** The colour in the middle of a picture. */
    public static int cor(Bitmap imagem) {
        return imagem.getPixel(imagem.getWidth() / 2, imagem.getHeight() / 2);
    }

    /** The colour in the middle of the picture that an image view shows; 0 while it shows none. */
    public static int cor(ImageView vista) {
        return vista.getDrawable() instanceof BitmapDrawable ? cor(((BitmapDrawable) vista.getDrawable()).getBitmap()) : 0;
    }

    /** Waits until the view's imagePerfil shows the server's photo stubs/fotos/FOTO (its colour in the middle). */
    public static void esperaFoto(View tela, String foto) {
        int esperada = cor(BitmapFactory.decodeFile("stubs/fotos/" + foto));
        ImageView vista = tela.findViewById(R.id.imagePerfil);
        espera(() -> cor(vista) == esperada);
    }

    /** Saves a PNG of the view as it is drawn. */
    public static File fotografa(View vista, String caminho) throws IOException {
        Bitmap imagem = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagem));
        File arquivo = new File(caminho);
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        return arquivo;
    }
}
