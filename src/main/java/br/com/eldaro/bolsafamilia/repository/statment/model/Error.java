package br.com.eldaro.bolsafamilia.repository.statment.model;

import java.io.Serializable;

/**
 * The message the statement service sends with an unsuccessful statement.
 */
public class Error implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }
}
