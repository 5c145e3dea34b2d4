/*
 * Saves a Session with its nested user, benefit and parcel list through SessionDao.insertOrUpdate,
 * then reads it back with findById. A second save under the same user id must replace the benefit
 * status and the parcels. It must not leave a second Beneficio or Attributes row behind.
 */
package br.com.eldaro.bolsafamilia.db;

import static org.junit.Assert.assertEquals;

import br.com.eldaro.bolsafamilia.TestSupport;
import br.com.eldaro.bolsafamilia.db.dao.SessionDao;
import br.com.eldaro.bolsafamilia.repository.statment.model.Attributes;
import br.com.eldaro.bolsafamilia.repository.statment.model.Beneficio;
import br.com.eldaro.bolsafamilia.repository.statment.model.Parcela;
import br.com.eldaro.bolsafamilia.repository.statment.model.ParcelaList;
import br.com.eldaro.bolsafamilia.repository.statment.model.Session;
import br.com.eldaro.bolsafamilia.repository.statment.model.Usuario;

import com.j256.ormlite.dao.DaoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionDaoTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
    }

    /**
     * Builds a session for user id "111" with one Parcela per month string. The NIS and name are
     * fixed, so between saves only the status and the months vary.
     */
    private static Session session(String status, String... months) {
        Usuario usuario = new Usuario();
        usuario.setNis("111");
        usuario.setNome("Ana");
        Beneficio beneficio = new Beneficio();
        beneficio.setStatus(status);
        ParcelaList parcelas = new ParcelaList();
        for (String month : months) {
            Parcela parcela = new Parcela();
            parcela.setMesReferencia(month);
            parcelas.add(parcela);
        }
        Attributes attributes = new Attributes();
        attributes.setUsuario(usuario);
        attributes.setBeneficio(beneficio);
        attributes.setParcelas(parcelas);
        Session session = new Session();
        session.setUserId("111");
        session.setAttributes(attributes);
        return session;
    }

    @Test
    public void aStoredSessionReadsBackWholeAndANewerOneReplacesTheBenefit() throws Exception {
        SessionDao dao = TestSupport.sessionDao();
        dao.insertOrUpdate(session("Bloqueado", "10"));

        Session stored = dao.findById("111");
        assertEquals("Ana", stored.getAttributes().getUsuario().getNome());
        assertEquals("Bloqueado", stored.getAttributes().getBeneficio().getStatus());
        assertEquals("10", stored.getAttributes().getParcelas().get(0).getMesReferencia());

        dao.insertOrUpdate(session("Liberado", "10", "11"));
        stored = dao.findById("111");
        assertEquals("Liberado", stored.getAttributes().getBeneficio().getStatus());
        assertEquals(2, stored.getAttributes().getParcelas().size());
        // Fresh ORMLite DAOs on the same connection source count the table rows directly. One row
        // each shows that the update replaced the nested rows rather than adding new ones.
        assertEquals(1, DaoManager.createDao(ConnectionFactory.getDatabaseHelper(RuntimeEnvironment.getApplication())
                .getConnectionSource(), Beneficio.class).countOf());
        assertEquals(1, DaoManager.createDao(ConnectionFactory.getDatabaseHelper(RuntimeEnvironment.getApplication())
                .getConnectionSource(), Attributes.class).countOf());
    }
}
