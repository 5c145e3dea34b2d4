package br.com.eldaro.bolsafamilia.repository.statment.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The parcels of a statement, stored as one serialized column of Attributes.
 */
public class ParcelaList extends ArrayList<Parcela> implements Serializable {
}
