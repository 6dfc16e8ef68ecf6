/*
 * Two delete callbacks, each receiving its item as a plain Object.
 */
package com.example.felipe.professorapp.utils;

public interface Alunos_Interface {
    void onDeleteMalComportamento(Object item);
    void onDeleteDesconto(Object item);
}
