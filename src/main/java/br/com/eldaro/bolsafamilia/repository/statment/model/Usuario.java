/*
 * Maps one row of the USUARIO table through ORMLite, with UsuarioDaoImpl as its DAO class. Each
 * row links a person's NIS, name and phone to a Session.
 */
package br.com.eldaro.bolsafamilia.repository.statment.model;

import br.com.eldaro.bolsafamilia.db.dao.impl.UsuarioDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = Usuario.TABLE_NAME, daoClass = UsuarioDaoImpl.class)
public class Usuario implements Serializable{

    public static final String TABLE_NAME = "USUARIO";
    public static final String COLUMN_NIS = "NIS";
    public static final String COLUMN_NOME = "NOME";
    public static final String COLUMN_TELEFONE = "TELEFONE";
    public static final String COLUMN_SESSION_ID = "SESSION_ID";

    /**
     * The NIS string is the primary key and is not generated. It must be set before the row is
     * created, and it decides which row an update touches.
     */
    @DatabaseField(columnName = COLUMN_NIS, id = true)
    private String nis;
    @DatabaseField(columnName = COLUMN_NOME)
    private String nome;
    @DatabaseField(columnName = COLUMN_TELEFONE)
    private String telefone;
    /**
     * Only the Session's userId is stored and loaded; the rest of that Session stays empty after a
     * query unless it is refreshed.
     */
    @DatabaseField(columnName = COLUMN_SESSION_ID, foreign = true)
    private Session sessionId;

    public String getNis() {
        return nis;
    }

    public String getNome() {
        return nome;
    }

    public Session getSessionId() {
        return sessionId;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setNis(String nis) {
        this.nis = nis;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setSessionId(Session sessionId) {
        this.sessionId = sessionId;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

}
