/*
 * Holds one term's results for a student: Double grades with String views, two absence counts,
 * status flags, teacher data and an attached ValorAvaliacaoBean with color and description fields.
 * The String getters for grades format the Double fields through NumberUtil on each call, and the
 * String setters parse their text into those same Double fields. Because of this, each Double is
 * what every getter reads, however it was set. NotaAlunoBean reads mediaAluno and faltaAluno from
 * these beans to build its absence total.
 */
package com.example.felipe.professorapp.bean;

import com.example.felipe.professorapp.utils.NumberUtil;

import java.io.Serializable;

public final class NotaBimestreBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized term beans readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = 7877640148761232594L;

    /**
     * A null mediaAluno is what NotaAlunoBean.getQtdeTotalFalta treats as this term having no
     * average.
     */
    private Double mediaAluno;
    private Double notaAluno;
    private Double recuperacaoAluno;
    private Double provaAluno;
    /**
     * faltaAluno is the count NotaAlunoBean adds into its total, and faltaAlunoDiarioClasse is
     * kept separately and is not part of that sum.
     */
    private Long faltaAluno;
    private Long faltaAlunoDiarioClasse;
    private Long bimestre;
    private Long codProfessor;
    private String nomeProfessor;
    private String flagPublicado;
    private String flagAprovConselho;

    private String flagRecuperacao;

    /**
     * These fields keep the raw text last given to the matching String setters, while the String
     * getters format the Double fields instead of returning this text.
     */
    private String strNotaAluno;
    private String strRecuperacaoAluno;
    private String strMediaAluno;

    private Long codValor;

    /**
     * valorBean and codValor, corValor and descrValor are set independently, and nothing here
     * keeps them consistent with each other.
     */
    private ValorAvaliacaoBean valorBean;

    private String corValor;

    private String descrValor;

    public Long getBimestre() {
        return this.bimestre;
    }

    public Long getCodProfessor() {
        return codProfessor;
    }

    public Long getFaltaAluno() {
        return faltaAluno;
    }

    /**
     * Returns an empty string when NumberUtil.isEmpty reports the count as empty, and otherwise
     * the plain decimal text, so 7 becomes "7".
     */
    public String getStrFaltaAluno() {
        if (NumberUtil.isEmpty(this.faltaAluno))
            return "";
        else
            return String.valueOf(this.faltaAluno);
    }

    public String getFlagAprovConselho() {
        return flagAprovConselho;
    }

    public String getFlagPublicado() {
        return flagPublicado;
    }

    public Double getMediaAluno() {
        return mediaAluno;
    }

    public Double getNotaAluno() {
        return notaAluno;
    }

    public Double getRecuperacaoAluno() {
        return recuperacaoAluno;
    }

    /**
     * setMediaAluno and setStrMediaAluno both write mediaAluno, so this text always follows
     * whichever setter ran last.
     */
    public String getStrMediaAluno() {
        return NumberUtil.getNotaFormatada(this.mediaAluno);
    }

    public String getStrNotaAluno() {
        return NumberUtil.getNotaFormatada(this.notaAluno);
    }

    public String getFlagRecuperacao() {
        return flagRecuperacao;
    }

    public void setFlagRecuperacao(String flagRecuperacao) {
        this.flagRecuperacao = flagRecuperacao;
    }

    public String getStrRecuperacaoAluno() {
        return NumberUtil.getNotaFormatada(this.recuperacaoAluno);
    }

    public void setBimestre(Long bimestre) {
        this.bimestre = bimestre;
    }

    public void setCodProfessor(Long codProfessor) {
        this.codProfessor = codProfessor;
    }

    public void setFaltaAluno(Long faltaAluno) {
        this.faltaAluno = faltaAluno;
    }

    public void setFlagAprovConselho(String flagAprovConselho) {
        this.flagAprovConselho = flagAprovConselho;
    }

    public void setFlagPublicado(String flagPublicado) {
        this.flagPublicado = flagPublicado;
    }

    public void setMediaAluno(Double mediaAluno) {
        this.mediaAluno = mediaAluno;
    }

    public void setNotaAluno(Double nota) {
        this.notaAluno = nota;
    }

    public void setRecuperacaoAluno(Double recuperacao) {
        this.recuperacaoAluno = recuperacao;
    }

    public void setStrMediaAluno(String strMediaAluno) {
        // The parse runs before the raw text is saved, so if NumberUtil.setStringToNota throws,
        // neither mediaAluno nor strMediaAluno changes.
        this.mediaAluno = NumberUtil.setStringToNota(strMediaAluno);
        this.strMediaAluno = strMediaAluno;
    }

    public void setStrNotaAluno(String strNotaAluno) {
        // Same order as setStrMediaAluno: the parse comes first, so a failing parse leaves both
        // notaAluno and strNotaAluno as they were.
        this.notaAluno = NumberUtil.setStringToNota(strNotaAluno);
        this.strNotaAluno = strNotaAluno;
    }

    public void setStrRecuperacaoAluno(String recuperacao) {
        this.recuperacaoAluno = NumberUtil.setStringToNota(recuperacao);
        this.strRecuperacaoAluno = recuperacao;
    }

    public String getNomeProfessor() {
        return nomeProfessor;
    }

    public void setNomeProfessor(String nomeProfessor) {
        this.nomeProfessor = nomeProfessor;
    }

    public Long getCodValor() {
        return codValor;
    }

    public void setCodValor(Long codValor) {
        this.codValor = codValor;
    }

    public ValorAvaliacaoBean getValorBean() {
        return valorBean;
    }

    public void setValorBean(ValorAvaliacaoBean valorBean) {
        this.valorBean = valorBean;
    }

    public String getCorValor() {
        return corValor;
    }

    public void setCorValor(String corValor) {
        this.corValor = corValor;
    }

    public String getDescrValor() {
        return descrValor;
    }

    public Double getProvaAluno() {
        return provaAluno;
    }

    /**
     * provaAluno has no String setter, so this formatted view can only change through
     * setProvaAluno.
     */
    public String getStrProvaAluno() {
        return NumberUtil.getNotaFormatada(this.provaAluno);
    }

    public void setProvaAluno(Double provaAluno) {
        this.provaAluno = provaAluno;
    }

    public Long getFaltaAlunoDiarioClasse() {
        return faltaAlunoDiarioClasse;
    }

    /**
     * Where getStrFaltaAluno yields an empty string for the same emptiness check, this getter
     * yields "0", so a term with no diary absences shows a zero.
     */
    public String getStrFaltaAlunoDiarioClasse() {
        if (NumberUtil.isEmpty(this.faltaAlunoDiarioClasse))
            return "0";
        else
            return String.valueOf(this.faltaAlunoDiarioClasse);
    }

    public void setFaltaAlunoDiarioClasse(Long faltaAlunoDiarioClasse) {
        this.faltaAlunoDiarioClasse = faltaAlunoDiarioClasse;
    }

    public void setDescrValor(String descrValor) {
        this.descrValor = descrValor;
    }
}
