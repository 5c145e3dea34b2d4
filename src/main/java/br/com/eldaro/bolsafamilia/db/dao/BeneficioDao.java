/*
 * An ORMLite DAO for Beneficio keyed by Integer, plus GenericDao, that finds or deletes the row by
 * its session id.
 */
package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;

import com.j256.ormlite.dao.Dao;

public interface BeneficioDao extends Dao<Beneficio, Integer>, GenericDao<Integer, Beneficio> {
    void deleteBySessionId(String id);

    Beneficio findBySessionId(String id);
}
