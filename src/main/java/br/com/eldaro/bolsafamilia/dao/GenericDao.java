/*
 * Declares the storage operations a DAO offers for entities of type T keyed by ID.
 */
package br.com.eldaro.bolsafamilia.dao;

import java.util.List;

public interface GenericDao<ID, T> {
    void insert(T object);
    void insertOrUpdate(T object);
    void insert(List<T> objects);
    List<T> listAll();
    List<T> listPaginated(int start, int count);
    T findById(ID id);
    boolean removeById(ID id);

}
