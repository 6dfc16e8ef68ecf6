/*
 * Holds a year string, four Long codes and a description string as plain serializable fields. Each
 * value is set and returned unchanged, and no field is checked against or derived from another.
 */
package com.example.felipe.professorapp.bean;

import java.io.Serializable;

public final class LancamentoNotaBean implements Serializable {

    /**
     * Checked when a serialized instance is read back; changing it makes instances written under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2866420979485177330L;

    /**
     * Kept as a String, so no numeric format is enforced here.
     */
    private String anoLetivo;
    private Long codSerie;
    private Long codClasse;
    private Long codDisciplina;
    /**
     * Like the other Long codes, this stays null until set; unboxing it to a long then throws
     * NullPointerException.
     */
    private Long codBimestre;
    /**
     * Only this field's setter writes it; it is not built from the other fields.
     */
    private String descrCompleta;

    public String getDescrCompleta() {
        return descrCompleta;
    }

    public void setDescrCompleta(String descrCompleta) {
        this.descrCompleta = descrCompleta;
    }

    public String getAnoLetivo() {
        return anoLetivo;
    }

    public void setAnoLetivo(String anoLetivo) {
        this.anoLetivo = anoLetivo;
    }

    public Long getCodSerie() {
        return codSerie;
    }

    public void setCodSerie(Long codSerie) {
        this.codSerie = codSerie;
    }

    public Long getCodClasse() {
        return codClasse;
    }

    public void setCodClasse(Long codClasse) {
        this.codClasse = codClasse;
    }

    public Long getCodDisciplina() {
        return codDisciplina;
    }

    public void setCodDisciplina(Long codDisciplina) {
        this.codDisciplina = codDisciplina;
    }

    public Long getCodBimestre() {
        return codBimestre;
    }

    public void setCodBimestre(Long codBimestre) {
        this.codBimestre = codBimestre;
    }
}
