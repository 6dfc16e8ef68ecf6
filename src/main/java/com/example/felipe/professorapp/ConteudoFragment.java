/*
 * Edits the lesson date and content of one class diary record held in diarioClasseBean. Editing is
 * allowed when the record has no codDiario, or when podeEditar is "S"; otherwise the fields are
 * locked. The import icon fetches the professor's earlier diary contents. onRemoteCallComplete
 * stores that list in the static listaConteudo and opens DialogConteudo. Tapping an item stores it
 * in the static conteudoSelecionado and calls copiaInformacao on the target fragment, which copies
 * the text into the content field. Back writes the fields into the bean and calls
 * editarCadastro(3). Next validates the fields first and then calls editarCadastro(5).
 */
package com.example.felipe.professorapp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.ConteudoListView;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ConteudoFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ConteudoFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ConteudoFragment extends Fragment implements HttpRequest.GetJSONListener {

    private OnFragmentInteractionListener mListener;
    private String acao;
    private HttpRequest.GetJSONListener listener;
    /**
     * Keeps this fragment so onRemoteCallComplete can pass it to the dialog as the target
     * fragment.
     */
    private ConteudoFragment context;
    private ProfessorBean professorBean;
    /**
     * Static so that the static nested DialogConteudo can read the fetched list without a
     * reference to this fragment. It is shared across all instances.
     */
    private static List<DiarioClasseBean> listaConteudo;
    /**
     * Written by the dialog's item tap and read by copiaInformacao; it is static for the same
     * reason as listaConteudo.
     */
    private static DiarioClasseBean conteudoSelecionado;
    /**
     * Starts at the current time and keeps the last picked date, which the picker then opens on.
     * It is not set from the text already in txtDtAula.
     */
    private Calendar myCalendar;
    private DiarioClasseBean diarioClasseBean;



    public ConteudoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ConteudoFragment.
     */
    public static ConteudoFragment newInstance(String param1, String param2) {
        // No arguments are set here. The caller must supply "diarioClasseBean" through
        // setArguments, because onCreateView dereferences it unconditionally.
        return new ConteudoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        context = this;
        listener = this;


        if(args != null){

            professorBean = (ProfessorBean) args.get("professorBean");
            diarioClasseBean = (DiarioClasseBean) args.get("diarioClasseBean");

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conteudo, container, false);

        final EditText txtDtAula = (EditText) view.findViewById(R.id.txtDtAula);
        final EditText txtConteudo = (EditText) view.findViewById(R.id.txtConteudoDiario);

        ImageView imageImportar = (ImageView) view.findViewById(R.id.imageImportar);

        imageImportar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                try{

                    if(!Utils.verificaConexaoInternet(getActivity())){

                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)", EnumTypeAlert.WIFI.getId());

                    }else {

                        HashMap<String, String> parameters = new HashMap<>();
                        //  Parâmetros da chamada
                        parameters.put("codProfessor", String.valueOf(professorBean.getCodUsuario()));

                        // No request name is recorded in this fragment, so every successful reply
                        // is parsed as the content list.
                        HttpRequest async = new HttpRequest(parameters, listener, 1);
                        async.setContext(getActivity());
                        async.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=getListaConteudoDiario");

                    }

                }catch(Exception e){
                    e.printStackTrace();

                }



            }
        });

        myCalendar = Calendar.getInstance();


        // create an OnDateSetListener
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear arrives 0-based from DatePicker, which matches Calendar.MONTH, so no
                // adjustment is needed.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        // The same as "codDiario empty OR podeEditar equals S": a new record is always editable,
        // and an existing one only with "S"; a missing podeEditar counts as not "S".
        if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "S".equals(diarioClasseBean.getPodeEditar()))){

            // Only an editable record gets the import icon and the date picker. A locked record
            // hides the icon and disables the date field.
            imageImportar.setVisibility(View.VISIBLE);

            txtDtAula.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new DatePickerDialog(getActivity(), dateSetListener, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                }
            });

        } else {

            imageImportar.setVisibility(View.GONE);
            txtDtAula.setEnabled(false);

        }

        // A stored date string is shown as it is; when there is none, today's date formatted by
        // Utils is shown instead.
        if(!StringUtil.isEmpty(diarioClasseBean.getStrDtAula())){

            txtDtAula.setText(diarioClasseBean.getStrDtAula());

        } else {

            txtDtAula.setText(Utils.getDataFormatada(Utils.getToday()));

        }

        if(!StringUtil.isEmpty(diarioClasseBean.getConteudo())){

            txtConteudo.setText(diarioClasseBean.getConteudo());

        }

        // The same editability test decides whether the content field accepts input.
        if(NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && "S".equals(diarioClasseBean.getPodeEditar()))){

            txtConteudo.setEnabled(true);

        } else {

            txtConteudo.setEnabled(false);

        }

        FloatingActionButton btnVoltar = (FloatingActionButton) view.findViewById(R.id.btnVoltar);

        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back keeps the typed date only if Utils.dataValida accepts it. The content is
                // written back in every case, even for a locked record.
                if(Utils.dataValida(txtDtAula.getText().toString())){

                    diarioClasseBean.setStrDtAula(txtDtAula.getText().toString());

                }

                diarioClasseBean.setConteudo(txtConteudo.getText().toString());

                mListener.atualizaDiarioClasse(diarioClasseBean);

                mListener.editarCadastro(3);


            }
        });



        FloatingActionButton btnProximo = (FloatingActionButton) view.findViewById(R.id.btnProximo);

        btnProximo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {





                // This reduces to "codDiario present and podeEditar not S". In that case a locked
                // record goes straight to editarCadastro(5), with no validation and without
                // writing the fields.
                if(!NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) && (NumberUtil.isEmpty(diarioClasseBean.getCodDiario()) || !"S".equals(diarioClasseBean.getPodeEditar()))){

                    mListener.editarCadastro(5);

                } else {

                    if(Utils.dataValida(txtDtAula.getText().toString())){

                        // After dataValida, the text must also be at least 10 characters long, the
                        // length of a full dd/MM/yyyy value. An 8-character short form therefore
                        // gets the invalid-date alert.
                        if(StringUtil.isEmpty(txtDtAula.getText().toString()) || txtDtAula.getText().toString().length() >= 10) {

                            if (StringUtil.isEmpty(txtConteudo.getText().toString())) {

                                ViewDialogAlert alert = new ViewDialogAlert();
                                alert.showDialog(getActivity(), "Informe o conteúdo da aula", EnumTypeAlert.ALERTA.getId());

                            } else {

                                // The day gap between the typed date and today, as
                                // Utils.getDaysInterval computes it. A gap of 3 passes and a gap
                                // of 4 is rejected.
                                long idade = Utils.getDaysInterval(Utils.setStringToDate(txtDtAula.getText().toString()), Utils.getToday());

                                if (idade > 3) {

                                    ViewDialogAlert alert = new ViewDialogAlert();
                                    alert.showDialog(getActivity(), "A data da aula não pode ser superior a 3 dias em relação a data de hoje", EnumTypeAlert.ALERTA.getId());

                                } else {

                                    diarioClasseBean.setStrDtAula(txtDtAula.getText().toString());

                                    diarioClasseBean.setConteudo(txtConteudo.getText().toString());

                                    mListener.atualizaDiarioClasse(diarioClasseBean);

                                    // The keyboard is hidden while the view still exists, because
                                    // hideKeyboardFrom reads the view's window token.
                                    hideKeyboardFrom(getActivity());

                                    mListener.editarCadastro(5);

                                }

                            }

                        }else{

                            ViewDialogAlert alert = new ViewDialogAlert();
                            alert.showDialog(getActivity(), "Data inválida, preencha novamente", EnumTypeAlert.ALERTA.getId());


                        }

                   }else{

                        ViewDialogAlert alert = new ViewDialogAlert();
                        alert.showDialog(getActivity(), "Data inválida, preencha novamente", EnumTypeAlert.ALERTA.getId());


                    }

                }
            }
        });

        return view;
    }

    public void hideKeyboardFrom(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView must be non-null here, since its window token identifies the window whose
        // keyboard is closed.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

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


        // A reply that arrives after the view is gone is ignored. A parse error is swallowed, and
        // no dialog opens.
        if(getView() != null) {

        Gson gson = new Gson();

                try {

                    Type listType = new TypeToken<List<DiarioClasseBean>>() {
                    }.getType();

                    // Stored before the dialog is created, because DialogConteudo reads it in
                    // onCreateView.
                    listaConteudo = gson.fromJson(result, listType);




                            DialogConteudo conteudo = new DialogConteudo();
                            // Setting the target fragment gives the dialog a path back to this
                            // instance so it can call copiaInformacao.
                            conteudo.setTargetFragment(context, 131224);
                            conteudo.show(getFragmentManager(), "dialogConteudo");

                } catch (Exception e) {

                }


        }

    }

    @Override
    public void onRemoteCallFailed() {

        ViewDialogAlert alert = new ViewDialogAlert();
        alert.showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());

    }

    public static class DialogConteudo extends DialogFragment {



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialogconteudo, container, false);


            getDialog().setTitle("Conteúdo Diário");
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

            ListView listConteudo = (ListView) view.findViewById(R.id.listConteudo);
            TextView avisoLista = (TextView) view.findViewById(R.id.avisoLista);
            ImageView imgFechar = (ImageView) view.findViewById(R.id.imgFechar);

            imgFechar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();

                }
            });

            // An empty answer, or a dialog restored after the app's process was recreated, leaves
            // no list; it is shown as an empty one.
            if (listaConteudo == null) {
                listaConteudo = new ArrayList<DiarioClasseBean>();
            }
            ConteudoListView adapter = new ConteudoListView(getContext(), getActivity(), listaConteudo);
            listConteudo.setAdapter(adapter);

            listConteudo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Position indexes listaConteudo directly, because the adapter was built from
                    // that same list.
                    conteudoSelecionado = listaConteudo.get(position);
                    // The target must be a ConteudoFragment, as set in onRemoteCallComplete, or
                    // the cast fails.
                    ConteudoFragment fragment = (ConteudoFragment) getTargetFragment();
                    fragment.copiaInformacao();

                    dismiss();



                }
            });

            // An empty list hides the list view and shows the notice.
            if(listaConteudo.size() > 0){

                listConteudo.setVisibility(View.VISIBLE);
                avisoLista.setVisibility(View.GONE);

            } else {

                listConteudo.setVisibility(View.GONE);
                avisoLista.setVisibility(View.VISIBLE);

            }





            return view;
        }



    }

    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        // Writes the picked date as dd/MM/yyyy with the pt-BR locale, the same form the next
        // button checks for length and validity.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("pt", "BR"));

        // Runs from the date picker callback and assumes the fragment's view still exists.
        EditText edittext = (EditText) getView().findViewById(R.id.txtDtAula);
        edittext.setText(sdf.format(myCalendar.getTime()));
    }

    public void copiaInformacao(){

        // Only the content text is copied; the date field and diarioClasseBean are left unchanged
        // until back or next is pressed.
        if(getView() != null) {

            EditText txtConteudoDiario = (EditText) getView().findViewById(R.id.txtConteudoDiario);

            txtConteudoDiario.setText(conteudoSelecionado.getConteudo());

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
         * Called with 3 from the back button and with 5 from the next button.
         */
        void editarCadastro(int acao);

        /**
         * Receives the bean after the typed date and content have been written into it.
         */
        void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);

    }
}
