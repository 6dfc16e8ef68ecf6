/*
 * Robolectric tests of the class-diary flow, driven the way a user would tap through it against
 * the stub server that ComServidor starts afresh for each test. The small static helpers tap
 * buttons, pick spinner items, fill dialogs and wait. They all let the main looper run after
 * acting, because fragment commits and server answers only land on that thread. The tests walk the
 * five steps of a diary: class choice, date and content, homework, evaluative activities, and
 * students. They check the validation messages, the five-item limit, the read-only view of old
 * diaries, back navigation, and saving when the server drops out. Row views are built on demand
 * from each list's adapter, so assertions see the adapter's current data.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.utils.Utils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives real bitmap pixels. esperaFoto compares the centre colour of photos,
 * so it needs them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiarioTest extends ComServidor {

    // ---- what a user does ----

    /** Picks item i (0 is "SELECIONE") of a spinner's drop-down. */
    static void escolhe(MaterialSpinner spinner, int i) {
        // Indexes after the selected one are shifted down by one to find the drop-down row. This
        // assumes the drop-down leaves out the selected item. For example, with index 0 selected,
        // item 2 is row 1; with index 2 selected, item 1 stays row 1.
        int linha = i > spinner.getSelectedIndex() ? i - 1 : i;
        spinner.getListView().performItemClick(null, linha, linha);
        Aparelho.passa(10);
    }

    /**
     * Every tap is followed by 10 ms of looper time, so the listener's follow-up (fragment swaps,
     * dialogs) has run before the next assertion.
     */
    static void clica(Activity main, int id) {
        main.findViewById(id).performClick();
        Aparelho.passa(10);
    }

    static void volta(Activity main) {
        main.onBackPressed();
        Aparelho.passa(10);
    }

    /**
     * Each spinner's items arrive from the server, so the wait matches the whole count,
     * placeholder included.
     */
    static void esperaItens(MaterialSpinner spinner, int quantos) {
        Aparelho.espera(() -> spinner.getItems() != null && spinner.getItems().size() == quantos);
    }

    /** The open dialog fragment with that tag, or null. */
    static View dialogo(Activity main, String tag) {
        // The looper runs first so a dialog shown just before is committed and can be found by its
        // tag. A dialog that was dismissed comes back as null.
        Aparelho.passa(10);
        DialogFragment dialogo = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag);
        return dialogo == null ? null : dialogo.getView();
    }

    /**
     * Taps the positive button of the latest AlertDialog, which is the confirmation that the
     * delete buttons open.
     */
    static void confirma() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Aparelho.passa(10);
    }

    static String texto(View tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static void digita(View tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    static ListView lista(Activity main, int id) {
        return main.findViewById(id);
    }

    /**
     * The list view exists only once its fragment is attached, and its adapter only after the
     * server's answer is shown. Both are checked.
     */
    static boolean carregada(Activity main, int id) {
        return lista(main, id) != null && lista(main, id).getAdapter() != null;
    }

    /** The diary list, reached from the start screen's button, once the server's answer is shown. */
    static Activity listaDeDiarios() {
        // Logs in through LoginTest.telaInicial and reaches the start screen before opening the
        // diary list.
        Activity main = LoginTest.telaInicial("ana", "ana123");
        clica(main, R.id.btnDiarioClasse);
        Aparelho.espera(() -> carregada(main, R.id.listDiario));
        return main;
    }

    /**
     * A negative count gives a future day, so diasAtras(-1) is tomorrow and diasAtras(0) is today,
     * in dd/MM/yyyy.
     */
    static String diasAtras(int dias) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DATE, -dias);
        return Utils.getDataFormatada(dia.getTime());
    }

    /** Fills the homework (or activity) dialog and taps Incluir. */
    static void preencheTarefa(Activity main, String data, String texto) {
        // Homework and activities share one dialog under the tag "Dialog", so this helper serves
        // both steps.
        View dialogo = dialogo(main, "Dialog");
        digita(dialogo, R.id.txtDtTarefa, data);
        digita(dialogo, R.id.txtTarefa, texto);
        dialogo.findViewById(R.id.btnIncluir).performClick();
        Aparelho.passa(10);
    }

    /** Adds each text as a homework (or activity) due tomorrow. */
    static void incluiTarefas(Activity main, String... textos) {
        // Each item opens the add dialog anew, and each gets tomorrow's date, which passes the
        // due-date check.
        for (String texto : textos) {
            clica(main, R.id.btnAddTarefa);
            preencheTarefa(main, diasAtras(-1), texto);
        }
    }

    /**
     * Builds a fresh row at position i with no recycled view. The row reflects the adapter's
     * current data, and its buttons carry whatever listeners getView attaches.
     */
    static View linha(ListView lista, int i) {
        return lista.getAdapter().getView(i, null, lista);
    }

    /** Opens student i, ticks the absence and closes the student's dialog. */
    static void marcaFalta(Activity main, ListView alunos, int i) {
        // The student dialog is looked up again for each action, because every lookup first lets
        // the looper run.
        Aparelho.toca(alunos, i);
        dialogo(main, "DialogAluno").findViewById(R.id.checkFalta).performClick();
        dialogo(main, "DialogAluno").findViewById(R.id.imgFechar).performClick();
    }

    static void importaPrimeiro(Activity main, String tag) {
        // The import dialog's list comes from the server, so the test waits for the dialog before
        // tapping its first row.
        clica(main, R.id.imageImportar);
        Aparelho.espera(() -> dialogo(main, tag) != null);
        Aparelho.toca((ListView) dialogo(main, tag).findViewById(R.id.listConteudo), 0);
    }

    /** Waits for the alert that no answer came from the server, and closes it. */
    static void semResposta() {
        // The failure appears only after the connection attempt fails on the background thread, so
        // the test waits for it.
        Aparelho.espera(() -> Aparelho.alerta() != null);
        assertEquals("Sem resposta do servidor da aplicação", Aparelho.alerta());
        Aparelho.fechaAlerta();
    }

    /** Deletes row i of a list with its delete button, confirming. */
    static void apaga(ListView lista, int i, int botao) {
        // Deleting asks for confirmation; confirma taps its positive button.
        linha(lista, i).findViewById(botao).performClick();
        confirma();
    }

    // ---- the jobs ----

    @Test
    public void aNewDiaryGoesThroughTheFiveStepsAndIsSaved() {
        // The stub data holds two diaries; the one saved later becomes row 2.
        Activity main = listaDeDiarios();
        assertEquals(2, lista(main, R.id.listDiario).getAdapter().getCount());
        clica(main, R.id.btnAddDiario);

        // step 1: series, then class, then discipline
        MaterialSpinner serie = main.findViewById(R.id.spinnerSerie);
        // Three items: the "SELECIONE" placeholder plus two series.
        esperaItens(serie, 3);
        // The class row stays hidden until a series is chosen, and the discipline row until a
        // class is chosen.
        assertEquals(View.GONE, main.findViewById(R.id.linearTurma).getVisibility());
        escolhe(serie, 1);
        MaterialSpinner turma = main.findViewById(R.id.spinnerTurma);
        esperaItens(turma, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearTurma).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearDisciplina).getVisibility());
        escolhe(turma, 1);
        MaterialSpinner disciplina = main.findViewById(R.id.spinnerDisciplina);
        esperaItens(disciplina, 3);
        // The advance button appears only once a discipline is picked.
        assertEquals(View.GONE, main.findViewById(R.id.btnAvancar).getVisibility());
        escolhe(disciplina, 1);
        // The spinner shows the discipline in capitals; the saved row later shows it in title
        // case.
        assertEquals("MATEMÁTICA", disciplina.getText().toString());
        clica(main, R.id.btnAvancar);

        // step 2: date and content, with its three refusals and the import
        View tela = Aparelho.tela(main).getView();
        // A new diary's lesson date starts as today.
        assertEquals(diasAtras(0), texto(tela, R.id.txtDtAula));
        // The first refusal is empty content, checked while the date is still today.
        tela.findViewById(R.id.btnProximo).performClick();
        assertEquals("Informe o conteúdo da aula", Aparelho.alerta());
        Aparelho.fechaAlerta();
        // Importing fills the content with the first content that the server offers.
        importaPrimeiro(main, "dialogConteudo");
        assertEquals("Frações: conceito e representação", texto(tela, R.id.txtConteudoDiario));
        // Five days back is beyond the three-day limit.
        digita(tela, R.id.txtDtAula, diasAtras(5));
        tela.findViewById(R.id.btnProximo).performClick();
        assertEquals("A data da aula não pode ser superior a 3 dias em relação a data de hoje", Aparelho.alerta());
        Aparelho.fechaAlerta();
        // The text has the dd/MM/yyyy shape but is not a real day, so it gets the invalid-date
        // message instead of the range message.
        digita(tela, R.id.txtDtAula, "31/02/2026");
        tela.findViewById(R.id.btnProximo).performClick();
        assertEquals("Data inválida, preencha novamente", Aparelho.alerta());
        Aparelho.fechaAlerta();
        // Yesterday and typed content pass both checks, and the flow moves to homework.
        digita(tela, R.id.txtDtAula, diasAtras(1));
        digita(tela, R.id.txtConteudoDiario, "Frações equivalentes");
        tela.findViewById(R.id.btnProximo).performClick();

        // step 3: homework: add two, edit one, delete one, import one
        assertTrue(Aparelho.tela(main) instanceof TarefasFragment);
        clica(main, R.id.btnAddTarefa);
        // With both fields empty or missing, the date is checked before the text.
        preencheTarefa(main, "", "sem data");
        assertEquals("Informe a data de entrega da Tarefa", Aparelho.alerta());
        Aparelho.fechaAlerta();
        preencheTarefa(main, diasAtras(-2), "");
        assertEquals("Informe o conteúdo da Tarefa", Aparelho.alerta());
        Aparelho.fechaAlerta();
        // Due dates two and three days ahead give two rows.
        preencheTarefa(main, diasAtras(-2), "Exercícios 1 a 5");
        clica(main, R.id.btnAddTarefa);
        preencheTarefa(main, diasAtras(-3), "Exercícios 6 a 9");
        ListView tarefas = lista(main, R.id.listTarefa);
        assertEquals(2, tarefas.getAdapter().getCount());
        // The edit button reopens the shared dialog holding that row's text.
        linha(tarefas, 0).findViewById(R.id.editarMensagem).performClick();
        assertEquals("Exercícios 1 a 5", texto(dialogo(main, "Dialog"), R.id.txtTarefa));
        preencheTarefa(main, diasAtras(-2), "Exercícios 1 a 6");
        // Deleting row 0 leaves the edited text. So after the edit, the other homework sits at row
        // 0 and the edited one after it.
        apaga(tarefas, 0, R.id.excluirMensagem);
        assertEquals(1, tarefas.getAdapter().getCount());
        assertEquals("Exercícios 1 a 6", texto(linha(tarefas, 0), R.id.txtConteudoTarefa));
        // The imported homework goes to the end: 1 + 1 = 2 rows, with it at row 1.
        importaPrimeiro(main, "dialogImportarTarefa");
        assertEquals(2, tarefas.getAdapter().getCount());
        assertEquals("Exercícios 1 a 10 da página 42", texto(linha(tarefas, 1), R.id.txtConteudoTarefa));
        clica(main, R.id.btnProximo);

        // step 4: evaluative activities, the same way
        assertTrue(Aparelho.tela(main) instanceof TrabalhoFragment);
        clica(main, R.id.btnAddTarefa);
        preencheTarefa(main, "", "Prova");
        assertEquals("Informe a data de entrega da atividade avaliativa", Aparelho.alerta());
        Aparelho.fechaAlerta();
        preencheTarefa(main, diasAtras(-7), "Prova de frações");
        // One typed plus one imported gives 2; deleting row 1 removes the imported one, so only
        // the typed activity is saved.
        importaPrimeiro(main, "dialogImportarTrabalho");
        ListView trabalhos = lista(main, R.id.listTarefa);
        assertEquals(2, trabalhos.getAdapter().getCount());
        apaga(trabalhos, 1, R.id.excluirMensagem);
        assertEquals(1, trabalhos.getAdapter().getCount());
        clica(main, R.id.btnProximo);

        // step 5: the students
        assertTrue(Aparelho.tela(main) instanceof AlunosFragment);
        ListView alunos = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> alunos.getAdapter() != null);
        // The stub class has four students.
        assertEquals(4, alunos.getAdapter().getCount());
        View beatriz = linha(alunos, 0);
        assertEquals("Nº 1 - Beatriz Alves", texto(beatriz, R.id.txtNomeAluno));
        // Photos load after the rows do. Each is matched by its centre colour against the stub's
        // picture file.
        Aparelho.esperaFoto(beatriz, "alunos/1001.jpg");
        Aparelho.esperaFoto(linha(alunos, 1), "alunos/1002.jpg");
        Aparelho.toca(alunos, 0);
        View aluno = dialogo(main, "DialogAluno");
        // The dialog shows the name in capitals, while the row shows the number and the name.
        assertEquals("BEATRIZ ALVES", texto(aluno, R.id.txtNomeAluno));
        aluno.findViewById(R.id.checkFalta).performClick();
        aluno.findViewById(R.id.imgAddDesconto).performClick();
        View desconto = dialogo(main, "dialogDesconto");
        // Including a discount with no type picked is refused.
        desconto.findViewById(R.id.btnIncluir).performClick();
        assertEquals("Informe o desconto a ser aplicado", Aparelho.alerta());
        Aparelho.fechaAlerta();
        escolhe((MaterialSpinner) desconto.findViewById(R.id.spinnerDesconto), 1);
        digita(desconto, R.id.txtJustificativa, "Chegou atrasada");
        desconto.findViewById(R.id.btnIncluir).performClick();
        Aparelho.passa(10);
        aluno.findViewById(R.id.imgAddDesconto).performClick();
        // A second discount, type 2 and with no justification, is accepted. For discounts, only
        // the type is required.
        escolhe((MaterialSpinner) dialogo(main, "dialogDesconto").findViewById(R.id.spinnerDesconto), 2);
        dialogo(main, "dialogDesconto").findViewById(R.id.btnIncluir).performClick();
        ListView descontos = aluno.findViewById(R.id.listDescontos);
        assertEquals(2, descontos.getAdapter().getCount());
        // Deleting row 1 removes the type 2 discount and leaves type 1, which renders as its
        // letter, name and value.
        apaga(descontos, 1, R.id.btnDelete);
        descontos = aluno.findViewById(R.id.listDescontos);
        assertEquals(1, descontos.getAdapter().getCount());
        assertEquals("A - Atraso (0,50)", texto(linha(descontos, 0), R.id.txtDesconto));

        aluno.findViewById(R.id.imgAddMalComportamento).performClick();
        View ocorrencia = dialogo(main, "dialogMalComportamento");
        // For an occurrence with action type 2, a justification is required before it can be
        // included.
        escolhe((MaterialSpinner) ocorrencia.findViewById(R.id.spinnerAcaoTomada), 2);
        ocorrencia.findViewById(R.id.btnIncluir).performClick();
        assertEquals("Dê uma justificativa sobre a ação tomada", Aparelho.alerta());
        Aparelho.fechaAlerta();
        digita(ocorrencia, R.id.txtJustificativa, "Usou o celular na aula");
        ocorrencia.findViewById(R.id.btnIncluir).performClick();
        ListView ocorrencias = aluno.findViewById(R.id.listMalComportamento);
        assertEquals(1, ocorrencias.getAdapter().getCount());
        // Closing removes the student dialog fragment, so its tag no longer finds anything.
        aluno.findViewById(R.id.imgFechar).performClick();
        assertNull(dialogo(main, "DialogAluno"));

        Aparelho.toca(alunos, 1);
        dialogo(main, "DialogAluno").findViewById(R.id.checkRecuperacao).performClick();
        dialogo(main, "DialogAluno").findViewById(R.id.imgFechar).performClick();

        // The legend dialog is shown under the same "Dialog" tag as the homework dialog.
        clica(main, R.id.legendas);
        assertTrue(dialogo(main, "Dialog") != null);

        // save: back on the diary list, where the new diary shows
        clica(main, R.id.btnSave);
        Aparelho.espera(() -> Aparelho.tela(main) instanceof DiarioClasseFragment && carregada(main, R.id.listDiario));
        ListView diarios = lista(main, R.id.listDiario);
        // Two stub diaries plus the new one make 3 rows; the new one is last.
        assertEquals(3, diarios.getAdapter().getCount());
        View novo = linha(diarios, 2);
        assertEquals("Matemática", texto(novo, R.id.txtDisciplina));
        assertEquals("6º ano Turma A", texto(novo, R.id.txtClasse));
        assertEquals(diasAtras(1), texto(novo, R.id.txtDtAula));
        assertEquals("Frações equivalentes", texto(novo, R.id.txtConteudoDiario));

        // open it again: every step shows what was saved, and it can be changed and saved again
        Aparelho.toca(diarios, 2);
        assertEquals("6º ano", ((MaterialSpinner) main.findViewById(R.id.spinnerSerie)).getText().toString());
        clica(main, R.id.btnAvancar);
        tela = Aparelho.tela(main).getView();
        assertEquals("Frações equivalentes", texto(tela, R.id.txtConteudoDiario));
        // The content stays editable because the lesson date is yesterday, within three days.
        assertTrue(tela.findViewById(R.id.txtConteudoDiario).isEnabled());
        digita(tela, R.id.txtConteudoDiario, "Frações equivalentes e simplificação");
        clica(main, R.id.btnProximo);
        // Two homework items were saved: the edited one and the imported one.
        assertEquals(2, lista(main, R.id.listTarefa).getAdapter().getCount());
        clica(main, R.id.btnProximo);
        assertEquals("Prova de frações", texto(linha(lista(main, R.id.listTarefa), 0), R.id.txtConteudoTarefa));
        clica(main, R.id.btnProximo);
        ListView salvos = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> salvos.getAdapter() != null);
        Aparelho.toca(salvos, 0);
        aluno = dialogo(main, "DialogAluno");
        // Absence, the remaining discount, the occurrence and the second student's recovery all
        // come back as saved.
        assertTrue(((CheckBox) aluno.findViewById(R.id.checkFalta)).isChecked());
        assertEquals(1, ((ListView) aluno.findViewById(R.id.listDescontos)).getAdapter().getCount());
        assertEquals(1, ((ListView) aluno.findViewById(R.id.listMalComportamento)).getAdapter().getCount());
        aluno.findViewById(R.id.imgFechar).performClick();
        Aparelho.toca(salvos, 1);
        assertTrue(((CheckBox) dialogo(main, "DialogAluno").findViewById(R.id.checkRecuperacao)).isChecked());
        dialogo(main, "DialogAluno").findViewById(R.id.imgFechar).performClick();
        // A second save updates the same diary: the list still has 3 rows, and row 2 shows the new
        // content.
        clica(main, R.id.btnSave);
        Aparelho.espera(() -> Aparelho.tela(main) instanceof DiarioClasseFragment && carregada(main, R.id.listDiario));
        assertEquals(3, lista(main, R.id.listDiario).getAdapter().getCount());
        assertEquals("Frações equivalentes e simplificação", texto(linha(lista(main, R.id.listDiario), 2), R.id.txtConteudoDiario));
    }

    @Test
    public void aDiaryOlderThanThreeDaysIsShownButCannotBeChanged() {
        // Row 0 is a stub diary dated more than three days ago, so every step opens read-only.
        Activity main = listaDeDiarios();
        Aparelho.toca(lista(main, R.id.listDiario), 0);
        assertEquals("6º ano", ((MaterialSpinner) main.findViewById(R.id.spinnerSerie)).getText().toString());
        assertEquals("Turma A", ((MaterialSpinner) main.findViewById(R.id.spinnerTurma)).getText().toString());
        clica(main, R.id.btnAvancar);

        View tela = Aparelho.tela(main).getView();
        assertEquals("10/03/2026", texto(tela, R.id.txtDtAula));
        assertEquals("Frações: conceito e representação", texto(tela, R.id.txtConteudoDiario));
        assertFalse(tela.findViewById(R.id.txtDtAula).isEnabled());
        assertFalse(tela.findViewById(R.id.txtConteudoDiario).isEnabled());
        assertEquals(View.GONE, tela.findViewById(R.id.imageImportar).getVisibility());
        tela.findViewById(R.id.btnProximo).performClick();

        // Steps 3 and 4 each hold two stub items. Add and import are GONE, and the row buttons are
        // INVISIBLE.
        for (Class<?> passo : new Class<?>[]{TarefasFragment.class, TrabalhoFragment.class}) {
            assertTrue(passo.isInstance(Aparelho.tela(main)));
            ListView itens = lista(main, R.id.listTarefa);
            assertEquals(2, itens.getAdapter().getCount());
            assertEquals(View.GONE, main.findViewById(R.id.btnAddTarefa).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.imageImportar).getVisibility());
            assertEquals(View.INVISIBLE, linha(itens, 0).findViewById(R.id.editarMensagem).getVisibility());
            assertEquals(View.INVISIBLE, linha(itens, 0).findViewById(R.id.excluirMensagem).getVisibility());
            clica(main, R.id.btnProximo);
        }

        ListView alunos = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> alunos.getAdapter() != null);
        // Without the save button, the diary cannot be saved again.
        assertEquals(View.GONE, main.findViewById(R.id.btnSave).getVisibility());
        Aparelho.toca(alunos, 1);
        View aluno = dialogo(main, "DialogAluno");
        // The second student's saved absence shows ticked but cannot be changed. Adding discounts
        // or occurrences is hidden, and so is deleting them.
        assertTrue(((CheckBox) aluno.findViewById(R.id.checkFalta)).isChecked());
        assertFalse(aluno.findViewById(R.id.checkFalta).isEnabled());
        assertFalse(aluno.findViewById(R.id.checkRecuperacao).isEnabled());
        assertEquals(View.INVISIBLE, aluno.findViewById(R.id.imgAddDesconto).getVisibility());
        assertEquals(View.INVISIBLE, aluno.findViewById(R.id.imgAddMalComportamento).getVisibility());
        ListView descontos = aluno.findViewById(R.id.listDescontos);
        assertEquals(View.INVISIBLE, linha(descontos, 0).findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void theBackButtonsAndTheBackKeyWalkTheStepsKeepingWhatWasEntered() {
        Activity main = listaDeDiarios();
        clica(main, R.id.btnAddDiario);
        // Series 2 has one class and one discipline, so each list holds 2 items with the
        // placeholder.
        escolheAula(main, 2, 2);
        digita(Aparelho.tela(main).getView(), R.id.txtConteudoDiario, "Célula");
        clica(main, R.id.btnProximo);
        incluiTarefas(main, "Desenhar uma célula");
        clica(main, R.id.btnProximo);
        clica(main, R.id.btnAddTarefa);
        preencheTarefa(main, diasAtras(-8), "Maquete");
        clica(main, R.id.btnProximo);
        assertTrue(Aparelho.tela(main) instanceof AlunosFragment);
        ListView alunos = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> alunos.getAdapter() != null);
        marcaFalta(main, alunos, 0);

        // The back key from the students step returns to activities with its item kept.
        volta(main);
        assertTrue(Aparelho.tela(main) instanceof TrabalhoFragment);
        assertEquals("Maquete", texto(linha(lista(main, R.id.listTarefa), 0), R.id.txtConteudoTarefa));
        // The screen's back button works like the back key, moving one step back.
        clica(main, R.id.btnVoltar);
        assertTrue(Aparelho.tela(main) instanceof TarefasFragment);
        assertEquals("Desenhar uma célula", texto(linha(lista(main, R.id.listTarefa), 0), R.id.txtConteudoTarefa));
        volta(main);
        // Content changed on step 2 is kept when the user goes back to step 1 and forward again.
        digita(Aparelho.tela(main).getView(), R.id.txtConteudoDiario, "Célula animal");
        volta(main);
        assertTrue(Aparelho.tela(main) instanceof DiarioTurmaFragment);
        // Step 1 still shows the chosen series, in capitals.
        assertEquals("7º ANO", ((MaterialSpinner) main.findViewById(R.id.spinnerSerie)).getText().toString());
        clica(main, R.id.btnAvancar);
        assertEquals("Célula animal", texto(Aparelho.tela(main).getView(), R.id.txtConteudoDiario));
        clica(main, R.id.btnProximo);
        clica(main, R.id.btnProximo);
        clica(main, R.id.btnProximo);
        ListView deNovo = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> deNovo.getAdapter() != null);
        // The absence is marked on the second student during the second pass through step 5.
        marcaFalta(main, deNovo, 1);
        // Leaving step 5 and coming back keeps the absence. The row shows the absence drawable,
        // checked by its resource id.
        volta(main);
        clica(main, R.id.btnProximo);
        ListView depois = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> depois.getAdapter() != null);
        assertEquals(R.drawable.falta, shadowOf(((ImageView) linha(depois, 1).findViewById(R.id.imageFalta)).getDrawable()).getCreatedFromResId());
    }

    /** Step 1 of a new diary: series i, its first class and that class's first discipline; then advance. */
    static void escolheAula(Activity main, int serie, int itensPorLista) {
        // The discipline spinner fills only after a class is picked, so the lists are handled in
        // that order.
        MaterialSpinner series = main.findViewById(R.id.spinnerSerie);
        esperaItens(series, 3);
        escolhe(series, serie);
        for (int lista : new int[]{R.id.spinnerTurma, R.id.spinnerDisciplina}) {
            MaterialSpinner spinner = main.findViewById(lista);
            esperaItens(spinner, itensPorLista);
            escolhe(spinner, 1);
        }
        clica(main, R.id.btnAvancar);
    }

    /** A new diary for 6º ano Turma A, Matemática, up to its content step. */
    static View conteudoDeUmNovoDiario(Activity main) {
        // Series 1 leads to its first class and discipline; each list has 3 items.
        clica(main, R.id.btnAddDiario);
        escolheAula(main, 1, 3);
        return Aparelho.tela(main).getView();
    }

    @Test
    public void theLessonDateMayBeUpToThreeDaysOld() {
        Activity main = listaDeDiarios();
        View tela = conteudoDeUmNovoDiario(main);
        digita(tela, R.id.txtConteudoDiario, "Revisão");
        // Four days back is refused, while three days back, next, is accepted: the limit includes
        // day 3.
        digita(tela, R.id.txtDtAula, diasAtras(4));
        clica(main, R.id.btnProximo);
        assertEquals("A data da aula não pode ser superior a 3 dias em relação a data de hoje", Aparelho.alerta());
        Aparelho.fechaAlerta();
        digita(tela, R.id.txtDtAula, diasAtras(3));
        clica(main, R.id.btnProximo);
        assertTrue(Aparelho.tela(main) instanceof TarefasFragment);
    }

    @Test
    public void homeworkKeepsEachItemApartAndStopsAtFive() {
        Activity main = listaDeDiarios();
        View tela = conteudoDeUmNovoDiario(main);
        digita(tela, R.id.txtConteudoDiario, "Revisão");
        clica(main, R.id.btnProximo);
        ListView tarefas = lista(main, R.id.listTarefa);
        // A and B give [A, B]. Deleting row 0 leaves [B], adding C gives [B, C], and deleting row
        // 1 leaves [B]. Each delete removes only its own row.
        incluiTarefas(main, "A", "B");
        apaga(tarefas, 0, R.id.excluirMensagem);
        incluiTarefas(main, "C");
        apaga(tarefas, 1, R.id.excluirMensagem);
        assertEquals(1, tarefas.getAdapter().getCount());
        assertEquals("B", texto(linha(tarefas, 0), R.id.txtConteudoTarefa));

        // Three more typed plus one imported make 5. At five, both ways to add are hidden.
        incluiTarefas(main, "D", "E", "F");
        importaPrimeiro(main, "dialogImportarTarefa");
        assertEquals(5, tarefas.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.btnAddTarefa).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imageImportar).getVisibility());
        // Deleting one brings the count down to 4, which shows both add controls again.
        apaga(tarefas, 4, R.id.excluirMensagem);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddTarefa).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageImportar).getVisibility());
    }

    @Test
    public void activitiesDiscountsAndOccurrencesKeepEachItemApart() {
        Activity main = listaDeDiarios();
        digita(conteudoDeUmNovoDiario(main), R.id.txtConteudoDiario, "Revisão");
        clica(main, R.id.btnProximo);
        clica(main, R.id.btnProximo);
        ListView trabalhos = lista(main, R.id.listTarefa);
        // A and B give [A, B]. Deleting row 0 leaves [B], the import gives [B, imported], and
        // deleting row 0 leaves only the imported activity.
        incluiTarefas(main, "A", "B");
        apaga(trabalhos, 0, R.id.excluirMensagem);
        importaPrimeiro(main, "dialogImportarTrabalho");
        apaga(trabalhos, 0, R.id.excluirMensagem);
        assertEquals(1, trabalhos.getAdapter().getCount());
        assertEquals("Lista avaliativa de frações", texto(linha(trabalhos, 0), R.id.txtConteudoTarefa));
        clica(main, R.id.btnProximo);

        ListView alunos = lista(main, R.id.listAlunos);
        Aparelho.espera(() -> alunos.getAdapter() != null);
        Aparelho.toca(alunos, 0);
        View aluno = dialogo(main, "DialogAluno");
        // The same add-and-delete check runs for discounts and then for occurrences, in the first
        // student's dialog.
        incluiApagaEInclui(main, aluno, R.id.imgAddDesconto, "dialogDesconto", R.id.spinnerDesconto, R.id.listDescontos);
        incluiApagaEInclui(main, aluno, R.id.imgAddMalComportamento, "dialogMalComportamento", R.id.spinnerAcaoTomada, R.id.listMalComportamento);
    }

    /**
     * In the student's dialog, through its add button and that button's dialog: adds types 1 and
     * 2, deletes the first, adds type 1 again and deletes the first; only the last one added stays.
     */
    static void incluiApagaEInclui(Activity main, View aluno, int botao, String tag, int spinner, int lista) {
        // Traced: type 1 gives [M1], type 2 gives [M1, M2], and deleting row 0 leaves [M2]. Type 1
        // again gives [M2, M1]; the final delete of row 0 leaves [M1]. Each item gets a
        // justification, so occurrences pass their check too.
        for (int tipo : new int[]{1, 2, 1}) {
            aluno.findViewById(botao).performClick();
            View inclusao = dialogo(main, tag);
            escolhe((MaterialSpinner) inclusao.findViewById(spinner), tipo);
            digita(inclusao, R.id.txtJustificativa, "Motivo " + tipo);
            inclusao.findViewById(R.id.btnIncluir).performClick();
            Aparelho.passa(10);
            if (tipo == 2) {
                apaga(aluno.findViewById(lista), 0, R.id.btnDelete);
            }
        }
        apaga(aluno.findViewById(lista), 0, R.id.btnDelete);
        ListView itens = aluno.findViewById(lista);
        assertEquals(1, itens.getAdapter().getCount());
        assertEquals("Motivo 1", texto(linha(itens, 0), R.id.txtJustificativa));
    }

    @Test
    public void aClassPickedWhileItsSeriesClassesCannotArriveIsIgnored() {
        Activity main = listaDeDiarios();
        clica(main, R.id.btnAddDiario);
        MaterialSpinner serie = main.findViewById(R.id.spinnerSerie);
        esperaItens(serie, 3);
        escolhe(serie, 1);
        esperaItens(main.findViewById(R.id.spinnerTurma), 3);
        // Series 1's classes are loaded first. With the server stopped, picking series 2 makes the
        // class request fail.
        Aparelho.desligaServidor();
        escolhe(serie, 2);
        semResposta();
        // Picking a class now must not open the discipline row, because the failed series never
        // delivered its classes.
        escolhe(main.findViewById(R.id.spinnerTurma), 1);
        assertEquals(View.GONE, main.findViewById(R.id.linearDisciplina).getVisibility());
    }

    @Test
    public void savingBeforeTheStudentsCouldBeLoadedStillSavesTheDiary() throws Exception {
        Activity main = listaDeDiarios();
        digita(conteudoDeUmNovoDiario(main), R.id.txtConteudoDiario, "Revisão");
        clica(main, R.id.btnProximo);
        clica(main, R.id.btnProximo);
        // The server stops before the students step, so the students cannot be loaded.
        Aparelho.desligaServidor();
        clica(main, R.id.btnProximo);
        semResposta();
        // Restarting reloads the stub data, so the list holds the two stub diaries plus the saved
        // one.
        Aparelho.ligaServidor();
        clica(main, R.id.btnSave);
        Aparelho.espera(() -> Aparelho.tela(main) instanceof DiarioClasseFragment && carregada(main, R.id.listDiario));
        assertEquals(3, lista(main, R.id.listDiario).getAdapter().getCount());
        assertEquals("Revisão", texto(linha(lista(main, R.id.listDiario), 2), R.id.txtConteudoDiario));
    }
}
