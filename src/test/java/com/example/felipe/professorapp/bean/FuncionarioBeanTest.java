/*
 * Checks that a FuncionarioBean with no quantity or fare set gives back its stored transport total
 * of 90.0 unchanged.
 */
package com.example.felipe.professorapp.bean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FuncionarioBeanTest {

    @Test
    public void withoutQuantityAndFareTheTransportTotalIsTheStoredOne() {
        FuncionarioBean funcionario = new FuncionarioBean();
        funcionario.setVlrTotalValeTransporte(90.0);
        assertEquals(Double.valueOf(90.0), funcionario.getVlrTotalValeTransporte());
    }
}
