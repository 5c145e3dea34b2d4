/*
 * Maps one row of the SESSION table through ORMLite, keyed by the user id string, with
 * SessionDaoImpl as its DAO class. Beneficio and Usuario point back to it through their SESSION_ID
 * columns, which hold this userId value.
 */
package br.com.eldaro.bolsafamilia.repository.statment.model;

import br.com.eldaro.bolsafamilia.db.dao.impl.SessionDaoImpl;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable(tableName = Session.TABLE_NAME, daoClass = SessionDaoImpl.class)
public class Session implements Serializable {

    public static final String TABLE_NAME = "SESSION";
    public static final String COLUMN_ATTRIBUTES = "ATTRIBUTES";
    public static final String COLUMN_LAST_UPDATE = "LAST_UPDATE";
    public static final String COLUMN_NAME = "NAME";
    public static final String COLUMN_USER_ID = "USER_ID";

    /**
     * foreignAutoRefresh makes ORMLite run an extra query for the linked Attributes whenever a
     * Session is read. That fills all of the Attributes' fields, not only its key.
     */
    @DatabaseField(columnName = COLUMN_ATTRIBUTES, foreign = true, foreignAutoRefresh = true)
    private Attributes attributes;
    @DatabaseField(columnName = COLUMN_NAME)
    private String displayName;
    @DatabaseField(columnName = COLUMN_LAST_UPDATE, dataType = DataType.DATE)
    private Date lastUpdate;
    /**
     * id = true with no generation means the caller must set userId before create. A second create
     * with the same value clashes on the key.
     */
    @DatabaseField(columnName = COLUMN_USER_ID, id = true)
    private String userId;

    public Attributes getAttributes() {
        return attributes;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
