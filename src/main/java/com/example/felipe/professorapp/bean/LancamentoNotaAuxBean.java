/*
 * Wraps a list of NotaAlunoBean, stored and returned by reference. No serialVersionUID is
 * declared, so the JVM derives one from the class's structure.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.util.List;

public final class LancamentoNotaAuxBean implements Serializable {

    private List<NotaAlunoBean> listaAluno;

    public List<NotaAlunoBean> getListaAluno() {
        return listaAluno;
    }

    public void setListaAluno(List<NotaAlunoBean> listaAluno) {
        this.listaAluno = listaAluno;
    }

}
