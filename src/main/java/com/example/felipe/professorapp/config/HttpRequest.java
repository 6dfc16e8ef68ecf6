/*
 * Sends a form post on a background thread and hands the answer's body to a listener on the main
 * thread. The map is encoded as an x-www-form-urlencoded body and written to the first url passed
 * to execute. The whole response is read and decoded as UTF-8. Any exception along the way makes
 * doInBackground return null. onPostExecute treats null as the failure case, so each request ends
 * in exactly one of the two listener calls.
 */
package com.example.felipe.professorapp.config;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts its parameters as a form to the url given to execute, off the main thread, and hands the
 * answer's body to the listener on the main thread, or tells it that no answer came.
 */
public class HttpRequest extends AsyncTask<String, Void, String> {

    /**
     * Both methods run on the main thread, because onPostExecute calls them.
     */
    public interface GetJSONListener {
        void onRemoteCallComplete(String jsonFromNet);
        void onRemoteCallFailed();
    }

    /**
     * Read only in doInBackground. HashMap gives no fixed order, so the fields in the body may
     * come in any order.
     */
    private final HashMap<String, String> parametros;
    private final GetJSONListener listener;
    private Context context;

    /**
     * Every caller passes tipo 1, a form post, the only kind there is.
     */
    public HttpRequest(HashMap<String, String> parametros, GetJSONListener listener, int tipo) {
        this.parametros = parametros;
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            // An '&' goes before every pair but the first, and a null value is sent as empty text.
            // For example, a=1 and b=null become "a=1&b=" (or "b=&a=1").
            for (Map.Entry<String, String> parametro : parametros.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(parametro.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(parametro.getValue() == null ? "" : parametro.getValue(), "UTF-8"));
            }
            // Only the first url given to execute is used; any others are ignored.
            HttpURLConnection conexao = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Timeouts are 15 s to connect and 30 s per read. A timeout throws, and that ends in
            // onRemoteCallFailed.
            conexao.setConnectTimeout(15000);
            conexao.setReadTimeout(30000);
            conexao.setRequestMethod("POST");
            // Must be set before getOutputStream, or the connection won't accept a request body.
            conexao.setDoOutput(true);
            conexao.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body has to be written and closed before getInputStream, which sends the request
            // and waits for the answer. For an error status that call throws, which leads to the
            // null result.
            OutputStream saida = conexao.getOutputStream();
            saida.write(form.toString().getBytes("UTF-8"));
            saida.close();
            InputStream entrada = conexao.getInputStream();
            ByteArrayOutputStream corpo = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int lidos; (lidos = entrada.read(buffer)) != -1; ) {
                corpo.write(buffer, 0, lidos);
            }
            entrada.close();
            conexao.disconnect();
            // Decodes only after all bytes are gathered, so a multi-byte UTF-8 character split
            // across two reads still comes out whole.
            return corpo.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // The null result is the single failure signal that onPostExecute checks.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String resposta) {
        // Runs on the main thread once doInBackground returns.
        if (resposta == null) {
            listener.onRemoteCallFailed();
        } else {
            listener.onRemoteCallComplete(resposta);
        }
    }
}
