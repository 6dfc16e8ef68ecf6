/*
 * Shows the students of one class diary and lets the teacher mark absence and recovery and attach
 * citizenship discounts and pedagogical occurrences to each student, then posts the whole diary to
 * the server as JSON. The diary and teacher arrive in the fragment arguments. If the auxiliary
 * bean holding the student list and lookup tables is absent, a "getAuxiliarDiario" request fetches
 * it, and the screen is built when the reply reaches onRemoteCallComplete. Tapping a student
 * stores it in a static field and opens DialogAluno, whose child dialogs add entries to that
 * student and call back into this fragment to refresh the dialog lists and the main list. Editing
 * is locked when the diary already has a code and its edit flag is not "S".
 */
package com.example.felipe.professorapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.AlunoBean;
import com.example.felipe.professorapp.bean.DescontoAlunoBean;
import com.example.felipe.professorapp.bean.DiarioClasseAuxBean;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.LegendaDescontoCidadaniaBean;
import com.example.felipe.professorapp.bean.MalComportamentoAlunoBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.TipoOcorrenciaBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.AlunoListView;
import com.example.felipe.professorapp.listView.DescontosListView;
import com.example.felipe.professorapp.listView.MalComportamentoListView;
import com.example.felipe.professorapp.utils.Alunos_Interface;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AlunosFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlunosFragment extends Fragment implements HttpRequest.GetJSONListener, Alunos_Interface {

    /**
     * Host activity callback, set in onAttach and cleared in onDetach; the button and reply
     * handlers call it without a null check, so they rely on the fragment being attached.
     */
    private OnFragmentInteractionListener mListener;
    private ProfessorBean professorBean;
    /**
     * Latest created instance, used as the target fragment by dialogs that are static nested
     * classes and have no outer reference.
     */
    private static AlunosFragment context;
    /**
     * Holds the student list plus the discount legend and occurrence type tables; null until
     * passed in the arguments or loaded from the server, and atualizaTela and the dialogs
     * dereference it without checks.
     */
    private static DiarioClasseAuxBean diarioAuxiliarBean;
    /**
     * Student being edited in DialogAluno; the dialogs change this object directly, and
     * atualizaListaAlunos writes it back into the list by matching RM.
     */
    private static AlunoBean alunoSelecionado;
    private static DiarioClasseBean diarioClasseBean;
    private AlunoListView adapter;
    /**
     * Set to this fragment in onCreate and passed to HttpRequest, so every reply comes back to
     * onRemoteCallComplete or onRemoteCallFailed.
     */
    private HttpRequest.GetJSONListener listener;
    /**
     * Same object as context, typed as the interface the discount and occurrence adapters use to
     * ask for deletion.
     */
    private static Alunos_Interface alunos_interface;
    /**
     * Name of the last request sent; onRemoteCallComplete reads it to choose how to handle the
     * reply. It is set just before each execute, so with two requests in flight the later one
     * decides how both replies are read.
     */
    private String acaoExecutada;
    private static DescontosListView adapterDescontos;
    private static MalComportamentoListView adapterMalComportamento;
    /**
     * Root view of the last inflated DialogAluno; the refresh methods skip the dialog part while
     * it is null.
     */
    private static View viewDialogAluno;
    private String acao;

    public AlunosFragment() {
        // Required empty public constructor
    }

    public static AlunosFragment newInstance(String param1, String param2) {
        AlunosFragment fragment = new AlunosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static references are refreshed here so dialogs opened later reach this instance
        // rather than an earlier one.
        context = this;
        alunos_interface = this;

        // When no arguments are set, the static beans keep whatever an earlier instance left in
        // them.
        Bundle bundle = this.getArguments();
        if( bundle != null ) {
            professorBean = (ProfessorBean) bundle.get( "professorBean" );
            diarioClasseBean = (DiarioClasseBean)bundle.get("diarioClasseBean");
            diarioAuxiliarBean = (DiarioClasseAuxBean)bundle.get("diarioClasseAuxBean");
        }
        listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alunos, container, false);

        // Save serializes the whole diary; below it is hidden for locked diaries.
        final FloatingActionButton save = (FloatingActionButton)view.findViewById(R.id.btnSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The student list edited on screen lives in the auxiliary bean. It is copied into
                // the diary here so that the serialized JSON carries the current attendance,
                // discounts and occurrences. Until that list has loaded, the diary keeps its own.
                if (diarioAuxiliarBean != null) {
                    diarioClasseBean.setListaAluno(diarioAuxiliarBean.getListaAluno());
                }
                try {
                    if (!Utils.verificaConexaoInternet( getActivity() )) {
                        new ViewDialogAlert().showDialog( getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId() );
                    } else {

                        // The JSON diary and the teacher code travel as two separate form fields.
                        HashMap<String, String> postData = new HashMap<String, String>();
                        // Date fields in the diary are written in this fixed pattern with
                        // milliseconds instead of Gson's default date text.
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                                .create();
                        postData.put("diarioBeanJson", gson.toJson(diarioClasseBean)  );
                        postData.put("codProfessor", String.valueOf(professorBean.getCodUsuario()) );

                        // Tags the pending request so onRemoteCallComplete treats the reply as a
                        // save result.
                        acaoExecutada = "gravarDiario";

                        HttpRequest req = new HttpRequest( postData, listener, 1 );
                        req.setContext( getActivity() );
                        // The base URL comes from the "url.conexao" property, and the deliberate
                        // query parameter names the server action.
                        req.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=gravarDiario");

                    }
                } catch (Exception e) {
                    // Any failure while building or sending the request is only logged; the user
                    // sees no message.
                    e.printStackTrace();
                }
            }
        });

        // Save is hidden only for a diary that already has a code and is not marked editable.
        // Example: an empty codDiario shows it whatever the flag; a present codDiario with
        // podeEditar "S" shows it; with "N", empty or null it is hidden. The same rule sets edicao
        // in the two refresh methods.
        if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
                && (StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) || !diarioClasseBean.getPodeEditar().equals("S")))
            save.setVisibility(View.GONE);
        else
            save.setVisibility(View.VISIBLE);

        FloatingActionButton btnVoltar = (FloatingActionButton)view.findViewById(R.id.btnVoltar);
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current diary and auxiliary data, unsaved edits included, to the host
                // before navigating; if they come back as arguments with a non-null auxiliary
                // bean, onCreateView builds the list without fetching.
                mListener.atualizaDiarioClasse(diarioClasseBean);
                mListener.atualizaDiarioClasseAuxiliar(diarioAuxiliarBean);
                mListener.editarCadastro(6);
            }
        });

        TextView legenda = (TextView)view.findViewById(R.id.legendas);
        legenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLegenda dialogLegenda = new DialogLegenda();
                // The target fragment lets the dialog reach this instance through
                // getTargetFragment.
                dialogLegenda.setTargetFragment(context, 1234 );
                dialogLegenda.show(getFragmentManager(),"Dialog");
            }
        });

        // The auxiliary data is fetched only when missing; when it is already present the list is
        // built straight away from it.
        if (diarioClasseBean != null) {
            if (diarioAuxiliarBean == null) {
                try {
                    if (!Utils.verificaConexaoInternet( getActivity() )) {
                        new ViewDialogAlert().showDialog( getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId() );
                    } else {

                        HashMap<String, String> postData = new HashMap<>();

                        postData.put("codClasse", String.valueOf(diarioClasseBean.getCodClasse()) );
                        // codDiario is always sent; an empty code is sent as "0".
                        if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()))
                            postData.put("codDiario", String.valueOf(diarioClasseBean.getCodDiario()) );
                        else
                            postData.put("codDiario", "0");

                        acaoExecutada = "getAuxiliarDiario";

                        HttpRequest req = new HttpRequest( postData, listener, 1 );
                        req.setContext(getActivity());
                        req.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=getAuxiliarDiario");

                    }
                } catch (Exception e) {
                    // A failure here is only logged and leaves the list unbuilt.
                    e.printStackTrace();
                }
            } else {
                atualizaTela(view);
            }
        }

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onRemoteCallComplete(String jsonString) {
        // A reply arriving after the view is gone is dropped, since atualizaTela needs the view.
        if (this.getView() != null) {

            Gson gson = new Gson();

            if (acaoExecutada.equals("getAuxiliarDiario")) {
                try {
                    // Any exception while parsing or building the screen is swallowed, so a
                    // malformed reply leaves the list empty with no message.
                    diarioAuxiliarBean = gson.fromJson(jsonString, DiarioClasseAuxBean.class);

                    atualizaTela(this.getView());

                } catch (Exception e) {

                }
            } else {

                // Save success is judged by the substring "sucesso" anywhere in the reply, without
                // parsing it; on success the host is asked to navigate with code 1.
                if (jsonString.contains("sucesso")) {
                    mListener.editarCadastro(1);
                } else {
                    new ViewDialogAlert().showDialog( getActivity(), "Algo deu errado ao gravar o diário de classe", EnumTypeAlert.ERRO.getId() );
                }
            }
        }
    }

    private void atualizaTela(View view) {
        // A fresh adapter is built over the auxiliary student list each time the screen is built.
        adapter = new AlunoListView( getContext(), getActivity(), mListener, diarioAuxiliarBean.getListaAluno());
        ListView lista = (ListView)view.findViewById(R.id.listAlunos);
        lista.setAdapter(adapter);

        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter was built on; the chosen student is
                // kept in the static field for the dialog to edit.
                alunoSelecionado = diarioAuxiliarBean.getListaAluno().get(i);

                DialogAluno dialog = new DialogAluno();
                dialog.setTargetFragment( context, 324 );
                dialog.show(getFragmentManager(),"DialogAluno");
            }
        });

        TextView avisoSemAlunos = (TextView)view.findViewById(R.id.avisoLista);
        // An empty student list shows the notice instead of nothing.
        if (diarioAuxiliarBean.getListaAluno().size() > 0)
            avisoSemAlunos.setVisibility(View.GONE);
        else
            avisoSemAlunos.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the student list, putting the selected object in place of every entry whose RM
     * equals its RM. Example: [A(rm 10), B(rm 11)] with selected B' of rm 11 becomes [A, B']. The
     * new list is stored on the auxiliary bean and the main adapter is notified.
     */
    public void atualizaListaAlunos() {
        List<AlunoBean> lista = new ArrayList<AlunoBean>();
        for( AlunoBean aluno : diarioAuxiliarBean.getListaAluno() ) {
            if( aluno.getRmAluno().equals(alunoSelecionado.getRmAluno()) ) {
                lista.add(alunoSelecionado);
            } else {
                lista.add(aluno);
            }
        }
        diarioAuxiliarBean.setListaAluno(lista);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteDesconto(Object desconto) {
        try {
            final DescontoAlunoBean descontoBeanExcluir = (DescontoAlunoBean) desconto;
            new AlertDialog.Builder(getActivity())
                    //set icon
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    //set title
                    .setTitle("Professor App")
                    //set message
                    .setMessage("Realmente deseja EXCLUIR o desconto de cidadania?")
                    //set positive button
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // A filtered copy is built instead of removing in place. The
                                // entry whose index equals the chosen one is dropped, and the
                                // others are numbered again 1..n.
                                List<DescontoAlunoBean> listaDesconto = new ArrayList<DescontoAlunoBean>();
                                // Example: with indexes 1, 2, 3 and index 2 chosen, entries 1 and
                                // 3 stay and become 1 and 2, so entries added later at size()+1
                                // stay unique. A null list throws here, and the empty catch leaves
                                // everything unchanged.
                                for (DescontoAlunoBean desconto : alunoSelecionado.getListaDesconto()) {
                                    if (desconto.getIndex() != descontoBeanExcluir.getIndex()) {
                                        listaDesconto.add(desconto);
                                        desconto.setIndex(listaDesconto.size());
                                    }
                                }
                                // The selected student is the same object held in the auxiliary
                                // list, so the new list reaches the diary when it is saved.
                                alunoSelecionado.setListaDesconto(listaDesconto);

                                atualizaListaDescontos();
                            } catch (Exception erro) {

                            }
                        }
                    })
                    //set negative button
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        } catch (Exception error) {

        }
    }

    @Override
    public void onDeleteMalComportamento(Object malComportamento) {
        try {
            // A cast to the wrong type is caught by the outer catch, so no confirmation appears.
            final MalComportamentoAlunoBean malComportamentoExcluir = (MalComportamentoAlunoBean) malComportamento;
            new AlertDialog.Builder(getActivity())
                    //set icon
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    //set title
                    .setTitle("Professor App")
                    //set message
                    .setMessage("Realmente deseja EXCLUIR a ocorrência?")
                    //set positive button
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // A filtered copy is built instead of removing in place. The
                                // entry whose index equals the chosen one is dropped, and the
                                // others are numbered again 1..n.
                                List<MalComportamentoAlunoBean> listaComportamento = new ArrayList<MalComportamentoAlunoBean>();
                                // Same renumbering as for discounts: deleting index 1 of 1, 2
                                // leaves the former 2 as 1.
                                for (MalComportamentoAlunoBean comportamento : alunoSelecionado.getListaMalComportamento()) {
                                    if (comportamento.getIndex() != malComportamentoExcluir.getIndex()) {
                                        listaComportamento.add(comportamento);
                                        comportamento.setIndex(listaComportamento.size());
                                    }
                                }
                                alunoSelecionado.setListaMalComportamento(listaComportamento);

                                atualizaListaMalComportamento();
                            } catch (Exception erro) {

                            }
                        }
                    })
                    //set negative button
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
        } catch (Exception error) {

        }
    }

    /**
     * Refreshes the discount list inside the open student dialog, then the main list. edicao
     * follows the same lock rule as the save button and is passed to the adapter.
     */
    public void atualizaListaDescontos() {
        if (viewDialogAluno != null) {
            ListView lista = (ListView) viewDialogAluno.findViewById(R.id.listDescontos);

            boolean edicao = true;
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())) {
                if (StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) || !diarioClasseBean.getPodeEditar().equals("S")) {
                    edicao = false;
                }
            }

            // A null list leaves the ListView's earlier adapter in place; the visibility check
            // below then hides the list.
            if (alunoSelecionado.getListaDesconto() != null) {
                adapterDescontos = new DescontosListView(getContext(), getActivity(), alunoSelecionado.getListaDesconto(), alunos_interface, edicao);
                lista.setAdapter(adapterDescontos);
            }

            TextView avisoSemDescontos = (TextView) viewDialogAluno.findViewById(R.id.avisoSemDescontos);
            // INVISIBLE keeps the list's layout space while the notice is shown.
            if ((alunoSelecionado.getListaDesconto() != null) && (alunoSelecionado.getListaDesconto().size() > 0)) {
                lista.setVisibility(View.VISIBLE);
                avisoSemDescontos.setVisibility(View.GONE);
            } else {
                lista.setVisibility(View.INVISIBLE);
                avisoSemDescontos.setVisibility(View.VISIBLE);
            }
        }

        // Runs even with no dialog view and needs atualizaTela to have created adapter first.
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as atualizaListaDescontos, applied to the occurrence list.
     */
    public void atualizaListaMalComportamento() {
        if (viewDialogAluno != null) {
            ListView lista = (ListView) viewDialogAluno.findViewById(R.id.listMalComportamento);

            boolean edicao = true;
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())) {
                if (StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) || !diarioClasseBean.getPodeEditar().equals("S")) {
                    edicao = false;
                }
            }

            if (alunoSelecionado.getListaMalComportamento() != null) {
                adapterMalComportamento = new MalComportamentoListView(getContext(), getActivity(), alunoSelecionado.getListaMalComportamento(), alunos_interface, edicao);
                lista.setAdapter(adapterMalComportamento);
            }

            TextView avisoSemMalComportamento = (TextView) viewDialogAluno.findViewById(R.id.avisoSemMalComportamento);
            if ((alunoSelecionado.getListaMalComportamento() != null) && (alunoSelecionado.getListaMalComportamento().size() > 0)) {
                lista.setVisibility(View.VISIBLE);
                avisoSemMalComportamento.setVisibility(View.GONE);
            } else {
                lista.setVisibility(View.INVISIBLE);
                avisoSemMalComportamento.setVisibility(View.VISIBLE);
            }
        }

        // Same dependency on adapter as in atualizaListaDescontos.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoteCallFailed() {
        // Used for either request when the server gives no answer; only an alert is shown.
        new ViewDialogAlert().showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    /**
     * Static nested, as the framework requires for recreating a DialogFragment; it shows only the
     * legend layout.
     */
    public static class DialogLegenda extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialoglegenda, container, false);
            getDialog().setTitle("Legenda");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            return view;
        }
    }

    /**
     * Edit dialog for alunoSelecionado; it keeps no state of its own and reaches the fragment
     * through the static fields and getTargetFragment.
     */
    public static class DialogAluno extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The static view must be set before the two refresh calls that follow, since they
            // skip the dialog part while it is null.
            viewDialogAluno = inflater.inflate(R.layout.dialogaluno, container, false);
            getDialog().setTitle("Aluno");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            ((AlunosFragment) getTargetFragment()).atualizaListaDescontos();
            ((AlunosFragment) getTargetFragment()).atualizaListaMalComportamento();

            ImageView imgFechar = (ImageView) viewDialogAluno.findViewById(R.id.imgFechar);
            imgFechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            ImageView incluirDesconto = (ImageView) viewDialogAluno.findViewById(R.id.imgAddDesconto);
            incluirDesconto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogDesconto dialog = new DialogDesconto();
                    // Targets the static context rather than this dialog's target, so the new
                    // dialog calls back into the latest fragment instance.
                    dialog.setTargetFragment(context, 1324);
                    dialog.show(getFragmentManager(), "dialogDesconto");
                }
            });
            // Here only an explicit "N" on a diary with a code locks editing; a null or empty flag
            // leaves the add icons and checkboxes active, while the save button and the adapters
            // use the not-"S" rule.
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "N".equals(diarioClasseBean.getPodeEditar()))
                incluirDesconto.setVisibility(View.INVISIBLE);
            else
                incluirDesconto.setVisibility(View.VISIBLE);

            ImageView incluirMalComportamento = (ImageView) viewDialogAluno.findViewById(R.id.imgAddMalComportamento);
            incluirMalComportamento.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogMalComportamento dialogComportamento = new DialogMalComportamento();
                    dialogComportamento.setTargetFragment(context, 13224);
                    dialogComportamento.show(getFragmentManager(), "dialogMalComportamento");
                }
            });
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "N".equals(diarioClasseBean.getPodeEditar()))
                incluirMalComportamento.setVisibility(View.INVISIBLE);
            else
                incluirMalComportamento.setVisibility(View.VISIBLE);

            TextView nomeAluno = (TextView) viewDialogAluno.findViewById(R.id.txtNomeAluno);

            final CheckBox checkFalta = (CheckBox) viewDialogAluno.findViewById(R.id.checkFalta);
            checkFalta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The absence flag is "S" when checked and null otherwise, never "N"; the
                    // student list is then rebuilt so the main list shows the change.
                    if (checkFalta.isChecked())
                        alunoSelecionado.setFlagAlunoFalta("S");
                    else
                        alunoSelecionado.setFlagAlunoFalta(null);

                    ((AlunosFragment) getTargetFragment()).atualizaListaAlunos();
                }
            });
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "N".equals(diarioClasseBean.getPodeEditar()))
                checkFalta.setEnabled(false);
            else
                checkFalta.setEnabled(true);

            final CheckBox checkRecuperacao = (CheckBox) viewDialogAluno.findViewById(R.id.checkRecuperacao);
            checkRecuperacao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkRecuperacao.isChecked())
                        alunoSelecionado.setFlagAlunoRecuperacao("S");
                    else
                        alunoSelecionado.setFlagAlunoRecuperacao(null);

                    ((AlunosFragment) getTargetFragment()).atualizaListaAlunos();
                }
            });
            if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "N".equals(diarioClasseBean.getPodeEditar()))
                checkRecuperacao.setEnabled(false);
            else
                checkRecuperacao.setEnabled(true);

            // Checkbox state is filled after the listeners are attached; setChecked does not fire
            // click listeners, so this does not write flags back.
            if (alunoSelecionado != null) {
                // toUpperCase is called directly, so the name must not be null.
                nomeAluno.setText(alunoSelecionado.getNomeAluno().toUpperCase());

                if ((!StringUtil.isEmpty(alunoSelecionado.getFlagAlunoFalta())) && (alunoSelecionado.getFlagAlunoFalta().equals("S")))
                    checkFalta.setChecked(true);
                else
                    checkFalta.setChecked(false);

                if ((!StringUtil.isEmpty(alunoSelecionado.getFlagAlunoRecuperacao())) && (alunoSelecionado.getFlagAlunoRecuperacao().equals("S")))
                    checkRecuperacao.setChecked(true);
                else
                    checkRecuperacao.setChecked(false);
            }

            return viewDialogAluno;
        }
    }

    public static class DialogDesconto extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialogdesconto, container, false);
            getDialog().setTitle("Desconto");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final TextView txtJustificativa = (TextView)view.findViewById(R.id.txtJustificativa);

            final MaterialSpinner spinnerDesconto = (MaterialSpinner) view.findViewById(R.id.spinnerDesconto);
            // The spinner items are the placeholder "SELECIONE" followed by the discount
            // descriptions in list order, so spinner index k maps to list entry k-1.
            spinnerDesconto.setItems( ((AlunosFragment)getTargetFragment()).organizaListaDesconto(diarioAuxiliarBean.getListaDescontos()) );

            Button btnIncluir = (Button)view.findViewById(R.id.btnIncluir);
            btnIncluir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 is the placeholder, so a discount must be chosen; the justification
                    // may be left empty for discounts.
                    if (spinnerDesconto.getSelectedIndex() == 0) {
                        new ViewDialogAlert().showDialog( getActivity(), "Informe o desconto a ser aplicado", EnumTypeAlert.ALERTA.getId() );
                    }
                    else {
                        if (alunoSelecionado.getListaDesconto() == null) {
                            alunoSelecionado.setListaDesconto(new ArrayList<DescontoAlunoBean>());
                        }

                        DescontoAlunoBean desconto = new DescontoAlunoBean();
                        // Example: with legends [L1, L2], spinner index 2 selects
                        // getListaDescontos().get(1), L2, for both the code and the description.
                        desconto.setCodDesconto(diarioAuxiliarBean.getListaDescontos().get(spinnerDesconto.getSelectedIndex()-1).getCodLegenda());
                        desconto.setDesconto(diarioAuxiliarBean.getListaDescontos().get(spinnerDesconto.getSelectedIndex()-1).getDescrCompletaDesconto());
                        desconto.setJustificativa(txtJustificativa.getText().toString());
                        // The new entry is numbered after the current count, which matches the
                        // 1..n numbering kept by onDeleteDesconto.
                        desconto.setIndex(alunoSelecionado.getListaDesconto().size() + 1);

                        alunoSelecionado.getListaDesconto().add(desconto);
                        (( AlunosFragment)getTargetFragment()).atualizaListaDescontos();
                        dismiss();
                    }
                }
            });

            return view;
        }
    }

    public static class DialogMalComportamento extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialogmalcomportamento, container, false);
            getDialog().setTitle("Ocorrência Pedagógica");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            final TextView txtJustificativa = (TextView)view.findViewById(R.id.txtJustificativa);

            final MaterialSpinner spinnerAcaoTomada = (MaterialSpinner) view.findViewById(R.id.spinnerAcaoTomada);
            // Same placeholder layout as the discount spinner: index k maps to occurrence type
            // k-1.
            spinnerAcaoTomada.setItems( ((AlunosFragment)getTargetFragment()).organizaListaTipoOcorrencia(diarioAuxiliarBean.getListaTipoOcorrencia()) );

            Button btnIncluir = (Button)view.findViewById(R.id.btnIncluir);
            btnIncluir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike a discount, an occurrence needs both a chosen type and a non-empty
                    // justification.
                    if (spinnerAcaoTomada.getSelectedIndex() == 0) {
                        new ViewDialogAlert().showDialog( getActivity(), "Informe a ação tomada", EnumTypeAlert.ALERTA.getId() );
                    }
                    else if (StringUtil.isEmpty(txtJustificativa.getText().toString())) {
                        new ViewDialogAlert().showDialog( getActivity(), "Dê uma justificativa sobre a ação tomada", EnumTypeAlert.ALERTA.getId() );
                    }
                    else {
                        if (alunoSelecionado.getListaMalComportamento() == null) {
                            alunoSelecionado.setListaMalComportamento(new ArrayList<MalComportamentoAlunoBean>());
                        }

                        MalComportamentoAlunoBean comportamento = new MalComportamentoAlunoBean();
                        comportamento.setCodAcaoTomada(diarioAuxiliarBean.getListaTipoOcorrencia().get(spinnerAcaoTomada.getSelectedIndex()-1).getCodTipoOcorrencia());
                        comportamento.setAcaoTomada(diarioAuxiliarBean.getListaTipoOcorrencia().get(spinnerAcaoTomada.getSelectedIndex()-1).getDescrOcorrencia());
                        comportamento.setJustificativa(txtJustificativa.getText().toString());
                        // Numbered 1..n like discounts, so onDeleteMalComportamento can remove it
                        // by index.
                        comportamento.setIndex(alunoSelecionado.getListaMalComportamento().size() + 1);

                        alunoSelecionado.getListaMalComportamento().add(comportamento);
                        (( AlunosFragment)getTargetFragment()).atualizaListaMalComportamento();
                        dismiss();
                    }
                }
            });

            return view;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * The back button hands both beans back through these calls; editarCadastro receives a
         * numeric navigation code, 6 from back and 1 after a successful save.
         */
        void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);
        void atualizaDiarioClasseAuxiliar(DiarioClasseAuxBean diarioClasseAuxBean);
        void editarCadastro (int op);
    }

    /**
     * Returns the spinner labels, "SELECIONE" first and then one description per legend, so the
     * result is always one longer than the input; a null input throws in the loop.
     */
    private List<String> organizaListaDesconto(List<LegendaDescontoCidadaniaBean> listaBean) {
        List<String> listaDesconto = new ArrayList<String>();

        listaDesconto.add("SELECIONE");

        for (LegendaDescontoCidadaniaBean bean : listaBean) {
            listaDesconto.add(bean.getDescrCompletaDesconto());
        }
        return listaDesconto;
    }

    /**
     * Same layout as organizaListaDesconto, built from the occurrence type descriptions.
     */
    private List<String> organizaListaTipoOcorrencia(List<TipoOcorrenciaBean> listaBean) {
        List<String> listaOcorrencia = new ArrayList<String>();

        listaOcorrencia.add("SELECIONE");

        for (TipoOcorrenciaBean bean : listaBean) {
            listaOcorrencia.add(bean.getDescrOcorrencia());
        }
        return listaOcorrencia;
    }

}
