/*
 * Stores Attributes rows linked to a session, together with their Usuario and Beneficio. Reads
 * find the row by the session column and then attach the user and benefit found by the session's
 * user id. Writes save the Attributes row through the generic DAO and then save the linked
 * objects. For the benefit, older rows for that session are deleted first. Errors are logged and
 * never thrown to the caller.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.util.Logger;
import br.com.eldaro.bolsafamilia.db.dao.AttributesDao;
import br.com.eldaro.bolsafamilia.db.dao.BeneficioDao;
import br.com.eldaro.bolsafamilia.db.dao.UsuarioDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;

import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class AttributesDaoImpl extends GenericDaoImpl<Integer, Attributes> implements AttributesDao {

    public AttributesDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Attributes.class);
    }

    public AttributesDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<Attributes> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }

    /**
     * Removes every Attributes row whose session column equals id; no match deletes nothing. All
     * exceptions are logged and swallowed.
     */
    @Override
    public void deleteBySessionId(final String id) {
        try {
            final DeleteBuilder<Attributes, Integer> deleteBuilder = deleteBuilder();
            deleteBuilder.where().eq(Attributes.COLUMN_SESSION_ID, id);
            deleteBuilder.delete();
        } catch (Exception e) {
            Logger.log(e.getMessage(), e);
        }
    }

    @Override
    public Attributes findBySessionId(final String id) {
        Attributes attributes = null;
        try {
            // Takes only the first matching row, even if the session has several.
            attributes = queryBuilder().where().eq(Attributes.COLUMN_SESSION_ID, id).queryForFirst();
            if (attributes != null) {
                // A failure while loading the related rows is logged here, and the Attributes
                // object is still returned without those relations.
                try {
                    final UsuarioDao usuarioDao = DaoManager.createDao(getConnectionSource(), Usuario.class);
                    final BeneficioDao beneficioDao = DaoManager.createDao(getConnectionSource(), Beneficio.class);
                    // Both related rows are keyed by the session's user id: the user by its
                    // primary key, the benefit by its session column.
                    final Usuario usuario = usuarioDao.findById(attributes.getSessionId().getUserId());
                    if (usuario != null) {
                        attributes.setUsuario(usuario);
                    }
                    final Beneficio beneficio = beneficioDao.findBySessionId(attributes.getSessionId().getUserId());
                    if (beneficio != null) {
                        attributes.setBeneficio(beneficio);
                    }
                } catch (SQLException e) {
                    Logger.log(e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            Logger.log(e.getMessage(), e);
            // Any failure in the main query yields null, the same result as no match.
            attributes = null;
        }

        return attributes;
    }

    @Override
    public void insert(final Attributes attributes) {
        // The generic write only logs an SQLException, so the linked rows below are still written
        // even if this row failed.
        super.insert(attributes);
        updateProperties(attributes);
    }

    @Override
    public void insertOrUpdate(final Attributes attributes) {
        super.insertOrUpdate(attributes);
        updateProperties(attributes);
    }

    public void updateProperties(final Attributes attributes) {
        try {
            final UsuarioDao usuarioDao = DaoManager.createDao(getConnectionSource(), Usuario.class);
            final BeneficioDao beneficioDao = DaoManager.createDao(getConnectionSource(), Beneficio.class);

            // Each linked object is stamped with this row's session before saving, so later
            // lookups by session find it.
            if (attributes.getUsuario() != null) {
                final Usuario usuario = attributes.getUsuario();
                usuario.setSessionId(attributes.getSessionId());
                usuarioDao.insertOrUpdate(usuario);
            }

            if (attributes.getBeneficio() != null) {
                // Without a session user id the old benefits are not deleted, and the new one is
                // still saved.
                if (attributes.getSessionId() != null && attributes.getSessionId().getUserId() != null) {
                    // Clears earlier benefits for the session so that, once the new one is saved,
                    // one benefit per session remains.
                    beneficioDao.deleteBySessionId(attributes.getSessionId().getUserId());
                }
                final Beneficio beneficio = attributes.getBeneficio();
                beneficio.setSessionId(attributes.getSessionId());
                beneficioDao.insertOrUpdate(beneficio);
            }
        } catch (SQLException e) {
            Logger.log(e.getMessage(), e);
        }
    }
}
