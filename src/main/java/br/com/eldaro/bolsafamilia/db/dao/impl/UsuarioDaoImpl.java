/*
 * DAO for Usuario rows keyed by a String id. The attributes DAO loads and saves users through it,
 * using the session user id as the primary key.
 */
package br.com.eldaro.bolsafamilia.db.dao.impl;

import br.com.eldaro.bolsafamilia.db.dao.UsuarioDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class UsuarioDaoImpl extends GenericDaoImpl<String, Usuario> implements UsuarioDao {

    public UsuarioDaoImpl(final ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Usuario.class);
    }

    public UsuarioDaoImpl(final ConnectionSource connectionSource, final DatabaseTableConfig<Usuario> tableConfig) throws SQLException {
        super(connectionSource, tableConfig.getDataClass());
    }
}
