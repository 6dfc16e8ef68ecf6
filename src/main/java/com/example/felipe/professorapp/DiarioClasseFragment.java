/*
 * Lists a professor's class diaries fetched from the server and hands either a picked diary or a
 * new empty one to the host activity for editing. onCreate reads the professor from the arguments.
 * onCreateView wires the add button and, when there is a professor and the device is online,
 * starts a request whose JSON reply arrives in onRemoteCallComplete. That callback parses the
 * reply into listaDiarioClasse, fills the list view and shows or hides the empty notice. Adding
 * and clicking an item both push a diary to the host, clear the auxiliary bean and call
 * editarCadastro(3).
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.DiarioClasseAuxBean;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.DiarioListView;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class DiarioClasseFragment extends Fragment implements HttpRequest.GetJSONListener{

    private String acao;
    private OnFragmentInteractionListener mListener;
    private DiarioClasseFragment context;
    private ProfessorBean professorBean;
    /**
     * Set to this in onCreate and given to every HttpRequest, so replies come back through
     * onRemoteCallComplete or onRemoteCallFailed.
     */
    private HttpRequest.GetJSONListener listener;
    /**
     * The list the adapter shows; the item click indexes it by the same position, so the two must
     * stay the same list.
     */
    private List<DiarioClasseBean> listaDiarioClasse;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void editarCadastro(int opcao);
        void atualizaDiarioClasse(DiarioClasseBean diarioClasse);
        void atualizaDiarioClasseAuxiliar(DiarioClasseAuxBean auxiliar);
    }

    public DiarioClasseFragment() {

    }

    /**
     * Both parameters are ignored; without arguments carrying "professorBean" the fragment shows
     * only the add button and fetches nothing.
     */
    public static DiarioClasseFragment newInstance(String param1, String param2) {
        return new DiarioClasseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Bundle bundle = getArguments();
        if(bundle != null){
            // The key must match the one the caller puts in the Bundle, or professorBean stays
            // null.
            professorBean = (ProfessorBean) bundle.get("professorBean");
        }

        listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_diario, container, false);

        FloatingActionButton btnAddDiario = (FloatingActionButton) view.findViewById(R.id.btnAddDiario);

        btnAddDiario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new diary carries only the user code, when there is a professor; the auxiliary
                // bean is cleared so the form starts without previous combo lists.
                DiarioClasseBean diarioClasseBean = new DiarioClasseBean();
                if (professorBean != null) {
                    diarioClasseBean.setCodUsuario(professorBean.getCodUsuario());
                }
                mListener.atualizaDiarioClasse(diarioClasseBean);
                mListener.atualizaDiarioClasseAuxiliar(null);
                mListener.editarCadastro(3);
            }
        });

        // With no professor no request is made and the list stays empty; only the add button
        // works.
        if(professorBean != null){

            try{
                if(Utils.verificaConexaoInternet(getActivity())){
                    HashMap<String, String> gets = new HashMap<String, String>();
                    gets.put("codProfessor", String.valueOf(professorBean.getCodProfessor()));
                    HttpRequest asyncTask = new HttpRequest(gets, listener, 1);

                    asyncTask.setContext(getActivity());
                    // The server address comes from the "url.conexao" property, with the path
                    // appended; codProfessor travels as the only parameter.
                    asyncTask.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext())+"/professorApp.do?deliberate=getListaDiarioClasse");
                }else{
                    new ViewDialogAlert().showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());
                }
            }catch (Exception e){
                e.printStackTrace();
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
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that does not implement the interface fails as soon as the fragment is
            // attached, not later at the first click.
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
         // The reply can arrive after the view is gone; it is then dropped, because the list and
         // notice views cannot be found.
         if(getView() != null) {
            Gson gson = new Gson();
            try{
                Type listType = new TypeToken<List<DiarioClasseBean>>() {}.getType();
                listaDiarioClasse = gson.fromJson(jsonFromNet, listType);

                // The adapter also gets mListener, so rows can talk to the host directly.
                DiarioListView diarioAdapter = new DiarioListView(getContext(), getActivity(), mListener, listaDiarioClasse);
                ListView listView = (ListView) getView().findViewById(R.id.listDiario);
                listView.setAdapter(diarioAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DiarioClasseBean diario = listaDiarioClasse.get(position);
                        mListener.atualizaDiarioClasse(diario);
                        mListener.atualizaDiarioClasseAuxiliar(null);
                        mListener.editarCadastro(3);
                    }
                });

                TextView avisoLista = (TextView) getView().findViewById(R.id.avisoLista);
                // An empty JSON array shows the "no diaries" notice. Any parse or view error is
                // swallowed by the catch below, leaving the screen as it was.
                if(listaDiarioClasse.size() > 0){
                    avisoLista.setVisibility(View.GONE);
                }else{
                    avisoLista.setVisibility(View.VISIBLE);
                }

            }catch (Exception e){

            }
        }
    }

    @Override
    public void onRemoteCallFailed() {
        // Only a dialog is shown; nothing is retried and the list keeps its previous contents.
        new ViewDialogAlert().showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }
}
