/*
 * Holds an employee record as a serializable bean covering personal data, contract dates, pay
 * values, transport-voucher data, experience-period dates and flags, and various status flags.
 * Setters store values unchanged. Four getters (job description, name, active flag and ID
 * document) turn null into "" and return the text trimmed and upper-cased. The voucher total is
 * the only derived value: its getter multiplies quantity by fare when both are set and otherwise
 * falls back to the stored total.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.sql.Timestamp;

public class FuncionarioBean implements Serializable {

    /**
     * Checked when a serialized instance is read back; changing it makes instances written under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2886508459969997208L;

    private Long codFuncionario;
    private String tipoFuncionario;
    private Long codCargo;
    private String descrCargo;
    /**
     * Kept raw as set; getNomeFuncionario returns it trimmed and upper-cased, so the stored and
     * returned forms can differ.
     */
    private String nomeFuncionario;
    private String emailFuncionario;
    private String cpfFuncionario;
    /**
     * Timestamp is mutable, and each Timestamp getter in this class returns the stored instance,
     * so calling setTime on a returned value changes this bean.
     */
    private Timestamp dtNascimentoFuncionario;
    private Long codGrauInstrucao;
    private String descrGrauInstrucao;
    private Long codNacionalidade;
    private String descrNacionalidade;
    private String sexoFuncionario;
    private Long codEstadoCivil;
    private String descrEstadoCivil;
    private String flagPossuiFoto;
    private String cidadeNascimentoFuncionario;
    private String ufNascimentoFuncionario;
    private Timestamp dtAdmissaoFuncionario;
    /**
     * Money amounts are plain Double values: no rounding is applied, and they stay null until set.
     */
    private Double vlrSalarioBaseFuncionario;
    private Double vlrSalarioInformalFuncionario;
    private Double limiteCantina;
    private Long codTipoTransporte;
    private String descrTipoTransporte;
    private String flagAtivoFuncionario;
    private String corRgbFuncionario;
    private String flagEditarCor;
    private Timestamp dtDemissaoFuncionario;
    private Long codTipoDemissao;
    private String descrTipoDemissao;
    private String observacaoFuncionario;
    private String rgRneFuncionario;
    private Long codValeTransporte;
    private Timestamp dtInicioValeTransporte;
    private Timestamp dtFimValeTransporte;
    private Timestamp dtCadastroValeTransporte;
    /**
     * Read together with qtdeValeTransporte by getVlrTotalValeTransporte; if either is null, the
     * total falls back to vlrTotalValeTransporte.
     */
    private Double vlrTarifaValeTransporte;
    private Long numeroCartaoTransporte;
    /**
     * A Long count, converted with doubleValue() before it is multiplied by the fare.
     */
    private Long qtdeValeTransporte;
    /**
     * Written by setVlrTotalValeTransporte. getVlrTotalValeTransporte returns it when the quantity
     * or the fare is missing.
     */
    private Double vlrTotalValeTransporte;
    private String pis;
    private String tituloEleitor;
    private String flagValeTransporteFuncionario;
    private String flagLogin;
    private String flagRecebeAdiantamento;
    private String flagFilhoMenorFuncionario;
    private Timestamp dtRegistroFuncionario;
    private String flag1EmpregoFuncionario;
    /**
     * Stored as given; nothing in this class ties it to the experience dates or flags below.
     */
    private Integer numeroTerminoExperiencia;
    /**
     * Each experience date and each experience flag has its own setter; setting a date never
     * changes the matching flag, and the reverse also holds.
     */
    private Timestamp dtTerminoExperiencia1;
    private Timestamp dtTerminoExperiencia2;
    private Timestamp dtTerminoExperiencia30;
    private Timestamp dtTerminoExperiencia60;
    private String flagTerminoExperiencia1;
    private String flagTerminoExperiencia2;
    private String flagTerminoExperiencia30;
    private String flagTerminoExperiencia60;
    private String flagEnderecoIgualCesta;
    private Long codEmpresaColegio;
    private String descrEmpresaColegio;
    private Long codLancamento;
    private String flagCantina;
    private String flagDiretoria;
    private Long codBaixa;
    private Long numOrdemFuncionario;
    private Double vlrGasto;
    private String problemaFuncionario;
    private String flagFuncionarioProblemas;
    private String tipoConta;
    private Long mesValeTransporte;
    private String flagMostraColegio;

    public String getCorRgbFuncionario() {
        return corRgbFuncionario;
    }

    public void setCorRgbFuncionario(String corRgbFuncionario) {
        this.corRgbFuncionario = corRgbFuncionario;
    }

    public String getDescrEmpresaColegio() {
        return descrEmpresaColegio;
    }

    public void setDescrEmpresaColegio(String descrEmpresaColegio) {
        this.descrEmpresaColegio = descrEmpresaColegio;
    }

    public Long getCodEmpresaColegio() {
        return codEmpresaColegio;
    }

    public void setCodEmpresaColegio(Long codEmpresaColegio) {
        this.codEmpresaColegio = codEmpresaColegio;
    }

    public Integer getNumeroTerminoExperiencia() {
        return numeroTerminoExperiencia;
    }

    public void setNumeroTerminoExperiencia(Integer numeroTerminoExperiencia) {
        this.numeroTerminoExperiencia = numeroTerminoExperiencia;
    }

    public String getFlagTerminoExperiencia30() {
        return flagTerminoExperiencia30;
    }

    public String getFlagTerminoExperiencia60() {
        return flagTerminoExperiencia60;
    }

    public void setFlagTerminoExperiencia30(String flagTerminoExperiencia30) {
        this.flagTerminoExperiencia30 = flagTerminoExperiencia30;
    }

    public Long getCodLancamento() {
        return codLancamento;
    }

    public void setCodLancamento(Long codLancamento) {
        this.codLancamento = codLancamento;
    }

    public void setFlagTerminoExperiencia60(String flagTerminoExperiencia60) {
        this.flagTerminoExperiencia60 = flagTerminoExperiencia60;
    }

    public Timestamp getDtTerminoExperiencia30() {
        return dtTerminoExperiencia30;
    }

    public String getFlagCantina() {
        return flagCantina;
    }

    public void setFlagCantina(String flagCantina) {
        this.flagCantina = flagCantina;
    }

    public Timestamp getDtTerminoExperiencia60() {
        return dtTerminoExperiencia60;
    }

    public void setDtTerminoExperiencia30(Timestamp dtTerminoExperiencia30) {
        this.dtTerminoExperiencia30 = dtTerminoExperiencia30;
    }

    public void setDtTerminoExperiencia60(Timestamp dtTerminoExperiencia60) {
        this.dtTerminoExperiencia60 = dtTerminoExperiencia60;
    }

    public Double getVlrTotalValeTransporte() {
        // Computed as quantity times fare, e.g. 20 × 4.50 = 90.0. Without both, the stored total
        // is returned.
        if (qtdeValeTransporte == null || vlrTarifaValeTransporte == null) {
            // The stored total may be null here. It is never recomputed, so it can disagree with a
            // quantity or fare set afterwards.
            return vlrTotalValeTransporte;
        }
        // Plain double arithmetic with no rounding to cents, e.g. 3 × 0.1 yields
        // 0.30000000000000004.
        return qtdeValeTransporte.doubleValue() * vlrTarifaValeTransporte;
    }

    /**
     * The stored value is what getVlrTotalValeTransporte returns when it can't compute the total.
     */
    public void setVlrTotalValeTransporte(Double vlrTotalValeTransporte) {
        // While both quantity and fare are non-null, the value stored here has no effect on the
        // getter's result.
        this.vlrTotalValeTransporte = vlrTotalValeTransporte;
    }

    public String getFlagDiretoria() {
        return flagDiretoria;
    }

    public void setFlagDiretoria(String flagDiretoria) {
        this.flagDiretoria = flagDiretoria;
    }

    public Timestamp getDtTerminoExperiencia1() {
        return dtTerminoExperiencia1;
    }

    public Timestamp getDtTerminoExperiencia2() {
        return dtTerminoExperiencia2;
    }

    public String getFlagEnderecoIgualCesta() {
        return flagEnderecoIgualCesta;
    }

    public void setFlagEnderecoIgualCesta(String flagEnderecoIgualCesta) {
        this.flagEnderecoIgualCesta = flagEnderecoIgualCesta;
    }

    public String getFlagTerminoExperiencia1() {
        return flagTerminoExperiencia1;
    }

    public String getFlagTerminoExperiencia2() {
        return flagTerminoExperiencia2;
    }

    public void setDtTerminoExperiencia1(Timestamp dtTerminoExperiencia1) {
        this.dtTerminoExperiencia1 = dtTerminoExperiencia1;
    }

    public void setDtTerminoExperiencia2(Timestamp dtTerminoExperiencia2) {
        this.dtTerminoExperiencia2 = dtTerminoExperiencia2;
    }

    public void setFlagTerminoExperiencia1(String flagTerminoExperiencia1) {
        this.flagTerminoExperiencia1 = flagTerminoExperiencia1;
    }

    public void setFlagTerminoExperiencia2(String flagTerminoExperiencia2) {
        this.flagTerminoExperiencia2 = flagTerminoExperiencia2;
    }

    public Timestamp getDtRegistroFuncionario() {
        return dtRegistroFuncionario;
    }

    public void setDtRegistroFuncionario(Timestamp dtRegistroFuncionario) {
        this.dtRegistroFuncionario = dtRegistroFuncionario;
    }

    public Long getCodValeTransporte() {
        return codValeTransporte;
    }

    public void setCodValeTransporte(Long codValeTransporte) {
        this.codValeTransporte = codValeTransporte;
    }

    public Long getCodCargo() {
        return codCargo;
    }

    public Long getCodFuncionario() {
        return codFuncionario;
    }

    /**
     * Example: " professor " is returned as "PROFESSOR" and null as "". toUpperCase() without
     * arguments uses the default locale.
     */
    public String getDescrCargo() {
        return (descrCargo == null) ? "" : descrCargo.trim().toUpperCase();
    }

    /**
     * Example: "  abc def " is returned as "ABC DEF". Callers never get null, because an unset
     * name reads as "".
     */
    public String getNomeFuncionario() {
        return (nomeFuncionario == null) ? "" : nomeFuncionario.trim().toUpperCase();
    }

    public void setCodCargo(Long codCargo) {
        this.codCargo = codCargo;
    }

    public void setCodFuncionario(Long codFuncionario) {
        this.codFuncionario = codFuncionario;
    }

    public void setDescrCargo(String descrCargo) {
        this.descrCargo = descrCargo;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public String getFlagLogin() {
        return flagLogin;
    }

    public void setFlagLogin(String flagLogin) {
        this.flagLogin = flagLogin;
    }

    /**
     * Comparisons made through this getter see " s " as "S" and an unset flag as "", never null.
     */
    public String getFlagAtivoFuncionario() {
        return (flagAtivoFuncionario == null) ? "" : flagAtivoFuncionario.toUpperCase().trim();
    }

    public Double getVlrSalarioBaseFuncionario() {
        return vlrSalarioBaseFuncionario;
    }

    public void setFlagAtivoFuncionario(String flagAtivoFuncionario) {
        this.flagAtivoFuncionario = flagAtivoFuncionario;
    }

    public void setVlrSalarioBaseFuncionario(Double vlrSalarioBaseFuncionario) {
        this.vlrSalarioBaseFuncionario = vlrSalarioBaseFuncionario;
    }

    public Double getVlrSalarioInformalFuncionario() {
        return vlrSalarioInformalFuncionario;
    }

    public void setVlrSalarioInformalFuncionario(Double vlrSalarioInformalFuncionario) {
        this.vlrSalarioInformalFuncionario = vlrSalarioInformalFuncionario;
    }

    public String getFlagEditarCor() {
        return flagEditarCor;
    }

    public void setFlagEditarCor(String flagEditarCor) {
        this.flagEditarCor = flagEditarCor;
    }

    public String getEmailFuncionario() {
        return emailFuncionario;
    }

    public void setEmailFuncionario(String emailFuncionario) {
        this.emailFuncionario = emailFuncionario;
    }

    public String getCpfFuncionario() {
        return cpfFuncionario;
    }

    public void setCpfFuncionario(String cpfFuncionario) {
        this.cpfFuncionario = cpfFuncionario;
    }

    /**
     * Letters are upper-cased and surrounding whitespace is removed; digits and inner punctuation
     * pass through unchanged, and null becomes "".
     */
    public String getRgRneFuncionario() {
        return (rgRneFuncionario == null) ? "" : rgRneFuncionario.toUpperCase().trim();
    }

    public void setRgRneFuncionario(String rgRneFuncionario) {
        this.rgRneFuncionario = rgRneFuncionario;
    }

    /**
     * Returns the stored Timestamp instance, null if it was never filled.
     */
    public Timestamp getDtAdmissaoFuncionario() {
        return dtAdmissaoFuncionario;
    }
}
