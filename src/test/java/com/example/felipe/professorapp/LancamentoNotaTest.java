/*
 * Drives grade entry from the drawer. Series, class, subject and term are picked in chained
 * spinners, and the app then advances to the students' grade sheet, whose loaded grades, typed
 * entries, saving and reloading are checked. folha is the path both tests use to reach the sheet.
 * Each spinner's list fills only after the choice above it, so folha waits for the items before
 * each pick.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.example.felipe.professorapp.DiarioTest.clica;
import static com.example.felipe.professorapp.DiarioTest.escolhe;
import static com.example.felipe.professorapp.DiarioTest.esperaItens;
import static com.example.felipe.professorapp.DiarioTest.linha;
import static com.example.felipe.professorapp.DiarioTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LancamentoNotaTest extends ComServidor {

    /** From the drawer: 6º ano, Turma A, Matemática, 1º bimestre; the grade sheet once loaded. */
    private static ListView folha(Activity main) {
        Aparelho.menu(main, R.id.nav_lancamento);
        assertTrue(Aparelho.tela(main) instanceof LancamentoNotaTurmaFragment);
        MaterialSpinner serie = main.findViewById(R.id.spinnerSerie);
        // Picking before the list has filled would choose from an empty spinner.
        esperaItens(serie, 3);
        escolhe(serie, 1);
        MaterialSpinner turma = main.findViewById(R.id.spinnerTurma);
        esperaItens(turma, 3);
        escolhe(turma, 1);
        MaterialSpinner disciplina = main.findViewById(R.id.spinnerDisciplina);
        esperaItens(disciplina, 3);
        // The term row stays hidden until a subject is chosen.
        assertEquals(View.GONE, main.findViewById(R.id.linearBimestre).getVisibility());
        escolhe(disciplina, 1);
        // With a subject but no term yet, Advance is still hidden; it shows only after the term
        // pick below.
        assertEquals(View.GONE, main.findViewById(R.id.btnAvancar).getVisibility());
        escolhe((MaterialSpinner) main.findViewById(R.id.spinnerBimestre), 1);
        clica(main, R.id.btnAvancar);
        assertTrue(Aparelho.tela(main) instanceof AlunosNumericoFragment);
        // The header joins the four choices: series and class on one line, subject and term on the
        // next.
        assertEquals("6º ANO TURMA A\nMATEMÁTICA - 1º BIMESTRE", texto(main.findViewById(android.R.id.content), R.id.subTituloAluno));
        ListView alunos = main.findViewById(R.id.listAlunos);
        // Returns only once the adapter is set, so callers can count and read rows.
        Aparelho.espera(() -> alunos.getAdapter() != null);
        return alunos;
    }

    @Test
    public void gradesAreShownTypedSavedAndShownAgain() {
        Activity main = LoginTest.telaInicial("ana", "ana123");
        ListView alunos = folha(main);
        // Four rows, each a different case checked below.
        assertEquals(4, alunos.getAdapter().getCount());

        View aprovada = linha(alunos, 0);
        assertEquals("Beatriz Alves", texto(aprovada, R.id.txtNomeAluno));
        Aparelho.esperaFoto(aprovada, "alunos/1001.jpg");
        // Grades come back with a decimal comma and one decimal place.
        assertEquals("8,0", texto(aprovada, R.id.txtNotaProva));
        assertEquals("7,5", texto(aprovada, R.id.mediaFinal));
        // Recovery is disabled at a final average of 7,5 and enabled at 5,5 and 2,2 below.
        assertFalse(aprovada.findViewById(R.id.txtRecuperacao).isEnabled());
        View recuperado = linha(alunos, 1);
        Aparelho.esperaFoto(recuperado, "alunos/1002.jpg");
        assertEquals("5,5", texto(recuperado, R.id.mediaFinal));
        assertEquals("1", texto(recuperado, R.id.faltaDiario));
        assertEquals("2", texto(recuperado, R.id.txtFalta));
        // This student's average field is drawn in red.
        assertEquals(Color.RED, ((EditText) recuperado.findViewById(R.id.txtMedia)).getCurrentTextColor());
        assertTrue(recuperado.findViewById(R.id.txtRecuperacao).isEnabled());
        View semRecuperacao = linha(alunos, 2);
        assertEquals("2,2", texto(semRecuperacao, R.id.mediaFinal));
        assertTrue(semRecuperacao.findViewById(R.id.txtRecuperacao).isEnabled());

        // Typed without a comma: after the reload, "60" reads 6,0 and the final average moves from
        // 2,2 to 5,2.
        DiarioTest.digita(semRecuperacao, R.id.txtRecuperacao, "60");
        View semNotas = linha(alunos, 3);
        assertEquals("", texto(semNotas, R.id.txtMedia));
        // The typed 65 and 70 read back as 6,5 and 7,0.
        DiarioTest.digita(semNotas, R.id.txtNotaProva, "65");
        DiarioTest.digita(semNotas, R.id.txtMedia, "70");
        DiarioTest.digita(semNotas, R.id.txtFalta, "3");
        // The field is already formatted before saving.
        assertEquals("7,0", texto(semNotas, R.id.txtMedia));
        clica(main, R.id.btnSave);
        // Saving leaves the sheet for the class diary screen, so the wait is on that fragment.
        Aparelho.espera(() -> Aparelho.tela(main) instanceof DiarioClasseFragment);

        // Reopens the sheet by the same path, so every value below comes back from the server.
        alunos = folha(main);
        semRecuperacao = linha(alunos, 2);
        assertEquals("6,0", texto(semRecuperacao, R.id.txtRecuperacao));
        assertEquals("5,2", texto(semRecuperacao, R.id.mediaFinal));
        semNotas = linha(alunos, 3);
        assertEquals("6,5", texto(semNotas, R.id.txtNotaProva));
        assertEquals("7,0", texto(semNotas, R.id.txtMedia));
        assertEquals("3", texto(semNotas, R.id.txtFalta));
        assertEquals("7,0", texto(semNotas, R.id.mediaFinal));
        // An untouched row keeps its grade after the save.
        assertEquals("8,0", texto(linha(alunos, 0), R.id.txtNotaProva));

        clica(main, R.id.legendas);
        assertTrue(DiarioTest.dialogo(main, "Dialog") != null);
    }

    @Test
    public void backFromTheSheetKeepsTheSelectionAndAClassPickedBeforeItsListIsIgnored() {
        Activity main = LoginTest.telaInicial("ana", "ana123");
        // After going back, the term spinner keeps 1º BIMESTRE, and Advance reopens the same sheet
        // with no new choices.
        folha(main);
        DiarioTest.volta(main);
        assertEquals("1º BIMESTRE", ((MaterialSpinner) main.findViewById(R.id.spinnerBimestre)).getText().toString());
        clica(main, R.id.btnAvancar);
        assertEquals("6º ANO TURMA A\nMATEMÁTICA - 1º BIMESTRE", texto(main.findViewById(android.R.id.content), R.id.subTituloAluno));

        DiarioTest.volta(main);
        // With the server off, the new series gets no class list. The class then picked from the
        // old list must leave the subject row hidden.
        Aparelho.desligaServidor();
        escolhe((MaterialSpinner) main.findViewById(R.id.spinnerSerie), 2);
        DiarioTest.semResposta();
        escolhe((MaterialSpinner) main.findViewById(R.id.spinnerTurma), 2);
        assertEquals(View.GONE, main.findViewById(R.id.linearDisciplina).getVisibility());
    }
}
