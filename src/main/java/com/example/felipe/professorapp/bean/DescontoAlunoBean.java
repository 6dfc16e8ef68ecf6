/*
 * Carries one discount entry for a student: an id, the discount as text, a justification, and an
 * int index that stays 0 until set.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public class DescontoAlunoBean implements Serializable {

	private Long codDesconto;
	/**
	 * Stored as a String, so no numeric parsing or range check happens here.
	 */
	private String desconto;
	private String justificativa;
	private int index;
	
	public Long getCodDesconto() {
		return codDesconto;
	}
	public void setCodDesconto(Long codDesconto) {
		this.codDesconto = codDesconto;
	}
	public String getDesconto() {
		return desconto;
	}
	public void setDesconto(String desconto) {
		this.desconto = desconto;
	}
	public String getJustificativa() {
		return justificativa;
	}
	public void setJustificativa(String justificativa) {
		this.justificativa = justificativa;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
}
