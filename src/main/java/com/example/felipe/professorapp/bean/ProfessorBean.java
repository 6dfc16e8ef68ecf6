package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in teacher, as the server's loginProfessor answers it, with the classes that she
 * teaches. It travels between screens as the "professorBean" extra.
 */
public class ProfessorBean implements Serializable {

    private Long codProfessor;
    private Long codUsuario;
    private Long codNivelAcesso;
    private String nomeProfessor;
    private String usuarioProfessor;
    private String senhaProfessor;
    private List<ClasseBean> listaClasse;

    public Long getCodProfessor() {
        return codProfessor;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public Long getCodNivelAcesso() {
        return codNivelAcesso;
    }

    public String getNomeProfessor() {
        return nomeProfessor;
    }

    public String getUsuarioProfessor() {
        return usuarioProfessor;
    }

    public void setSenhaProfessor(String senhaProfessor) {
        this.senhaProfessor = senhaProfessor;
    }

    public List<ClasseBean> getListaClasse() {
        return listaClasse;
    }
}
