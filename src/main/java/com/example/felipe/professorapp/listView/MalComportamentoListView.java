/*
 * Lists a student's MalComportamentoAlunoBean records, one row each, showing the action taken, its
 * justification and a delete icon. When podeEditar is true, the icon is visible and a tap passes
 * that row's item to Alunos_Interface.onDeleteMalComportamento; otherwise the icon is hidden but
 * keeps its space. Row views are reused through a holder kept in the view's tag. Observers go
 * through the adapter's own DataSetObservable, and a failed remote call shows an error dialog.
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

import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.MalComportamentoAlunoBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.Alunos_Interface;
import com.example.felipe.professorapp.utils.EnumTypeAlert;

import java.util.List;

public class MalComportamentoListView extends BaseAdapter implements HttpRequest.GetJSONListener{

    /**
     * Replaces BaseAdapter's internal observable for all four observer methods below.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Kept by reference and must be non-null; the caller's edits appear after
     * notifyDataSetChanged.
     */
    private List<MalComportamentoAlunoBean> itens;
    private Activity activity;
    private LayoutInflater mInflater;
    private Alunos_Interface alunos_interface;
    /**
     * A primitive here, fixed when the adapter is built, so edit mode applies to every row.
     */
    private boolean podeEditar;

    public MalComportamentoListView(Context context, Activity activity, List<MalComportamentoAlunoBean> itens, Alunos_Interface alunos_interface, boolean podeEditar) {
        this.itens = itens;
        this.activity = activity;
        this.alunos_interface = alunos_interface;
        this.podeEditar = podeEditar;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itens.size();
    }

    @Override
    public MalComportamentoAlunoBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when records are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemSuporte suporte;
        // A new row is inflated and its views looked up once; a recycled row takes its holder from
        // the tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.malcomportamento_listview, null);
            suporte = new ItemSuporte();
            suporte.txtAcaoTomada = (TextView) convertView.findViewById(R.id.txtAcaoTomada);
            suporte.txtJustificativa = (TextView) convertView.findViewById(R.id.txtJustificativa);
            suporte.btnDelete = (ImageView) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(suporte);
        } else {
            suporte = (ItemSuporte) convertView.getTag();
        }

        // Final so the anonymous click listener can capture the record for this position.
        final MalComportamentoAlunoBean item = itens.get(position);
        suporte.txtAcaoTomada.setText(item.getAcaoTomada());
        suporte.txtJustificativa.setText(item.getJustificativa());

        if(podeEditar) {
            suporte.btnDelete.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row deletes its current
            // record and not an earlier one.
            suporte.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alunos_interface.onDeleteMalComportamento(item);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not editing is
            // allowed.
            suporte.btnDelete.setVisibility(View.INVISIBLE);
        }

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
     * Holder for the three views looked up once per inflated row.
     */
    private class ItemSuporte {
        TextView txtAcaoTomada, txtJustificativa;
        ImageView btnDelete;
    }
}
