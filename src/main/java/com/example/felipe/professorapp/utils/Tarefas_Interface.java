/*
 * Callback contract for edit and delete actions on an untyped item.
 */
package com.example.felipe.professorapp.utils;

public interface Tarefas_Interface {
    void onEditClick(Object item);
    void onDeleteClick(Object item);
}
