/*
 * Maps one row of the BENEFICIO table through ORMLite, with BeneficioDaoImpl registered as its DAO
 * class. Each row is an auto-numbered set of text fields tied to a Session through the SESSION_ID
 * column. That column stores the session's userId, because Session marks userId as its id.
 */
package br.com.eldaro.bolsafamilia.repository.statment.model;

import br.com.eldaro.bolsafamilia.db.dao.impl.BeneficioDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = Beneficio.TABLE_NAME, daoClass = BeneficioDaoImpl.class)
public class Beneficio implements Serializable{

    public static final String TABLE_NAME = "BENEFICIO";
    public static final String COLUMN_ID = "ID";
    public static final String COLUMN_CODIGO_STATUS = "CODIGO_STATUS";
    public static final String COLUMN_COMUNICADO = "COMUNICADO";
    public static final String COLUMN_COR = "COR";
    public static final String COLUMN_DATA = "DATA";
    public static final String COLUMN_STATUS = "STATUS";
    public static final String COLUMN_SESSION_ID = "SESSION_ID";

    /**
     * generatedId lets the database assign the key on create. Until then the field holds 0, and
     * ORMLite writes the new value back into it.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COLUMN_CODIGO_STATUS)
    private String codigoStatus;
    @DatabaseField(columnName = COLUMN_COMUNICADO)
    private String comunicado;
    @DatabaseField(columnName = COLUMN_COR)
    private String cor;
    /**
     * Kept as a string exactly as set; no date parsing or format check happens here.
     */
    @DatabaseField(columnName = COLUMN_DATA)
    private String data;
    /**
     * Stored as a foreign key holding only the Session's userId. Without foreignAutoRefresh, a
     * queried Beneficio gets a Session whose other fields stay null until it is refreshed through
     * its DAO.
     */
    @DatabaseField(columnName = COLUMN_SESSION_ID, foreign = true)
    private Session sessionId;
    @DatabaseField(columnName = COLUMN_STATUS)
    private String status;

    public String getCodigoStatus() {
        return codigoStatus;
    }

    public String getComunicado() {
        return comunicado;
    }

    public String getCor() {
        return cor;
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public Session getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public void setCodigoStatus(String codigoStatus) {
        this.codigoStatus = codigoStatus;
    }

    public void setComunicado(String comunicado) {
        this.comunicado = comunicado;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSessionId(Session sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
