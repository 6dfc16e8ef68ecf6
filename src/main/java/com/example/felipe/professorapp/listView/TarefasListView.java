/*
 * Binds a list of TarefaBean to rows built from the tarefa_listview layout, showing each task's
 * formatted delivery date and its text. The list given to the constructor is read by getCount,
 * getItem and getView, and getItemId returns the position. When the constructor's flag is true,
 * each row shows edit and delete icons that pass that row's bean to the Tarefas_Interface
 * callback; otherwise the icons are hidden. Observer registration and change notices go through
 * the adapter's own DataSetObservable field, and a failed remote call shows an error dialog on the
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
import android.widget.ImageView;
import android.widget.TextView;

import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.TarefaBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;
import com.example.felipe.professorapp.utils.Tarefas_Interface;
import com.example.felipe.professorapp.utils.Utils;

import java.util.List;

public class TarefasListView extends BaseAdapter implements HttpRequest.GetJSONListener {

    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear once
     * notifyDataSetChanged is called.
     */
    private List<TarefaBean> itens;
    /**
     * Because the four observer methods are overridden, every observer a ListView attaches is kept
     * here, and only calls on this adapter reach it.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private LayoutInflater mInflater;
    private HttpRequest.GetJSONListener listener;
    private Activity activity;
    /**
     * Fixed at construction, so every row gets the same choice between visible icons with click
     * handlers and hidden icons.
     */
    private boolean podeEditar;
    private Tarefas_Interface tarefasInterface;

    public TarefasListView(Context context, Activity activity, Tarefas_Interface i, List<TarefaBean> itens, boolean podeEditar)   {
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

    public TarefaBean getItem(int position) {
        return itens.get(position);
    }

    public long getItemId(int position) {
        // The id is the position, so an item's id shifts when an item before it is removed.
        return position;
    }

    public void onRemoteCallComplete(String jsonFromNet) {
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemSuporte itemHolder;
        // Layout inflation and view lookups happen only for new rows; a recycled row brings back
        // its holder through the view tag.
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

        // Looked up on every bind because a recycled row may have shown a different item, and
        // final so the click handlers below can capture it.
        final TarefaBean item = itens.get(position);

        itemHolder.txtDtTarefa.setText("Dt. de Entrega: " + Utils.getDataFormatada(item. getDtTarefa()));
        itemHolder.txtTarefa.setText(item.getTarefa());

        if(podeEditar) {
            itemHolder.imgEditar.setVisibility(View.VISIBLE);
            itemHolder.imgDelete.setVisibility(View.VISIBLE);

            // Handlers are replaced on each bind, so a recycled row reports its current bean
            // rather than the one it first showed.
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
            // INVISIBLE keeps the icons' space, so rows keep the same layout whether or not
            // editing is allowed.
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
        // Each registered observer gets onChanged, which makes an attached list view query
        // getCount and getView again.
        mDataSetObservable.notifyChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}
