/*
 * Holds one legend entry with its code, text and a Double value, plus related codes, a lesson
 * Timestamp, subject, student, teacher and justification text. Plain getters and setters carry the
 * data, and a few getters build display text from the stored fields on each call through
 * NumberUtil and Utils.
 */
package com.example.felipe.professorapp.bean;

import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.Utils;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the id from the
 * class structure, and adding or changing members changes that id for already serialized
 * instances.
 */
public final class LegendaDescontoCidadaniaBean implements Serializable {


    private String descrLegenda;

    private String legenda;

    /**
     * vlrDesconto is the only store for the value, since both setVlrDesconto and setStrVlrDesconto
     * write it and whichever runs last wins.
     */
    private Double vlrDesconto;

    private Long codLegenda;

    private Long codDescontoCidadania;

    private Timestamp dtAula;

    private String descrDisciplina;

    private Long codAluno;

    private String nomeAluno;

    private String nomeProfessor;

    private String justificativa;

    public String getLegenda() {
        return this.legenda;
    }

    public String getDescrLegenda() {
        return this.descrLegenda;
    }

    public Double getVlrDesconto() {
        return this.vlrDesconto;
    }

    /**
     * Joins three parts with fixed separators on each call, so legenda "F", descrLegenda "Falta"
     * and a formatted value V give "F - Falta (V)", and a null legenda or descrLegenda shows up as
     * the text "null" through string concatenation.
     */
    public String getDescrCompletaDesconto() {
        return this.legenda + " - " + this.descrLegenda + " (" + this.getStrVlrDesconto() + ")";
    }

    /**
     * The text is rebuilt from the Double each time, so it reflects the last value set by either
     * setter rather than any text passed in.
     */
    public String getStrVlrDesconto() {
        return NumberUtil.getValorFormatado(this.vlrDesconto);
    }

    /**
     * Parses the text into vlrDesconto and keeps no copy of the input, so a later
     * getStrVlrDesconto returns NumberUtil's formatting of the parsed number, which need not match
     * the original string.
     */
    public void setStrVlrDesconto(String strVlrDesconto) {

        this.vlrDesconto = NumberUtil.setStringToNumber(strVlrDesconto);

    }

    public void setLegenda(String legenda) {
        this.legenda = legenda;
    }

    public void setDescrLegenda(String descrLegenda) {
        this.descrLegenda = descrLegenda;
    }

    public Long getCodDescontoCidadania() {
        return this.codDescontoCidadania;
    }

    public void setCodDescontoCidadania(final Long codDescontoCidadania) {
        this.codDescontoCidadania = codDescontoCidadania;
    }

    public void setVlrDesconto(Double vlrDesconto) {
        this.vlrDesconto = vlrDesconto;
    }

    public Long getCodLegenda() {
        return this.codLegenda;
    }

    public void setCodLegenda(final Long codLegenda) {
        this.codLegenda = codLegenda;
    }

    public Timestamp getDtAula() {
        return this.dtAula;
    }

    /**
     * Derived from dtAula on every call, with no matching setter, so changing the date means
     * calling setDtAula with a new Timestamp.
     */
    public String getStrDtAula() {
        return Utils.getDataFormatada(this.dtAula);
    }

    public String getDescrDisciplina() {
        return this.descrDisciplina;
    }

    public void setDtAula(Timestamp dtAula) {
        this.dtAula = dtAula;
    }

    public void setDescrDisciplina(String descrDisciplina) {
        this.descrDisciplina = descrDisciplina;
    }

    public String getNomeAluno() {
        return this.nomeAluno;
    }

    public void setNomeAluno(String nomeAluno) {
        this.nomeAluno = nomeAluno;
    }

    public Long getCodAluno() {
        return this.codAluno;
    }

    public void setCodAluno(Long codAluno) {
        this.codAluno = codAluno;
    }

    public String getNomeProfessor() {
        return this.nomeProfessor;
    }

    public void setNomeProfessor(String nomeProfessor) {
        this.nomeProfessor = nomeProfessor;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }
}
