/*
 * Implements the NisData DAO on ORMLite, inheriting the generic insert, list, find and remove
 * operations and adding a query that selects rows by card number.
 */
package br.com.eldaro.bolsafamilia.dao.impl;

import br.com.eldaro.bolsafamilia.dao.NisDataDao;
import br.com.eldaro.bolsafamilia.model.NisData;
import br.com.eldaro.bolsafamilia.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class NisDataDaoImpl extends GenericDaoImpl<Integer, NisData> implements NisDataDao {

    public NisDataDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, NisData.class);
    }

    /**
     * Only the config's data class is passed to the superclass, so the other settings carried in
     * tableConfig take no part in building this DAO.
     */
    public NisDataDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<NisData> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    /**
     * Builds a WHERE clause that matches the card column to cardNumber and returns every row that
     * matches. For example, getDatesByCard(42) yields all rows whose NisData.CARD_NUMBER column
     * holds 42.
     */
    @Override
    public List<NisData> getDatesByCard(int cardNumber) {
        List<NisData> list = null;

        try {
            // The result is empty when no row matches and null on a SQL error.
            list = queryBuilder().where()
                            .eq(NisData.CARD_NUMBER, cardNumber)
                            .query();
        } catch (SQLException e) {
            Log.e("getDatesByCard: " + cardNumber, e);
        }

        return list;
    }
}
