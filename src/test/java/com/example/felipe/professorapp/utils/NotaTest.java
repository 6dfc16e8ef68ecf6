/*
 * Checks NumberUtil's grade text in both directions, its roundings and its cheque counter. It also
 * checks MoneyTextWatcher on a real EditText: each text set on the field is reformatted, coloured
 * and copied to a second view.
 */
package com.example.felipe.professorapp.utils;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The grade rules of the grade sheet (NumberUtil's form of a grade and MoneyTextWatcher's field rule), and NumberUtil's other roundings. */
@RunWith(RobolectricTestRunner.class)
public class NotaTest {

    @Test
    public void gradesAreWrittenAndReadWithOneDecimalAndAComma() {
        // Grades are written with one decimal and a comma, and null is written as "". Reading "6"
        // gives 6.0, while empty or non-numeric text gives null.
        assertEquals("7,5", NumberUtil.getNotaFormatada(7.5));
        assertEquals("10,0", NumberUtil.getNotaFormatada(10));
        assertEquals("", NumberUtil.getNotaFormatada(null));
        assertEquals(Double.valueOf(7.5), NumberUtil.setStringToNota("7,5"));
        assertEquals(Double.valueOf(6), NumberUtil.setStringToNota("6"));
        assertNull(NumberUtil.setStringToNota(""));
        assertNull(NumberUtil.setStringToNota("nota"));
        assertEquals(Double.valueOf(0), NumberUtil.valueOrZero(null));
        assertEquals(Double.valueOf(4.5), NumberUtil.valueOrZero(4.5));
    }

    @Test
    public void numbersAreRoundedToWholeOnesAndChequeNumbersKeepTheirWidth() {
        // Rounding is to whole numbers: 7.56 rounds down to 7 and 7.21 rounds up to 8.
        assertEquals(new BigDecimal("7"), NumberUtil.moneyRoundDown(7.56));
        assertEquals(new BigDecimal("8"), NumberUtil.moneyRoundUp(7.21));
        // The width of four digits is kept, so "0099" steps to "0100" with its leading zero.
        assertEquals("0042", NumberUtil.incrementaNumeroCheque("0041"));
        assertEquals("0100", NumberUtil.incrementaNumeroCheque("0099"));
    }

    @Test
    public void aGradeFieldKeepsOneDecimalUpToTenAndTurnsRedBelowSix() {
        EditText campo = new EditText(RuntimeEnvironment.getApplication());
        TextView mediaFinal = new TextView(RuntimeEnvironment.getApplication());
        campo.addTextChangedListener(new MoneyTextWatcher(campo, mediaFinal, new Locale("pt", "BR")));
        // Each pair is the typed text and the text the field ends with. Digits fill a single
        // decimal place: "58" becomes "5,8". In "657" the third digit is dropped, giving "6,5",
        // since 65,7 would be over ten. "100" becomes "10,0".
        String[][] casos = {{"5", "0,5"}, {"58", "5,8"}, {"75", "7,5"}, {"657", "6,5"}, {"100", "10,0"}, {"6,0", "6,0"}, {"", ""}};
        for (String[] caso : casos) {
            campo.setText(caso[0]);
            assertEquals(caso[1], campo.getText().toString());
            // Empty text has no grade, so its colour and copy are not checked.
            if (!caso[1].isEmpty()) {
                // A grade under 6.0 turns the field red and clears mediaFinal; "5,8" is red with
                // an empty copy. Any other grade is black and copied, so "7,5" shows "7,5" there.
                boolean abaixo = NumberUtil.setStringToNota(caso[1]) < 6.0;
                assertEquals(abaixo ? Color.RED : Color.BLACK, campo.getCurrentTextColor());
                assertEquals(abaixo ? "" : caso[1], mediaFinal.getText().toString());
                assertEquals(NumberUtil.setStringToNota(caso[1]), NumberUtil.setStringToNota(campo.getText().toString()));
            }
        }
    }
}
