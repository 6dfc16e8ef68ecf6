/*
 * Checks Property lookups against the app's own settings and against small texts built in memory,
 * covering missing keys, null keys, number keys and format keys.
 */
package com.example.felipe.professorapp.config;

import com.example.felipe.professorapp.utils.Utils;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PropertyTest {

    /**
     * Builds a Property from the given text, encoded as ISO-8859-1 bytes, through an anonymous
     * subclass.
     */
    private static Property de(String texto) {
        return new Property(new ByteArrayInputStream(texto.getBytes(StandardCharsets.ISO_8859_1))) {
        };
    }

    @Test
    public void theAppReadsTheServerAddressFromItsSettings() {
        assertEquals("http://127.0.0.1:8089/escola", new Config().getString("url.conexao"));
        assertEquals("http://127.0.0.1:8089/escola", Utils.getProperty("url.conexao", null));
    }

    @Test
    public void lookupsGiveTheValueTheKeyItselfOrNothing() {
        // A missing key "x" gives back the key itself, and a null key reads "err.null". Key "a"
        // has its two %s filled with the values of b and c, giving "um e 42". An empty source
        // gives null.
        Property p = de("a=%s e %s\nb=um\nc=42\nerr.null=sem chave\n");
        assertEquals("um", p.getString("b"));
        assertEquals("x", p.getString("x"));
        assertEquals("sem chave", p.getString(null));
        assertEquals(Integer.valueOf(42), p.getNumber("c"));
        assertEquals("um e 42", p.getStringFormat("a", "b", "c"));
        assertEquals("um", p.getStringFormat("b"));
        assertNull(p.getStringFormat((String[]) null));
        assertNull(de("").getString("b"));
        assertNull(de("").getNumber("c"));
    }

    /**
     * On a non-empty source a missing number key throws, unlike the empty source above, where it
     * gives null.
     */
    @Test(expected = NumberFormatException.class)
    public void aMissingNumberIsAnError() {
        de("b=um\n").getNumber("c");
    }
}
