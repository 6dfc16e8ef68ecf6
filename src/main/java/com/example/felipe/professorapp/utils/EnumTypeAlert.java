package com.example.felipe.professorapp.utils;

/**
 * Kinds of alert that ViewDialogAlert shows; the id picks its icon.
 */
public enum EnumTypeAlert {
    ALERTA(1L), ERRO(2L), WIFI(3L), SUCESSO(4L);

    private final Long id;

    EnumTypeAlert(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
