/*
 * Adds a card-number lookup to ORMLite's NisData DAO and the generic operations, both keyed by
 * Integer.
 */
package br.com.eldaro.bolsafamilia.dao;

import br.com.eldaro.bolsafamilia.model.NisData;

import com.j256.ormlite.dao.Dao;

import java.util.List;

public interface NisDataDao extends Dao<NisData, Integer>, GenericDao<Integer, NisData> {
    List<NisData> getDatesByCard(int cardNumber);

}
