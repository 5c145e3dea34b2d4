/*
 * Carries the outcome of a statement request: a success flag, plus the resulting Session or an
 * Error, and nothing here decides which of the two is set.
 */
package br.com.eldaro.bolsafamilia.repository.statment.model;

import java.io.Serializable;

public class Extrato implements Serializable{

    private boolean isSuccessful;

    private Session session;

    private Error error;


    public Error getError() {
        return error;
    }

    public Session getSession() {
        return session;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    /**
     * Prints under the label ExtratoServico and leaves out the error field.
     */
    @Override
    public String toString() {
        return "ExtratoServico{" +
                "isSuccessful=" + isSuccessful +
                ", session=" + session +
                '}';
    }

}
