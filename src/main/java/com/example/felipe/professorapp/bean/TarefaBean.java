/*
 * Holds one task entry, a timestamp with its text and an int index, through getters and setters
 * that store and return values unchanged.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.sql.Timestamp;

public class TarefaBean implements Serializable {

    /**
     * Defaults to 0 until setIndex is called.
     */
    private int index;

    private Timestamp dtTarefa;

    private String tarefa;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Timestamp getDtTarefa() {
        return dtTarefa;
    }

    public void setDtTarefa(Timestamp dtTarefa) {
        this.dtTarefa = dtTarefa;
    }

    public String getTarefa() {
        return tarefa;
    }

    public void setTarefa(String tarefa) {
        this.tarefa = tarefa;
    }

}
