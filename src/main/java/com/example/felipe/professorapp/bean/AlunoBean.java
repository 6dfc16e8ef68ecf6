/*
 * Holds one student's record as a serializable bean: ids for the student, class, grade, period and
 * school, names and emails of the student, parents and responsible parties, enrollment and
 * re-enrollment state, and two nested lists. Every field is set and read through plain accessors
 * with no validation. Each Long, Double, String or List field stays null until set, while the
 * boolean fields start false. The four getPrimeiroNome accessors work out a first name from the
 * matching full-name field on each call instead of storing it.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public final class AlunoBean implements Serializable {
	/**
	 * Fixed serialization id; changing it makes AlunoBean instances serialized before the change
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2283880991623473855L;

	private Long codUsuarioAluno;
	private Long codAluno;
	private String rmAluno;
	private Long codTurma;
	private Long codTipoEnsino;
	private String emailAluno;

	private Long codSerie;
	private Long codPeriodo;

	private Long codEmpresaColegio;

	private String nomeAluno;

	private String nomePai;
	private Long codPai;
	private String nomeMae;
	private Long codMae;
	private String nomeFinanceiro;
	private Long codResponsavelFinanceiro;
	private String nomePedagogico;
	private Long codResponsavelPedagogico;
	/**
	 * possuiAudio is text, while possuiMaterial and possuiServico below are booleans, so callers
	 * compare its string value rather than test it as true or false.
	 */
	private String possuiAudio;
	private boolean alunoTerceiroMedio;
	private Long nroChamada;
	private Long anoLetivo;

	private String emailResponsavelFinanceiro;
	private String emailResponsavelPedagogico;
	private String emailPai;
	private String emailMae;
	/**
	 * statusRematricula is a boolean and anoRematricula further down is a separate Long; nothing
	 * in this bean keeps the two in step.
	 */
	private boolean statusRematricula;
	private String descrSerie;
	private boolean possuiMaterial;
	private boolean possuiServico;
	/**
	 * dtEntregaMaterial is independent of possuiMaterial; setting one never changes the other.
	 */
	private Timestamp dtEntregaMaterial;
	private boolean contratoEntregue;
	private boolean boletoPago;

	/**
	 * Both flags are stored as raw strings; the bean attaches no meaning or check to their
	 * contents.
	 */
	private String flagAlunoFalta;
	private String flagAlunoRecuperacao;
	/**
	 * Boxed Double that is null until set, so unboxing it into a double before it is set throws
	 * NullPointerException.
	 */
	private Double vlrMatriculaSerie;
	private Long anoRematricula;

	private String flagTransferido;
	private String status;


	/**
	 * The list references are stored and returned as given, not copied, so changes a caller makes
	 * through its list show up in this bean. When the bean is serialized, the list and its
	 * elements are written too and must be serializable.
	 */
	private List<DescontoAlunoBean> listaDesconto;

	private List<MalComportamentoAlunoBean> listaMalComportamento;

	public Long getNroChamada() {
		return nroChamada;
	}

	public void setNroChamada(Long nroChamada) {
		this.nroChamada = nroChamada;
	}
	public List<MalComportamentoAlunoBean> getListaMalComportamento() {
		return listaMalComportamento;
	}
	public void setListaMalComportamento(
			List<MalComportamentoAlunoBean> listaMalComportamento) {
		this.listaMalComportamento = listaMalComportamento;
	}
	public List<DescontoAlunoBean> getListaDesconto() {
		return listaDesconto;
	}
	public void setListaDesconto(List<DescontoAlunoBean> listaDesconto) {
		this.listaDesconto = listaDesconto;
	}
	public String getFlagAlunoFalta() {
		return flagAlunoFalta;
	}
	public void setFlagAlunoFalta(String flagAlunoFalta) {
		this.flagAlunoFalta = flagAlunoFalta;
	}
	public String getFlagAlunoRecuperacao() {
		return flagAlunoRecuperacao;
	}
	public void setFlagAlunoRecuperacao(String flagAlunoRecuperacao) {
		this.flagAlunoRecuperacao = flagAlunoRecuperacao;
	}
	public String getNomeAluno() {
		return nomeAluno;
	}
	public String getNomeMae() {
		return nomeMae;
	}
	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}
	public String getNomePai() {
		return nomePai;
	}
	public void setNomePai(String nomePai) {
		this.nomePai = nomePai;
	}
	public String getRmAluno() {
		return rmAluno;
	}

	public void setNomeAluno(String nomeAluno) {
		this.nomeAluno = nomeAluno;
	}

	public void setRmAluno(String rmAluno) {
		this.rmAluno = rmAluno;
	}
	public Long getCodAluno() {
		return codAluno;
	}
	public String getNomeFinanceiro() {
		return nomeFinanceiro;
	}
	public String getNomePedagogico() {
		return nomePedagogico;
	}
	public Timestamp getDtEntregaMaterial() {
		return dtEntregaMaterial;
	}
	public Long getCodUsuarioAluno() {
		return codUsuarioAluno;
	}
	public void setCodUsuarioAluno(Long codUsuarioAluno) {
		this.codUsuarioAluno = codUsuarioAluno;
	}
	public void setDtEntregaMaterial(Timestamp dtEntregaMaterial) {
		this.dtEntregaMaterial = dtEntregaMaterial;
	}
	public void setNomeFinanceiro(String nomeFinanceiro) {
		this.nomeFinanceiro = nomeFinanceiro;
	}
	public void setNomePedagogico(String nomePedagogico) {
		this.nomePedagogico = nomePedagogico;
	}
	public void setCodAluno(Long codAluno) {
		this.codAluno = codAluno;
	}
	public boolean isBoletoPago() {
		return boletoPago;
	}
	public boolean isContratoEntregue() {
		return contratoEntregue;
	}

	public boolean isAlunoTerceiroMedio() {
		return alunoTerceiroMedio;
	}

	public void setAlunoTerceiroMedio(boolean alunoTerceiroMedio) {
		this.alunoTerceiroMedio = alunoTerceiroMedio;
	}

	public boolean isPossuiMaterial() {
		return possuiMaterial;
	}
	public void setPossuiMaterial(boolean possuiMaterial) {
		this.possuiMaterial = possuiMaterial;
	}
	public void setContratoEntregue(boolean contratoEntregue) {
		this.contratoEntregue = contratoEntregue;
	}
	public void setBoletoPago(boolean boletoPago) {
		this.boletoPago = boletoPago;
	}
	public String getPossuiAudio() {
		return possuiAudio;
	}
	public void setPossuiAudio(String possuiAudio) {
		this.possuiAudio = possuiAudio;
	}
	public boolean isPossuiServico() {
		return possuiServico;
	}
	public void setPossuiServico(boolean possuiServico) {
		this.possuiServico = possuiServico;
	}
	public boolean isStatusRematricula() {
		return statusRematricula;
	}
	public void setStatusRematricula(boolean statusRematricula) {
		this.statusRematricula = statusRematricula;
	}
	public Long getCodSerie() {
		return codSerie;
	}
	public String getDescrSerie() {
		return descrSerie;
	}
	public void setCodSerie(Long codSerie) {
		this.codSerie = codSerie;
	}
	public Long getCodPeriodo() {
		return codPeriodo;
	}
	public void setCodPeriodo(Long codPeriodo) {
		this.codPeriodo = codPeriodo;
	}

	public Long getCodResponsavelFinanceiro() {
		return codResponsavelFinanceiro;
	}
	public Long getCodResponsavelPedagogico() {
		return codResponsavelPedagogico;
	}
	public Long getCodPai() {
		return codPai;
	}
	public Long getCodMae() {
		return codMae;
	}

	public void setCodResponsavelFinanceiro(Long codResponsavelFinanceiro) {
		this.codResponsavelFinanceiro = codResponsavelFinanceiro;
	}
	public void setCodResponsavelPedagogico(Long codResponsavelPedagogico) {
		this.codResponsavelPedagogico = codResponsavelPedagogico;
	}
	public void setCodPai(Long codPai) {
		this.codPai = codPai;
	}
	public void setCodMae(Long codMae) {
		this.codMae = codMae;
	}

	public void setDescrSerie(String descrSerie) {
		this.descrSerie = descrSerie;
	}
	public Long getCodEmpresaColegio() {
		return codEmpresaColegio;
	}
	public void setCodEmpresaColegio(Long codEmpresaColegio) {
		this.codEmpresaColegio = codEmpresaColegio;
	}
	public Long getCodTurma() {
		return codTurma;
	}
	public String getEmailResponsavelFinanceiro() {
		return emailResponsavelFinanceiro;
	}
	public String getEmailResponsavelPedagogico() {
		return emailResponsavelPedagogico;
	}
	public String getEmailPai() {
		return emailPai;
	}
	public String getEmailMae() {
		return emailMae;
	}
	public void setEmailResponsavelFinanceiro(String emailResponsavelFinanceiro) {
		this.emailResponsavelFinanceiro = emailResponsavelFinanceiro;
	}
	public void setEmailResponsavelPedagogico(String emailResponsavelPedagogico) {
		this.emailResponsavelPedagogico = emailResponsavelPedagogico;
	}
	public void setEmailPai(String emailPai) {
		this.emailPai = emailPai;
	}
	public void setEmailMae(String emailMae) {
		this.emailMae = emailMae;
	}
	public Long getCodTipoEnsino() {
		return codTipoEnsino;
	}
	public void setCodTurma(Long codTurma) {
		this.codTurma = codTurma;
	}
	public String getEmailAluno() {
		return emailAluno;
	}
	public void setEmailAluno(String emailAluno) {
		this.emailAluno = emailAluno;
	}
	public void setCodTipoEnsino(Long codTipoEnsino) {
		this.codTipoEnsino = codTipoEnsino;
	}

	public Double getVlrMatriculaSerie() {
		return vlrMatriculaSerie;
	}

	public void setVlrMatriculaSerie(Double vlrMatriculaSerie) {
		this.vlrMatriculaSerie = vlrMatriculaSerie;
	}

	/**
	 * Returns the text before the first single space. "Maria da Silva" splits into "Maria", "da"
	 * and "Silva" and gives "Maria". A name with no space comes back whole, a leading space gives
	 * an empty string, and an unset nomeAluno throws NullPointerException, so set the name first.
	 */
	public String getPrimeiroNomeAluno() {
		return nomeAluno.split(" ")[0];
	}

	/**
	 * Same split as getPrimeiroNomeAluno, applied to nomeMae; it throws NullPointerException when
	 * nomeMae was never set.
	 */
	public String getPrimeiroNomeMae() {
		return nomeMae.split(" ")[0];
	}

	/**
	 * Same first-token split, applied to nomeFinanceiro; it requires that field to be non-null.
	 */
	public String getPrimeiroNomeFinanceiro() {
		return nomeFinanceiro.split(" ")[0];
	}

	/**
	 * Same first-token split, applied to nomePedagogico; it requires that field to be non-null.
	 */
	public String getPrimeiroNomePedagogico() {
		return nomePedagogico.split(" ")[0];
	}

	public Long getAnoLetivo() {
		return anoLetivo;
	}

	public void setAnoLetivo(Long anoLetivo) {
		this.anoLetivo = anoLetivo;
	}

	public String getFlagTransferido() {
		return flagTransferido;
	}

	public void setFlagTransferido(String flagTransferido) {
		this.flagTransferido = flagTransferido;
	}

	public Long getAnoRematricula() {
		return anoRematricula;
	}

	public void setAnoRematricula(Long anoRematricula) {
		this.anoRematricula = anoRematricula;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
