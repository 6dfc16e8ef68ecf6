/*
 * Takes a username and password, posts them to the server's login endpoint through HttpRequest,
 * and routes the reply that comes back to this activity's callbacks. onCreate wires the sign-in
 * button, fills in the username from a "professorBean" extra, and shows a notice for an "action"
 * extra. onRemoteCallComplete treats a reply whose bean has a non-empty name as a successful
 * login. In that case it stores a flag and the name in the "professor-login" preferences, writes
 * the bean to configProfessor.txt, and opens MainActivity. senhaUsuario carries the typed password
 * from the click to that callback.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements HttpRequest.GetJSONListener {

    private Activity context;
    /**
     * Password from the last submitted attempt, set just before the request so the callback can
     * put it on the bean that the server returned.
     */
    private String senhaUsuario;
    /**
     * Always this activity, held in a field so the anonymous click handler can pass it to
     * HttpRequest as the reply listener.
     */
    private HttpRequest.GetJSONListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later this lets the layout extend under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        context = this;
        listener = this;

        final EditText txtUsuario = (EditText) findViewById(R.id.txtUsuario);
        final EditText txtSenha = (EditText) findViewById(R.id.txtSenha);

        ProfessorBean professorBean = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Present when arriving from MainActivity's logout, which passes its current bean so
            // the username is already filled in.
            professorBean = (ProfessorBean)extras.get("professorBean");
        }

        if (professorBean != null) {
            if (!StringUtil.isEmpty(professorBean.getUsuarioProfessor())) {
                txtUsuario.setText(professorBean.getUsuarioProfessor());
            }
        }

        TextView btnEntrar = (TextView) findViewById(R.id.btnEntrar);
        btnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Connectivity is checked first; without it only the Wi-Fi alert is shown and
                    // nothing is sent.
                    if (!Utils.verificaConexaoInternet(context)) {
                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(context, "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                    } else {
                        HashMap<String, String> parans = new HashMap<>();
                        // The username is checked before the password, so with both fields empty
                        // only the username alert shows and focus moves to that field.
                        if (txtUsuario.getText().toString() == null || txtUsuario.getText().toString().equals("")) {
                            txtUsuario.requestFocus();
                            ViewDialogAlert viewAlert = new ViewDialogAlert();
                            viewAlert.showDialog(context, "Informe o usuário de acesso", EnumTypeAlert.ALERTA.getId());
                        } else if (txtSenha.getText().toString() == null || txtSenha.getText().toString().equals("")) {
                            txtSenha.requestFocus();
                            ViewDialogAlert viewAlert = new ViewDialogAlert();
                            viewAlert.showDialog(context, "Informe a senha de acesso", EnumTypeAlert.ALERTA.getId());
                        } else {
                            parans.put("usuario", txtUsuario.getText().toString());
                            parans.put("senha", txtSenha.getText().toString());
                            senhaUsuario = txtSenha.getText().toString();
                            HttpRequest req = new HttpRequest(parans, listener, 1);
                            req.setContext(context);
                            // The URL is the "url.conexao" property plus the login path. The reply
                            // arrives later in onRemoteCallComplete or onRemoteCallFailed, not
                            // here.
                            req.execute(Utils.getProperty("url.conexao", getApplicationContext())+"/professorApp.do?deliberate=loginProfessor");
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the request is only printed, and the user sees
                    // no dialog.
                    e.printStackTrace();
                }
            }
        });

        Bundle extras2 = getIntent().getExtras();
        if (extras2 != null) {
            String action = (String)extras2.get("action");
            // Only "cadastro" and "esqueciSenha" show a success notice; any other value, or no
            // action, shows nothing.
            if (!StringUtil.isEmpty(action) && action.equals("cadastro")) {
                ViewDialogAlert viewAlert = new ViewDialogAlert();
                viewAlert.showDialog(context, "Em breve você irá receber um email para validação. Valide-o antes, para entrar pela primeira vez.", EnumTypeAlert.SUCESSO.getId());
            } else if (!StringUtil.isEmpty(action) && action.equals("esqueciSenha")) {
                ViewDialogAlert viewAlert = new ViewDialogAlert();
                viewAlert.showDialog(context, "Em breve você irá receber um email com uma nova senha de acesso.", EnumTypeAlert.SUCESSO.getId());
            }
        }
    }



    @Override
    public void onRemoteCallComplete(String jsonFromNet){
        final EditText txtSenha = (EditText) findViewById(R.id.txtSenha);

        try {
            Gson gson = new Gson();
            ProfessorBean professorBean = null;
            try {
                // If parsing fails, the bean stays null and the outer else shows "Professor não
                // encontrado".
                professorBean = gson.fromJson(jsonFromNet, ProfessorBean.class);
            } catch(Exception e) {
                e.printStackTrace();
            }
            if (professorBean != null) {
                SharedPreferences objPrefs = getSharedPreferences("professor-login", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsPrivateEditor = objPrefs.edit();
                // A reply that parses but has no non-empty name stores "0", so it is reported as
                // not found just like an unparsable reply.
                if (professorBean != null && !StringUtil.isEmpty(professorBean.getNomeProfessor())) {
                    prefsPrivateEditor.putString("professor", "1");
                    prefsPrivateEditor.putString("nomeProfessor", professorBean.getNomeProfessor());
                } else {
                    prefsPrivateEditor.putString("professor", "0");
                }
                // commit applies the edit before the next line reads the "professor" flag back,
                // which decides between the error and the login.
                prefsPrivateEditor.commit();
                if (objPrefs.getString("professor", "0").equals("0")) {
                    ViewDialogAlert viewAlert = new ViewDialogAlert();
                    viewAlert.showDialog(context, "Professor não encontrado", EnumTypeAlert.ERRO.getId());
                } else {
                    // The bean is written as JSON before the typed password is set on it, so the
                    // saved file keeps whatever password the server sent.
                    Utils.generateNoteOnSD("configProfessor.txt", gson.toJson(professorBean), context);
                    Intent intent = new Intent(context, MainActivity.class);
                    professorBean.setSenhaProfessor(senhaUsuario);
                    intent.putExtra("professorBean", professorBean);
                    intent.putExtra("logou", "Sucesso");
                    startActivity(intent);
                    // Finishing removes the login screen, so Back from MainActivity does not
                    // return to it.
                    finish();
                }
            } else {
                ViewDialogAlert viewAlert = new ViewDialogAlert();
                viewAlert.showDialog(context, "Professor não encontrado", EnumTypeAlert.ERRO.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRemoteCallFailed() {
        ViewDialogAlert viewAlert = new ViewDialogAlert();
        viewAlert.showDialog(context, "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

}
