/*
 * Stores Session rows keyed by a String id, each with its Attributes. findById loads the session
 * and then attaches the Attributes found by its user id. Inserts save the session first, then
 * replace its Attributes rows. Both steps use the DAO that DaoManager creates for Attributes, and
 * errors are logged, not thrown.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.db.dao.AttributesDao;
import br.com.eldaro.bolsafamilia.db.dao.SessionDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class SessionDaoImpl extends GenericDaoImpl<String, Session>  implements SessionDao {

    public SessionDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Session.class);
    }

    public SessionDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<Session> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    @Override
    public Session findById(final String id) {
        // A null result, for a missing row or a failure, skips loading attributes.
        Session session = super.findById(id);
        if (session != null) {
            try {
                final AttributesDao attributesDao = DaoManager.createDao(getConnectionSource(), Attributes.class);
                // The Attributes lookup uses the session's user id as the session key, the same
                // value updateProperties deletes by.
                final Attributes attributes = attributesDao.findBySessionId(session.getUserId());
                if (attributes != null) {
                    session.setAttributes(attributes);
                }
            } catch (SQLException e) {
                Logger.log(e.getMessage(), e);
            }
        }
        return session;
    }

    @Override
    public void insert(final Session session) {
        // The generic insert only logs failures, so the attributes are still written after a
        // failed session insert.
        super.insert(session);
        updateProperties(session);
    }

    @Override
    public void insertOrUpdate(final Session session) {
        super.insertOrUpdate(session);
        updateProperties(session);
    }

    public void updateProperties(final Session session) {
        try {
            if (session.getAttributes() != null) {
                // The back-link is set before saving so that the stored Attributes row points to
                // this session.
                session.getAttributes().setSessionId(session);
                final AttributesDao attributesDao = DaoManager.createDao(getConnectionSource(), Attributes.class);
                // Old rows are deleted first so the session keeps only the attributes saved next.
                attributesDao.deleteBySessionId(session.getUserId());
                attributesDao.insertOrUpdate(session.getAttributes());
            }
        } catch (SQLException e) {
            Logger.log(e.getMessage(), e);
        }
    }
}
