/*
 * Serializable holder for one action record: an int index, a Long code, the action text and a
 * justification, with getters and setters only.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public class MalComportamentoAlunoBean implements Serializable {

    /**
     * index is a primitive int, so it reads 0 when never set, while the Long and String fields
     * read null.
     */
    private int index;

    private Long codAcaoTomada;

    private String acaoTomada;

    private String justificativa;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Long getCodAcaoTomada() {
        return codAcaoTomada;
    }

    public void setCodAcaoTomada(Long codAcaoTomada) {
        this.codAcaoTomada = codAcaoTomada;
    }

    public String getAcaoTomada() {
        return acaoTomada;
    }

    public void setAcaoTomada(String acaoTomada) {
        this.acaoTomada = acaoTomada;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }
}
