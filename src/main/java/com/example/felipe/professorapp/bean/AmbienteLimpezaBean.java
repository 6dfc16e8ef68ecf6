/*
 * Describes a cleaning area for supervision: ids and names for the area and its building, a floor
 * code, supervision dates and flags, the staff list and a list of times. Two accessors add
 * behavior beyond plain storage. getListaHorario fills in a default one-entry time list on first
 * read, and getDescrAndar turns the floor code into a display label.
 */
package com.example.felipe.professorapp.bean;

import com.example.felipe.professorapp.utils.StringUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AmbienteLimpezaBean implements Serializable {

	private static final long serialVersionUID = -2302431517825274001L;
	/**
	 * The string date and the Timestamp dtSupervisao are stored separately; setting one never
	 * updates the other.
	 */
	private String strDtSupervisao;
	private String tipoAndar;

	private String descrAmbiente;
	private List<String> listaHorario;
	/**
	 * The staff list is held by reference, so a caller that mutates it changes this bean's
	 * contents.
	 */
	private List<FuncionarioBean> listaFuncionario;
	private Long codAmbiente;
	private Timestamp dtSupervisao;

	private String flagIgnorar;
	private String flagSupervisao;

	private Long codPredio;
	private String descrPredio;
	
	public String getStrDtSupervisao() {
		return strDtSupervisao;
	}
	public void setStrDtSupervisao(String strDtSupervisao) {
		this.strDtSupervisao = strDtSupervisao;
	}
	public Timestamp getDtSupervisao() {
		return dtSupervisao;
	}
	public void setDtSupervisao(Timestamp dtSupervisao) {
		this.dtSupervisao = dtSupervisao;
	}
	public String getFlagIgnorar() {
		return flagIgnorar;
	}
	public void setFlagIgnorar(String flagIgnorar) {
		this.flagIgnorar = flagIgnorar;
	}

	public String getFlagSupervisao() {
		return flagSupervisao;
	}
	public void setFlagSupervisao(String flagSupervisao) {
		this.flagSupervisao = flagSupervisao;
	}
	public Long getCodPredio() {
		return codPredio;
	}
	public void setCodPredio(Long codPredio) {
		this.codPredio = codPredio;
	}
	public String getTipoAndar() {
		return tipoAndar;
	}
	public void setTipoAndar(String tipoAndar) {
		this.tipoAndar = tipoAndar;
	}

	public String getDescrAmbiente() {
		return descrAmbiente;
	}
	public void setDescrAmbiente(String descrAmbiente) {
		this.descrAmbiente = descrAmbiente;
	}
	public List<FuncionarioBean> getListaFuncionario() {
		return listaFuncionario;
	}
	public void setListaFuncionario(List<FuncionarioBean> listaFuncionario) {
		this.listaFuncionario = listaFuncionario;
	}
	public Long getCodAmbiente() {
		return codAmbiente;
	}
	public void setCodAmbiente(Long codAmbiente) {
		this.codAmbiente = codAmbiente;
	}
	public List<String> getListaHorario() {
		// Lazily creates a mutable list holding just "12:00" when none was set, so this getter
		// never returns null. Calling setListaHorario(null) brings the default back on the next
		// read.
		if(listaHorario == null){
			listaHorario = new ArrayList<String>();
			listaHorario.add("12:00");
		}
		return listaHorario;
	}

	/**
	 * Maps the floor code by exact, case-sensitive match. "T" gives "Térreo" and "3" gives "3º
	 * Andar". An empty code, "t", "9" or any code other than "T" and "1" to "8" gives an empty
	 * string.
	 */
	public String getDescrAndar(){
		if(StringUtil.isEmpty(tipoAndar)){
			return "";
		}else if(tipoAndar.equals("T")){
			return "Térreo";
		}else if(tipoAndar.equals("1")){
			return "1º Andar";
		}else if(tipoAndar.equals("2")){
			return "2º Andar";
		}else if(tipoAndar.equals("3")){
			return "3º Andar";
		}else if(tipoAndar.equals("4")){
			return "4º Andar";
		}else if(tipoAndar.equals("5")){
			return "5º Andar";
		}else if(tipoAndar.equals("6")){
			return "6º Andar";
		}else if(tipoAndar.equals("7")){
			return "7º Andar";
        }else if(tipoAndar.equals("8")){
            return "8º Andar";
        }else{
            return "";
        }
	}
	
	public void setListaHorario(List<String> listaHorario) {
		this.listaHorario = listaHorario;
	}
	public String getDescrPredio() {
		return descrPredio;
	}
	public void setDescrPredio(String descrPredio) {
		this.descrPredio = descrPredio;
	}
	
}
