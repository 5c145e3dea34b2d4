/*
 * Maps rows of the NIS_DATA table to objects through ORMLite annotations, each row holding a card
 * number and a date, with NisDataDaoImpl registered as the DAO class and instances sorting by
 * their generated id.
 */
package br.com.eldaro.bolsafamilia.model;

import android.support.annotation.Keep;

import br.com.eldaro.bolsafamilia.db.dao.impl.NisDataDaoImpl;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = NisData.TABLE_NAME, daoClass = NisDataDaoImpl.class)
@Keep
public class NisData implements Comparable{

    /**
     * The annotations below use these constants, so changing one renames the table or column in
     * the schema.
     */
    public static final String TABLE_NAME = "NIS_DATA";
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String DATE = "DATE";

    /**
     * The database assigns this on create, so it stays 0 until the row is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = CARD_NUMBER)
    private int cardNumber;
    @DatabaseField(columnName = DATE)
    private Date date;

    /**
     * ORMLite needs this no-arg constructor to build objects from rows.
     */
    public NisData() {

    }

    /**
     * Leaves id at 0 so the database generates it on insert.
     */
    public NisData(int cardNumber, Date date) {
        this.cardNumber = cardNumber;
        this.date = date;
    }

    /**
     * Orders by generated id, which is 0 before the row is created. Any other object, null
     * included, gives -1.
     */
    public int compareTo (Object object ){
        if(object instanceof NisData) {
            NisData data = (NisData) object;
            if (this.id > data.getId()){
                return 1;
            }
            else if (this.id < data.getId()){
                return -1;
            }
            else {
                return 0;
            }
        }


        return  -1;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public Date getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * ORMLite locates the row by this id, so changing it redirects later updates or deletes and
     * shifts sort order.
     */
    public void setId(int id) {
        this.id = id;
    }
}
