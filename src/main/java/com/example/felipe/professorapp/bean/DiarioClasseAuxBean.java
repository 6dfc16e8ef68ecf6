/*
 * Groups students, occurrence types and discount legends as three lists in one final serializable
 * object, so they can be passed around together.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.util.List;

public final class DiarioClasseAuxBean implements Serializable {

	/**
	 * Each list is kept and returned by reference and stays null until its setter runs.
	 */
	private List<AlunoBean> listaAluno;
	private List<TipoOcorrenciaBean> listaTipoOcorrencia;
	private List<LegendaDescontoCidadaniaBean> listaDescontos;
	
	public List<AlunoBean> getListaAluno() {
		return listaAluno;
	}
	public void setListaAluno(List<AlunoBean> listaAluno) {
		this.listaAluno = listaAluno;
	}
	public List<TipoOcorrenciaBean> getListaTipoOcorrencia() {
		return listaTipoOcorrencia;
	}
	public void setListaTipoOcorrencia(List<TipoOcorrenciaBean> listaTipoOcorrencia) {
		this.listaTipoOcorrencia = listaTipoOcorrencia;
	}
	public List<LegendaDescontoCidadaniaBean> getListaDescontos() {
		return listaDescontos;
	}
	public void setListaDescontos(List<LegendaDescontoCidadaniaBean> listaDescontos) {
		this.listaDescontos = listaDescontos;
	}
	
}
