/*
 * Backs a ListView of editable grade rows, one per NotaAlunoBean, for the single bimester that
 * codBimestre selects. Each row shows the name, a Picasso-loaded photo, editable exam, average,
 * recovery and absence fields, the final average and the diary absence count. The holder built for
 * each inflated view carries formatting watchers plus one shared watcher. The shared watcher
 * copies the field values back into the NotaBimestreBean bound to the row, so edits land in the
 * beans of the caller's list. getView unbinds the bean, fills the fields from the selected
 * bimester, rebinds it, and then works out the final average and whether recovery can be typed.
 */
package com.example.felipe.professorapp.listView;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.felipe.professorapp.AlunosNumericoFragment;
import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.NotaAlunoBean;
import com.example.felipe.professorapp.bean.NotaBimestreBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.MoneyTextWatcher;
import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

public class AlunoNumericoListView extends BaseAdapter implements HttpRequest.GetJSONListener {

    private LayoutInflater mInflater;
    /**
     * The caller's list itself; edits typed into rows change the bimester beans held in it.
     */
    private List<NotaAlunoBean> itens;
    private Activity activity;
    private AlunosNumericoFragment.OnFragmentInteractionListener mListener;
    private HttpRequest.GetJSONListener listener;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Values 1 to 5 pick that bimester's bean in getView; any other code leaves a fresh
     * NotaBimestreBean on the row.
     */
    private Long codBimestre;


