/*
 * An ORMLite DAO for Attributes keyed by Integer, plus GenericDao, that finds or deletes the row
 * by its session id.
 */
package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;

import com.j256.ormlite.dao.Dao;

public interface AttributesDao extends Dao<Attributes, Integer>, GenericDao<Integer, Attributes> {
    void deleteBySessionId(String id);

    Attributes findBySessionId(String id);
}
