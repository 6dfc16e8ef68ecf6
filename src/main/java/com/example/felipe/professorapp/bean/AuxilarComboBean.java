/*
 * Bundles three lists of grades, classes and subjects into one serializable object, each kept
 * exactly as set and null until set.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.util.List;

public class AuxilarComboBean implements Serializable {

	/**
	 * Getters hand back the stored lists themselves, so edits by a caller change this object.
	 */
	private List<SerieBean> listaSerie;
	private List<ClasseBean> listaClasse;
	private List<DisciplinaBean> listaDisciplina;
	
	public List<SerieBean> getListaSerie() {
		return listaSerie;
	}
	public void setListaSerie(List<SerieBean> listaSerie) {
		this.listaSerie = listaSerie;
	}
	public List<ClasseBean> getListaClasse() {
		return listaClasse;
	}
	public void setListaClasse(List<ClasseBean> listaClasse) {
		this.listaClasse = listaClasse;
	}
	public List<DisciplinaBean> getListaDisciplina() {
		return listaDisciplina;
	}
	public void setListaDisciplina(List<DisciplinaBean> listaDisciplina) {
		this.listaDisciplina = listaDisciplina;
	}
	
}
