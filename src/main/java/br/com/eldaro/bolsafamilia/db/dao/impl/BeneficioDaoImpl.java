/*
 * Stores Beneficio rows and offers lookup and bulk removal by the session column. Both methods
 * catch every exception, log it, and return as if nothing matched.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.db.dao.BeneficioDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class BeneficioDaoImpl extends GenericDaoImpl<Integer, Beneficio> implements BeneficioDao {

    public BeneficioDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Beneficio.class);
    }

    public BeneficioDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<Beneficio> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    @Override
    public void deleteBySessionId(final String id) {
        try {
            final DeleteBuilder<Beneficio, Integer> deleteBuilder = deleteBuilder();
            deleteBuilder.where().eq(Beneficio.COLUMN_SESSION_ID, id);
            deleteBuilder.delete();
        } catch (Exception e) {
            Logger.log(e.getMessage(), e);
        }
    }

    /**
     * Returns the first row whose session column equals id. Both no match and a failure give null.
     */
    @Override
    public Beneficio findBySessionId(final String id) {
        Beneficio beneficio = null;
        try {
            beneficio = queryBuilder().where().eq(Beneficio.COLUMN_SESSION_ID, id).queryForFirst();
        } catch (Exception e) {
            Logger.log(e.getMessage(), e);
        }

        return beneficio;
    }
}
