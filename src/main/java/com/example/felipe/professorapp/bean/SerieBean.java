package com.example.felipe.professorapp.bean;

import com.example.felipe.professorapp.utils.NumberUtil;
import com.example.felipe.professorapp.utils.StringUtil;
import com.example.felipe.professorapp.utils.Utils;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable bean for a series. Several getters normalise or derive their result instead of
 * returning the stored field as set.
 */
public final class SerieBean implements Serializable {

	/**
	 * Fixed serial version. Changing it stops earlier serialized instances from deserializing.
	 */
	private static final long serialVersionUID = 3783003377483206607L;
	
	/** Cod Serie */
	private Long codSerie;
	
	/** Cod Tipo Ensino */
	private Long codTipoEnsino;
	
	/** Codigo Curso */
	private Long codCurso;
	
	/** Desc Serie */
	private String descrSerie;
	
	/** Desc Serie Abrev */
	private String descrAbrevSerie;
	
	/** Desc Tp Ensino */
	private String descrTipoEnsino;
	
	/** Desc Curso */
	private String descrCurso;
	
	/** Ordem Série */
	private Long ordemSerie;
	
	/** Vlr Matrícula Série */
	private Double vlrMatriculaSerie;
	
	/** Vlr Mensalidade Série */
	private Double vlrMensalidadeSerie;
	
	private Double vlrMensalidadeManha;
	
	private Double vlrMensalidadeTarde;
	
	private Double vlrMensalidadeIntegral;
	
	/** Carga Horaria Semanal de aulas */
	private Long cargaHorariaSemanal;
	
	/** Carga Horaria Anual Calculada(Carga Horaria Semanal * MODULO) */
	private Long cargaHorariaAnualCalc;
	
	/** Duração do Intervalo */
	private Long duracaoIntervalo;
	
	/** Módulo(Quantidade de semanas) */
	private Long modulo;
	
	private String descrTipoEnsinoAbrev;
	
	private String instrucoesSerie;
	
	private String flagRematriculaManualSerie;
	
	private Timestamp dtEntregaMaterial;
	
	private String flagRestricaoCantina;
	
	private String dataLimite;
	
	private Long idade;

	/**
	 * @return Cod Curso
	 */
	public Long getCodCurso() {
		return codCurso;
	}
	
	/**
	 * @return Cod Serie
	 */
	public Long getCodSerie() {
		return codSerie;
	}
	
	/**
	 * @return Cod Tip Ensino
	 */
	public Long getCodTipoEnsino() {
		return codTipoEnsino;
	}
	
	/**
	 * @return Desc Curso
	 */
	public String getDescrCurso() {
		return descrCurso;
	}
	
	/**
	 * @return Desc Serie Trim Caixa Alta
	 */
	public String getDescrSerie() {
		// A null description reads as "". Any other value comes back trimmed and upper-cased,
		// never as stored.
		return descrSerie == null ? "" : descrSerie.trim().toUpperCase();
	}
	
	/**
	 * @return Desc Tip Ensino
	 */
	public String getDescrTipoEnsino() {
		return descrTipoEnsino;
	}
	
	/**
	 * @return Intrucoes Serie
	 */
	public String getInstrucoesSerie() {
		// Same rule as the description: null gives "", otherwise trimmed and upper-cased.
		return instrucoesSerie == null ? "" : instrucoesSerie.trim().toUpperCase();
	}
	
	/**
	 * @return Ordem Serie
	 */
	public Long getOrdemSerie() {
		return ordemSerie;
	}
	
	/**
	 * @return Vlr Matricula Serie
	 */
	public Double getVlrMatriculaSerie() {
		return vlrMatriculaSerie;
	}
	
	/**
	 * @param codCurso
	 */
	public void setCodCurso(Long codCurso) {
		this.codCurso = codCurso;
	}
	
	/**
	 * @param codSerie
	 */
	public void setCodSerie(Long codSerie) {
		this.codSerie = codSerie;
	}
	
	/**
	 * @param codTipoEnsino
	 */
	public void setCodTipoEnsino(Long codTipoEnsino) {
		this.codTipoEnsino = codTipoEnsino;
	}
	
	/**
	 * @param descrCurso
	 */
	public void setDescrCurso(String descrCurso) {
		this.descrCurso = descrCurso;
	}
	
	/**
	 * @param descrSerie
	 */
	public void setDescrSerie(String descrSerie) {
		this.descrSerie = descrSerie;
	}
	
	/**
	 * @param descrTipoEnsino
	 */
	public void setDescrTipoEnsino(String descrTipoEnsino) {
		this.descrTipoEnsino = descrTipoEnsino;
	}
	
	/**
	 * @param instrucoesSerie
	 */
	public void setInstrucoesSerie(String instrucoesSerie) {
		this.instrucoesSerie = instrucoesSerie;
	}
	
