/*
 * Lists TrabalhoBean assignments for import in the same row layout as the lesson content list.
 * Each row shows the assignment date in the date field and the assignment text in the content
 * field. Rows are reused through a holder kept in the view's tag. Observers and notifications use
 * the adapter's own DataSetObservable, and a failed remote call shows an error dialog on the
 * stored activity.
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

import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.TrabalhoBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.Utils;

import java.util.List;

public class ImportarTrabalhoListView extends BaseAdapter implements HttpRequest.GetJSONListener{

    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Kept by reference and must be non-null, because getCount reads its size.
     */
    private List<TrabalhoBean> itens;
    private HttpRequest.GetJSONListener listener;
    private Activity activity;
    private LayoutInflater mInflater;

    public ImportarTrabalhoListView(Context context, Activity activity, List<TrabalhoBean> itens) {
        this.itens = itens;
        this.listener = this;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public TrabalhoBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemSuporte suporte;
        if (convertView == null) {

            // Reuses conteudo_listview, so the ids txtDtAula and txtConteudo must stay in that
            // layout.
            convertView = mInflater.inflate(R.layout.conteudo_listview, null);
            suporte = new ItemSuporte();
            suporte.txtDtAula = (TextView) convertView.findViewById(R.id.txtDtAula);
            suporte.txtConteudo = (TextView) convertView.findViewById(R.id.txtConteudo);
            convertView.setTag(suporte);
        } else {
            suporte = (ItemSuporte) convertView.getTag();
        }

        TrabalhoBean bean = itens.get(position);


            // The date field is always set from Utils.getDataFormatada with no empty check, so a
            // recycled row never keeps the previous item's date.
            suporte.txtDtAula.setText(Utils.getDataFormatada(bean.getDtTrabalho()));

        suporte.txtConteudo.setText(bean.getTrabalho());

        return convertView;
    }

    @Override
    public void onRemoteCallFailed() {
        new ViewDialogAlert().showDialog(activity, "Sem resposta do servidor da aplica\u00e7\u00e3o", EnumTypeAlert.ERRO.getId());
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {
    }

    /**
     * These overrides keep observers in mDataSetObservable instead of BaseAdapter's own
     * observable.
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

    /**
     * Holder cached in the row's tag so findViewById runs only on inflation.
     */
    private class ItemSuporte {
        TextView txtDtAula, txtConteudo;
    }
}
