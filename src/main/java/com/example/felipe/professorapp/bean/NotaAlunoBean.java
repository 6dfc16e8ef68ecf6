/*
 * Holds one student's grade row for a class, subject and school year, with up to five per-term
 * NotaBimestreBean records attached by reference. Most members pass data through unchanged.
 * getQtdeTotalFalta derives the absence total from the attached term beans on each call, and
 * getAbreviaturaDisciplinaPequeno rebuilds a padded subject abbreviation from
 * abreviaturaDisciplina. Term beans and the abbreviation must be set before those two getters are
 * used for their results to mean anything.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public final class NotaAlunoBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream id stable when the class changes, so older
     * serialized instances still match as long as the changes stay compatible.
     */
    private static final long serialVersionUID = -6655318791301548898L;

    private Long anoLetivo;

    private Long codAluno;

    /**
     * Written only by setQtdeTotalFalta; the total callers read comes from getQtdeTotalFalta,
     * which computes it from the term beans instead.
     */
    private Long qtdeTotalFalta;

    private Long numChamada;

    private Long rmAluno;

    private Long codDisciplina;

    private Long codAvaliacao;

    private Long codGrupoAvaliacao;

    /**
     * This row-level term number is set on its own and is not compared with the bimestre held
     * inside each term bean.
     */
    private Long bimestre;

    private Long codClasse;

    private String descrGrupoAvaliacao;

    private String descrClasse;

    private String descrSerie;

    private String descrAvaliacao;

    private String descrDisciplina;

    private String nomeAluno;

    private String abreviaturaDisciplina;

    private String abreviaturaDisciplinaPequeno;

    private String flagAlunoTransferido;

    /**
     * Term setters store the given reference, so later changes to a passed NotaBimestreBean are
     * visible through this row, including in the computed absence total.
     */
    private NotaBimestreBean bimestre1Bean;

    private NotaBimestreBean bimestre2Bean;

    private NotaBimestreBean bimestre3Bean;

    private NotaBimestreBean bimestre4Bean;

    /**
     * The fifth term bean is stored and returned but plays no part in getQtdeTotalFalta, neither
     * in the sum nor in the check for averages.
     */
    private NotaBimestreBean bimestre5Bean;

    /**
     * No-arg constructor; every field starts null until its setter runs.
     */
    public NotaAlunoBean() {
    }

    public NotaBimestreBean getBimestre1Bean() {
        return this.bimestre1Bean;
    }

    public NotaBimestreBean getBimestre2Bean() {
        return this.bimestre2Bean;
    }

    public NotaBimestreBean getBimestre3Bean() {
        return this.bimestre3Bean;
    }

    public NotaBimestreBean getBimestre4Bean() {
        return this.bimestre4Bean;
    }

    public NotaBimestreBean getBimestre5Bean() {
        return this.bimestre5Bean;
    }

    public String getNomeAluno() {
        return this.nomeAluno;
    }

    public Long getNumChamada() {
        return this.numChamada;
    }

    public Long getRmAluno() {
        return this.rmAluno;
    }

    public void setBimestre1Bean(NotaBimestreBean bean) {
        this.bimestre1Bean = bean;
    }

    public void setBimestre2Bean(NotaBimestreBean bean) {
        this.bimestre2Bean = bean;
    }

    public void setBimestre3Bean(NotaBimestreBean bean) {
        this.bimestre3Bean = bean;
    }

    public void setBimestre4Bean(NotaBimestreBean bean) {
        this.bimestre4Bean = bean;
    }

    public void setBimestre5Bean(NotaBimestreBean bean) {
        this.bimestre5Bean = bean;
    }

    public void setNomeAluno(String nomeAluno) {
        this.nomeAluno = nomeAluno;
    }

    public void setNumChamada(Long numChamada) {
        this.numChamada = numChamada;
    }

    public void setRmAluno(Long rmAluno) {
        this.rmAluno = rmAluno;
    }

    public Long getAnoLetivo() {
        return anoLetivo;
    }

    public Long getCodAluno() {
        return this.codAluno;
    }

    public Long getCodDisciplina() {
        return codDisciplina;
    }

    public void setAnoLetivo(Long anoLetivo) {
        this.anoLetivo = anoLetivo;
    }

    public void setCodAluno(Long codAluno) {
        this.codAluno = codAluno;
    }

    public void setCodDisciplina(Long codDisciplina) {
        this.codDisciplina = codDisciplina;
    }

    public String getDescrDisciplina() {
        return this.descrDisciplina;
    }

    public void setDescrDisciplina(String descrDisciplina) {
        this.descrDisciplina = descrDisciplina;
    }

    /**
     * Sums faltaAluno over terms 1 to 4 into a primitive long, counting a missing bean or a null
     * absence as 0. For example, term 1 with 3 absences, no term 2 bean, term 3 with null absences
     * and term 4 with 2 absences gives 5.
     */
    public Long getQtdeTotalFalta() {
        long qtdeBimestreFalta = 0;


        // Each bean is null-checked before its absences are read, so a row with only some terms
        // loaded does not throw.
        if (this.bimestre1Bean != null) {
            qtdeBimestreFalta += this.bimestre1Bean.getFaltaAluno() == null ? 0 : this.bimestre1Bean.getFaltaAluno();
        }

        if (this.bimestre2Bean != null) {
            qtdeBimestreFalta += this.bimestre2Bean.getFaltaAluno() == null ? 0 : this.bimestre2Bean.getFaltaAluno();
        }

        if (this.bimestre3Bean != null) {
            qtdeBimestreFalta += this.bimestre3Bean.getFaltaAluno() == null ? 0 : this.bimestre3Bean.getFaltaAluno();
        }

        if (this.bimestre4Bean != null) {
            qtdeBimestreFalta += this.bimestre4Bean.getFaltaAluno() == null ? 0 : this.bimestre4Bean.getFaltaAluno();
        }


        // No average in any of the four terms means there is no total to show
        if ((this.bimestre1Bean == null || this.bimestre1Bean.getMediaAluno() == null)
                && (this.bimestre2Bean == null || this.bimestre2Bean.getMediaAluno() == null)
                && (this.bimestre3Bean == null || this.bimestre3Bean.getMediaAluno() == null)
                && (this.bimestre4Bean == null || this.bimestre4Bean.getMediaAluno() == null)) {
            // The null result wins even when absences were counted, so 4 absences in term 1 with
            // no average in any of terms 1 to 4 still return null rather than 4.
            return null;
        } else {
            // One non-null average is enough to return the whole sum: term 1 with 3 absences and
            // no average, plus term 2 with an average and 0 absences, returns 3.
            return qtdeBimestreFalta;
        }

    }

    /**
     * Stores into qtdeTotalFalta, but getQtdeTotalFalta never reads that field, so the value set
     * here has no effect on what that getter returns.
     */
    public void setQtdeTotalFalta(Long qtdeTotalFalta) {
        this.qtdeTotalFalta = qtdeTotalFalta;
    }

    public Long getCodAvaliacao() {
        return this.codAvaliacao;
    }

    public void setCodAvaliacao(Long codAvaliacao) {
        this.codAvaliacao = codAvaliacao;
    }

    public String getDescrClasse() {
        return this.descrClasse;
    }

    public String getDescrSerie() {
        return this.descrSerie;
    }

    public void setDescrClasse(String descrClasse) {
        this.descrClasse = descrClasse;
    }

    public void setDescrSerie(String descrSerie) {
        this.descrSerie = descrSerie;
    }

    public String getDescrAvaliacao() {
        return this.descrAvaliacao;
    }

    public void setDescrAvaliacao(String descrAvaliacao) {
        this.descrAvaliacao = descrAvaliacao;
    }

    public Long getCodClasse() {
        return codClasse;
    }

    public void setCodClasse(Long codClasse) {
        this.codClasse = codClasse;
    }

    public String getDescrGrupoAvaliacao() {
        return descrGrupoAvaliacao;
    }

    public void setDescrGrupoAvaliacao(String descrGrupoAvaliacao) {
        this.descrGrupoAvaliacao = descrGrupoAvaliacao;
    }

    public String getAbreviaturaDisciplina() {
        return abreviaturaDisciplina;
    }

    public void setAbreviaturaDisciplina(String abreviaturaDisciplina) {
        this.abreviaturaDisciplina = abreviaturaDisciplina;
    }

    public Long getBimestre() {
        return bimestre;
    }

    public void setBimestre(Long bimestre) {
        this.bimestre = bimestre;
    }

    public Long getCodGrupoAvaliacao() {
        return codGrupoAvaliacao;
    }

    public void setCodGrupoAvaliacao(Long codGrupoAvaliacao) {
        this.codGrupoAvaliacao = codGrupoAvaliacao;
    }

    /**
     * Recomputes and overwrites abreviaturaDisciplinaPequeno on every call, so a value set through
     * the setter is replaced. abreviaturaDisciplina must be set first; if it is null, this throws
     * NullPointerException. Names shorter than 4 characters are padded with HTML non-breaking
     * spaces, two before and one after, so "Mat" becomes "&nbsp;&nbsp;Mat&nbsp;".
     */
    public String getAbreviaturaDisciplinaPequeno() {


        if (this.getAbreviaturaDisciplina().length() < 4) {
            this.abreviaturaDisciplinaPequeno = "&nbsp;&nbsp;" + this.getAbreviaturaDisciplina() + "&nbsp;";
        } else {
            // Abbreviations of 4 or more characters are returned unpadded, so "Port" stays "Port".
            this.abreviaturaDisciplinaPequeno = this.getAbreviaturaDisciplina();
        }

        return this.abreviaturaDisciplinaPequeno;
    }

    public void setAbreviaturaDisciplinaPequeno(String abreviaturaDisciplinaPequeno) {
        this.abreviaturaDisciplinaPequeno = abreviaturaDisciplinaPequeno;
    }

    public String getFlagAlunoTransferido() {
        return flagAlunoTransferido;
    }

    public void setFlagAlunoTransferido(String flagAlunoTransferido) {
        this.flagAlunoTransferido = flagAlunoTransferido;
    }
}
