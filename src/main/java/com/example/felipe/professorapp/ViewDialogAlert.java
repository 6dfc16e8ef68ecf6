package com.example.felipe.professorapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewDialogAlert {

    /**
     * Does nothing when activity is null, for example when a detached fragment passes
     * getActivity(). tipo must not be null. Values 1 to 4 pick an icon, and any other value keeps
     * the layout's default.
     */
    public void showDialog(Activity activity, String msg, Long tipo){

        if(activity != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside touches do not close it. Only the button dismisses the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.alertlayout);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText(msg);

            ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgIcon);
            if(tipo.equals(1L)) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.alert)); }
            else if(tipo.equals(2L)) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.error)); }
            else if(tipo.equals(3L)) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.wifi)); }
            else if(tipo.equals(4L)) { imgIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.sucesso)); }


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