	/**
	 * @param ordemSerie
	 */
	public void setOrdemSerie(Long ordemSerie) {
		this.ordemSerie = ordemSerie;
	}
	
	/**
	 * @param vlrMatriculaSerie
	 */
	public void setVlrMatriculaSerie(Double vlrMatriculaSerie) {
		this.vlrMatriculaSerie = vlrMatriculaSerie;
	}
	
	/**
	 * @return Str Vlr Matricula Serie
	 */
	public String getStrVlrMatriculaSerie() {
		// Formatted view of the enrolment value. The string setter below parses back into the same
		// Double field.
		return NumberUtil.getValorFormatado(vlrMatriculaSerie);
	}
	
	/**
	 * @param strVlrMatriculaSerie
	 */
	public void setStrVlrMatriculaSerie(String strVlrMatriculaSerie) {
		// Overwrites vlrMatriculaSerie with the parsed number, so the string and Double setters
		// share one field.
		this.vlrMatriculaSerie = NumberUtil.setStringToNumber(strVlrMatriculaSerie);
	}
	
	/**
	 * @return Des Serie Abrev
	 */
	public String getDescrAbrevSerie() {
		// Never reads descrAbrevSerie. It is derived from the raw descrSerie, which is not trimmed
		// or upper-cased here.
		String descr = descrSerie == null ? "" : descrSerie;
		// The "ETAPA" check is case-sensitive. A description containing it is returned whole.
		if (StringUtil.isEmpty(descr) || !descr.contains("ETAPA")) {
			// Otherwise only the text before the first space is kept, e.g. "1 ANO" gives "1". A
			// leading space gives "", and a single word is returned unchanged.
			return descr.indexOf(" ") > -1 ? descr.substring(0, descr.indexOf(" ")) : descr;
		}
		return descr;
	}
	
	/**
	 * @param descrAbrevSerie
	 */
	public void setDescrAbrevSerie(String descrAbrevSerie) {
		this.descrAbrevSerie = descrAbrevSerie;
	}

	/**
	 * @return the vlrMensalidadeManha
	 */
	public Double getVlrMensalidadeManha() {
		return vlrMensalidadeManha;
	}

	/**
	 * @return str vlrMensalidade Manha
	 */
	public String getStrVlrMensalidadeManha() {
		return NumberUtil.getValorFormatado(vlrMensalidadeManha);
	}
	
	/**
	 * @return the vlrMensalidadeTarde
	 */
	public Double getVlrMensalidadeTarde() {
		return vlrMensalidadeTarde;
	}

	/**
	 * @return str vlrMensalidade Tarde
	 */
	public String getStrVlrMensalidadeTarde() {
		return NumberUtil.getValorFormatado(vlrMensalidadeTarde);
	}
	
	/**
	 * @return the vlrMensalidadeIntegral
	 */
	public Double getVlrMensalidadeIntegral() {
		return vlrMensalidadeIntegral;
	}

	/**
	 * @return str vlrMensalidade Integral
	 */
	public String getStrVlrMensalidadeIntegral() {
		return NumberUtil.getValorFormatado(vlrMensalidadeIntegral);
	}
	
	/**
	 * @param vlrMensalidadeManha the vlrMensalidadeManha to set
	 */
	public void setVlrMensalidadeManha(Double vlrMensalidadeManha) {
		this.vlrMensalidadeManha = vlrMensalidadeManha;
	}

	/**
	 * @param vlrMensalidadeTarde the vlrMensalidadeTarde to set
	 */
	public void setVlrMensalidadeTarde(Double vlrMensalidadeTarde) {
		this.vlrMensalidadeTarde = vlrMensalidadeTarde;
	}

	/**
	 * @param vlrMensalidadeIntegral the vlrMensalidadeIntegral to set
	 */
	public void setVlrMensalidadeIntegral(Double vlrMensalidadeIntegral) {
		this.vlrMensalidadeIntegral = vlrMensalidadeIntegral;
	}

	/**
	 * @return the cargaHorariaSemanal
	 */
	public Long getCargaHorariaSemanal() {
		return cargaHorariaSemanal;
	}

	/**
	 * @param cargaHorariaSemanal the cargaHorariaSemanal to set
	 */
	public void setCargaHorariaSemanal(Long cargaHorariaSemanal) {
		this.cargaHorariaSemanal = cargaHorariaSemanal;
	}

	/**
	 * @return the cargaHorariaAnualCalc
	 */
	public Long getCargaHorariaAnualCalc() {
		// Never reads the stored cargaHorariaAnualCalc. It is recomputed on each call as weekly
		// load times modulo, e.g. 25 * 40 = 1000.
		// A null weekly load or modulo gives 0.
		double cargaHorariaMinima = cargaHorariaSemanal != null && modulo != null ? cargaHorariaSemanal.doubleValue() * modulo.doubleValue() : 0;
		// The cast truncates toward zero. Both factors are whole numbers, so the product is exact
		// up to the range a double holds precisely.
		return (long) cargaHorariaMinima;
	}

