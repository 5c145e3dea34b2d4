package br.com.eldaro.bolsafamilia.db.dao;

import br.com.eldaro.bolsafamilia.model.NisData;

/**
 * The NisData DAO of dao.NisDataDao, plus the lookup of one month's date for a card.
 */
public interface NisDataDao extends br.com.eldaro.bolsafamilia.dao.NisDataDao {
    NisData getDateByMonth(int cardNumber, int month);
}
