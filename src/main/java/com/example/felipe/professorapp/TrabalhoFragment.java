/*
 * Manages the work entries (TrabalhoBean) held in a class diary. It lists them, adds or edits one
 * through DialogTrabalho, deletes one after confirmation, and imports a copy of an earlier entry
 * fetched over HTTP for the professor's code. The list lives on the static diarioClasseBean, and
 * the static fields trabalhoBean, listaTrabalho and trabalhoSelecionado carry data between this
 * fragment and its two nested dialogs. Those dialogs call back into it through getTargetFragment.
 * Each change replaces or appends to the diary's list, and then atualizaLista rebuilds the adapter
 * and the button visibility.
 */
package com.example.felipe.professorapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.TrabalhoBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.ImportarTrabalhoListView;
import com.example.felipe.professorapp.listView.TrabalhoListView;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Tarefas_Interface;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements GetJSONListener to receive the import request's reply, and Tarefas_Interface to
 * receive edit and delete clicks from the list adapter's rows.
 */
public class TrabalhoFragment extends Fragment implements HttpRequest.GetJSONListener, Tarefas_Interface  {

    private OnFragmentInteractionListener mListener;

    /**
     * Static so the nested static dialogs read and change the same diary; it also outlives this
     * instance, so a later fragment sees the last diary set here.
     */
    private static DiarioClasseBean diarioClasseBean;
    private TrabalhoFragment context;
    private Tarefas_Interface tarefas_interface;
    /**
     * Holds the import results parsed in onRemoteCallComplete and shown by DialogImportarTrabalho;
     * static so the nested dialog can reach it.
     */
    private static List<TrabalhoBean> listaTrabalho;
    private ProfessorBean professorBean;

    private HttpRequest.GetJSONListener listener;
    /**
     * Set before each request so onRemoteCallComplete knows which reply arrived; only
     * "getListaTrabalho" is handled.
     */
    private String acao;


    /**
     * Entry being created or edited. DialogTrabalho fills its form from this bean and writes back
     * to it, and copiaInformacao builds an imported entry here.
     */
    public static TrabalhoBean trabalhoBean;
    /**
     * Row picked in the import dialog, read by copiaInformacao to copy its text.
     */
    private static TrabalhoBean trabalhoSelecionado;


    public TrabalhoFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are unused and no arguments are set, so onCreate's bundle branch finds
     * nothing for an instance made here.
     */
    public static TrabalhoFragment newInstance(String param1, String param2) {
        TrabalhoFragment fragment = new TrabalhoFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        // context, listener and tarefas_interface all point at this instance so the anonymous
        // click handlers, the request and the adapter can reach it.
        this.context = this;
        this.listener = this;
        this.tarefas_interface = this;

        // Without arguments, professorBean stays null and diarioClasseBean keeps whatever static
        // value it already had.
        if(bundle != null) {
            professorBean = (ProfessorBean) bundle.get("professorBean");
            diarioClasseBean = (DiarioClasseBean) bundle.get("diarioClasseBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_trabalho, container, false);

        /* IMPORTAR TAREFA*/
        ImageView imgImportar = (ImageView) rootView.findViewById(R.id.imageImportar);

        imgImportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checked before any request; with no connection a WIFI alert is shown and no
                    // request is made.
                    if(!Utils.verificaConexaoInternet(getActivity())) {
                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                        return;
                    }

                    HashMap<String, String> map = new HashMap<>();
                    map.put("codProfessor", String.valueOf(professorBean.getCodUsuario()));

                    // Set before execute so the reply is routed to the import dialog.
                    acao = "getListaTrabalho";
                    HttpRequest download = new HttpRequest(map, listener, 1);
                    download.setContext(getActivity());

                    download.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=getListaTrabalho");

                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        /* OUTROS BOTOES */
        FloatingActionButton btnVoltar = (FloatingActionButton) rootView.findViewById(R.id.btnVoltar);

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current diary back to the host before asking it to switch with item 5;
                // the forward button does the same with item 7.
                mListener.atualizaDiarioClasse(diarioClasseBean);
                mListener.editarCadastro(5);
            }
        });

        FloatingActionButton btnProximo = (FloatingActionButton) rootView.findViewById(R.id.btnProximo);

        btnProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mListener.atualizaDiarioClasse(diarioClasseBean);
                mListener.editarCadastro(7);
            }
        });

        FloatingActionButton btnIncluirTarefa = (FloatingActionButton) rootView.findViewById(R.id.btnAddTarefa);

        btnIncluirTarefa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean puts the dialog in add mode, while onEditClick passes the listed
                // object instead.
                trabalhoBean = new TrabalhoBean();
                DialogTrabalho dialog = new DialogTrabalho();
                // The target fragment lets the static dialog call atualizaLista on this instance
                // after saving.
                dialog.setTargetFragment(context, 1234);
                dialog.show(getFragmentManager(), "Dialog");
            }
        });

        TextView avisoLista = (TextView) rootView.findViewById(R.id.avisoLista);


        // Reads the static diary, so it must already have been set by the arguments or by an
        // earlier instance before the view is built.
        if(diarioClasseBean.getListaTrabalho() != null && diarioClasseBean.getListaTrabalho().size() > 0) {

            // Rows are editable when the diary has no code yet or its podeEditar flag is "S". For
            // example, a stored diary with podeEditar "N" gives false.
            boolean podeEditar = NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || (!StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) && diarioClasseBean.getPodeEditar().equals("S"));
            TrabalhoListView adpTrabalho = new TrabalhoListView(getContext(), getActivity(), this.tarefas_interface, diarioClasseBean.getListaTrabalho(), podeEditar);
            ListView listView = (ListView) rootView.findViewById(R.id.listTarefa);
            listView.setAdapter(adpTrabalho);
            avisoLista.setVisibility(View.GONE);

            // The condition reduces to: codDiario empty, or podeEditar equal to "S". In that case
            // the add and import controls show unless exactly five entries are listed; otherwise
            // both are hidden.
            if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || !(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || !"S".equals(diarioClasseBean.getPodeEditar()))) {
                if(diarioClasseBean.getListaTrabalho().size() == 5) {
                    btnIncluirTarefa.setVisibility(View.GONE);
                    imgImportar.setVisibility(View.GONE);
                } else {
                    imgImportar.setVisibility(View.VISIBLE);
                    btnIncluirTarefa.setVisibility(View.VISIBLE);
                }
            }
            else {
                btnIncluirTarefa.setVisibility(View.GONE);
                imgImportar.setVisibility(View.GONE);
            }

        } else {
            avisoLista.setVisibility(View.VISIBLE);
        }

        // Also covers the empty-list branch above, where the controls would otherwise keep their
        // layout visibility for a stored diary that cannot be edited.
        if(!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())) {
            if ("N".equals(diarioClasseBean.getPodeEditar())) {
                btnIncluirTarefa.setVisibility(View.GONE);
                imgImportar.setVisibility(View.GONE);
            }
        }



        return rootView;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Repeats onCreateView's list and button logic on the current view after a change, so
     * getView() must be non-null. Unlike onCreateView, it also shows or hides the ListView itself.
     * An empty list leaves the add and import controls as they were.
     */
    public void atualizaLista() {
        FloatingActionButton btnIncluirTarefa = (FloatingActionButton) getView().findViewById(R.id.btnAddTarefa);
        TextView avisoLista = (TextView) getView().findViewById(R.id.avisoLista);
        ListView listView = (ListView) getView().findViewById(R.id.listTarefa);
        ImageView imgImportar = (ImageView) getView().findViewById(R.id.imageImportar);

        if(diarioClasseBean.getListaTrabalho() != null && diarioClasseBean.getListaTrabalho().size() > 0) {

            boolean podeEditar = NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || (!StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) && diarioClasseBean.getPodeEditar().equals("S"));
            TrabalhoListView adpTrabalho = new TrabalhoListView(getContext(), getActivity(), this.tarefas_interface, diarioClasseBean.getListaTrabalho(), podeEditar);

            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adpTrabalho);
            avisoLista.setVisibility(View.GONE);

            if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || !(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || !"S".equals(diarioClasseBean.getPodeEditar()))) {
                if(diarioClasseBean.getListaTrabalho().size() == 5) {
                    btnIncluirTarefa.setVisibility(View.GONE);
                    imgImportar.setVisibility(View.GONE);
                } else {
                    imgImportar.setVisibility(View.VISIBLE);
                    btnIncluirTarefa.setVisibility(View.VISIBLE);
                }
            }
            else {
                btnIncluirTarefa.setVisibility(View.GONE);
                imgImportar.setVisibility(View.GONE);
            }
        } else {
            avisoLista.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails here with a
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void editarCadastro(int item);

        void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {
        // Skipped when the view is gone, so a reply that arrives after the fragment's view is
        // destroyed shows nothing.
        if(getView() != null) {

            Gson gSon = new Gson();

            if(acao.equals("getListaTrabalho")) {
                try {
                    Type listType = new TypeToken<List<TrabalhoBean>>() {}.getType();
                    DialogImportarTrabalho dialog = new DialogImportarTrabalho();
                    // Any exception from parsing or from showing the dialog is caught here, and
                    // then no dialog appears.
                    listaTrabalho = gSon.fromJson(jsonFromNet, listType);

                    dialog.setTargetFragment(context, 1311224);
                    dialog.show(getFragmentManager(), "dialogImportarTrabalho");
                } catch (Exception e) { }
            }
        }
    }

    @Override
    public void onRemoteCallFailed() {
        ViewDialogAlert alert = new ViewDialogAlert();
        alert.showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    @Override
    public void onEditClick(Object object) {
        try {
            // trabalhoBean is the very object in the list, so the dialog writes into it directly
            // before replacing it by index.
            trabalhoBean = (TrabalhoBean) object;
            DialogTrabalho dialog = new DialogTrabalho();
            dialog.setTargetFragment(context, 1234);
            dialog.show(getFragmentManager(), "Dialog");

        } catch (Exception e) { }
    }

    @Override
    public void onDeleteClick(Object object) {
        try {

            // Declared final so the positive-button handler can read it.
            final TrabalhoBean trabalhoBeanExcluir = (TrabalhoBean) object;

            new AlertDialog.Builder(getActivity()).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Professor App").setMessage("Realmente deseja EXCLUIR o Trabalho?")
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Shadows the static listaTrabalho; this local holds only the
                                // entries that are kept.
                                List<TrabalhoBean> listaTrabalho = new ArrayList<>();
                                for(TrabalhoBean trabalho: diarioClasseBean.getListaTrabalho()) {
                                    // Deletion matches by index, not by object identity. The
                                    // others are numbered again 1..n, so the next one added with
                                    // index size + 1 gets an index of its own.
                                    if(trabalho.getIndex() != trabalhoBeanExcluir.getIndex()) {
                                        listaTrabalho.add(trabalho);
                                        trabalho.setIndex(listaTrabalho.size());
                                    }
                                }

                                // Replaces the diary's list and refreshes the view; "Não" closes
                                // the prompt without any change.
                                diarioClasseBean.setListaTrabalho(listaTrabalho);
                                atualizaLista();

                            } catch(Exception e) {}
                        }
                    }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();

        } catch (Exception e) { }

    }

    /**
     * Called by DialogImportarTrabalho after trabalhoSelecionado is set. It builds a new entry
     * with the selected text and a due date one day after Utils.getToday(), then stores it with
     * the same edit-or-append steps as DialogTrabalho.
     */
    public void copiaInformacao() {
        if(getView() != null) {

            trabalhoBean = new TrabalhoBean();
            Calendar c = Calendar.getInstance();
            c.setTime(Utils.getToday());
            // Calendar.add rolls over month ends, so day 31 of a 31-day month becomes day 1 of the
            // next month.
            c.add(Calendar.DATE, 1);
            trabalhoBean.setDtTrabalho(new Timestamp(c.getTimeInMillis()));
            trabalhoBean.setTrabalho(trabalhoSelecionado.getTrabalho());

            if(diarioClasseBean.getListaTrabalho() == null) {
                diarioClasseBean.setListaTrabalho(new ArrayList<TrabalhoBean>());
            }

            // The branch depends on the index a fresh TrabalhoBean carries: a nonzero index takes
            // the replace branch, and zero appends.
            if(trabalhoBean.getIndex() != 0) {
                List<TrabalhoBean> listaTrabalho = new ArrayList<>();
                for(TrabalhoBean trabalho: diarioClasseBean.getListaTrabalho()) {
                    if(trabalho.getIndex() != trabalhoBean.getIndex()) {
                        listaTrabalho.add(trabalho);
                    }
                }

                listaTrabalho.add(trabalhoBean);

                diarioClasseBean.setListaTrabalho(listaTrabalho);
            } else {
                // A new entry's index is the list size plus one. With two entries already listed,
                // the new one gets index 3. Deleting numbers the rest again 1..n.
                trabalhoBean.setIndex(diarioClasseBean.getListaTrabalho().size() + 1);
                diarioClasseBean.getListaTrabalho().add(trabalhoBean);
            }

            atualizaLista();
        }
    }

    /* DIALOG */
    public static class DialogTrabalho extends DialogFragment {

        private EditText txtDtTarefa = null;
        private EditText txtTarefa = null;

        /**
         * Holds the date picked in the picker. It starts at the current time, so the picker opens
         * on today rather than on the entry's saved date.
         */
        private Calendar myCalendar;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate the layout for this fragment
            View rootView = inflater.inflate(R.layout.dialogtrabalho, container, false);

            getDialog().setTitle("Tarefa");

            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            txtDtTarefa = (EditText) rootView.findViewById(R.id.txtDtTarefa);
            txtTarefa = (EditText) rootView.findViewById(R.id.txtTarefa);

            // Prefills the form when the bean already carries values, as it does when editing.
            if(trabalhoBean.getDtTrabalho() != null) {
                txtDtTarefa.setText(Utils.getDataFormatada(trabalhoBean.getDtTrabalho()));
            }

            if(!StringUtil.isEmpty(trabalhoBean.getTrabalho())) {
                txtTarefa.setText(trabalhoBean.getTrabalho());
            }

            myCalendar = Calendar.getInstance();

            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
                    // DatePicker months are 0-based like Calendar.MONTH, so monthOfYear is stored
                    // as it is.
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateLabel();
                }
            };

            txtDtTarefa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(getActivity(), date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            Button btnIncluir = (Button) rootView.findViewById(R.id.btnIncluir);

            btnIncluir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks the date first, then the content. Each failure shows an alert and
                    // keeps the dialog open.
                    if(StringUtil.isEmpty(txtDtTarefa.getText().toString())) {
                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Informe a data de entrega da atividade avaliativa", EnumTypeAlert.ALERTA.getId());
                    } else if(StringUtil.isEmpty(txtTarefa.getText().toString())) {
                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Informe o conteúdo da atividade avaliativa", EnumTypeAlert.ALERTA.getId());
                    } else {

                        trabalhoBean.setDtTrabalho(Utils.setStringToDate(txtDtTarefa.getText().toString()));
                        trabalhoBean.setTrabalho(txtTarefa.getText().toString());

                        if(diarioClasseBean.getListaTrabalho() == null) {
                            diarioClasseBean.setListaTrabalho(new ArrayList<TrabalhoBean>());
                        }

                        // Edit case: entries with other indexes are kept and the edited bean is
                        // appended, so it moves to the end. With indexes 1, 2, 3 and entry 2
                        // edited, the order becomes 1, 3, 2 and the indexes stay unchanged.
                        if(trabalhoBean.getIndex() != 0) {
                            List<TrabalhoBean> listaTrabalho = new ArrayList<>();
                            for(TrabalhoBean trabalho: diarioClasseBean.getListaTrabalho()) {
                                if(trabalho.getIndex() != trabalhoBean.getIndex()) {
                                    listaTrabalho.add(trabalho);
                                }
                            }

                            listaTrabalho.add(trabalhoBean);

                            diarioClasseBean.setListaTrabalho(listaTrabalho);
                        } else {
                            trabalhoBean.setIndex(diarioClasseBean.getListaTrabalho().size() + 1);
                            diarioClasseBean.getListaTrabalho().add(trabalhoBean);
                        }

                        ((TrabalhoFragment)getTargetFragment()).atualizaLista();
                        // Reached only after the list has been saved and the target fragment
                        // refreshed.
                        dismiss();
                    }

                }
            });

            return rootView;
        }

        /**
         * Writes the picked date as dd/MM/yyyy; day 5 with month index 2 in year Y gives
         * "05/03/Y".
         */
        private void updateLabel() {

            String myFormat = "dd/MM/yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("pt", "BR"));

            txtDtTarefa.setText(sdf.format(myCalendar.getTime()));
        }



    }


    /**
     * Lists the entries from the import request and copies the tapped one into the diary through
     * copiaInformacao on the target fragment.
     */
    public static class DialogImportarTrabalho extends DialogFragment {

        public DialogImportarTrabalho() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.dialogimportartarefa, container, false);

            getDialog().setTitle("Importar Atividade Avaliativa");

            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            ListView listConteudo = (ListView) view.findViewById(R.id.listConteudo);
            TextView avisoLista = (TextView) view.findViewById(R.id.avisoLista);
            ImageView imgFechar = (ImageView) view.findViewById(R.id.imgFechar);

            TextView textView = (TextView) view.findViewById(R.id.txtTitulo);
            textView.setText("Importar Atividade");

            imgFechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // An empty answer, or a dialog restored after the app's process was recreated, leaves
            // no list; it is shown as an empty one.
            if (listaTrabalho == null) {
                listaTrabalho = new ArrayList<TrabalhoBean>();
            }
            listConteudo.setAdapter(new ImportarTrabalhoListView(getContext(), getActivity(), listaTrabalho));
            listConteudo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    // The position maps straight into listaTrabalho, the same list the adapter was
                    // given.
                    trabalhoSelecionado = listaTrabalho.get(i);
                    ((TrabalhoFragment)getTargetFragment()).copiaInformacao();
                    dismiss();
                }
            });

            // An empty result shows the notice in place of the list.
            if(listaTrabalho.size() > 0) {
                listConteudo.setVisibility(View.VISIBLE);
                avisoLista.setVisibility(View.GONE);
            } else {
                listConteudo.setVisibility(View.GONE);
                avisoLista.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
