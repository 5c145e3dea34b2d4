/*
 * An ORMLite DAO for Session keyed by String, joined with GenericDao; StatementSyncTask looks
 * sessions up by NIS through it.
 */
package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;

import com.j256.ormlite.dao.Dao;

public interface SessionDao extends Dao<Session, String>, GenericDao<String, Session> {
}