	/**
	 * @param cargaHorariaAnualCalc the cargaHorariaAnualCalc to set
	 */
	public void setCargaHorariaAnualCalc(Long cargaHorariaAnualCalc) {
		this.cargaHorariaAnualCalc = cargaHorariaAnualCalc;
	}

	/**
	 * @return the duracaoIntervalo
	 */
	public Long getDuracaoIntervalo() {
		return duracaoIntervalo;
	}

	/**
	 * @param duracaoIntervalo the duracaoIntervalo to set
	 */
	public void setDuracaoIntervalo(Long duracaoIntervalo) {
		this.duracaoIntervalo = duracaoIntervalo;
	}

	/**
	 * @return the modulo
	 */
	public Long getModulo() {
		return modulo;
	}

	/**
	 * @param modulo the modulo to set
	 */
	public void setModulo(Long modulo) {
		this.modulo = modulo;
	}

	/**
	 * @return the descrTipoEnsinoAbrev
	 */
	public String getDescrTipoEnsinoAbrev() {
		// Never reads descrTipoEnsinoAbrev. Any description containing "FUNDAMENTAL"
		// (case-sensitive) collapses to the fixed label, others pass through unchanged, and null
		// stays null.
		String valor =  descrTipoEnsino;
		if (descrTipoEnsino != null && descrTipoEnsino.indexOf("FUNDAMENTAL") > -1) {
			valor = "ENSINO FUNDAMENTAL";
		}
		return valor;
	}

	/**
	 * @param descrTipoEnsinoAbrev the descrTipoEnsinoAbrev to set
	 */
	public void setDescrTipoEnsinoAbrev(String descrTipoEnsinoAbrev) {
		this.descrTipoEnsinoAbrev = descrTipoEnsinoAbrev;
	}

	/**
	 * @return the vlrMensalidadeSerie
	 */
	public Double getVlrMensalidadeSerie() {
		return vlrMensalidadeSerie;
	}

	/**
	 * @param vlrMensalidadeSerie the vlrMensalidadeSerie to set
	 */
	public void setVlrMensalidadeSerie(Double vlrMensalidadeSerie) {
		this.vlrMensalidadeSerie = vlrMensalidadeSerie;
	}

	/**
	 * @return the flagRematriculaManualSerie
	 */
	public String getFlagRematriculaManualSerie() {
		// Null reads as "". Other values are upper-cased but, unlike the descriptions, not
		// trimmed.
		return flagRematriculaManualSerie == null ? "" : flagRematriculaManualSerie.toUpperCase();
	}

	/**
	 * @param flagRematriculaManualSerie the flagRematriculaManualSerie to set
	 */
	public void setFlagRematriculaManualSerie(String flagRematriculaManualSerie) {
		this.flagRematriculaManualSerie = flagRematriculaManualSerie;
	}

	/**
	 * @return the dtEntregaMaterial
	 */
	public Timestamp getDtEntregaMaterial() {
		return dtEntregaMaterial;
	}

	/**
	 * @return the strDtEntregaMaterial
	 */
	public String getStrDtEntregaMaterial() {
		// Formatted view of dtEntregaMaterial. The string setter below parses into the same
		// Timestamp.
		return Utils.getDataFormatada(dtEntregaMaterial);
	}

	/**
	 * @param strDtEntregaMaterial the strDtEntregaMaterial to set
	 */
	public void setStrDtEntregaMaterial(String strDtEntregaMaterial) {
		// Replaces the Timestamp with the parsed value, so both setters write one field.
		this.dtEntregaMaterial = Utils.setStringToDate(strDtEntregaMaterial);
	}

	/**
	 * @param dtEntregaMaterial the dtEntregaMaterial to set
	 */
	public void setDtEntregaMaterial(Timestamp dtEntregaMaterial) {
		this.dtEntregaMaterial = dtEntregaMaterial;
	}

	/**
	 * @return the flagRestricaoCantina
	 */
	public String getFlagRestricaoCantina() {
		return flagRestricaoCantina;
	}

	/**
	 * @param flagRestricaoCantina the flagRestricaoCantina to set
	 */
	public void setFlagRestricaoCantina(String flagRestricaoCantina) {
		this.flagRestricaoCantina = flagRestricaoCantina;
	}

	/**
	 * @return the idade
	 */
	public Long getIdade() {
		return idade;
	}

	/**
	 * @return the dataLimite
	 */
	public String getDataLimite() {
		return dataLimite;
	}

	/**
	 * @param idade the idade to set
	 */
	public void setIdade(Long idade) {
		this.idade = idade;
	}

	/**
	 * @param dataLimite the dataLimite to set
	 */
	public void setDataLimite(String dataLimite) {
		this.dataLimite = dataLimite;
	}
	
}
