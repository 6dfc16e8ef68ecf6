package com.example.felipe.professorapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device's camera, gallery and crop apps are stood in for by the results that they return.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoPerfilTest extends ComServidor {

    private static final String FOTO = "http://127.0.0.1:8089/escola/fotos-funcionarios-img?1.jpg";

    @Before
    public void esqueceAsPastas() throws Exception {
        // FileProvider keeps each authority's folders in a static cache, which would still hold
        // the files folder of the test before.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static Bitmap imagem(int cor) {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(cor);
        return bitmap;
    }

    /** Taps the photo and one of the two choices of its dialog; returns what the app started for a result. */
    private static ShadowActivity.IntentForResult escolhe(Activity main, int opcao) {
        main.findViewById(R.id.imagePerfil).performClick();
        Aparelho.passa(10);
        DialogFragment dialogo = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("Dialog");
        dialogo.getView().findViewById(opcao).performClick();
        Aparelho.passa(10);
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * The crop app answers with resposta, which gives the picture recortada; the app shows it,
     * sends it and reloads the photo from the server, which must then serve the upload, no longer
     * its data's own photo.
     */
    private static void recorta(Activity main, Intent resposta, Bitmap recortada) throws Exception {
        ShadowActivity.IntentForResult recorte = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", recorte.intent.getAction());
        ImageView foto = main.findViewById(R.id.imagePerfil);
        int antes = Aparelho.cor(foto);
        shadowOf(main).receiveResult(recorte.intent, Activity.RESULT_OK, resposta);
        Aparelho.espera(() -> foto.getDrawable() != null
                && foto.getDrawable().getClass().getSimpleName().equals("PicassoDrawable") && Aparelho.cor(foto) != antes);
        byte[] servida;
        try (InputStream entrada = new URL(FOTO).openStream()) {
            servida = entrada.readAllBytes();
        }
        int cor = Aparelho.cor(BitmapFactory.decodeByteArray(servida, 0, servida.length));
        assertEquals(cor, Aparelho.cor(foto));
        int enviada = Aparelho.cor(recortada);
        for (int canal : new int[]{16, 8, 0}) {
            assertTrue(Math.abs((cor >> canal & 0xFF) - (enviada >> canal & 0xFF)) < 60);
        }
    }

    /** Logs in; the start screen shows the teacher's photo from the server's data. */
    private static Activity telaComFoto() {
        Activity main = LoginTest.telaInicial("ana", "ana123");
        Aparelho.esperaFoto(main.findViewById(android.R.id.content), "funcionarios/1.jpg");
        return main;
    }

    @Test
    public void aCameraPictureIsCroppedSentKeptAndShown() throws Exception {
        Activity main = telaComFoto();
        ShadowActivity.IntentForResult camera = escolhe(main, R.id.linearTirarFoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri saida = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream arquivo = main.getContentResolver().openOutputStream(saida)) {
            imagem(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, arquivo);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Bitmap verde = imagem(Color.GREEN);
        recorta(main, new Intent().putExtra("data", verde), verde);
        assertNull(Aparelho.alerta());
    }

    @Test
    public void aGalleryPickIsCroppedSentKeptAndShown() throws Exception {
        Activity main = telaComFoto();
        File escolhida = new File(main.getCacheDir(), "escolhida.jpg");
        try (FileOutputStream arquivo = new FileOutputStream(escolhida)) {
            imagem(Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, arquivo);
        }
        ShadowActivity.IntentForResult galeria = escolhe(main, R.id.linearGaleria);
        assertEquals(Intent.ACTION_CHOOSER, galeria.intent.getAction());
        shadowOf(main).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(escolhida)));
        // This crop app answers with the address of its picture, not the picture; the picture is
        // what the media store reads there (Robolectric's media store gives its own blank one).
        Uri saida = Uri.fromFile(new File(main.getCacheDir(), "recortada.png"));
        recorta(main, new Intent().setData(saida).putExtra(MediaStore.EXTRA_OUTPUT, saida),
                MediaStore.Images.Media.getBitmap(main.getContentResolver(), saida));
    }
}
