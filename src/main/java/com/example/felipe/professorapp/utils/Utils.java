package com.example.felipe.professorapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.example.felipe.professorapp.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Utils {

    private static final String ARQUIVO_CONFIG = "configProfessor.txt";
    /** config.properties, read once: every list row asks it for the server's address. */
    private static final Config CONFIG = new Config();

    /**
     * Reads a key of config.properties (see config.Config).
     */
    public static String getProperty(String chave, Context context) {
        return CONFIG.getString(chave);
    }

    public static boolean verificaConexaoInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo rede = cm.getActiveNetworkInfo();
        return rede != null && rede.isConnected();
    }

    /**
     * Writes the text into the app's files folder under the given name, replacing it.
     */
    public static void generateNoteOnSD(String nomeArquivo, String texto, Context context) {
        try {
            FileOutputStream saida = new FileOutputStream(new File(context.getFilesDir(), nomeArquivo));
            saida.write(texto.getBytes("UTF-8"));
            saida.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved profile, or null when there is none.
     */
    public static String readConfigFile(Context context) {
        File arquivo = new File(context.getFilesDir(), ARQUIVO_CONFIG);
        if (!arquivo.exists()) {
            return null;
        }
        try {
            FileInputStream entrada = new FileInputStream(arquivo);
            byte[] conteudo = new byte[(int) arquivo.length()];
            int lidos = 0;
            while (lidos < conteudo.length) {
                lidos += entrada.read(conteudo, lidos, conteudo.length - lidos);
            }
            entrada.close();
            return new String(conteudo, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void deleteNote(Context context) {
        new File(context.getFilesDir(), ARQUIVO_CONFIG).delete();
    }

    public static String getStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, saida);
        return Base64.encodeToString(saida.toByteArray(), Base64.NO_WRAP);
    }

    private static SimpleDateFormat formatoData() {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        formato.setLenient(false);
        return formato;
    }

    /**
     * The date as dd/MM/yyyy; an empty text for no date.
     */
    public static String getDataFormatada(Date data) {
        return data == null ? "" : formatoData().format(data);
    }

    /**
     * A dd/MM/yyyy text as a Timestamp at 00:00, or null when the text is no such date.
     */
    public static Timestamp setStringToDate(String texto) {
        try {
            return new Timestamp(formatoData().parse(texto).getTime());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Whether the text is a real calendar date written dd/MM/yyyy.
     */
    public static boolean dataValida(String texto) {
        return texto != null && texto.matches("\\d{2}/\\d{2}/\\d{4}") && setStringToDate(texto) != null;
    }

    public static Timestamp getToday() {
        Calendar hoje = Calendar.getInstance();
        hoje.set(Calendar.HOUR_OF_DAY, 0);
        hoje.set(Calendar.MINUTE, 0);
        hoje.set(Calendar.SECOND, 0);
        hoje.set(Calendar.MILLISECOND, 0);
        return new Timestamp(hoje.getTimeInMillis());
    }

    /**
     * Whole days from one date to the other: negative when "ate" comes first.
     */
    public static long getDaysInterval(Date de, Date ate) {
        return Math.round((ate.getTime() - de.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }
}
