/*
 * Checks StringUtil's blank test and name capitalisation, and DtMasks' date mask, by typing and
 * deleting one character at a time in an EditText.
 */
package com.example.felipe.professorapp.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The text rules: StringUtil's emptiness and names, and DtMasks' date mask. */
@RunWith(RobolectricTestRunner.class)
public class TextoTest {

    @Test
    public void blankTextCountsAsEmpty() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // Text made only of whitespace counts as empty, but text with a letter between spaces does
        // not.
        assertTrue(StringUtil.isEmpty("  \n"));
        assertFalse(StringUtil.isEmpty(" a "));
    }

    @Test
    public void namesAreCapitalisedButForTheirLinkingWords() {
        // Each part is capitalised, including the one after the hyphen, while the linking word
        // "DA" is lowered to "da".
        assertEquals("Maria da Silva-Souza", StringUtil.capsNome("maria DA silva-souza"));
    }

    @Test
    public void theDateMaskAddsTheSlashesWhileTypingAndLetsBackspacePassThem() {
        assertEquals("12032020", DtMasks.unmask("12/03/2020"));
        EditText campo = new EditText(RuntimeEnvironment.getApplication());
        campo.addTextChangedListener(DtMasks.insert(campo));
        // A slash is added after the day and after the month digits. The ninth digit is dropped
        // once the date is full, so the last two states are the same.
        String[] esperado = {"1", "12/", "12/0", "12/03/", "12/03/2", "12/03/20", "12/03/202", "12/03/2020", "12/03/2020"};
        String digitos = "120320209";
        for (int i = 0; i < digitos.length(); i++) {
            campo.getText().append(digitos.charAt(i));
            assertEquals(esperado[i], campo.getText().toString());
        }
        // Deleting the digit after a slash also drops that slash: "12/03/2" becomes "12/03", not
        // "12/03/".
        for (String depois : new String[]{"12/03/202", "12/03/20", "12/03/2", "12/03", "12/0", "12", "1"}) {
            campo.getText().delete(campo.length() - 1, campo.length());
            assertEquals(depois, campo.getText().toString());
        }
    }
}
