/*
 * Shows class diary entries as rows with the discipline, a class label built from the series and
 * turma names, the lesson date and the content. getView reuses rows through a holder in the view's
 * tag and rewrites every field on each call, so no text from an earlier item survives recycling.
 * Observers are kept in the adapter's own DataSetObservable rather than BaseAdapter's. A failed
 * remote call shows an error dialog on the stored activity.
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
import android.widget.TextView;

import com.example.felipe.professorapp.DiarioClasseFragment;
import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.StringUtil;

import java.util.List;

public class DiarioListView extends BaseAdapter implements HttpRequest.GetJSONListener{

    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Held by reference and must be non-null; caller edits appear after notifyDataSetChanged.
     */
    private List<DiarioClasseBean> itens;
    private HttpRequest.GetJSONListener listener;
    private Activity activity;
    private LayoutInflater mInflater;
    private DiarioClasseFragment.OnFragmentInteractionListener mListener;

    public DiarioListView(Context context, Activity activity, DiarioClasseFragment.OnFragmentInteractionListener mListener, List<DiarioClasseBean> itens) {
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
    public DiarioClasseBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemSuporte suporte;
        // Inflation and view lookup happen only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.diario_listview, null);
            suporte = new ItemSuporte();
            suporte.txtClasse = (TextView) convertView.findViewById(R.id.txtClasse);
            suporte.txtDisciplina = (TextView) convertView.findViewById(R.id.txtDisciplina);
            // In this layout the content view's id is txtConteudoDiario, even though the holder
            // field is named txtConteudo.
            suporte.txtConteudo = (TextView) convertView.findViewById(R.id.txtConteudoDiario);
            suporte.txtDtAula = (TextView) convertView.findViewById(R.id.txtDtAula);
            convertView.setTag(suporte);
        } else {
            suporte = (ItemSuporte) convertView.getTag();
        }

        DiarioClasseBean bean = itens.get(position);

        suporte.txtDisciplina.setText(bean.getNomeDisciplina());
        // Series and turma are joined by one space, so "3" and "B" give "3 B"; Java string
        // concatenation renders a null part as the text null.
        suporte.txtClasse.setText(bean.getNomeSerie() + " " + bean.getNomeTurma());
        if(!StringUtil.isEmpty(bean.getDtAulaFormatada())) {
            suporte.txtDtAula.setText(bean.getDtAulaFormatada());
        } else {
            // Cleared so that a recycled row does not keep an earlier item's date.
            suporte.txtDtAula.setText("");
        }
        suporte.txtConteudo.setText(bean.getConteudo());

        return convertView;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {
    }

    @Override
    public void onRemoteCallFailed() {
        new ViewDialogAlert().showDialog(activity, "Sem resposta do servidor da aplica\u00e7\u00e3o", EnumTypeAlert.ERRO.getId());
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }

    /**
     * Holder for the four views looked up once per inflated row.
     */
    private class ItemSuporte {
        TextView txtClasse, txtDisciplina, txtConteudo, txtDtAula;
    }
}
