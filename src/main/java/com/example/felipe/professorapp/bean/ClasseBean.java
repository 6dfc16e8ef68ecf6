/*
 * Holds one school class as a serializable bean: its id and names, plus the linked course, grade,
 * period and teaching type with their descriptions. It also stores the school year, room, several
 * counts, five weekday lesson strings, a list of timestamps and one nested DisciplinaBean.
 * Accessors store and return values unchanged, except getDescrClasse, which trims and upper-cases
 * the name on every read. Counts such as qtdAluno and qtdVagaDisponivel are set separately, and
 * nothing here derives one from another.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public final class ClasseBean implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks deserialization of ClasseBean data written before
	 * the change.
	 */
	private static final long serialVersionUID = 5960847582382998401L;

	private Long codClasse;
	private String descrClasse;
	private String descrClasseAbrev;

	private Long codCurso;
	private String descrCurso;

	private Long codSerie;
	private String descrSerie;

	private Long codPeriodo;
	private String descrPeriodo;

	private Long anoLetivo;
	private String nroSalaClasse;

	private Long codTipoEnsino;
	private String descrTipoEnsino;

	/**
	 * These counts are boxed Longs that stay null until set. The bean does not compute free places
	 * from qtdAluno and qtdeMaxAlunosClasse.
	 */
	private Long qtdVagaDisponivel;
	private Long qtdAluno;
	private Long qtdDisciplina;
	private Long qtdeMaxAlunosClasse;

	/**
	 * One lesson string per weekday field, stored as given with no format check.
	 */
	private String aulaSegunda;
	private String aulaTerca;
	private String aulaQuarta;
	private String aulaQuinta;
	private String aulaSexta;
	
	/**
	 * The timestamp list and the nested DisciplinaBean are held by reference, so a caller that
	 * mutates them changes this bean.
	 */
	private List<Timestamp> listaAtrasoDiario;
	
	private DisciplinaBean disciplinaBean;

	public Long getAnoLetivo() {
		return anoLetivo;
	}

	public Long getCodClasse() {
		return codClasse;
	}

	public Long getCodPeriodo() {
		return codPeriodo;
	}

	public Long getCodSerie() {
		return codSerie;
	}

	public String getDescrClasse() {
		// Normalizes on read: null becomes "", and " 3a b " becomes "3A B". The raw value from
		// setDescrClasse is what stays stored, so this getter can differ from what was set.
		return descrClasse == null ? "" : descrClasse.trim().toUpperCase();
	}

	public String getNroSalaClasse() {
		return nroSalaClasse;
	}

	public void setAnoLetivo(Long anoLetivo) {
		this.anoLetivo = anoLetivo;
	}

	public void setCodClasse(Long codClasse) {
		this.codClasse = codClasse;
	}

	public void setCodPeriodo(Long codPeriodo) {
		this.codPeriodo = codPeriodo;
	}

	public void setCodSerie(Long codSerie) {
		this.codSerie = codSerie;
	}

	public void setDescrClasse(String descrClasse) {
		this.descrClasse = descrClasse;
	}

	public void setNroSalaClasse(String nroSalaClasse) {
		this.nroSalaClasse = nroSalaClasse;
	}

	public String getDescrCurso() {
		return descrCurso;
	}

	public String getDescrPeriodo() {
		return descrPeriodo;
	}

	public String getDescrTipoEnsino() {
		return descrTipoEnsino;
	}

	public void setDescrCurso(String descrCurso) {
		this.descrCurso = descrCurso;
	}

	public void setDescrPeriodo(String descrPeriodo) {
		this.descrPeriodo = descrPeriodo;
	}

	public void setDescrTipoEnsino(String descrTipoEnsino) {
		this.descrTipoEnsino = descrTipoEnsino;
	}

	public Long getQtdeMaxAlunosClasse() {
		return qtdeMaxAlunosClasse;
	}

	public void setQtdeMaxAlunosClasse(Long qtdeMaxAlunosClasse) {
		this.qtdeMaxAlunosClasse = qtdeMaxAlunosClasse;
	}

	public Long getCodCurso() {
		return codCurso;
	}

	public Long getCodTipoEnsino() {
		return codTipoEnsino;
	}

	public String getAulaSegunda() {
		return aulaSegunda;
	}

	public String getAulaTerca() {
		return aulaTerca;
	}

	public String getAulaQuarta() {
		return aulaQuarta;
	}

	public String getAulaQuinta() {
		return aulaQuinta;
	}

	public String getAulaSexta() {
		return aulaSexta;
	}

	public void setAulaSegunda(String aulaSegunda) {
		this.aulaSegunda = aulaSegunda;
	}

	public void setAulaTerca(String aulaTerca) {
		this.aulaTerca = aulaTerca;
	}

	public void setAulaQuarta(String aulaQuarta) {
		this.aulaQuarta = aulaQuarta;
	}

	public void setAulaQuinta(String aulaQuinta) {
		this.aulaQuinta = aulaQuinta;
	}

	public void setAulaSexta(String aulaSexta) {
		this.aulaSexta = aulaSexta;
	}

	public void setCodCurso(Long codCurso) {
		this.codCurso = codCurso;
	}

	public void setCodTipoEnsino(Long codTipoEnsino) {
		this.codTipoEnsino = codTipoEnsino;
	}

	public String getDescrSerie() {
		return descrSerie;
	}

	public void setDescrSerie(String descrSerie) {
		this.descrSerie = descrSerie;
	}

	public Long getQtdVagaDisponivel() {
		return qtdVagaDisponivel;
	}

	public void setQtdVagaDisponivel(Long qtdVagaDisponivel) {
		this.qtdVagaDisponivel = qtdVagaDisponivel;
	}

	public Long getQtdAluno() {
		return qtdAluno;
	}

	public void setQtdAluno(Long qtdAluno) {
		this.qtdAluno = qtdAluno;
	}

	public Long getQtdDisciplina() {
		return qtdDisciplina;
	}

	public void setQtdDisciplina(Long qtdDisciplina) {
		this.qtdDisciplina = qtdDisciplina;
	}

	public String getDescrClasseAbrev() {
		// Returned raw, without the trimming and upper-casing that getDescrClasse applies.
		return descrClasseAbrev;
	}

	public void setDescrClasseAbrev(String descrClasseAbrev) {
		this.descrClasseAbrev = descrClasseAbrev;
	}

	/**
	 * @return the listaAtrasoDiario
	 */
	public List<Timestamp> getListaAtrasoDiario() {
		return listaAtrasoDiario;
	}

	/**
	 * @param listaAtrasoDiario the listaAtrasoDiario to set
	 */
	public void setListaAtrasoDiario(List<Timestamp> listaAtrasoDiario) {
		this.listaAtrasoDiario = listaAtrasoDiario;
	}

	/**
	 * @return the disciplinaBean
	 */
	public DisciplinaBean getDisciplinaBean() {
		return disciplinaBean;
	}

	/**
	 * @param disciplinaBean the disciplinaBean to set
	 */
	public void setDisciplinaBean(DisciplinaBean disciplinaBean) {
		this.disciplinaBean = disciplinaBean;
	}

}
