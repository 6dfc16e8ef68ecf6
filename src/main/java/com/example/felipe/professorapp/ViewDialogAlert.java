/*
 * Shows a modal alert with one message, an icon chosen by the alert type and a single button that
 * closes it. Callers create an instance and call showDialog for each alert.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.felipe.professorapp.utils.EnumTypeAlert;

public class ViewDialogAlert {

    /**
     * Does nothing when activity is null, for example when a detached fragment passes
     * getActivity(). tipo must not be null. Each EnumTypeAlert id picks an icon, and any other value
     * keeps the layout's default.
     */
    public void showDialog(Activity activity, String msg, Long tipo){

        if(activity != null) {
            final Dialog dialog = new Dialog(activity);
            // Must come before setContentView, because Android rejects window features requested
            // after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key and taps outside do not close it; only the button does.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alertlayout);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgIcon);
            // equals compares the Long values, so a separately boxed id with the same number still
            // matches.
            if(tipo.equals(EnumTypeAlert.ALERTA.getId())) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.alert)); }
            else if(tipo.equals(EnumTypeAlert.ERRO.getId())) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.error)); }
            else if(tipo.equals(EnumTypeAlert.WIFI.getId())) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.wifi)); }
            else if(tipo.equals(EnumTypeAlert.SUCESSO.getId())) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.sucesso)); }


            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}
