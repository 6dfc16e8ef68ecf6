/*
 * Holds one discipline record as a serializable bean: codes, descriptions, ordering numbers,
 * flags, workload, period, series and staff fields, and a list of participating series codes.
 * Setters store values unchanged, while five getters normalise on the way out. Four of these turn
 * null into "" and return the text trimmed and upper-cased; the type getter only turns null into
 * "". All other getters return the stored value, null included.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.util.List;

public final class DisciplinaBean implements Serializable {

    /**
     * Checked when a serialized instance is read back; changing it makes instances written under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 8098858654659041409L;

    private Long codDisciplina;
    /**
     * Kept raw as set; only getDescrDisciplina trims and upper-cases, so the field and the getter
     * can differ in case and whitespace.
     */
    private String descrDisciplina;
    private Long codSerie;
    private Long codSerieDisciplina;
    private String abreviaturaDisciplina;
    /**
     * Unlike the description fields, its getter neither trims nor changes case; it only maps null
     * to "".
     */
    private String tipoDisciplina;
    private Long codTipoEnsinoDisciplina;
    private Long cargaHorariaDisciplina;
    private String descrServico;
    private Long codServico;
    private Long codAreaConhecimento;
    private String flagReprovacao;
    private Long ordemDisciplina;
    private String descrAreaConhecimento;
    private Long ordemAreaConhecimento;
    private String flagManual;
    private String descrSerie;
    private String descrPeriodo;
    private Long codPeriodo;
    private Long codFuncionario;
    private String nomeFuncionario;
    /**
     * The setter keeps the caller's list reference, so later additions or removals through that
     * reference change this bean's contents.
     */
    private List<Long> codSerieParticipantes;

    public Long getCodFuncionario() {
        return codFuncionario;
    }

    public String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public void setCodFuncionario(Long codFuncionario) {
        this.codFuncionario = codFuncionario;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public Long getCodDisciplina() {
        return codDisciplina;
    }

    public Long getCodServico() {
        return codServico;
    }

    /**
     * Example: " matemática " comes back as "MATEMÁTICA" and null as "". toUpperCase() without
     * arguments follows the default locale, so the result for some letters depends on the JVM's
     * locale.
     */
    public String getDescrDisciplina() {
        return (descrDisciplina == null) ? "" : descrDisciplina.trim().toUpperCase();
    }

    public void setCodDisciplina(Long codDisciplina) {
        this.codDisciplina = codDisciplina;
    }

    public void setCodServico(Long codServico) {
        this.codServico = codServico;
    }

    public void setDescrDisciplina(String descrDisciplina) {
        this.descrDisciplina = descrDisciplina;
    }

    public String getDescrServico() {
        return descrServico;
    }

    public void setDescrServico(String descrServico) {
        this.descrServico = descrServico;
    }

    public Long getCodSerieDisciplina() {
        return codSerieDisciplina;
    }

    public void setCodSerieDisciplina(Long codSerieDisciplina) {
        this.codSerieDisciplina = codSerieDisciplina;
    }

    public Long getCodSerie() {
        return codSerie;
    }

    public void setCodSerie(Long codSerie) {
        this.codSerie = codSerie;
    }

    /**
     * A stored " a" is returned with its space; only null becomes "".
     */
    public String getTipoDisciplina() {
        return (tipoDisciplina == null) ? "" : tipoDisciplina;
    }

    public void setTipoDisciplina(String tipoDisciplina) {
        this.tipoDisciplina = tipoDisciplina;
    }

    public Long getCodTipoEnsinoDisciplina() {
        return codTipoEnsinoDisciplina;
    }

    public void setCodTipoEnsinoDisciplina(Long codTipoEnsinoDisciplina) {
        this.codTipoEnsinoDisciplina = codTipoEnsinoDisciplina;
    }

    public Long getCodAreaConhecimento() {
        return codAreaConhecimento;
    }

    public String getFlagReprovacao() {
        return flagReprovacao;
    }

    public Long getOrdemDisciplina() {
        return ordemDisciplina;
    }

    public void setCodAreaConhecimento(Long codAreaConhecimento) {
        this.codAreaConhecimento = codAreaConhecimento;
    }

    public void setFlagReprovacao(String flagReprovacao) {
        this.flagReprovacao = flagReprovacao;
    }

    public void setOrdemDisciplina(Long ordemDisciplina) {
        this.ordemDisciplina = ordemDisciplina;
    }

    /**
     * Upper-cases before trimming, the reverse of getDescrDisciplina, but the result is the same
     * because upper-casing doesn't add or remove leading or trailing whitespace.
     */
    public String getDescrAreaConhecimento() {
        return (descrAreaConhecimento == null) ? "" : descrAreaConhecimento.toUpperCase().trim();
    }

    public void setDescrAreaConhecimento(String descrAreaConhecimento) {
        this.descrAreaConhecimento = descrAreaConhecimento;
    }

    public Long getOrdemAreaConhecimento() {
        return ordemAreaConhecimento;
    }

    public void setOrdemAreaConhecimento(Long ordemAreaConhecimento) {
        this.ordemAreaConhecimento = ordemAreaConhecimento;
    }

    /**
     * Example: " mat " is returned as "MAT"; null as "".
     */
    public String getAbreviaturaDisciplina() {
        return (abreviaturaDisciplina == null) ? "" : abreviaturaDisciplina.toUpperCase().trim();
    }

    public void setAbreviaturaDisciplina(String abreviaturaDisciplina) {
        this.abreviaturaDisciplina = abreviaturaDisciplina;
    }

    /**
     * Callers that test this flag through the getter see " s" as "S" and null as "", while the
     * field itself keeps the raw value for serialization.
     */
    public String getFlagManual() {
        return (flagManual == null) ? "" : flagManual.toUpperCase().trim();
    }

    public void setFlagManual(String flagManual) {
        this.flagManual = flagManual;
    }

    public Long getCargaHorariaDisciplina() {
        return cargaHorariaDisciplina;
    }

    public void setCargaHorariaDisciplina(Long cargaHorariaDisciplina) {
        this.cargaHorariaDisciplina = cargaHorariaDisciplina;
    }

    public String getDescrPeriodo() {
        return descrPeriodo;
    }

    public String getDescrSerie() {
        return descrSerie;
    }

    public void setDescrPeriodo(String descrPeriodo) {
        this.descrPeriodo = descrPeriodo;
    }

    public void setDescrSerie(String descrSerie) {
        this.descrSerie = descrSerie;
    }

    public Long getCodPeriodo() {
        return codPeriodo;
    }

    public void setCodPeriodo(Long codPeriodo) {
        this.codPeriodo = codPeriodo;
    }

    /**
     * Returns the stored reference itself, null if never set; changes made through it alter this
     * bean.
     */
    public List<Long> getCodSerieParticipantes() {
        return codSerieParticipantes;
    }

    public void setCodSerieParticipantes(List<Long> codSerieParticipantes) {
        this.codSerieParticipantes = codSerieParticipantes;
    }
}
