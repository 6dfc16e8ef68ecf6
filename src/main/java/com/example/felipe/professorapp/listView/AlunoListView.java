/*
 * Backs a ListView of students, one row per AlunoBean in list order. Each row shows the roll-call
 * number and name, a profile photo that Picasso fetches from a URL built from the "url.conexao"
 * property and the student's RM, and four icons. Each icon switches between an active and an "off"
 * drawable based on the student's absence flag, recovery flag, discount list and bad-behaviour
 * list. Row views are recycled through a holder kept in the view tag, so every field is set again
 * on each call.
 */
package com.example.felipe.professorapp.listView;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.felipe.professorapp.AlunosFragment;
import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.AlunoBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Also serves as a JSON listener; of its two callbacks, only the failure one does anything.
 */
public class AlunoListView extends BaseAdapter implements HttpRequest.GetJSONListener {

    private LayoutInflater mInflater;
    /**
     * The caller's own list, not a copy, indexed directly by getCount, getItem and getView; after
     * changing it the caller calls notifyDataSetChanged to refresh the rows.
     */
    private List<AlunoBean> itens;
    private Activity activity;
    private AlunosFragment.OnFragmentInteractionListener mListener;
    private HttpRequest.GetJSONListener listener;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();


    public AlunoListView(Context context, Activity activity, AlunosFragment.OnFragmentInteractionListener mListener, List<AlunoBean> itens) {
        this.itens = itens;
        this.listener = this;
        this.activity = activity;
        this.mListener = mListener;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public AlunoBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot rather than a student and changes if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemSuporte item;

        //Pega o item de acordo com a posição.
        AlunoBean aluno = itens.get(position);

        //infla o layout para podermos pegar/setar os valores.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.alunos_listview, null);

            //cria um item de suporte para não precisar sempre inflarmos as informações.
            item = new ItemSuporte();

            item.txtNomeAluno = (TextView) convertView.findViewById(R.id.txtNomeAluno);
            item.imgPerfil = (ImageView) convertView.findViewById(R.id.imagePerfil);
            item.imgFalta = (ImageView) convertView.findViewById(R.id.imageFalta);
            item.imgDesconto = (ImageView) convertView.findViewById(R.id.imageDesconto);
            item.imgMalComportamento = (ImageView) convertView.findViewById(R.id.imageMalComportamento);
            item.imgRecuperacao = (ImageView) convertView.findViewById(R.id.imageRecuperacao);

            // Keeping the holder in the tag lets a recycled row skip the findViewById lookups in
            // the else branch.
            convertView.setTag(item);
        } else {
            item = (ItemSuporte) convertView.getTag();
        }

        //atualiza o valor dos objetos
        item.txtNomeAluno.setText("Nº " + aluno.getNroChamada() + " - " + aluno.getNomeAluno());

        try {
            // With RM 1234 the URL ends in "/fotos-alunos-img?1234.jpg". Any exception while
            // building it or starting the load is printed, and the row is still returned.
            String url = Utils.getProperty("url.conexao", activity) + "/fotos-alunos-img?" + aluno.getRmAluno() + ".jpg";
            Picasso.with(activity).load(url).into(item.imgPerfil);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only the exact value "S" selects the active icon; any other value, or one
        // StringUtil.isEmpty accepts, selects the off icon. Both branches set a drawable because a
        // recycled row still shows the previous student's icon.
        if (!StringUtil.isEmpty(aluno.getFlagAlunoFalta()) && aluno.getFlagAlunoFalta().equals("S")){
            item.imgFalta.setImageDrawable(activity.getResources().getDrawable(R.drawable.falta));
        }else {
            item.imgFalta.setImageDrawable(activity.getResources().getDrawable(R.drawable.faltaoff));

        }

        // Same "S" rule, applied to the recovery icon.
        if (!StringUtil.isEmpty(aluno.getFlagAlunoRecuperacao()) && aluno.getFlagAlunoRecuperacao().equals("S")){
            item.imgRecuperacao.setImageDrawable(activity.getResources().getDrawable(R.drawable.recuperacao));
        }else {
            item.imgRecuperacao.setImageDrawable(activity.getResources().getDrawable(R.drawable.recurepacaoff));

        }

        // Any entry in the discount list turns the icon on; a null or empty list turns it off.
        if (aluno.getListaDesconto() != null && aluno.getListaDesconto().size() > 0){
            item.imgDesconto.setImageDrawable(activity.getResources().getDrawable(R.drawable.cidadania));
        }else {
            item.imgDesconto.setImageDrawable(activity.getResources().getDrawable(R.drawable.cidadaniaoff));
        }

        // Same rule, applied to the bad-behaviour list.
        if (aluno.getListaMalComportamento() != null && aluno.getListaMalComportamento().size() > 0){
            item.imgMalComportamento.setImageDrawable(activity.getResources().getDrawable(R.drawable.malcomportamento));
        }else {
            item.imgMalComportamento.setImageDrawable(activity.getResources().getDrawable(R.drawable.malcomportamentoff));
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
     * These four overrides keep observers in mDataSetObservable instead of BaseAdapter's own;
     * changing one without the others would stop notifications from reaching the registered
     * observers.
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
        ImageView imgRecuperacao;
        ImageView imgFalta;
        ImageView imgDesconto;
        ImageView imgMalComportamento;
        TextView txtNomeAluno;
    }
}
