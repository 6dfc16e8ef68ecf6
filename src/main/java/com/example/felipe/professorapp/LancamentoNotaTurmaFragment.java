/*
 * Runs the teacher's cascading choice of series, class, subject and bimester before grade entry,
 * then hands the chosen codes to the host activity. When the incoming grade entry already has all
 * four codes, the spinners are rebuilt from the cached lists in the combo bean. Otherwise the
 * series list is fetched from the server. Picking a series fetches its classes, and picking a
 * class fetches its subjects, each by an HTTP request whose kind is kept in acao so that
 * onRemoteCallComplete knows how to parse the reply. Every spinner shows a "SELECIONE" placeholder
 * at position 0, so position n maps to item n-1 of the backing list.
 */
package com.example.felipe.professorapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.felipe.professorapp.bean.AuxilarComboBean;
import com.example.felipe.professorapp.bean.ClasseBean;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.DisciplinaBean;
import com.example.felipe.professorapp.bean.LancamentoNotaAuxBean;
import com.example.felipe.professorapp.bean.LancamentoNotaBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.SerieBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * {@link LancamentoNotaTurmaFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LancamentoNotaTurmaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LancamentoNotaTurmaFragment extends Fragment implements  HttpRequest.GetJSONListener{

    /**
     * Host activity callbacks. Set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds this fragment itself.
     */
    private LancamentoNotaTurmaFragment context;
    /**
     * Also this fragment. Passed to every HttpRequest so that replies and failures come back to
     * onRemoteCallComplete and onRemoteCallFailed.
     */
    private HttpRequest.GetJSONListener listener;
    /**
     * Kind of the last request sent. It is only one field, so a reply is always parsed as the most
     * recently started request.
     */
    private String acao;

    /**
     * Beans the advance button reads. They are set by the spinner handlers, or by the getIndexCod
     * methods when a selection is restored.
     */
    private SerieBean serieSelecionada;
    private ClasseBean classeSelecionada;
    private DisciplinaBean disciplinaSelecionada;

    /**
     * Lists backing the spinners, offset by one for the placeholder. listaClasse and
     * listaDisciplina are nulled while a new list is loading.
     */
    private List<SerieBean> listaSerie;
    private List<ClasseBean> listaClasse;
    private List<DisciplinaBean> listaDisciplina;

    /**
     * Beans received through the argument bundle in onCreate. Any of them may stay null.
     */
    private ProfessorBean professorBean;
    private LancamentoNotaBean lancamentoNotaBean;
    private AuxilarComboBean auxilarComboBean;

    public LancamentoNotaTurmaFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no argument bundle. onCreate then finds no bundle, and professorBean
     * stays null unless the caller sets arguments itself.
     */
    public static LancamentoNotaTurmaFragment newInstance(String param1, String param2) {
        LancamentoNotaTurmaFragment fragment = new LancamentoNotaTurmaFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle keys must match the ones the caller used. A missing key leaves that field null.
        Bundle bundle = this.getArguments();
        this.context = this;
        this.listener = this;
        if (bundle != null ) {
            professorBean =(ProfessorBean)  bundle.get("professorBean");
            lancamentoNotaBean = (LancamentoNotaBean) bundle.get("lancamentoNotaBean");
            auxilarComboBean = (AuxilarComboBean) bundle.get("auxilarComboBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_lancamento_nota_turma, container, false);

        // Without a professor no list is loaded. The spinner handlers below are still attached.
        if  (professorBean != null) {
            // A restore needs every code present. If any one of series, class, subject or bimester
            // counts as empty for NumberUtil.isEmpty, the cascade restarts from the series list.
            if (lancamentoNotaBean == null || NumberUtil.isEmpty(lancamentoNotaBean.getCodSerie()) ||
                    NumberUtil.isEmpty(lancamentoNotaBean.getCodClasse()) || NumberUtil.isEmpty(lancamentoNotaBean.getCodDisciplina()) ||
                    NumberUtil.isEmpty(lancamentoNotaBean.getCodBimestre())) {
                try {
                    // When the connectivity check fails, only the WIFI alert is shown and no
                    // request is sent.
                    if (!Utils.verificaConexaoInternet(getActivity())) {
                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                    } else {
                        HttpRequest httpRequest = null;
                        String urlHost = null;
                        // Set before execute so the reply is dispatched to the series branch of
                        // onRemoteCallComplete.
                        acao = "getListaSerie";
                        HashMap<String, String> params = new HashMap<String, String>();

                        params.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        params.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        // Base URL comes from the "url.conexao" property. The deliberate query
                        // parameter names the server action.
                        urlHost = Utils.getProperty("url.conexao", getActivity().getApplicationContext());
                        urlHost += "/professorApp.do?deliberate=getListaSerie";
                        httpRequest = new HttpRequest(params, listener, 1);
                        httpRequest.setContext(getActivity());
                        httpRequest.execute(urlHost);
                    }
                } catch (Exception e) {
                    // Any failure while building or sending the request is only printed. The
                    // spinners stay empty.
                    e.printStackTrace();
                }
            }else{
                // Restore path. It needs auxilarComboBean and its three lists to be non-null. The
                // spinner handlers are not yet attached here, so the getIndexCod methods also set
                // the selected beans as a side effect.
                MaterialSpinner spinnerSerie = (MaterialSpinner) view.findViewById(R.id.spinnerSerie);
                spinnerSerie.setItems(organizaListaSerie(auxilarComboBean.getListaSerie()));
                // For a cached series list [A(code 5), B(code 7)] and code 7, the index is 2,
                // which is "B" in the items ["SELECIONE", "A", "B"]. An unknown code gives 0, the
                // placeholder.
                spinnerSerie.setSelectedIndex(getIndexCodSerie(lancamentoNotaBean.getCodSerie()));
                listaSerie = auxilarComboBean.getListaSerie();

                MaterialSpinner spinnerClasse = (MaterialSpinner) view.findViewById(R.id.spinnerTurma);
                spinnerClasse.setItems(organizaListaTurma(auxilarComboBean.getListaClasse()));
                spinnerClasse.setSelectedIndex(getIndexCodClasse(lancamentoNotaBean.getCodClasse()));
                listaClasse = auxilarComboBean.getListaClasse();

                MaterialSpinner spinnerDisciplina = (MaterialSpinner) view.findViewById(R.id.spinnerDisciplina);
                spinnerDisciplina.setItems(organizaListaDisciplina(auxilarComboBean.getListaDisciplina()));
                spinnerDisciplina.setSelectedIndex(getIndexCodDisciplina(lancamentoNotaBean.getCodDisciplina()));
                listaDisciplina = auxilarComboBean.getListaDisciplina();

                MaterialSpinner spinnerBimestre = (MaterialSpinner) view.findViewById(R.id.spinnerBimestre);
                spinnerBimestre.setItems(organizaListaBimestre());
                // The bimester code is the spinner position itself, for example 5 for "FINAL". It
                // is stored the same way by the advance button.
                spinnerBimestre.setSelectedIndex(lancamentoNotaBean.getCodBimestre().intValue());

                // All four values are known, so every level and the advance button are shown at
                // once.
                LinearLayout linearTurma = (LinearLayout) view.findViewById(R.id.linearTurma);
                linearTurma.setVisibility(View.VISIBLE);

                LinearLayout linearDisciplina = (LinearLayout) view.findViewById(R.id.linearDisciplina);
                linearDisciplina.setVisibility(View.VISIBLE);

                LinearLayout linearBimestre = (LinearLayout) view.findViewById(R.id.linearBimestre);
                linearBimestre.setVisibility(View.VISIBLE);

                FloatingActionButton btnDiario = (FloatingActionButton) view.findViewById(R.id.btnAvancar);
                btnDiario.setVisibility(View.VISIBLE);

                spinnerSerie.setEnabled(true);
                spinnerDisciplina.setEnabled(true);
                spinnerClasse.setEnabled(true);
                spinnerBimestre.setEnabled(true);

            }
        }

        // Looked up again as finals so the anonymous handlers can capture them. They are the same
        // widgets the restore branch filled.
        final MaterialSpinner spinnerSerie = (MaterialSpinner) view.findViewById(R.id.spinnerSerie);
        final MaterialSpinner spinnerClasse = (MaterialSpinner) view.findViewById(R.id.spinnerTurma);
        final MaterialSpinner spinnerDesciplina = (MaterialSpinner) view.findViewById(R.id.spinnerDisciplina);
        final LinearLayout linearClasse  = (LinearLayout) view.findViewById(R.id.linearTurma);
        final LinearLayout linearDesciplina  = (LinearLayout) view.findViewById(R.id.linearDisciplina);
        final LinearLayout linearBimestre  = (LinearLayout) view.findViewById(R.id.linearBimestre);
        final MaterialSpinner spinnerBimestre = (MaterialSpinner) view.findViewById(R.id.spinnerBimestre);
        final FloatingActionButton btnDiario = (FloatingActionButton) view.findViewById(R.id.btnAvancar);

        // The bimester list is fixed, so it is set on both paths.
        spinnerBimestre.setItems(organizaListaBimestre());
        btnDiario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened without a grade entry, the selection starts a new one.
                if (lancamentoNotaBean == null) {
                    lancamentoNotaBean = new LancamentoNotaBean();
                }
                // These beans are non-null on the normal path. The button only becomes visible
                // after a bimester is picked, which needs a subject, a class and a series first.
                lancamentoNotaBean.setCodClasse(classeSelecionada.getCodClasse());
                lancamentoNotaBean.setCodSerie(serieSelecionada.getCodSerie());
                lancamentoNotaBean.setCodDisciplina(disciplinaSelecionada.getCodDisciplina());
                // Position is stored as the code. Picking "2º BIMESTRE" (position 2) gives
                // codBimestre 2.
                lancamentoNotaBean.setCodBimestre(Long.valueOf(spinnerBimestre.getSelectedIndex()));
                // Builds, for example, "<series> <class>\n<subject> - 2º BIMESTRE", taking the
                // label from the same fixed bimester list.
                lancamentoNotaBean.setDescrCompleta(serieSelecionada.getDescrSerie()+ " "+classeSelecionada.getDescrClasse()+"\n"+disciplinaSelecionada.getDescrDisciplina()+" - "+organizaListaBimestre().get(spinnerBimestre.getSelectedIndex()));
                // The host receives the filled entry, null for the auxiliary entry, and then the
                // value 8 through editarCadastro.
                mListener.atualizaLancamentoNota(lancamentoNotaBean);
                mListener.atualizaLancamentoNotaAuxiliar(null);
                mListener.editarCadastro(8);
            }
        });
        spinnerSerie.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // A real series reveals the class level and hides the lower ones, since the
                // subject and bimester chosen belong to the previous class.
                if (position > 0) {
                    linearClasse.setVisibility(View.VISIBLE);
                    linearDesciplina.setVisibility(View.GONE);
                    linearBimestre.setVisibility(View.GONE);
                    btnDiario.setVisibility(View.GONE);

                    // Offset by one for the placeholder: position 1 reads listaSerie.get(0).
                    SerieBean serie = listaSerie.get(position-1);
                    serieSelecionada = serie;
                    try {
                        // Nulling here is what makes the class handler's null check ignore picks
                        // until the reply sets the new list.
                        listaClasse = null;
                        HttpRequest httpRequest = null;
                        String urlHost = null;
                        acao = "getListaTurma";
                        HashMap<String, String> params = new HashMap<String, String>();

                        params.put("codSerie", String.valueOf(serie.getCodSerie()));
                        params.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        params.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        urlHost = Utils.getProperty("url.conexao", getActivity().getApplicationContext());
                        urlHost += "/professorApp.do?deliberate=getListaTurma";
                        httpRequest = new HttpRequest(params, listener, 1);
                        httpRequest.setContext(getActivity());
                        httpRequest.execute(urlHost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // Placeholder chosen: every level below the series is hidden.
                    linearClasse.setVisibility(View.GONE);
                    linearDesciplina.setVisibility(View.GONE);
                    linearBimestre.setVisibility(View.GONE);
                    btnDiario.setVisibility(View.GONE);
                }
            }
        });

        spinnerClasse.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Same cascade one level down. A real class reveals the subject level and fetches
                // its subjects, and the placeholder hides everything below.
                // Until a new series' class list arrives, the old items still show but listaClasse
                // is null, so a pick then is taken as no class.
                if (position > 0 && listaClasse != null){
                    linearDesciplina.setVisibility(View.VISIBLE);
                    linearBimestre.setVisibility(View.GONE);
                    btnDiario.setVisibility(View.GONE);

                    ClasseBean classeBean = listaClasse.get(position-1);
                    classeSelecionada = classeBean;
                    try {
                        listaDisciplina = null;
                        HttpRequest httpRequest = null;
                        String urlHost = null;
                        acao = "getListaDisciplina";
                        HashMap<String, String> params = new HashMap<String, String>();

                        params.put("codClasse", String.valueOf(classeBean.getCodClasse()));
                        // The series code is taken from the class bean, not from serieSelecionada.
                        params.put("codSerie", String.valueOf(classeBean.getCodSerie()));
                        params.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        params.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        urlHost = Utils.getProperty("url.conexao", getActivity().getApplicationContext());
                        urlHost += "/professorApp.do?deliberate=getListaDisciplina";
                        httpRequest = new HttpRequest(params, listener, 1);
                        httpRequest.setContext(getActivity());
                        httpRequest.execute(urlHost);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    linearDesciplina.setVisibility(View.GONE);
                    linearBimestre.setVisibility(View.GONE);
                    btnDiario.setVisibility(View.GONE);
                }
            }
        });

        spinnerDesciplina.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Choosing a subject needs no request. The bimester list is fixed, so the level is
                // only revealed. As with classes, a pick before the subject list arrives counts as
                // none.
                if (position > 0 && listaDisciplina != null){
                    // Only this assignment sets the subject for the advance button on the normal
                    // path.
                    disciplinaSelecionada = listaDisciplina.get(position-1);
                    linearBimestre.setVisibility(View.VISIBLE);
                }else{
                    linearBimestre.setVisibility(View.GONE);
                    btnDiario.setVisibility(View.GONE);

                }
            }
        });

        spinnerBimestre.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The button appears only for a real bimester. Position 0 hides it again.
                if (position > 0){
                    btnDiario.setVisibility(View.VISIBLE);
                }else{
                    btnDiario.setVisibility(View.GONE);

                }
            }
        });
        return view;
    }

    /**
     * Forwards the URI to the host when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement OnFragmentInteractionListener. Otherwise attaching throws, so
        // mListener is non-null while attached.
        super.onAttach(context);
        if (context instanceof  OnFragmentInteractionListener) {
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
    public void onRemoteCallComplete(String jsonFromNet) {
        // A reply that arrives when the fragment has no view is dropped, so no spinner outside a
        // view is touched.
        if (getView() != null) {
            Gson gson = new Gson();
            // Dispatches on acao. The TypeToken gives Gson the full generic list type, which a
            // plain List class would lose through erasure.
            if (acao.equals("getListaSerie")) {
                try {
                    listaSerie = gson.fromJson(jsonFromNet, new TypeToken<List<SerieBean>>() {
                    }.getType());
                    // The host receives each parsed list, and the spinner then shows it with the
                    // placeholder selected.
                    mListener.atualizaListaSerie(listaSerie);
                    MaterialSpinner spinnerSerie = (MaterialSpinner) getView().findViewById(R.id.spinnerSerie);
                    spinnerSerie.setItems(organizaListaSerie(listaSerie));
                    spinnerSerie.setSelectedIndex(0);
                } catch (Exception e) {
                }
            }else if (acao.equals("getListaTurma")) {
            // If parsing or the spinner update throws, the empty catch leaves the spinner as it
            // was. listaClasse stays null in that case, so class picks keep being ignored.
            try {
                listaClasse = gson.fromJson(jsonFromNet, new TypeToken<List<ClasseBean>>() {
                }.getType());
                mListener.atualizaListaClasse(listaClasse);
                MaterialSpinner spinnerClasse = (MaterialSpinner) getView().findViewById(R.id.spinnerTurma);
                spinnerClasse.setVisibility(View.VISIBLE);
                spinnerClasse.setItems(organizaListaTurma(listaClasse));
                spinnerClasse.setSelectedIndex(0);
            } catch (Exception e) {
            }
        }else if(acao.equals("getListaDisciplina")) {
            try {
                // Same handling for subjects. A failed parse leaves listaDisciplina null, and the
                // subject handler treats any pick as none.
                listaDisciplina = gson.fromJson(jsonFromNet, new TypeToken<List<DisciplinaBean>>() {
                }.getType());
                mListener.atualizaListaDisciplina(listaDisciplina);
                MaterialSpinner spinnerDisciplina = (MaterialSpinner) getView().findViewById(R.id.spinnerDisciplina);
                spinnerDisciplina.setVisibility(View.VISIBLE);
                spinnerDisciplina.setItems(organizaListaDisciplina(listaDisciplina));
                spinnerDisciplina.setSelectedIndex(0);
            }catch (Exception e)
            {}
        }
        }
    }

    @Override
    public void onRemoteCallFailed() {
        // Any failed request shows the same server-error alert. Nothing is retried, and the
        // spinners keep their state.
        ViewDialogAlert alert = new ViewDialogAlert();
        alert.showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    /**
     * Builds the display list with "SELECIONE" first and the descriptions after it in list order.
     * An empty list gives only the placeholder, so no real series can be picked.
     */
    private List<String> organizaListaSerie(List<SerieBean> listaSerie) {
        List<String> items = new ArrayList<>();
        items.add("SELECIONE");
        for (SerieBean serieBean : listaSerie) {
            items.add(serieBean.getDescrSerie());
        }
        return items;
    }

    /**
     * Wraps a single description in a one-item list.
     */
    private List<String> setaListaEdicao(String descr ) {
        List<String> items = new ArrayList<>();
        items.add(descr);
        return items;
    }
    /**
     * Returns the 1-based spinner position of the first series whose code equals codSerie, and
     * stores that bean in serieSelecionada. It returns 0, the placeholder, when none matches.
     */
    private int getIndexCodSerie (Long codSerie) {
        int index = 1;
        for (SerieBean serieBean : auxilarComboBean.getListaSerie()) {
            if (serieBean.getCodSerie().equals(codSerie)) {
                serieSelecionada =serieBean;
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Same search over the cached classes. A match sets classeSelecionada, and no match returns 0
     * with the field unchanged.
     */
    private int getIndexCodClasse (Long codClasse) {
        int index = 1;
        for (ClasseBean classeBean : auxilarComboBean.getListaClasse()) {
            if (classeBean.getCodClasse().equals(codClasse)) {
                classeSelecionada =classeBean;
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Same search over the cached subjects. A match sets disciplinaSelecionada.
     */
    private int getIndexCodDisciplina (Long codDisciplina) {
        int index = 1;
        for (DisciplinaBean disciplinaBean : auxilarComboBean.getListaDisciplina()) {
            if (disciplinaBean.getCodDisciplina().equals(codDisciplina)){
                disciplinaSelecionada =disciplinaBean;
                return index;
            }
            index++;
        }
        return 0;
    }
    /**
     * Class labels with the placeholder at 0. This keeps position-1 in the class handler aligned
     * with listaClasse.
     */
    private List<String> organizaListaTurma(List<ClasseBean> listaTurma) {
        List<String> items = new ArrayList<>();
        items.add("SELECIONE");
        for (ClasseBean classeBean : listaTurma) {
            items.add(classeBean.getDescrClasse());
        }
        return items;
    }

    /**
     * Subject labels with the placeholder at 0, matching the position-1 lookup in the subject
     * handler.
     */
    private List<String> organizaListaDisciplina(List<DisciplinaBean> listaDisciplina) {
        List<String> items = new ArrayList<>();
        items.add("SELECIONE");
        for (DisciplinaBean disciplinaBean : listaDisciplina) {
            items.add(disciplinaBean.getDescrDisciplina());
        }
        return items;
    }

    /**
     * Fixed six entries. Positions 1 to 4 are the bimesters and 5 is "FINAL", and the position is
     * saved as the bimester code.
     */
    private List<String> organizaListaBimestre() {
        List<String> items = new ArrayList<>();
        items.add("SELECIONE");
        items.add("1º BIMESTRE");
        items.add("2º BIMESTRE");
        items.add("3º BIMESTRE");
        items.add("4º BIMESTRE");
        items.add("FINAL");
        return items;
    }

    /**
     * Callbacks the host activity must provide. The list updates receive each fetched list, and
     * the advance button uses atualizaLancamentoNota, atualizaLancamentoNotaAuxiliar and
     * editarCadastro.
     */
    public interface OnFragmentInteractionListener {
        public void atualizaListaClasse(List<ClasseBean> listaClasse);
        public void atualizaListaDisciplina(List<DisciplinaBean> listaDisciplina);
        public void atualizaListaSerie(List<SerieBean> listaSerie);
        public void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);
        public void atualizaLancamentoNota(LancamentoNotaBean lancamentoNotaBean);
        public void atualizaLancamentoNotaAuxiliar(LancamentoNotaAuxBean lancamentoNotaAuxBean);
        public void onFragmentInteraction(Uri uri);
        public void editarCadastro(int acao);
    }
}
