/*
 * Reads NisData rows by card number, and picks one by month from them in memory. Query failures
 * are logged and read as no data.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.db.dao.NisDataDao;
import br.com.eldaro.bolsafamilia.model.NisData;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class NisDataDaoImpl extends GenericDaoImpl<Integer, NisData> implements NisDataDao {

    public NisDataDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, NisData.class);
    }

    public NisDataDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<NisData> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    @Override
    public NisData getDateByMonth(final int cardNumber, final int month) {
        NisData nisData = null;
        final List<NisData> nisDatas = getDatesByCard(cardNumber);
        // A null list from a failed query is treated as empty, so the result is then null.
        for (final NisData data : nisDatas != null ? nisDatas : Collections.<NisData>emptyList()) {
            // Compared with the date's getMonth() value, so month must use that same numbering.
            // The first match in query order wins.
            if (data.getDate().getMonth() ==  month) {
                nisData = data;
                break;
            }
        }
        return nisData;
    }

    @Override
    public List<NisData> getDatesByCard(final int cardNumber) {
        List<NisData> nisDatas = null;
        try {
            // Returns every row whose card-number column equals cardNumber; on SQLException the
            // result is null.
            nisDatas = queryBuilder().where().eq(NisData.CARD_NUMBER, cardNumber).query();
        } catch (SQLException e) {
            Logger.log("getDatesByCard: " + cardNumber, e);
        }
        return nisDatas;
    }
}
