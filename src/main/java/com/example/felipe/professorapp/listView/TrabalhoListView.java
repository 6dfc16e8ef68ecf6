/*
 * Binds a list of TrabalhoBean to rows built from the same tarefa_listview layout the task adapter
 * uses, filling the date view with the formatted delivery date and the text view with the
 * assignment text. getCount, getItem and getView read the list given to the constructor, and
 * getItemId returns the position. When the constructor's flag is true, each row shows edit and
 * delete icons that pass that row's bean to a Tarefas_Interface callback; otherwise the icons are
 * hidden. Observers and change notices go through the adapter's own DataSetObservable, and a
 * failed remote call shows an error dialog.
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
import com.example.felipe.professorapp.bean.TrabalhoBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.Tarefas_Interface;
import com.example.felipe.professorapp.utils.Utils;

import java.util.List;

public class TrabalhoListView extends BaseAdapter implements HttpRequest.GetJSONListener {

    /**
     * Held by reference, not copied; edits the caller makes to this list show after
     * notifyDataSetChanged.
     */
    private List<TrabalhoBean> itens;
    /**
     * Every observer a ListView attaches lands here, since the register, unregister and notify
     * methods are overridden to use this field.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private LayoutInflater mInflater;
    private HttpRequest.GetJSONListener listener;
    private Activity activity;
    /**
     * Set once, so all rows either show the edit and delete icons with handlers or hide them.
     */
    private boolean podeEditar;
    private Tarefas_Interface tarefasInterface;

    public TrabalhoListView(Context context, Activity activity, Tarefas_Interface i, List<TrabalhoBean> itens, boolean podeEditar)   {
        this.itens = itens;
        this.listener = this;
        this.activity = activity;
        this.podeEditar = podeEditar;
        this.tarefasInterface = i;

        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return itens.size();
    }

    public TrabalhoBean getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        // Position serves as the id, so ids move when earlier items are removed.
        return position;
    }

    public void onRemoteCallComplete(String jsonFromNet) {
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemSuporte itemHolder;
        // Only new rows are inflated and have their views looked up; recycled rows take the cached
        // holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.tarefa_listview, null);
            itemHolder = new ItemSuporte();
            itemHolder.txtDtTarefa = (TextView)convertView.findViewById(R.id.txtDtTarefa);
            itemHolder.txtTarefa = (TextView)convertView.findViewById(R.id.txtConteudoTarefa);
            itemHolder.imgDelete = (ImageView)convertView.findViewById(R.id.excluirMensagem);
            itemHolder.imgEditar = (ImageView)convertView.findViewById(R.id.editarMensagem);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemSuporte)convertView.getTag();
        }

        // Fetched on every bind because recycled rows change items, and final so the handlers
        // below capture this row's bean.
        final TrabalhoBean item = itens.get(position);

        // The view ids are the task layout's, so the assignment date goes into the task date
        // field.
        itemHolder.txtDtTarefa.setText("Dt. de Entrega: " + Utils.getDataFormatada(item. getDtTrabalho()));
        itemHolder.txtTarefa.setText(item.getTrabalho());

        if(podeEditar) {
            itemHolder.imgEditar.setVisibility(View.VISIBLE);
            itemHolder.imgDelete.setVisibility(View.VISIBLE);

            // Set again on each bind so a recycled row passes its current bean, not an earlier
            // one.
            itemHolder.imgEditar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tarefasInterface.onEditClick(item);
                }
            });

            itemHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tarefasInterface.onDeleteClick(item);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the icons' space, so row layout matches the
            // editable case.
            itemHolder.imgEditar.setVisibility(View.INVISIBLE);
            itemHolder.imgDelete.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ItemSuporte {
        TextView txtDtTarefa;
        TextView txtTarefa;
        ImageView imgEditar;
        ImageView imgDelete;
    }
    @Override
    public void onRemoteCallFailed() {
        ViewDialogAlert alert = new ViewDialogAlert();
        alert.showDialog(activity, "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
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
        // Sends onChanged to each registered observer, prompting an attached list view to rebind
        // its rows.
        mDataSetObservable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}
