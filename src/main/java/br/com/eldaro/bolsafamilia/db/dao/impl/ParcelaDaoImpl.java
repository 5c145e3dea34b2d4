/*
 * DAO for Parcela rows keyed by Integer. It adds no methods of its own and relies on the generic
 * lookups and writes, which log failures instead of throwing.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.db.dao.ParcelaDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Parcela;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class ParcelaDaoImpl extends GenericDaoImpl<Integer, Parcela> implements ParcelaDao {

    public ParcelaDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Parcela.class);
    }

    public ParcelaDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<Parcela> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }
}
