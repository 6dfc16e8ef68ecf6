package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public final class ValorAvaliacaoBean implements Serializable {

	private static final long serialVersionUID = -7486561364660149492L;
	
	/** cod valor */
	private Long codValor;
	
	/** desc valor */
	private String descrValor;
	
	/** cor valor */
	private String corValor;
	
	/** Tipo Valor */
	private String tipoValor;
	
	/** Font Color */
	private String fontColor;

	/**
	 * @return cod Valor
	 */
	public Long getCodValor() {
		return codValor;
	}

	/**
	 * @return cor Valor Trim Caixa Alta
	 */
	public String getCorValor() {
		// Null gives "". Otherwise trimmed and upper-cased, whereas getFontColor compares the raw
		// untrimmed value.
		return corValor == null ? "" : corValor.trim().toUpperCase();
	}

	/**
	 * @return desc Valor Trim Caixa Alta
	 */
	public String getDescrValor() {
		return descrValor == null ? "" : descrValor.trim().toUpperCase();
	}

	/**
	 * @param codValor
	 */
	public void setCodValor(Long codValor) {
		this.codValor = codValor;
	}

	/**
	 * @param corValor
	 */
	public void setCorValor(String corValor) {
		this.corValor = corValor;
	}

	/**
	 * @param descrValor
	 */
	public void setDescrValor(String descrValor) {
		this.descrValor = descrValor;
	}

	/**
	 * @return the fontColor
	 */
	public String getFontColor() {
		// Exact, case-sensitive match on six background colours forces white text. It writes into
		// the fontColor field, so white persists even after corValor later changes.
		if (corValor != null &&
				(corValor.equals("#993366") || corValor.equals("#AA0000") || corValor.equals("#6699CC") || corValor.equals("#0055AA") ||
				corValor.equals("#77AA33") || corValor.equals("#CC6600"))) {
			fontColor = "#FFFFFF";
		}
		// A null fontColor reads as "".
		return fontColor == null ? "" : fontColor;
	}

	/**
	 * @param fontColor the fontColor to set
	 */
	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	/**
	 * @return the tipoValor
	 */
	public String getTipoValor() {
		return tipoValor;
	}

	/**
	 * @param tipoValor the tipoValor to set
	 */
	public void setTipoValor(String tipoValor) {
		this.tipoValor = tipoValor;
	}
	
}
