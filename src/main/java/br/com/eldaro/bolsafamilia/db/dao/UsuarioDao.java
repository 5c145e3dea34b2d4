/*
 * An ORMLite DAO for Usuario keyed by String, joined with GenericDao; it declares no methods of
 * its own.
 */
package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;

import com.j256.ormlite.dao.Dao;

public interface UsuarioDao extends Dao<Usuario, String>, GenericDao<String, Usuario> {
}
