/*
 * Second step of the diary form, where the professor picks a série, then a turma, then a
 * disciplina from three chained spinners. onCreateView takes one of three paths. A new diary that
 * already has all three codes is rebuilt from the cached lists in auxilarComboBean. A saved diary
 * (codDiario set) gets single-name spinners. Otherwise the série list is fetched. Each pick sends
 * a request for the next level, and the shared acao field tells onRemoteCallComplete which list
 * the reply holds. Each parsed list is also passed to the host, and btnAvancar stores the codes on
 * diarioClasseBean before moving to step 4.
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
import com.example.felipe.professorapp.bean.DiarioClasseAuxBean;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.DisciplinaBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.SerieBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiarioTurmaFragment extends Fragment implements HttpRequest.GetJSONListener{

    private OnFragmentInteractionListener mListener;
    private HttpRequest.GetJSONListener listener;
    private ProfessorBean professorBean;
    /**
     * Names the request last sent; onRemoteCallComplete parses by it, so a reply that arrives
     * after a newer request was sent is parsed as the newer request's type.
     */
    private String acao;
    /**
     * Spinner items carry a "SELECIONE" header at 0, so spinner position p maps to index p-1 in
     * each of these lists.
     */
    private List<SerieBean> listaSerie;
    private List<ClasseBean> listaClasse;
    private List<DisciplinaBean> listaDisciplina;
    /**
     * Comes from the arguments; btnAvancar reads it, so it must be present whenever that button
     * can be shown.
     */
    private DiarioClasseBean diarioClasseBean;
    /**
     * Cached combo lists from an earlier visit; read only by the restore path and the getIndex
     * methods.
     */
    private AuxilarComboBean auxilarComboBean;

    /**
     * Set either by the spinner listeners or, on restore, by the getIndex methods; btnAvancar
     * copies their codes into the diary.
     */
    private SerieBean serieSelecionada;
    private ClasseBean classeSelecionada;
    private DisciplinaBean disciplinaSelecionada;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void atualizaListaSerie(List<SerieBean> lista);
        void atualizaListaClasse(List<ClasseBean> lista);
        void atualizaListaDisciplina(List<DisciplinaBean> lista);
        void editarCadastro(int opcao);
        void atualizaDiarioClasse(DiarioClasseBean diarioClasse);
        void atualizaDiarioClasseAuxiliar(DiarioClasseAuxBean diarioClasseAux);
    }

    public DiarioTurmaFragment() {

    }

    public static DiarioTurmaFragment newInstance(String param1, String param2) {
        return new DiarioTurmaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        listener = this;
        if(bundle != null){
            professorBean = (ProfessorBean) bundle.get("professorBean");
            diarioClasseBean = (DiarioClasseBean) bundle.get("diarioClasseBean");
            auxilarComboBean = (AuxilarComboBean) bundle.get("auxilarComboBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_diario_turma, container, false);
        if(professorBean != null){
            // Restoring is done only when all three codes are filled; a diary missing any of them
            // falls through to a fresh série fetch.
            if(diarioClasseBean != null && !NumberUtil.isEmpty(diarioClasseBean.getCodSerie()) && !NumberUtil.isEmpty(diarioClasseBean.getCodClasse()) && !NumberUtil.isEmpty(diarioClasseBean.getCodDisciplina())){
                    // No diary code means a new diary coming back to this step: the full lists are
                    // rebuilt from auxilarComboBean, which must then be non-null.
                    if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario())){
                        final MaterialSpinner spinnerSerie = (MaterialSpinner) view.findViewById(R.id.spinnerSerie);
                        spinnerSerie.setItems(organizaListaSerie(auxilarComboBean.getListaSerie()));
                        // getIndexCodSerie also sets serieSelecionada, so Avançar works without
                        // the user picking again.
                        spinnerSerie.setSelectedIndex(getIndexCodSerie(diarioClasseBean.getCodSerie()));
                        // Kept in the field so later série picks map spinner positions to beans.
                        listaSerie = auxilarComboBean.getListaSerie();
                        final MaterialSpinner spinnerClasse = (MaterialSpinner) view.findViewById(R.id.spinnerTurma);
                        spinnerClasse.setItems(organizaListaTurma(auxilarComboBean.getListaClasse()));
                        spinnerClasse.setSelectedIndex(getIndexCodClasse(diarioClasseBean.getCodClasse()));
                        listaClasse = auxilarComboBean.getListaClasse();
                        final MaterialSpinner spinnerDisciplina = (MaterialSpinner) view.findViewById(R.id.spinnerDisciplina);
                        spinnerDisciplina.setItems(organizaListaDisciplina(auxilarComboBean.getListaDisciplina()));
                        spinnerDisciplina.setSelectedIndex(getIndexCodDisciplina(diarioClasseBean.getCodDisciplina()));
                        listaDisciplina = auxilarComboBean.getListaDisciplina();
                        ((LinearLayout) view.findViewById(R.id.linearTurma)).setVisibility(View.VISIBLE);
                        ((LinearLayout) view.findViewById(R.id.linearDisciplina)).setVisibility(View.VISIBLE);
                        ((FloatingActionButton) view.findViewById(R.id.btnAvancar)).setVisibility(View.VISIBLE);
                        spinnerSerie.setEnabled(true);
                        spinnerDisciplina.setEnabled(true);
                        spinnerClasse.setEnabled(true);
                    }else{
                        // A saved diary cannot change its série, turma or disciplina: each spinner
                        // holds only the stored name at position 0, and the codes on
                        // diarioClasseBean are left as loaded.
                        MaterialSpinner spinnerSerie = (MaterialSpinner) view.findViewById(R.id.spinnerSerie);
                        spinnerSerie.setItems(setaListaEdicao(diarioClasseBean.getNomeSerie()));
                        spinnerSerie.setSelectedIndex(0);
                        MaterialSpinner spinnerClasse = (MaterialSpinner) view.findViewById(R.id.spinnerTurma);
                        spinnerClasse.setItems(setaListaEdicao(diarioClasseBean.getNomeTurma()));
                        spinnerClasse.setSelectedIndex(0);
                        MaterialSpinner spinnerDisciplina = (MaterialSpinner) view.findViewById(R.id.spinnerDisciplina);
                        spinnerDisciplina.setItems(setaListaEdicao(diarioClasseBean.getNomeDisciplina()));
                        spinnerDisciplina.setSelectedIndex(0);
                        ((LinearLayout) view.findViewById(R.id.linearTurma)).setVisibility(View.VISIBLE);
                        ((LinearLayout) view.findViewById(R.id.linearDisciplina)).setVisibility(View.VISIBLE);
                        ((FloatingActionButton) view.findViewById(R.id.btnAvancar)).setVisibility(View.VISIBLE);
                        spinnerSerie.setEnabled(true);
                        spinnerDisciplina.setEnabled(true);
                        spinnerClasse.setEnabled(true);
                    }
            }else{
                // Fresh entry: acao is set before the request starts so the reply is parsed as a
                // série list.
                try{
                    if(Utils.verificaConexaoInternet(getActivity())){
                        acao = "getListaSerie";
                        HashMap<String, String> getParansAdicionaDiario = new HashMap<String, String>();
                        getParansAdicionaDiario.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        getParansAdicionaDiario.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        HttpRequest httpRequest = new HttpRequest(getParansAdicionaDiario, listener, 1);

                        httpRequest.setContext(getActivity());
                        httpRequest.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext())+"/professorApp.do?deliberate=getListaSerie");
                    }else{
                        new ViewDialogAlert().showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


        final MaterialSpinner spinnerSerie = (MaterialSpinner) view.findViewById(R.id.spinnerSerie);
        final MaterialSpinner spinnerClasse = (MaterialSpinner) view.findViewById(R.id.spinnerTurma);
        final LinearLayout linearTurma = (LinearLayout) view.findViewById(R.id.linearTurma);
        final LinearLayout linearDisciplina = (LinearLayout) view.findViewById(R.id.linearDisciplina);
        final MaterialSpinner spinnerDisciplina = (MaterialSpinner) view.findViewById(R.id.spinnerDisciplina);
        final FloatingActionButton btnAvancar = (FloatingActionButton) view.findViewById(R.id.btnAvancar);

        btnAvancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a new diary takes the three picked codes; a saved one keeps its own. All
                // three selected beans must be set by picks or by the getIndex methods.
                if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario())){
                    diarioClasseBean.setCodClasse(classeSelecionada.getCodClasse());
                    diarioClasseBean.setCodSerie(serieSelecionada.getCodSerie());
                    diarioClasseBean.setCodDisciplina(disciplinaSelecionada.getCodDisciplina());
                }
                mListener.atualizaDiarioClasse(diarioClasseBean);
                // The auxiliary bean is cleared on the host before moving to step 4.
                mListener.atualizaDiarioClasseAuxiliar(null);
                mListener.editarCadastro(4);
            }
        });

        spinnerSerie.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Position 0 is the "SELECIONE" header, which counts as no série and hides every
                // later row.
                if(position > 0){
                    linearTurma.setVisibility(View.VISIBLE);
                    // A new série makes the old disciplina meaningless, so the disciplina row and
                    // the button stay hidden until a new turma is picked.
                    linearDisciplina.setVisibility(View.GONE);
                    btnAvancar.setVisibility(View.GONE);
                    serieSelecionada = listaSerie.get(position-1);

                    try{
                        // Nulling the list makes the turma listener ignore picks until the new
                        // turma list arrives.
                        listaClasse = null;
                        acao = "getListaTurma";
                        HashMap<String, String> getParansAdicionaDiario = new HashMap<String, String>();
                        getParansAdicionaDiario.put("codSerie", String.valueOf(serieSelecionada.getCodSerie()));
                        getParansAdicionaDiario.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        getParansAdicionaDiario.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        HttpRequest httpRequest = new HttpRequest(getParansAdicionaDiario, listener, 1);

                        httpRequest.setContext(getActivity());
                        httpRequest.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext())+"/professorApp.do?deliberate=getListaTurma");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    linearTurma.setVisibility(View.GONE);
                    linearDisciplina.setVisibility(View.GONE);
                    btnAvancar.setVisibility(View.GONE);
                }
            }
        });

        spinnerClasse.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Until a new serie's turma list arrives, the old items still show but listaClasse
                // is null, so a pick then is taken as no turma.
                if(position > 0 && listaClasse != null){
                    linearDisciplina.setVisibility(View.VISIBLE);
                    btnAvancar.setVisibility(View.GONE);
                    classeSelecionada = listaClasse.get(position-1);

                    try{
                        listaDisciplina = null;
                        acao = "getListaDisciplina";
                        HashMap<String, String> getParansAdicionaDiario = new HashMap<String, String>();
                        getParansAdicionaDiario.put("codClasse", String.valueOf(classeSelecionada.getCodClasse()));
                        // The série code sent here is the one stored on the turma bean, not
                        // serieSelecionada.
                        getParansAdicionaDiario.put("codSerie", String.valueOf(classeSelecionada.getCodSerie()));
                        getParansAdicionaDiario.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                        getParansAdicionaDiario.put("codNivelAcesso", String.valueOf(professorBean.getCodNivelAcesso()));
                        HttpRequest httpRequest = new HttpRequest(getParansAdicionaDiario, listener, 1);

                        httpRequest.setContext(getActivity());
                        httpRequest.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext())+"/professorApp.do?deliberate=getListaDisciplina");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    linearDisciplina.setVisibility(View.GONE);
                    btnAvancar.setVisibility(View.GONE);
                }
            }

        });

        spinnerDisciplina.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Likewise until a new turma's disciplina list arrives.
                if(position > 0 && listaDisciplina != null){
                    // A disciplina pick is the last step, so only now does Avançar appear.
                    disciplinaSelecionada = listaDisciplina.get(position-1);
                    btnAvancar.setVisibility(View.VISIBLE);
                }else{
                    btnAvancar.setVisibility(View.GONE);
                }
            }
        });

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
    public void onRemoteCallComplete(String jsonFromNet) {
        if(getView() != null){
            Gson gson = new Gson();
            // Only the three acao values set in this class are handled; any other reply is
            // ignored.
            if(acao.equals("getListaSerie")){
                try{
                    Type listType = new TypeToken<List<SerieBean>>() {}.getType();
                    listaSerie = gson.fromJson(jsonFromNet, listType);
                    // The host gets the same parsed list, next to the spinner.
                    mListener.atualizaListaSerie(listaSerie);

                    MaterialSpinner spinner = (MaterialSpinner) getView().findViewById(R.id.spinnerSerie);
                    spinner.setItems(organizaListaSerie(listaSerie));
                    // Resets the spinner to the "SELECIONE" header so that no série counts as
                    // picked yet.
                    spinner.setSelectedIndex(0);
                }catch (Exception e){

                }
            }else if(acao.equals("getListaTurma")){
                try{
                    Type listType = new TypeToken<List<ClasseBean>>() {}.getType();
                    listaClasse = gson.fromJson(jsonFromNet, listType);
                    mListener.atualizaListaClasse(listaClasse);

                    MaterialSpinner spinner = (MaterialSpinner) getView().findViewById(R.id.spinnerTurma);
                    // The turma spinner's own visibility is set here as well as its row's.
                    spinner.setVisibility(View.VISIBLE);
                    spinner.setItems(organizaListaTurma(listaClasse));
                    // Index 0 is the header, so the user must pick a turma before disciplinas are
                    // requested.
                    spinner.setSelectedIndex(0);
                }catch (Exception e){

                }
            }else if(acao.equals("getListaDisciplina")){
                try{
                    Type listType = new TypeToken<List<DisciplinaBean>>() {}.getType();
                    listaDisciplina = gson.fromJson(jsonFromNet, listType);
                    mListener.atualizaListaDisciplina(listaDisciplina);

                    MaterialSpinner spinner = (MaterialSpinner) getView().findViewById(R.id.spinnerDisciplina);
                    spinner.setVisibility(View.VISIBLE);
                    spinner.setItems(organizaListaDisciplina(listaDisciplina));
                    spinner.setSelectedIndex(0);
                }catch (Exception e){

                }
            }
        }
    }

    @Override
    public void onRemoteCallFailed() {
        // Only a dialog is shown; the spinners keep whatever they held and no request is repeated.
        new ViewDialogAlert().showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    /**
     * Builds the spinner labels with the header first, e.g. séries described "1º" and "2º" give
     * ["SELECIONE", "1º", "2º"], which is why positions are shifted by one.
     */
    private List<String> organizaListaSerie(List<SerieBean> listaSerie){
        List<String> listaSerieNomes = new ArrayList<String>();
        listaSerieNomes.add("SELECIONE");
        for(SerieBean serie : listaSerie){
            listaSerieNomes.add(serie.getDescrSerie());
        }
        return listaSerieNomes;
    }

    /**
     * One-item list for the read-only spinners of a saved diary; the name sits at index 0.
     */
    private List<String> setaListaEdicao(String descr){
        List<String> listaSerieNomes = new ArrayList<String>();
        listaSerieNomes.add(descr);
        return listaSerieNomes;
    }

    /**
     * Returns the 1-based spinner position of the matching série and records it in
     * serieSelecionada. For example, codes [10, 20, 30] and codSerie 20 give 2. When there is no
     * match it returns 0, the header, and serieSelecionada is left unchanged.
     */
    private int getIndexCodSerie(Long codSerie){
        int index = 1;
        for(SerieBean serie : auxilarComboBean.getListaSerie()){
            if(serie.getCodSerie().equals(codSerie)){
                serieSelecionada = serie;
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Same scheme for turmas, setting classeSelecionada: a match at the first bean gives 1; no
     * match gives 0.
     */
    private int getIndexCodClasse(Long codClasse){
        int index = 1;
        for(ClasseBean classe : auxilarComboBean.getListaClasse()){
            if(classe.getCodClasse().equals(codClasse)){
                classeSelecionada = classe;
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Same scheme for disciplinas, setting disciplinaSelecionada; comparison uses Long.equals, so
     * values, not references, are matched.
     */
    private int getIndexCodDisciplina(Long codDisciplina){
        int index = 1;
        for(DisciplinaBean disciplina : auxilarComboBean.getListaDisciplina()){
            if(disciplina.getCodDisciplina().equals(codDisciplina)){
                disciplinaSelecionada = disciplina;
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Header first, then each turma's description in list order, matching
     * listaClasse.get(position-1).
     */
    private List<String> organizaListaTurma(List<ClasseBean> listaClasse){
        List<String> listaTurma = new ArrayList<String>();
        listaTurma.add("SELECIONE");
        for(ClasseBean turma : listaClasse){
            listaTurma.add(turma.getDescrClasse());
        }
        return listaTurma;
    }

    /**
     * Header first, then each disciplina's description in list order, matching
     * listaDisciplina.get(position-1).
     */
    private List<String> organizaListaDisciplina(List<DisciplinaBean> listaDisciplina){
        List<String> listaDisciplinas = new ArrayList<String>();
        listaDisciplinas.add("SELECIONE");
        for(DisciplinaBean disciplina : listaDisciplina){
            listaDisciplinas.add(disciplina.getDescrDisciplina());
        }
        return listaDisciplinas;
    }
}
