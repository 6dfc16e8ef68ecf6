/*
 * Backs a ListView of ClasseBean items in list order. Each row shows the discipline description,
 * plus the series followed by the class description. Rows reuse a two-TextView holder stored in
 * the view tag, so both texts are set again on every call. Observers are kept in a private
 * DataSetObservable that the overridden register and notify methods share. A failed remote call
 * shows an error dialog on the activity.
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

import com.example.felipe.professorapp.InicialFragment;
import com.example.felipe.professorapp.R;
import com.example.felipe.professorapp.ViewDialogAlert;
import com.example.felipe.professorapp.bean.ClasseBean;
import com.example.felipe.professorapp.config.HttpRequest;
import com.example.felipe.professorapp.utils.EnumTypeAlert;

import java.util.List;

public class AulasListView extends BaseAdapter implements HttpRequest.GetJSONListener {

    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; after changing it, call notifyDataSetChanged so the rows
     * refresh.
     */
    private List<ClasseBean> itens;
    private Activity activity;
    private InicialFragment.OnFragmentInteractionListener mListener;
    private HttpRequest.GetJSONListener listener;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();


    public AulasListView(Context context, Activity activity, InicialFragment.OnFragmentInteractionListener mListener, List<ClasseBean> itens) {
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
    public ClasseBean getItem(int position) {
        return itens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so it follows the slot, not the class.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemSuporte item;

        //Pega o item de acordo com a posição.
        ClasseBean classe = itens.get(position);

        //infla o layout para podermos pegar/setar os valores.
        if (convertView == null) {
            // No parent is passed, so the row is not attached here; the ListView adds the returned
            // view itself.
            convertView = mInflater.inflate(R.layout.aulas_listview, null);

            //cria um item de suporte para não precisar sempre inflarmos as informações.
            item = new ItemSuporte();

            item.txtClasse = (TextView) convertView.findViewById(R.id.txtClasse);
            item.txtDisciplina = (TextView) convertView.findViewById(R.id.txtDisciplina);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(item);
        } else {
            item = (ItemSuporte) convertView.getTag();
        }

        //atualiza o valor dos objetos
        item.txtDisciplina.setText(classe.getDisciplinaBean().getDescrDisciplina());
        // Series "3" and class "B" give "3 B", with a single space between them.
        item.txtClasse.setText(classe.getDescrSerie() + " " + classe.getDescrClasse());

        return convertView;
    }

    @Override
    public void onRemoteCallComplete(String jsonFromNet) {

    }

    @Override
    public void onRemoteCallFailed() {
        ViewDialogAlert alerta = new ViewDialogAlert();
        alerta.showDialog(activity, "Sem resposta do servidor da aplicação", EnumTypeAlert.ERRO.getId());
    }

    /**
     * All four overrides go through mDataSetObservable, so they must change together or
     * notifications would miss registered observers.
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
     * Holds the two text views of one inflated row.
     */
    private class ItemSuporte {
        TextView txtClasse;
        TextView txtDisciplina;
    }
}