    public AlunoNumericoListView(Context context, Activity activity, AlunosNumericoFragment.OnFragmentInteractionListener mListener, List<NotaAlunoBean> itens, Long codBimestre) {
        this.itens = itens;
        this.listener = this;
        this.activity = activity;
        this.mListener = mListener;
        this.codBimestre = codBimestre;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public NotaAlunoBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so it follows the slot, not the student.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemSuporte item;

        //Pega o item de acordo com a posição.
        NotaAlunoBean aluno = itens.get(position);

        //infla o layout para podermos pegar/setar os valores.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.alunos_numerico_listview, null);

            //cria um item de suporte para não precisar sempre inflarmos as informações.
            item = new ItemSuporte();

            item.txtNomeAluno = (TextView) convertView.findViewById(R.id.txtNomeAluno);
            item.imgPerfil = (ImageView) convertView.findViewById(R.id.imagePerfil);
            item.txtMedia = (EditText) convertView.findViewById(R.id.txtMedia);
            item.txtNotaProva = (EditText) convertView.findViewById(R.id.txtNotaProva);
            item.txtRecuperacao = (EditText) convertView.findViewById(R.id.txtRecuperacao);
            item.mediaFinal = (TextView) convertView.findViewById(R.id.mediaFinal);
            item.faltaDiario = (TextView) convertView.findViewById(R.id.faltaDiario);
            item.txtFalta = (EditText) convertView.findViewById(R.id.txtFalta);

            // All three formatting watchers get the same pt-BR locale; only the average watcher
            // also receives mediaFinal.
            Locale local = new Locale("pt","BR");
            item.txtMedia.addTextChangedListener(new MoneyTextWatcher(item.txtMedia, item.mediaFinal, local));
            item.txtNotaProva.addTextChangedListener(new MoneyTextWatcher(item.txtNotaProva, local));
            item.txtRecuperacao.addTextChangedListener(new MoneyTextWatcher(item.txtRecuperacao, local));
            // What is typed goes into the shown student's bimester through the bean's own setters.
            final ItemSuporte linha = item;
            // One instance serves all four fields. On any change it rewrites all four values from
            // the row's current texts, not just the edited one.
            TextWatcher grava = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The bean is null while getView fills the fields, so the setText calls there
                    // are not written into the bean of the student the recycled row showed before.
                    if (linha.bimestre != null) {
                        String falta = linha.txtFalta.getText().toString();
                        linha.bimestre.setProvaAluno(NumberUtil.setStringToNota(linha.txtNotaProva.getText().toString()));
                        linha.bimestre.setStrMediaAluno(linha.txtMedia.getText().toString());
                        linha.bimestre.setStrRecuperacaoAluno(linha.txtRecuperacao.getText().toString());
                        // Empty absence text stores null instead of zero.
                        linha.bimestre.setFaltaAluno(StringUtil.isEmpty(falta) ? null : Long.valueOf(falta));
                    }
                }
            };
            // Added after the formatting watchers, so on the three grade fields it is called after
            // them on each change.
            for (EditText campo : new EditText[]{item.txtNotaProva, item.txtMedia, item.txtRecuperacao, item.txtFalta}) {
                campo.addTextChangedListener(grava);
            }

            convertView.setTag(item);
        } else {
            item = (ItemSuporte) convertView.getTag();
        }

        //atualiza o valor dos objetos
        item.txtNomeAluno.setText(aluno.getNomeAluno());

        NotaBimestreBean bimestre = new NotaBimestreBean();
        // 1l is a long literal, so it boxes to Long and can equal codBimestre. With code 3, for
        // example, getBimestre3Bean is used.
        if (codBimestre.equals(1l)){
            bimestre = aluno.getBimestre1Bean();
        } else if (codBimestre.equals(2l)){
            bimestre = aluno.getBimestre2Bean();
        } else if (codBimestre.equals(3l)){
            bimestre = aluno.getBimestre3Bean();
        } else if (codBimestre.equals(4l)){
            bimestre = aluno.getBimestre4Bean();
        } else if (codBimestre.equals(5l)){
            bimestre = aluno.getBimestre5Bean();
        }

        // If the selected term getter returns null, this line throws. The watchers above also fire
        // on these setText calls, so the row is tied to this student's bimester only afterwards.
        item.bimestre = null;
        item.txtNotaProva.setText(bimestre.getStrProvaAluno());
        item.txtMedia.setText(bimestre.getStrMediaAluno());
        item.txtRecuperacao.setText(bimestre.getStrRecuperacaoAluno());
        item.txtFalta.setText(bimestre.getStrFaltaAluno());
        item.faltaDiario.setText(bimestre.getStrFaltaAlunoDiarioClasse());
        item.bimestre = bimestre;


        // An average of 6 or more, or one NumberUtil.isEmpty accepts, is shown unchanged. Below 6
        // the recovery grade is averaged in; for example, a 5.0 average with a 7.0 recovery shows
        // (5.0 + 7.0) / 2 = 6.0.
        if (NumberUtil.isEmpty(bimestre.getMediaAluno()) || bimestre.getMediaAluno() >= 6){
            item.mediaFinal.setText(bimestre.getStrMediaAluno());
            // Enabled is set in both branches because recycled rows keep the previous student's
            // state. The recovery grade counts only below 6.0, so only then can it be typed.
            item.txtRecuperacao.setEnabled(false);
        }else {
            double media = (bimestre.getMediaAluno() + NumberUtil.valueOrZero(bimestre.getRecuperacaoAluno())) / 2;
            item.mediaFinal.setText(NumberUtil.getNotaFormatada(media));
            item.txtRecuperacao.setEnabled(true);
        }


        try {
            // For RM 1234 the URL ends in "/fotos-alunos-img?1234.jpg". Any exception is printed,
            // and the row is still returned.
            String url = Utils.getProperty("url.conexao", activity) + "/fotos-alunos-img?" + aluno.getRmAluno() + ".jpg";
            Picasso.with(activity).load(url).into(item.imgPerfil);
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {

    }

    @Override
    public void onRemoteCallFailed() {
        ViewDialogAlert alerta = new ViewDialogAlert();
        // Shown on the stored activity when the remote call fails.
        alerta.showDialog(activity, "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    /**
     * Observers live in mDataSetObservable; the four register and notify overrides must stay
     * together so notifications reach them.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    private class ItemSuporte {
        ImageView imgPerfil;
        TextView txtNomeAluno;
        EditText txtMedia;
        EditText txtNotaProva;
        EditText txtRecuperacao;
        TextView mediaFinal;
        TextView faltaDiario;
        EditText txtFalta;
        /**
         * The bean that edits are written to; getView sets it only after filling the fields and
         * keeps it null while filling them.
         */
        NotaBimestreBean bimestre;
    }
}
