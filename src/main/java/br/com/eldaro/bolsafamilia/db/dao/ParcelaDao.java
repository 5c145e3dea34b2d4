/*
 * An ORMLite DAO for Parcela keyed by Integer, joined with GenericDao; it declares no methods of
 * its own.
 */
package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.dao.GenericDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Parcela;

import com.j256.ormlite.dao.Dao;

public interface ParcelaDao extends Dao<Parcela, Integer>, GenericDao<Integer, Parcela> {
}
