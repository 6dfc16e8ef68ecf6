/*
 * Holds one assignment entry, a timestamp with its text and an int index, through getters and
 * setters that store and return values unchanged.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure.
 */
public class TrabalhoBean implements Serializable {

    private int index;

    private Timestamp dtTrabalho;

    private String trabalho;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Timestamp getDtTrabalho() {
        return dtTrabalho;
    }

    public void setDtTrabalho(Timestamp dtTrabalho) {
        this.dtTrabalho = dtTrabalho;
    }

    public String getTrabalho() {
        return trabalho;
    }

    public void setTrabalho(String trabalho) {
        this.trabalho = trabalho;
    }

}
