/*
 * Turns typed input in an EditText into a grade with one decimal and a maximum of 10.0. After each
 * change, afterTextChanged removes this watcher, parses the text into a BigDecimal, rewrites it
 * through NumberUtil, then adds the watcher back, so its own setText does not run it again. Grades
 * below 6.0 turn the field red and clear the optional second view. Otherwise the field turns black
 * and the formatted grade is copied to that view. Both views are held through weak references.
 */
package com.example.felipe.professorapp.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyTextWatcher implements TextWatcher {
    /**
     * An empty reference so get() returns null when no second view was given; afterTextChanged
     * checks for that.
     */
    private WeakReference<TextView> editTextMediaFinal = new WeakReference<TextView>(null);
    private final WeakReference<EditText> editTextWeakReference;
    private final Locale locale;

    public MoneyTextWatcher(EditText editText) {
        editTextWeakReference = new WeakReference<EditText>(editText);
        // The locale only decides which currency symbol is stripped when parsing.
        locale = Locale.getDefault();
    }

    public MoneyTextWatcher(EditText editText, Locale locale) {
        editTextWeakReference = new WeakReference<EditText>(editText);
        this.locale = locale != null ? locale : Locale.getDefault();

    }

    public MoneyTextWatcher(EditText editText, TextView textViewMediaFinal, Locale locale) {
        editTextWeakReference = new WeakReference<EditText>(editText);
        editTextMediaFinal   = new WeakReference<TextView>(textViewMediaFinal);
        this.locale = locale != null ? locale : Locale.getDefault();
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = editTextWeakReference.get();
        TextView textView = editTextMediaFinal.get();
        // If the field has been collected, the method returns before removing or re-adding the
        // watcher.
        if(editText == null) return;
        editText.removeTextChangedListener(this);

        if(!StringUtil.isEmpty(s.toString())) {
            BigDecimal parsed = parseToBigDecimal(s.toString(), locale);
            // Written as the beans read grades (one decimal, pt-BR comma), e.g. "7,5".
            String formatted = NumberUtil.getNotaFormatada(parsed);

            // For example, "55" parses to 5.5, so the field turns red and the second view is
            // cleared; "60" gives 6.0 and is copied.
            if (parsed.doubleValue() < 6.0){
                editText.setTextColor(Color.RED);
                if(textView != null) textView.setText("");
            } else {
                editText.setTextColor(Color.BLACK);
                if(textView != null) textView.setText(formatted);
            }

            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        } else {
            // An empty field stays empty, with the cursor at the start.
            editText.setText("");
            editText.setSelection(0);
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private BigDecimal parseToBigDecimal(String value, Locale locale) {


        // Removes the locale's currency symbol, commas, dots and whitespace, leaving the digits;
        // for example "7,5" becomes "75".
        String cleanString = value.replaceAll(String.format("[%s,.\\s]", NumberFormat.getCurrencyInstance(locale).getCurrency().getSymbol()), "");

        // Above 100, only the first two digits are kept, or "100" when the grade was already the
        // maximum. For example, "657" becomes "65", which gives 6.5, and "1005" becomes "100", so
        // typing past one decimal has no effect. "100" passes through and gives 10.0.
        if(!StringUtil.isEmpty(cleanString) && Long.parseLong(cleanString) > 100){
            cleanString = cleanString.startsWith("100") ? "100" : cleanString.substring(0, 2);
        }

        if(!StringUtil.isEmpty(cleanString)) {
            // Scale 1 then division by 10 with floor. For example, "75" becomes 75.0 / 10 = 7.5.
            // Reformatting "7,5" strips the comma back to "75", so the value is stable.
            return new BigDecimal(cleanString).setScale(1, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(10), BigDecimal.ROUND_FLOOR);
        } else {
            // Reached when only stripped characters were typed; for example "," gives 0.0, shown
            // through NumberUtil's format.
            return new BigDecimal(0).setScale(1, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(10), BigDecimal.ROUND_FLOOR);
        }
    }
}
