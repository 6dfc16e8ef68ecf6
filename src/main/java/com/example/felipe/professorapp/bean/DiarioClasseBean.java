/*
 * Holds one class-diary record as a serializable bean: identifying codes, a lesson date, content
 * text, display names, a publish flag, an edit flag, and lists of tasks, assignments and students.
 * The lesson date lives in a single Timestamp that can be read and written directly or as text,
 * with Utils converting in both directions. A second formatted-date string is stored on its own
 * and is never derived from that Timestamp. Apart from the edit flag and the text view of the
 * date, every getter returns the field exactly as its setter stored it.
 */
package com.example.felipe.professorapp.bean;

import com.example.felipe.professorapp.utils.Utils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public final class DiarioClasseBean implements Serializable {

    /**
     * Java serialization compares this value when reading a stream, so changing it makes instances
     * written under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2866420979485177330L;

    private Long codDiario;
    /**
     * Both getDtAula/setDtAula and getStrDtAula/setStrDtAula read and write this field, so a date
     * set as text is visible as a Timestamp and the reverse.
     */
    private Timestamp dtAula;
    private String conteudo;
    private Long codSerie;
    private Long codClasse;
    private Long codDisciplina;
    private String anoLetivo;
    private String nomeProfessor;
    private String flagPublicado;
    private Long codUsuario;
    private String nomeSerie;
    private String nomeTurma;
    private String nomeDisciplina;
    /**
     * Independent of dtAula: setting either one leaves the other unchanged, so the two can
     * disagree unless the caller keeps them in step.
     */
    private String dtAulaFormatada;
    /**
     * May stay null; getPodeEditar then substitutes "N", so callers never see null from that
     * getter.
     */
    private String podeEditar;
    /**
     * The three list setters keep the reference they are given, so later changes to the caller's
     * list show through the bean. Serializing the bean succeeds only if the runtime list objects
     * and their elements are serializable.
     */
    private List<TarefaBean> listaTarefa;
    private List<TrabalhoBean> listaTrabalho;
    private List<AlunoBean> listaAluno;
    private String funcionario;

    public List<AlunoBean> getListaAluno() {
        return listaAluno;
    }

    public void setListaAluno(List<AlunoBean> listaAluno) {
        this.listaAluno = listaAluno;
    }

    public List<TrabalhoBean> getListaTrabalho() {
        return listaTrabalho;
    }

    public void setListaTrabalho(List<TrabalhoBean> listaTrabalho) {
        this.listaTrabalho = listaTrabalho;
    }

    public List<TarefaBean> getListaTarefa() {
        return listaTarefa;
    }

    public void setListaTarefa(List<TarefaBean> listaTarefa) {
        this.listaTarefa = listaTarefa;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    /**
     * Formats the current dtAula through Utils.getDataFormatada on every call; nothing is cached,
     * so the text always follows the latest dtAula.
     */
    public String getStrDtAula() {
        return Utils.getDataFormatada(dtAula);
    }

    public String getDtAulaFormatada() {
        return dtAulaFormatada;
    }

    public void setDtAulaFormatada(String dtAulaFormatada) {
        this.dtAulaFormatada = dtAulaFormatada;
    }

    /**
     * Replaces dtAula with whatever Utils.setStringToDate returns for the text, so a later
     * getDtAula or getStrDtAula reflects this parse.
     */
    public void setStrDtAula(String dataAula) {
        dtAula = Utils.setStringToDate(dataAula);
    }

    public Long getCodDiario() {
        return codDiario;
    }

    public void setCodDiario(Long codDiario) {
        this.codDiario = codDiario;
    }

    public Timestamp getDtAula() {
        return dtAula;
    }

    public void setDtAula(Timestamp dtAula) {
        this.dtAula = dtAula;
    }

    public Long getCodSerie() {
        return codSerie;
    }

    public Long getCodClasse() {
        return codClasse;
    }

    public Long getCodDisciplina() {
        return codDisciplina;
    }

    public void setCodSerie(Long codSerie) {
        this.codSerie = codSerie;
    }

    public void setCodClasse(Long codClasse) {
        this.codClasse = codClasse;
    }

    public void setCodDisciplina(Long codDisciplina) {
        this.codDisciplina = codDisciplina;
    }

    public String getAnoLetivo() {
        return anoLetivo;
    }

    public String getNomeProfessor() {
        return nomeProfessor;
    }

    public void setNomeProfessor(String nomeProfessor) {
        this.nomeProfessor = nomeProfessor;
    }

    public String getFlagPublicado() {
        return flagPublicado;
    }

    public void setFlagPublicado(String flagPublicado) {
        this.flagPublicado = flagPublicado;
    }

    public void setAnoLetivo(String anoLetivo) {
        this.anoLetivo = anoLetivo;
    }

    public String getNomeSerie() {
        return nomeSerie;
    }

    public String getNomeTurma() {
        return nomeTurma;
    }

    public String getNomeDisciplina() {
        return nomeDisciplina;
    }

    public void setNomeSerie(String nomeSerie) {
        this.nomeSerie = nomeSerie;
    }

    public void setNomeTurma(String nomeTurma) {
        this.nomeTurma = nomeTurma;
    }

    public String getFuncionario() {
        return funcionario;
    }

    public void setFuncionario(String funcionario) {
        this.funcionario = funcionario;
    }

    public void setNomeDisciplina(String nomeDisciplina) {
        this.nomeDisciplina = nomeDisciplina;
    }

    /**
     * Only null is replaced: an empty string or any other stored value, such as "S", is returned
     * as is.
     */
    public String getPodeEditar() {
        return (podeEditar==null) ? "N" : podeEditar;
    }

    public void setPodeEditar(String podeEditar) {
        this.podeEditar = podeEditar;
    }
}
