/*
 * Adapts a list of DiarioClasseBean records into rows that show a lesson date and its content.
 * Each row's text views are looked up once and kept in a holder stored in the view's tag.
 * Observers register with the adapter's own DataSetObservable and are notified through it, so
 * changes to the list reach the list widget only after notifyDataSetChanged is called. A failed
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

import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.StringUtil;

import java.util.List;

public class ConteudoListView extends BaseAdapter implements HttpRequest.GetJSONListener{

    /**
     * Takes the place of BaseAdapter's internal observable; the four observer overrides below all
     * use it, so they have to be changed together.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Held by reference, not copied, and must be non-null because getCount reads its size; edits
     * the caller makes show up after notifyDataSetChanged.
     */
    private List<DiarioClasseBean> itens;
    private HttpRequest.GetJSONListener listener;
    private Activity activity;
    private LayoutInflater mInflater;

    public ConteudoListView(Context context, Activity activity, List<DiarioClasseBean> itens) {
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
    public DiarioClasseBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemSuporte suporte;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once and cached in the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.conteudo_listview, null);
            suporte = new ItemSuporte();
            suporte.txtDtAula = (TextView) convertView.findViewById(R.id.txtDtAula);
            suporte.txtConteudo = (TextView) convertView.findViewById(R.id.txtConteudo);
            convertView.setTag(suporte);
        } else {
            suporte = (ItemSuporte) convertView.getTag();
        }

        DiarioClasseBean bean = itens.get(position);

        if(!StringUtil.isEmpty(bean.getDtAulaFormatada())) {
            suporte.txtDtAula.setText(bean.getDtAulaFormatada());
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // date.
            suporte.txtDtAula.setText("");
        }
        suporte.txtConteudo.setText(bean.getConteudo());

        return convertView;
    }

    @Override
    public void onRemoteCallFailed() {
        new ViewDialogAlert().showDialog(activity, "Sem resposta do servidor da aplica\u00e7\u00e3o", EnumTypeAlert.ERRO.getId());
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {
    }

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
     * Holder cached in each row's tag so findViewById runs only when a row is first inflated.
     */
    private class ItemSuporte {
        TextView txtDtAula, txtConteudo;
    }
}
