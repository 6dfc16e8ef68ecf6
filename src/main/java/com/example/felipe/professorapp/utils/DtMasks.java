package com.example.felipe.professorapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public abstract class DtMasks {

    private static final String maskDt = "##/##/####";

    /**
     * Keeps only digits. For example, "12/03/2020" becomes "12032020".
     */
    public static String unmask(String s) {
        return s.replaceAll("[^0-9]*", "");
    }

    /**
     * Returns a watcher that rewrites the field as dd/mm/yyyy while typing. Each call keeps its
     * own state, so use one per EditText.
     */
    public static TextWatcher insert(final EditText editText) {
        return new TextWatcher() {

            boolean isUpdating;
            String old = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String str = DtMasks.unmask(s.toString());
                String mascara = getDefaultMask(str);

                if(str.length() == 8){
                    mascara = maskDt;
                }

                // setText below fires this method again. The flag drops that echo and records its
                // digits as "old".
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }

                char[] chars = mascara.toCharArray();
                String mascaraAux = "";
                int i = 0;

                // Each '#' takes the next digit. A '/' is added while the digit count grows or stays
                // the same, as when a '/' itself is deleted. When the count shrinks, a '/' is
                // dropped where the digits run out, so backspace can pass it. Digits beyond the
                // mask's eight are discarded.
                for (char c : chars) {
                    if ((c != '#' && str.length() >= old.length()) || (c != '#' && str.length() < old.length() && str.length() != i))
                        mascaraAux += c;
                    else
                        try {
                            mascaraAux += str.charAt(i++);
                        } catch (Exception e) {
                            // Running out of digits ends the mask at that point.
                            break;
                        }
                }

                isUpdating = true;
                editText.setText(mascaraAux);
                editText.setSelection(mascaraAux.length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private static String getDefaultMask(String str) {
        return maskDt;
    }
}
