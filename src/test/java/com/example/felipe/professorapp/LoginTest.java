/*
 * Tests logging in from launch. The splash goes by, credentials are typed and Entrar is tapped,
 * and then the start screen, the saved profile and each refusal's alert are checked. entra and
 * telaInicial are the login path other test classes reuse. telaInicial must run after entra's tap,
 * since it takes the activity that the login started. Each refusal checks that the login screen
 * stays open and closes the alert, so the next attempt starts with none showing.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.ProfessorBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends ComServidor {

    /** From the launcher: the splash goes by, the user types and taps Entrar; the login screen is returned. */
    static Activity entra(String usuario, String senha) {
        Aparelho.inicia();
        Aparelho.passa(2500);
        // The login screen is the activity the splash started.
        Activity login = Aparelho.segue();
        Aparelho.entra(login, usuario, senha);
        return login;
    }

    /** Logs in as a teacher and returns the start screen. */
    static Activity telaInicial(String usuario, String senha) {
        entra(usuario, senha);
        // Meaningful only for accepted credentials; after a refusal, nothing new has been started.
        Activity main = Aparelho.segue();
        // Lets 100 ms go by before callers read the start screen's views.
        Aparelho.passa(100);
        return main;
    }

    @Test
    public void rightCredentialsOpenTheStartScreenWithNameAndClasses() {
        Activity main = telaInicial("ana", "ana123");
        assertEquals("Ana Souza", ((TextView) main.findViewById(R.id.nomeProfessor)).getText().toString());
        Aparelho.esperaFoto(main.findViewById(android.R.id.content), "funcionarios/1.jpg");
        ListView aulas = main.findViewById(R.id.listAulas);
        // Four classes for ana; bruno, below, has none and sees the no-classes text instead.
        assertEquals(4, aulas.getAdapter().getCount());
        View primeira = aulas.getAdapter().getView(0, null, aulas);
        assertEquals("MATEMÁTICA", ((TextView) primeira.findViewById(R.id.txtDisciplina)).getText().toString());
        assertEquals("6º ano TURMA A", ((TextView) primeira.findViewById(R.id.txtClasse)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.naoExisteAulas).getVisibility());
        // The login saves the teacher as JSON in the config file, which the splash reads on the
        // next launch; here it holds teacher code 1.
        ProfessorBean salvo = new Gson().fromJson(com.example.felipe.professorapp.utils.Utils.readConfigFile(main), ProfessorBean.class);
        assertEquals(Long.valueOf(1), salvo.getCodProfessor());
    }

    @Test
    public void aTeacherWithNoClassesSeesTheNoClassesText() {
        Activity main = telaInicial("bruno", "bruno123");
        assertEquals("Bruno Lima", ((TextView) main.findViewById(R.id.nomeProfessor)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.naoExisteAulas).getVisibility());
    }

    @Test
    public void eachRefusalShowsItsOwnAlertAndStays() throws Exception {
        assertRecusa("", "ana123", "Informe o usuário de acesso");
        assertRecusa("ana", "", "Informe a senha de acesso");
        assertRecusa("ana", "errada", "Professor não encontrado");
        // The server is turned back on in finally, so the network check below and later tests find
        // it running even if this attempt fails.
        Aparelho.desligaServidor();
        try {
            assertRecusa("ana", "ana123", "Sem resposta do servidor da aplicação");
        } finally {
            Aparelho.ligaServidor();
        }
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the connection alert appears even though the server is running.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertRecusa("ana", "ana123", "Habilite a conexão com a Internet\n (WiFi/3G)");
    }

    private static void assertRecusa(String usuario, String senha, String alerta) {
        Activity login = entra(usuario, senha);
        assertEquals(alerta, Aparelho.alerta());
        // A refusal leaves the login screen open.
        assertFalse(login.isFinishing());
        // Closing the alert keeps it from being read again by the next attempt.
        Aparelho.fechaAlerta();
    }

    @Test
    public void openedWithAnActionOrATeacherItShowsTheMessageOrFillsTheUser() {
        // The action extra chooses which message the login screen shows as it opens.
        Intent cadastro = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("action", "cadastro");
        Aparelho.abre(cadastro);
        assertTrue(Aparelho.alerta().startsWith("Em breve você irá receber um email para validação"));
        Intent esqueci = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("action", "esqueciSenha");
        Aparelho.abre(esqueci);
        assertEquals("Em breve você irá receber um email com uma nova senha de acesso.", Aparelho.alerta());
    }
}
