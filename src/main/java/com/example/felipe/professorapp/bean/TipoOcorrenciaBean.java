/*
 * Carries an occurrence type as a numeric code paired with its description, and each getter
 * returns the stored field as is, so unset values come back null.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public final class TipoOcorrenciaBean implements Serializable {

	/**
	 * A fixed serialization ID keeps serialized instances readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -1539730594272858903L;
	
	/** cod ocorrencia */
	private Long codTipoOcorrencia;
	
	/** desc ocorrencia */
	private String descrOcorrencia;

	/**
	 * @return cod tipo ocorrencia
	 */
	public Long getCodTipoOcorrencia() {
		return codTipoOcorrencia;
	}

	/**
	 * @return desc ocorrencia
	 */
	public String getDescrOcorrencia() {
		return descrOcorrencia;
	}

	/**
	 * @param codTipoOcorrencia
	 */
	public void setCodTipoOcorrencia(Long codTipoOcorrencia) {
		this.codTipoOcorrencia = codTipoOcorrencia;
	}

	/**
	 * @param descrOcorrencia
	 */
	public void setDescrOcorrencia(String descrOcorrencia) {
		this.descrOcorrencia = descrOcorrencia;
	}

}
