/*
 * Lets a teacher review and save numeric grades for the students of one class and discipline.
 * onCreate takes the professor and grade-entry beans from the arguments. onCreateView fills the
 * subtitle, wires the save, back and legend controls, and, when online, asks the server for the
 * auxiliary grade data. The load and the save both answer through the single onRemoteCallComplete
 * callback, and acaoExecutada tells it which request is replying. A load reply is parsed into
 * lancamentoNotaAuxBean and shown through atualizaTela; any other reply is read as the result of
 * the save.
 */
package com.example.felipe.professorapp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.LancamentoNotaAuxBean;
import com.example.felipe.professorapp.bean.LancamentoNotaBean;
import com.example.felipe.professorapp.bean.LegendaDescontoCidadaniaBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.TipoOcorrenciaBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.AlunoNumericoListView;
import com.example.felipe.professorapp.utils.Alunos_Interface;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AlunosNumericoFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AlunosNumericoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AlunosNumericoFragment extends Fragment implements HttpRequest.GetJSONListener {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached. The
     * back button, the save reply and the list adapter all call through it.
     */
    private OnFragmentInteractionListener mListener;
    private static View viewDialogAluno;
    /**
     * This static field is shared by every instance of this fragment. Each new instance
     * overwrites what the previous one left. The students' grades belong to this instance alone.
     */
    private static LancamentoNotaBean lancamentoNotaBean;
    /**
     * The parsed reply to getAuxiliarNota, which holds the student list. It stays null until that
     * reply arrives, and the save and back buttons pass it on in whatever state it has then.
     */
    private LancamentoNotaAuxBean lancamentoNotaAuxBean;
    /**
     * Keeps this fragment so the anonymous legend click listener can name it as the dialog's
     * target.
     */
    private AlunosNumericoFragment context;
    /**
     * Set to this in onCreate; both HTTP requests report back to this fragment through it.
     */
    private HttpRequest.GetJSONListener listener;
    private ProfessorBean professorBean;
    private static Alunos_Interface alunos_interface;
    /**
     * Holds the name of the last request started, "getAuxiliarNota" or "gravarNota".
     * onRemoteCallComplete compares it to route a reply, so only the most recent setting counts.
     */
    private String acaoExecutada;
    private AlunoNumericoListView adapter;
    private String acao;


    public AlunosNumericoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment AlunosNumericoFragment.
     */
    public static AlunosNumericoFragment newInstance(String param1, String param2) {
        // Both parameters are ignored and the Bundle stays empty. A caller must itself put
        // "professorBean" and "lancamentoNotaBean" into the arguments before the fragment is
        // created.
        AlunosNumericoFragment fragment = new AlunosNumericoFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        Bundle args = getArguments();

        // Without arguments, professorBean stays null and the static lancamentoNotaBean keeps
        // whatever an earlier instance stored.
        if(args != null){
            professorBean = (ProfessorBean) args.get("professorBean");
            lancamentoNotaBean = (LancamentoNotaBean) args.get("lancamentoNotaBean");

        }

        listener = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alunos_numerico, container, false);

        TextView subtituloAluno = (TextView) view.findViewById(R.id.subTituloAluno);
        // Needs lancamentoNotaBean to be non-null at this point, either from this fragment's
        // arguments or left by an earlier instance.
        subtituloAluno.setText(lancamentoNotaBean.getDescrCompleta());

        FloatingActionButton btnSalvar = (FloatingActionButton) view.findViewById(R.id.btnSave);

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grades typed into the rows are already in each student's bimester bean.
                try {
                    // Connectivity is checked again at each tap. When offline, only the Wi-Fi
                    // alert appears and nothing is sent.
                    if (!Utils.verificaConexaoInternet(getActivity())) {
                        new ViewDialogAlert().showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                    } else {
                        HashMap<String, String> postData = new HashMap<String, String>();
                        Gson gson = new Gson();
                        // Both beans travel as JSON strings in the form fields, next to the
                        // professor code.
                        postData.put("lancamentoNotaAuxBeanJson", gson.toJson(lancamentoNotaAuxBean));
                        postData.put("lancamentoNotaBeanJson", gson.toJson(lancamentoNotaBean));
                        postData.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));

                        // Set before execute so that the reply is routed to the save branch, not
                        // parsed as a student list.
                        acaoExecutada = "gravarNota";

                        HttpRequest req = new HttpRequest(postData, listener, 1);
                        req.setContext(getActivity());
                        // The address is the configured "url.conexao" base plus the deliberate
                        // query that names the server action.
                        req.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=gravarNota");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnSalvar.setVisibility(View.VISIBLE);

        FloatingActionButton btnVoltar = (FloatingActionButton) view.findViewById(R.id.btnVoltar);

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The activity receives the current auxiliary bean before editarCadastro(2) runs,
                // so it holds the loaded data when it changes screen.
                mListener.atualizaLancamentoNotaAuxiliar(lancamentoNotaAuxBean);
                mListener.editarCadastro(2);

            }
        });

        TextView legenda = (TextView) view.findViewById(R.id.legendas);
        legenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogLegenda dialogLegenda = new DialogLegenda();
                // Request code 1234 and the target fragment link the dialog back to this instance;
                // DialogLegenda itself never reads them.
                dialogLegenda.setTargetFragment(context, 1234);
                dialogLegenda.show(getFragmentManager(), "Dialog");

            }
        });


        // The student list is fetched again each time the view is created, not only on the first
        // creation.
        try{

            if(!Utils.verificaConexaoInternet(getActivity())){

                ViewDialogAlert alert = new ViewDialogAlert();
                alert.showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());

            } else {

                HashMap<String, String> parameters = new HashMap<>();
                //  Parâmetros da chamada
                parameters.put("codClasse", String.valueOf(lancamentoNotaBean.getCodClasse()));
                parameters.put("codDisciplina", String.valueOf(lancamentoNotaBean.getCodDisciplina()));


                acaoExecutada = "getAuxiliarNota";

                HttpRequest async = new HttpRequest(parameters, listener, 1);
                async.setContext(getActivity());
                async.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=getAuxiliarNota");


            }






        }catch (Exception e){
            e.printStackTrace();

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
    public void onRemoteCallComplete(String result) {

        // A reply that arrives after the view is gone is ignored, because atualizaTela needs the
        // view to fill.
        if(getView() != null) {



            Gson gson = new Gson();

            if (acaoExecutada.equals("getAuxiliarNota")) {

                try {


                    // Any parse or display failure is swallowed: the list stays as it was and no
                    // message appears.
                    lancamentoNotaAuxBean = gson.fromJson(result, LancamentoNotaAuxBean.class);

                    this.atualizaTela(getView());

                } catch (Exception e) {

                }

            }else{

                // The save is judged only by whether the reply text contains "sucesso". Anything
                // else, including an empty body, shows the error alert.
                if(result.contains("sucesso")){

                    mListener.editarCadastro(1);

                }else {

                    ViewDialogAlert alert = new ViewDialogAlert();
                    alert.showDialog(getActivity(), "Algo deu errado ao gravar o diário de classe", EnumTypeAlert.ERRO.getId());

                }

            }

        }

    }


    private void atualizaTela(View view){

        // The adapter receives the parsed student list and the bimester code taken from the static
        // lancamentoNotaBean.
        adapter = new AlunoNumericoListView(getContext(), getActivity(), mListener, lancamentoNotaAuxBean.getListaAluno(), lancamentoNotaBean.getCodBimestre());

        ListView listaAluno = (ListView) view.findViewById(R.id.listAlunos);
        listaAluno.setAdapter(adapter);

        TextView avisoLista = (TextView) view.findViewById(R.id.avisoLista);

        // A list of size 0 shows the empty-list notice. A null list throws here instead, and the
        // exception is swallowed by the caller's catch.
        if(lancamentoNotaAuxBean.getListaAluno().size() > 0){

            avisoLista.setVisibility(View.GONE);

        } else {

            avisoLista.setVisibility(View.VISIBLE);

        }



    }



    @Override
    public void onRemoteCallFailed() {
        // A failed load and a failed save both show this same no-response alert.
        ViewDialogAlert alert = new ViewDialogAlert();
        alert.showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());

    }

    /**
     * Builds dropdown labels with "SELECIONE" at index 0, so bean i lands at position i+1. For
     * example, two beans give three entries.
     */
    private List<String> organizaListaDesconto(List<LegendaDescontoCidadaniaBean> listaBean){

        List<String> listaDesconto = new ArrayList<>();

        listaDesconto.add("SELECIONE");

        for(LegendaDescontoCidadaniaBean bean : listaBean){

            listaDesconto.add(bean.getDescrCompletaDesconto());

        }


        return listaDesconto;
    }

    /**
     * Same layout as organizaListaDesconto: "SELECIONE" first, then one description per occurrence
     * type, in list order.
     */
    private List<String> organizaListaTipoOcorrencia(List<TipoOcorrenciaBean> listaBean){

        List<String> listaOcorrencia = new ArrayList<>();

        listaOcorrencia.add("SELECIONE");

        for(TipoOcorrenciaBean bean : listaBean){

            listaOcorrencia.add(bean.getDescrOcorrencia());

        }


        return listaOcorrencia;
    }

    /**
     * Declared as a static nested class so the framework can recreate it. It only inflates the
     * numeric legend layout and sets the title.
     */
    public static class DialogLegenda extends DialogFragment {



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialoglegendanumerico, container, false);





            getDialog().setTitle("Legenda");


            return view;
        }



    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Receives the auxiliary grade bean before this fragment leaves through the back button.
         */
        void atualizaLancamentoNotaAuxiliar(LancamentoNotaAuxBean lancamentoNotaAuxBean);

        /**
         * Called with 2 from the back button and with 1 after a successful save.
         */
        void editarCadastro(int acao);

        void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);

    }
}
