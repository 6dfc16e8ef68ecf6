/*
 * Shows the tasks stored in a class diary bean and lets the user add, edit, delete or import them
 * from the professor's earlier tasks. The diary, the task being edited, the imported list and the
 * chosen import are kept in static fields. That lets the static nested dialogs read and change the
 * same objects as the fragment, then call atualizaLista or copiaInformacao on their target
 * fragment to redraw. Importing sends an HTTP request, and onRemoteCallComplete parses the JSON
 * reply into listaTarefa before opening the import dialog. The back and next buttons hand the
 * diary to the host activity, which must implement OnFragmentInteractionListener.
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
import com.example.felipe.professorapp.bean.TarefaBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.listView.ImportarTarefasListView;
import com.example.felipe.professorapp.listView.TarefasListView;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Tarefas_Interface;
import com.example.felipe.professorapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TarefasFragment extends Fragment
								implements HttpRequest.GetJSONListener, Tarefas_Interface{
    private OnFragmentInteractionListener mListener;
	private HttpRequest.GetJSONListener listener;
	private ProfessorBean professorBean;
	/**
	 * Static so that DialogTarefa and DialogImportarTarefa, being static nested classes, can reach
	 * it. It also keeps its value across instances of this fragment.
	 */
	private static DiarioClasseBean diarioClasseBean;
	/**
	 * The task DialogTarefa fills in: a fresh bean when adding, or the clicked bean when editing.
	 * It must be set before the dialog is shown, because the dialog reads it in onCreateView.
	 */
	public static TarefaBean tarefaBean;
	/**
	 * Set by the import dialog's item click just before copiaInformacao reads its text.
	 */
	private static TarefaBean tarefaSelecionado;
	private static List<TarefaBean> listaTarefa;
	/**
	 * Names the pending request so onRemoteCallComplete can tell which reply arrived. Only
	 * "getListaTarefa" is set here.
	 */
	private String acao;
	/**
	 * Holds this fragment so anonymous listeners can pass it to setTargetFragment, where this
	 * would mean the listener itself.
	 */
	private TarefasFragment context;
	private Tarefas_Interface tarefas_interface;

    /**
     * Both parameters are ignored and no arguments are attached. onCreate only finds the beans if
     * the caller sets arguments on the returned fragment.
     */
    public static TarefasFragment newInstance(String param1, String param2) {
        TarefasFragment fragment = new TarefasFragment();
        return fragment;
    }

    public TarefasFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		context = this;
		listener = this;
		tarefas_interface = this;
		// Without arguments, professorBean stays null and the static diarioClasseBean keeps
		// whatever an earlier instance left in it. onCreateView dereferences it right away.
		if (bundle != null) {
			professorBean = (ProfessorBean) bundle.get("professorBean");
			diarioClasseBean = (DiarioClasseBean) bundle.get("diarioClasseBean");
		}
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tarefas, container, false);



		ImageView imageImportar = (ImageView) rootView.findViewById(R.id.imageImportar);
		imageImportar.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					// With no connection an alert is shown instead and no request is sent.
					if (!Utils.verificaConexaoInternet(getActivity())) {
						ViewDialogAlert alert = new ViewDialogAlert();
						alert.showDialog(getActivity(), "Habilite a conexão com a Internet\n (WiFi/3G)",
								EnumTypeAlert.WIFI.getId());
					} else {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("codProfessor", String.valueOf(professorBean.getCodUsuario()));
						// Set before execute so the reply is routed to the import branch of
						// onRemoteCallComplete.
						acao = "getListaTarefa";
						HttpRequest httpRequest = new HttpRequest(params, listener, 1);
						httpRequest.setContext(getActivity());
						httpRequest.execute(Utils.getProperty("url.conexao", getActivity().getApplicationContext()) + "/professorApp.do?deliberate=getListaTarefa");
					}
				}catch (Exception ex){
					ex.printStackTrace();
				}
			}
		});

		FloatingActionButton btnVoltar = (FloatingActionButton) rootView.findViewById(R.id.btnVoltar);
		btnVoltar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Both buttons first push the possibly changed diary to the host, then pass 4 or 6
				// to editarCadastro to switch screens.
				mListener.atualizaDiarioClasse(diarioClasseBean);
				mListener.editarCadastro(4);
			}
		});

		FloatingActionButton btnProximo = (FloatingActionButton) rootView.findViewById(R.id.btnProximo);
		btnProximo.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				mListener.atualizaDiarioClasse(diarioClasseBean);
				mListener.editarCadastro(6);
			}
		});

		FloatingActionButton btnAddTarefa = (FloatingActionButton) rootView.findViewById(R.id.btnAddTarefa);
		btnAddTarefa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh bean makes DialogTarefa open with empty fields, unlike onEditClick,
				// which passes an existing task.
				tarefaBean = new TarefaBean();
				DialogTarefa dialogTarefa = new DialogTarefa();
				dialogTarefa.setTargetFragment(context, 1234);
				dialogTarefa.show(getFragmentManager(), "Dialog");
			}
		});

		TextView avisoLista = (TextView) rootView.findViewById(R.id.avisoLista);
		if (diarioClasseBean.getListaTarefa() != null && diarioClasseBean.getListaTarefa().size() > 0){
			// Editing is allowed for a diary with no code yet, or when podeEditar is exactly "S".
			// The adapter gets this flag for its row actions.
			boolean permitirEdicao = false;
			if (NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
				|| (!StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) && diarioClasseBean.getPodeEditar().equals("S"))){
				permitirEdicao = true;
			}
			TarefasListView adapter = new TarefasListView(this.getContext(), this.getActivity(),
					tarefas_interface, diarioClasseBean.getListaTarefa(), permitirEdicao);
			ListView listConteudo = (ListView) rootView.findViewById(R.id.listTarefa);
			listConteudo.setAdapter(adapter);

			avisoLista.setVisibility(View.GONE);

			// The whole condition reduces to: the diary has a code and podeEditar is not "S". For
			// example, codDiario 7 with podeEditar "N" hides both add and import.
			if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
					&& (NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
					|| !"S".equals(diarioClasseBean.getPodeEditar()))){
				btnAddTarefa.setVisibility(View.GONE);
				imageImportar.setVisibility(View.GONE);
			}else{
				// Exactly five tasks hides both ways of adding one. Four shows them, and a later
				// add makes it five.
				if (diarioClasseBean.getListaTarefa().size() == 5){
					btnAddTarefa.setVisibility(View.GONE);
					imageImportar.setVisibility(View.GONE);
				}else{
					btnAddTarefa.setVisibility(View.VISIBLE);
					imageImportar.setVisibility(View.VISIBLE);
				}
			}
		}else {
			avisoLista.setVisibility(View.VISIBLE);
		}

		// This check also covers the empty-list branch above, which leaves button visibility
		// untouched.
		if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())) {
			if ("N".equals(diarioClasseBean.getPodeEditar())) {
				imageImportar.setVisibility(View.GONE);
				btnAddTarefa.setVisibility(View.GONE);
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
	 * Redraws from diarioClasseBean after any change to its list. It repeats the visibility rules
	 * of onCreateView and also toggles the ListView itself, since the list can empty out after a
	 * delete. It needs the fragment's view to exist.
	 */
	public void atualizaLista(){
		FloatingActionButton btnAddTarefa = (FloatingActionButton) getView().findViewById(R.id.btnAddTarefa);
		TextView avisoLista = (TextView) getView().findViewById(R.id.avisoLista);
		ListView listConteudo = (ListView) getView().findViewById(R.id.listTarefa);
		ImageView imageImportar = (ImageView) getView().findViewById(R.id.imageImportar);
		if (diarioClasseBean.getListaTarefa() != null && diarioClasseBean.getListaTarefa().size() > 0){
			boolean permitirEdicao = false;
			if (NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
					|| (!StringUtil.isEmpty(diarioClasseBean.getPodeEditar()) && diarioClasseBean.getPodeEditar().equals("S"))){
				permitirEdicao = true;
			}
			TarefasListView adapter = new TarefasListView(this.getContext(), this.getActivity(),
					tarefas_interface, diarioClasseBean.getListaTarefa(), permitirEdicao);
			listConteudo.setVisibility(View.VISIBLE);
			listConteudo.setAdapter(adapter);
			avisoLista.setVisibility(View.GONE);
			if (!NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
					&& (NumberUtil.isEmpty(diarioClasseBean.getCodDiario())
					|| !"S".equals(diarioClasseBean.getPodeEditar()))){
				btnAddTarefa.setVisibility(View.GONE);
				imageImportar.setVisibility(View.GONE);
			}else{
				if (diarioClasseBean.getListaTarefa().size() == 5){
					btnAddTarefa.setVisibility(View.GONE);
					imageImportar.setVisibility(View.GONE);
				}else{
					btnAddTarefa.setVisibility(View.VISIBLE);
					imageImportar.setVisibility(View.VISIBLE);
				}
			}
		}else {
			listConteudo.setVisibility(View.GONE);
			avisoLista.setVisibility(View.VISIBLE);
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

    public interface OnFragmentInteractionListener {
		public void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean);
        public void onFragmentInteraction(Uri uri);
		public void editarCadastro(int opcao);
    }

	@Override
	public void onRemoteCallComplete(String jsonFromNet) {
		// A reply arriving after the view is gone is dropped.
		if (getView() != null) {
			Gson gson = new Gson();
			if (acao.equals("getListaTarefa")) {
				try {
					// A reply that fails to parse, or a dialog that fails to show, is swallowed
					// here, so the user sees nothing happen.
					listaTarefa = gson.fromJson(jsonFromNet, new TypeToken<List<TarefaBean>>() {
					}.getType());
					DialogImportarTarefa dialogImportarTarefa = new DialogImportarTarefa();
					dialogImportarTarefa.setTargetFragment(context, 131224);
					dialogImportarTarefa.show(getFragmentManager(), "dialogImportarTarefa");
				} catch (Exception ex) {
				}
			}
		}
	}

	@Override
	public void onRemoteCallFailed() {
		// Called when the request gets no answer. It shows an error alert and leaves the list
		// unchanged.
		ViewDialogAlert alert = new ViewDialogAlert();
		alert.showDialog(getActivity(), "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
	}

	@Override
	public void onEditClick(Object object) {
		try{
			// The edited bean becomes the shared tarefaBean. DialogTarefa then replaces the entry
			// with the same index rather than adding one.
			tarefaBean = (TarefaBean) object;
			DialogTarefa dialogTarefa = new DialogTarefa();
			dialogTarefa.setTargetFragment(context, 1234);
			dialogTarefa.show(getFragmentManager(), "Dialog");
		}catch (Exception ex){}
	}

	@Override
	public void onDeleteClick(Object object) {
		try {
			final TarefaBean tarefaBeanExcluir = (TarefaBean) object;

			new AlertDialog.Builder(getActivity())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Professor App")
					.setMessage("Realmente deseja EXCLUIR a Tarefa?")
					.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// Worked example: indexes 1, 2, 3, deleting 2, leaves the former 1
								// and 3 renumbered to 1 and 2. The new list replaces the diary's
								// list before the redraw.
								List<TarefaBean> list = new ArrayList<TarefaBean>();
								for (TarefaBean bean : diarioClasseBean.getListaTarefa()) {
									// Tasks are matched by index, not identity. The remaining
									// tasks are numbered again 1..n, so a task added later with
									// index size + 1 does not share an index with one of them.
									if (bean.getIndex() != tarefaBeanExcluir.getIndex()) {
										list.add(bean);
										bean.setIndex(list.size());
									}
								}
								diarioClasseBean.setListaTarefa(list);
								atualizaLista();
							} catch (Exception ex) {

							}
						}
					})
					.setNegativeButton("Não", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
		}catch (Exception ex){}
	}

	/**
	 * Builds a new task from the imported one, taking only its text and setting the due date to
	 * tomorrow (today from Utils plus one day). It then stores the task in the diary list with the
	 * same replace-or-append rule as DialogTarefa and redraws.
	 */
	public void copiaInformacao(){
		if (getView() != null) {
			tarefaBean = new TarefaBean();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(Utils.getToday());
			calendar.add(Calendar.DATE, 1);
			tarefaBean.setDtTarefa(new Timestamp(calendar.getTimeInMillis()));
			tarefaBean.setTarefa(tarefaSelecionado.getTarefa());
			if (diarioClasseBean.getListaTarefa() == null) {
				diarioClasseBean.setListaTarefa(new ArrayList<TarefaBean>());
			}
			// A nonzero index replaces the entry with that index and moves the task to the end.
			// Index 0 appends it with index size + 1, so with three tasks it gets 4.
			if (tarefaBean.getIndex() != 0) {
				List<TarefaBean> list = new ArrayList<TarefaBean>();
				for (TarefaBean bean : diarioClasseBean.getListaTarefa()) {
					if (bean.getIndex() != tarefaBean.getIndex()) {
						list.add(bean);
					}
				}
				list.add(tarefaBean);
				diarioClasseBean.setListaTarefa(list);
			} else {
				tarefaBean.setIndex(diarioClasseBean.getListaTarefa().size() + 1);
				diarioClasseBean.getListaTarefa().add(tarefaBean);
			}
			atualizaLista();
		}
	}

	/**
	 * Edits the shared tarefaBean. On confirm it writes the fields into the bean, updates the
	 * diary list and asks the target fragment to redraw, so it must be shown with
	 * setTargetFragment pointing to a TarefasFragment.
	 */
	public static class DialogTarefa extends DialogFragment {

		private EditText txtDtTarefa = null;
		private EditText txtTarefa = null;

		public DialogTarefa() {}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.dialogtarefa, container, false);
			getDialog().setTitle("Tarefa");
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

			txtDtTarefa = (EditText) rootView.findViewById(R.id.txtDtTarefa);
			txtTarefa = (EditText) rootView.findViewById(R.id.txtTarefa);

			if (tarefaBean.getDtTarefa() != null){
				txtDtTarefa.setText(Utils.getDataFormatada(tarefaBean.getDtTarefa()));
			}
			if (!StringUtil.isEmpty(tarefaBean.getTarefa())){
				txtTarefa.setText(tarefaBean.getTarefa());
			}

			// The picker opens at today's date, or at the last date picked in this dialog, not at
			// the stored task date.
			final Calendar myCalendar = Calendar.getInstance();
			final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
									  int dayOfMonth) {
					myCalendar.set(Calendar.YEAR, year);
					myCalendar.set(Calendar.MONTH, monthOfYear);
					myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					updateLabel();
				}

				private void updateLabel() {
					String myFormat = "dd/MM/yyyy";
					// The field gets dd/MM/yyyy text, which the confirm button later turns back
					// into a date through Utils.setStringToDate.
					SimpleDateFormat sdf = new SimpleDateFormat(myFormat, new Locale("pt", "BR"));
					txtDtTarefa.setText(sdf.format(myCalendar.getTime()));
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
					// The date is checked before the text, so only the first missing field is
					// reported and the dialog stays open.
					if (StringUtil.isEmpty(txtDtTarefa.getText().toString())){
						ViewDialogAlert alert = new ViewDialogAlert();
						alert.showDialog(getActivity(), "Informe a data de entrega da Tarefa", EnumTypeAlert.ALERTA.getId());
					}else if (StringUtil.isEmpty(txtTarefa.getText().toString())){
						ViewDialogAlert alert = new ViewDialogAlert();
						alert.showDialog(getActivity(), "Informe o conteúdo da Tarefa", EnumTypeAlert.ALERTA.getId());
					}else{
						tarefaBean.setDtTarefa(Utils.setStringToDate(txtDtTarefa.getText().toString()));
						tarefaBean.setTarefa(txtTarefa.getText().toString());
						if (diarioClasseBean.getListaTarefa() == null){
							diarioClasseBean.setListaTarefa(new ArrayList<TarefaBean>());
						}
						// Worked example: with indexes 1, 2, 3, editing 2 drops the old entry and
						// appends the bean, giving the order 1, 3, 2. Adding to three tasks with
						// index 0 appends with index 4.
						if (tarefaBean.getIndex() != 0){
							List<TarefaBean> list = new ArrayList<TarefaBean>();
							for(TarefaBean bean : diarioClasseBean.getListaTarefa()){
								if (bean.getIndex() != tarefaBean.getIndex()){
									list.add(bean);
								}
							}
							list.add(tarefaBean);
							diarioClasseBean.setListaTarefa(list);
						}else {
							tarefaBean.setIndex(diarioClasseBean.getListaTarefa().size() + 1);
							diarioClasseBean.getListaTarefa().add(tarefaBean);
						}
						((TarefasFragment) getTargetFragment()).atualizaLista();
						DialogTarefa.this.dismiss();
					}
				}
			});


			return rootView;
		}
	}

	/**
	 * Lists the tasks fetched from the server. A click records the choice in tarefaSelecionado and
	 * has the target fragment copy it into the diary. It must be shown with setTargetFragment
	 * pointing to a TarefasFragment.
	 */
	public static class DialogImportarTarefa extends DialogFragment {

		public DialogImportarTarefa() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.dialogimportartarefa, container, false);
			getDialog().setTitle("Importar Tarefa");
			getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

			ListView listConteudo = (ListView) rootView.findViewById(R.id.listConteudo);
			TextView avisoLista = (TextView) rootView.findViewById(R.id.avisoLista);

			ImageView imgFechar = (ImageView) rootView.findViewById(R.id.imgFechar);
			imgFechar.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
						DialogImportarTarefa.this.dismiss();
				}
			});

			// An empty answer, or a dialog restored after the app's process was recreated, leaves
			// no list; it is shown as an empty one.
			if (listaTarefa == null) {
				listaTarefa = new ArrayList<TarefaBean>();
			}
			ImportarTarefasListView adapter = new ImportarTarefasListView(this.getContext(), this.getActivity(),
					listaTarefa);
			listConteudo.setAdapter(adapter);
			listConteudo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes listaTarefa directly, since the adapter was built on
					// that same list.
					tarefaSelecionado = listaTarefa.get(position);
					((TarefasFragment) getTargetFragment()).copiaInformacao();
					DialogImportarTarefa.this.dismiss();
				}
			});

			// An empty list hides the ListView and shows the notice text instead.
			if (listaTarefa.size() > 0){
				listConteudo.setVisibility(View.VISIBLE);
				avisoLista.setVisibility(View.GONE);
			}else{
				listConteudo.setVisibility(View.GONE);
				avisoLista.setVisibility(View.VISIBLE);
			}

			return rootView;
		}
	}

}
